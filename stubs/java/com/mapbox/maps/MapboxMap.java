// Stand-in for the Mapbox Maps SDK that renders nothing: keeps the style, camera and camera listeners.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import com.mapbox.geojson.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The map controller of a {@link MapView}. Nothing is drawn: it only remembers the style that was
 * loaded, the camera and the listeners, and exposes them through getters.
 *
 * <p>Style loads finish asynchronously, as with a real map: the style-loaded callback is posted to
 * the main looper and runs on a later turn of it, never inside the loadStyle call. A load that is
 * superseded by a newer load, or that is still pending when the map view is destroyed, never calls
 * back.
 */
public final class MapboxMap {
  /** Size assumed for the viewport when the map view has not been laid out yet. */
  static final int FALLBACK_VIEWPORT_PX = 512;
  /** Zoom levels are based on 512-pixel tiles. */
  static final double TILE_SIZE = 512.0;
  static final double MIN_ZOOM = 0.0;
  static final double MAX_ZOOM = 22.0;
  private static final double MAX_LATITUDE = 85.051128779806604;

  private final MapView mapView;
  private Handler mainHandler;

  private Style style;
  private String pendingStyleUri;
  private int styleGeneration;
  private int styleLoadRequests;

  private Point center = Point.fromLngLat(0.0, 0.0);
  private double zoom = 0.0;
  private double bearing = 0.0;
  private double pitch = 0.0;
  private EdgeInsets padding = new EdgeInsets(0.0, 0.0, 0.0, 0.0);

  private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
  private final List<CameraOptions> flyToCalls = new ArrayList<>();

  MapboxMap(MapView mapView) {
    this.mapView = mapView;
  }

  // ---- style ----

  /** Same as {@link #loadStyle(String, Style.OnStyleLoaded)}. */
  public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
    loadStyle(styleUri, onStyleLoaded);
  }

  /**
   * Starts loading the style at {@code styleUri}. Until it has loaded, {@link #getStyle()} is null.
   * Then a new {@link Style} for that URI becomes current and {@code onStyleLoaded} is called with
   * it, on the main looper.
   */
  public void loadStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
    final int generation = ++styleGeneration;
    styleLoadRequests++;
    style = null;
    pendingStyleUri = styleUri;
    if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
    mainHandler.post(
        () -> {
          if (generation != styleGeneration || mapView.isDestroyed()) return;
          Style loaded = new Style(styleUri);
          style = loaded;
          pendingStyleUri = null;
          if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(loaded);
        });
  }

  /** The loaded style, or null while none has loaded yet or a newer load is pending. */
  public Style getStyle() {
    return style;
  }

  /** The URI of the style load still pending, or null when none is. */
  public String getPendingStyleUri() {
    return pendingStyleUri;
  }

  /** How many times loadStyle or loadStyleUri was called. */
  public int getStyleLoadRequests() {
    return styleLoadRequests;
  }

  // ---- camera ----

  /**
   * Moves the camera at once. Null fields of {@code cameraOptions} keep their current values. The
   * camera-change listeners are called if the camera changed.
   */
  public void setCamera(CameraOptions cameraOptions) {
    if (cameraOptions == null) return;
    Point newCenter = cameraOptions.getCenter() != null ? cameraOptions.getCenter() : center;
    double newZoom =
        cameraOptions.getZoom() != null ? clamp(cameraOptions.getZoom(), MIN_ZOOM, MAX_ZOOM) : zoom;
    double newBearing = cameraOptions.getBearing() != null ? cameraOptions.getBearing() : bearing;
    double newPitch = cameraOptions.getPitch() != null ? cameraOptions.getPitch() : pitch;
    EdgeInsets newPadding = cameraOptions.getPadding() != null ? cameraOptions.getPadding() : padding;
    boolean changed =
        !Objects.equals(newCenter, center)
            || Double.compare(newZoom, zoom) != 0
            || Double.compare(newBearing, bearing) != 0
            || Double.compare(newPitch, pitch) != 0
            || !Objects.equals(newPadding, padding);
    center = newCenter;
    zoom = newZoom;
    bearing = newBearing;
    pitch = newPitch;
    padding = newPadding;
    if (changed) {
      for (OnCameraChangeListener l : new ArrayList<>(cameraChangeListeners)) l.onCameraChanged();
    }
  }

  /** The current camera. */
  public CameraState getCameraState() {
    return new CameraState(center, zoom, bearing, pitch, padding);
  }

  /**
   * Called by the flyTo extension: records the request, then moves the camera straight to its end
   * (the animation is not played).
   */
  public void applyFlyTo(CameraOptions cameraOptions) {
    if (cameraOptions == null) return;
    flyToCalls.add(cameraOptions);
    setCamera(cameraOptions);
  }

  /** Every camera passed to flyTo on this map, oldest first. */
  public List<CameraOptions> getFlyToCalls() {
    return Collections.unmodifiableList(new ArrayList<>(flyToCalls));
  }

  public void addOnCameraChangeListener(OnCameraChangeListener listener) {
    cameraChangeListeners.add(listener);
  }

  /** The camera-change listeners added so far, in the order added. */
  public List<OnCameraChangeListener> getCameraChangeListeners() {
    return Collections.unmodifiableList(new ArrayList<>(cameraChangeListeners));
  }

  /**
   * A camera that shows every coordinate inside the viewport less {@code padding}: centre on the
   * middle of their Web Mercator bounding box, and the largest zoom (at most 22) at which that box
   * fits. The viewport is the map view's size in pixels, or 512 x 512 before it has been laid out.
   * Non-null {@code bearing} and {@code pitch} are copied into the result, which is computed as if
   * both were 0. An empty list gives options that change nothing.
   */
  public CameraOptions cameraForCoordinates(
      List<Point> coordinates, EdgeInsets padding, Double bearing, Double pitch) {
    CameraOptions.Builder builder = new CameraOptions.Builder();
    if (bearing != null) builder.bearing(bearing);
    if (pitch != null) builder.pitch(pitch);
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

    double top = padding != null ? padding.getTop() : 0.0;
    double left = padding != null ? padding.getLeft() : 0.0;
    double bottom = padding != null ? padding.getBottom() : 0.0;
    double right = padding != null ? padding.getRight() : 0.0;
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

    // The box's centre goes to the centre of the padded area; move the camera centre by the
    // padding's imbalance so that it does.
    double worldSize = TILE_SIZE * Math.pow(2.0, fitZoom);
    double centerX = (minX + maxX) / 2.0 - ((left - right) / 2.0) / worldSize;
    double centerY = (minY + maxY) / 2.0 - ((top - bottom) / 2.0) / worldSize;

    return builder
        .center(Point.fromLngLat(longitudeOf(centerX), latitudeOf(centerY)))
        .zoom(fitZoom)
        .build();
  }

  // ---- Web Mercator, in units of one world width (0..1) ----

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
