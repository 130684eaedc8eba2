/*
 * Shows a saved AR measurement: the screenshot file passed in the intent, its project name in an
 * editable field, and rows for sharing, dimension info and deleting. initializeUI reads the
 * "filepath" and "INDEX_DATA" extras, so mFile and index can only be used after initialize has
 * run. Renaming starts from the keyboard Done action. The row clicks all go through onClick, which
 * acts on the same index. Going back always goes through onBackPressed, which hides the keyboard
 * first.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository.ARRepository
import app.binding.SearchBinding
import res.DrawableIds
import res.StringIds
import res.ViewIds
import utils.ArSessionHelper
import utils.FileSharer
import java.io.File

class PreviewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until bindView runs; every use goes through a safe call, so nothing happens before
     * inflation.
     */
    private var binding: SearchBinding? = null
    private lateinit var arRepository: ARRepository
    /**
     * lateinit and set from the "filepath" extra, so reading it before initializeUI throws.
     */
    private lateinit var mFile: File
    /**
     * Measurement record read from the intent; it stays null when the extra is absent, which skips
     * renaming and length sharing.
     */
    private var index: Index? = null

    override fun bindView() {
        // Inflate the view binding
        binding = SearchBinding.inflate(layoutInflater)
    }

    override fun getView(): View? {
        // Root view of the binding
        return binding?.root
    }

    override fun initialize() {
        // Initialize UI components after binding
        initializeUI()
    }


    /**
     * Sets up the toolbar, the image preview, the editable project name and the action rows.
     */
    private fun initializeUI() {

        binding?.let {

            // Make toolbar behave like ActionBar
            setSupportActionBar(it.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            it.toolbar.navigationIcon = ContextCompat.getDrawable(this, DrawableIds.backIcon)
            it.toolbar.setNavigationOnClickListener { v -> onBackPressed() }

            // The cast throws if the extra is missing or is not a File, so the launching screen
            // must put a File under this key.
            mFile = intent.getSerializableExtra("filepath") as File
            index = intent.getParcelableExtra<Index?>("INDEX_DATA")
            arRepository = ARRepository(this@PreviewActivity)
            Log.d("CheckingFilePath", "initialize 0000: $mFile")
            Glide.with(this)
                .load(mFile)
                .into(it.searchIcon)

            it.searchInput.setText(index?.projectName)

            // Only the Done action is handled, and the listener returns false in every branch, so
            // the event is never marked as consumed.
            it.searchInput.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val query: String? = it.searchInput.text?.toString()
                    // A null or empty query falls through to the error below. For example, text ""
                    // shows the error, while "Kitchen" starts the rename.
                    if (query != "" && !query.isNullOrEmpty()) {
                        // The field is disabled after any non-empty Done, even when index or its
                        // project name is null and no update is made.
                        it.searchInput.isEnabled = false
                        // The current project name is passed as the old value, so
                        // updateProjectName receives both the previous and the new name plus the
                        // image path.
                        index?.projectName?.let { oldName ->
                            updateProjectName(
                                "/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/json/unity_json_data.json",
                                oldName,
                                query,
                                index?.imgpath
                            )
                        }

                        FileSharer.hideKeyboard(this)
                        return@OnEditorActionListener false
                    }
                    // Empty name: keep focus on the field and show the error
                    it.searchInput.requestFocus()
                    it.searchInput.error =
                        resources.getString(StringIds.emptyNameError)
                    showToast(resources.getString(StringIds.emptyNameError))
                }
                false
            })
            it.searchInput.setOnClickListener(this)
            it.firstRow.setOnClickListener(this)
            it.thirdRow.setOnClickListener(this)
            it.fourthRow.setOnClickListener(this)
            it.secondRow.setOnClickListener(this)
        }

    }

    override fun onBackPressed() {
        // Hides the keyboard on the name field before the default back handling. This also runs
        // for the toolbar arrow and after a confirmed delete.
        hideKeyBoard(binding?.searchInput)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // All five views registered in initializeUI land here; an id that matches none of the
        // branches is ignored.
        when (v?.id) {
            ViewIds.editTextId -> {
                binding?.searchInput?.requestFocus()
            }

            ViewIds.shareLengthId -> {
                // Shares only when an index was passed; total_Length is handed to FileSharer
                // unchanged.
                index?.let {
                    FileSharer.shareLength(
                        this,
                        it.total_Length
                    )
                }

            }

            ViewIds.dimensionInfoId -> {
                showDimensionInfoList(index, false)
            }

            ViewIds.shareFileId -> {
                // The screenshot is found by the index's imgpath under the AR_Screenshots folder,
                // not by mFile.
                val screenshot = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/" + index?.imgpath)
                val mHelper = ArSessionHelper(this)
                val authority = mHelper.getFileProviderAuthority()
                // Sharing is skipped when the helper has no FileProvider authority.
                if (authority != null) {
                    FileSharer.shareFile(this, screenshot, authority)
                }

            }

            ViewIds.deleteId -> {
                // On the positive choice the screen closes through onBackPressed; on the negative
                // one only the dialog is dismissed.
                deleteAR(index, object : BaseActivity.DialogCallback {
                    override fun onPositive(dialog: DialogInterface?) {
                        onBackPressed()
                    }

                    override fun onNegative(dialog: DialogInterface?) {
                        dialog?.dismiss()
                    }
                })
            }


        }
    }


}
