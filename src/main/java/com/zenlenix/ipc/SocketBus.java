/*
 * Acts as a process-wide hub for a localhost socket link, holding a server side, a client side or
 * both. initSdk must supply a Context before the server's port can be announced. initSocketServer
 * picks a stored or default port, and startServer binds a SocketServer there, moving up one port
 * after each failed bind; on success the port is saved through PortUtil and broadcast to holders
 * of a permission. initClientSocket starts a SocketClient toward a given port, sendCommand and
 * sendPersistentData pass messages to its send handler, and the finish overloads send a quit
 * message named after the owner's class and then close the client.
 */
package com.zenlenix.ipc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zenlenix.ipc.core.SocketClient;
import com.zenlenix.ipc.core.SocketServer;
import com.zenlenix.ipc.core.handler.ServerSendHandler;
import com.zenlenix.ipc.data.AppVersion;
import com.zenlenix.ipc.listener.OnClientRecvHandler;
import com.zenlenix.ipc.listener.OnServerCallback;
import com.zenlenix.ipc.listener.OnServerRecvHandler;
import com.zenlenix.ipc.listener.OnSocketServerClientListener;
import com.zenlenix.ipc.model.CommandModel;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.uitls.PortUtil;

/**
 * 事件中心
 * <p>
 * 自动寻找可用端口 创建服务
 * 连接服务创建客户端
 * 收发信息
 */
public class SocketBus {
    private static final String TAG = "SocketBus";
    /**
     * Signature permission that both the announcer and the listener of the server port hold, so no
     * other app can send or hear the announcement.
     */
    public static final String PERMISSION_SERVER_INITED = "com.mm.lc.config.permission.SERVER_INITED";

    /**
     * Port the server bound or the client targets; stays -1 until one of the init methods runs,
     * and both sides share this one field.
     */
    public int port = -1;
    /**
     * The client settings are kept so clientReconnect can build an equivalent client later.
     */
    public OnClientRecvHandler clientRecvHandler;
    public OnServerRecvHandler serverRecvHandler;
    public String clientId;
    public AppVersion appVersion;
    //服务端
    public SocketServer socketServer;
    //客户端
    public SocketClient socketClient;

    /**
     * Null until initSdk; sendServerInitBroadcast does nothing while it is null.
     */
    public Context mContext;

    public static SocketBus getInstance() {
        return SocketBusHolder.get();
    }

    public final void sendServerInitBroadcast(int serverPort) {
        if (mContext == null || mContext.getApplicationInfo() == null) {
            return;
        }
        Log.i(TAG, "sendBroadCastServerInit :" + serverPort + ",name:" + mContext.getApplicationInfo().packageName);
        // The chosen port travels in the "port" extra, and only receivers holding
        // PERMISSION_SERVER_INITED are delivered the broadcast.
        Intent intent = new Intent("brocast_action_notify_server_inited");
        intent.putExtra("port", serverPort); // 端口号
        intent.putExtra("com.mm.lc.config", "com.mm.lc.config");
        mContext.sendBroadcast(intent, PERMISSION_SERVER_INITED);
    }

    public boolean clientIsOpen() {
        return socketClient != null ? socketClient.isOpen() : false;
    }

    public void clientReconnect() {
        // A client created here has not been started, so isAlive() is false and the check below
        // replaces it with a started one.
        if (socketClient == null) {
            socketClient = new SocketClient(port, clientId, appVersion, clientRecvHandler);
        }
        Log.i(TAG, "clientReconnect isAlive:" + socketClient.isAlive() + " ,isOpen:" + socketClient.isOpen());
        // A client is rebuilt when its thread has ended or its running flag is false, e.g. after a
        // failed connect.
        if (!socketClient.isAlive() || !socketClient.isOpen()) {
            socketClient = new SocketClient(port, clientId, appVersion, clientRecvHandler);
            socketClient.start();
        }
    }

