/*
 * Shows member slots in three zones of five plus one fourth-zone slot, each slot made of a number
 * TextView, a name TextView and a wrapping LinearLayout. setNewData clears every slot through
 * resetSlots, then puts each list entry into the zone given by its position, at the slot given by
 * its local position or, when that is empty, at the first free slot. The occupancy maps and
 * boundMemberIds link placement to clicks: onClick passes the tapped slot's zone, slot number and
 * member id to the listener. setIsRaceStart hides or shows every slot layout and turns on click
 * highlighting.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.ScheduleMemberSetChangeMemberBean;
import com.pelranex.dongbaofb.ui.MyApplication;

import java.util.HashMap;
import java.util.List;

/**
 * Works as its own click handler: bindViews registers this instance on all sixteen number views,
 * and onClick tells them apart by view id.
 */
public class ScheduleLineUpHalf extends FrameLayout implements View.OnClickListener {
    /**
     * Receives every slot click; while it is null, onClick returns at once, so neither the
     * listener call nor the race-mode highlight happens.
     */
    private OnItemClickListener2 itemClickListener;
    /**
     * The view here is the clicked number view, and the gray30 highlight sits on its parent; it is
     * only set by onClick while isRaceStart is true, and is released by clicking the same view
     * again or by clearSelection.
     */
    private View selectedView; // 用于记录当前选中的 TextView

    /**
     * Number views for zones 1 to 3, slot index 1 to 5; they are the keys of the occupancy maps
     * and of boundMemberIds, and the only views that get this class's click listener.
     */
    private TextView zone1Number1, zone1Number2, zone1Number3, zone1Number4, zone1Number5;
    /**
     * Name views paired index by index with the number views; they start INVISIBLE and become
     * VISIBLE only when setNewData fills the matching slot.
     */
    private TextView zone1Name1, zone1Name2, zone1Name3, zone1Name4, zone1Name5;
    /**
     * Zone 2 number views; taps on them reach the listener with rowIndex 2.
     */
    private TextView zone2Number1, zone2Number2, zone2Number3, zone2Number4, zone2Number5;
    private TextView zone2Name1, zone2Name2, zone2Name3, zone2Name4, zone2Name5;
    private TextView zone3Number1, zone3Number2, zone3Number3,zone3Number4,zone3Number5; // 区域3的Textview
    private TextView zone3Name1, zone3Name2, zone3Name3,zone3Name4,zone3Name5;
    /**
     * Zone 4 has a single slot, so setNewData never searches for a free one there.
     */
    private TextView zone4Number1; // 区域4的Textview
    private TextView zone4Name1; // 区域4的Textview

    /**
     * Layouts wrapping each slot; setIsRaceStart toggles all sixteen together, while setNewData
     * makes a single one VISIBLE when it fills that slot.
     */
    private LinearLayout zone1Layout1;
    private LinearLayout zone1Layout2;
    private LinearLayout zone1Layout3;
    private LinearLayout zone1Layout4;
    private LinearLayout zone1Layout5;
    private LinearLayout zone2Layout1;
    private LinearLayout zone2Layout2;
    private LinearLayout zone2Layout3;
    private LinearLayout zone2Layout4;
    private LinearLayout zone2Layout5;
    private LinearLayout zone3Layout1;
    private LinearLayout zone3Layout2;
    private LinearLayout zone3Layout3;
    private LinearLayout zone3Layout4;
    private LinearLayout zone3Layout5;
    private LinearLayout  zone4Layout1;



    /**
     * Per-zone occupancy keyed by number view. The maps are empty until resetSlots first runs;
     * setNewData reads them with an unboxing get, so resetSlots must fill every key with false
     * before any lookup, or the null value would throw a NullPointerException.
     */
    private HashMap<TextView, Boolean> zone1Occupied = new HashMap<>();
    private HashMap<TextView, Boolean> zone2Occupied = new HashMap<>();
    private HashMap<TextView, Boolean> zone3Occupied = new HashMap<>(); // 区域3的占用情况
    private HashMap<TextView, Boolean> zone4Occupied = new HashMap<>(); // 区域4的占用情况

    /**
     * Member id bound to each filled number view; cleared at the start of setNewData, so a slot
     * left empty maps to nothing and onClick hands the listener a null member id for it.
     */
    private HashMap<TextView, String> boundMemberIds = new HashMap<>();

    /**
     * Race mode flag set by setIsRaceStart; onClick reads it to decide whether to highlight.
     */
    private boolean isRaceStart = false;
    /**
     * Callback for slot clicks, invoked from onClick after any race-mode highlight change.
     */
    public interface OnItemClickListener2 {
        /**
         * rowIndex carries the zone number 1 to 4 and colIndex the slot number within it, 1 to 5,
         * or 1 for zone 4; memberId is null when the slot holds nobody.
         */
        void onItemClick(TextView numberView, int rowIndex, int colIndex, String memberId);
    }

    /**
     * Passing null turns off slot clicks completely, highlight included, because onClick checks
     * the listener before anything else.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }


    /**
     * Code-only constructor; chains to the three-argument form so the layout is inflated and
     * bound.
     */
    public ScheduleLineUpHalf(Context context) {
        this(context, null);
    }

