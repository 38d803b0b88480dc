package cr

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * [PaymentUrlHistoryDao] as Room's annotation processor would generate it (the build runs no
 * annotation processing): the query runs on the database's query executor.
 */
class PaymentUrlHistoryDao_Impl(private val db: RoomDatabase) : PaymentUrlHistoryDao {

    override suspend fun findByUrl(url: String): PaymentUrlHistory? =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            val statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_url_history WHERE url = ? LIMIT 1", 1)
            statement.bindString(1, url)
            val cursor = db.query(statement)
            try {
                val urlColumn = cursor.getColumnIndexOrThrow("url")
                if (cursor.moveToFirst()) PaymentUrlHistory(cursor.getString(urlColumn)) else null
            } finally {
                cursor.close()
                statement.release()
            }
        }
}
