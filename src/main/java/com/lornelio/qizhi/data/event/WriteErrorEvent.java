/*
 * Marker class with no fields, so an instance signals only by its type.
 */
package com.lornelio.qizhi.data.event;

public class WriteErrorEvent {
    public WriteErrorEvent() {
    }
}
