// Stand-in for the Mapbox Maps SDK that renders nothing: keeps polyline annotations.
package com.mapbox.maps.plugin.annotation.generated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps its polylines, oldest first. */
public final class PolylineAnnotationManager {
  private final List<PolylineAnnotation> annotations = new ArrayList<>();

  public PolylineAnnotation create(PolylineAnnotationOptions options) {
    if (options == null || options.points == null) {
      throw new IllegalArgumentException("PolylineAnnotationOptions need points (withPoints)");
    }
    PolylineAnnotation annotation = new PolylineAnnotation(options);
    annotations.add(annotation);
    return annotation;
  }

  public void deleteAll() {
    annotations.clear();
  }

  public List<PolylineAnnotation> getAnnotations() {
    return Collections.unmodifiableList(new ArrayList<>(annotations));
  }
}
