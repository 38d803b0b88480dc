/*
 * Hosts the promotion detail in a vertical layout. A back text sits above a frame that takes the
 * remaining height, and PromoteDetailFragment goes into that frame with the intent's extras as its
 * arguments.
 */
package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import promotion.detail.BackClickListener

/** The promotion detail's host, in its plainest form: a back button over PromoteDetailFragment, which gets the route's args. */
class PromoteActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.promote_detail_container }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                setText(R.string.promote_back)
                setOnClickListener(BackClickListener(this@PromoteActivity))
            })
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Runs only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it would drop its state. commitNow puts the fragment in place
        // before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, PromoteDetailFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
