package com.torlanix.navigationpage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import sidebar.EnabledSidebarStatus
import sidebar.SidebarStatusStore

/**
 * The navigation page that a drawer screen's menu icon opens: the side menu, in its multi-layer form
 * (MultiLayerNavigationFragment) when the setting SidebarStatusStore reads is on, else its list form
 * (NavigationPageFragment).
 */
class NavigationPageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content,
                    if (SidebarStatusStore.create() is EnabledSidebarStatus) MultiLayerNavigationFragment() else NavigationPageFragment(),
                    "NavigationPageFragment")
                .commitNow()
        }
    }
}
