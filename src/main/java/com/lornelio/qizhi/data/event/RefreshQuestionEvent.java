/*
 * Marker class with no fields, so an instance carries only its type.
 */
package com.lornelio.qizhi.data.event;

public class RefreshQuestionEvent {
    public RefreshQuestionEvent() {

    }
}
