/*
 * Abstract base adapter that fixes the item type to MTeamBean with BaseViewHolder and hands the
 * context, layout and optional list straight to MyBaseAdapter.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.bean.MTeamBean

abstract class BaseTeamAdapter(context: Context, layoutResId: Int, data: List<MTeamBean>?) :
        MyBaseAdapter<MTeamBean, BaseViewHolder>(context, layoutResId, data)
