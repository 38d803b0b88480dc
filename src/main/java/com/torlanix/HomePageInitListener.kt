/*
 * Picks the main screen's content once the init info arrives. When the QuasaTra home page flag is
 * on and the info is present, marked available and has a non-blank home page path, it builds a
 * view model for that path and composes QuasaTraHomePage. In every other case it applies the
 * language configuration, inflates the classic layout and installs its toolbar as the action bar.
 * Both branches end in the activity's initContent, which is told whether the QuasaTra page was
 * used.
 */
package com.torlanix

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.torlanix.R
import common.LanguageUtilV2
import ui.setContentWrapInsets

class HomePageInitListener(
    private val isQuasaTraHomePageEnabled: Boolean,
    private val activity: MainActivity,
    private val app: QuasaTraApp,
    private val args: Bundle?
) : Function1<DCInitInfo?, Unit> {
    override fun invoke(info: DCInitInfo?) {
        val homePagePath = info
            ?.homePageMeta
            ?.homePagePath
        // A null isAvailable counts as unavailable, and a blank path such as "  " also takes the
        // classic branch.
        if (isQuasaTraHomePageEnabled &&
            info != null &&
            info.isAvailable == true &&
            !homePagePath.isNullOrBlank()
        ) {
            // The activity's hash code becomes the source id, so each activity instance gets its
            // own view model key; for example, hash 123456 gives "123456".
            val sourceId = activity.hashCode().toString()

            val mainViewModel = activity.dcViewModels(app, homePagePath, sourceId)

            // 設置主要的 content
            activity.setContentWrapInsets {
                QuasaTraHomePage(
                    mainViewModel = mainViewModel,
                    hostActivity = activity
                )
            }

            // 初始化主要畫面 content
            activity.initContent(args, true)
        } else {
            DCLogger.log(LogLevel.Debug) {
                "use nyweb home page uri, " +
                    "cmsHomePageUri: ${info?.isAvailable == true}"
            }
            LanguageUtilV2.changeLanguageConfiguration(activity, LanguageChangeCallback(activity))
            activity.setContentView(R.layout.activity_main)
            val toolbar = activity.findViewById<Toolbar>(R.id.activity_main_toolbar)!!
            toolbar.setContentInsetStartWithNavigation(0)
            // Sets the start inset to zero and keeps the current end inset, so toolbar content
            // sits flush at the start edge.
            toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)

            activity.setSupportActionBar(toolbar)

            // 初始化主要畫面 content
            activity.initContent(args, false)
        }
    }
}
