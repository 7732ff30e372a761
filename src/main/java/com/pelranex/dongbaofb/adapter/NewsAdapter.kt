/*
 * Shows news items with an image, a title, a digest, comment and recommend counts and a formatted
 * time, and opens the item's detail page when a row is tapped. setImageUtilsOption sets isCircle
 * and uses one drawable for the error, placeholder and fallback cases. Each bind creates a new
 * ViewHolder and a new click listener that captures that row's bean.
 */
package com.pelranex.dongbaofb.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.NewsBean
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.common.TeamNavigator
import com.pelranex.dongbaofb.common.TimeFormatter
import com.pelranex.dongbaofb.ui.MyApplication

class NewsAdapter : MyBaseAdapter<NewsBean, BaseViewHolder> {

    /**
     * Read once, when the adapter is constructed.
     */
    val myApplication = MyApplication.getInstance()

    constructor(context: Context, data: List<NewsBean>) : super(context, R.layout.fragment_home_item, data) {
    }

    constructor(context: Context) : super(context, R.layout.fragment_home_item, null)

    override fun convert(baseViewHolder: BaseViewHolder, data: NewsBean) {
        var itemView = baseViewHolder.itemView
        var holder = ViewHolder(itemView)

        bindImg(holder.img, ApiUrls.getImageUrl(data.image.toString()))
        holder.title.text = data.title
        holder.content.text = data.digest
        holder.msg.text = data.comment_num
        holder.zan.text = data.recommend
        holder.time.text = TimeFormatter.format(data.ctime)
        // The news id is kept on the row's tag as well as being captured by the listener below.
        holder.item.tag = data.id
        // The listener is replaced on every bind, so a reused row always opens the item it
        // currently shows.
        holder.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // data.id is asserted non-null at tap time, so a bean without an id binds normally
                // but throws when tapped.
                var url = ApiUrls.newsDetailUrl(data.id!!)
                // The row view's context is cast to Activity, so this cast fails if the list is
                // not hosted directly in an Activity.
                TeamNavigator.openUrl(url, 0, holder.item.context as Activity)
            }
        })
    }


    /**
     * Runs the parent defaults first, then sets isCircle and points errorRes, placeholderRes and
     * fallbackRes at the same drawable.
     */
    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.img
        mImageUtilsOption!!.placeholderRes = R.drawable.img
        mImageUtilsOption!!.fallbackRes = R.drawable.img
    }


    inner class ViewHolder(v: View) {
        val item: View
        val img: ImageView
        val title: TextView
        val content: TextView
        val time: TextView
        val msg: TextView
        val zan: TextView


        init {

            item = v
            img = v.findViewById<View>(R.id.fragment_home_img) as ImageView
            title = v.findViewById<View>(R.id.fragment_home_title) as TextView
            content = v.findViewById<View>(R.id.fragment_home_content) as TextView
            time = v.findViewById<View>(R.id.fragment_home_time) as TextView
            msg = v.findViewById<View>(R.id.fragment_home_msg) as TextView
            zan = v.findViewById<View>(R.id.fragment_home_zan) as TextView

        }
    }


}
