// Stand-in for the Mapbox Maps SDK that renders nothing: manager factories on the annotation plugin.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.maps.plugin.annotation.AnnotationPlugin

fun AnnotationPlugin.createPointAnnotationManager(): PointAnnotationManager =
    newPointAnnotationManager()

fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager =
    newPolylineAnnotationManager()
