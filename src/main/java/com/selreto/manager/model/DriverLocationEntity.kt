package com.selreto.manager.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the next id on insert. Date and time are plain text, matched exactly
 * or by prefix.
 */
@Entity(tableName = "driver_locations")
data class DriverLocationEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val driverId: String,
    val latitude: Double,
    val longitude: Double,
    val date: String,
    val time: String,
)
