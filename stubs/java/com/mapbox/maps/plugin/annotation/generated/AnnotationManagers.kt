// Stand-in for the Mapbox Maps SDK that renders nothing: manager factories on the annotation plugin.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationPlugin

/** Makes a new, empty point annotation manager, kept by this plugin. */
fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    newPointAnnotationManager()

/** Makes a new, empty polyline annotation manager, kept by this plugin. */
fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    newPolylineAnnotationManager()
