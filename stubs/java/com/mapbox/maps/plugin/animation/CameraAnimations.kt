// Stand-in for the Mapbox Maps SDK that renders nothing: the flyTo camera extension.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

/**
 * Moves the camera to [cameraOptions]. No animation is played: the camera is at its end as soon
 * as this returns, and the request is recorded in [MapboxMap.getFlyToCalls].
 */
fun MapboxMap.flyTo(cameraOptions: CameraOptions) {
    applyFlyTo(cameraOptions)
}
