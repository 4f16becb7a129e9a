// Stand-in for the Mapbox Maps SDK that renders nothing: the type of the annotation managers.
package com.mapbox.maps.plugin.annotation;

public interface AnnotationManager {}
