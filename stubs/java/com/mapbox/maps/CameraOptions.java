// Stand-in for the Mapbox Maps SDK that renders nothing: a partial camera description.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/** A camera change; a null field leaves that part of the camera as it is. */
public final class CameraOptions {
  final Point center;
  final Double zoom;

  private CameraOptions(Builder b) {
    this.center = b.center;
    this.zoom = b.zoom;
  }

  public static final class Builder {
    private Point center;
    private Double zoom;

    public Builder center(Point center) {
      this.center = center;
      return this;
    }

    public Builder zoom(Double zoom) {
      this.zoom = zoom;
      return this;
    }

    public CameraOptions build() {
      return new CameraOptions(this);
    }
  }
}
