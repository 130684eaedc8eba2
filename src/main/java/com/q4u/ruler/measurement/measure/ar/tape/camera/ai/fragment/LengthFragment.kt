/*
 * Converts a typed length between two units chosen on two spinners, going through metres, and
 * writes the result into the result field. onViewCreated binds the layout and wires the spinners
 * and buttons. The convert button validates the input first, so only numbers reach convert, which
 * depends only on its three arguments. The clear button empties both fields.
 */
package com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.base.BaseUtilityFragment
import app.binding.ConversionBinding
import res.ArrayRes
import res.LayoutIds
import res.StringIds
import utils.AppUtils
import utils.ConnectionObserver

/**
 * The conversion screen over lengths. Both spinners share one adapter over ArrayRes.length_units,
 * so a spinner position is also an index into that array and into [METRES_PER_UNIT].
 */
class LengthFragment : BaseUtilityFragment(LayoutIds.fragment_conversion), ConnectionObserver.ConnectionListener {

    /**
     * Null until onViewCreated runs; the click handlers reach the views through safe calls on it.
     */
    var binding: ConversionBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding must be set before setupViews, which reads it.
        binding = ConversionBinding.bind(view)
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupViews() {
        val itemAdapter = ArrayAdapter(
            requireContext(),
            LayoutIds.spinner_item,
            resources.getStringArray(ArrayRes.length_units)
        )
        binding?.spinnerFrom?.adapter = itemAdapter
        binding?.spinnerTo?.adapter = itemAdapter

        binding?.btnClear?.setOnClickListener { onClearClick() }
        binding?.btnConvert?.setOnClickListener { onConvertClick() }

        // Registered on each view creation and unregistered only in onDestroy.
        ConnectionObserver.getInstance().register(this)
    }

    override fun shareResults() = shareConversion(binding, ArrayRes.length_units)

    override fun onDestroy() {
        super.onDestroy()
        ConnectionObserver.getInstance().unregister()
    }

    private fun onClearClick() {
        binding?.etInput?.setText("")
        binding?.etResult?.setText("")

        // The toast text is looked up through a nullable context. If the context is gone, the
        // toast shows the text "null".
        val string = context?.resources?.getString(StringIds.msg_cleared)
        showToast(string.toString())
        requireActivity().hideKeyboard()
    }

    private fun onConvertClick() {
        val str = binding?.etInput?.text

        // Empty and non-numeric input get the same error, and convert is not called for either.
        val value = if (TextUtils.isEmpty(str)) null else str.toString().toDoubleOrNull()
        if (value == null) {
            binding?.etInput?.error = context?.resources?.getString(StringIds.msg_enter_value)
            binding?.etInput?.requestFocus()
            return
        }

        // Safe to force only after onViewCreated has set the binding.
        val selectedFrom = binding?.spinnerFrom?.selectedItemPosition!!
        val selectedTo = binding?.spinnerTo?.selectedItemPosition!!

        // Example: 2 km to mi, at positions 3 and 7, gives 2000 m / 1609.344, about 1.2427.
        val result = convert(selectedFrom, selectedTo, value)
        // The result uses Kotlin's Double text, so a whole number shows with a trailing ".0".
        binding?.etResult?.setText("$result")
        requireActivity().hideKeyboard()
        AppUtils.onUserAction(requireActivity() as AppCompatActivity)
    }

    /**
     * Converts [value] from the unit at position [selectedFrom] of length_units into the unit at
     * [selectedTo], through metres. Equal positions return the value unchanged.
     */
    fun convert(selectedFrom: Int, selectedTo: Int, value: Double): Double {
        // The shortcut returns the input exactly, avoiding the rounding of a round trip through
        // metres.
        if (selectedFrom == selectedTo) {
            return value
        }
        // Example: 3 ft to cm, at positions 5 and 1, gives 3 × 0.3048 = 0.9144 m, then 0.9144 /
        // 0.01, about 91.44.
        val metres = value * METRES_PER_UNIT[selectedFrom]
        return metres / METRES_PER_UNIT[selectedTo]
    }

    /**
     * The table's length and order must match length_units. A spinner position past the end of the
     * table throws ArrayIndexOutOfBoundsException in convert.
     */
    companion object {
        /** Metres in one unit, in the order of length_units: mm, cm, m, km, in, ft, yd, mi. */
        private val METRES_PER_UNIT = doubleArrayOf(
            0.001, 0.01, 1.0, 1000.0, 0.0254, 0.3048, 0.9144, 1609.344
        )
    }
}
