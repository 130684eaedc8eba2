/*
 * Lists saved history entries in a RecyclerView and filters them. The full list is held in
 * allItems, and the list on screen is held in items. Each row loads its screenshot with Picasso
 * and shows the project name, date and total length. A tap on the card goes to the
 * ItemClickListener, and a tap on the menu button opens the menu in MainActivity. A filter result
 * either restores a copy of allItems or empties the list and hides the fragment's content.
 */
package app.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.ArHistoryItemBinding
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.activity.MainActivity
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.fragment.DashboardFragment
import com.q4u.ruler.measurement.measure.ar.tape.camera.ai.model.Index
import com.squareup.picasso.Picasso
import java.io.File
import app.listeners.ItemClickListener
import utils.FileSharer

/**
 * Shows history entries. items is the list on screen and may be replaced or cleared; allItems
 * keeps its own copy of the full list, from the constructor or the latest updateItems.
 */
class ArHistoryAdapter(
    val context: Context,
    val fragment: DashboardFragment,
    list: List<Index>,
    val clickListener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * There is only one row type, so onBindViewHolder binds only holders whose type is 1.
     */
    private val viewType: Int = 1
    /**
     * This is reassigned on every onCreateViewHolder call, and each holder keeps the binding it
     * was given.
     */
    private lateinit var binding: ArHistoryItemBinding
    var items: ArrayList<Index>? = null
    private val allItems: ArrayList<Index> = ArrayList()
    init {
        items = ArrayList(list)
        allItems.clear()
        allItems.addAll(list)
    }


    /**
     * A null list is ignored. A non-null list replaces both lists, so a later empty-constraint
     * filter brings back this list rather than the one from the constructor.
     */
    fun updateItems( filteredList: List<Index>?) {
        if (filteredList != null) {
            this.items = ArrayList(filteredList)
            allItems.clear()
            allItems.addAll(filteredList)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns 0 rather than failing when items is null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder.itemViewType){
            viewType -> {
                (holder as ArHistoryViewHolder).bindData(items?.get(position))
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int):
            RecyclerView.ViewHolder {
        binding = ArHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArHistoryViewHolder(binding, this)
    }

    class ArHistoryViewHolder(val binding: ArHistoryItemBinding, val adapter: ArHistoryAdapter): RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        fun bindData(t: Index?){
            binding.cardView.visibility = View.VISIBLE
            println("MyViewHolder.updateData sdfakjsh " + t?.imgpath)
            val path = File("/storage/emulated/0/Android/data/com.q4u.ruler.measurement.measure.ar.tape.camera.ai/files/AR_Screenshots/" + t?.imgpath)
            Log.d("CheckingFilePath", "initialize 111111: $path")
            Picasso.get()
                .load(path)
                .into(binding.imageView)
            binding.projectNameText.text = t?.projectName
            // The date is left null when either the entry or its dateTime is null, and is
            // formatted otherwise.
            binding.dateText.text = if (t==null || t.dateTime==null) null else FileSharer.formatDateTime(t.dateTime!!)
            binding.totalLengthText.text = t?.total_Length
            binding.cardView.setOnClickListener(this)
            binding.menuButton.setOnClickListener(this)
            Log.d("TAG", "updateData123456789: ${t?.total_Length}")
        }

        override fun onClick(view: View?) {
            // The entry is looked up when the tap happens, so after a filter or update it is
            // whatever entry now sits at this row.
            val entry: Index? = adapter.items?.get(adapterPosition)
            if (view?.id == binding.cardView.id) {
                // The image path is passed as an empty string when the entry or its imgpath is
                // null.
                adapter.clickListener.onItemClick(view,adapterPosition, entry?.imgpath ?: "",entry)
            }
            if(view?.id == binding.menuButton.id){
                val context = adapter.context
                // The menu opens only when the context is a MainActivity, and otherwise nothing
                // happens.
                if(context is MainActivity)
                    context.showMenuList(entry)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter(){

            // Only an empty constraint yields results, a copy of the full list; any other
            // constraint yields none.
            override fun performFiltering(constraintChar: CharSequence): FilterResults {
                val filteredResults = FilterResults()
                if(constraintChar.isEmpty()) {
                    filteredResults.count = allItems.size
                    filteredResults.values = ArrayList(allItems)
                }
                return filteredResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // This branch covers non-empty constraints, whose results have no values and a
                // count of 0.
                if(results.values == null && results.count <= 0) {
                    fragment.setContentVisible(false)
                    items?.clear()
                    notifyDataSetChanged()
                }
                else {
                    // The values are the fresh copy made in performFiltering, so items and
                    // allItems stay separate lists and a later clear of items leaves allItems
                    // intact.
                    this@ArHistoryAdapter.items =
                        results.values as ArrayList<Index>
                    notifyDataSetChanged()
                    fragment.setContentVisible(true)
                }
            }
        }
    }
}
