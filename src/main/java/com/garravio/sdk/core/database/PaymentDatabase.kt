package com.garravio.sdk.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import cr.PaymentUrlHistory
import cr.PaymentUrlHistoryDao

/**
 * The wallet's payment database ("payment-db"), with the member names its caller
 * (payment.repo.PaymentUrlHistoryRepo) uses: the companion [a] is the lock, [a.b] the one
 * database, [a] () its payment-URL history.
 */
@Database(entities = [PaymentUrlHistory::class], version = 1, exportSchema = false)
abstract class PaymentDatabase : RoomDatabase() {
    abstract fun a(): PaymentUrlHistoryDao

    companion object a {
        @Volatile
        var b: PaymentDatabase? = null
    }
}
