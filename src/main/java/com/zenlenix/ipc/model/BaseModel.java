package com.zenlenix.ipc.model;

/**
 * One JSON line on the socket. type is the name of a NoBeanUtil.EventType (BIND, MSG, QUIT);
 * route is set on MSG events.
 */
public class BaseModel {

    public String type;

    public ContentDataModel.RouteDTO route;
}
