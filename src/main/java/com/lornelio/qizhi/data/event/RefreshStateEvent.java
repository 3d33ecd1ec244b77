/*
 * Marker class with no fields, so an instance holds no data beyond its type.
 */
package com.lornelio.qizhi.data.event;

public class RefreshStateEvent {
    public RefreshStateEvent() {

    }
}
