// Stand-in for the Mapbox Maps SDK that renders nothing: a partial camera description.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * A camera change request. Every field is optional: a null field leaves that part of the camera
 * as it is when the options are applied with {@link MapboxMap#setCamera(CameraOptions)}.
 */
public final class CameraOptions {
  private final Point center;
  private final Double zoom;
  private final Double bearing;
  private final Double pitch;
  private final EdgeInsets padding;

  private CameraOptions(Builder b) {
    this.center = b.center;
    this.zoom = b.zoom;
    this.bearing = b.bearing;
    this.pitch = b.pitch;
    this.padding = b.padding;
  }

  public Point getCenter() {
    return center;
  }

  public Double getZoom() {
    return zoom;
  }

  public Double getBearing() {
    return bearing;
  }

  public Double getPitch() {
    return pitch;
  }

  public EdgeInsets getPadding() {
    return padding;
  }

  @Override
  public String toString() {
    return "CameraOptions[center=" + center + ", zoom=" + zoom + ", bearing=" + bearing
        + ", pitch=" + pitch + ", padding=" + padding + "]";
  }

  public static final class Builder {
    private Point center;
    private Double zoom;
    private Double bearing;
    private Double pitch;
    private EdgeInsets padding;

    public Builder() {}

    public Builder center(Point center) {
      this.center = center;
      return this;
    }

    public Builder zoom(Double zoom) {
      this.zoom = zoom;
      return this;
    }

    public Builder bearing(Double bearing) {
      this.bearing = bearing;
      return this;
    }

    public Builder pitch(Double pitch) {
      this.pitch = pitch;
      return this;
    }

    public Builder padding(EdgeInsets padding) {
      this.padding = padding;
      return this;
    }

    public CameraOptions build() {
      return new CameraOptions(this);
    }
  }
}
