/*
 * Accepts localhost connections on one port and runs a ServerEventHandler thread for each accepted
 * socket. Accepted sockets are stored by the client's remote port, and a second map links route
 * ids to ports, so a route id can be resolved to a socket; an EventQueue holds ContentDataModel
 * items per group until outQueue returns them. The listener gets onSuccess once the bind works and
 * onError when creating or binding the server socket fails, or an IOException escapes the accept
 * loop.
 */
package com.zenlenix.ipc.core;

import android.util.Log;

import com.zenlenix.ipc.core.handler.ServerEventHandler;
import com.zenlenix.ipc.core.queue.EventQueue;
import com.zenlenix.ipc.listener.OnServerRecvHandler;
import com.zenlenix.ipc.listener.OnSocketServerClientListener;
import com.zenlenix.ipc.model.ContentDataModel;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为各个client连接提供独立线程服务
 */
public class SocketServer extends Thread {
    private static final String TAG = "SocketServer";

    public final EventQueue eventQueue = new EventQueue();
    //对应客户端对象
    public final Map<Integer, Socket> socketsByPort = new HashMap<>();
    //路由id对应的端口
    public final Map<String, Integer> routePorts = new HashMap<>();
    public final OnSocketServerClientListener listener;
    public volatile boolean running = true;
    public OnServerRecvHandler recvHandler;
    public int port;
    public ServerSocket serverSocket;

    public SocketServer(int port, OnServerRecvHandler recvHandler, OnSocketServerClientListener listener) {
        this.port = port;
        this.recvHandler = recvHandler;
        this.listener = listener;
    }

    public final void acceptLoop() {
        try {
            serverSocket = new ServerSocket();
            // Address reuse lets a restarted server bind a port that still has connections in
            // TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.setReceiveBufferSize(67108864);
            serverSocket.setPerformancePreferences(1, 1, 1);
            // 50 is the backlog of pending connections.
            serverSocket.bind(new InetSocketAddress(Inet4Address.getLocalHost(), port), 50);
            Log.i(TAG, "server start ：" + serverSocket.getInetAddress() + " P:" + serverSocket.getLocalPort());
            // onSuccess runs after the bind and before the first accept, so a client told the port
            // can connect at once.
            if (listener != null)
                listener.onSuccess();

            while (running) {
                Socket socket;
                try {
                    socket = serverSocket.accept();
                } catch (IOException acceptException) {
                    // close() clears running and closes the socket, making accept throw; that case
                    // leaves the loop, while other accept errors skip only that one attempt.
                    if (!running || serverSocket.isClosed())
                        break;
                    acceptException.printStackTrace();
                    continue;
                }
                Log.i(TAG, "client connect：" + serverSocket.getInetAddress() + " P:" + socket.getPort());
                // Keyed by the client's remote port, which matches the local port the client sends
                // in its bind message.
                setSocket(socket.getPort(), socket);
                new ServerEventHandler(socket, this, recvHandler).start();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
                serverSocket = null;
            }

            // For SocketBus this triggers a fresh attempt on the next port number.
            if (listener != null)
                listener.onError();
        }
    }

    public void close() {
        try {
            running = false;
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Integer getRoutePort(String id) {
        // Null when no port was recorded for the id.
        return routePorts.get(id);
    }

    /**
     * Server自己的端口号
     *
     * @return port number
     */
    public int getServerPort() {
        return port;
    }

    public Socket getSocket(int backStackOwnerPort) {
        return socketsByPort.get(backStackOwnerPort);
    }

    /**
     * 数据存入队列
     */
    public void inQueue(String getGroup, ContentDataModel model) {
        eventQueue.inQueue(getGroup, model);
    }

    /**
     * 队列中 获取所有数据
     */
    public List<ContentDataModel> outQueue(String route) {
        return eventQueue.outQueue(route);
    }

    public void removeRoutePort(String id) {
        routePorts.remove(id);
    }

    /**
     * @param backStackOwnerPort 客户端socket的端口
     */
    public void removeSocket(int backStackOwnerPort) {
        // Only the map entry goes; the socket itself is not closed here.
        socketsByPort.remove(backStackOwnerPort);
    }

    @Override
    public void run() {
        acceptLoop();
    }

    /**
     * 记录路由id对应的端口
     */
    public void setRoutePort(String id, int port) {
        routePorts.put(id, port);
    }

    public void setServerPort(int serverPort) {
        // Only the field changes; a socket already bound keeps its port.
        this.port = serverPort;
    }

    /**
     * 按客户端socket的端口保存本次socket
     */
    public void setSocket(int backStackOwnerPort, Socket socket) {
        socketsByPort.put(backStackOwnerPort, socket);
    }
}
