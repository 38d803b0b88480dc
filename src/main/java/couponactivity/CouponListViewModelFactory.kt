package couponactivity

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.internal.Factory
import javax.inject.Provider
import viewmodel.CouponListViewModel

/** The list's [CouponListViewModel], kept by its screen ([owner]: the activity or fragment); [type] 0, the one kind the graph asks. */
open class CouponListViewModelFactory(private val owner: Provider<out ViewModelStoreOwner>, type: Int) : Factory<CouponListViewModel> {
    override fun get(): CouponListViewModel = ViewModelProvider(owner.get())[CouponListViewModel::class.java]
}
