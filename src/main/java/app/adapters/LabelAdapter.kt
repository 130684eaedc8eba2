/*
 * Shows a list of label strings, one per row. Each row has a one-based "label N" caption, and
 * tapping the label text copies it to the clipboard through FileSharer.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelItemBinding
import utils.FileSharer
import utils.LabelHelper

class LabelAdapter(private val context: Context, val labels: List<String>): RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
    private val helper = LabelHelper()

    class LabelViewHolder(val binding: LabelItemBinding): RecyclerView.ViewHolder(binding.root)

    private fun copyText(holder: LabelViewHolder){
        // Reads the text from the tapped row's own binding.
        FileSharer.copyToClipboard(context, holder.binding.labelText.text.toString())
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val labelText = labels[position]
        holder.binding.labelText.text = labelText
        // The caption counts from one, so position 0 shows "label 1".
        holder.binding.labelIndex.text = "label ${position+1}"
        // The listener is set again on every bind, so a recycled row copies its current text.
        holder.binding.labelText.setOnClickListener { copyText(holder) }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): LabelViewHolder {
        return LabelViewHolder(LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
