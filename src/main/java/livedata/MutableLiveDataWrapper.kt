package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that may start with a value.
 */
class MutableLiveDataWrapper<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)
}
