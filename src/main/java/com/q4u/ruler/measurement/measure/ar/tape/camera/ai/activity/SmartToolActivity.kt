/*
 * Menu screen that opens one of three calculators. Each card click logs the same analytics event
 * and starts the calculator with a FeaturesEnum position and false. The calculator type is
 * therefore told apart only by that position. The pro icon shows a lock or unlock drawable
 * depending on AppUtils.isPremium().
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.utils.FeaturesEnum
import app.binding.ActivitySmartToolBinding
import res.DrawableIds
import res.ViewIds
import utils.AppUtils

class SmartToolActivity : BaseActivity(), View.OnClickListener {
    var binding: ActivitySmartToolBinding? = null

    override fun bindView() {
        // Inflate the view binding
        binding = ActivitySmartToolBinding.inflate(layoutInflater)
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
            it.toolbar.setNavigationOnClickListener { v -> onBackPressed() }

            it.lengthCard.setOnClickListener(this)
            it.areaCard.setOnClickListener(this)
            it.scientificCard.setOnClickListener(this)
            // Premium status is read once here, when the UI is set up, and this class does not
            // refresh the icon afterwards.
            if (!AppUtils.isPremium()) {
                it.proIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        DrawableIds.lockIcon
                    )
                )
            } else {
                it.proIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        DrawableIds.unlockIcon
                    )
                )
            }

        }

    }

    override fun onClick(v: View?) {
        // The branches differ only in the FeaturesEnum position; a view whose id matches no branch
        // does nothing.
        when (v?.id) {
            ViewIds.lengthId -> {
                // The event name is the same for all three cards, so the logged name alone does
                // not show which calculator was chosen.
                AppUtils.logEvent("calculator_started")
                startCalculatorActivity(
                    this,
                    FeaturesEnum.LENGTH.pos,
                    false
                )

            }

            ViewIds.areaId -> {
                AppUtils.logEvent("calculator_started")
                startCalculatorActivity(
                    this,
                    FeaturesEnum.AREA.pos,
                    false
                )

            }

            ViewIds.scientificId -> {
                AppUtils.logEvent("calculator_started")
                startCalculatorActivity(
                    this,
                    FeaturesEnum.SCIENTIFIC.pos,
                    false
                )

            }


        }
    }


}