    /**
     * Constructor used when inflating from XML; defStyleAttr 0 means no default style attribute is
     * applied.
     */
    public ScheduleLineUpHalf(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance has its views bound before any public method
     * can be called.
     */
    public ScheduleLineUpHalf(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so layout params declared on the XML root are not applied;
        // addView below gives the root this FrameLayout's default params instead.
        View inflate = LayoutInflater.from(context).inflate(R.layout.schedule_line_up_half, null);
        // Binding runs on the detached tree; findViewById works there because it searches the
        // inflated hierarchy, not the window.
        bindViews(inflate);
        addView(inflate);
    }

    /**
     * Besides storing the flag for onClick, this only changes visibility of the sixteen slot
     * layouts; it does not clear selectedView, slot contents or occupancy. Call order with
     * setNewData matters: setNewData makes each layout it fills VISIBLE, so calling it after
     * setIsRaceStart(true) brings back just the filled slots, while calling setIsRaceStart(true)
     * afterwards hides them all again.
     */
    public void setIsRaceStart(boolean isRaceStart) {
        this.isRaceStart = isRaceStart;

        // GONE removes the layouts from measurement, so hidden slots take no space, unlike the
        // INVISIBLE name views.
        if (isRaceStart) {
            zone1Layout1.setVisibility(GONE);
            zone1Layout2.setVisibility(GONE);
            zone1Layout3.setVisibility(GONE);
            zone1Layout4.setVisibility(GONE);
            zone1Layout5.setVisibility(GONE);
            zone2Layout1.setVisibility(GONE);
            zone2Layout2.setVisibility(GONE);
            zone2Layout3.setVisibility(GONE);
            zone2Layout4.setVisibility(GONE);
            zone2Layout5.setVisibility(GONE);
            zone3Layout1.setVisibility(GONE);
            zone3Layout2.setVisibility(GONE);
            zone3Layout3.setVisibility(GONE);
            zone3Layout4.setVisibility(GONE);
            zone3Layout5.setVisibility(GONE);
            zone4Layout1.setVisibility(GONE);
        } else {
            // Shows every layout, empty slots included, since emptiness is shown by the number
            // view's background and text rather than by hiding its layout.
            zone1Layout1.setVisibility(VISIBLE);
            zone1Layout2.setVisibility(VISIBLE);
            zone1Layout3.setVisibility(VISIBLE);
            zone1Layout4.setVisibility(VISIBLE);
            zone1Layout5.setVisibility(VISIBLE);
            zone2Layout1.setVisibility(VISIBLE);
            zone2Layout2.setVisibility(VISIBLE);
            zone2Layout3.setVisibility(VISIBLE);
            zone2Layout4.setVisibility(VISIBLE);
            zone2Layout5.setVisibility(VISIBLE);
            zone3Layout1.setVisibility(VISIBLE);
            zone3Layout2.setVisibility(VISIBLE);
            zone3Layout3.setVisibility(VISIBLE);
            zone3Layout4.setVisibility(VISIBLE);
            zone3Layout5.setVisibility(VISIBLE);
            zone4Layout1.setVisibility(VISIBLE);
        }
    }

    // 清除选中状态的方法
    public void clearSelection() {
        // Only resets the parent's background and the reference; the listener is not told. When
        // nothing is selected the null check makes this a no-op.
        if (selectedView != null) {
            ((ViewGroup)selectedView.getParent()).setBackgroundResource(R.color.transparent);
            // Dropping the reference lets the next race-mode click select a new view.
            selectedView = null;
        }
    }

    /**
     * Rebuilds every slot from the list in order; a null list throws on size(), an empty list
     * leaves all slots blank. Entries whose position is not exactly "1" to "4", null included, are
     * ignored. Later entries can overwrite earlier ones, as the branches below show.
     */
    public void setNewData(List<ScheduleMemberSetChangeMemberBean> list) {
        // Must run first: it puts false for every slot key, which blanks the previous data and
        // keeps the unboxing occupancy checks below from meeting a null.
        resetSlots();
        // Clearing here keeps ids from a previous call off slots that stay empty this time.
        boundMemberIds.clear();

        // Each entry can match at most one of the four position tests, since the position strings
        // differ, so the separate ifs act like a chain.
        for (int i = 0; i < list.size(); i++) {

            // Zone 1 placement. An empty or null local position means auto-fill; a local position
            // of "1" to "5" names the slot directly.
            if ("1".equals(list.get(i).getPosition())) {
                // 区域1绑定逻辑
                if (TextUtils.isEmpty(list.get(i).getLocalPosition())) {
                    // Auto-fill takes the first slot whose flag is still false, in order 1 to 5.
                    // If all five are taken the entry is dropped without notice. Example: A and B
                    // both have position "1" and no local position; A lands in slot 1 and sets its
                    // flag, so B moves on to slot 2.
                    if (!zone1Occupied.get(zone1Number1)) {
                        zone1Number1.setBackgroundResource(R.drawable.red_zq);
                        zone1Number1.setText(list.get(i).getNumber());
                        zone1Name1.setText(list.get(i).getMember_realname());
                        // The color is resolved against the context returned by
                        // MyApplication.getInstance(), not this view's own context.
                        zone1Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name1.setVisibility(VISIBLE);
                        // Making the layout VISIBLE here overrides a GONE set by
                        // setIsRaceStart(true), for this slot only.
                        zone1Layout1.setVisibility(VISIBLE);
                        // Setting the flag is what steers the next auto-filled entry of this zone
                        // past this slot.
                        zone1Occupied.put(zone1Number1, true);
                        // put replaces any id already bound to the view, so the id matches the
                        // text last written into the slot.
                        boundMemberIds.put(zone1Number1, list.get(i).getMid());
                    } else if (!zone1Occupied.get(zone1Number2)) {
                        // Reached only when slot 1's flag is already true; the steps mirror slot
                        // 1.
                        zone1Number2.setBackgroundResource(R.drawable.red_zq);
                        zone1Number2.setText(list.get(i).getNumber());
                        zone1Name2.setText(list.get(i).getMember_realname());
                        zone1Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name2.setVisibility(VISIBLE);
                        zone1Layout2.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number2, true);
                        boundMemberIds.put(zone1Number2, list.get(i).getMid());
                    } else if (!zone1Occupied.get(zone1Number3)) {
                        zone1Number3.setBackgroundResource(R.drawable.red_zq);
                        zone1Number3.setText(list.get(i).getNumber());
                        zone1Name3.setText(list.get(i).getMember_realname());
                        zone1Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name3.setVisibility(VISIBLE);
                        zone1Layout3.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number3, true);
                        boundMemberIds.put(zone1Number3, list.get(i).getMid());
                    } else if (!zone1Occupied.get(zone1Number4)) {
                        zone1Number4.setBackgroundResource(R.drawable.red_zq);
                        zone1Number4.setText(list.get(i).getNumber());
                        zone1Name4.setText(list.get(i).getMember_realname());
                        zone1Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name4.setVisibility(VISIBLE);
                        zone1Layout4.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number4, true);
                        boundMemberIds.put(zone1Number4, list.get(i).getMid());
                    } else if (!zone1Occupied.get(zone1Number5)) {
                        zone1Number5.setBackgroundResource(R.drawable.red_zq);
                        zone1Number5.setText(list.get(i).getNumber());
                        zone1Name5.setText(list.get(i).getMember_realname());
                        zone1Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name5.setVisibility(VISIBLE);
                        zone1Layout5.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number5, true);
                        boundMemberIds.put(zone1Number5, list.get(i).getMid());
                    }
                } else {
                    // An explicit slot is written without checking its flag, so it overwrites
                    // whatever is there. Example: entries A (no local position), B (local position
                    // "1") and C (no local position), all in zone 1; A fills slot 1, B then
                    // replaces A's number, name and id there, and C goes to slot 2. With B listed
                    // first, A would skip slot 1 and take slot 2. Values other than "1" to "5"
                    // place nothing.
                    if ("1".equals(list.get(i).getLocalPosition())) {
                        zone1Number1.setBackgroundResource(R.drawable.red_zq);
                        zone1Number1.setText(list.get(i).getNumber());
                        zone1Name1.setText(list.get(i).getMember_realname());
                        zone1Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name1.setVisibility(VISIBLE);
                        zone1Layout1.setVisibility(VISIBLE);
                        // Flagging the explicit slot keeps later auto-filled entries of this zone
                        // from landing on top of it.
                        zone1Occupied.put(zone1Number1, true);
                        boundMemberIds.put(zone1Number1, list.get(i).getMid());
                    } else if ("2".equals(list.get(i).getLocalPosition())) {
                        zone1Number2.setBackgroundResource(R.drawable.red_zq);
                        zone1Number2.setText(list.get(i).getNumber());
                        zone1Name2.setText(list.get(i).getMember_realname());
                        zone1Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name2.setVisibility(VISIBLE);
                        zone1Layout2.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number2, true);
                        boundMemberIds.put(zone1Number2, list.get(i).getMid());
                    } else if ("3".equals(list.get(i).getLocalPosition())) {
                        zone1Number3.setBackgroundResource(R.drawable.red_zq);
                        zone1Number3.setText(list.get(i).getNumber());
                        zone1Name3.setText(list.get(i).getMember_realname());
                        zone1Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name3.setVisibility(VISIBLE);
                        zone1Layout3.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number3, true);
                        boundMemberIds.put(zone1Number3, list.get(i).getMid());
                    } else if ("4".equals(list.get(i).getLocalPosition())) {
                        zone1Number4.setBackgroundResource(R.drawable.red_zq);
                        zone1Number4.setText(list.get(i).getNumber());
                        zone1Name4.setText(list.get(i).getMember_realname());
                        zone1Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name4.setVisibility(VISIBLE);
                        zone1Layout4.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number4, true);
                        boundMemberIds.put(zone1Number4, list.get(i).getMid());
                    } else if ("5".equals(list.get(i).getLocalPosition())) {
                        zone1Number5.setBackgroundResource(R.drawable.red_zq);
                        zone1Number5.setText(list.get(i).getNumber());
                        zone1Name5.setText(list.get(i).getMember_realname());
                        zone1Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone1Name5.setVisibility(VISIBLE);
                        zone1Layout5.setVisibility(VISIBLE);
                        zone1Occupied.put(zone1Number5, true);
                        boundMemberIds.put(zone1Number5, list.get(i).getMid());
                    }
                }
            }

            // Zone 2 follows the same rules as zone 1 with its own occupancy map, so a full zone 1
            // never spills into zone 2.
            if ("2".equals(list.get(i).getPosition())) {
                // 区域2绑定逻辑
                if (TextUtils.isEmpty(list.get(i).getLocalPosition())) {
                    // First free zone 2 slot in order 1 to 5; with all five taken the entry is
                    // dropped.
                    if (!zone2Occupied.get(zone2Number1)) {
                        zone2Number1.setBackgroundResource(R.drawable.red_zq);
                        zone2Number1.setText(list.get(i).getNumber());
                        zone2Name1.setText(list.get(i).getMember_realname());
                        zone2Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name1.setVisibility(VISIBLE);
                        zone2Layout1.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number1, true);
                        boundMemberIds.put(zone2Number1, list.get(i).getMid());
                    } else if (!zone2Occupied.get(zone2Number2)) {
                        zone2Number2.setBackgroundResource(R.drawable.red_zq);
                        zone2Number2.setText(list.get(i).getNumber());
                        zone2Name2.setText(list.get(i).getMember_realname());
                        zone2Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name2.setVisibility(VISIBLE);
                        zone2Layout2.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number2, true);
                        boundMemberIds.put(zone2Number2, list.get(i).getMid());
                    } else if (!zone2Occupied.get(zone2Number3)) {
                        zone2Number3.setBackgroundResource(R.drawable.red_zq);
                        zone2Number3.setText(list.get(i).getNumber());
                        zone2Name3.setText(list.get(i).getMember_realname());
                        zone2Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name3.setVisibility(VISIBLE);
                        zone2Layout3.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number3, true);
                        boundMemberIds.put(zone2Number3, list.get(i).getMid());
                    } else if (!zone2Occupied.get(zone2Number4)) {
                        zone2Number4.setBackgroundResource(R.drawable.red_zq);
                        zone2Number4.setText(list.get(i).getNumber());
                        zone2Name4.setText(list.get(i).getMember_realname());
                        zone2Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name4.setVisibility(VISIBLE);
                        zone2Layout4.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number4, true);
                        boundMemberIds.put(zone2Number4, list.get(i).getMid());
                    } else if (!zone2Occupied.get(zone2Number5)) {
                        zone2Number5.setBackgroundResource(R.drawable.red_zq);
                        zone2Number5.setText(list.get(i).getNumber());
                        zone2Name5.setText(list.get(i).getMember_realname());
                        zone2Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name5.setVisibility(VISIBLE);
                        zone2Layout5.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number5, true);
                        boundMemberIds.put(zone2Number5, list.get(i).getMid());
                    }
                } else {
                    // Explicit zone 2 slot, written over any earlier occupant without checking its
                    // flag.
                    if ("1".equals(list.get(i).getLocalPosition())) {
                        zone2Number1.setBackgroundResource(R.drawable.red_zq);
                        zone2Number1.setText(list.get(i).getNumber());
                        zone2Name1.setText(list.get(i).getMember_realname());
                        zone2Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name1.setVisibility(VISIBLE);
                        zone2Layout1.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number1, true);
                        boundMemberIds.put(zone2Number1, list.get(i).getMid());
                    } else if ("2".equals(list.get(i).getLocalPosition())) {
                        zone2Number2.setBackgroundResource(R.drawable.red_zq);
                        zone2Number2.setText(list.get(i).getNumber());
                        zone2Name2.setText(list.get(i).getMember_realname());
                        zone2Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name2.setVisibility(VISIBLE);
                        zone2Layout2.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number2, true);
                        boundMemberIds.put(zone2Number2, list.get(i).getMid());
                    } else if ("3".equals(list.get(i).getLocalPosition())) {
                        zone2Number3.setBackgroundResource(R.drawable.red_zq);
                        zone2Number3.setText(list.get(i).getNumber());
                        zone2Name3.setText(list.get(i).getMember_realname());
                        zone2Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name3.setVisibility(VISIBLE);
                        zone2Layout3.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number3, true);
                        boundMemberIds.put(zone2Number3, list.get(i).getMid());
                    } else if ("4".equals(list.get(i).getLocalPosition())) {
                        zone2Number4.setBackgroundResource(R.drawable.red_zq);
                        zone2Number4.setText(list.get(i).getNumber());
                        zone2Name4.setText(list.get(i).getMember_realname());
                        zone2Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name4.setVisibility(VISIBLE);
                        zone2Layout4.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number4, true);
                        boundMemberIds.put(zone2Number4, list.get(i).getMid());
                    } else if ("5".equals(list.get(i).getLocalPosition())) {
                        zone2Number5.setBackgroundResource(R.drawable.red_zq);
                        zone2Number5.setText(list.get(i).getNumber());
                        zone2Name5.setText(list.get(i).getMember_realname());
                        zone2Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone2Name5.setVisibility(VISIBLE);
                        zone2Layout5.setVisibility(VISIBLE);
                        zone2Occupied.put(zone2Number5, true);
                        boundMemberIds.put(zone2Number5, list.get(i).getMid());
                    }
                }
            }

            // Zone 3, again the zone 1 rules with zone3Occupied.
            if ("3".equals(list.get(i).getPosition())) {
                // 区域3绑定逻辑
                if (TextUtils.isEmpty(list.get(i).getLocalPosition())) {
                    // Auto-fill for zone 3; a sixth auto entry finds no free slot and is skipped.
                    if (!zone3Occupied.get(zone3Number1)) {
                        zone3Number1.setBackgroundResource(R.drawable.red_zq);
                        zone3Number1.setText(list.get(i).getNumber());
                        zone3Name1.setText(list.get(i).getMember_realname());
                        zone3Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name1.setVisibility(VISIBLE);
                        zone3Layout1.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number1, true);
                        boundMemberIds.put(zone3Number1, list.get(i).getMid());
                    } else if (!zone3Occupied.get(zone3Number2)) {
                        zone3Number2.setBackgroundResource(R.drawable.red_zq);
                        zone3Number2.setText(list.get(i).getNumber());
                        zone3Name2.setText(list.get(i).getMember_realname());
                        zone3Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name2.setVisibility(VISIBLE);
                        zone3Layout2.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number2, true);
                        boundMemberIds.put(zone3Number2, list.get(i).getMid());
                    } else if (!zone3Occupied.get(zone3Number3)) {
                        zone3Number3.setBackgroundResource(R.drawable.red_zq);
                        zone3Number3.setText(list.get(i).getNumber());
                        zone3Name3.setText(list.get(i).getMember_realname());
                        zone3Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name3.setVisibility(VISIBLE);
                        zone3Layout3.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number3, true);
                        boundMemberIds.put(zone3Number3, list.get(i).getMid());
                    } else if (!zone3Occupied.get(zone3Number4)) {
                        zone3Number4.setBackgroundResource(R.drawable.red_zq);
                        zone3Number4.setText(list.get(i).getNumber());
                        zone3Name4.setText(list.get(i).getMember_realname());
                        zone3Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name4.setVisibility(VISIBLE);
                        zone3Layout4.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number4, true);
                        boundMemberIds.put(zone3Number4, list.get(i).getMid());
                    } else if (!zone3Occupied.get(zone3Number5)) {
                        zone3Number5.setBackgroundResource(R.drawable.red_zq);
                        zone3Number5.setText(list.get(i).getNumber());
                        zone3Name5.setText(list.get(i).getMember_realname());
                        zone3Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name5.setVisibility(VISIBLE);
                        zone3Layout5.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number5, true);
                        boundMemberIds.put(zone3Number5, list.get(i).getMid());
                    }
                } else {
                    // Explicit zone 3 slot; overwrites whoever is there, and the flag then keeps
                    // later auto entries off it.
                    if ("1".equals(list.get(i).getLocalPosition())) {
                        zone3Number1.setBackgroundResource(R.drawable.red_zq);
                        zone3Number1.setText(list.get(i).getNumber());
                        zone3Name1.setText(list.get(i).getMember_realname());
                        zone3Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name1.setVisibility(VISIBLE);
                        zone3Layout1.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number1, true);
                        boundMemberIds.put(zone3Number1, list.get(i).getMid());
                    } else if ("2".equals(list.get(i).getLocalPosition())) {
                        zone3Number2.setBackgroundResource(R.drawable.red_zq);
                        zone3Number2.setText(list.get(i).getNumber());
                        zone3Name2.setText(list.get(i).getMember_realname());
                        zone3Number2.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name2.setVisibility(VISIBLE);
                        zone3Layout2.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number2, true);
                        boundMemberIds.put(zone3Number2, list.get(i).getMid());
                    } else if ("3".equals(list.get(i).getLocalPosition())) {
                        zone3Number3.setBackgroundResource(R.drawable.red_zq);
                        zone3Number3.setText(list.get(i).getNumber());
                        zone3Name3.setText(list.get(i).getMember_realname());
                        zone3Number3.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name3.setVisibility(VISIBLE);
                        zone3Layout3.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number3, true);
                        boundMemberIds.put(zone3Number3, list.get(i).getMid());
                    } else if ("4".equals(list.get(i).getLocalPosition())) {
                        zone3Number4.setBackgroundResource(R.drawable.red_zq);
                        zone3Number4.setText(list.get(i).getNumber());
                        zone3Name4.setText(list.get(i).getMember_realname());
                        zone3Number4.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name4.setVisibility(VISIBLE);
                        zone3Layout4.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number4, true);
                        boundMemberIds.put(zone3Number4, list.get(i).getMid());
                    } else if ("5".equals(list.get(i).getLocalPosition())) {
                        zone3Number5.setBackgroundResource(R.drawable.red_zq);
                        zone3Number5.setText(list.get(i).getNumber());
                        zone3Name5.setText(list.get(i).getMember_realname());
                        zone3Number5.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                        zone3Name5.setVisibility(VISIBLE);
                        zone3Layout5.setVisibility(VISIBLE);
                        zone3Occupied.put(zone3Number5, true);
                        boundMemberIds.put(zone3Number5, list.get(i).getMid());
                    }
                }
            }

            // Zone 4 has one slot and ignores the local position: every position "4" entry writes
            // into it, so with several such entries the last one in the list wins.
            if ("4".equals(list.get(i).getPosition())) {
                // 区域4绑定逻辑
                zone4Number1.setBackgroundResource(R.drawable.red_zq);
                // Number and name go straight over any earlier zone 4 entry from this same list.
                zone4Number1.setText(list.get(i).getNumber());
                zone4Name1.setText(list.get(i).getMember_realname());
                zone4Number1.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), R.color.white));
                zone4Name1.setVisibility(VISIBLE);
                // As in the other zones, this shows the layout even when race mode had hidden it.
                zone4Layout1.setVisibility(VISIBLE);
                zone4Occupied.put(zone4Number1, true);
                boundMemberIds.put(zone4Number1, list.get(i).getMid());
            }
        }

    }

    /**
     * Called once from the constructor; every id must exist in R.layout.schedule_line_up_half,
     * otherwise the calls further down on the returned null throw a NullPointerException.
     */
    private void bindViews(View v) {
        // findViewById is generic here, so each result is cast to the field's type; a view of
        // another class under one of these ids would throw a ClassCastException.
        zone1Number1 = v.findViewById(R.id.zq1_1);
        zone1Number2 = v.findViewById(R.id.zq1_2);
        zone1Number3 = v.findViewById(R.id.zq1_3);
        zone1Number4 = v.findViewById(R.id.zq1_4);
        zone1Number5 = v.findViewById(R.id.zq1_5);

        zone2Number1 = v.findViewById(R.id.zq2_1);
        zone2Number2 = v.findViewById(R.id.zq2_2);
        zone2Number3 = v.findViewById(R.id.zq2_3);
        zone2Number4 = v.findViewById(R.id.zq2_4);
        zone2Number5 = v.findViewById(R.id.zq2_5);

        zone3Number1 = v.findViewById(R.id.zq3_1);
        zone3Number2 = v.findViewById(R.id.zq3_2);
        zone3Number3 = v.findViewById(R.id.zq3_3);
        zone3Number4 = v.findViewById(R.id.zq3_4);
        zone3Number5 = v.findViewById(R.id.zq3_5);
        zone4Number1 = v.findViewById(R.id.zq4_1); // 初始化zone4Number1

        zone1Name1 = v.findViewById(R.id.zq1_1_name);
        zone1Name2 = v.findViewById(R.id.zq1_2_name);
        zone1Name3 = v.findViewById(R.id.zq1_3_name);
        zone1Name4 = v.findViewById(R.id.zq1_4_name);
        zone1Name5 = v.findViewById(R.id.zq1_5_name);

        zone2Name1 = v.findViewById(R.id.zq2_1_name);
        zone2Name2 = v.findViewById(R.id.zq2_2_name);
        zone2Name3 = v.findViewById(R.id.zq2_3_name);
        zone2Name4 = v.findViewById(R.id.zq2_4_name);
        zone2Name5 = v.findViewById(R.id.zq2_5_name);

        zone3Name1 = v.findViewById(R.id.zq3_1_name);
        zone3Name2 = v.findViewById(R.id.zq3_2_name);
        zone3Name3 = v.findViewById(R.id.zq3_3_name);
        zone3Name4 = v.findViewById(R.id.zq3_4_name);
        zone3Name5 = v.findViewById(R.id.zq3_5_name);

        zone4Name1 = v.findViewById(R.id.zq4_1_name); // 初始化zone4Name1

        // These are the layouts toggled by setIsRaceStart and made visible by setNewData.
        zone1Layout1 = v.findViewById(R.id.linear_zq1_1);
        zone1Layout2 = v.findViewById(R.id.linear_zq1_2);
        zone1Layout3 = v.findViewById(R.id.linear_zq1_3);
        zone1Layout4 = v.findViewById(R.id.linear_zq1_4);
        zone1Layout5 = v.findViewById(R.id.linear_zq1_5);

        zone2Layout1 = v.findViewById(R.id.linear_zq2_1);
        zone2Layout2 = v.findViewById(R.id.linear_zq2_2);
        zone2Layout3 = v.findViewById(R.id.linear_zq2_3);
        zone2Layout4 = v.findViewById(R.id.linear_zq2_4);
        zone2Layout5 = v.findViewById(R.id.linear_zq2_5);

        zone3Layout1 = v.findViewById(R.id.linear_zq3_1);
        zone3Layout2 = v.findViewById(R.id.linear_zq3_2);
        zone3Layout3 = v.findViewById(R.id.linear_zq3_3);
        zone3Layout4 = v.findViewById(R.id.linear_zq3_4);
        zone3Layout5 = v.findViewById(R.id.linear_zq3_5);

        zone4Layout1 = v.findViewById(R.id.linear_zq4_1); // 初始化zone4Layout1

        // Only number views get this listener; name views and layouts get none here.
        zone1Number1.setOnClickListener(this);
        zone1Number2.setOnClickListener(this);
        zone1Number3.setOnClickListener(this);
        zone1Number4.setOnClickListener(this);
        zone1Number5.setOnClickListener(this);

        zone2Number1.setOnClickListener(this);
        zone2Number2.setOnClickListener(this);
        zone2Number3.setOnClickListener(this);
        zone2Number4.setOnClickListener(this);
        zone2Number5.setOnClickListener(this);

        zone3Number1.setOnClickListener(this);
        zone3Number2.setOnClickListener(this);
        zone3Number3.setOnClickListener(this);
        zone3Number4.setOnClickListener(this);
        zone3Number5.setOnClickListener(this);

        zone4Number1.setOnClickListener(this); // 设置zone4Number1的点击事件监听器

        // INVISIBLE keeps each name view's space in the layout while it is hidden; setNewData
        // makes it VISIBLE and resetSlots hides it again.
        zone1Name1.setVisibility(INVISIBLE);
        zone1Name2.setVisibility(INVISIBLE);
        zone1Name3.setVisibility(INVISIBLE);
        zone1Name4.setVisibility(INVISIBLE);
        zone1Name5.setVisibility(INVISIBLE);

        zone2Name1.setVisibility(INVISIBLE);
        zone2Name2.setVisibility(INVISIBLE);
        zone2Name3.setVisibility(INVISIBLE);
        zone2Name4.setVisibility(INVISIBLE);
        zone2Name5.setVisibility(INVISIBLE);

        zone3Name1.setVisibility(INVISIBLE);
        zone3Name2.setVisibility(INVISIBLE);
        zone3Name3.setVisibility(INVISIBLE);
        zone3Name4.setVisibility(INVISIBLE);
        zone3Name5.setVisibility(INVISIBLE);

        zone4Name1.setVisibility(INVISIBLE); // 隐藏zone4Name1
    }

    /**
     * 重置所有号码显示位置的状态和文本。
     */
    private void resetSlots() {
        // 重置区域4
        zone4Occupied.put(zone4Number1, false);
        // Blanks every slot: flag false, empty-slot background, no text, name hidden. Zones go 4
        // to 1 and slots 5 to 1, but no step depends on another, so the order has no effect. Text
        // color and layout visibility are left as they were, and boundMemberIds is cleared by the
        // caller, not here.
        zone4Number1.setBackgroundResource(R.drawable.gry_zq_xm);
        // Empty text plus the gry_zq_xm background is how an empty slot appears; setNewData
        // replaces both when it fills the slot.
        zone4Number1.setText("");
        zone4Name1.setVisibility(INVISIBLE); // Hide the name TextView

        // 重置区域3
        zone3Occupied.put(zone3Number5, false);
        // Zone 3, from slot 5 back to slot 1; each put on an existing key overwrites the old flag.
        zone3Number5.setBackgroundResource(R.drawable.gry_zq_xm);
        zone3Number5.setText("");
        zone3Name5.setVisibility(INVISIBLE); // Hide the name TextView

        zone3Occupied.put(zone3Number4, false);
        zone3Number4.setBackgroundResource(R.drawable.gry_zq_xm);
        zone3Number4.setText("");
        zone3Name4.setVisibility(INVISIBLE); // Hide the name TextView

        zone3Occupied.put(zone3Number3, false);
        zone3Number3.setBackgroundResource(R.drawable.gry_zq_xm);
        zone3Number3.setText("");
        zone3Name3.setVisibility(INVISIBLE); // Hide the name TextView

        zone3Occupied.put(zone3Number2, false);
        zone3Number2.setBackgroundResource(R.drawable.gry_zq_xm);
        zone3Number2.setText("");
        zone3Name2.setVisibility(INVISIBLE); // Hide the name TextView

        zone3Occupied.put(zone3Number1, false);
        zone3Number1.setBackgroundResource(R.drawable.gry_zq_xm);
        zone3Number1.setText("");
        zone3Name1.setVisibility(INVISIBLE); // Hide the name TextView

        // 重置区域2
        zone2Occupied.put(zone2Number5, false);
        // Zone 2 reset, the same four steps per slot.
        zone2Number5.setBackgroundResource(R.drawable.gry_zq_xm);
        zone2Number5.setText("");
        zone2Name5.setVisibility(INVISIBLE); // Hide the name TextView

        zone2Occupied.put(zone2Number4, false);
        zone2Number4.setBackgroundResource(R.drawable.gry_zq_xm);
        zone2Number4.setText("");
        zone2Name4.setVisibility(INVISIBLE); // Hide the name TextView

        zone2Occupied.put(zone2Number3, false);
        zone2Number3.setBackgroundResource(R.drawable.gry_zq_xm);
        zone2Number3.setText("");
        zone2Name3.setVisibility(INVISIBLE); // Hide the name TextView

        zone2Occupied.put(zone2Number2, false);
        zone2Number2.setBackgroundResource(R.drawable.gry_zq_xm);
        zone2Number2.setText("");
        zone2Name2.setVisibility(INVISIBLE); // Hide the name TextView

        zone2Occupied.put(zone2Number1, false);
        zone2Number1.setBackgroundResource(R.drawable.gry_zq_xm);
        zone2Number1.setText("");
        zone2Name1.setVisibility(INVISIBLE); // Hide the name TextView

        // 重置区域1

        zone1Occupied.put(zone1Number5, false);
        // Zone 1 reset; after this block every key of all four occupancy maps is false.
        zone1Number5.setBackgroundResource(R.drawable.gry_zq_xm);
        zone1Number5.setText("");
        zone1Name5.setVisibility(INVISIBLE); // Hide the name TextView

        zone1Occupied.put(zone1Number4, false);
        zone1Number4.setBackgroundResource(R.drawable.gry_zq_xm);
        zone1Number4.setText("");
        zone1Name4.setVisibility(INVISIBLE); // Hide the name TextView

        zone1Occupied.put(zone1Number3, false);
        zone1Number3.setBackgroundResource(R.drawable.gry_zq_xm);
        zone1Number3.setText("");
        zone1Name3.setVisibility(INVISIBLE); // Hide the name TextView

        zone1Occupied.put(zone1Number2, false);
        zone1Number2.setBackgroundResource(R.drawable.gry_zq_xm);
        zone1Number2.setText("");
        zone1Name2.setVisibility(INVISIBLE); // Hide the name TextView

        zone1Occupied.put(zone1Number1, false);
        // Slot 1 of zone 1 is the one auto-fill tries first, so clearing its flag makes it the
        // first target of the next setNewData.
        zone1Number1.setBackgroundResource(R.drawable.gry_zq_xm);
        zone1Number1.setText("");
        zone1Name1.setVisibility(INVISIBLE); // Hide the name TextView

    }

    /**
     * Handles taps on any number view: first the race-mode highlight, then the listener call for
     * the tapped slot.
     */
    @Override
    public void onClick(View v) {
        // With no listener the click is ignored entirely, so the highlight never changes either.
        if (itemClickListener == null) {
            return;
        }

        // Outside race mode no highlight is drawn and only the listener reacts.
        if (isRaceStart) {
            // No selection yet: highlight the tapped view's parent and remember the view.
            if (selectedView == null) {
                ((ViewGroup) v.getParent()).setBackgroundResource(R.color.gray30); // 高亮显示选中的 TextView
                selectedView = v;
            } else if (selectedView == v) {
                // 如果已经有一个选中的View，并且再次点击相同的View，清除选中状态
                ((ViewGroup)v.getParent()).setBackgroundResource(R.color.transparent);
                // Tapping the selected view again undoes the highlight. Tapping a different view
                // while one is selected matches neither branch: the first highlight stays,
                // selectedView is unchanged, and the listener below is still called for the new
                // view.
                selectedView = null;
            }
        }

        // Maps the view id to zone and slot numbers. Example: a tap on zq2_3 calls
        // onItemClick(zone2Number3, 2, 3, id), where id is the member placed there by the last
        // setNewData, or null if none was. Ids not listed fall through with no call.
        switch (v.getId()) {
            case R.id.zq1_1:
                itemClickListener.onItemClick(zone1Number1, 1, 1, boundMemberIds.get(zone1Number1));
                break;
            case R.id.zq1_2:
                itemClickListener.onItemClick(zone1Number2, 1, 2, boundMemberIds.get(zone1Number2));
                break;
            case R.id.zq1_3:
                itemClickListener.onItemClick(zone1Number3, 1, 3, boundMemberIds.get(zone1Number3));
                break;
            case R.id.zq1_4:
                itemClickListener.onItemClick(zone1Number4, 1, 4, boundMemberIds.get(zone1Number4));
                break;
            case R.id.zq1_5:
                itemClickListener.onItemClick(zone1Number5, 1, 5, boundMemberIds.get(zone1Number5));
                break;
            case R.id.zq2_1:
                itemClickListener.onItemClick(zone2Number1, 2, 1, boundMemberIds.get(zone2Number1));
                break;
            case R.id.zq2_2:
                itemClickListener.onItemClick(zone2Number2, 2, 2, boundMemberIds.get(zone2Number2));
                break;
            case R.id.zq2_3:
                itemClickListener.onItemClick(zone2Number3, 2, 3, boundMemberIds.get(zone2Number3));
                break;
            case R.id.zq2_4:
                itemClickListener.onItemClick(zone2Number4, 2, 4, boundMemberIds.get(zone2Number4));
                break;
            case R.id.zq2_5:
                itemClickListener.onItemClick(zone2Number5, 2, 5, boundMemberIds.get(zone2Number5));
                break;
            case R.id.zq3_1:
                itemClickListener.onItemClick(zone3Number1, 3, 1, boundMemberIds.get(zone3Number1));
                break;
            case R.id.zq3_2:
                itemClickListener.onItemClick(zone3Number2, 3, 2, boundMemberIds.get(zone3Number2));
                break;
            case R.id.zq3_3:
                itemClickListener.onItemClick(zone3Number3, 3, 3, boundMemberIds.get(zone3Number3));
                break;
            case R.id.zq3_4:
                itemClickListener.onItemClick(zone3Number4, 3, 4, boundMemberIds.get(zone3Number4));
                break;
            case R.id.zq3_5:
                itemClickListener.onItemClick(zone3Number5, 3, 5, boundMemberIds.get(zone3Number5));
                break;
            case R.id.zq4_1:
                // Zone 4's only slot is reported as slot 1.
                itemClickListener.onItemClick(zone4Number1, 4, 1, boundMemberIds.get(zone4Number1));
                break;
        }
    }

}
