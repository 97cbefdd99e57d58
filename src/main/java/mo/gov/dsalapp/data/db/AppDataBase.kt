/*
 * Holds one process-wide Room database over the app_version table and hands out its DAO. init and
 * getDatabase share a single lazily built instance under the companion's lock, so later calls
 * reuse the first database even when given a different context. Map columns are stored through
 * Converters.
 */
package mo.gov.dsalapp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import mo.gov.dsalapp.data.db.dao.AppVersionDao
import mo.gov.dsalapp.data.domain.AppVersion
import mo.gov.dsalapp.data.domain.Converters

/**
 * 应用数据库管理
 */
@Database(entities = [AppVersion::class], version = 201, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDataBase : RoomDatabase() {

    /**
     * Room generates this implementation; callers reach AppVersionDao through getDatabase.
     */
    abstract fun appVersionDao(): AppVersionDao

    companion object {
        private var instance: AppDataBase? = null

        fun init(context: Context) {
            getDatabase(context)
        }

        /**
         * The lock stops two threads from both seeing null and building two databases; the
         * application context keeps no activity alive.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDataBase {
            if (instance == null) {
                // No migrations are registered, so any change of the version number makes Room
                // drop and recreate the tables, losing stored rows; main-thread queries are
                // allowed, so DAO calls may run on the UI thread.
                instance = Room.databaseBuilder(context.applicationContext, AppDataBase::class.java, "mo.gov.dsalapp.data.db")
                    .allowMainThreadQueries()
                    .addCallback(DBCreateCallBack)
                    .addMigrations()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }

        private object DBCreateCallBack : RoomDatabase.Callback() {
            /**
             * Runs only when Room first creates the database file and adds nothing beyond the base
             * behaviour.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
            }
        }

    }

}
