/*
 * Carries one boolean flag that is set by the constructor and read through isNBwatch.
 */
package com.lornelio.qizhi.data.event;

public class NBwatchEvent {
    private boolean isNBwatch = false;

    public NBwatchEvent(boolean isNBwatch) {
        this.isNBwatch = isNBwatch;
    }

    public boolean isNBwatch() {
        return isNBwatch;
    }
}
