// Stand-in for the Mapbox Maps SDK that renders nothing: builder for a point annotation.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a new point annotation will hold. Unset fields stay null. */
public final class PointAnnotationOptions {
  private Point point;
  private String iconImage;
  private Double iconSize;
  private String textField;
  private TextAnchor textAnchor;
  private List<Double> textOffset;
  private Double textSize;

  public PointAnnotationOptions() {}

  public PointAnnotationOptions withPoint(Point point) {
    this.point = point;
    return this;
  }

  /** The id of an image added to the style, e.g. with Style.addImage. */
  public PointAnnotationOptions withIconImage(String iconImage) {
    this.iconImage = iconImage;
    return this;
  }

  public PointAnnotationOptions withIconSize(double iconSize) {
    this.iconSize = iconSize;
    return this;
  }

  public PointAnnotationOptions withTextField(String textField) {
    this.textField = textField;
    return this;
  }

  public PointAnnotationOptions withTextAnchor(TextAnchor textAnchor) {
    this.textAnchor = textAnchor;
    return this;
  }

  /** Label offset in ems, as [x, y]. */
  public PointAnnotationOptions withTextOffset(List<Double> textOffset) {
    this.textOffset = textOffset == null ? null : Collections.unmodifiableList(new ArrayList<>(textOffset));
    return this;
  }

  public PointAnnotationOptions withTextSize(double textSize) {
    this.textSize = textSize;
    return this;
  }

  public Point getPoint() {
    return point;
  }

  public String getIconImage() {
    return iconImage;
  }

  public Double getIconSize() {
    return iconSize;
  }

  public String getTextField() {
    return textField;
  }

  public TextAnchor getTextAnchor() {
    return textAnchor;
  }

  public List<Double> getTextOffset() {
    return textOffset;
  }

  public Double getTextSize() {
    return textSize;
  }
}
