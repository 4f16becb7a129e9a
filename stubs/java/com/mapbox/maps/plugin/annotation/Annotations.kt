// Stand-in for the Mapbox Maps SDK that renders nothing: the `annotations` extension of MapView.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
