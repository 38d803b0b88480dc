package com.torlanix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.activity.handlers.FragmentRouteLambda
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.NyRouter
import routeargs.ArgsLazy

/**
 * Shows a fragment route: the fragment named by the "targetName" extra, with the
 * "targetArguments" extra as its arguments (ContentRedirectActivityArgs), under the title the
 * fragment sets, else the app's name.
 */
class ContentFragmentHolderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetName = intent.getStringExtra("targetName") ?: return finish()
        if (savedInstanceState == null) {
            // A member page opened here by class name (not through its route) asks for sign-in
            // first: the first commit's FragmentRouteLambda has sign-in open and this screen close.
            val key = NyRouter.keyOf(targetName)
            if (key != null && LoginInterceptor::class.java.name in NyRouter.find(key)!!.second.interceptors) {
                val args = ArgsLazy { ContentRedirectActivityArgs(targetName, intent.getBundleExtra("targetArguments")) }
                if (LoginInterceptor().intercept(this, NyRouter.build(key).withInfo(FragmentRouteLambda(args, this)))) return
            }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, targetName)
            fragment.arguments = intent.getBundleExtra("targetArguments")
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, targetName)
                .commitNow()
        }
    }
}
