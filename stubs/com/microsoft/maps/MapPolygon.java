// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

import java.util.ArrayList;
import java.util.List;

public class MapPolygon extends MapElement {
    private List<Geoshape> shapes = new ArrayList<>();
    private int fillColor;

    public void setShapes(Iterable<Geoshape> shapes) {
        List<Geoshape> copy = new ArrayList<>();
        for (Geoshape shape : shapes) copy.add(shape);
        this.shapes = copy;
    }

    public List<Geoshape> getShapes() {
        return shapes;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getFillColor() {
        return fillColor;
    }
}
