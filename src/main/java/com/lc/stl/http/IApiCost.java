/*
 * Serializable timing breakdown of one call: request, response, connect, head, SSL and total
 * costs.
 */
package com.lc.stl.http;

import java.io.Serializable;

public interface IApiCost extends Serializable {

    /**
     * Fallback whose six measures all return zero, for when no timing exists.
     */
    IApiCost DEFAULT = new IApiCost() {
        @Override
        public int requestCost() {
            return 0;
        }

        @Override
        public int responseCost() {
            return 0;
        }

        @Override
        public int connectCost() {
            return 0;
        }

        @Override
        public int headCost() {
            return 0;
        }

        @Override
        public int sslCost() {
            return 0;
        }

        @Override
        public int totalCost() {
            return 0;
        }
    };

    int requestCost();

    int responseCost();

    int connectCost();

    int headCost();

    int sslCost();

    int totalCost();
}
