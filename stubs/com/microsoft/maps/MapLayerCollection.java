// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapLayerCollection implements Iterable<MapLayer> {
    private final List<MapLayer> layers = new ArrayList<>();

    public void add(MapLayer layer) {
        layers.add(layer);
    }

    public void remove(MapLayer layer) {
        layers.remove(layer);
    }

    public int size() {
        return layers.size();
    }

    @Override
    public Iterator<MapLayer> iterator() {
        return layers.iterator();
    }
}
