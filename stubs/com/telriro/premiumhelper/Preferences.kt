// Stand-in for the ads/billing SDK: its own SharedPreferences file.
package com.telriro.premiumhelper

import android.content.Context

class Preferences internal constructor(context: Context) {
    private val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    companion object {
        const val NAME = "premium_helper_prefs"
    }
}
