/*
 * Lists a driver's history route points, each row showing the point's timestamp and a place name
 * found by reverse geocoding its coordinates. Each bind calls getPlaceName, which asks the
 * platform Geocoder for one address. When no address is found, or on an IOException, it falls back
 * to plain coordinate text. Rows are inflated with the adapter's own context, not the parent's.
 */
package com.selreto.manager.Adapters

import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selreto.manager.R
import com.selreto.manager.model.DriverHistoryResponse
import java.io.IOException
import java.util.Locale

class RouteAdapter(
    private val context: Context,
    private val list: ArrayList<DriverHistoryResponse.Route>
) : RecyclerView.Adapter<RouteAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)
        val txtLatLng: TextView = itemView.findViewById(R.id.txtLatLng)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_route, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // Timestamp is shown exactly as received, with no formatting.
        holder.txtTime.text = "\uD83D\uDD52 ${item.timestamp}"

        val lat = item.lat
        val lng = item.lng
        holder.txtLatLng.text = "\uD83D\uDCCD ${getPlaceName(lat,lng)}"
    }

    override fun getItemCount(): Int = list.size

    /**
     * Returns the first address line, "Unknown Location" if that line is null, or coordinate text
     * when no address comes back; e.g. lat 12.5, lng 77.1 with no match gives "Lat: 12.5, Lng:
     * 77.1".
     */
    private fun getPlaceName(lat: Double, lng: Double): String {
        val geocoder = Geocoder(context, Locale.getDefault())
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val addresses = geocoder.getFromLocation(lat, lng, 1)
                if (!addresses.isNullOrEmpty()) {
                    addresses[0].getAddressLine(0) ?: "Unknown Location"
                } else {
                    "Lat: $lat, Lng: $lng"
                }
            } else {
                val addresses = geocoder.getFromLocation(lat, lng, 1)
                if (!addresses.isNullOrEmpty()) {
                    addresses[0].getAddressLine(0) ?: "Unknown Location"
                } else {
                    "Lat: $lat, Lng: $lng"
                }
            }
        } catch (e: IOException) {
            // After logging, the catch yields the same coordinate text as the no-address case.
            e.printStackTrace()
            "Lat: $lat, Lng: $lng"
        }
    }
}
