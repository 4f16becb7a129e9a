/*
 * Shows the live positions of the signed-in client's drivers on a Mapbox map, driven by two socket
 * events. Each location event stores the driver's real point. applySpiderfication then works out
 * the drawn points, spreading drivers that share a rounded coordinate, and markers keyed by driver
 * id are created or moved to match. A status event of "offline" removes that driver, and every
 * status event posts a notification. When a style loads with no live positions known, positions
 * are read from a local preferences cache and flagged offline. Drawing waits until loadMapStyle's
 * callback sets isMapReady, and each style switch builds a new annotation manager and redraws
 * every marker.
 */
package com.selreto.manager.ui.pendingorders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.selreto.manager.DriverTrackActivity
import com.selreto.manager.HelperClasses.Const
import com.selreto.manager.HelperClasses.SocketManager
import com.selreto.manager.R
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationLongClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener

import io.socket.client.Socket
import io.socket.emitter.Emitter

import java.util.Locale

import kotlin.math.cos
import kotlin.math.sin

import org.json.JSONObject

class PendingOrdersFragment : Fragment(R.layout.activity_mapbox) {

    companion object {
        /**
         * Preferences file read by loadAllOfflineCachedDrivers. Each entry's key is a driver id,
         * and its value is a JSON string with clientId, name, lat, lng, timestamp and address.
         */
        private const val LOCAL_CACHE_PREFS = "driver_offline_location_cache"

        /**
         * Listeners for this event and STATUS_EVENT are registered in onStart and removed in
         * onStop.
         */
        private const val LOCATION_EVENT = "driver_location_update"

        private const val STATUS_EVENT = "driver_status"

        private const val CHANNEL_ID =
            "driver_status_channel"
    }

    /**
     * App-wide preferences from Const. Their "id" string is the current user id that every
     * incoming event and cached entry is matched against.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private lateinit var mapView: MapView

    private lateinit var btnSatellite: ImageButton

    private lateinit var tvTotalDrivers: TextView

    /**
     * Flipped by the satellite button, and chooses which style URI loadMapStyle loads.
     */
    private var isSatellite = false

    /**
     * False while a style is loading. The drawing methods return early until the style callback
     * sets it, so events that arrive mid-load only update the data maps.
     */
    private var isMapReady = false

    /**
     * Taken from the SocketManager singleton again on every onStart.
     */
    private var mSocket: Socket? = null

    // This screen's own listeners: only they are removed from the shared socket.
    private var locationListener: Emitter.Listener? = null

    private var statusListener: Emitter.Listener? = null

    /**
     * Replaced on each style load, and every driver marker lives in it.
     */
    var pointManager: PointAnnotationManager? = null

    /**
     * Kept so the next style load can remove it before adding its own.
     */
    private var cameraChangeListener: OnCameraChangeListener? = null

    /**
     * Either "all" or a lowercase substring that driver names must contain to be drawn.
     */
    private var currentFilter = "all"

    /**
     * Markers now on the map, by driver id. Its size is the number shown in tvTotalDrivers.
     */
    private val driverMarkers = HashMap<String, PointAnnotation>()

    /**
     * Last known display name per driver id, also used as the fallback name for status
     * notifications.
     */
    private val driverNames = HashMap<String, String>()

    /**
     * Reported positions, never shifted. applySpiderfication reads these and writes only to
     * displayedDriverLocations.
     */
    private val realDriverLocations = HashMap<String, Point>()

    /**
     * Drawn positions, rebuilt by applySpiderfication. Only drivers that pass the current filter
     * are present.
     */
    private val displayedDriverLocations = HashMap<String, Point>()

    /**
     * Reverse-geocoded place name per driver, used in the marker label.
     */
    private val locationCache = HashMap<String, String>()

    /**
     * Epoch milliseconds of the last update. For cached drivers this is the saved timestamp, and
     * restoreAllDrivers turns it into "min ago" text.
     */
    private val driverLastUpdateTime = HashMap<String, Long>()

    /**
     * True for drivers loaded from the offline cache, and false once a live location event arrives
     * for them.
     */
    private val driverIsOfflineCache = HashMap<String, Boolean>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferences = Const.getSharedPreferences(requireContext())

        mapView = view.findViewById(R.id.mapView)
        btnSatellite = view.findViewById(R.id.btnSatellite)
        tvTotalDrivers = view.findViewById(R.id.tv_total_drivers)
        val etFilter = view.findViewById<EditText>(R.id.tv_place_name)

