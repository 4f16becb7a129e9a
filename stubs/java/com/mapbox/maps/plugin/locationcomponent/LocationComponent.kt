// Stand-in for the Mapbox Maps SDK that renders nothing: the location component plugin of MapView.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
}

/** Takes location component settings; no location is read or drawn. */
class LocationComponentPlugin {
    private val settings = LocationComponentSettings()

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = LocationComponentPlugin()
