/*
 * Marker class with no fields, so an instance conveys nothing beyond its type.
 */
package com.lornelio.qizhi.data.event;

public class NetErrorEvent {
    public NetErrorEvent() {

    }
}
