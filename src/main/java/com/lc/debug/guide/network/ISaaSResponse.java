/*
 * Getters for a response's result, codes, start and end times and SSL cost.
 */
package com.lc.debug.guide.network;

public interface ISaaSResponse {

    String getResult();

    String getCode();

    String getBizCode();

    String getStartTime();

    String getEndTime();

    String getSslCost();
}
