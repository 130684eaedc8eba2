/*
 * Shows a list of strings, each with an icon picked by its position. Only the row matching the
 * saved languageIndex has its checkbox ticked. A tap on a row is forwarded to the listener's
 * onItemLongClick.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import app.listeners.ItemClickListener
import utils.ArSessionHelper
import utils.FileSharer

class SelectableListAdapter(
    private val context: Context, private val items:Array<String>, private val listener:ItemClickListener
) : RecyclerView.Adapter<SelectableListAdapter.SelectableViewHolder>(){

    private fun onItemClick(position: Int, view: View){
        listener.onItemLongClick(view,position)
    }

    override fun onBindViewHolder(holder: SelectableViewHolder, position: Int) {
        holder.bind(items[position], position)
        // The index is read fresh on every bind, so calling notifyDataSetChanged after a change in
        // the saved index moves the tick.
        val sessionHelper = ArSessionHelper(context)
        val index = sessionHelper.languageIndex
        // Exactly one row is checked when the saved index lies within range.
        holder.binding.checkBox.isChecked = index == position
        holder.binding.rowView.setOnClickListener {onItemClick(position,it)}
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SelectableViewHolder {
        return SelectableViewHolder(SelectableItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    class SelectableViewHolder(val binding: SelectableItemBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(string: String, position: Int){
            binding.titleText.text = string
            // The icon list must have at least as many entries as there are items.
            binding.iconView.setImageResource(FileSharer.getIcons()[position])
        }
    }
}
