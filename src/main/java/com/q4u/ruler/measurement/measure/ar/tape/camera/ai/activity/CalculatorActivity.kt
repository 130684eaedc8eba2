/*
 * Hosts one of three calculator screens, chosen by an integer intent extra, by placing the
 * matching fragment in the container and using its localized title as both the fragment tag and
 * the toolbar title. showFeatureFragment records which feature is shown, and onBackPressed reads
 * that value later. On the scientific screen, leaving goes through confirmExit, which finds the
 * fragment again by the same title tag and asks before a result is lost. Other screens finish at
 * once. All view access goes through binding, which stays null until bindView inflates it.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.AdToolbarBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.ConversionFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.LengthFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.ScientificFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.utils.FeaturesEnum
import res.DrawableIds
import res.MenuIds
import res.StringIds
import res.ViewIds
import utils.AppUtils
import utils.ConnectionObserver

class CalculatorActivity : BaseActivity() {

    private var binding: AdToolbarBinding? = null
    /**
     * Set only by showFeatureFragment. It keeps its initial 0 when the intent extra matches none
     * of the three cases in initialize, and onBackPressed compares it with the scientific
     * position.
     */
    private var selectedFeaturePos = 0

    /**
     * Result launchers have to be registered before the activity starts, so this one is created
     * during construction. A RESULT_OK result from an activity launched through it closes this
     * activity as well.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCalculatorResult(result) }

    override fun bindView() {
        binding = AdToolbarBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        return binding?.root
    }

    override fun initialize() {
        setSupportActionBar(binding?.toolbar)
        binding?.toolbar?.navigationIcon = ContextCompat.getDrawable(this, DrawableIds.backIcon)
        binding?.toolbar?.setNavigationOnClickListener { v: View -> onBackClick(v) }

        // A missing extra reads as 0. A value that matches no feature position shows no fragment
        // and sets no title.
        when (intent.getIntExtra("actionCalculator", 0)) {
            FeaturesEnum.AREA.pos -> {
                showFeatureFragment(
                    ConversionFragment(),
                    getString(StringIds.title_area),
                    FeaturesEnum.AREA.pos
                )
            }

            FeaturesEnum.SCIENTIFIC.pos -> {
                showFeatureFragment(
                    ScientificFragment(),
                    getString(StringIds.title_scientific),
                    FeaturesEnum.SCIENTIFIC.pos
                )
            }

            FeaturesEnum.LENGTH.pos -> {
                showFeatureFragment(
                    LengthFragment(),
                    getString(StringIds.title_length),
                    FeaturesEnum.LENGTH.pos
                )
            }
        }
    }

    fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The keyboard is hidden first, before either exit path runs.
        hideKeyBoard(binding?.toolbar)
        if (selectedFeaturePos == FeaturesEnum.SCIENTIFIC.pos) {
            confirmExit()
        } else {
            finish()
        }
    }

    fun onCalculatorResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(MenuIds.menu_calculator, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Choosing the share item only marks the connection observer as connected. The item then
        // still goes to the default handling in super.
        if (item.itemId == ViewIds.action_share) {
            ConnectionObserver.getInstance().setConnected(true)
        }
        return super.onOptionsItemSelected(item)
    }

    fun confirmExit() {
        // The lookup works only because showFeatureFragment used this same localized title as the
        // tag. If no fragment has the tag, the nullable cast gives null, and the else branch then
        // exits without asking.
        val fragment =
            supportFragmentManager.findFragmentByTag(getString(StringIds.title_scientific)) as ScientificFragment?
        if (fragment != null && fragment.hasResult()) {
            showADialog(
                getString(StringIds.msg_exit_scientific),
                getString(StringIds.yes),
                getString(StringIds.no),
                object : BaseActivity.DialogCallback {
                    override fun onNegative(di: DialogInterface?) {
                        di?.dismiss()
                    }

                    override fun onPositive(di: DialogInterface?) {
                        di?.dismiss()
                        AppUtils.showInterstitialAd(this@CalculatorActivity)
                        this@CalculatorActivity.finish()
                    }
                })
        } else {
            AppUtils.showInterstitialAd(this)
            finish()
        }
    }

    fun showFeatureFragment(frag: Fragment, tag: String, pos: Int) {
        // replace removes whatever fragment is in the container, and commit only schedules the
        // transaction, so the fragment is not attached when this call returns.
        supportFragmentManager.beginTransaction().replace(ViewIds.container, frag, tag).commit()
        supportActionBar?.title = tag
        selectedFeaturePos = pos
    }
}
