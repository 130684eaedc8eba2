/*
 * Lists options in a vertical RecyclerView with item spacing and closes as soon as one is tapped.
 * The adapter reports taps back through ItemClickListener. onItemClick returns RESULT_OK with the
 * launching intent unchanged, so the caller learns only that a choice was made, not which one.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import app.adapters.OptionsAdapter
import app.binding.AdRecyclerListBinding
import res.DrawableIds
import app.listeners.ItemClickListener
import utils.ArSessionHelper
import utils.ItemSpacingDecoration

class SelectUnitActivity : BaseActivity(), ItemClickListener {
    var binding: AdRecyclerListBinding? = null
    /**
     * Created in initializeUI with this activity as its context.
     */
    var unitHelper: ArSessionHelper? = null

    override fun bindView() {
        // Inflate the view binding
        binding = AdRecyclerListBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        // Root view of the binding
        return binding?.root
    }

    override fun initialize() {
        // Initialize UI components after binding
        initializeUI()
    }


    private fun initializeUI() {

        binding?.let {

            // Make toolbar behave like ActionBar
            setSupportActionBar(it.toolbar)
            it.toolbar.navigationIcon = ContextCompat.getDrawable(this, DrawableIds.backIcon)
            // The back arrow finishes without setting a result, so the caller gets the default
            // canceled result.
            it.toolbar.setNavigationOnClickListener { v -> finish() }

            unitHelper = ArSessionHelper(this)

            it.recyclerView.layoutManager = LinearLayoutManager(this)
            it.recyclerView.addItemDecoration(
                ItemSpacingDecoration(
                    this
                )
            )
            it.recyclerView.adapter = OptionsAdapter(this, this)
        }

    }

    /**
     * Position, imgpath and index are ignored, so every tap gives the same result.
     */
    override fun onItemClick(view: View?, position: Int, imgpath: String, index: Index?) {
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onItemLongClick(view: View?, position: Int) {
        //Do Nothing
    }
}
