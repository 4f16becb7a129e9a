/*
 * Shows one driver's live position on a Mapbox map and moves a labelled marker as location events
 * for that driver arrive over a shared Socket.IO connection. onCreate reads the driver id, name
 * and starting coordinates from the intent and starts loading the map style, and onStart attaches
 * the socket listener. Events can arrive before the style loads, so the listener stores each
 * position and draws it only once isMapReady is set. loadMap then places the first marker from the
 * stored or starting coordinates, and later fixes animate the marker from its last drawn point.
 */
package com.selreto.manager

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.selreto.manager.HelperClasses.Const
import com.selreto.manager.HelperClasses.SocketManager
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject

class DriverTrackActivity : AppCompatActivity() {

    /**
     * Latest coordinates from a matching event, kept so that loadMap can place the marker if the
     * event came before the style finished loading.
     */
    private var pendingLat: Double? = null
    private var pendingLng: Double? = null
    private var isMapReady = false

    /**
     * getDoubleExtra makes these 0.0 rather than null when the extra is absent, and loadMap treats
     * 0.0 as no position.
     */
    private var initialLat: Double? = null
    private var initialLng: Double? = null

    private lateinit var mapView: MapView

    private var marker: PointAnnotation? = null
    private var pointManager: PointAnnotationManager? = null

