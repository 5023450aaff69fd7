/*
 * Static factories fill the socket event models, each setting type to the matching EventType name
 * as BaseModel expects; BIND carries the client port, route and app version, QUIT carries the
 * route in its data, and getBaseEvent takes any caller-given route and type.
 */
package com.zenlenix.ipc.uitls;

import com.zenlenix.ipc.data.AppVersion;
import com.zenlenix.ipc.model.BindModel;
import com.zenlenix.ipc.model.ContentDataModel;
import com.zenlenix.ipc.model.QuitModel;

/**
 * Builds the events sent over the socket.
 */
public class NoBeanUtil {

    public enum EventType {
        BIND, MSG, QUIT
    }

    public static BindModel getBindEvent(int clientPort, String route, AppVersion appVersion) {
        BindModel event = new BindModel();
        event.type = EventType.BIND.name();
        event.data = new BindModel.DataDTO();
        event.data.bindRoute = route;
        event.data.port = clientPort;
        // A null AppVersion leaves the version null instead of throwing.
        event.data.version = appVersion != null ? appVersion.version : null;
        return event;
    }

    public static ContentDataModel getBaseEvent(ContentDataModel.RouteDTO routeDTO, EventType type) {
        ContentDataModel event = new ContentDataModel();
        event.type = type.name();
        event.route = routeDTO;
        return event;
    }

    public static QuitModel getQuitEvent(String route) {
        QuitModel event = new QuitModel();
        event.type = EventType.QUIT.name();
        event.data = new QuitModel.DataDTO();
        event.data.route = route;
        return event;
    }
}
