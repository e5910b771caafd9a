/*
 * Shows one stored illust's large image and title, observed live from the database by account,
 * query and illust id. It then fetches the illust's detail once and writes it over the stored row.
 * Because that write changes the observed row, the observer fires again and redraws with the fresh
 * data. The refreshed flag keeps that second emission from starting another fetch. newInstance
 * builds the arguments from an entity, so the three keys match what getLiveById reads.
 */
package ui.illust

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.data.api.AppApi
import app.data.dao.IllustDao
import app.ui.DiBindingFragment
import com.bumptech.glide.Glide
import entity.IllustEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import onlymash.materixiv.you.R
import org.kodein.di.direct
import org.kodein.di.instance

/** A stored illust's large image and title, refreshed once from the API's illust detail. */
class IllustDetailFragment : DiBindingFragment<ViewBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.item_illust, container, false)
        // The layout is inflated directly and wrapped in a binding whose root is that view.
        return ViewBinding { view }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val dao = getDi().direct.instance<IllustDao>()
        var refreshed = false
        @Suppress("UNCHECKED_CAST")
        val stored = dao.getLiveById(args.getLong(KEY_TOKEN_UID), args.getString(KEY_QUERY), args.getLong(KEY_ID)) as LiveData<IllustEntity?>
        stored.observe(viewLifecycleOwner) { entity ->
            entity ?: return@observe
            view.findViewById<TextView>(R.id.title)?.text = entity.illust.title
            val preview = view.findViewById<ImageView>(R.id.preview) ?: return@observe
            Glide.with(preview).load(entity.illust.imageUrls.large)
                .placeholder(AppCompatResources.getDrawable(preview.context, R.drawable.placeholder_background))
                .into(preview)
            // The flag lives only as long as this view, so a recreated view fetches once more.
            if (!refreshed) {
                refreshed = true
                refresh(dao, entity)
            }
        }
    }

    private fun refresh(dao: IllustDao, entity: IllustEntity) = lifecycleScope.launch {
        try {
            val detail = getDi().direct.instance<AppApi>().getIllustDetail(entity.id).illust
            // The copy keeps uid and every other column, so only the stored illust JSON of that
            // row changes.
            withContext(Dispatchers.IO) { dao.updateOne(entity.copy(illust = detail)) }
        } catch (e: Exception) {
            // The stored illust stays as it is.
        }
    }

    companion object {
        private const val KEY_TOKEN_UID = "token_uid"
        private const val KEY_QUERY = "query"
        private const val KEY_ID = "id"

        fun newInstance(entity: IllustEntity) = IllustDetailFragment().apply {
            arguments = bundleOf(KEY_TOKEN_UID to entity.tokenUid, KEY_QUERY to entity.query, KEY_ID to entity.id)
        }
    }
}
