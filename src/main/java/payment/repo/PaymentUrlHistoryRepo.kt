/*
 * Checks whether a URL is recorded in the payment URL history. It reuses a Room database stored on
 * PaymentDatabase, or builds and stores one on first use.
 */
package payment.repo

import android.content.Context
import androidx.room.Room
import com.garravio.sdk.core.database.PaymentDatabase
import cr.PaymentUrlHistoryDao

public class PaymentUrlHistoryRepo(
    context: Context,
) {
    private val dao: PaymentUrlHistoryDao
    
    init {
        val companion = PaymentDatabase.a
        // Locking on the companion makes the null check and the creation one step, so two repos
        // constructed concurrently do not both build a database.
        synchronized(companion) {
            var database = PaymentDatabase.b
            if (database == null) {
                val newDatabase = Room.databaseBuilder(
                    context.applicationContext,
                    PaymentDatabase::class.java,
                    "payment-db"
                ).build()
                PaymentDatabase.b = newDatabase
                database = newDatabase
            }
            this.dao = database.a()
        }
    }
    
    public suspend fun isPaymentUrlHistoryExists(
        url: String,
    ): Boolean = dao.findByUrl(url) != null
}
