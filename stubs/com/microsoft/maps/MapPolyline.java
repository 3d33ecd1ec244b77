// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class MapPolyline extends MapElement {
    private Geopath path;
    private int strokeColor;
    private int strokeWidth;

    public void setPath(Geopath path) {
        this.path = path;
    }

    public Geopath getPath() {
        return path;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
