// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

public class MapIcon extends MapElement {
    private Geopoint location;
    private MapImage image;

    public void setLocation(Geopoint location) {
        this.location = location;
    }

    public Geopoint getLocation() {
        return location;
    }

    public void setImage(MapImage image) {
        this.image = image;
    }

    public MapImage getImage() {
        return image;
    }
}
