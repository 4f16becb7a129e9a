// Stand-in for the Mapbox Maps SDK that renders nothing: a snapshot of the current camera.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/** The camera as it is at the moment {@link MapboxMap#getCameraState()} was called. */
public final class CameraState {
  private final Point center;
  private final double zoom;
  private final double bearing;
  private final double pitch;
  private final EdgeInsets padding;

  CameraState(Point center, double zoom, double bearing, double pitch, EdgeInsets padding) {
    this.center = center;
    this.zoom = zoom;
    this.bearing = bearing;
    this.pitch = pitch;
    this.padding = padding;
  }

  public Point getCenter() {
    return center;
  }

  public double getZoom() {
    return zoom;
  }

  public double getBearing() {
    return bearing;
  }

  public double getPitch() {
    return pitch;
  }

  public EdgeInsets getPadding() {
    return padding;
  }

  @Override
  public String toString() {
    return "CameraState[center=" + center + ", zoom=" + zoom + ", bearing=" + bearing
        + ", pitch=" + pitch + ", padding=" + padding + "]";
  }
}
