/*
 * Pushes commands from the server to a bound route. sendMsg wraps the command in a MSG event and
 * starts a separate RouteSender thread for each call. Because the threads run independently, no
 * order between concurrent sends is guaranteed. Each thread resolves route to port to socket
 * through the server and writes one JSON line. It then reports to the optional callback: 0 if the
 * route or socket is missing, -1 on a write error or exception, and 1 on success.
 */
package com.zenlenix.ipc.core.handler;

import android.util.Log;

import com.zenlenix.ipc.core.SocketServer;
import com.zenlenix.ipc.listener.OnServerCallback;
import com.zenlenix.ipc.model.CommandModel;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.uitls.GsonUtils;
import com.zenlenix.ipc.uitls.NoBeanUtil;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * @Title: ServerSendHandler
 */
public class ServerSendHandler {
    public final SocketServer server;
    public OnServerCallback callback;

    public ServerSendHandler(SocketServer server, OnServerCallback callback) {
        this.server = server;
        this.callback = callback;
    }

    /**
     * Leaves callback null, so send results are not reported.
     */
    public ServerSendHandler(SocketServer server) {
        this.server = server;
    }

    /**
     * 发送msg 给指定路由
     *
     * @param commandModel
     */
    public void sendMsg(ContentDataModel.RouteDTO routeDTO, CommandModel commandModel) {
        ContentDataModel event = NoBeanUtil.getBaseEvent(routeDTO,NoBeanUtil.EventType.MSG);
        event.route = routeDTO;
        event.data = commandModel;
        new RouteSender(event).start();
    }

    public class RouteSender extends Thread{
        public ContentDataModel event;

        public RouteSender(ContentDataModel event) {
            this.event = event;
        }

        @Override
        public void run() {
            try {
                String targetRoute=event.route.targetRoute;
                //获取指定路由连接
                Integer targetPort=server.getRoutePort(targetRoute);
                // Unlike a client MSG, nothing is queued for an unbound route; the send is dropped
                // and 0 reported.
                if (targetPort==null){
                    if (callback!=null)callback.onCallback(0);
                    return;
                }
                Socket targetSocket=server.getSocket(targetPort);
                if (targetSocket==null){
                    if (callback!=null)callback.onCallback(0);
                    return;
                }
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(targetSocket.getOutputStream()),
                        true);
                Log.i("ServerSendHandler","mEvent : "+event);
                if (event != null) {
                    String eventStr=GsonUtils.toJson(event);
                    Log.i("ServerSendHandler","sendMsg : "+eventStr);
                    writer.println(eventStr);
                    event=null;
                    // PrintWriter does not throw on I/O failure. checkError flushes and returns
                    // whether any write failed, which is the only way a broken socket shows up
                    // here.
                    if (writer.checkError()) {
                        if (callback!=null)callback.onCallback(-1);
                        return;
                    }
                }
                if (callback!=null)callback.onCallback(1);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("连接异常断开");
                if (callback!=null)callback.onCallback(-1);
            }
        }
    }
}
