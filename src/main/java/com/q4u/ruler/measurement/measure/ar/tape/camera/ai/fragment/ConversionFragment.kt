/*
 * Converts a typed number between the units listed in a string-array resource, which the user
 * picks in two spinners. onViewCreated binds the view and calls setupViews, which builds a fresh
 * UnitConverter, wires the clear and convert buttons and registers this fragment with the shared
 * ConnectionObserver; onDestroy unregisters it. A convert tap validates the input, runs convert
 * and writes the result, and shareResults hands the binding to the base class's sharing only while
 * connected.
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
import utils.UnitConverter

class ConversionFragment : BaseUtilityFragment(LayoutIds.fragment_conversion), ConnectionObserver.ConnectionListener {

    var binding: ConversionBinding? = null
    /**
     * Created in setupViews, and convert dereferences it with !!, so convert must not run before
     * the view is set up.
     */
    var converter: UnitConverter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is assigned before setupViews, which reads it to attach the adapter and
        // listeners.
        binding = ConversionBinding.bind(view)
        setupViews()
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupViews() {
        converter = UnitConverter()

        // Both spinners share this adapter, so a position names the same unit in each, and convert
        // depends on the resource's order.
        val itemAdapter = ArrayAdapter(
            requireContext(),
            LayoutIds.spinner_item,
            resources.getStringArray(ArrayRes.units)
        )
        binding?.spinnerFrom?.adapter = itemAdapter
        binding?.spinnerTo?.adapter = itemAdapter

        binding?.btnClear?.setOnClickListener { onClearClick(this, it) }
        binding?.btnConvert?.setOnClickListener { onConvertClick(this, it) }

        ConnectionObserver.getInstance()
            .register(this)


    }


    private fun onClearClick(fragment: ConversionFragment, view: View) {
        fragment.binding?.etInput?.setText("")
        fragment.binding?.etResult?.setText("")

        val string = fragment.context?.resources?.getString(StringIds.msg_cleared)
        showToast(string.toString())
        requireActivity().hideKeyboard()
    }

    private fun onConvertClick(fragment: ConversionFragment, view: View) {
        val str = binding?.etInput?.text


        if (TextUtils.isEmpty(str.toString())) {
            binding?.etInput?.error = fragment.context?.resources?.getString(StringIds.msg_enter_value)
            binding?.etInput?.requestFocus()
        } else {
            val selectedFrom = binding?.spinnerFrom?.selectedItemPosition!!
            val selectedTo = binding?.spinnerTo?.selectedItemPosition!!

            val value = str.toString().toDoubleOrNull()
            if (value == null) {
                binding?.etInput?.error = fragment.context?.resources?.getString(StringIds.msg_enter_value)
                binding?.etInput?.requestFocus()
                return
            }
            // Equal spinner positions return the input unchanged; for example, convert(3, 3, 7.5)
            // gives 7.5.
            val result = convert(selectedFrom, selectedTo, value)
            binding?.etResult?.setText("$result")
            fragment.requireActivity().hideKeyboard()
            // Reached only after a successful conversion, never on validation errors or when
            // clearing.
            AppUtils.onUserAction(requireActivity() as AppCompatActivity)
        }

    }

    override fun shareResults() {

        if (ConnectionObserver.getInstance().isConnected()) {
            shareConversion(binding, ArrayRes.units)
        } else {
            val string = context?.resources?.getString(StringIds.msg_enter_value)
            showToast(string.toString())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupViews.
        ConnectionObserver.getInstance().unregister()
    }

    // Converts the value into the unit at index 2 first, then from there into the target unit
    fun convert(selectedFrom: Int, selectedTo: Int, value: Double): Double {
        var result = value
        // With from 2 and to 5, the first step keeps the value and only toSixthUnit applies. A
        // from index above 5 yields 0.0, which still passes through the target step.
        if (selectedFrom != selectedTo) {
            when (selectedFrom) {
                0 -> result = converter!!.fromFirstUnit(value)
                1 -> result = converter!!.fromSecondUnit(value)
                2 -> result = value
                3 -> result = converter!!.fromFourthUnit(value)
                4 -> result = converter!!.fromFifthUnit(value)
                5 -> result = converter!!.fromSixthUnit(value)
                else -> result = 0.0
            }
            // Index 2 has no case because after the first step the value is already in that unit.
            when (selectedTo) {
                0 -> result = converter!!.toFirstUnit(result)
                1 -> result = converter!!.toSecondUnit(result)
                3 -> result = converter!!.toFourthUnit(result)
                4 -> result = converter!!.toFifthUnit(result)
                5 -> result = converter!!.toSixthUnit(result)
            }
        }
        return result
    }
}
