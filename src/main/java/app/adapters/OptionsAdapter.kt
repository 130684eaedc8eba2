/*
 * Lists options whose display labels and stored values come from two parallel string-array
 * resources. A tap saves the chosen index and value through ArSessionHelper, redraws every row,
 * and then reports the value to the ItemClickListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import res.ArrayRes
import app.listeners.ItemClickListener
import utils.ArSessionHelper

class OptionsAdapter(
    private val context: Context,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>(){
    private val labels = context.resources.getStringArray(ArrayRes.labels)
    /**
     * This is indexed by the same position as labels, so it must have at least as many entries as
     * labels.
     */
    private val values = context.resources.getStringArray(ArrayRes.values)
    private val prefs = ArSessionHelper(context)

    private fun onItemClick(position: Int, view: View){
        prefs.saveSelectedIndex( position )
        prefs.saveSelectedValue( values[position] )
        // All rows are redrawn because the saved selection may affect more than the row that was
        // tapped.
        notifyDataSetChanged()
        // The option's value string is passed as the third argument, and no item object is passed.
        listener.onItemClick( view , position, values[position], null )
    }
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(labels[position])
        holder.binding.rowView.setOnClickListener {onItemClick(position,it)}
    }

    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): OptionViewHolder {
        return OptionViewHolder(OptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    class OptionViewHolder(val binding: OptionItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(string: String){
            binding.optionText.text = string
        }
    }
}
