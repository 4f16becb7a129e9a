/*
 * Keeps one process-wide Room database for the driver location and chat tables, built on the first
 * request. Callers get it through getInstance or its Java static alias getDatabase, then reach
 * each table through its DAO accessor.
 */
package com.selreto.manager.HelperClasses

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selreto.manager.model.ChatDao
import com.selreto.manager.model.ChatEntity
import com.selreto.manager.model.DriverLocationDao
import com.selreto.manager.model.DriverLocationEntity

@Database(
    entities = [DriverLocationEntity::class, ChatEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun driverLocationDao(): DriverLocationDao
    abstract fun chatDao(): ChatDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * The volatile read skips the lock once the database exists. The second null check inside
         * synchronized stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = getInstance(context)

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "abr_gps_db"
            )
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
