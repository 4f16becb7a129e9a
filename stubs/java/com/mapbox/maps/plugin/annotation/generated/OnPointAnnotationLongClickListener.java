// Stand-in for the Mapbox Maps SDK that renders nothing: point-annotation long-click callback.
package com.mapbox.maps.plugin.annotation.generated;

public interface OnPointAnnotationLongClickListener {
  /** Returns true when the long click was consumed. */
  boolean onAnnotationLongClick(PointAnnotation annotation);
}
