/*
 * Binds race entries to cards that show the name, the address, a special or normal race label, a
 * banner image and a status badge. Images load through MyBaseAdapter's bindImg.
 * setImageUtilsOption is overridden to put this list's placeholder, error and fallback drawables
 * into the shared option before each load. The bound bean is kept on the row view's tag.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MRaceBean
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.ui.MyApplication
import com.pelranex.dongbaofb.ui.view.RatioImageView

public class MRaceListAdapter : MyBaseAdapter<MRaceBean, BaseViewHolder> {
    constructor(context: Context, data: List<MRaceBean>) : super(context, R.layout.item_race_list, data) {}

    constructor(context: Context) : super(context, R.layout.item_race_list, null) {
    }

    override fun convert(helper: BaseViewHolder, item: MRaceBean) {
        val itemView = helper.itemView
        var holder = MyViewHolder(itemView)
        holder.txtName.setText(item.name)
        holder.address.setText(item.address)
        // The check compares against the string "1", so any other value, null included, shows the
        // normal-race label.
        if ("1" == item.is_special) {
            holder.type.setText(MyApplication.getInstance().getString(R.string.special_race))
        } else {
            holder.type.setText(MyApplication.getInstance().getString(R.string.normal_race))
        }
        // This runs on every bind, so the option holds these drawables by the time bindImg reads
        // it.
        setImageUtilsOption()
        bindImg(holder.ad, ApiUrls.getImageUrl(item.image_banner))
        // A status other than 1, 2 or 3 sets no badge, so a reused row keeps whichever badge it
        // showed before.
        when (item.status) {
            1 -> holder.tag.setImageResource(R.drawable.bmz)
            2 -> holder.tag.setImageResource(R.drawable.bsz)
            3 -> holder.tag.setImageResource(R.drawable.yjs)
        }
        // Storing the bean on the root view's tag lets code holding the view read back which race
        // it shows.
        holder.view.tag = item

    }


    /**
     * The parent call runs first and then errorRes, placeholderRes and fallbackRes are
     * overwritten. mImageUtilsOption is asserted non-null, so it must be set by the parent call or
     * before it.
     */
    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.errorRes = R.drawable.team_bg
        mImageUtilsOption!!.placeholderRes = R.drawable.ad
        mImageUtilsOption!!.fallbackRes = R.drawable.team_bg
    }

    /**
     * A plain nested class with no reference to the adapter; it takes every view reference from
     * the row's root view.
     */
    class MyViewHolder(val view: View) {
        val ad: RatioImageView
        val tag: ImageView
        val txtName: TextView
        val address: TextView
        val type: TextView
        val specialRace: TextView

        init {
            ad = view.findViewById<View>(R.id.ad) as RatioImageView
            tag = view.findViewById<View>(R.id.tag) as ImageView
            txtName = view.findViewById<View>(R.id.name) as TextView
            address = view.findViewById<View>(R.id.address) as TextView
            type = view.findViewById<View>(R.id.race_type) as TextView
            specialRace = view.findViewById<View>(R.id.special_race) as TextView
        }
    }
}
