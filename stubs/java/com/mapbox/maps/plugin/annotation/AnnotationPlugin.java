// Stand-in for the Mapbox Maps SDK that renders nothing: owns the annotation managers of one map view.
package com.mapbox.maps.plugin.annotation;

import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The annotation plugin of one {@code MapView}. Managers are made through the Kotlin extensions
 * {@code createPointAnnotationManager()} and {@code createPolylineAnnotationManager()}; each call
 * adds a new manager, and managers are never dropped.
 */
public final class AnnotationPlugin {
  private final List<Object> managers = new ArrayList<>();

  public AnnotationPlugin() {}

  /** Makes and keeps a new, empty point annotation manager. */
  public PointAnnotationManager newPointAnnotationManager() {
    PointAnnotationManager manager = new PointAnnotationManager();
    managers.add(manager);
    return manager;
  }

  /** Makes and keeps a new, empty polyline annotation manager. */
  public PolylineAnnotationManager newPolylineAnnotationManager() {
    PolylineAnnotationManager manager = new PolylineAnnotationManager();
    managers.add(manager);
    return manager;
  }

  /** Every manager made so far, of either kind, oldest first. */
  public List<Object> getAnnotationManagers() {
    return Collections.unmodifiableList(new ArrayList<>(managers));
  }

  /** The point annotation managers made so far, oldest first. */
  public List<PointAnnotationManager> getPointAnnotationManagers() {
    List<PointAnnotationManager> out = new ArrayList<>();
    for (Object m : managers) if (m instanceof PointAnnotationManager) out.add((PointAnnotationManager) m);
    return Collections.unmodifiableList(out);
  }

  /** The polyline annotation managers made so far, oldest first. */
  public List<PolylineAnnotationManager> getPolylineAnnotationManagers() {
    List<PolylineAnnotationManager> out = new ArrayList<>();
    for (Object m : managers) if (m instanceof PolylineAnnotationManager) out.add((PolylineAnnotationManager) m);
    return Collections.unmodifiableList(out);
  }
}
