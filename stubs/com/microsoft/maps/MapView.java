// Stand-in for the Bing Maps SDK 1.x (com.microsoft.maps), not served here: only the members this app calls.
package com.microsoft.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A map view that draws no tiles: it holds the scene, layers and options the app sets, and converts between
 * view offsets and positions with the Web Mercator projection (256 dp wide world at zoom level 0).
 */
public class MapView extends FrameLayout {
    private final MapLayerCollection layers = new MapLayerCollection();
    private final MapUserInterfaceOptions userInterfaceOptions = new MapUserInterfaceOptions();
    private MapRenderMode mapRenderMode = MapRenderMode.VECTOR;
    private MapScene scene;
    private String credentialsKey;
    private String language;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCredentialsKey(String credentialsKey) {
        this.credentialsKey = credentialsKey;
    }

    public String getCredentialsKey() {
        return credentialsKey;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setMapRenderMode(MapRenderMode mapRenderMode) {
        this.mapRenderMode = mapRenderMode;
    }

    public MapRenderMode getMapRenderMode() {
        return mapRenderMode;
    }

    public void setScene(MapScene scene, MapAnimationKind animationKind) {
        this.scene = scene;
        invalidate();
    }

    public MapScene getScene() {
        return scene;
    }

    public MapLayerCollection getLayers() {
        return layers;
    }

    public MapUserInterfaceOptions getUserInterfaceOptions() {
        return userInterfaceOptions;
    }

    /**
     * The position shown at the given offset from the view's top left corner; null while no scene is set.
     */
    public Geopoint getLocationFromOffset(Point offset) {
        if (scene == null) return null;
        return new Geopoint(positionAt(offset.x, offset.y));
    }

    /**
     * The area the view shows; null while no scene is set.
     */
    public GeoboundingBox getBounds() {
        if (scene == null) return null;
        return new GeoboundingBox(positionAt(0, 0), positionAt(getWidth(), getHeight()));
    }

    private double worldSize() {
        float density = getResources().getDisplayMetrics().density;
        return 256.0 * density * Math.pow(2.0, scene.getZoomLevel());
    }

    private Geoposition positionAt(double offsetX, double offsetY) {
        double size = worldSize();
        Geoposition center = scene.getLocation().getPosition();
        double sinLat = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, center.getLatitude()))));
        double centerX = (center.getLongitude() + 180.0) / 360.0 * size;
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * size;

        double x = centerX + offsetX - getWidth() / 2.0;
        double y = Math.max(0, Math.min(size, centerY + offsetY - getHeight() / 2.0));
        x = ((x % size) + size) % size;

        double longitude = x / size * 360.0 - 180.0;
        double latitude = 90.0 - 360.0 * Math.atan(Math.exp(-(0.5 - y / size) * 2 * Math.PI)) / Math.PI;
        return new Geoposition(latitude, longitude);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
