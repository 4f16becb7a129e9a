// Stand-in for the Mapbox Maps SDK that renders nothing: builder for a point annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor;
import java.util.List;

/** Keeps the point, icon and text; the drawing-only settings are taken and dropped. */
public final class PointAnnotationOptions {
  Point point;
  String iconImage;
  String textField;

  public PointAnnotationOptions withPoint(Point point) {
    this.point = point;
    return this;
  }

  public PointAnnotationOptions withIconImage(String iconImage) {
    this.iconImage = iconImage;
    return this;
  }

  public PointAnnotationOptions withIconSize(double iconSize) {
    return this;
  }

  public PointAnnotationOptions withTextField(String textField) {
    this.textField = textField;
    return this;
  }

  public PointAnnotationOptions withTextAnchor(TextAnchor textAnchor) {
    return this;
  }

  public PointAnnotationOptions withTextOffset(List<Double> textOffset) {
    return this;
  }

  public PointAnnotationOptions withTextSize(double textSize) {
    return this;
  }
}
