/*
 * Declares the Room queries on driver_locations: one insert, reads of a driver's fixes for an
 * exact date or for a month, and row counts per driver, per driver and date, or for the whole
 * table.
 */
package com.selreto.manager.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DriverLocationDao {

    @Insert
    suspend fun insertLocation(entity: DriverLocationEntity)

    @Query("SELECT * FROM driver_locations WHERE driverId = :driverId AND date = :date ORDER BY id ASC")
    suspend fun getByDate(driverId: String, date: String): List<DriverLocationEntity>

    /**
     * The month argument works as a prefix, since LIKE with month || '%' keeps every row whose
     * date text starts with it.
     */
    @Query("SELECT * FROM driver_locations WHERE driverId = :driverId AND date LIKE :month || '%' ORDER BY id ASC")
    suspend fun getByMonth(driverId: String, month: String): List<DriverLocationEntity>

    @Query("SELECT DISTINCT driverId FROM driver_locations")
    suspend fun getAllDriverIds(): List<String>

    @Query("SELECT COUNT(*) FROM driver_locations WHERE driverId = :driverId")
    suspend fun getCountByDriver(driverId: String): Int

    @Query("SELECT COUNT(*) FROM driver_locations WHERE driverId = :driverId AND date = :date")
    suspend fun getCountByDate(driverId: String, date: String): Int

    @Query("SELECT COUNT(*) FROM driver_locations")
    suspend fun getAllCount(): Int
}
