// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class Geopoint extends Geoshape {
    private final Geoposition position;

    public Geopoint(double latitude, double longitude) {
        this(new Geoposition(latitude, longitude));
    }

    public Geopoint(Geoposition position) {
        this.position = position;
    }

    public Geoposition getPosition() {
        return position;
    }
}
