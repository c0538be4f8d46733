package com.braveria.braveria.forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import com.braveria.braveria.R

/**
 * Opened by SplashActivity when this build is older than the least supported version: the app
 * can't be used until it is updated, so the only way on is the store page.
 */
class ForceUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        findViewById<View>(R.id.updateNowButton)!!.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
