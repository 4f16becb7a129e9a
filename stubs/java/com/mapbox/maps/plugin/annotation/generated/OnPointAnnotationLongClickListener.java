// Stand-in for the Mapbox Maps SDK that renders nothing: point-annotation long-click callback.
package com.mapbox.maps.plugin.annotation.generated;

public interface OnPointAnnotationLongClickListener {
  boolean onAnnotationLongClick(PointAnnotation annotation);
}
