// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class MapElementLayer extends MapLayer {
    private final MapElementCollection elements = new MapElementCollection();

    public MapElementCollection getElements() {
        return elements;
    }
}