        // Uses the same rule as afterTextChanged: blank input, "all", or text containing
        // "fetching" or "location" means no filtering. For example, "Fetching location..." gives
        // "all", and " AB " gives "ab".
        val initialFilter = etFilter.text.toString().trim().lowercase()
        currentFilter =
            if (initialFilter.isEmpty() ||
                initialFilter == "all" ||
                initialFilter.contains("fetching") ||
                initialFilter.contains("location")
            ) {
                "all"
            } else {
                initialFilter
            }

        etFilter.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val inputText = s.toString().trim().lowercase()
                    currentFilter =
                        if (inputText.isEmpty() ||
                            inputText == "all" ||
                            inputText.contains("fetching") ||
                            inputText.contains("location")
                        ) {
                            "all"
                        } else {
                            inputText
                        }
                    // Redraws every marker under the new filter. It does nothing until the map is
                    // ready.
                    restoreAllDrivers()
                }
            },
        )

        // The channel must exist before showNotification posts to CHANNEL_ID.
        createNotificationChannel()

        btnSatellite.setOnClickListener {
            isSatellite = !isSatellite
            // Reloading the style rebuilds the annotation manager and all markers in the style
            // callback.
            loadMapStyle()
        }

        // Markers are first drawn when this load's callback runs.
        loadMapStyle()
    }

    override fun onStart() {
        super.onStart()

        mapView.onStart()

        mSocket = SocketManager.getInstance().socket

        // Removes listeners left from an earlier start before new ones are made, so this screen
        // keeps one pair on the shared socket.
        locationListener?.let { mSocket?.off(LOCATION_EVENT, it) }
        statusListener?.let { mSocket?.off(STATUS_EVENT, it) }

        // Read once per start. A blank id makes both listeners drop every event.
        val currentUserId = sharedPreferences.getString("id", "") ?: ""

        locationListener = Emitter.Listener { args ->
            if (activity == null || !isAdded) return@Listener

            // Socket callbacks are handled on the UI thread, because the maps, markers and views
            // are touched there.
            requireActivity().runOnUiThread {
                try {
                    val json = JSONObject(args[0].toString())
                    val clientId = json.optString("clientId") ?: ""

                    // Events for another client are ignored. The ids are compared without regard
                    // to case.
                    if (currentUserId.isBlank() || !clientId.equals(currentUserId, ignoreCase = true)) return@runOnUiThread

                    // Accepts either the camelCase or the snake_case key. If both are missing the
                    // id is empty, and the event is skipped below.
                    val driverId =
                        json.optString("driverId", null)
                            ?: json.optString("driver_id", null)
                            ?: ""
                    val driverName =
                        json.optString("driverName", null)
                            ?: json.optString("driver_name", null)
                            ?: "Driver"
                    // optDouble yields NaN for a missing or non-numeric value, which the check
                    // below rejects.
                    val lat = json.optDouble("lat")
                    val lng = json.optDouble("lng")

                    if (driverId.isNotBlank() && !lat.isNaN() && !lng.isNaN()) {
                        // A live event clears the offline flag, so the marker is tagged "• Live".
                        driverIsOfflineCache[driverId] = false
                        updateDriverLocation(driverId, lat, lng, driverName)
                    }
                } catch (e: Exception) {
                    Log.e("SOCKET", "Location Error = ${e.message}")
                }
            }
        }
        mSocket?.on(LOCATION_EVENT, locationListener)

        statusListener = Emitter.Listener { args ->
            if (activity == null || !isAdded) return@Listener

            requireActivity().runOnUiThread {
                try {
                    val json = JSONObject(args[0].toString())
                    val clientId = json.optString("clientId") ?: ""

                    if (currentUserId.isBlank() || !clientId.equals(currentUserId, ignoreCase = true)) return@runOnUiThread

                    val driverId = json.optString("driver_id")
                    val status = json.optString("event_type")
                    // Falls back to the last name seen in a location event, then to "Driver".
                    val driverName = json.optString("driverName", null) ?: driverNames[driverId] ?: "Driver"

                    // Only "offline", in any case, removes the driver. Every status still triggers
                    // a notification.
                    if (status.lowercase() == "offline") {
                        removeDriverFromMap(driverId)
                    }

                    showNotification(driverId, driverName, status)
                } catch (e: Exception) {
                    Log.e("SOCKET", "Status Error = ${e.message}")
                }
            }
        }
        mSocket?.on(STATUS_EVENT, statusListener)

        // Asks the manager to connect only when there is no socket or it is not connected.
        if (mSocket == null || !mSocket!!.connected()) {
            SocketManager.getInstance().connect()
        }

        // When the screen returns from onStop, markers are rebuilt so their "min ago" text is
        // fresh. On the first start, the style callback does this instead.
        if (isMapReady) {
            restoreAllDrivers()
            checkIfAnyDriverOnline()
        }
    }

    override fun onStop() {
        super.onStop()

        mapView.onStop()

        // Listeners come off while the screen is stopped. The per-driver maps keep their contents
        // for the next onStart.
        locationListener?.let { mSocket?.off(LOCATION_EVENT, it) }
        statusListener?.let { mSocket?.off(STATUS_EVENT, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mapView.onDestroy()
    }

    private fun loadMapStyle() {
        // Cleared first, so updates during the load change only data and draw nothing.
        isMapReady = false

        mapView.mapboxMap.loadStyleUri(
            if (isSatellite) {
                "mapbox://styles/mapbox/satellite-streets-v12"
            } else {
                "mapbox://styles/mapbox/streets-v12"
            },
            { style ->
                pointManager?.deleteAll()

                val annotationApi =
                    mapView.annotations

                // The previous style's manager leaves the plugin, so managers do not pile up.
                pointManager?.let { annotationApi.removeAnnotationManager(it) }
                pointManager =
                    annotationApi.createPointAnnotationManager()

                pointManager?.apply {
                    // Icons are always drawn, even when they overlap. Labels that collide may be
                    // hidden.
                    iconAllowOverlap = true

                    iconIgnorePlacement = true

                    textAllowOverlap = false

                    textIgnorePlacement = false
                }

                // Spreading is only meaningful with two or more drivers. The previous style load's
                // listener goes first, so one listener spreads per camera change.
                cameraChangeListener?.let {
                    mapView.mapboxMap.removeOnCameraChangeListener(it)
                }
                cameraChangeListener = OnCameraChangeListener {
                    if (isMapReady && realDriverLocations.size > 1) {
                        applySpiderfication()
                        syncAllMarkerPositionsOnMap()
                    }
                }
                mapView.mapboxMap.addOnCameraChangeListener(cameraChangeListener!!)

                // The "employee_icon" image must be in the style before any marker refers to it.
                addDriverIcon(style)

                // Click handlers are attached to the new manager, since the old one was removed.
                setupMarkerClick()

                // Set before restoreAllDrivers, which returns early while it is false.
                isMapReady = true

                // The cache is read only when no positions are known. A style switch after live
                // data has arrived keeps the live state.
                if (realDriverLocations.isEmpty()) {
                    loadAllOfflineCachedDrivers()
                }

                // Draws a marker for every known driver on the new manager.
                restoreAllDrivers()

                checkIfAnyDriverOnline()
            },
        )
    }

    /**
     * Replaces all per-driver data with this client's entries from the offline cache, each flagged
     * offline. Nothing is drawn here.
     */
    private fun loadAllOfflineCachedDrivers() {
        try {
            val prefs =
                requireContext().getSharedPreferences(
                    LOCAL_CACHE_PREFS,
                    Context.MODE_PRIVATE,
                )

            val savedMap = prefs.all
            val currentUserId = sharedPreferences.getString("id", "") ?: ""

            // Cleared first, so only cached entries remain. displayedDriverLocations is rebuilt
            // later by applySpiderfication.
            realDriverLocations.clear()
            driverNames.clear()
            driverLastUpdateTime.clear()
            locationCache.clear()
            driverIsOfflineCache.clear()

            for ((key, value) in savedMap) {
                // Non-string values and blank keys are skipped.
                if (value !is String || key.isBlank()) continue
                try {
                    val json = JSONObject(value)
                    val clientId = json.optString("clientId", "")

                    // Entries for another client are skipped. With a blank current id, every entry
                    // is accepted.
                    if (currentUserId.isNotBlank() && !clientId.equals(currentUserId, ignoreCase = true)) continue

                    val name = json.optString("name", "Driver")
                    val lat = json.optDouble("lat", Double.NaN)
                    val lng = json.optDouble("lng", Double.NaN)
                    // A missing timestamp counts as now, so the marker reads "Just now (Offline)".
                    val timestamp = json.optLong("timestamp", System.currentTimeMillis())
                    val address = json.optString("address", "Offline Location Cache")

                    // Entries without both coordinates are dropped. A malformed entry is logged,
                    // and the loop goes on to the rest.
                    if (!lat.isNaN() && !lng.isNaN()) {
                        driverNames[key] = name
                        realDriverLocations[key] = Point.fromLngLat(lng, lat)
                        driverLastUpdateTime[key] = timestamp
                        locationCache[key] = address
                        driverIsOfflineCache[key] = true
                    }
                } catch (e: Exception) {
                    Log.e("OFFLINE_CACHE", "Failed parsing item JSON structure: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e("OFFLINE_LOAD", "Error booting persistence framework layers: ${e.message}")
        }
    }

    private fun addDriverIcon(style: Style) {
        // The drawable is drawn into an 80×100 bitmap and registered under "employee_icon". If the
        // drawable is missing, no image is added.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.employee_icon) ?: return
        val bitmap = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, 80, 100)
        drawable.draw(canvas)

        style.addImage("employee_icon", bitmap)
    }

    private fun setupMarkerClick() {
        // A tap opens a geo view at the marker's drawn point, labelled with its full text.
        // Returning true consumes the click.
        pointManager?.addClickListener(
            OnPointAnnotationClickListener { marker ->
                openLocationInGoogleMaps(marker.point.latitude(), marker.point.longitude(), marker.textField)
                true
            },
        )

        pointManager?.addLongClickListener(
            OnPointAnnotationLongClickListener { marker ->
                val driverId = driverMarkers.entries.firstOrNull { it.value == marker }?.key
                // The label's first line is the driver name.
                val driverName = marker.textField?.substringBefore("\n") ?: "Driver"

                val intent =
                    Intent(requireContext(), DriverTrackActivity::class.java).apply {
                        putExtra("driverId", driverId)
                        putExtra("driverName", driverName)
                        putExtra("lat", marker.point.latitude())
                        putExtra("lng", marker.point.longitude())
                    }
                startActivity(intent)
                true
            },
        )
    }

    /**
     * Rebuilds displayedDriverLocations from the real positions of drivers that match the filter.
     * Drivers that share a rounded coordinate are offset on a circle.
     */
    private fun applySpiderfication() {
        displayedDriverLocations.clear()
        val coordinateGroups = HashMap<String, ArrayList<String>>()
        val filteredDrivers = LinkedHashMap<String, Point>()

        for ((driverId, point) in realDriverLocations) {
            val name = driverNames[driverId] ?: ""
            if (currentFilter != "all" && !name.lowercase().contains(currentFilter)) continue
            filteredDrivers[driverId] = point
        }

        // The spread shrinks as zoom grows, so spread markers stay near each other on screen. For
        // example, zoom 14 uses 0.00080 degrees.
        val zoom = mapView.mapboxMap.cameraState.zoom
        val spreadRadius =
            when {
                zoom >= 17.0 -> 0.00015
                zoom >= 15.0 -> 0.00035
                zoom >= 13.0 -> 0.00080
                zoom >= 11.0 -> 0.00200
                else -> 0.00500
            }

        for ((driverId, point) in filteredDrivers) {
            // Rounds to 4 decimals. For example, latitudes 12.34561 and 12.34564 both give
            // "12.3456", so drivers that close are grouped.
            val coordinateKey =
                String.format(Locale.US, "%.4f", point.latitude()) + "," +
                    String.format(Locale.US, "%.4f", point.longitude())
            if (!coordinateGroups.containsKey(coordinateKey)) {
                coordinateGroups[coordinateKey] = ArrayList()
            }
            coordinateGroups[coordinateKey]?.add(driverId)
        }

        // Drivers sharing the same rounded coordinate are spread on a circle around it
        for (groupIds in coordinateGroups.values) {
            val groupSize = groupIds.size
            if (groupSize == 1) {
                val singleId = groupIds[0]
                // A lone driver is drawn at its real position.
                displayedDriverLocations[singleId] = realDriverLocations[singleId]!!
            } else {
                for (i in 0 until groupSize) {
                    val driverId = groupIds[i]
                    val baseCoordinate = realDriverLocations[driverId]!!
                    // Each member of a group is placed on a circle of radius spreadRadius
                    // degrees around its own real position, at evenly spaced angles. For example,
                    // three drivers at zoom 15 get angles 0°, 120° and 240°. The first moves
                    // +0.00035 in longitude, and the second moves about +0.000303 in latitude and
                    // −0.000175 in longitude.
                    val angle = (2.0 * Math.PI * i.toDouble() / groupSize.toDouble())
                    val newLat = baseCoordinate.latitude() + spreadRadius * sin(angle)
                    val newLng = baseCoordinate.longitude() + spreadRadius * cos(angle)
                    displayedDriverLocations[driverId] = Point.fromLngLat(newLng, newLat)
                }
            }
        }
    }

    private fun updateDriverLocation(
        driverId: String,
        lat: Double,
        lng: Double,
        driverName: String,
    ) {
        // Data is stored before the ready check, so drivers that arrive during a style load appear
        // when restoreAllDrivers runs.
        val newPoint = Point.fromLngLat(lng, lat)
        driverNames[driverId] = driverName
        realDriverLocations[driverId] = newPoint
        driverLastUpdateTime[driverId] = System.currentTimeMillis()

        // Recomputes drawn positions for all drivers, since this driver may have joined or left a
        // group.
        applySpiderfication()

        if (!isMapReady || pointManager == null) return

        val placeName = locationCache[driverId]
        val pointToDraw = displayedDriverLocations[driverId] ?: newPoint
        val isDriverOffline = driverIsOfflineCache[driverId] ?: false
        val statusTag = if (isDriverOffline) "• Offline Cache" else "• Live"
        val isMatchesFilter = if (currentFilter == "all") true else driverName.lowercase().contains(currentFilter)

        // A driver that does not match the filter loses its marker but keeps its data, so a later
        // filter change can redraw it.
        if (!isMatchesFilter) {
            if (driverMarkers.containsKey(driverId)) {
                driverMarkers[driverId]?.let {
                    pointManager?.delete(it)
                }
                driverMarkers.remove(driverId)
            }
        } else {
            if (driverMarkers.containsKey(driverId)) {
                animateMarker(driverId, pointToDraw)

                driverMarkers[driverId]?.apply {
                    point = pointToDraw
                    // This label has two lines, name then place with tag. restoreAllDrivers adds a
                    // third line with the elapsed time.
                    textField = "$driverName\n${placeName ?: "Loading..."} $statusTag"
                    pointManager?.update(this)
                }
            } else {
                val newMarker =
                    pointManager?.create(
                        PointAnnotationOptions()
                            .withPoint(pointToDraw)
                            .withIconImage("employee_icon")
                            .withTextField("$driverName\n${placeName ?: "Loading..."} $statusTag")
                            .withTextAnchor(TextAnchor.BOTTOM)
                            .withTextOffset(listOf(0.0, -1.2))
                            .withTextSize(12.0),
                    )

                if (newMarker != null) {
                    driverMarkers[driverId] = newMarker
                }
            }
        }

        // Other markers may need to move, because group membership can change with this update.
        syncAllMarkerPositionsOnMap()
        updateOnlineDriversCounter()
        // The camera refits to all drawn drivers after every accepted location.
        adjustCameraToAllDrivers()

        // Looks up a place when none is cached, and every time for a driver flagged offline.
        if (isMatchesFilter && (placeName == null || isDriverOffline)) {
            // Geocoder.getFromLocation blocks, so it runs off the main thread. The address is
            // cached on the UI thread, and the marker text is rewritten there only while the
            // fragment is still added.
            Thread {
                val address = getAddressFromLatLng(lat, lng)
                activity?.runOnUiThread {
                    // The address is cached even if the fragment is no longer added, so a later
                    // redraw can use it.
                    locationCache[driverId] = address
                    if (!isAdded) return@runOnUiThread
                    driverMarkers[driverId]?.apply {
                        val isOffline = driverIsOfflineCache[driverId] ?: false
                        textField =
                            "$driverName\n$address ${if (isOffline) "• Offline Cache" else "• Live"}"
                        pointManager?.update(this)
                    }
                }
            }.start()
        }
    }

    /**
     * Moves each marker whose point differs from its drawn position. Markers with no drawn
     * position are left where they are.
     */
    private fun syncAllMarkerPositionsOnMap() {
        if (!isMapReady || pointManager == null) return

        for ((driverId, marker) in driverMarkers) {
            val targetPoint = displayedDriverLocations[driverId]
            if (targetPoint != null && marker.point != targetPoint) {
                marker.point = targetPoint
                pointManager?.update(marker)
            }
        }
    }

    /**
     * Name, update time and place name are kept, so a later location event for this driver reuses
     * them.
     */
    private fun removeDriverFromMap(driverId: String) {
        driverMarkers[driverId]?.let {
            pointManager?.delete(it)
        }
        driverMarkers.remove(driverId)
        realDriverLocations.remove(driverId)
        displayedDriverLocations.remove(driverId)
        driverIsOfflineCache.remove(driverId)

        applySpiderfication()
        syncAllMarkerPositionsOnMap()
        updateOnlineDriversCounter()
        // Shows the "No driver online" toast once the last marker is gone.
        checkIfAnyDriverOnline()
    }

    private fun updateOnlineDriversCounter() {
        // Counts drawn markers, so cached offline drivers are included and filtered-out drivers
        // are not.
        tvTotalDrivers.text = driverMarkers.size.toString()
    }

    /**
     * Deletes every marker and creates them again from displayedDriverLocations under the current
     * filter.
     */
    private fun restoreAllDrivers() {
        if (!isMapReady || pointManager == null) return

        try {
            // A failed delete is only logged, and the rebuild continues.
            pointManager?.deleteAll()
        } catch (e: Exception) {
            Log.e("MAPBOX", "Reset Error: ${e.message}")
        }

        driverMarkers.clear()
        applySpiderfication()

        for ((driverId, displayedPoint) in displayedDriverLocations) {
            val driverName = driverNames[driverId] ?: "Driver"
            if (currentFilter != "all" && !driverName.lowercase().contains(currentFilter)) continue

            val cachedAddress = locationCache[driverId] ?: "Loading..."
            val updateTime = driverLastUpdateTime[driverId] ?: 0L
            // Whole minutes since the last update, by integer division. For example, 125 s gives
            // 2.
            val minutes = ((System.currentTimeMillis() - updateTime) / DateUtils.MINUTE_IN_MILLIS).toInt()
            val isOffline = driverIsOfflineCache[driverId] ?: false

            // Offline text switches to whole hours at 60 minutes, so 135 minutes reads "2 hour ago
            // (Offline)". Live text stays in minutes, so 90 minutes reads "90 min ago • Live".
            val statusText =
                if (isOffline) {
                    when {
                        minutes <= 0 -> "Just now (Offline)"
                        minutes < 60 -> "$minutes min ago (Offline)"
                        else -> "${minutes / 60} hour ago (Offline)"
                    }
                } else {
                    when {
                        minutes <= 0 -> "Just now • Live"
                        else -> "$minutes min ago • Live"
                    }
                }

            val marker =
                pointManager?.create(
                    PointAnnotationOptions()
                        .withPoint(displayedPoint)
                        .withIconImage("employee_icon")
                        .withTextField("$driverName\n$cachedAddress\n$statusText")
                        .withTextAnchor(TextAnchor.BOTTOM)
                        .withTextOffset(listOf(0.0, -1.2))
                        .withTextSize(12.0),
                )
            if (marker != null) {
                driverMarkers[driverId] = marker
            }
        }

        updateOnlineDriversCounter()
        adjustCameraToAllDrivers()
    }

    /**
     * Flies to the centre of the drawn points' bounding box. Zoom comes from the larger of the two
     * spans: a span of 0.03 gives 13, and a single driver, with span 0, gives 16.
     */
    private fun adjustCameraToAllDrivers() {
        if (realDriverLocations.isEmpty()) return

        val points = displayedDriverLocations.values
        // Empty when the filter hides every driver, so the camera stays where it is.
        if (points.isEmpty()) return

        var minLat = Double.MAX_VALUE
        var maxLat = -Double.MAX_VALUE
        var minLng = Double.MAX_VALUE
        var maxLng = -Double.MAX_VALUE

        for (point in points) {
            val lat = point.latitude()
            val lng = point.longitude()
            minLat = minOf(minLat, lat)
            maxLat = maxOf(maxLat, lat)
            minLng = minOf(minLng, lng)
            maxLng = maxOf(maxLng, lng)
        }

        val centerLat = (minLat + maxLat) / 2
        val centerLng = (minLng + maxLng) / 2

        val latDiff = maxLat - minLat
        val lngDiff = maxLng - minLng
        val maxDiff = maxOf(latDiff, lngDiff)

        val zoom =
            when {
                maxDiff < 0.002 -> 16.0
                maxDiff < 0.010 -> 15.0
                maxDiff < 0.050 -> 13.0
                maxDiff < 0.100 -> 11.0
                else -> 8.0
            }

        mapView.mapboxMap.flyTo(
            CameraOptions.Builder()
                .center(Point.fromLngLat(centerLng, centerLat))
                .zoom(zoom)
                .build(),
        )
    }

    /**
     * Slides the marker linearly from its current point to newPoint over 1000 ms, one step about
     * every 16 ms on the main looper. For example, at 500 ms it sits halfway.
     */
    private fun animateMarker(
        driverId: String,
        newPoint: Point,
    ) {
        val marker = driverMarkers[driverId] ?: return
        val oldPoint = marker.point
        val handler = Handler(Looper.getMainLooper())
        val start = System.currentTimeMillis()

        handler.post(
            object : Runnable {
                override fun run() {
                    // t is capped at 1, and at that value no further frame is posted.
                    val t = minOf(1.0f, (System.currentTimeMillis() - start) / 1000.0f)
                    val lat = oldPoint.latitude() + (newPoint.latitude() - oldPoint.latitude()) * t
                    val lng = oldPoint.longitude() + (newPoint.longitude() - oldPoint.longitude()) * t
                    marker.point = Point.fromLngLat(lng, lat)
                    pointManager?.update(marker)
                    if (t < 1.0f) handler.postDelayed(this, 16)
                }
            },
        )
    }

    /**
     * Blocks while the Geocoder looks up the first result. It returns that result's locality, else
     * subAdminArea, else adminArea. With no result or any exception, it returns "Unknown".
     */
    private fun getAddressFromLatLng(
        lat: Double,
        lng: Double,
    ): String {
        return try {
            val geocoder = Geocoder(requireContext(), Locale.getDefault())
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                address.locality ?: address.subAdminArea ?: address.adminArea ?: "Unknown"
            } else {
                "Unknown"
            }
        } catch (_: Exception) {
            "Unknown"
        }
    }

    private fun showNotification(
        driverId: String,
        name: String,
        event: String,
    ) {
        // Any event other than "online", in any case, is shown as Offline.
        val status = if (event.equals("online", true)) "🟢 Online" else "🔴 Offline"

        val intent =
            Intent(requireContext(), DriverTrackActivity::class.java).apply {
                putExtra("driverId", driverId)
                putExtra("driverName", name)
            }

        // The request code and the notification id are both the driver id's hash, so each driver
        // has one notification that later events replace. FLAG_UPDATE_CURRENT refreshes its
        // extras.
        val pendingIntent =
            PendingIntent.getActivity(
                requireContext(),
                driverId.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val notification =
            NotificationCompat.Builder(requireContext(), CHANNEL_ID)
                .setContentTitle(name)
                .setContentText(status)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

        val manager =
            requireContext().getSystemService(
                Context.NOTIFICATION_SERVICE,
            ) as NotificationManager

        manager.notify(driverId.hashCode(), notification)
    }

    /**
     * Runs on every view creation. Creating a channel whose id already exists does not add a
     * second one.
     */
    private fun createNotificationChannel() {
        val channel =
            NotificationChannel(
                CHANNEL_ID,
                "Driver Status",
                NotificationManager.IMPORTANCE_HIGH,
            )

        val manager =
            requireContext().getSystemService(
                Context.NOTIFICATION_SERVICE,
            ) as NotificationManager

        manager.createNotificationChannel(channel)
    }

    private fun openLocationInGoogleMaps(
        lat: Double,
        lng: Double,
        label: String?,
    ) {
        // A geo URI centred on the point, with a query that pins the same point and shows the
        // label in parentheses. Any app that handles ACTION_VIEW for geo URIs can open it.
        val uri =
            Uri.parse(
                "geo:$lat,$lng?q=$lat,$lng(${label ?: "Driver"})",
            )

        val intent = Intent(Intent.ACTION_VIEW, uri)

        startActivity(intent)
    }

    private fun checkIfAnyDriverOnline() {
        // Also shows when markers exist in the data but the filter hides all of them.
        if (driverMarkers.isEmpty()) {
            Toast.makeText(
                requireContext(),
                "No driver online",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
