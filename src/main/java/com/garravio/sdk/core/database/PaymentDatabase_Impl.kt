/*
 * Implements the payment database for Room by hand. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. These create and drop the single
 * payment_url_history table and point Room's open helper and invalidation tracker at it. The DAO,
 * built lazily once, and clearAllTables then run against the open helper these produced.
 */
package com.garravio.sdk.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import cr.PaymentUrlHistoryDao
import cr.PaymentUrlHistoryDao_Impl

/**
 * [PaymentDatabase] as Room's annotation processor would generate it (the build runs no
 * annotation processing); Room.databaseBuilder finds it by this name.
 */
class PaymentDatabase_Impl : PaymentDatabase() {
    @Volatile
    private var dao: PaymentUrlHistoryDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // url is the primary key, so each URL is stored at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `payment_url_history` (`url` TEXT NOT NULL, PRIMARY KEY(`url`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room reads this row back to compare the stored identity hash with the one given
                // to RoomOpenHelper below, where the same constant is passed for both hashes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `payment_url_history`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "payment_url_history")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `payment_url_history`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the delete, a full WAL checkpoint and then VACUUM shrink the file; VACUUM is
            // skipped while a transaction is still open, since SQLite refuses it there.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun a(): PaymentUrlHistoryDao =
        dao ?: synchronized(this) { dao ?: PaymentUrlHistoryDao_Impl(this).also { dao = it } }

    private companion object {
        const val IDENTITY_HASH = "payment_url_history_v1"
    }
}
