/*
 * Shows a satellite map that tracks one driver live against the user's own position. onCreate
 * wires the views, asks for fine location permission and opens a Socket.IO connection without
 * waiting for that answer. Once permission is granted the map style loads, the icons and
 * annotation managers are created, and the home marker is placed from a single location fix. Each
 * driver_location_update whose driver_id matches the stored passcode moves the driver marker and
 * recenters the camera; once the home point is known it also redraws a straight line and refreshes
 * the distance and minutes labels.
 */
package com.selreto.manager

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri

import com.selreto.manager.HelperClasses.Const
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location

import io.socket.client.IO
import io.socket.client.Socket

import org.json.JSONObject

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MapboxActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mapView: MapView
    private lateinit var tvTime: TextView
    private lateinit var tvDistance: TextView
    private lateinit var tvPlaceName: TextView
    /**
     * Stay 0.0 until fetchUserLocation gets a fix with both coordinates nonzero; openGoogleMap
     * reads them as they are.
     */
    private var currentLat: Double = 0.0
    private var currentLng: Double = 0.0
    private lateinit var ivBack: ImageView
    private lateinit var ivLogout: ImageView

    /**
     * Each marker is created once and then reused; userAnnotation is never moved after creation.
     */
    private var userAnnotation: PointAnnotation? = null
    private var driverAnnotation: PointAnnotation? = null

    /**
     * Null until the map style finishes loading, so every use goes through ?. and becomes a no-op
     * before then.
     */
    private var pointManager: PointAnnotationManager? = null
    private var polylineManager: PolylineAnnotationManager? = null

    private var mSocket: io.socket.client.Socket? = null
    /**
     * Set only by fetchUserLocation; while it is null, driver updates move the marker but draw no
     * line and leave the distance and time labels unchanged.
     */
    private var userPoint: Point? = null
    private lateinit var sharedPreferences : SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setDefaultNightMode applies to the whole app process, not just this screen, so every
        // activity is held in light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        setContentView(R.layout.activity_mapbox)
        sharedPreferences = Const.getSharedPreferences(this)
        mapView = findViewById(R.id.mapView)
        tvTime = findViewById(R.id.tv_time)
        tvDistance = findViewById(R.id.tv_distance)
        tvPlaceName = findViewById(R.id.tv_place_name)
        ivBack = findViewById(R.id.iv_back)
        ivLogout = findViewById(R.id.logout)

        ivBack.setOnClickListener(this)
        ivLogout.setOnClickListener(this)

        tvPlaceName.text = "Current Location"

        tvPlaceName.setOnClickListener { openGoogleMap() }

        // Permission and socket start independently, so driver updates can arrive before the map
        // or its managers exist.
        checkLocationPermission()
        initSocket()
    }

    /** 1️⃣ Check & Request Location Permission */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            loadMap()
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * as registerForActivityResult requires; denial closes the screen.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                loadMap()
            } else {
                Toast.makeText(this, "Location permission required", Toast.LENGTH_LONG).show()
                finish()
            }
        }

    /** 2️⃣ Load Mapbox Style Safely */
    private fun loadMap() {
        // Everything inside runs only after the style has loaded, because images and annotation
        // managers attach to a loaded style.
        mapView.mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12") { style ->

            addSafeIcon(style, R.drawable.driver_mapicons, "driver-icon")
            // Icons must be in the style under these names before any annotation refers to
            // "driver-icon" or "home-icon".
            addSafeIcon(style, R.drawable.home, "home-icon")

            val annotationPlugin = mapView.annotations
            pointManager = annotationPlugin.createPointAnnotationManager()
            polylineManager = annotationPlugin.createPolylineAnnotationManager()

            enableLocation()

            // Load User location once
            fetchUserLocation()
        }
    }

    private fun addSafeIcon(style: Style, drawableId: Int, name: String) {
        val drawable = ContextCompat.getDrawable(this, drawableId) ?: return

        // Drawables with no intrinsic size report -1, so they are rasterized at 64x64 instead.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 64
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 64

        val bitmap = createBitmap(width, height)
        val canvas = android.graphics.Canvas(bitmap)

        // Bounds cover the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        style.addImage(name, bitmap)
    }

    /** 3️⃣ Enable Mapbox Location Component */
    @SuppressLint("MissingPermission")
    private fun enableLocation() {
        val locationComponent = mapView.location
        locationComponent.updateSettings {
            enabled = true
            pulsingEnabled = true
        }
    }

    /** 4️⃣ Fetch User Location */
    private fun fetchUserLocation() {
        // Only a fix where both coordinates are nonzero is used; for example lat 12.9 with lng 0.0
        // is dropped.
        Const.getLocation(this) { lat, lng ->
            if (lat != 0.0 && lng != 0.0) {
                currentLat = lat
                currentLng = lng

                val point = Point.fromLngLat(lng, lat)
                userPoint = point
                showUserHomeMarker(point)
            }
        }

    }

    /** 5️⃣ Show User Home Icon */
    private fun showUserHomeMarker(point: Point) {

        // Guards against a second home marker if a later fix arrives.
        if (userAnnotation != null) return

        val options = PointAnnotationOptions()
            .withPoint(point)
            .withIconImage("home-icon")
            .withIconSize(1.2)

        userAnnotation = pointManager?.create(options)
    }

    /** 6️⃣ Socket Connection */
    private fun initSocket() {
        try {
            // forceNew gives this activity its own connection, and websocket-only transport skips
            // polling.
            val options = IO.Options().apply {
                reconnection = true
                forceNew = true
                transports = arrayOf("websocket")
            }

            // The server address comes from a JVM system property, with a built-in default when it
            // is unset.
            mSocket = IO.socket(System.getProperty("selreto.socket.url", "https://gpsapi.example"), options)

            mSocket?.on(Socket.EVENT_CONNECT) {
                Log.e("SOCKET", "Connected")
            }

            mSocket?.on("driver_location_update") { args ->
                runOnUiThread {
                    try {
                        val data = args[0] as JSONObject
                        val driverId = data.optString("driver_id")
                        val lat = data.optDouble("lat")
                        val lng = data.optDouble("lng")
                        // Only the driver whose id equals the stored "passcode" preference is
                        // shown; updates for other drivers are ignored.
                        if(sharedPreferences.getString("passcode", "") == driverId) {
                            updateDriverMarker(lat, lng)
                        }
                    } catch (e: Exception) {
                        Log.e("SOCKET_ERROR", e.message.toString())
                    }
                }
            }

            mSocket?.connect()

        } catch (e: Exception) {
            Log.e("SOCKET_INIT_ERROR", e.message.toString())
        }
    }

    /** 7️⃣ Update Driver Marker + Auto Focus + Draw Route */
    private fun updateDriverMarker(lat: Double, lng: Double) {
        val point = Point.fromLngLat(lng, lat)

        if (driverAnnotation == null) {
            val options = PointAnnotationOptions()
                .withPoint(point)
                .withIconImage("driver-icon")
                .withIconSize(1.3)

            // If pointManager is still null this stays null, and the next update tries again to
            // create the marker.
            driverAnnotation = pointManager?.create(options)

        } else {
            // Moves the existing annotation in place; update() is needed for the new point to be
            // redrawn.
            driverAnnotation!!.point = point
            pointManager?.update(driverAnnotation!!)
        }

        // Auto Focus to driver marker
        focusCameraOnDriver(point)

        // Auto draw driver → user route
        userPoint?.let { user ->
            drawDriverToUserRoute(point, user)

            val distanceKm = calculateDistanceKm(
                lat, lng, user.latitude(), user.longitude()
            )

            val avgSpeedKph = 30.0
            // Assumes a fixed 30 kph, and toInt truncates: 4.9 km gives 4.9/30*60 = 9.8, which
            // shows as 9 mins.
            val timeMinutes = ((distanceKm / avgSpeedKph) * 60).toInt()

            tvDistance.text = "%.2f km away".format(distanceKm)
            tvTime.text = "$timeMinutes mins"
        }


    }

    /**
     * Each update recenters on the driver at zoom 17, so any pan or zoom by the user lasts only
     * until the next update.
     */
    private fun focusCameraOnDriver(point: Point) {
        val cameraOptions = CameraOptions.Builder()
            .center(point)
            .zoom(17.0)
            .build()

        mapView.mapboxMap.setCamera(cameraOptions)
    }


    /** 8️⃣ Draw Route Line: Driver → User */
    private fun drawDriverToUserRoute(driver: Point, user: Point) {
        // Clearing first keeps exactly one line on the map, a straight segment rather than a road
        // route.
        polylineManager?.deleteAll()

        val options = PolylineAnnotationOptions()
            .withPoints(listOf(driver, user))
            .withLineColor("#1565C0")
            .withLineWidth(6.0)

        polylineManager?.create(options)
    }

    /** 9️⃣ Distance Formula */
    private fun calculateDistanceKm(
        lat1: Double, lon1: Double,
        lat2: Double, lon2: Double
    ): Double {
        val earthRadius = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)

        // Haversine: a is the squared half-chord between the points. For two points 1° of latitude
        // apart, a ≈ sin²(0.008727) ≈ 7.615e-5.
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) *
                cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)

        // For the 1° example the central angle is ≈ 0.017453 rad, and times 6371 that gives ≈
        // 111.19 km.
        return earthRadius * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private fun openGoogleMap() {
        // A geo URI both centred on and marking the last known user position, passed to one
        // specific maps app package.
        val uri = "geo:$currentLat,$currentLng?q=$currentLat,$currentLng"
        val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
        intent.setPackage("com.google.android.apps.maps")
        startActivity(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.logout -> logout(this)
        }
    }
    private fun logout(context: Context) {
        val sharedPrefs = Const.getSharedPreferences(context)
        // Clears every stored value, including the passcode that filters driver updates, so the
        // next screen starts fresh.
        sharedPrefs.edit { clear() }  // Clear all stored data

        // Redirect user to PassCodeActivity
        startActivity(Intent(context, PassCodeActivity::class.java))

        finish()
    }

    override fun onDestroy() {
        // Disconnecting before super stops further updates from reaching views that are being torn
        // down.
        mSocket?.disconnect()
        super.onDestroy()
    }
}
