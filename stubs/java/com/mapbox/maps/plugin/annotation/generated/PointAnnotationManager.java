// Stand-in for the Mapbox Maps SDK that renders nothing: keeps point annotations and their listeners.
package com.mapbox.maps.plugin.annotation.generated;

import com.mapbox.maps.plugin.annotation.AnnotationManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps its annotations, oldest first, and its click listeners; a test calls them to tap. */
public final class PointAnnotationManager implements AnnotationManager {
  private final List<PointAnnotation> annotations = new ArrayList<>();
  private final List<OnPointAnnotationClickListener> clickListeners = new ArrayList<>();
  private final List<OnPointAnnotationLongClickListener> longClickListeners = new ArrayList<>();
  /**
   * These four flags are only stored and read back; unlike the real manager, they never change how
   * markers or their labels collide or are placed.
   */
  private Boolean iconAllowOverlap;
  private Boolean iconIgnorePlacement;
  private Boolean textAllowOverlap;
  private Boolean textIgnorePlacement;

  public PointAnnotation create(PointAnnotationOptions options) {
    if (options == null || options.point == null) {
      throw new IllegalArgumentException("PointAnnotationOptions need a point (withPoint)");
    }
    PointAnnotation annotation = new PointAnnotation(options);
    annotations.add(annotation);
    return annotation;
  }

  /** Nothing to redraw: annotations change in place. */
  public void update(PointAnnotation annotation) {}

  public void delete(PointAnnotation annotation) {
    annotations.remove(annotation);
  }

  public void deleteAll() {
    annotations.clear();
  }

  public List<PointAnnotation> getAnnotations() {
    return Collections.unmodifiableList(new ArrayList<>(annotations));
  }

  public void addClickListener(OnPointAnnotationClickListener listener) {
    clickListeners.add(listener);
  }

  public void addLongClickListener(OnPointAnnotationLongClickListener listener) {
    longClickListeners.add(listener);
  }

  public List<OnPointAnnotationClickListener> getClickListeners() {
    return Collections.unmodifiableList(new ArrayList<>(clickListeners));
  }

  public List<OnPointAnnotationLongClickListener> getLongClickListeners() {
    return Collections.unmodifiableList(new ArrayList<>(longClickListeners));
  }

  public Boolean getIconAllowOverlap() {
    return iconAllowOverlap;
  }

  public void setIconAllowOverlap(Boolean value) {
    iconAllowOverlap = value;
  }

  public Boolean getIconIgnorePlacement() {
    return iconIgnorePlacement;
  }

  public void setIconIgnorePlacement(Boolean value) {
    iconIgnorePlacement = value;
  }

  public Boolean getTextAllowOverlap() {
    return textAllowOverlap;
  }

  public void setTextAllowOverlap(Boolean value) {
    textAllowOverlap = value;
  }

  public Boolean getTextIgnorePlacement() {
    return textIgnorePlacement;
  }

  public void setTextIgnorePlacement(Boolean value) {
    textIgnorePlacement = value;
  }
}
