/*
 * A menu screen whose rows open premium, tutorial, language, sharing, legal, rating, support and
 * consent actions. onViewCreated binds every row with the fragment as the shared click listener,
 * and onClick sends each id to an AppUtils helper or a MainActivity method. onResume updates the
 * premium banner, consent row, status text and version label each time the screen becomes visible.
 * The language label is set only once per view.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import app.binding.FragmentMoreBinding
import res.LayoutIds
import res.StringIds
import res.ViewIds
import utils.AppUtils
import utils.ArSessionHelper
import utils.FileSharer
import androidx.navigation.fragment.NavHostFragment

class MoreFragment : BaseUtilityFragment(LayoutIds.fragment_more), View.OnClickListener {
    var binding: FragmentMoreBinding? = null

    /**
     * Actions that need MainActivity are skipped for other hosts, while the rest call
     * requireActivity, which throws if the fragment is detached.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.premium -> {
                AppUtils.showPremiumOffering(requireActivity(), "more_fragment")
            }
            ViewIds.tutorial -> {
                if (context is MainActivity) {
                    (context as MainActivity).startTutorialActivity(context as MainActivity)
                }
            }
            ViewIds.language -> {
                if (context is MainActivity) {
                    (context as MainActivity).startLanguageActivity(context as MainActivity, false)
                }
            }
            ViewIds.share -> {
                AppUtils.shareApp(requireActivity())
            }
            ViewIds.privacy_policy -> {
                AppUtils.openPrivacyPolicy(requireActivity())
            }
            ViewIds.rate_us -> {
                // The rate dialog uses the parent fragment manager rather than an activity.
                AppUtils.showRateDialog(parentFragmentManager)
            }
            ViewIds.contact_support -> {
                AppUtils.contactSupport(requireActivity())
            }
            ViewIds.terms -> {
                AppUtils.openTermsAndConditions(requireActivity())
            }
            ViewIds.consent -> {
                // Assumes the host activity is an AppCompatActivity; any other host fails on this
                // cast.
                AppUtils.showConsentDialog(requireActivity() as AppCompatActivity)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // The banner is visible only to non-premium users, so a purchase made elsewhere hides it
        // once the screen resumes.
        binding?.premiumBanner?.visibility = if (!AppUtils.isPremium()) View.VISIBLE else View.GONE
        // The consent row is hidden when AppUtils reports no consent form available, which also
        // makes its click listener unreachable.
        binding?.consentItem?.visibility = if (AppUtils.isConsentAvailable()) View.VISIBLE else View.GONE
        if (AppUtils.isPremium()) {
            binding?.premiumStatusText?.setText(
                StringIds.premiumStatus
            )
        } else {
            binding?.premiumStatusText?.text = getString(StringIds.notPremiumStatus)
        }
        // The label is the localized prefix followed by a fixed version suffix written in the
        // code.
        binding?.versionText?.text = getString(StringIds.versionLabel) + " v7.1.1"
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding = FragmentMoreBinding.bind(view)
        // The toolbar's navigation icon navigates up instead of going through onClick.
        binding?.toolbar?.setNavigationOnClickListener { view -> navigateBack(view) }
        binding?.premiumItem?.setOnClickListener(this)
        binding?.tutorialItem?.setOnClickListener(this)
        binding?.languageItem?.setOnClickListener(this)
        binding?.shareItem?.setOnClickListener(this)
        binding?.privacyItem?.setOnClickListener(this)
        binding?.rateItem?.setOnClickListener(this)
        binding?.supportItem?.setOnClickListener(this)
        binding?.termsItem?.setOnClickListener(this)
        binding?.consentItem?.setOnClickListener(this)
        // The stored language index selects an entry from the list of language names; an index
        // outside that list throws here.
        binding?.languageText?.text = FileSharer.getLanguageNames()[ArSessionHelper(context).languageIndex]
        super.onViewCreated(view, bundle)
    }

    private fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }
}
