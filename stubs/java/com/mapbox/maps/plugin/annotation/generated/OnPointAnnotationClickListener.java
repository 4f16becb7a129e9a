// Stand-in for the Mapbox Maps SDK that renders nothing: point-annotation click callback.
package com.mapbox.maps.plugin.annotation.generated;

public interface OnPointAnnotationClickListener {
  boolean onAnnotationClick(PointAnnotation annotation);
}
