/*
 * Binds team-member rows whose selection lives in the shared map, keyed by member id, rather than
 * in any single row view. setSelectedMembers can preload that map before binding, and convert adds
 * rows marked "2" as it binds them. A tap on a row toggles its id in the map, enforces the multi
 * limit, writes the state back into item.is_check, refreshes numChecked and then calls onCheck.
 * Rows marked "1" get an inert click listener and a hidden box. getSelectedMembers reads the
 * result out afterwards.
 */
package com.pelranex.dongbaofb.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.bean.MemberBean
import com.pelranex.dongbaofb.common.ApiUrls
import java.util.HashMap

class TeamMemberAdapter : MyBaseAdapter<MemberBean, BaseViewHolder> {
    /**
     * Pick limit; 0 means no limit. With multi = 3 and three ids already in map, tapping a fourth
     * unpicked row only shows the toast.
     */
    var multi: Int = 0
    /**
     * Selection keyed by member id, shared by all rows so picks outlive view recycling; being a
     * HashMap, its values come back in no particular row order.
     */
    val map = HashMap<String, MemberBean>()
    var onCheck: OnCheckChange? = null
    /** Shows "picked/limit" (limit = multi, or the row count when there is none) after each pick. */
    var numChecked: TextView? = null
    fun setCanSelect(num: String?) {
        // A null or non-numeric string such as "abc" gives 0, which removes the limit.
        multi = num?.toIntOrNull() ?: 0
    }

    fun setSelectedMembers(members: List<MemberBean>) {
        // A null id throws here; a repeated id replaces the earlier entry rather than counting
        // twice.
        members.forEach { map[it.id!!] = it }
    }

    /**
     * Returns a fresh list, so a caller changing it does not change map.
     */
    fun getSelectedMembers(): List<MemberBean> = ArrayList(map.values)
    fun setOnCheckChangeListener(listener: OnCheckChange) {
        this.onCheck = listener
    }

    constructor(context: Context) : super(context, R.layout.activity_choose_dy_item, null)
    constructor(context: Context, data: List<MemberBean>) : super(
        context,
        R.layout.activity_choose_dy_item,
        data
    )

    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        val v = helper.itemView
        val holder = MyViewHolder(v)
        holder.number.visibility = View.VISIBLE
        holder.nick.text = item.realname
        holder.num_area.text = item.area
        holder.number.text = item.number
        holder.is_check.visibility = View.VISIBLE
        if (item.is_check == "1") {
            holder.is_check.visibility = View.INVISIBLE
            // Already a member: clicks are swallowed without selecting
            holder.v.setOnClickListener { }
        } else {
            // "2" marks a member picked earlier; it joins map, which then sets the box below.
            if (item.is_check == "2") map.put(item.id!!, item)
            holder.v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Removing a pick is always allowed, even when map is already at the limit.
                    if (map.containsKey(item.id)) {
                        map.remove(item.id)
                        holder.is_check.isChecked = false
                    } else if (multi != 0 && map.size >= multi) {
                        ToastUtils.showShort("最多只能选择" + multi + "个")
                    } else {
                        map.put(item.id!!, item)
                        holder.is_check.isChecked = true
                    }
                    // Mirrors the map into the item so a later rebind re-adds a picked row through
                    // the "2" check, while an unpicked row goes back to "0" and is not re-added.
                    item.is_check = if (map.containsKey(item.id)) "2" else "0"
                    numChecked?.text = "${map.size}/${if (multi == 0) data.size else multi}"
                    if (onCheck != null) {
                        onCheck!!.onChange()
                    }
                }
            })
            // Set on every bind because the view may be recycled from another row; the click
            // listener updates this same holder.
            holder.is_check.isChecked = map.containsKey(item.id)
        }
        // Options are reset before each image bind so the circle crop and default head drawables
        // apply.
        setImageUtilsOption()
        bindImg(holder.head, ApiUrls.getImageUrl(item.avator))
    }

    override fun setImageUtilsOption() {
        super.setImageUtilsOption()
        mImageUtilsOption!!.isCircle = true
        mImageUtilsOption!!.errorRes = R.drawable.ic_head_normal
        mImageUtilsOption!!.placeholderRes = R.drawable.ic_head_normal
        mImageUtilsOption!!.fallbackRes = R.drawable.ic_head_normal
    }

    class MyViewHolder(val v: View) {
        val head = v.findViewById<ImageView>(R.id.head)
        val nick = v.findViewById<TextView>(R.id.nick)
        val num_area = v.findViewById<TextView>(R.id.num_area)
        val is_check = v.findViewById<CheckBox>(R.id.is_check)
        val number = v.findViewById<TextView>(R.id.number)

        init {
            // The box cannot take touches itself, so taps fall through to the row listener and its
            // state only follows the map.
            is_check.isClickable = false
        }
    }

    interface OnCheckChange {
        fun onChange()
    }

}
