/*
 * Wraps an operation as an OperateDTO that carries either a numeric cmd or any data object,
 * stamped with the creation time in milliseconds.
 */
package com.zenlenix.ipc.model;

public class CommandModel {

    public String sginature;
    public OperateDTO operate;

    public CommandModel(int cmd) {
        this.operate = new OperateDTO();
        this.operate.cmd = cmd;
        this.operate.timestamp = System.currentTimeMillis();
    }

    public CommandModel(String data) {
        this.operate = new OperateDTO();
        this.operate.data = data;
        this.operate.timestamp = System.currentTimeMillis();
    }

    /**
     * Joins cmd and timestamp as decimal text. For example, cmd 4098 with timestamp 12345 gives
     * "409812345". Models built from data keep cmd 0.
     */
    public String getNativeSginature() {
        String orign = operate.cmd + "" + operate.timestamp;

        return orign;
    }

    public static class OperateDTO {
        public int cmd;
        public long timestamp;
        public Object data;
        public int seq = 1;

    }
}
