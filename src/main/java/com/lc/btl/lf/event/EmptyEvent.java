package com.lc.btl.lf.event;

/**
 * Never posted; subscribers declare a method for it so EventBus accepts their registration.
 */
public class EmptyEvent {
}
