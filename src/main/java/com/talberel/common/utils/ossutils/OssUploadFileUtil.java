/*
 * Uploads one local file as the raw body of an HTTP PUT to a given URL and reports success only
 * when the server answers 200. createConnection opens the connection and sets the method.
 * uploadFile adds timeouts and headers, streams the file and reads the status. The finally block
 * then closes the streams and disconnects whatever was opened.
 */
package com.talberel.common.utils.ossutils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OssUploadFileUtil {
    private static HttpURLConnection createConnection(String url, String method) throws IOException {
        URL httpUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Charsert", "UTF-8");
        return conn;
    }

    public static boolean uploadFile(File uploadFile, String postUrl, String ContentType) {
        HttpURLConnection conn = null;
        FileInputStream fileInputStream = null;

        OutputStream ds = null;
        try {
            Log.d("oss上传结果", "uploadFile: "+uploadFile.getName());
            conn = createConnection(postUrl, "PUT");
            conn.setDoOutput(true);  // 允许输出流
            conn.setUseCaches(false);  // 不允许使用缓存
            // 设置请求头参数
            conn.setRequestProperty("Connection", "keep-alive");
            // Both timeouts are 10 seconds; a timeout surfaces as an IOException, and the method
            // then returns false.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Content-Type", ContentType);
            conn.setRequestProperty("Accept", "application/json");
            conn.connect();
            ds = new DataOutputStream(conn.getOutputStream());
            // 写文件二进制数据
            fileInputStream = new FileInputStream(uploadFile);
            // Copies the file in 1024-byte chunks; for example, a 2500-byte file is written as
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fileInputStream.read(buffer)) != -1) {
                ds.write(buffer, 0, len);
            }

            ds.flush();
            // The first getResponseCode call completes the request and reads the status; the
            // second call returns that same code without resending.
            Log.i("oss上传结果", conn.getResponseCode() + "");
            int code=conn.getResponseCode();
            // Any other success code, such as 201 or 204, is still reported as false.
            if(code==200) {
                return true;
            }else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("Error={}", e.getMessage());
        } finally {
            try {
                if (ds != null) {
                    ds.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("Error={}", e.getMessage());
            }
        }
        return false;
    }
}
