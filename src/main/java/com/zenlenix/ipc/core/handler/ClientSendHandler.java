package com.zenlenix.ipc.core.handler;

import android.util.Log;

import com.zenlenix.ipc.data.AppVersion;
import com.zenlenix.ipc.model.BaseModel;
import com.zenlenix.ipc.model.BindModel;
import com.zenlenix.ipc.model.CommandModel;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.model.QuitModel;
import com.zenlenix.ipc.uitls.GsonUtils;
import com.zenlenix.ipc.uitls.NoBeanUtil;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * @Title: ClientSendHandler
 */
public class ClientSendHandler{
    public final Socket socket;
    public String route;
    public PersistentSender persistentSender=new PersistentSender();

    public ClientSendHandler(String route, Socket socket) {
        this.route=route;
        this.socket = socket;
    }

    /**
     * 发送绑定路由
     *
     * @param clientPort
     * @param route
     * @param appVersion
     */
    public void sendBind( final int clientPort, final String route,final AppVersion appVersion) {
        BindModel event = NoBeanUtil.getBindEvent(clientPort, route, appVersion);
        new MessageSender(event).start();
    }

    /**
     * 发送命令
     *
     * @param commandModel
     */
    public void sendCommand(ContentDataModel.RouteDTO routeDTO,CommandModel commandModel) {
        ContentDataModel event = NoBeanUtil.getBaseEvent(routeDTO,NoBeanUtil.EventType.MSG);
        event.route = routeDTO;
        event.data = commandModel;
        new MessageSender(event).start();
    }


    public void sendPersistentData(ContentDataModel.RouteDTO routeDTO,CommandModel commandModel) {
        ContentDataModel event = NoBeanUtil.getBaseEvent(routeDTO,NoBeanUtil.EventType.MSG);
        event.route = routeDTO;
        event.data = commandModel;
        persistentSender.setPending(event);
        if (!persistentSender.isAlive()){
            persistentSender.running = true;
            persistentSender.start();
        }
    }

    /**
     * 断开与服务器的连接
     *
     * @param route
     */
    public void sendQuit(String route){
        QuitModel event = NoBeanUtil.getQuitEvent(route);
        new MessageSender(event).start();
    }

    public class PersistentSender extends Thread {
        public boolean running;

        public BaseModel pending;

        public void setPending(BaseModel pending) {
            this.pending = pending;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    if (pending != null) {
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),
                                true);
                        String event = GsonUtils.toJson(pending);
                        Log.i("ClientSendHandler","send msg:"+event);
                        writer.println(event);
                        pending=null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ClientSendHandler","连接异常断开");
            }
        }
    }

    public class MessageSender extends Thread {
        public BaseModel model;

        public MessageSender(BaseModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            try {
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),
                        true);
                if (model != null) {
                    String event = GsonUtils.toJson(model);
                    Log.i("ClientSendHandler","send msg:"+event);
                    writer.println(event);
                    model=null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ClientSendHandler","连接异常断开");
            }
        }
    }
}
