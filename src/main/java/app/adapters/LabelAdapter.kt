package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelItemBinding
import app.utils.FileSharer
import app.utils.LabelHelper

/**
 * Shows labels with a 1-based caption. Tapping a label's text copies text to the clipboard.
 */
class LabelAdapter(private val context: Context, val labels: List<String>): RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
    private lateinit var binding: LabelItemBinding
    private val helper = LabelHelper()

    class LabelViewHolder(val binding: LabelItemBinding): RecyclerView.ViewHolder(binding.root)

    private fun copyText(view: View){
        // Reads the text from the binding field, which holds the most recently inflated row.
        FileSharer.copyToClipboard(context, binding.labelText.text.toString())
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        val labelText = labels[position]
        binding.labelText.text = labelText
        // Position 0 shows as "label 1".
        binding.labelIndex.text = "label ${position+1}"
        binding.labelText.setOnClickListener { copyText(it) }
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): LabelViewHolder {
        binding = LabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding)
    }
}
