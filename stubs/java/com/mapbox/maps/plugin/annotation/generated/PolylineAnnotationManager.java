// Stand-in for the Mapbox Maps SDK that renders nothing: keeps polyline annotations.
package com.mapbox.maps.plugin.annotation.generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Holds the polyline annotations it created, in creation order. */
public final class PolylineAnnotationManager {
  private final List<PolylineAnnotation> annotations = new ArrayList<>();
  private long nextId;

  public PolylineAnnotationManager() {}

  /** Makes a polyline from {@code options} and keeps it. The options must have points. */
  public PolylineAnnotation create(PolylineAnnotationOptions options) {
    if (options == null || options.getPoints() == null) {
      throw new IllegalArgumentException("PolylineAnnotationOptions need points (withPoints)");
    }
    PolylineAnnotation annotation = new PolylineAnnotation(nextId++, options);
    annotations.add(annotation);
    return annotation;
  }

  public void deleteAll() {
    annotations.clear();
  }

  /** The polylines held now, oldest first (a copy). */
  public List<PolylineAnnotation> getAnnotations() {
    return Collections.unmodifiableList(new ArrayList<>(annotations));
  }
}
