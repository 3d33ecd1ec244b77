// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A line through a series of positions.
 */
public class Geopath extends Geoshape implements Iterable<Geoposition> {
    private final List<Geoposition> positions = new ArrayList<>();

    public Geopath(Iterable<Geoposition> positions) {
        for (Geoposition position : positions) this.positions.add(position);
    }

    public int size() {
        return positions.size();
    }

    @Override
    public Iterator<Geoposition> iterator() {
        return positions.iterator();
    }
}
