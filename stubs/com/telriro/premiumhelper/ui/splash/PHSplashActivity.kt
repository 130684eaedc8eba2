// Stand-in for the ads/billing SDK: the launcher screen; it opens the app's main activity (the class given at initialize) and closes.
package com.telriro.premiumhelper.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telriro.premiumhelper.PremiumHelper

/** Extras it was started with go on to the main activity. */
class PHSplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val main = Intent(this, PremiumHelper.getInstance().mainActivityClass)
        intent?.extras?.let { main.putExtras(it) }
        startActivity(main)
        finish()
    }
}
