// Stand-in for the Mapbox Maps SDK that renders nothing: the location component plugin of MapView.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

private const val LOCATION_COMPONENT_PLUGIN_ID = "com.mapbox.maps.plugin.locationcomponent"

/** The location component settings; both start false. */
class LocationComponentSettings {
    /** Whether the user's location is shown on the map. */
    var enabled: Boolean = false

    /** Whether the location puck pulses. */
    var pulsingEnabled: Boolean = false
}

/** Keeps the location component settings of one map view. No location is read or drawn. */
class LocationComponentPlugin {
    /** The current settings; changed in place by [updateSettings]. */
    val settings: LocationComponentSettings = LocationComponentSettings()

    /** Runs [block] on the current settings. */
    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

/** The location component plugin of this map view; the same object on every read. */
val MapView.location: LocationComponentPlugin
    get() = getPlugin(LOCATION_COMPONENT_PLUGIN_ID) as? LocationComponentPlugin
        ?: LocationComponentPlugin().also { registerPlugin(LOCATION_COMPONENT_PLUGIN_ID, it) }
