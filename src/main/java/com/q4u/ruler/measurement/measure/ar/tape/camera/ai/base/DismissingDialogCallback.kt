package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

// Dismisses the alert dialog; on positive, also dismisses the bottom sheet
class DismissingDialogCallback(private val dialog: BottomSheetDialog) :
    BaseActivity.DialogCallback {
    /**
     * On confirm, both the alert and the bottom sheet close. On cancel, only the alert closes,
     * leaving the menu usable.
     */
    override fun onPositive(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        dialog.dismiss()
    }

    override fun onNegative(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
    }
}
