/*
 * Fills a staggered grid of trending tags in which position 0 is a full-width header and every
 * other position is a regular cell. getItemViewType picks the header type only for position 0, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder widens the header before
 * bindData fills the texts and loads the image with Glide. Each holder stores its bound tag in a
 * mutable field, which a click listener set at construction reads to open TagActivity.
 */
package trend

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import common.TrendTag
import onlymash.materixiv.you.R

@SuppressLint("NotifyDataSetChanged")
class TrendAdapter(private val spanCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount and bindData read this list directly, and assigning a new list does not notify
     * the adapter.
     */
    var trends: List<TrendTag> = emptyList()

    /**
     * Only position 0 maps to defaultType (0), and every other position maps to 1; for example,
     * position 3 gets an item holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) TrendViewHolder.defaultType
        else TrendViewHolder.defaultType + 1

    override fun getItemCount(): Int = trends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TrendViewHolder.defaultType) TrendHeaderViewHolder(
            spanCount,
            parent
        ) else TrendItemViewHolder(spanCount, parent)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as TrendViewHolder
        if (position == 0) {
            // This cast needs a StaggeredGridLayoutManager, and any other layout manager throws
            // ClassCastException here. Full span makes the header cross all columns.
            val params = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            params.isFullSpan = true
            holder.itemView.layoutParams = params
        }
        bindData(holder, position, viewHolder)
    }

    private fun bindData(holder: TrendViewHolder, position: Int, viewHolder: RecyclerView.ViewHolder) {
        // Indexes trends directly, which is valid because RecyclerView only binds positions below
        // getItemCount.
        val trend = trends[position]
        trend.let { t ->
            holder.tagName = t.tag
            // Prefixes the tag with a hash, so tag "cat" shows as "#cat".
            holder.nameJp.text = String.format("#%s", t.tag)
            holder.nameTranslation.text = t.translatedName
            val illust = t.illust
            // The full-width header loads the large image, and the cells load the small one.
            val url = if (viewHolder is TrendHeaderViewHolder) {
                illust.imageUrls.large
            } else {
                illust.imageUrls.small
            }
            // Glide shows the placeholder drawable until loading finishes, then center-crops the
            // image into preview.
            Glide.with(holder.itemView.context)
                .load(url)
                .placeholder(
                    AppCompatResources.getDrawable(
                        holder.itemView.context,
                        R.drawable.placeholder_background
                    )
                )
                .apply(RequestOptions.centerCropTransform())
                .into(holder.preview)
        }
    }


    abstract class TrendViewHolder(layout: ConstraintLayout, val viewType: Int) :
        RecyclerView.ViewHolder(layout) {
        /**
         * Stays empty until bindData runs, and each bind overwrites it, so a recycled holder opens
         * the tag it currently shows.
         */
        var tagName: String = ""
        abstract val nameJp: MaterialTextView
        abstract val nameTranslation: MaterialTextView
        abstract val preview: AppCompatImageView

        init {
            // Registered once per holder, this listener reads tagName when clicked rather than
            // capturing it, so clicks stay correct after rebinding.
            layout.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, TagActivity::class.java).apply {
                        putExtra(TagActivity.EXTRA_TAG, tagName)
                        // The flag is true only when Preferences.isR18Always is false.
                        putExtra(TagActivity.EXTRA_IS_TAG, !Preferences.isR18Always)
                    }
                )
            }
        }

        companion object {
            const val defaultType: Int = 0
        }
    }

    class TrendItemViewHolder(viewType: Int, parent: ViewGroup) :
        TrendViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_trend, parent, false) as ConstraintLayout, viewType
        ) {
        override val nameJp: MaterialTextView
        override val nameTranslation: MaterialTextView
        override val preview: AppCompatImageView

        init {
            // findChildViewById returns null when the layout lacks the ID, so each lookup fails
            // immediately and names the missing resource.
            nameJp = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.name_jp)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.name_jp))
            nameTranslation = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.name_translation)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.name_translation))
            preview = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.preview)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.preview))
        }
    }

    /**
     * Performs the same lookups as TrendItemViewHolder but on item_trend_header, so both layouts
     * must define name_jp, name_translation and preview.
     */
    class TrendHeaderViewHolder(viewType: Int, parent: ViewGroup) :
        TrendViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_trend_header, parent, false) as ConstraintLayout, viewType
        ) {

        override val nameJp: MaterialTextView
        override val nameTranslation: MaterialTextView
        override val preview: AppCompatImageView

        init {
            nameJp = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.name_jp)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.name_jp))
            nameTranslation = ViewBindings.findChildViewById<MaterialTextView>(itemView, R.id.name_translation)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.name_translation))
            preview = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.preview)
                ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.preview))
        }

    }

}
