/*
 * Marker class with no fields, so an instance holds only its type.
 */
package com.lornelio.qizhi.data.event;

public class LogoutEvent {
    public LogoutEvent() {

    }
}
