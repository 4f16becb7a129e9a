/*
 * Shows one coordinate passed in the intent as a marked point on a Mapbox map, alongside its
 * street address found by reverse geocoding. The map work runs in the style-load callback. At the
 * same time, the address lookup runs on a background thread and posts its text back to the UI
 * thread.
 */
package com.selreto.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import java.util.Locale

class MapActivity : AppCompatActivity() {

    private lateinit var mapView: MapView
    private lateinit var tvAddress: TextView

    private var pointManager: PointAnnotationManager? = null

    private var lat = 0.0
    private var lng = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        mapView = findViewById(R.id.mapView)
        tvAddress = findViewById(R.id.tvAddress)

        // Missing extras become 0.0, which loadMap treats as no position.
        lat = intent.getDoubleExtra("lat", 0.0)
        lng = intent.getDoubleExtra("lng", 0.0)

        loadMap()
        loadAddress()
    }

    private fun loadMap() {
        mapView.mapboxMap.loadStyleUri(
            "mapbox://styles/mapbox/streets-v12"
        ) { style ->

            val point = Point.fromLngLat(lng, lat)

            // Zoom camera
            mapView.mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(point)
                    .zoom(14.0)
                    .build()
            )

            // The camera is already centered, but a zero latitude or longitude adds no icon and no
            // marker.
            if (lat == 0.0 || lng == 0.0) return@loadStyleUri

            // Load driver icon
            val drawable = ContextCompat.getDrawable(this, R.drawable.driver_mapicons)
            // Without the drawable no driver-icon image is registered, yet the marker is still
            // created with that icon name.
            if (drawable != null) {
                val bitmap = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, 80, 100)
                drawable.draw(canvas)
                style.addImage("driver-icon", bitmap)
            }

            // Add marker
            pointManager =
                mapView.annotations.createPointAnnotationManager()

            // One marker with a fixed label is created each time the style finishes loading.
            pointManager?.create(
                PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage("driver-icon")
                    .withTextField("Driver Location")
            )
        }
    }

    // The geocoder may wait on the network, so it runs on its own thread and the text is set on
    // the UI thread.
    private fun loadAddress() = Thread {
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            // Asks for at most one address for the coordinates; the lookup also runs when they are
            // 0.0.
            val list = geocoder.getFromLocation(lat, lng, 1)

            // A null or empty result shows a not-found message; otherwise only the first line of
            // the first address is displayed.
            if (!list.isNullOrEmpty()) {
                runOnUiThread { tvAddress.text = list[0].getAddressLine(0) }
            } else {
                runOnUiThread { tvAddress.text = "Address not found" }
            }
        } catch (e: Exception) {
            // Any failure, such as an unreachable geocoder service, shows a generic error text
            // instead.
            runOnUiThread { tvAddress.text = "Error getting address" }
        }
    }.start()
}
