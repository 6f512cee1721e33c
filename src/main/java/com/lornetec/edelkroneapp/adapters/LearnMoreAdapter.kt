/*
 * Builds a scrolling "learn more" screen from a JSON array of section objects and adds two fixed
 * rows at the end. getItemViewType reads each object's "type" string and turns it into a view-type
 * constant. onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the object
 * to that holder. Each section holder sets a title and fills a nested RecyclerView with its own
 * adapter over the object's "medias" array. getItemCount, getItemViewType and onBindViewHolder all
 * treat positions data.length() and data.length()+1 as the two auxiliary rows, so a change to one
 * of them must be made in all three.
 */
package com.lornetec.edelkroneapp.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.YoutubeActivity

import org.json.JSONArray
import org.json.JSONObject

/**
 * The data array is read by index on every view-type lookup and every bind, and its length decides
 * where the two auxiliary rows sit. The context is used to inflate layouts, start activities and
 * look up the input method service.
 */
class LearnMoreAdapter(
    private val data: JSONArray,
    val context: Context
) : RecyclerView.Adapter<LearnMoreAdapter.BaseViewHolder<*>>() {

    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on, so each
     * must stay distinct.
     */
    companion object {
        private const val TYPE_INITIAL = 0
        private const val TYPE_REVIEWS = 1
        private const val TYPE_IN_ACTION = 2
        private const val TYPE_FEATURED_WORKS = 3
        private const val TYPE_MANUALS = 4
        private const val TYPE_BUNDLES = 5
        private const val TYPE_SHARE_AND_WIN = 6
        private const val TYPE_JOIN_THE_CLUB = 7
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Any view type
     * not listed here throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        when (viewType) {
            TYPE_INITIAL -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_initialized, parent, false)
                return InitialViewHolder(view)
            }
            TYPE_REVIEWS -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_reviews, parent, false)
                return ReviewsViewHolder(view)
            }
            TYPE_IN_ACTION -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_in_action, parent, false)
                return InActionViewHolder(view)
            }
            TYPE_FEATURED_WORKS -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_featured_works, parent, false)
                return FeaturedWorksViewHolder(view)
            }
            TYPE_MANUALS -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_users_manual, parent, false)
                return ManualsViewHolder(view)
            }
            TYPE_BUNDLES -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_bundles, parent, false)
                return BundlesViewHolder(view)
            }
            TYPE_SHARE_AND_WIN -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_win, parent, false)
                return ShareAndWinViewHolder(view)
            }
            TYPE_JOIN_THE_CLUB -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_join_the_club, parent, false)
                return JoinTheClubViewHolder(view)
            }
            else -> throw java.lang.IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // With 3 sections, positions 3 and 4 are the share-and-win and join-the-club rows. Their
        // holders take Void?, so they are bound with null and never reach data.get, which would
        // fail past the array's end. Any other holder type at these positions throws.
        if (position == data.length() || position == data.length() + 1) { //if the first or second auxiliary item
            when (holder) {
                is ShareAndWinViewHolder -> {
                    holder.bind(null)
                    return
                }
                is JoinTheClubViewHolder -> {
                    holder.bind(null)
                    return
                }
                else -> throw java.lang.IllegalArgumentException()
            }
        }

        // JSONArray.get returns Any, so each branch below casts to JSONObject; an element that is
        // not an object fails that cast.
        val item = data.get(position)

        when (holder) {
            is InitialViewHolder -> holder.bind(item as JSONObject)
            is ReviewsViewHolder -> holder.bind(item as JSONObject)
            is InActionViewHolder -> holder.bind(item as JSONObject)
            is FeaturedWorksViewHolder -> holder.bind(item as JSONObject)
            is ManualsViewHolder -> holder.bind(item as JSONObject)
            is BundlesViewHolder -> holder.bind(item as JSONObject)
            else -> throw java.lang.IllegalArgumentException()
        }
    }

    /**
     * For example, 3 sections give 5 rows.
     */
    override fun getItemCount() = data.length() + 2 //two auxiliary items: share and win, join the club

    /**
     * The auxiliary positions are checked first because data.get at or past data.length() would
     * throw before any "type" could be read.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == data.length() + 1) return TYPE_JOIN_THE_CLUB //auxiliary joinTheClub entry
        if (position == data.length()) return TYPE_SHARE_AND_WIN //auxiliary shareAndWin entry
        // getString throws JSONException when "type" is missing, so every section object needs
        // that key.
        if ((data.get(position) as JSONObject).getString("type") == "initial") return TYPE_INITIAL
        if ((data.get(position) as JSONObject).getString("type") == "reviews") return TYPE_REVIEWS
        if ((data.get(position) as JSONObject).getString("type") == "inaction") return TYPE_IN_ACTION
        if ((data.get(position) as JSONObject).getString("type") == "featuredWorks") return TYPE_FEATURED_WORKS
        if ((data.get(position) as JSONObject).getString("type") == "manuals") return TYPE_MANUALS
        if ((data.get(position) as JSONObject).getString("type") == "bundles") return TYPE_BUNDLES

        // An unrecognised type string falls back to the initial layout, which then still needs
        // "title" and "medias" to bind.
        return TYPE_INITIAL //default
    }

    /**
     * Each bind installs a new layout manager and adapter on the nested list, so a recycled row
     * rebuilds its inner list for the new item.
     */
    inner class InitialViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_initialized_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.initialized_recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            itemView.findViewById<RecyclerView>(R.id.initialized_recycler_view)?.let {
                // The inner adapter reports the tapped video's URL through the callback, and the
                // URL is passed on under the "videoUrl" extra.
                it.adapter = LearnMoreInitialAdapter(context, item.getJSONArray("medias"),
                    object : LearnMoreInitialAdapter.OnClickCallback {
                        override fun clicked(videoUrl: String) {
                            val intent = Intent(context, YoutubeActivity::class.java)
                            intent.putExtra("videoUrl", videoUrl)
                            context.startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as InitialViewHolder, using the reviews title, the reviews list and
     * ReviewsAdapter.
     */
    inner class ReviewsViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_reviews_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.learn_more_reviews_recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            itemView.findViewById<RecyclerView>(R.id.learn_more_reviews_recycler_view)?.let {
                it.adapter = ReviewsAdapter(context, item.getJSONArray("medias"),
                    object : ReviewsAdapter.OnClickCallback {
                        override fun clicked(videoUrl: String) {
                            val intent = Intent(context, YoutubeActivity::class.java)
                            intent.putExtra("videoUrl", videoUrl)
                            context.startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as InitialViewHolder, using the in-action views and InActionAdapter.
     */
    inner class InActionViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_in_action_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.learn_more_in_action_recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            itemView.findViewById<RecyclerView>(R.id.learn_more_in_action_recycler_view)?.let {
                it.adapter = InActionAdapter(context, item.getJSONArray("medias"),
                    object : InActionAdapter.OnClickCallback {
                        override fun clicked(videoUrl: String) {
                            val intent = Intent(context, YoutubeActivity::class.java)
                            intent.putExtra("videoUrl", videoUrl)
                            context.startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as InitialViewHolder, using the featured-works views and FeaturedWorksAdapter.
     */
    inner class FeaturedWorksViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_featured_works_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.learn_more_featured_works_recycler_view)?.let {
                it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }

            itemView.findViewById<RecyclerView>(R.id.learn_more_featured_works_recycler_view)?.let {
                it.adapter = FeaturedWorksAdapter(context, item.getJSONArray("medias"),
                    object : FeaturedWorksAdapter.OnClickCallback {
                        override fun clicked(videoUrl: String) {
                            val intent = Intent(context, YoutubeActivity::class.java)
                            intent.putExtra("videoUrl", videoUrl)
                            context.startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Same flow as InitialViewHolder, except the manual entries are laid out in a two-column grid.
     */
    inner class ManualsViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_users_manual_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.learn_more_users_manual_recycler_view)?.let {
                it.layoutManager = GridLayoutManager(context, 2)
            }

            itemView.findViewById<RecyclerView>(R.id.learn_more_users_manual_recycler_view)?.let {
                it.adapter = UsersManualAdapter(context, item.getJSONArray("medias"),
                    object : UsersManualAdapter.OnClickCallback {
                        override fun clicked(videoUrl: String) {
                            val intent = Intent(context, YoutubeActivity::class.java)
                            intent.putExtra("videoUrl", videoUrl)
                            context.startActivity(intent)
                        }
                    })
            }
        }
    }

    /**
     * Lays bundle entries out in a two-column staggered grid. Both a tap on a bundle and a tap on
     * the subtitle open the section's "subtitleUrl" with ACTION_VIEW.
     */
    inner class BundlesViewHolder(itemView: View) : BaseViewHolder<JSONObject>(itemView) {
        override fun bind(item: JSONObject) {
            itemView.findViewById<TextView>(R.id.layout_bundle_title)?.let(fun(it: TextView) {
                (it).text = item.getString("title")
            })

            itemView.findViewById<RecyclerView>(R.id.learn_more_bundles_recycler_view)?.let {
                it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            }

            itemView.findViewById<RecyclerView>(R.id.learn_more_bundles_recycler_view)?.let {
                it.adapter = BundlesAdapter(context, item.getJSONArray("medias"),
                    object : BundlesAdapter.OnClickCallback {
                        // This callback takes no URL. The section's "subtitleUrl" is read at click
                        // time, not at bind time.
                        override fun clicked() {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(item.getString("subtitleUrl"))
                            context.startActivity(intent)
                        }
                    })
            }

            //set clickable text
            try {
                // Any missing "subtitle" or "subtitleUrl" key throws inside this block and is
                // swallowed, and the subtitle view is then cleared.
                val spannableString : Spannable = SpannableString(item.getString("subtitle"))
                // The underline covers the whole subtitle.
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0);
                // The clickable span also covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge outside the span.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(item.getString("subtitleUrl"))
                        context.startActivity(intent)
                    }
                }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                itemView.findViewById<TextView>(R.id.bundle_subtitle_text)?.let(fun(it: TextView) {
                    (it).text = spannableString
                })

                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                itemView.findViewById<TextView>(R.id.bundle_subtitle_text)?.let(fun(it: TextView) {
                    (it).movementMethod = LinkMovementMethod.getInstance()
                })
            } catch (e: Exception)  {
                // Clearing the text stops a recycled row from showing the subtitle left over from
                // an earlier bundle section.
                itemView.findViewById<TextView>(R.id.bundle_subtitle_text)?.text = ""
            }
        }
    }


    /**
     * Nothing is bound here; the row shows only what its layout defines.
     */
    inner class ShareAndWinViewHolder(itemView: View) : BaseViewHolder<Void?>(itemView) {
        override fun bind(item: Void?) {

        }
    }

    /**
     * Wires the subscribe button to check the email field and makes the keyboard hide when that
     * field loses focus.
     */
    inner class JoinTheClubViewHolder(itemView: View) : BaseViewHolder<Void?>(itemView) {
        override fun bind(item: Void?) {
            if (itemView.findViewById<Button>(R.id.join_the_club_subscribe_button) != null) {
                itemView.findViewById<Button>(R.id.join_the_club_subscribe_button).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // If the email field is absent, the null text becomes the string "null",
                        // which fails the pattern, so the toast is shown. When the address is
                        // valid, this listener does nothing further.
                        if (!validEmail(itemView.findViewById<EditText>(R.id.join_the_club_email_field)?.text.toString())) {
                            Toast.makeText(context, "Emaill address is not valid!", Toast.LENGTH_LONG).show()
                            return
                        }
                    }
                })
            }

            //hide the keyboard when the field loses focus
            if (itemView.findViewById<EditText>(R.id.join_the_club_email_field) != null) {
                itemView.findViewById<EditText>(R.id.join_the_club_email_field).onFocusChangeListener =
                    object : View.OnFocusChangeListener {
                        override fun onFocusChange(view: View?, hasFocus: Boolean) {
                            // Hides the soft keyboard using the window token of the view that lost
                            // focus; flag 0 sets no hide conditions.
                            if (!hasFocus) {
                                val imm: InputMethodManager =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                            }
                        }
                    }
            }


        }

        fun validEmail(email : String) : Boolean{
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    /**
     * The type parameter lets section holders take JSONObject and auxiliary holders take Void?.
     * The adapter holds them as BaseViewHolder<*>, so onBindViewHolder checks each holder's
     * concrete class with `is` before calling bind.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

}
