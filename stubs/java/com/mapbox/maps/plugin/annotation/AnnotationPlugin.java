// Stand-in for the Mapbox Maps SDK that renders nothing: owns the annotation managers of one map view.
package com.mapbox.maps.plugin.annotation;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps every manager made through the create...AnnotationManager() extensions, oldest first, until
 * it is removed.
 */
public final class AnnotationPlugin {
  private final List<PointAnnotationManager> pointManagers = new ArrayList<>();
  private final List<PolylineAnnotationManager> polylineManagers = new ArrayList<>();

  public PointAnnotationManager newPointAnnotationManager() {
    PointAnnotationManager manager = new PointAnnotationManager();
    pointManagers.add(manager);
    return manager;
  }

  public PolylineAnnotationManager newPolylineAnnotationManager() {
    PolylineAnnotationManager manager = new PolylineAnnotationManager();
    polylineManagers.add(manager);
    return manager;
  }

  /** The real plugin also drops the manager's layer and source from the style. */
  public void removeAnnotationManager(AnnotationManager annotationManager) {
    pointManagers.remove(annotationManager);
  }

  public List<PointAnnotationManager> getPointAnnotationManagers() {
    return Collections.unmodifiableList(new ArrayList<>(pointManagers));
  }

  public List<PolylineAnnotationManager> getPolylineAnnotationManagers() {
    return Collections.unmodifiableList(new ArrayList<>(polylineManagers));
  }
}
