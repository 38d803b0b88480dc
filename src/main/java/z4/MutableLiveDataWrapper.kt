package z4

/** The one MutableLiveDataWrapper (livedata). */
typealias MutableLiveDataWrapper<T> = livedata.MutableLiveDataWrapper<T>
