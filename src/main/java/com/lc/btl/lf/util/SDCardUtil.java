/*
 * Checks the primary external storage: whether it is mounted, its path, its free bytes, and
 * whether at least 20 MB remain for recording.
 */
package com.lc.btl.lf.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class SDCardUtil {
	// 10MB
	public static final long PICTURE_MIN_MEM_SPACE = 1024 * 1024 * 10;
	// 20MB
	public static final long RECORD_MIN_MEM_SPACE = 1024*1024*20;

	/**判断sd卡是否存在
     */
	public static boolean hasSDCardExist(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 获取sd卡地址
     */
	public static File getSDCardPath(){
		File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
		return sdDir;
	}

	/**
	 * 获取SDCard的剩余空间
	 *
	 * @return 剩余空间大小 return
	 */
	public static long getSDCardRemainSize() {
		long remainSize = 0;
		// Storage that is not mounted reports 0 bytes, so hasEnoughFreeSpace then returns false.
		if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
			StatFs sf = new StatFs(sdDir.getPath());
			long blockSize = 0;
			long availaBlocks = 0;
			// From API 18 the long getters are used; older devices fall back to the int versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				blockSize = sf.getBlockSizeLong();
				availaBlocks = sf.getAvailableBlocksLong();
			} else {
				blockSize = sf.getBlockSize();
				availaBlocks = sf.getAvailableBlocks();
			}
			// Free bytes are available blocks times block size; for example, 1000 blocks of 4096
			// bytes give 4,096,000.
			remainSize = availaBlocks * blockSize;
		}
		return remainSize;
	}

	public static String getSizeGB(long size) {
		java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
		// Divides by 1024³ and formats the result with two decimals; for example, 1610612736 bytes
		// gives "1.50".
		return df.format(size / (1024f * 1024f * 1024f));
	}

	/**
	 * 是否有足够的空间
	 */
	public static boolean hasEnoughFreeSpace() {
		boolean enough = true;
		long remain = getSDCardRemainSize();
		// Only the 20 MB recording threshold (20971520 bytes) is checked here, not the picture
		// threshold.
		if (remain < RECORD_MIN_MEM_SPACE) {
			enough = false;
		}
		return enough;
	}
}
