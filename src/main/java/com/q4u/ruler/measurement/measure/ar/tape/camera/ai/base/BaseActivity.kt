package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LabelAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.CalculatorActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.LanguageActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.PreviewActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.SmartToolActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.TutorialActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.ARModel
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.repository.ARRepository
import com.squareup.picasso.Picasso
import res.DrawableIds
import res.IconIds
import res.LayoutIds
import res.StringIds
import res.StyleRes
import res.ViewIds
import org.json.JSONArray
import org.json.JSONObject
import utils.ArSessionHelper
import utils.FileSharer
import java.io.File
import java.util.Locale

/**
 * Base Activity that provides reusable utilities for all Activities.
 * - Layout inflation and binding logic
 * - Language setup
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The locale is applied before bindView and setContentView so that views inflated afterwards
     * pick up strings in the chosen language. getView is called after bindView, so subclasses can
     * create their root view there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set app language based on user preferences
        setLanguages(this, ArSessionHelper(this).languageIndex)

        // Initialize UI
        bindView()
        setContentView(getView())

        // Perform subclass-specific setup
        initialize()
    }

    abstract fun bindView()
    abstract fun initialize()
    abstract fun getView(): View?




    /**
     * Sets the application locale based on user preferences or system default.
     * @param context    The context used to update configuration.
     * @param position   Language selection index (0 for system default, or predefined list index).
     */
    open fun setLanguages(context: Context, position: Int) {
        val res: Resources = context.resources
        val dm: DisplayMetrics = res.displayMetrics
        val conf: Configuration = res.configuration
        var lang: String?
        if (position == 0) {
            lang = Locale.getDefault().language
        } else {
            lang = FileSharer.languageCodes[position]
        }
        conf.locale = Locale(lang)
        res.updateConfiguration(conf, dm)
    }

    /**
     * Neither the back key nor an outside touch closes this dialog, so it ends through one of the
     * two buttons and one callback method.
     */
    open fun showADialog(msg: String, YES: String?, NO: String?, callback: DialogCallback) {
        val builder = MaterialAlertDialogBuilder(
            this, StyleRes.alert_dialog_theme
        )
        builder.setIcon(IconIds.appIcon)
        builder.setMessage("" + msg)
        builder.setCancelable(false)

        builder.setPositiveButton(YES) { dialogInterface: DialogInterface, _: Int ->
            callback.onPositive(dialogInterface)
        }

        builder.setNegativeButton(NO) { dialogInterface: DialogInterface, _: Int ->
            callback.onNegative(dialogInterface)
        }

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Asks for confirmation, then deletes the AR entry from the JSON file.
     *
     * @param aR_index The object containing info about the AR photo.
     */
    fun deleteAR(aR_index: Index?, dialogCallback: DialogCallback) {
        val builder = MaterialAlertDialogBuilder(
            this, StyleRes.alert_dialog_theme
        )

        builder.setTitle(resources.getString(StringIds.delete_title))
        builder.setMessage(resources.getString(StringIds.delete_message))
        builder.setPositiveButton(resources.getString(StringIds.yes)) { dialogInterface: DialogInterface, i: Int ->
            if (aR_index != null) {
                deleteEntryAndUpdateJson("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/json/unity_json_data.json", aR_index.imgpath)
            }
            showToast(resources.getString(StringIds.msg_deleted))
            // The refresh comes after the JSON file is rewritten, so it sees the removal.
            FileSharer.refreshData(this)
            dialogCallback.onPositive(dialogInterface)
        }
            .setNegativeButton(resources.getString(StringIds.no)) { dialogInterface: DialogInterface, i: Int ->
                dialogCallback.onNegative(dialogInterface)
            }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only the first entry whose imgpath matches is removed. The file is rewritten in compact form
     * even if nothing matched. A missing file, or a missing "index" array, throws.
     */
    fun deleteEntryAndUpdateJson(jsonFilePath: String, imgPathToDelete: String) {
        // Read the JSON file content
        val jsonString = File(jsonFilePath).readText()
        val jsonObject = JSONObject(jsonString)

        // Access the "index" array
        val indexArray: JSONArray = jsonObject.getJSONArray("index")
        // Loop through the array to find and delete the item with the matching imgpath
        for (i in 0 until indexArray.length()) {
            val item = indexArray.getJSONObject(i)
            // getString throws if an item has no "imgpath", which aborts the delete before
            // anything is written.
            if (item.getString("imgpath") == imgPathToDelete) {
                // The break is needed: remove shifts later items down and shortens the array.
                // Continuing the loop would skip the next item and read past the new end.
                indexArray.remove(i) // Remove the item
                break
            }
        }
        // Save the updated JSON back to the file
        val updatedJsonString = jsonObject.toString()
        File(jsonFilePath).writeText(updatedJsonString)
    }

    // Define a callback interface
    interface DialogCallback {
        fun onPositive(dialog: DialogInterface?)
        fun onNegative(dialog: DialogInterface?)
    }

    /**
     * Hides the software keyboard if it's currently visible.
     *
     * @param v View that currently has focus
     */
    open fun hideKeyBoard(v: View?) {
        // Without a view there is no window token to hide the keyboard from.
        if (v == null) return
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Helper function to show short toast messages.
     *
     * @param msg The message to display
     */
    open fun showToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Shows a bottom sheet menu (rename, share, details, delete) for a selected AR item.
     *
     * @param aR_index The object containing info about the AR photo.
     */
    fun showMenuList(aR_index: Index?) {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(
            LayoutIds.sheet_menu,
            null
        )
        dialog.setContentView(view)

        val close_dialog: AppCompatTextView = view.findViewById(ViewIds.close_dialog)
        close_dialog.setOnClickListener { dialog.dismiss() }

        val layout_rename: RelativeLayout = view.findViewById(ViewIds.layout_rename)
        layout_rename.setOnClickListener {
            renameAR(aR_index,dialog)

        }

        val layout_measureshare: RelativeLayout = view.findViewById(ViewIds.layout_measureshare)
        layout_measureshare.setOnClickListener {
            if (aR_index != null) {
                println("BaseActivity.showMenuList dsafasgfk " + aR_index.measurements)
                FileSharer.shareLength(this, aR_index.getTotal_Length())
            }
        }

        val layout_details: RelativeLayout = view.findViewById(ViewIds.layout_details)
        layout_details.setOnClickListener {
            showDimensionInfoList(aR_index, true)
        }

        val layout_ar_share: RelativeLayout = view.findViewById(ViewIds.layout_ar_share)
        val layout_ar_delete: RelativeLayout = view.findViewById(ViewIds.layout_ar_delete)

        // The screenshot path is built when the menu opens, from the same imgpath that deleteAR
        // removes from the JSON.
        val file = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/" + aR_index?.imgpath)
        layout_ar_share.setOnClickListener {
            // Sharing happens only when the session helper has a fileProviderAuthority; otherwise the
            // click does nothing.
            ArSessionHelper(this).fileProviderAuthority?.let { it1 ->
                FileSharer.shareFile(
                    this,
                    file,
                    it1
                )
            }
        }
        layout_ar_delete.setOnClickListener {
            // DismissingDialogCallback closes this menu only after deletion is confirmed.
            // Cancelling leaves the menu open.
            deleteAR(aR_index, DismissingDialogCallback(dialog))
        }


        // This runs once the sheet is shown. It opens the sheet fully expanded and stops it being
        // dragged down to close, so the close text is the way out.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(DrawableIds.bottomSheetBackground)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
        dialog.show()
    }

    /**
     * Displays a dialog to rename an existing AR project.
     *
     * @param indexData        Data of the AR project to rename.
     * @param bottomSheetDialog The BottomSheetDialog that contains the rename option.
     */
    private fun renameAR(indexData: Index?, bottomSheetDialog: BottomSheetDialog) {
        val materialAlertDialog = MaterialAlertDialogBuilder(
            this, StyleRes.alert_dialog_theme
        )

        val view = layoutInflater.inflate(
            LayoutIds.dialog_rename,
            null
        )
        materialAlertDialog.setView(view)

        val renameDialog = materialAlertDialog.create()

        val tv_renamed_data: AppCompatEditText = view.findViewById(ViewIds.tv_renamed_data)
        tv_renamed_data.setText(indexData?.projectName)

        val cancelTxt: AppCompatTextView = view.findViewById(ViewIds.cancel_text)
        cancelTxt.setOnClickListener { renameDialog.dismiss() }

        val okTxt: AppCompatTextView = view.findViewById(ViewIds.ok_text)
        // Blank input keeps both dialogs open and shows the error on the field and as a toast.
        okTxt.setOnClickListener {
            val rename = tv_renamed_data.text.toString()
            if (!rename.equals("") && rename.length > 0) {
                if (indexData != null) {
                    updateProjectName("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/json/unity_json_data.json",
                        indexData.projectName, rename, indexData.imgpath
                    )
                }
                // The refresh follows the file update, and both the rename dialog and the menu
                // sheet close only after a successful rename.
                FileSharer.refreshData(this)
                hideKeyBoard(tv_renamed_data)
                renameDialog.dismiss()
                bottomSheetDialog.dismiss()
            } else {
                materialAlertDialog.setCancelable(false)
                tv_renamed_data.requestFocus()
                tv_renamed_data.error = resources.getString(StringIds.emptyNameError)
                showToast(resources.getString(StringIds.emptyNameError))
            }
        }
        renameDialog.show()
    }

    /**
     * Displays a list of measurement dimensions associated with an AR record.
     *
     * @param aR_Data_index The AR data to show.
     * @param first         If true, includes the project name and image in the view.
     */
    fun showDimensionInfoList(aR_Data_index: Index?, first: Boolean) {
        val dialog = BottomSheetDialog(this)

        val view = layoutInflater.inflate(
            LayoutIds.sheet_dimension_info,
            null
        )
        dialog.setContentView(view)

        // When first is true, the project name and screenshot are shown above the measurement
        // list.
        if (first) {
            val projectName: AppCompatTextView = view.findViewById(ViewIds.project_name)
            projectName.visibility = View.VISIBLE
            projectName.text = aR_Data_index?.projectName

            val iv_ar_img: ShapeableImageView = view.findViewById(ViewIds.iv_ar_img)
            iv_ar_img.visibility = View.VISIBLE


            val file = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/" + aR_Data_index?.imgpath)
            Picasso.get().load(file).into(iv_ar_img)
        }

        val close_dialog: AppCompatTextView = view.findViewById(ViewIds.close_dialog)
        close_dialog.setOnClickListener { dialog.dismiss() }

        val recyclerView: RecyclerView = view.findViewById(ViewIds.recycler_labels)
        val txt_no_data_found: TextView = view.findViewById(ViewIds.txt_no_data_found)

        recyclerView.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
        )

        // If the index or its measurements list is null, no adapter is set and the no-data text
        // keeps its layout visibility.
        aR_Data_index?.measurements?.let {
            if (!it.isEmpty()) {
                txt_no_data_found.visibility = View.GONE
                val labelAdapter = LabelAdapter(this, it)
                recyclerView.setAdapter(labelAdapter)
            } else {
                txt_no_data_found.visibility = View.VISIBLE
            }
        }

        // Same setup as the menu sheet: the sheet opens fully expanded and cannot be dragged
        // closed.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(DrawableIds.bottomSheetBackground)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
        dialog.show()
    }

    /**
     * The repository's LiveData is observed with this activity as owner, and every emission
     * rechecks all models. A model is deleted when its arBitmap URI yields no path or any step
     * throws.
     */
    fun checkDataIsAvailable(activity: Activity) {
        val arRepository =
            ARRepository(activity)
        // Observe the stored models from the repository
        val arModelLiveDataList = activity?.let { arRepository.getAllModels() }
        if (arModelLiveDataList != null) {
            arModelLiveDataList.observe(this) { arModels ->
                if (arModels != null && !arModels.isEmpty()) {
                    for (i in arModels.indices) {
                        try {
                            val arModelLast = arModels[i]
                            val uri = Uri.parse(arModelLast?.arBitmap.toString())
                            val realPath = getRealPathFromURI(this, uri)
                            if (realPath == null) {
                                // File does not exist, so delete the model from the database
                                arRepository.deleteModel(arModels[i])
                            }
                        } catch (e: Exception) {
                            arRepository.deleteModel(arModels[i])
                        }
                    }
                }
            }
        }

    }


    /**
     * When the query returns no cursor, the URI's own path is returned. Otherwise the DATA column
     * of the first row is read. Exceptions here are caught by checkDataIsAvailable, which then
     * deletes the model.
     */
    private fun getRealPathFromURI(context: Context, uri: Uri): String? {
        val contentResolver: ContentResolver = context.contentResolver
        val cursor = contentResolver.query(uri, null, null, null, null)

        return if (cursor == null) {
            uri.path
        } else try {
            cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            cursor.getString(index)
        } finally {
            cursor.close()
        }
    }

    /**
     * Updates the project name of the entry whose current name matches [oldProjectName] and whose
     * imgpath matches [imgPath], so another project with the same name keeps its name.
     *
     * @param filePath        Path to the JSON file.
     * @param oldProjectName  Current project name to match.
     * @param newProjectName  New project name to replace with.
     * @param imgPath         Screenshot name of the entry to rename.
     */
    fun updateProjectName(filePath: String, oldProjectName: String, newProjectName: String, imgPath: String?) {
        val file = File(filePath)
        val jsonString = file.readText()

        val gson = Gson()
        val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
        val indexArray = jsonObject.getAsJsonArray("index")

        for (element: JsonElement in indexArray) {
            val item = element.getAsJsonObject()
            if (item.get("ProjectName").asString.equals(oldProjectName) && item.get("imgpath")?.asString == imgPath) {
                item.addProperty("ProjectName", newProjectName)
            }
        }

        val updatedJsonString = gson.toJson(jsonObject)
        file.writeText(updatedJsonString)
    }


    /**
     * Starts the Calculator Activity, passing the selected tool type.
     *
     * @param context The context to launch the intent.
     * @param index   Value passed as the "actionCalculator" extra.
     * @param b       Unused.
     */
    fun startCalculatorActivity(context: Context, index: Int, b: Boolean) {
        context.startActivity(
            Intent(context, CalculatorActivity::class.java).putExtra(
                "actionCalculator",
                index
            )
        )
    }

    /**
     * Starts the Language Activity to allow users to select their preferred language.
     *
     * @param context The context to launch the intent.
     * @param b       Unused.
     */
    fun startLanguageActivity(context: Context, b: Boolean) {
        context.startActivity(
            Intent(context, LanguageActivity::class.java)
        )
    }

    fun startPreviewActivity(context: Context, requestModel: ARModel?) {
        context.startActivity(
            Intent(context, PreviewActivity::class.java).putExtra(
                "requestARModel",
                requestModel
            )
        )
    }

    /**
     * Starts the Smart Tool Activity.
     *
     * @param context The context to launch the intent.
     */
    fun startSmartToolActivity(context: Context) {
        context.startActivity(Intent(context, SmartToolActivity::class.java))
    }

    /**
     * Starts the Tutorial Activity.
     *
     * @param context The context to launch the intent.
     */
    fun startTutorialActivity(context: Context) {
        context.startActivity(Intent(context, TutorialActivity::class.java))
    }

    /**
     * Starts the Preview Activity with a file and an index.
     *
     * @param context The context to launch the intent.
     * @param file    The file to preview.
     * @param index   The AR project data passed as the "INDEX_DATA" extra.
     */
    fun startPreviewActivity(context: Context, file: File, index: Index?) {
        context.startActivity(
            Intent(context, PreviewActivity::class.java).putExtra("filepath", file).putExtra(
                "INDEX_DATA",
                index
            )
        )
    }

    fun askCameraPermission() {
        // 188 is the request code; the result is delivered to onRequestPermissionsResult with that
        // code.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 188)
    }
}
