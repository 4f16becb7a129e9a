/*
 * Collects a start and end date through date pickers and, once both are set, asks the server for
 * per-driver distances and shows them in a DistanceAdapter. The dates live in selectedStartDate
 * and selectedEndDate, which only showDatePicker writes. The fetch button runs validateInputs
 * before fetchDistances. Each successful answer replaces the adapter outright, and tvNoData shows
 * whenever the returned list is empty.
 */
package com.selreto.manager

import android.app.DatePickerDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.selreto.manager.Adapters.DistanceAdapter
import com.selreto.manager.HelperClasses.Const
import com.selreto.manager.HelperClasses.CustomProgressDialog
import com.selreto.manager.Retrofit.RetrofitService
import com.selreto.manager.model.DriverDistanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

/**
 * Distance travelled per driver over a date range: one card per driver with its route on a map,
 * its point count and the total kilometres. "On duty only" keeps the drivers whose duty is on.
 * An empty date means "not chosen yet".
 */
class DistanceCalculationActivity : AppCompatActivity() {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var tvStartDate: TextView
    private lateinit var tvEndDate: TextView
    private lateinit var chipLive: Chip
    private lateinit var tvNoData: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var customProgressDialog: CustomProgressDialog

    private var selectedStartDate = ""
    private var selectedEndDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distance_calculation)

        sharedPreferences = Const.getSharedPreferences(this)
        customProgressDialog = CustomProgressDialog(this)

        tvStartDate = findViewById(R.id.tvStartDate)
        tvEndDate = findViewById(R.id.tvEndDate)
        chipLive = findViewById(R.id.chipLive)
        tvNoData = findViewById(R.id.tvNoData)
        recyclerView = findViewById(R.id.recyclerView)
        // Only the layout manager is set here; the list has no adapter until the first successful
        // fetch.
        recyclerView.layoutManager = LinearLayoutManager(this)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        tvStartDate.setOnClickListener { showDatePicker(true) }
        tvEndDate.setOnClickListener { showDatePicker(false) }
        findViewById<View>(R.id.btnFetch).setOnClickListener {
            if (validateInputs()) {
                fetchDistances()
            }
        }
    }

    /**
     * One picker serves both dates; isStartDate decides which field and label receive the result.
     */
    private fun showDatePicker(isStartDate: Boolean) {
        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, so month + 1 is written. Locale.US keeps the digits
        // ASCII, so the shown text and the sent text are the same.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            val pickedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
            if (isStartDate) {
                selectedStartDate = pickedDate
                tvStartDate.text = pickedDate
            } else {
                selectedEndDate = pickedDate
                tvEndDate.text = pickedDate
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Start is checked before end, and only the first missing date is reported.
     */
    private fun validateInputs(): Boolean {
        if (selectedStartDate.isEmpty()) {
            Toast.makeText(this, "Please select Start Date", Toast.LENGTH_SHORT).show()
            return false
        }
        if (selectedEndDate.isEmpty()) {
            Toast.makeText(this, "Please select End Date", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun fetchDistances() {
        val token = sharedPreferences.getString("TOKEN", "") ?: ""
        // The school is the signed-in client's organisation, as the login stored it.
        val school = sharedPreferences.getString("orgnization_no", "") ?: ""

        customProgressDialog.show()
        RetrofitService.RetrofitService()
            .getDriverDistance("Bearer $token", selectedStartDate, selectedEndDate, school, chipLive.isChecked)
            .enqueue(object : Callback<DriverDistanceResponse> {
                override fun onResponse(call: Call<DriverDistanceResponse>, response: Response<DriverDistanceResponse>) {
                    customProgressDialog.dismissDialog()
                    val body = response.body()
                    // A body reporting success false counts as a failure, the same as an HTTP
                    // error.
                    if (response.isSuccessful && body != null && body.success) {
                        // A null data list is treated as empty, so the no-data text shows instead
                        // of an error.
                        val drivers = body.data ?: emptyList()
                        recyclerView.adapter = DistanceAdapter(drivers)
                        tvNoData.visibility = if (drivers.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        // The server's message is preferred; without a body the HTTP code is
                        // shown, e.g. "Server Error : 500". Any earlier results stay on screen.
                        Toast.makeText(
                            this@DistanceCalculationActivity,
                            body?.message ?: "Server Error : ${response.code()}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<DriverDistanceResponse>, t: Throwable) {
                    // The progress dialog is dismissed on both paths, and the previous results
                    // stay visible.
                    customProgressDialog.dismissDialog()
                    Toast.makeText(this@DistanceCalculationActivity, "API Failed : ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
