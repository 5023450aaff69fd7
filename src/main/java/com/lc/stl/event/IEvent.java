/*
 * Event bus contract: register and unregister subscribers, and post events.
 */
package com.lc.stl.event;

public interface IEvent {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);

}
