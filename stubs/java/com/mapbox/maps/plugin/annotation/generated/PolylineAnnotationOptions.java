// Stand-in for the Mapbox Maps SDK that renders nothing: builder for a polyline annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps a copy of the points; the drawing-only settings are taken and dropped. */
public final class PolylineAnnotationOptions {
  List<Point> points;

  public PolylineAnnotationOptions withPoints(List<Point> points) {
    this.points = points == null ? null : Collections.unmodifiableList(new ArrayList<>(points));
    return this;
  }

  public PolylineAnnotationOptions withLineColor(String lineColor) {
    return this;
  }

  public PolylineAnnotationOptions withLineWidth(double lineWidth) {
    return this;
  }

  public PolylineAnnotationOptions withLineJoin(LineJoin lineJoin) {
    return this;
  }
}
