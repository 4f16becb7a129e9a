/*
 * Shows one driver's recorded route for a chosen day. It fetches the route points from the server
 * using a stored bearer token, lists them in a RecyclerView, and draws them on a Mapbox map as
 * markers joined by a polyline, then flies the camera to frame them. onCreate starts the style
 * load and the API call together. drawRoute runs from both callbacks but draws only once the style
 * is ready and points are present, so whichever finishes second does the drawing. Picking another
 * date clears the list and the markers, then refetches, and replies for a superseded date are
 * ignored.
 */
package com.selreto.manager

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selreto.manager.Adapters.RouteAdapter
import com.selreto.manager.HelperClasses.Const
import com.selreto.manager.HelperClasses.MapContainerLayout
import com.selreto.manager.Retrofit.RetrofitService
import com.selreto.manager.model.DriverHistoryRequest
import com.selreto.manager.model.DriverHistoryResponse
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DriverLocationHistoryActivity : AppCompatActivity() {

    private lateinit var txtDriver: TextView
    private lateinit var txtMobile: TextView
    private lateinit var txtRoute: TextView
    private lateinit var txtPoints: TextView

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var recyclerRoute: RecyclerView
    private lateinit var mapView: MapView
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var mapContainer: MapContainerLayout
    private lateinit var btnChooseDate: Button

    private val TAG = "DriverHistory"

    /**
     * These stay null until the map style finishes loading, so the safe calls made on them before
     * then do nothing.
     */
    private var pointManager: PointAnnotationManager? = null
    private var polylineManager: PolylineAnnotationManager? = null

    /**
     * Set true only inside the style-load callback; drawRoute checks it so no annotations are
     * created before the managers exist.
     */
    private var mapReady = false

    /**
     * The adapter keeps a reference to this same list, so it is always changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private val routeList = ArrayList<DriverHistoryResponse.Route>()
    private lateinit var adapter: RouteAdapter

    /**
     * When empty, callApi shows a toast and returns without a request.
     */
    private var driverId = ""
    /**
     * Holds a yyyy-MM-dd string; the response callback compares it with the date captured when the
     * request was sent.
     */
    private var date = ""

    /**
     * Starts at today and also drives the date picker's initial day, so the picker opens on today
     * even when the intent supplied another date, until the user picks one.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale is.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_driver_history)

        sharedPreferences = Const.getSharedPreferences(this)


        driverId = intent.getStringExtra("driverId") ?: ""
        // Without a date extra, today's date is used.
        date = intent.getStringExtra("date") ?: sdf.format(calendar.time)

        // initViews must run first because setupRecycler and loadMap use the views it looks up.
        initViews()
        setupRecycler()
        loadMap()
        callApi()
    }

    private fun initViews() {

        txtDriver = findViewById(R.id.txtDriver)
        txtMobile = findViewById(R.id.txtMobile)
        txtRoute = findViewById(R.id.txtRoute)
        txtPoints = findViewById(R.id.txtPoints)

        recyclerRoute = findViewById(R.id.recyclerRoute)
        mapView = findViewById(R.id.mapView)

        nestedScrollView = findViewById(R.id.nestedScrollViewId)
        mapContainer = findViewById(R.id.mapContainer)
        mapContainer.setScrollView(nestedScrollView)

        btnChooseDate = Button(this).apply {
            text = "📅 Choose Date"
            textSize = 16f
            setOnClickListener { openCalendar() }
        }

        // Inserts the button at index 0 of the RecyclerView's parent so it sits above the list;
        // the cast fails if that parent is not a ViewGroup.
        val parentLayout = recyclerRoute.parent as ViewGroup
        parentLayout.addView(btnChooseDate, 0)
    }

    private fun openCalendar() {

        DatePickerDialog(
            this,
            { _, year, month, day ->

                calendar.set(year, month, day)

                // The picker's month is zero-based, like Calendar's, so it is passed to
                // calendar.set unchanged before formatting.
                date = sdf.format(calendar.time)

                Toast.makeText(this, "Selected: $date", Toast.LENGTH_SHORT).show()

                // The old route is cleared before the new fetch, so a failed or empty reply leaves
                // the screen empty instead of showing the previous day.
                routeList.clear()
                adapter.notifyDataSetChanged()

                pointManager?.deleteAll()
                polylineManager?.deleteAll()

                callApi()

            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun setupRecycler() {

        adapter = RouteAdapter(this, routeList)
        recyclerRoute.layoutManager = LinearLayoutManager(this)
        recyclerRoute.adapter = adapter
    }

    private fun loadMap() {

        // Style loading is asynchronous; the callback creates both annotation managers and only
        // then marks the map ready.
        mapReady = false

        mapView.mapboxMap
            .loadStyleUri("mapbox://styles/mapbox/streets-v12") {

                pointManager =
                    mapView.annotations.createPointAnnotationManager()

                polylineManager =
                    mapView.annotations.createPolylineAnnotationManager()

                mapReady = true

                // Covers the case where the API data arrived before the style loaded.
                drawRoute()
            }
    }

    private fun callApi() {

        if (driverId.isEmpty()) {
            Toast.makeText(this, "Driver Id Missing", Toast.LENGTH_SHORT).show()
            return
        }

        val request = DriverHistoryRequest(date, driverId)
        // Snapshot of the requested date; the reply is compared against it because the user may
        // pick another date while this call is in flight.
        val requestDate = date

        // A missing token still sends the header, as "Bearer " followed by nothing.
        val sharedToken = sharedPreferences.getString("TOKEN", "") ?: ""

        RetrofitService.RetrofitService()
            .getDriverHistory("Bearer $sharedToken", request)
            .enqueue(object : Callback<DriverHistoryResponse> {

                override fun onResponse(
                    call: Call<DriverHistoryResponse>,
                    response: Response<DriverHistoryResponse>
                ) {

                    // The reply for a date chosen before the current one is dropped.
                    if (requestDate != date) return

                    try {

                        // A non-2xx status or an empty body produces no toast and no change to the
                        // screen.
                        if (response.isSuccessful && response.body() != null) {

                            val data = response.body()

                            // The body can be well-formed but report success false, which is
                            // treated the same as a missing payload.
                            if (data?.success == true && data.data != null) {

                                setDriverData(data.data)

                            } else {

                                Toast.makeText(
                                    this@DriverLocationHistoryActivity,
                                    "No Data Found",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    } catch (e: Exception) {
                        // Any exception thrown while filling the views, for example from a missing
                        // driver object, is only logged.
                        Log.e(TAG, e.toString())
                    }
                }

                override fun onFailure(
                    call: Call<DriverHistoryResponse>,
                    t: Throwable
                ) {
                    // Network or conversion failures show the throwable's message.
                    Toast.makeText(
                        this@DriverLocationHistoryActivity,
                        t.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    private fun setDriverData(data: DriverHistoryResponse.Data) {

        txtDriver.text = data.driver.driverName
        txtMobile.text = "📞 ${data.driver.mobile}"
        txtRoute.text = "Route : ${data.driver.routeNumber}"
        txtPoints.text = "Total Points : ${data.totalPoints}"

        routeList.clear()
        routeList.addAll(data.route)

        adapter.notifyDataSetChanged()

        // Draws immediately if the map is ready; otherwise the style callback draws later.
        drawRoute()
    }

    private fun drawRoute() {

        if (!mapReady) return
        if (routeList.isEmpty()) return

        // Removes markers and the line from any previous draw, so redraws do not stack.
        pointManager?.deleteAll()
        polylineManager?.deleteAll()

        val points = ArrayList<Point>()

        // Negative MAX_VALUE is used because MIN_VALUE is the smallest positive double, not the
        // most negative.
        var minLat = Double.MAX_VALUE
        var maxLat = -Double.MAX_VALUE
        var minLng = Double.MAX_VALUE
        var maxLng = -Double.MAX_VALUE

        for (loc in routeList) {

            val point = Point.fromLngLat(
                loc.lng,
                loc.lat
            )

            points.add(point)

            minLat = min(minLat, loc.lat)
            maxLat = max(maxLat, loc.lat)

            minLng = min(minLng, loc.lng)
            maxLng = max(maxLng, loc.lng)

            // One marker per route point, created in list order.
            pointManager?.create(
                PointAnnotationOptions()
                    .withPoint(point)
            )
        }

        if (points.isEmpty()) return

        polylineManager?.create(
            PolylineAnnotationOptions()
                .withPoints(points)
                .withLineColor("#007AFF")
                .withLineWidth(5.0)
                .withLineJoin(LineJoin.ROUND)
        )

        // The camera centre is the middle of the bounding box, not the average of the points;
        // latitudes from 12.90 to 12.98 give 12.94.
        val centerLat = (minLat + maxLat) / 2.0
        val centerLng = (minLng + maxLng) / 2.0

        val latDiff = maxLat - minLat
        val lngDiff = maxLng - minLng

        // The larger span in degrees picks the zoom. For example, a latitude span of 0.03 and a
        // longitude span of 0.008 give 0.03, which falls in the under-0.05 band and yields zoom
        // 13.5. A single point has span 0 and gets 16.5.
        val maxDiff = max(latDiff, lngDiff)

        // Rough zoom level chosen from the span of the route
        val zoom = when {
            maxDiff < 0.005 -> 16.5
            maxDiff < 0.01 -> 15.5
            maxDiff < 0.05 -> 13.5
            maxDiff < 0.1 -> 11.5
            maxDiff < 1 -> 9.0
            else -> 6.0
        }

        // Animates the camera from its current position to the computed centre and zoom.
        mapView.mapboxMap.flyTo(
            CameraOptions.Builder()
                .center(Point.fromLngLat(centerLng, centerLat))
                .zoom(zoom)
                .build()
        )
    }

    /**
     * The MapView has to receive the activity's lifecycle events, so each override forwards them
     * after calling super.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }
}
