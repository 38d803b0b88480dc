package cr

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A payment page URL that the app has already opened (PaymentDatabase's table payment_url_history). */
@Entity(tableName = "payment_url_history")
data class PaymentUrlHistory(
    @PrimaryKey @ColumnInfo(name = "url") val url: String,
)
