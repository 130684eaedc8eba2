/*
 * Runs the real launch path under Robolectric. It resolves the launcher activity from the manifest
 * instead of naming a class, checks that the activity finishes after starting the next screen,
 * then starts MainActivity with that very intent. Idling the main looper lets navigation reach its
 * start destination before the label and the hidden content frame are checked. The printed texts
 * only help a reader of the output; no assertion rests on them.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.application.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher, as a device does, and prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherEndsOnTheAiDashboard() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Fails with a NullPointerException when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        // The intent the splash started, taken from Robolectric's record. It is null if the splash
        // finished without starting anything.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs queued main-thread work, such as posted fragment transactions, so that the nav
        // controller has a current destination.
        shadowOf(Looper.getMainLooper()).idle()
        val destination = Navigation.findNavController(main, R.id.fragment_container).currentDestination!!
        assertEquals("AI Dashboard", destination.label)
        // Checks that the frame is either invisible or gone, without checking which of the two.
        assertNotEquals(View.VISIBLE, main.binding!!.contentFrame.visibility)

        println("Screen: ${main.javaClass.simpleName}, destination \"${destination.label}\"")
        printTexts(main.binding!!.fragmentContainer)
    }

    private fun printTexts(view: View) {
        // Skips hidden subtrees, so only what a user could see is printed, depth first in child
        // order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
