package com.torlanix.brivanor.membersetting.phoneverify

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.R
import phoneverify.PhoneVerifyView

/**
 * The member setting's phone verification (route VerifyPhoneOnlyActivity) in its plainest working
 * form: the first commit's [PhoneVerifyView] in the content frame; the code page it opens takes the
 * frame's place.
 */
class VerifyPhoneOnlyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.phone_verify_title)
        setContentView(R.layout.verify_phone_only_host)
        findViewById<FrameLayout>(R.id.content_frame)!!.addView(PhoneVerifyView(this, this, this))
    }
}
