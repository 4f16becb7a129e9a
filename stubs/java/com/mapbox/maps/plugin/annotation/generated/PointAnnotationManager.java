// Stand-in for the Mapbox Maps SDK that renders nothing: keeps point annotations and their listeners.
package com.mapbox.maps.plugin.annotation.generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the point annotations it created, in creation order, and the click listeners added to it.
 * Nothing is drawn and no click ever happens by itself: a test can read the listeners and call
 * them.
 */
public final class PointAnnotationManager {
  private final List<PointAnnotation> annotations = new ArrayList<>();
  private final List<OnPointAnnotationClickListener> clickListeners = new ArrayList<>();
  private final List<OnPointAnnotationLongClickListener> longClickListeners = new ArrayList<>();
  private long nextId;
  private int updateCount;

  private Boolean iconAllowOverlap;
  private Boolean iconIgnorePlacement;
  private Boolean textAllowOverlap;
  private Boolean textIgnorePlacement;

  public PointAnnotationManager() {}

  /** Makes an annotation from {@code options} and keeps it. The options must have a point. */
  public PointAnnotation create(PointAnnotationOptions options) {
    if (options == null || options.getPoint() == null) {
      throw new IllegalArgumentException("PointAnnotationOptions need a point (withPoint)");
    }
    PointAnnotation annotation = new PointAnnotation(nextId++, options);
    annotations.add(annotation);
    return annotation;
  }

  /** Marks {@code annotation} as changed; counted by {@link #getUpdateCount()}. */
  public void update(PointAnnotation annotation) {
    if (annotation == null) return;
    updateCount++;
  }

  /** Drops {@code annotation}; one not held here is ignored. */
  public void delete(PointAnnotation annotation) {
    annotations.remove(annotation);
  }

  public void deleteAll() {
    annotations.clear();
  }

  /** The annotations held now, oldest first (a copy). */
  public List<PointAnnotation> getAnnotations() {
    return Collections.unmodifiableList(new ArrayList<>(annotations));
  }

  /** How many times update was called. */
  public int getUpdateCount() {
    return updateCount;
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
