/*
 * Runs one client connection on its own thread. run connects a socket to serverPort on the local
 * host, starts a ClientReceiveHandler on it, creates a ClientSendHandler and sends a bind message
 * carrying the local port, owner id and app version. The thread then sleeps in 10-second steps
 * while running is true. Callers reach the handlers through getters, which return null before the
 * connection exists and after close().
 */
package com.zenlenix.ipc.core;

import android.util.Log;

import com.zenlenix.ipc.core.handler.ClientReceiveHandler;
import com.zenlenix.ipc.core.handler.ClientSendHandler;
import com.zenlenix.ipc.data.AppVersion;
import com.zenlenix.ipc.listener.OnClientRecvHandler;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * <p>
 * 收发信息 Receive and send information
 */
public class SocketClient extends Thread {
    private static final String TAG = "SocketClient";

    public final String host;
    public final OnClientRecvHandler recvListener;
    public final int serverPort;
    public ClientSendHandler sendHandler;
    public ClientReceiveHandler receiveHandler;
    /**
     * Starts true, so isOpen reports open before the connection exists; cleared by close(), a
     * failed connect or any exception during the session.
     */
    public volatile boolean running = true;
    public int localPort;
    public AppVersion appVersion;

    public SocketClient(int serverPort, String ownerId, AppVersion appVersion, OnClientRecvHandler recvListener) {
        this.serverPort = serverPort;
        this.host = ownerId;
        this.appVersion = appVersion;
        this.recvListener = recvListener;
    }

    public final void runConnection() {
        Socket socket = null;
        try {
            socket = new Socket();
            socket.setKeepAlive(true);
            // 67108864 bytes is 64 × 1024 × 1024, i.e. 64 MiB buffer hints.
            socket.setReceiveBufferSize(67108864);
            socket.setSendBufferSize(67108864);
            Log.i(TAG, "client connecting... " + serverPort);
            // A timeout of 0 makes connect wait with no time limit.
            socket.connect(new InetSocketAddress(Inet4Address.getLocalHost(), serverPort), 0);
            Log.i(TAG, "client connected");
            Log.i(TAG, "clent：" + socket.getLocalAddress() + " P:" + socket.getLocalPort());
            Log.i(TAG, "server：" + socket.getInetAddress() + " P:" + socket.getPort());

            localPort = socket.getLocalPort();
        } catch (IOException socketException) {
            socketException.printStackTrace();
            // Clearing running here lets SocketBus.clientReconnect see this client as closed and
            // build a new one.
            running = false;
            closeQuietly(socket);
            return;
        }
        try {
            receiveHandler = new ClientReceiveHandler(socket, recvListener);
            receiveHandler.start();

            sendHandler = new ClientSendHandler(host, socket);
            // The bind reports the socket's local port, the same number the server sees as the
            // remote port and keys its socket map by.
            sendHandler.sendBind(socket.getLocalPort(), host, appVersion);

            // 保持线程存活，直到 close() 被调用
            while (running) {
                // An interrupt during the sleep lands in the catch below, ending the session at
                // once instead of at the next wake.
                Thread.sleep(10_000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "异常关闭");
            running = false;
        } finally {
            // 线程结束时关闭连接（在此关闭而非 close() 中，以便 finish() 发出的 quit 先送达）
            closeQuietly(socket);
        }
    }

    @Override
    public void run() {
        runConnection();
    }

    public void close() {
        running = false;
        // With the handlers null, SocketBus send methods skip sending through this client.
        receiveHandler = null;
        sendHandler = null;
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ClientReceiveHandler getClientReceiveHandler() {
        return receiveHandler;
    }

    public ClientSendHandler getClientSendHandler() {
        return sendHandler;
    }

    public int getLocalPort() {
        return localPort;
    }

    public boolean isOpen() {
        return running;
    }
}
