/*
 * Dialog click handler that removes sold-out items. Each item in soldOutList goes through
 * SoldOutItemMapper and then SoldOutRemoveMapper, and a SoldOutSubscriber reports to
 * SoldOutRemoveCallback.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import cartflow.SoldOutItemMapper
import cartflow.SoldOutRemoveMapper
import cartflow.SoldOutSubscriber
import cartitem.ItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class SoldOutRemoveListener(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val soldOutList:
    List<ItemWrapper>
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // The subscription is added to the fragment's disposableHelper, which holds it. An empty
        // list emits nothing and completes.
        fragment.disposableHelper.add(
            Flowable.fromIterable(soldOutList)
                .flatMap(SoldOutItemMapper(fragment))
                .flatMap(SoldOutRemoveMapper(fragment))
                .subscribeWith(SoldOutSubscriber(SoldOutRemoveCallback(fragment))) as Disposable
        )
    }
}
