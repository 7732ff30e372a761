/*
 * Lists CateBean categories by name and marks the row whose cate_name_id equals currentCateNameId
 * with white text on red. Every other row is set back to black on grey, because a reused view
 * would otherwise keep the last row's colours.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.graphics.Color

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.CateBean

public class EntryTypeAdapter : MyBaseAdapter<CateBean, BaseViewHolder> {

    constructor(context:Context):super(context, R.layout.list_cate, null)

    constructor(context: Context, data: List<CateBean>) : super(context, R.layout.list_cate, data) {
    }

    /**
     * Starts as an empty string, so no row is marked until a caller sets it, and a new value shows
     * only once the rows are bound again.
     */
    var currentCateNameId = ""

    override fun convert(helper: BaseViewHolder, item: CateBean) {
        helper.setText(R.id.name, item.cate_name)
        if (item.cate_name_id.equals(currentCateNameId)) {
            helper.setTextColor(R.id.name, Color.WHITE).setBackgroundRes(R.id.name, R.color.home_red)
        } else {
            helper.setTextColor(R.id.name, Color.BLACK).setBackgroundRes(R.id.name, R.color.tab_gey)
        }
    }


}
