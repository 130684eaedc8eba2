/*
 * Keeps the page type from the intent that starts this activity, or from one delivered again
 * later, and logs the capture preview screen through AppUtils each time a page type arrives.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.Intent
import android.util.Log
import android.view.View
import app.binding.AdContainerBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import utils.AppUtils

class CapturePreviewActivity : BaseActivity() {
    private var binding: AdContainerBinding? = null
    private var pageType: String? = ""

    override fun bindView() {
        // The guard makes a repeated bindView reuse the first binding instead of inflating a new
        // one.
        if (binding == null) binding = AdContainerBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        return binding?.root
    }

    override fun initialize() {
        updateFragment(intent.getStringExtra(PAGE_TYPE))
    }

    private fun updateFragment(type: String?) {
        pageType = type
        AppUtils.openScreen(this, "capture_preview")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d("CapturePreviewActivity", "onNewIntent: ")
        // The parameter hides the activity's intent property, so this reads the newly delivered
        // intent and not the original one.
        updateFragment(intent?.getStringExtra(PAGE_TYPE))
    }

    companion object {
        const val PAGE_TYPE: String = "page_type"
    }
}
