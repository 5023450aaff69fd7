package com.zenlenix.ipc.model;

/**
 * Tells the server that the owner named by data.route closes its connection.
 */
public class QuitModel extends BaseModel {

    public DataDTO data;

    public static class DataDTO {
        public String route;
    }
}
