/*
 * Defers one of three parameterless actions, selected by id. Id 0 passes a TakePictureManager to
 * its static b helper, id 1 hides the loading view of the fragment reached through a
 * MemberBindingFragment callback, and any other id writes a presenter's current source value into
 * its result.
 */
package androidx.camera.core.imagecapture

import android.view.View
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import presenter.ResultPresenter

class SwitchRunnable : Runnable {
    constructor(receiver: Any, id: Int) {
            this.id = id
            this.receiver = receiver
        }
    override fun run() {
        when (id) {
            0 -> {
                val receiverTyped = receiver as TakePictureManager
                TakePictureManager.b(receiverTyped)
            }
            1 -> {
                val receiverTyped = receiver as MemberBindingFragment.FragmentCallback
                // GONE also drops the view from layout, not just from sight.
                receiverTyped.`this$0`.loadingView.setVisibility(View.GONE)
            }
            else -> {
                val receiverTyped = receiver as ResultPresenter
                receiverTyped.result.update(receiverTyped.source.current())
            }
        }
    }

    val id: Int
    val receiver: Any
}
