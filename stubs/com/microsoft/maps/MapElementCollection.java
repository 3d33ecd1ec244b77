// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapElementCollection implements Iterable<MapElement> {
    private final List<MapElement> elements = new ArrayList<>();

    public void add(MapElement element) {
        elements.add(element);
    }

    public void remove(MapElement element) {
        elements.remove(element);
    }

    public void clear() {
        elements.clear();
    }

    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<MapElement> iterator() {
        return elements.iterator();
    }
}
