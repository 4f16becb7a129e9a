// Stand-in for the Mapbox Maps SDK that renders nothing: builder for a polyline annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a new polyline annotation will hold. Unset fields stay null. */
public final class PolylineAnnotationOptions {
  private List<Point> points;
  private String lineColor;
  private Double lineWidth;
  private LineJoin lineJoin;

  public PolylineAnnotationOptions() {}

  /** The line's vertices, in order (copied). */
  public PolylineAnnotationOptions withPoints(List<Point> points) {
    this.points = points == null ? null : Collections.unmodifiableList(new ArrayList<>(points));
    return this;
  }

  /** A colour string such as "#1565C0". */
  public PolylineAnnotationOptions withLineColor(String lineColor) {
    this.lineColor = lineColor;
    return this;
  }

  public PolylineAnnotationOptions withLineWidth(double lineWidth) {
    this.lineWidth = lineWidth;
    return this;
  }

  public PolylineAnnotationOptions withLineJoin(LineJoin lineJoin) {
    this.lineJoin = lineJoin;
    return this;
  }

  public List<Point> getPoints() {
    return points;
  }

  public String getLineColor() {
    return lineColor;
  }

  public Double getLineWidth() {
    return lineWidth;
  }

  public LineJoin getLineJoin() {
    return lineJoin;
  }
}
