package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.routing.RouteTargetActivity

/**
 * Shows a fragment route: the fragment named by the "targetName" extra, with the
 * "targetArguments" extra as its arguments (ContentRedirectActivityArgs).
 */
class ContentFragmentHolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetName = intent.getStringExtra("targetName") ?: return finish()
        title = RouteTargetActivity.routeTitle(Class.forName(targetName))
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, targetName)
            fragment.arguments = intent.getBundleExtra("targetArguments")
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, targetName)
                .commitNow()
        }
    }
}
