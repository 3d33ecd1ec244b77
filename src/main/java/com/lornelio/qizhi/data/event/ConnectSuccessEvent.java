/*
 * Marker class with no fields, so an instance tells only its type.
 */
package com.lornelio.qizhi.data.event;

public class ConnectSuccessEvent {
    public ConnectSuccessEvent() {

    }
}