    private var mSocket: Socket? = null
    private var locationListener: Emitter.Listener? = null
    /**
     * Position the marker is drawn at, and the start point of the next animation.
     */
    private var lastPoint: Point? = null
    /**
     * Bound to the main looper, so every animation frame runs on the UI thread, where the marker
     * and camera may be changed.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    private var driverId: String = ""
    private var driverName: String = ""
    private var senderId: String = ""

    private var isFirstFocus = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_track)

        mapView = findViewById(R.id.mapView)
        val btnMyLocation = findViewById<ImageView>(R.id.btnMyLocation)
        val btnChat = findViewById<ImageView>(R.id.btnChat)

        btnMyLocation.setOnClickListener {
            val intent = Intent(this, AttendanceActivity::class.java)
            intent.putExtra("driverId", driverId)
            startActivity(intent)
        }

        btnChat.setOnClickListener {
            val intent = Intent(this, ChatActivity::class.java)

            // Pass driverId
            intent.putExtra("driverId", driverId)

            // Pass senderId
            intent.putExtra("senderId", senderId)

            startActivity(intent)
        }

        // Trimmed so it matches the trimmed driverId of incoming events; when it is missing it
        // stays empty and the listener ignores every event.
        driverId = intent.getStringExtra("driverId")?.trim() ?: ""
        driverName = intent.getStringExtra("driverName") ?: "Driver"
        // The signed-in manager's id, the clientId of its drivers' events, until this driver's
        // own event brings one.
        senderId = Const.getSharedPreferences(this).getString("id", "") ?: ""

        initialLat = intent.getDoubleExtra("lat", 0.0)
        initialLng = intent.getDoubleExtra("lng", 0.0)

        loadMap()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        connectSocket()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        // Only this activity's listener is detached here; the shared socket is not disconnected,
        // and onStart attaches a new listener.
        locationListener?.let { mSocket?.off("driver_location_update", it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    // ================= MAP =================

    private fun loadMap() {
        mapView.mapboxMap.loadStyleUri(
            "mapbox://styles/mapbox/streets-v12"
        ) { style ->

            pointManager =
                mapView.annotations.createPointAnnotationManager()

            // The drawable is scaled into an 80×100 bitmap and registered on the style as
            // driver-icon, the name that updateMarker's annotation uses.
            val drawable = ContextCompat.getDrawable(this, R.drawable.driver_mapicons)
            val bitmap = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.setBounds(0, 0, 80, 100)
            drawable?.draw(canvas)

            style.addImage("driver-icon", bitmap)

            // Set only after the annotation manager and the icon exist, so the listener cannot
            // reach updateMarker before them.
            isMapReady = true

            // 🔥 First location: the latest update that came before the map, else the starting one
            (pendingLat ?: initialLat)?.let { lat ->
                (pendingLng ?: initialLng)?.let { lng ->
                    if (lat != 0.0 && lng != 0.0) {
                        updateMarker(lat, lng)
                    }
                }
            }
        }
    }

    // ================= SOCKET =================

    private fun connectSocket() {
        val manager = SocketManager.getInstance()
        mSocket = manager.socket

        // Detaches any listener left from an earlier onStart, so a returning activity does not
        // handle each event twice.
        locationListener?.let { mSocket?.off("driver_location_update", it) }

        locationListener = Emitter.Listener { args ->
            runOnUiThread {
                try {
                    val data = JSONObject(args[0].toString())

                    val receivedId = data.optString("driverId").trim()

                    // Events for other drivers are dropped, and so are all events when this screen
                    // has no driver id.
                    if (driverId.isEmpty()) return@runOnUiThread
                    if (receivedId != driverId) return@runOnUiThread
                    senderId = data.optString("clientId")

                    val lat = data.optDouble("lat")
                    val lng = data.optDouble("lng")

                    // 🔥 Always update pending
                    pendingLat = lat
                    pendingLng = lng

                    // 🔥 Update marker only if map ready
                    if (isMapReady) {
                        updateMarker(lat, lng)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mSocket?.on("driver_location_update", locationListener)

        // The singleton's socket may already be connected; connect is requested only when it is
        // not.
        if (mSocket?.connected() != true) {
            SocketManager.getInstance().connect()
        }
    }

    private fun updateMarker(lat: Double, lng: Double) {

        val newPoint = Point.fromLngLat(lng, lat)

        // FIRST TIME MARKER
        if (marker == null) {

            // If pointManager is still null, create is skipped, marker stays null and the next
            // update tries to create it again.
            marker = pointManager?.create(
                PointAnnotationOptions()
                    .withPoint(newPoint)
                    .withIconImage("driver-icon")
                    .withTextField(driverName)
            )

            lastPoint = newPoint

            // Only the first fix sets zoom 16. Later camera moves set only the center, so the
            // user's zoom is kept.
            mapView.mapboxMap.flyTo(
                CameraOptions.Builder()
                    .center(newPoint)
                    .zoom(16.0)
                    .build()
            )

        } else {
            // NEXT UPDATES (SMOOTH MOVE)

            animateMarker(newPoint)

            // The camera jumps to the destination here, then each animation frame recenters it on
            // the marker's interim position.
            mapView.mapboxMap.setCamera(
                CameraOptions.Builder()
                    .center(newPoint)
                    .build()
            )
        }
    }

    /**
     * Moves the marker in a straight line from lastPoint to newPoint over 800 ms, one frame every
     * 16 ms (about 50 frames). At t = 0.5, latitude 10.0 to 12.0 gives 11.0. lastPoint follows
     * each frame, so an update arriving mid-animation stops it and starts from where the marker is.
     */
    private fun animateMarker(newPoint: Point) {

        val startPoint = lastPoint ?: return
        val markerRef = marker ?: return

        val handler = animationHandler
        // Cancels frames still queued from an earlier animation; without this, two loops would
        // move the same marker toward different points.
        handler.removeCallbacksAndMessages(null)
        val duration = 800L
        val startTime = System.currentTimeMillis()

        handler.post(object : Runnable {
            override fun run() {
                // Elapsed time divided by the duration, capped at 1: after 1000 ms the ratio is
                // 1.25 and t becomes 1, so the last frame lands exactly on newPoint.
                val t =
                    minOf(1f, (System.currentTimeMillis() - startTime) / duration.toFloat())

                val lat =
                    startPoint.latitude() +
                            (newPoint.latitude() - startPoint.latitude()) * t

                val lng =
                    startPoint.longitude() +
                            (newPoint.longitude() - startPoint.longitude()) * t

                val animatedPoint = Point.fromLngLat(lng, lat)

                markerRef.point = animatedPoint
                lastPoint = animatedPoint
                // The annotation manager redraws the marker only after update is called with it.
                pointManager?.update(markerRef)

                // Smooth camera follow
                mapView.mapboxMap.setCamera(
                    CameraOptions.Builder()
                        .center(animatedPoint)
                        .build()
                )

                if (t < 1f) {
                    handler.postDelayed(this, 16)
                } else {
                    lastPoint = newPoint
                }
            }
        })
    }
}
