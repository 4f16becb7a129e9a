// Stand-in for the Mapbox Maps SDK that renders nothing: one point annotation (marker).
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor;
import java.util.List;

/**
 * A marker made by {@link PointAnnotationManager#create}. Its point and text can be changed in
 * place; {@link PointAnnotationManager#update} is the call that would redraw it.
 */
public final class PointAnnotation {
  private final long id;
  private Point point;
  private String iconImage;
  private Double iconSize;
  private String textField;
  private TextAnchor textAnchor;
  private List<Double> textOffset;
  private Double textSize;

  PointAnnotation(long id, PointAnnotationOptions options) {
    this.id = id;
    this.point = options.getPoint();
    this.iconImage = options.getIconImage();
    this.iconSize = options.getIconSize();
    this.textField = options.getTextField();
    this.textAnchor = options.getTextAnchor();
    this.textOffset = options.getTextOffset();
    this.textSize = options.getTextSize();
  }

  /** Unique within its manager, in creation order from 0. */
  public long getId() {
    return id;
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

  public Double getIconSize() {
    return iconSize;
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

  @Override
  public String toString() {
    return "PointAnnotation[id=" + id + ", point=" + point + ", iconImage=" + iconImage
        + ", textField=" + textField + "]";
  }
}