    /**
     * 初始化客户端口
     *
     * @param clientId        客户端业务app
     * @param appVersion      客户端业务app版本
     * @param serverPort      服务端开启端口
     * @param recvListener    客户端事件监听
     */
    public void initClientSocket(String clientId, AppVersion appVersion, int serverPort, OnClientRecvHandler recvListener) {
        this.clientRecvHandler = recvListener;
        this.clientId = clientId;
        this.appVersion = appVersion;
        Log.i(TAG, "initClientSocket getPort:" + serverPort);
        // A port of zero or below falls back to PortUtil.DEFAULT_PORT.
        port = serverPort > 0 ? serverPort : PortUtil.DEFAULT_PORT;
        Log.i(TAG, "initClientSocket serverPort:" + port);
        // The old client is flagged to stop and interrupted, which breaks its sleep loop so its
        // thread closes the old socket.
        if (socketClient != null) {
            socketClient.close();
            socketClient.interrupt();
            socketClient = null;
        }
        socketClient = new SocketClient(port, clientId, appVersion, recvListener);
        socketClient.start();
    }

    public void initSdk(Context context) {
        mContext = context;
    }

    /**
     * 初始化服务端口
     *
     * @param recvHandler 服务端监听事件
     */
    public void initSocketServer(OnServerRecvHandler recvHandler) {
        this.serverRecvHandler = recvHandler;
        int getPort  = PortUtil.getPort();
        // A stored value of -1 is treated as no stored port.
        port = getPort == -1 ? PortUtil.DEFAULT_PORT : getPort;

        Log.i(TAG, "realInitSocketServer serverPort:" + port);
        startServer(port);
    }

    public final void startServer(int port) {
        Log.i(TAG, "startServer port:" + port);
        socketServer = new SocketServer(port, serverRecvHandler, new OnSocketServerClientListener() {
            @Override
            public void onError() {
                // 端口不可用时尝试下一个端口
                int nextPort = port + 1;
                // The retry builds a new SocketServer and overwrites socketServer, so the field
                // ends up holding the last attempt, e.g. a busy default port leads to default+1.
                startServer(nextPort);
                Log.i(TAG, "realInitSocketServer onError:" + nextPort);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "realInitSocketServer onSuccess:" + port);
                // Saving the port lets the next initSocketServer start from the last port that
                // bound.
                PortUtil.setPort(port);
                sendServerInitBroadcast(port);
            }
        });
        socketServer.start();
    }

    /**
     * 客户端发送指令 (由服务端接收)
     *
     * @param data 发送数据
     */
    public void sendCommand(ContentDataModel.RouteDTO route, CommandModel data) {
        // The send handler stays null until the client thread has connected, so a message sent
        // right after a (re)start is skipped without error.
        if (socketClient == null) {
            clientReconnect();
        }

        if (socketClient != null && socketClient.getClientSendHandler() != null)
            socketClient.getClientSendHandler().sendCommand(route, data);
    }

    /**
     * 客户端发送持久化数据
     *
     * @param data 持久化数据
     */
    public void sendPersistentData(ContentDataModel.RouteDTO route, CommandModel data) {
        if (socketClient == null) {
            clientReconnect();
        }
        if (socketClient != null && socketClient.getClientSendHandler() != null)
            socketClient.getClientSendHandler().sendPersistentData(route, data);
    }

    public void serverSendMsg(ContentDataModel.RouteDTO route, CommandModel data) {
        // Each call wraps the current socketServer in a new ServerSendHandler; the second overload
        // also hands it the callback.
        new ServerSendHandler(socketServer).sendMsg(route, data);
    }

    public void serverSendMsg(ContentDataModel.RouteDTO route, CommandModel data, OnServerCallback callback) {
        new ServerSendHandler(socketServer, callback).sendMsg(route, data);
    }

    /**
     * 客户端发送退出消息并关闭连接
     */
    public void finish(SocketClient client, Activity activity) {
        finish(client, (Object) activity);
    }

    public void finish(SocketClient client, Fragment fragment) {
        finish(client, (Object) fragment);
    }

    public void finish(SocketClient client, Object object) {
        // The owner name is the canonical class name, which Java gives as null for anonymous and
        // local classes.
        finish(client, object.getClass().getCanonicalName());
    }

    public void finish(SocketClient client, String ownerName) {
        if (client.getClientSendHandler() != null)
            client.getClientSendHandler().sendQuit(ownerName);
        // The quit is sent before close(), because close() nulls the send handler.
        client.close();
    }

    /**
     * 单例
     */
    public static class SocketBusHolder {
        /**
         * Created eagerly when the holder class loads; the public constructor below still allows
         * other instances.
         */
        public static final SocketBus INSTANCE = new SocketBus();

        public static SocketBus get() {
            return INSTANCE;
        }
    }

    public SocketBus() {
    }
}
