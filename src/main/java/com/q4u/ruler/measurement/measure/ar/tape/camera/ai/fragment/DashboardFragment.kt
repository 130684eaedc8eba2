/*
 * Shows the saved AR measurement history as a list, or an empty state when there is none, and
 * sends taps on its buttons and rows to the host activity. onViewCreated binds the views and
 * creates the repository and session helper. Each onResume sets up the RecyclerView, fetches the
 * gallery data and registers a local broadcast receiver, so a refresh broadcast fetches the list
 * again. Results observed through LiveData either update the one adapter this view owns or switch
 * to the empty state. Navigation runs only when the attached context is a MainActivity.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ArHistoryAdapter
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository.ARRepository
import res.LayoutIds
import res.ViewIds
import databinding.FragmentDashboardBinding
import app.listeners.ItemClickListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import utils.AppUtils
import utils.ArSessionHelper
import utils.ItemSpacingDecoration
import androidx.navigation.fragment.NavHostFragment
import java.io.File

/**
 * Serves as the click listener for its own buttons and as the item listener for the adapter rows;
 * it is passed as both when the adapter is built.
 */
class DashboardFragment : BaseUtilityFragment(LayoutIds.fragment_dashboard), View.OnClickListener,
    ItemClickListener {

    private var binding: FragmentDashboardBinding? = null
    private var repo: ARRepository? = null
    private var adapter: ArHistoryAdapter? = null
    /**
     * Overrides the Fragment's own context lookup with a stored copy; every cast, repository,
     * helper and broadcast registration below reads this field.
     */
    private var context: Context? = null
    private var languagePrefs: ArSessionHelper? = null

    private var indexes: List<Index>? = null

    override fun onAttach(context: Context) {
        // Only the first attach stores the context; a later attach keeps the earlier one.
        if (this.context == null) this.context = context
        super.onAttach(context)
    }

    override fun onClick(view: View?) {
        // Each regular button and its empty-state twin lead to the same action; if the context is
        // not a MainActivity, these ids do nothing.
        when (view?.id) {
            ViewIds.start_ar -> {
                if (context is MainActivity) {
                    openArModule()
                }
            }

            ViewIds.start_ar_empty -> {
                if (context is MainActivity) {
                    openArModule()
                }
            }

            ViewIds.tutorial -> if (context is MainActivity) {
                (context as MainActivity).startTutorialActivity(context as MainActivity)
            }

            ViewIds.tutorial_empty -> if (context is MainActivity) {
                (context as MainActivity).startTutorialActivity(context as MainActivity)
            }

            // Only clears the session flag; nothing on screen is refreshed here.
            ViewIds.session_toggle -> if (languagePrefs != null) {
                languagePrefs?.setSessionActive(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerRefreshReceiver, so broadcasts that arrive while no view exists do
        // not run fetchList.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(refreshReceiver) }
        // The adapter belongs to the destroyed list, so the next view gets a new one.
        adapter = null
    }

    override fun onItemClick(view: View?, position: Int, imgpath: String, index: Index?) {
        if (context is MainActivity) {
            // The tapped row's image name is appended to a fixed screenshot directory; the row's
            // Index goes to the preview screen unchanged.
            val filePath = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/$imgpath")
            Log.d("CheckingFilePath", "initialize 22222222: $imgpath")
            (context as MainActivity).startPreviewActivity(context as MainActivity, filePath, index)
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {}

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the list is re-fetched each time the screen returns; the
        // spacing and the receiver are added only once.
        setupRecyclerView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding = FragmentDashboardBinding.bind(view)
        // The repository and helper are rebuilt for each new view from the stored context.
        repo = ARRepository(context)
        languagePrefs = ArSessionHelper(context)

        binding?.emptyState?.primaryButton?.setOnClickListener(this)
        binding?.emptyState?.secondaryButton?.setOnClickListener(this)
        binding?.actionButton?.setOnClickListener(this)
        binding?.listHeader?.setOnClickListener(this)
        binding?.infoButton?.setOnClickListener(this)
        // The back button navigates up directly instead of going through onClick.
        binding?.backButton?.setOnClickListener { view -> navigateBack(view) }

        super.onViewCreated(view, bundle)
    }

    // --- Responsibility: fetching/storing/displaying list ---
    private fun fetchList() {
        // Reset before the observer runs, so stale results are not kept while the new data loads.
        indexes = ArrayList()
        // The observer is bound to the view lifecycle and is removed when the view is destroyed.
        // For example, three items show the header and list and fill the adapter, while a null or
        // empty index shows the empty view and leaves the adapter as it was.
        repo?.getGalleryData()?.observe(viewLifecycleOwner) {
            Log.d("TAG", "fetchList: ${it?.index}")
            val list = it?.index
            if (!list.isNullOrEmpty()) {
                indexes = list
                setContentVisible(true)
                setupAdapter(list)
            } else {
                setContentVisible(false)
            }
        }
    }

    /**
     * Any broadcast that matches the registered filter triggers a full re-fetch; the intent's
     * contents are not read.
     */
    private var refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchList()
        }
    }

    private fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).navigateUp()
    }

    private fun setupRecyclerView() {
        // A new layout manager is set on every resume; only the decoration is guarded.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The spacing decoration is added only while none exists, so repeated resumes do not stack
        // the spacing.
        if (binding?.recyclerView?.itemDecorationCount == 0)
            binding?.recyclerView?.addItemDecoration(ItemSpacingDecoration(context!!))
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()

        fetchList()

        registerRefreshReceiver()
    }

    private fun openArModule() {
        // AR opens only for premium users; everyone else gets the premium offer tagged with this
        // screen's source. Callers check for MainActivity before the cast.
        if (AppUtils.isPremium()) {
            (context as MainActivity).showUnity(true)
        } else {
            AppUtils.showPremiumOffering(requireActivity(), "open_ar_module")
        }
    }

    private fun setupAdapter(list: List<Index>) {
        // The first non-empty result for this view creates and attaches the adapter. Later results
        // only swap its items.
        if (adapter == null) {
            adapter = context?.let { ArHistoryAdapter(it, this, list, this) }
            binding?.recyclerView?.adapter = adapter
        } else {
            // In this branch the adapter was created by an earlier result for the same view.
            adapter!!.updateItems(list)
        }
    }

    private fun registerRefreshReceiver() {
        // Unregistered first, so one registration stands however often the screen resumes.
        context?.let {
            LocalBroadcastManager
                .getInstance(it)
                .apply { unregisterReceiver(refreshReceiver) }
                .registerReceiver(refreshReceiver, IntentFilter("actionListRefresh"))
        }
    }

    fun setContentVisible(visible: Boolean) {
        // true hides the empty view and shows the header and list; false does the reverse.
        binding?.emptyState?.emptyView?.visibility = if (visible) View.GONE else View.VISIBLE
        binding?.listHeader?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
