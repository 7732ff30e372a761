// Stand-in for BadgeView (q.rorbin) QBadgeView: lies over its target and draws the count in a red bubble; dragging the bubble away clears it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX, mOffsetY;
    private View mTargetView;
    private OnDragStateChangedListener mDragListener;
    private float mDownX, mDownY;
    private boolean mDragging;

    public QBadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(Color.parseColor("#E84E40"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        mOffsetX = mOffsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
        setShowShadow(true);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) mBadgePaint.setShadowLayer(px(1, TypedValue.COMPLEX_UNIT_DIP), 0, px(1, TypedValue.COMPLEX_UNIT_DIP), 0x33000000);
        else mBadgePaint.clearShadowLayer();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        mOffsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    /** Puts the target and this view together in a frame in the target's place (reusing the frame when the target already has one). */
    @Override
    public Badge bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--)
                if (parent.getChildAt(i) instanceof QBadgeView) parent.removeViewAt(i);
        } else if (parent != null) {
            BadgeContainer container = new BadgeContainer(getContext());
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
            container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            parent = container;
        }
        if (parent != null) parent.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTargetView = target;
        return this;
    }

    @Override
    public View getTargetView() {
        return mTargetView;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored here and the count simply goes to 0; the library plays a burst
        // animation first when asked to animate.
        setBadgeNumber(0);
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener l) {
        mDragListener = l;
        return this;
    }

    /** Only as large as its frame makes it (the target's size), never wider on its own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBadgeNumber == 0) return;
        // A negative count is drawn here as its digits in a bubble; the library shows a small dot
        // with no text for it.
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height = (metrics.descent - metrics.ascent) * 1.2f;
        float width = Math.max(height, mTextPaint.measureText(text) + height / 2);
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? mOffsetX + width / 2 : horizontal == Gravity.RIGHT ? getWidth() - mOffsetX - width / 2 : getWidth() / 2f;
        float cy = vertical == Gravity.TOP ? mOffsetY + height / 2 : vertical == Gravity.BOTTOM ? getHeight() - mOffsetY - height / 2 : getHeight() / 2f;
        mBadgeRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        canvas.drawRoundRect(mBadgeRect, height / 2, height / 2, mBadgePaint);
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragListener == null || mBadgeNumber == 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = mBadgeRect.contains(event.getX(), event.getY());
                mDownX = event.getX();
                mDownY = event.getY();
                if (mDragging) return true;
                break;
            case MotionEvent.ACTION_UP:
                // Only the release point is judged here and only STATE_SUCCEED is reported; the
                // library's bubble follows the finger with a stretching tail and also reports
                // start, dragging, out-of-range and cancelled states.
                if (mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mBadgeRect.height() * 2) {
                    hide(true);
                    mDragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, mTargetView);
                }
                break;
        }
        return mDragging || super.onTouchEvent(event);
    }

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
