/*
 * ViewModel exposing one LiveData of custom UI page data, which PageDataLoader fills through
 * useCase.
 */
package sidebar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b8.CustomUIPageUseCase
import com.torlanix.data.model.customui.CustomUIPageDataWrapper

class FrequentlyUsedViewModel(
    val useCase: CustomUIPageUseCase,
) : ViewModel() {

    val mutablePageData = MutableLiveData<CustomUIPageDataWrapper>()
    /**
     * This is the same object as mutablePageData, not a read-only view.
     */
    val pageData: MutableLiveData<CustomUIPageDataWrapper> = mutablePageData
}
