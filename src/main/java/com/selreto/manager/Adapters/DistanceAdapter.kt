/*
 * Shows each driver from a distance response as a list row with text details, a route length and a
 * Mapbox map of that route. Binding fills the text views, sums the route length through
 * calculateTotalDistance, then loads the map style. Once the style has loaded, a callback clears
 * the holder's annotation managers, then draws the line and the start and end markers and fits the
 * camera. The managers live on the ViewHolder, so a recycled row reuses them for each new driver.
 * A null driver list gives zero rows.
 */
package com.selreto.manager.Adapters

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selreto.manager.R
import com.selreto.manager.model.DriverDistanceResponse
import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import java.util.Locale

class DistanceAdapter(
    private val driverList: List<DriverDistanceResponse.DriverData>?
) : RecyclerView.Adapter<DistanceAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDriverName: TextView = itemView.findViewById(R.id.tvDriverName)
        val tvMobile: TextView = itemView.findViewById(R.id.tvMobile)
        val tvRoute: TextView = itemView.findViewById(R.id.tvRoute)
        val tvDutyStatus: TextView = itemView.findViewById(R.id.tvDutyStatus)
        val tvPoints: TextView = itemView.findViewById(R.id.tvPoints)
        /**
         * Nullable lookup: if the inflated layout lacks this view, binding simply skips the
         * distance text.
         */
        val tvTimeRange: TextView? = itemView.findViewById(R.id.tvTimeRange)


        val mapView: MapView = itemView.findViewById(R.id.mapView)

        /** Made once per map view and emptied on each bind, since a recycled map shows one driver. */
        val polylineManager by lazy { mapView.annotations.createPolylineAnnotationManager() }
        val pointManager by lazy { mapView.annotations.createPointAnnotationManager() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_driver, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this return only guards a list that is null
        // at bind time.
        val driverData = driverList?.get(position) ?: return

        // A null driver shows N/A and DUTY OFF, so a recycled row keeps no earlier driver's text.
        (driverData.driver ?: DriverDistanceResponse.Driver()).let { driver ->
            holder.tvDriverName.text = driver.driverName ?: "N/A"
            holder.tvMobile.text = "\uD83D\uDCDE ${driver.mobile ?: "N/A"}"
            holder.tvRoute.text = "\uD83D\uDEE3\uFE0F Route: ${driver.routeNumber ?: "N/A"}"
            if (driver.isDutyOn) {
                holder.tvDutyStatus.text = "DUTY ON"
            } else {
                holder.tvDutyStatus.text = "DUTY OFF"
            }
        }

        holder.tvPoints.text = "\uD83D\uDCCD Points: ${driverData.totalPoints}"

        val route = driverData.route

        // Kilometres, e.g. legs of 1200 m and 800 m give 2.0, shown as "2.00 KM" with the default
        // locale's decimal mark.
        val distanceKm=calculateTotalDistance(route)

        holder.tvTimeRange?.text= String.format(Locale.getDefault(), "\uD83D\uDCCF Total: %.2f KM", distanceKm)


        // The drawing runs in the style-loaded callback, after this method returns; by then the
        // holder may be bound again, which is why each callback clears first.
        holder.mapView.mapboxMap.loadStyleUri("mapbox://styles/mapbox/streets-v12") {


            // The last bind's route and markers go, even when this driver has no route.
            holder.polylineManager.deleteAll()
            holder.pointManager.deleteAll()

            if (route.isNullOrEmpty()) return@loadStyleUri

            // Mapbox points take longitude first, the reverse of the lat, lng order used for
            // distances.
            val points = route.map {
                Point.fromLngLat(it.lng, it.lat)
            }


// Polyline

            holder.polylineManager
                .create(
                    PolylineAnnotationOptions()
                        .withPoints(points)
                        .withLineWidth(4.0)
                        .withLineColor("#1E88E5")
                )

// Markers
            val pointAnnotationManager = holder.pointManager

            // The first point gets the start marker and the last point gets the end marker; for a
            // one-point route both markers land on the same spot.
            pointAnnotationManager.create(
                PointAnnotationOptions().withPoint(points.first())
            )

            pointAnnotationManager.create(
                PointAnnotationOptions().withPoint(points.last())
            )

// Camera fit
            val camera = holder.mapView.mapboxMap.cameraForCoordinates(
                points,
                EdgeInsets(80.0, 80.0, 80.0, 80.0), null, null
            )

            // Camera framed around every route point with 80 units of padding on each side.
            holder.mapView.mapboxMap.setCamera(camera)

        }
    }

    override fun getItemCount(): Int = driverList?.size ?: 0


    /**
     * Sums Location.distanceBetween over each consecutive pair, so n points make n-1 legs; null,
     * empty or single-point routes return 0.0.
     */
    private fun calculateTotalDistance(points: List<DriverDistanceResponse.RoutePoint>?): Double {
        var total = 0.0

        if (points.isNullOrEmpty()) return total

        // One-slot array reused each leg; distanceBetween writes the metres into index 0.
        val result = FloatArray(1)

        for (i in 0 until points.size - 1) {
            val start = points[i]
            val end = points[i + 1]

            Location.distanceBetween(
                start.lat,
                start.lng,
                end.lat,
                end.lng,
                result
            )

            total += result[0]
        }

        return total / 1000 // meters to KM
    }
}
