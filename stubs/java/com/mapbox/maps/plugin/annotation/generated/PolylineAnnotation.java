// Stand-in for the Mapbox Maps SDK that renders nothing: one polyline annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import java.util.List;

/** A line made by {@link PolylineAnnotationManager#create}. */
public final class PolylineAnnotation {
  private final long id;
  private final List<Point> points;
  private final String lineColor;
  private final Double lineWidth;
  private final LineJoin lineJoin;

  PolylineAnnotation(long id, PolylineAnnotationOptions options) {
    this.id = id;
    this.points = options.getPoints();
    this.lineColor = options.getLineColor();
    this.lineWidth = options.getLineWidth();
    this.lineJoin = options.getLineJoin();
  }

  /** Unique within its manager, in creation order from 0. */
  public long getId() {
    return id;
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

  @Override
  public String toString() {
    return "PolylineAnnotation[id=" + id + ", points=" + points + ", lineColor=" + lineColor
        + ", lineWidth=" + lineWidth + "]";
  }
}
