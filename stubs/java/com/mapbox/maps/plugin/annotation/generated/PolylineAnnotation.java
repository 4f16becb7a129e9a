// Stand-in for the Mapbox Maps SDK that renders nothing: one polyline annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import java.util.List;

public final class PolylineAnnotation {
  private final List<Point> points;

  PolylineAnnotation(PolylineAnnotationOptions options) {
    this.points = options.points;
  }

  public List<Point> getPoints() {
    return points;
  }
}
