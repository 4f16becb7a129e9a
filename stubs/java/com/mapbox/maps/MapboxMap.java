// Stand-in for the Mapbox Maps SDK that renders nothing: keeps the style, camera and camera listeners.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The map of a {@link MapView}. A style load calls back on a later turn of the main looper, and
 * never when a newer load or the view's onDestroy came first; getStyle() is null until then.
 */
public final class MapboxMap {
  private static final double TILE_SIZE = 512.0;
  private static final int FALLBACK_VIEWPORT_PX = 512;
  private static final double MIN_ZOOM = 0.0;
  private static final double MAX_ZOOM = 22.0;
  private static final double MAX_LATITUDE = 85.051128779806604;

  private final MapView mapView;
  private Handler mainHandler;
  private Style style;
  private int styleGeneration;
  private Point center = Point.fromLngLat(0.0, 0.0);
  private double zoom = 0.0;
  private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();

  MapboxMap(MapView mapView) {
    this.mapView = mapView;
  }

  public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
    loadStyle(styleUri, onStyleLoaded);
  }

  /**
   * Unlike the real SDK, which downloads the style from the URI and can fail without calling back,
   * this stub never fetches or checks the URI, so any string gives a Style on a later turn of the
   * main looper.
   */
  public void loadStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
    final int generation = ++styleGeneration;
    style = null;
    if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(
        () -> {
          if (generation != styleGeneration || mapView.isDestroyed()) return;
          style = new Style(styleUri);
          if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(style);
        });
  }

  public Style getStyle() {
    return style;
  }

  public void setCamera(CameraOptions cameraOptions) {
    if (cameraOptions == null) return;
    Point newCenter = cameraOptions.center != null ? cameraOptions.center : center;
    double newZoom = cameraOptions.zoom != null ? clamp(cameraOptions.zoom, MIN_ZOOM, MAX_ZOOM) : zoom;
    boolean changed = !Objects.equals(newCenter, center) || Double.compare(newZoom, zoom) != 0;
    center = newCenter;
    zoom = newZoom;
    if (changed) {
      for (OnCameraChangeListener l : new ArrayList<>(cameraChangeListeners)) l.onCameraChanged();
    }
  }

  public CameraState getCameraState() {
    return new CameraState(center, zoom);
  }

  public void addOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraChangeListeners.add(listener);
  }

  public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraChangeListeners.remove(listener);
  }

  /**
   * Centre and largest zoom that fit the coordinates' Web Mercator box in the view (512 x 512 if not
   * laid out) less {@code padding}. Bearing and pitch are ignored.
   */
  public CameraOptions cameraForCoordinates(
      List<Point> coordinates, EdgeInsets padding, Double bearing, Double pitch) {
    CameraOptions.Builder builder = new CameraOptions.Builder();
    if (coordinates == null || coordinates.isEmpty()) return builder.build();

    double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
    double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
    for (Point p : coordinates) {
      double x = mercatorX(p.longitude());
      double y = mercatorY(p.latitude());
      minX = Math.min(minX, x);
      maxX = Math.max(maxX, x);
      minY = Math.min(minY, y);
      maxY = Math.max(maxY, y);
    }

    double top = padding != null ? padding.top : 0.0;
    double left = padding != null ? padding.left : 0.0;
    double bottom = padding != null ? padding.bottom : 0.0;
    double right = padding != null ? padding.right : 0.0;
    double viewWidth = mapView.getWidth() > 0 ? mapView.getWidth() : FALLBACK_VIEWPORT_PX;
    double viewHeight = mapView.getHeight() > 0 ? mapView.getHeight() : FALLBACK_VIEWPORT_PX;
    double availableWidth = Math.max(1.0, viewWidth - left - right);
    double availableHeight = Math.max(1.0, viewHeight - top - bottom);

    double spanX = maxX - minX;
    double spanY = maxY - minY;
    double fitZoom = MAX_ZOOM;
    if (spanX > 0) fitZoom = Math.min(fitZoom, log2(availableWidth / (spanX * TILE_SIZE)));
    if (spanY > 0) fitZoom = Math.min(fitZoom, log2(availableHeight / (spanY * TILE_SIZE)));
    fitZoom = clamp(fitZoom, MIN_ZOOM, MAX_ZOOM);

    double worldSize = TILE_SIZE * Math.pow(2.0, fitZoom);
    double centerX = (minX + maxX) / 2.0 - ((left - right) / 2.0) / worldSize;
    double centerY = (minY + maxY) / 2.0 - ((top - bottom) / 2.0) / worldSize;

    return builder
        .center(Point.fromLngLat(longitudeOf(centerX), latitudeOf(centerY)))
        .zoom(fitZoom)
        .build();
  }

  private static double mercatorX(double longitude) {
    return (longitude + 180.0) / 360.0;
  }

  private static double mercatorY(double latitude) {
    double lat = Math.toRadians(clamp(latitude, -MAX_LATITUDE, MAX_LATITUDE));
    return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0;
  }

  private static double longitudeOf(double x) {
    return x * 360.0 - 180.0;
  }

  private static double latitudeOf(double y) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
  }

  private static double log2(double v) {
    return Math.log(v) / Math.log(2.0);
  }

  private static double clamp(double v, double lo, double hi) {
    return Math.max(lo, Math.min(hi, v));
  }
}
