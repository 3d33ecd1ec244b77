// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

/**
 * Something drawn on a map layer: an icon, a polygon or a polyline.
 */
public abstract class MapElement {
}
