/*
 * Runs one thread per accepted client connection. It reads newline-delimited JSON and dispatches
 * each line on its "type" field. BIND records the route's client port in the server and writes any
 * messages queued for that route back to this client. MSG forwards the raw line to the socket of
 * the target route's port, or queues it if the route is not bound yet. QUIT removes the mappings
 * and closes the socket. Each parsed model then goes to the optional recvHandler. On exit, the
 * finally block removes this socket and only the route mapping that still points at this
 * connection.
 */
package com.zenlenix.ipc.core.handler;

import android.util.Log;

import com.zenlenix.ipc.core.SocketServer;
import com.zenlenix.ipc.listener.OnServerRecvHandler;
import com.zenlenix.ipc.model.BaseModel;
import com.zenlenix.ipc.model.BindModel;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.model.QuitModel;
import com.zenlenix.ipc.uitls.GsonUtils;
import com.zenlenix.ipc.uitls.NoBeanUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

import org.json.JSONObject;

/**
 * @Title: ServerEventHandler
 */
public class ServerEventHandler extends Thread {

    public final Socket socket;
    public final SocketServer server;
    public OnServerRecvHandler recvHandler;

    public ServerEventHandler(Socket socket, SocketServer server, OnServerRecvHandler recvHandler) {
        this.socket = socket;
        this.server = server;
        this.recvHandler=recvHandler;
    }

    @Override
    public void run() {
        BufferedReader reader = null;
        // Remembered so cleanup can remove the route this connection bound, even if the connection
        // drops without a QUIT.
        String boundRoute = null;
        int boundPort = -1;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream()));
            String readLine;
            // 这里一定要注意,readLine()方法是一个阻塞的方法,阻塞的当前线程
            while ((readLine = reader.readLine()) != null) {
                Log.i("ServerEventHandler","recv:" + readLine);
                // A line that is not JSON or has no "type" throws, which ends the whole connection
                // rather than just skipping the line.
                JSONObject jsonObject = new JSONObject(readLine);
                String eventType = jsonObject.getString("type");
                BaseModel baseModel = null;
                // valueOf throws for a type name that is not an enum constant, which also ends the
                // connection.
                switch (NoBeanUtil.EventType.valueOf(eventType)) {
                    //绑定路由
                    case BIND:
                        baseModel = GsonUtils.fromJson(readLine, BindModel.class);
                        //绑定路由
                        String bindRoute=((BindModel)baseModel).data.bindRoute;
                        int clientPort=((BindModel)baseModel).data.port;
                        //保存当前路由
                        server.setRoutePort(bindRoute,clientPort);
                        boundRoute = bindRoute;
                        boundPort = clientPort;
                        //取出路由存储的队列，若存在，则处理队列事件
                        List<ContentDataModel> outs = server.outQueue(bindRoute);
                        // Queued messages are written to this client in queue order, before any
                        // further lines are read.
                        if (outs!=null&&outs.size()>0){
                            PrintWriter bindWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()),
                                    true);
                            for(ContentDataModel model:outs){
                                bindWriter.println(GsonUtils.toJson(model));
                            }
                        }
                        break;
                    case MSG:
                        baseModel = GsonUtils.fromJson(readLine, ContentDataModel.class);
                        //消息转发到指定路由
                        String targetRout=((ContentDataModel)baseModel).route.targetRoute;
                        //取到目标路由
                        Integer targetPort=server.getRoutePort(targetRout);
                        if (targetPort==null){
                            //目标路由不存在，存起来等待路由启动
                            server.inQueue(targetRout,(ContentDataModel)baseModel);
                        }else {
                            //取到目标路由保持的socket
                            Socket mSocket=server.getSocket(targetPort);
                            //发给目标路由
                            PrintWriter targetWriter = new PrintWriter(new OutputStreamWriter(mSocket.getOutputStream()),
                                    true);
                            // Forwards the line exactly as received rather than re-serializing it.
                            targetWriter.println(readLine);
                        }
                        break;
                    case QUIT:
                        Log.i("ServerEventHandler","recv:用户主动关闭连接，连接关闭");
                        try {
                            baseModel = GsonUtils.fromJson(readLine, QuitModel.class);
                            //移除客户端端口、路由映射
                            server.removeSocket(socket.getPort());
                            server.removeRoutePort(((QuitModel)baseModel).data.route);
                            //关闭客户端连接
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // With the socket closed, the next readLine throws, so the loop exits
                        // through the catch and finally blocks.
                        break;
                    default:
                        break;
                }
                // Called after the routing work, so a listener seeing a BIND already finds the
                // mapping recorded.
                if (recvHandler!=null&&baseModel!=null){
                    recvHandler.onRecvMessage(baseModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("ServerEventHandler","recv:连接异常断开");
        } finally {
            Log.i("ServerEventHandler","recv:连接关闭");
            try {
                //移除客户端端口、路由映射
                server.removeSocket(socket.getPort());
                // Removes the route only if it still maps to this connection's port. For example,
                // if route A was bound by port 5001 and later rebound by 5002, closing 5001 finds
                // 5002 and leaves the mapping alone. If the route is gone, getRoutePort gives
                // null, equals is false, and nothing is removed.
                if (boundRoute != null && Integer.valueOf(boundPort).equals(server.getRoutePort(boundRoute))) {
                    server.removeRoutePort(boundRoute);
                }
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
