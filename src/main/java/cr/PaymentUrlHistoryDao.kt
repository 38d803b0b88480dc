package cr

import androidx.room.Dao
import androidx.room.Query

/** The payment-URL history of PaymentDatabase (written by hand in PaymentUrlHistoryDao_Impl). */
@Dao
interface PaymentUrlHistoryDao {
    @Query("SELECT * FROM payment_url_history WHERE url = :url LIMIT 1")
    suspend fun findByUrl(url: String): PaymentUrlHistory?
}
