/*
 * Handles a dialog button whose target is cast per branch to MainActivity, VerificationScreen or
 * FragmentActivity, so a mismatched target and type throws ClassCastException.
 */
package app.activity.handlers

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import io.reactivex.disposables.Disposable
import subscriber.SubscriberFactory
import verification.CodeResponseHandler
import verification.CodeResultCallback
import verification.ConsumerAdapter
import verification.FlatMapFunction
import verification.RequestCodeMapper
import verification.VerificationScreen
import verifystate.VerifyStateHolder
import router.routes.webViewContentRoute

/**
 * Type 0 closes [MainActivity], type 1 requests the verification code again, any other type opens the trade orders page.
 */
class MainDialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val activity: Activity = target as MainActivity
                activity.finish()
            }
            1 -> {
                val screen = target as VerificationScreen
                // The dialog is dismissed and progress shown before the request starts; dialog
                // must be non-null here or the !! throws.
                dialog!!.dismiss()
                val presenter = screen.presenter
                presenter.view.showProgress()
                VerifyStateHolder.getInstance().listener?.onRetry()
                val info = presenter.info
                val cellPhone = info.cellPhone
                val countryCode = info.countryCode
                val countryName = info.countryName
                val countryId = info.countryId
                val repository = presenter.repository
                // Each token from tokenFlow becomes a code request through RequestCodeMapper,
                // using the phone and country details read above.
                val flowable = repository.tokenSource.tokenFlow()
                        .flatMap(FlatMapFunction(RequestCodeMapper(countryCode, countryId, cellPhone, repository)))
                // CodeResponseHandler sees each response first through doOnNext, then the
                // factory-made subscriber with CodeResultCallback receives it.
                val subscriber = flowable.doOnNext(ConsumerAdapter(CodeResponseHandler(presenter)))
                        .subscribeWith(SubscriberFactory.create(CodeResultCallback(presenter, countryCode, countryName, countryId, cellPhone)))
                // The cast throws unless the factory's subscriber is a Disposable; the
                // subscription is handed to the presenter through addDisposable.
                presenter.addDisposable(subscriber as Disposable)
            }
            else -> {
                val activity = target as FragmentActivity
                // Builds a web content route for the trade orders page, passing MyTradesOrderArgs
                // with a null argument as its bundle.
                val meta = webViewContentRoute(WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle()))
                meta.navigate(activity, null)
            }
        }
    }
}
