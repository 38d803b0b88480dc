package graphql

import com.torlanix.utils.SchedulerTransformer
import io.reactivex.Flowable

object SchedulerComposer {
    /** Runs the query on the io threads and delivers it on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(source: Flowable<T>): Flowable<T> = source.compose(SchedulerTransformer())
}
