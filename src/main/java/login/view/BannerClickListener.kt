package login.view

import android.view.View
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.utils.NavigationUtils

/** The sign-in page's banner (index 0, the only one the first commit passes): opens what the banner links to. */
class BannerClickListener(private val index: Int, private val data: LayoutTemplateData, private val view: LoginMainView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        NavigationUtils.openLayoutTemplate(view.hostActivity, AppConfig, data)
    }
}
