/*
 * Sets the app-wide day or night mode at process start from the preference read through
 * ArSessionHelper. It sets both the AppCompat default and the matching AppUtils mode, then
 * initialises AppUtils with the application.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.application

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import utils.AppUtils
import utils.ArSessionHelper

class MainApplication: Application() {
    override fun onCreate() {
        super.onCreate()
        val arSessionHelper = ArSessionHelper(this)
        if (arSessionHelper.isNightModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppUtils.applyNightMode()
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppUtils.applyDayMode()

        }
        AppUtils.init(this)
    }
}
