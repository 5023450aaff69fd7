package com.zenlenix.ipc.model;

/**
 * Binds a route (the client's app id) to the client's local port.
 */
public class BindModel extends BaseModel {

    public DataDTO data;

    public static class DataDTO {
        public String bindRoute;
        public int port;
        public String version;
    }
}
