package com.talberel.lechengyi.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.Result;
import com.king.zxing.util.CodeUtils;
import com.lc.base.router.provider.IQRCodeProvider;
import com.lc.base.scanCode.DecodeImgThread;

/**
 * The app's QR code service for com.lc.base's QRCodeHelper: codes are made with zxing as the scan
 * module's CreateCodeActivity makes them, and read from image files with DecodeImgThread. A text
 * that holds no readable code gives "".
 */
@Route(path = "/provider/QRCodeProvider")
public class QRCodeProvider implements IQRCodeProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public Bitmap createQRCode(String content, int size) {
        return CodeUtils.createQRCode(content, size, null);
    }

    @Override
    public Bitmap createQRCode(String content, Drawable logo, int size) {
        Bitmap logoBitmap = null;
        if (logo != null) {
            // The logo is drawn at a fifth of the code's size, as CodeUtils places it.
            logoBitmap = Bitmap.createBitmap(size / 5, size / 5, Bitmap.Config.ARGB_8888);
            logo.setBounds(0, 0, size / 5, size / 5);
            logo.draw(new Canvas(logoBitmap));
        }
        return CodeUtils.createQRCode(content, size, logoBitmap);
    }

    @Override
    public String decodeQrCode(String filePath) {
        return TextUtils.isEmpty(filePath) ? "" : text(DecodeImgThread.decode(DecodeImgThread.loadBitmap(filePath)));
    }

    @Override
    public boolean isDataUrl(String content) {
        return content != null && content.startsWith("data:") && content.contains(";base64,");
    }

    /** A local file, given as a path or a file:// url. */
    @Override
    public String recodeQrCodeFormFile(String qrUrl) {
        return decodeQrCode(qrUrl == null ? null : qrUrl.replaceFirst("^file://", ""));
    }

    /** A photo given as a data url (base64 image) or as a local file. */
    @Override
    public String recognizeQr(String photoUrl) {
        if (!isDataUrl(photoUrl)) {
            return recodeQrCodeFormFile(photoUrl);
        }
        byte[] bytes = Base64.decode(photoUrl.substring(photoUrl.indexOf(";base64,") + 8), Base64.DEFAULT);
        return text(DecodeImgThread.decode(BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    private static String text(Result result) {
        return result == null ? "" : result.getText();
    }
}
