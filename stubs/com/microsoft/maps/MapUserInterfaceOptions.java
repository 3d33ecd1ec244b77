// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

/**
 * The flags are only stored here and nothing acts on them; the Bing Maps SDK applies them to its
 * map view, showing or hiding the zoom buttons and turning the gestures on or off.
 */
public class MapUserInterfaceOptions {
    private boolean zoomButtonsVisible = true;
    private boolean zoomGestureEnabled = true;
    private boolean panGestureEnabled = true;
    private boolean rotateGestureEnabled = true;

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public boolean isZoomButtonsVisible() {
        return zoomButtonsVisible;
    }

    public void setZoomGestureEnabled(boolean enabled) {
        zoomGestureEnabled = enabled;
    }

    public boolean isZoomGestureEnabled() {
        return zoomGestureEnabled;
    }

    public void setPanGestureEnabled(boolean enabled) {
        panGestureEnabled = enabled;
    }

    public boolean isPanGestureEnabled() {
        return panGestureEnabled;
    }

    public void setRotateGestureEnabled(boolean enabled) {
        rotateGestureEnabled = enabled;
    }

    public boolean isRotateGestureEnabled() {
        return rotateGestureEnabled;
    }
}
