package com.lc.base.router.provider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service that makes and reads QR codes (QRCodeHelper fetches it by type).
 */
public interface IQRCodeProvider extends IProvider {

    Bitmap createQRCode(String content, int size);

    Bitmap createQRCode(String content, Drawable logo, int size);

    String decodeQrCode(String filePath);

    boolean isDataUrl(String content);

    String recodeQrCodeFormFile(String qrUrl);

    String recognizeQr(String photoUrl);
}
