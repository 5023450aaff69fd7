/*
 * A thread that reads newline-delimited JSON from an already connected socket. Each line is first
 * parsed as a JSONObject only to read its type. When that type equals the name of
 * NoBeanUtil.EventType.MSG, the same line is parsed again through GsonUtils into ContentDataModel.
 * A bad line is logged and skipped, while a failed read ends the thread.
 */
package com.zenlenix.ipc.core.handler;

import android.util.Log;

import com.zenlenix.ipc.listener.OnClientRecvHandler;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.uitls.GsonUtils;
import com.zenlenix.ipc.uitls.NoBeanUtil;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * @Title: ClientReceiveHandler
 * Reads the server's JSON lines until the connection closes and hands every MSG event to the
 * listener on this thread.
 */
public class ClientReceiveHandler extends Thread {
    public final Socket socket;
    public final OnClientRecvHandler recvListener;

    public ClientReceiveHandler(Socket socket, OnClientRecvHandler recvListener) {
        this.socket = socket;
        this.recvListener = recvListener;
    }

    @Override
    public void run() {
        try {
            // Decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String readLine;
            // readLine returns null once the peer closes the stream, which ends the loop without
            // an error.
            while ((readLine = reader.readLine()) != null) {
                Log.i("ClientReceiveHandler", "recv:" + readLine);
                try {
                    String type = new JSONObject(readLine).optString("type");
                    // optString yields an empty string for a missing type, which fails the match,
                    // and with no listener the event is dropped after parsing.
                    if (NoBeanUtil.EventType.MSG.name().equals(type) && recvListener != null) {
                        recvListener.onRecvMessage(GsonUtils.fromJson(readLine, ContentDataModel.class));
                    }
                } catch (Exception e) {
                    Log.w("ClientReceiveHandler", "bad event:" + readLine, e);
                }
            }
        } catch (Exception e) {
            Log.i("ClientReceiveHandler", "连接异常断开");
        }
    }
}
