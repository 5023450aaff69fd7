/*
 * Sends models as single JSON lines over one client socket. Bind, command and quit messages each
 * get their own MessageSender thread. Each thread joins the thread started before it, so lines go
 * out in call order. Persistent data instead goes through one long-running PersistentSender that
 * holds only the latest pending model, so a newer value replaces one not yet sent. Both paths lock
 * on the socket while printing, so a line from one path never lands inside a line from the other.
 */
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
    /**
     * Most recently started MessageSender. Each new sender waits on it before writing.
     */
    private Thread lastSender;

    public ClientSendHandler(String route, Socket socket) {
        this.route=route;
        this.socket = socket;
    }

    /**
     * Synchronized so that reading lastSender, replacing it and starting the thread happen as one
     * step. Two callers therefore cannot both chain onto the same predecessor. For example, with
     * bind then command, the command thread joins the bind thread before it writes. previous is
     * set before start(), so the new thread is guaranteed to see it.
     */
    private synchronized void startInOrder(MessageSender sender) {
        sender.previous = lastSender;
        lastSender = sender;
        sender.start();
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
        startInOrder(new MessageSender(event));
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
        startInOrder(new MessageSender(event));
    }


    /**
     * Unlike sendCommand, this does not queue every call; only the newest event waiting at send
     * time is written.
     */
    public void sendPersistentData(ContentDataModel.RouteDTO routeDTO,CommandModel commandModel) {
        ContentDataModel event = NoBeanUtil.getBaseEvent(routeDTO,NoBeanUtil.EventType.MSG);
        event.route = routeDTO;
        event.data = commandModel;
        // The field's initial thread is never started, so the first call always replaces it. A
        // sender that ended on an exception is also replaced here. running is set before start()
        // so the loop is not skipped.
        if (!persistentSender.isAlive()){
            persistentSender = new PersistentSender();
            persistentSender.running = true;
            persistentSender.start();
        }
        // Overwrites any event the thread has not yet taken.
        persistentSender.setPending(event);
    }

    /**
     * 断开与服务器的连接
     *
     * @param route
     */
    public void sendQuit(String route){
        QuitModel event = NoBeanUtil.getQuitEvent(route);
        startInOrder(new MessageSender(event));
    }

    public class PersistentSender extends Thread {
        public volatile boolean running;

        public volatile BaseModel pending;

        /**
         * Uses the same monitor as the take-and-clear block in run(). A value set between reading
         * pending and nulling it therefore cannot be lost.
         */
        public synchronized void setPending(BaseModel pending) {
            this.pending = pending;
        }

        @Override
        public void run() {
            try {
                // Loops until running is cleared or a write throws. Any exception ends this
                // thread, and the next sendPersistentData starts a fresh one.
                while (running) {
                    BaseModel current;
                    synchronized (this) {
                        current = pending;
                        pending = null;
                    }
                    if (current != null) {
                        // Autoflush is on, so println pushes the line to the socket immediately.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),
                                true);
                        String event = GsonUtils.toJson(current);
                        Log.i("ClientSendHandler","send msg:"+event);
                        synchronized (socket) {
                            writer.println(event);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ClientSendHandler","连接异常断开");
            }
        }
    }

    /**
     * One thread per message. Ordering comes only from the previous link that startInOrder sets.
     */
    public class MessageSender extends Thread {
        public BaseModel model;
        private Thread previous;

        public MessageSender(BaseModel model) {
            this.model = model;
        }

        @Override
        public void run() {
            try {
                if (previous != null) {
                    // Waits until the earlier sender has finished, whether it wrote successfully
                    // or failed.
                    previous.join();
                    // Drops the reference so a long chain of finished senders is not kept
                    // reachable.
                    previous = null;
                }
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),
                        true);
                if (model != null) {
                    String event = GsonUtils.toJson(model);
                    Log.i("ClientSendHandler","send msg:"+event);
                    synchronized (socket) {
                        writer.println(event);
                    }
                    model=null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("ClientSendHandler","连接异常断开");
            }
        }
    }
}
