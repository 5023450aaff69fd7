/*
 * Stores a port number as text in a file and reads it back as an int. writeFile creates the
 * directory and the file when they are missing. readFile returns -1 when the file is absent or an
 * IOException occurs.
 */
package com.zenlenix.ipc.uitls;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public int readFile(String path, String fileName, String encoding) {
        int port = -1;
        File fileObj = null;
        try {
            // path and fileName are joined with no separator between them, so path must end with
            // one.
            String path2 = path + fileName;
            fileObj = new File(path2);
            if (fileObj.exists()) {
                FileInputStream fin = new FileInputStream(fileObj);
                int c;
                StringBuilder buffer = new StringBuilder();
                while ((c = fin.read()) != -1) {
                    // Each byte becomes one char, which is enough for the ASCII digits that
                    // writeFile stores.
                    buffer.append((char) c);
                }
                fin.close();
                String s = buffer.toString();
                // Empty or non-numeric content makes parseInt throw NumberFormatException. Only
                // IOException is caught here, so that exception reaches the caller.
                port = Integer.parseInt(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return port;
    }

    public void writeFile(String path, String fileName, String port) {
        try {
            File areaPath = new File(path);
            if (!areaPath.exists()) {//判断目录是否存在，若不存在则创建目录
                areaPath.mkdirs();
            }
            String path2 = path + fileName;
            Log.i("setPort", "filepath:" + path2);
            File fileObject = new File(path2);
            if (!fileObject.exists()) {// 判断文件是否存在，若不存在则创建文件
                fileObject.createNewFile();
            }
            // The stream is not opened in append mode, so each write replaces the earlier content.
            // For example, writing "52096" leaves exactly those five digits in the file.
            FileOutputStream outStream = new FileOutputStream(fileObject);// 新建文件输出流对象
            outStream.write(String.valueOf(port).getBytes());
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
