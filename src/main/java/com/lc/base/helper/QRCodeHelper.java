/*
 * Creates and reads QR codes by forwarding every call to an IQRCodeProvider obtained through
 * LCRouter. instance() lazily creates one shared object and replaces its provider field on every
 * call. When the provider is null, each method returns a fallback instead of failing: null for
 * bitmaps and recodeQrCodeFormFile, an empty string for decodeQrCode and recognizeQr, and false
 * for isDataUrl.
 */
package com.lc.base.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lc.base.router.LCRouter;
import com.lc.base.router.provider.IQRCodeProvider;

public class QRCodeHelper {
    public static QRCodeHelper shared;

    public static QRCodeHelper instance() {
        if (shared == null) {
            shared = new QRCodeHelper();
        }
        shared.loadProvider();
        return shared;
    }

    /**
     * When this field is null, every method below returns its fallback value.
     */
    public IQRCodeProvider provider = null;

    public final void loadProvider() {
        provider = LCRouter.getInstance().navigatorServer(IQRCodeProvider.class);
    }

    /**
     * 生产二维码
     *
     * @param content
     * @param size
     * @return
     */
    public Bitmap createQRCode(String content, int size) {
        if (provider != null) {
            return provider.createQRCode(content, size);
        }
        return null;
    }

    public Bitmap createQRCode(String value, Drawable logoDrawable, int size) {
        if (provider != null) {
            return provider.createQRCode(value, logoDrawable, size);
        }
        return null;
    }

    /**
     * 二维码解析
     *
     * @param filePath 文件地址路径
     * @return String 二维码数据
     */
    public String decodeQrCode(String filePath) {
        if (provider != null) {
            return provider.decodeQrCode(filePath);
        }
        return "";
    }

    public boolean isDataUrl(String content) {
        if (provider != null) {
            return provider.isDataUrl(content);
        }
        return false;
    }

    /**
     * 解析本地Qr文件
     *
     * @param qrUrl
     * @return
     */
    public String recodeQrCodeFormFile(String qrUrl) {
        if (provider != null) {
            return provider.recodeQrCodeFormFile(qrUrl);
        }
        return null;
    }

    public String recognizeQr(String photoUrl) {
        if (provider != null) {
            return provider.recognizeQr(photoUrl);
        }
        return "";
    }


}
