/*
 * Stores MyRecord rows in the user_records table at schema version 5 and hands out one shared Room
 * database per process through getDatabase, which builds it lazily on first call. The builder
 * registers two migrations that chain, so a version 3 file passes through 3 to 4 and then 4 to 5.
 * The final step drops the table, so version 3 data is also lost.
 */
package com.telnodor.offroadearth.business.record.core.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.telnodor.offroadearth.business.record.core.entity.MyRecord

@Database(entities = [MyRecord::class], version = 5)
abstract class RecordDatabase : RoomDatabase() {

    companion object {
        /**
         * File name of the database on disk, reused on every build.
         */
        private const val DBName = "user_record"

        /**
         * Volatile so the assignment made inside the lock is seen by threads that read INSTANCE
         * without taking it.
         */
        @Volatile
        private var INSTANCE: RecordDatabase? = null

        fun getDatabase(context: Context): RecordDatabase {
            // The unlocked read is the fast path; the second null check inside synchronized keeps
            // two racing first callers from building two databases.
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the process-wide instance holds no Activity.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    RecordDatabase::class.java,
                    DBName
                ).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).build()
                INSTANCE = instance
                instance
            }
        }

        /**
         * ADD COLUMN leaves existing rows with NULL in each new column, which fits the nullable
         * fields of MyRecord.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user_records ADD COLUMN startTime INTEGER;")
                database.execSQL("ALTER TABLE user_records ADD COLUMN endTime INTEGER;")
                database.execSQL("ALTER TABLE user_records ADD COLUMN costTime INTEGER;")
                database.execSQL("ALTER TABLE user_records ADD COLUMN accumulateClimb REAL;")
                database.execSQL("ALTER TABLE user_records ADD COLUMN accumulateDecline REAL;")
                database.execSQL("ALTER TABLE user_records ADD COLUMN recordGeo TEXT;")
            }
        }

        /**
         * Upgrading from version 4 drops user_records, so every stored record is discarded, and
         * creates it empty with the version 5 columns and indices.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database!!.execSQL("DROP TABLE IF EXISTS user_records;")
                // Columns, types and the autoincrement key must agree with MyRecord, or Room's
                // schema check after migrating fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `createTime` INTEGER, `description` TEXT, `geometry` TEXT, `recordsId` INTEGER, `locationsBeansJstr` TEXT, `recordsLocationsDes` TEXT, `recordsName` TEXT, `distance` REAL, `userId` TEXT, `positionName` TEXT, `posStartName` TEXT, `posEndName` TEXT, `recordJson` TEXT, `backup` TEXT, `startTime` INTEGER, `endTime` INTEGER, `costTime` INTEGER, `accumulateClimb` REAL, `accumulateDecline` REAL, `recordGeo` TEXT)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_records_createTime` ON `user_records` (`createTime`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_records_userName` ON `user_records` (`userName`)")
                // The table was just recreated empty, so no existing duplicate recordsId can make
                // this unique index fail.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_records_recordsId` ON `user_records` (`recordsId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_user_records_recordsName` ON `user_records` (`recordsName`)")
            }
        }

    }


}
