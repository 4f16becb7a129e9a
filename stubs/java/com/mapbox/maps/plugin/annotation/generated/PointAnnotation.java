// Stand-in for the Mapbox Maps SDK that renders nothing: one point annotation (marker).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;

/** A marker made by {@link PointAnnotationManager#create}; its point and text change in place. */
public final class PointAnnotation {
  private Point point;
  private final String iconImage;
  private String textField;

  PointAnnotation(PointAnnotationOptions options) {
    this.point = options.point;
    this.iconImage = options.iconImage;
    this.textField = options.textField;
  }

  public Point getPoint() {
    return point;
  }

  public void setPoint(Point point) {
    if (point == null) throw new IllegalArgumentException("point must not be null");
    this.point = point;
  }

  public String getTextField() {
    return textField;
  }

  public void setTextField(String textField) {
    this.textField = textField;
  }

  public String getIconImage() {
    return iconImage;
  }
}
