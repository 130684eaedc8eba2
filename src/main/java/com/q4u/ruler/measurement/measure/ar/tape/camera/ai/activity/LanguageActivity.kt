/*
 * Lists the language names in a vertical list and applies a language on long press. Each press
 * shows a toast, switches the app locale and saves the chosen position. applyLanguage restarts the
 * app from the splash screen in a fresh task, but only when the language actually changes. The
 * same position indexes both the name list and the code list, so the two lists have to stay in the
 * same order.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SelectableListAdapter
import app.binding.AdRecyclerBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import com.telriro.premiumhelper.ui.splash.PHSplashActivity
import java.util.Locale
import res.DrawableIds
import app.listeners.ItemClickListener
import utils.ArSessionHelper
import utils.ItemSpacingDecoration
import utils.FileSharer

class LanguageActivity : BaseActivity(), ItemClickListener {
    private var binding: AdRecyclerBinding? = null

    private var preferences: ArSessionHelper? = null

    override fun bindView() {
        binding = AdRecyclerBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        return binding?.root
    }

    override fun initialize() {
        setSupportActionBar(binding?.toolbar)
        binding?.toolbar?.navigationIcon = ContextCompat.getDrawable(this, DrawableIds.backIcon)
        binding?.toolbar?.setNavigationOnClickListener { v: View -> onBackClick(v) }
        preferences = ArSessionHelper(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding?.recyclerView?.addItemDecoration(ItemSpacingDecoration(this))
        binding?.recyclerView?.adapter = SelectableListAdapter(this, FileSharer.getLanguageNames(), this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Plain taps do nothing; only a long press selects a language.
     */
    override fun onItemClick(view: View?, position: Int, imgpath: String, entity: Index?) {
    }

    override fun onItemLongClick(view: View?, position: Int) {
        // The position is used as an index into both lists, so a code list shorter than the name
        // list would throw here.
        showToast("You have selected " + FileSharer.getLanguageNames()[position])
        applyLanguage(FileSharer.languageCodes[position])
        // The index is saved even when the language was already active. finish and startActivity
        // in applyLanguage do not stop this method, so this save still runs after a restart is
        // requested.
        preferences?.saveLanguageIndex(position)
    }

    private fun applyLanguage(localeName: String) {
        val dm = resources.displayMetrics
        val conf = resources.configuration
        // Only the language code is compared. For example, "en" against a current "en" changes
        // nothing and starts no restart.
        if (conf.locale.language != localeName) {
            conf.locale = Locale(localeName)
            resources.updateConfiguration(conf, dm)
            val intent = Intent(this, PHSplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the existing task, so Back cannot return
            // to screens still showing the old locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            finish()
            startActivity(intent)
        }
    }
}
