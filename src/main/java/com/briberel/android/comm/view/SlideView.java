package com.briberel.android.comm.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Edge panel pinned to the right. When collapsed, only mHeadSize px of mChildView shows. Tapping
 * the toggle slides it fully in. The panel can be dragged up and down, and while expanded any
 * outside touch or key press collapses it.
 */
public class SlideView extends ViewGroup {
    
    private static final String TAG = "slide";
    private ImageView mToggleView;
    private LinearLayout mChildView;
    
    private float mLastX;
    private float mLastY;
    private int mHeadSize;
    private Rect mChildRect;
    private boolean mIsSmall = true;
    private int mTouchSlop;
    private int mChildWidth;
    private int mChildHeight;
    private int mState;
    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;

    private static final int STATE_NONE = 0;
    private static final int STATE_TOUCH = 1;
    private static final int STATE_MOVE = 2;

    public SlideView(Context context) {
        super(context);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        float density = context.getResources().getDisplayMetrics().density;
        // One eighth of the system slop, so even short vertical drags start moving the panel.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 8;
        mChildRect = new Rect();
        mChildView = new LinearLayout(context);
        mChildView.setOrientation(LinearLayout.HORIZONTAL);
        mToggleView = new ImageView(context);
        mChildView.addView(mToggleView);
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSmall) {
                    // Width stays constant; only the left edge moves, from getRight()-mHeadSize to
                    // getRight()-width.
                    final int width = mChildView.getMeasuredWidth();
                    ValueAnimator in = ValueAnimator.ofInt(mHeadSize, width);
                    in.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            Log.i(TAG, "value: " + value);
                            // For example, with width 300, head 60 and right 1080, the left edge
                            // goes from 1020 to 780 and the right edge stays at left plus 300.
                            mChildView.layout(getRight() - value, mChildView.getTop(), getRight() + width - value, mChildView.getBottom());
                        }
                    });
                    in.setInterpolator(new AccelerateDecelerateInterpolator());
                    in.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mCollapseDrawable != null) {
                                mToggleView.setImageDrawable(mCollapseDrawable);
                            }
                            // The flag flips only when the animation ends, so a tap mid-animation
                            // still sees the old state.
                            mIsSmall = false;
                        }
                    });
                    in.setDuration(300);
                    in.start();
                    // Semi-transparent white backdrop while expanded. collapse() resets it to
                    // transparent.
                    setBackgroundColor(Color.parseColor("#80FFFFFF"));
                    // Focus is needed so onKeyDown receives the key that collapses the panel.
                    requestFocus();
                } else {
                    collapse();
                }

            }
        });
        // Default visible strip of 20 dp. setToggleResource and setHeadSize override it.
        mHeadSize = (int) (density * 20);
        super.addView(mChildView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repositions only when the size changes, so positions set directly by drags and
        // animations survive later layout passes.
        if (changed) {
            int marginTop = 0;
            LayoutParams lp = mChildView.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                marginTop = ((MarginLayoutParams) lp).topMargin;
            }
            // Collapsed position: only mHeadSize px visible at the right, moved down by the
            // child's top margin.
            mChildView.layout(r - mHeadSize, t + marginTop, r, t + mChildView.getMeasuredHeight() + marginTop);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHeadSize(int headSize) {
        mHeadSize = headSize;
    }

    /**
     * Takes over only vertical drags that start on the panel, and downs outside it while expanded.
     * Plain taps still reach the toggle.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Once a drag has started, every later move stays here.
        if (action == MotionEvent.ACTION_MOVE && mState == STATE_MOVE) {
            return true;
        }
        float x = ev.getX();
        float y = ev.getY();
        int childLeft = mChildView.getLeft();
        int childTop = mChildView.getTop();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastX = x;
                mLastY = y;
                mChildRect.set(childLeft, childTop, childLeft + mChildView.getMeasuredWidth(), childTop + mChildView.getMeasuredHeight());
                // A down on the panel marks a possible drag. If the panel is expanded, it also
                // collapses right away.
                if (mChildRect.contains((int) x, (int) y)) {
                    mState = STATE_TOUCH;
                    if (!mIsSmall) {
                        collapse();
                    }
                } else if (!mIsSmall) {
                    // 展开状态下，任何区域都滑出去，拦截
                    collapse();
                    // Consume the whole gesture, so views behind do not get the tap that closed
                    // the panel.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Only vertical distance decides here; horizontal motion is left to the children.
                if (Math.abs(y - mLastY) > mTouchSlop && mState == STATE_TOUCH) {
                    mState = STATE_MOVE;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                mState = STATE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL: {
                mState = STATE_NONE;
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Animates from full width back to mHeadSize visible. mIsSmall becomes true only at the end.
     */
    void collapse() {
        final int width = mChildView.getMeasuredWidth();
        ValueAnimator out = ValueAnimator.ofInt(width, mHeadSize);
        out.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                mChildView.layout(getRight() - value, mChildView.getTop(), getRight() + width - value, mChildView.getBottom());
            }
        });
        out.setInterpolator(new AccelerateDecelerateInterpolator());
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mExpandDrawable != null) {
                    mToggleView.setImageDrawable(mExpandDrawable);
                }
                mIsSmall = true;
            }
        });
        out.setDuration(300);
        out.start();
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float x = ev.getX();
        float y = ev.getY();
        int childLeft = mChildView.getLeft();
        int childTop = mChildView.getTop();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mChildRect.set(childLeft, childTop, childLeft + mChildView.getMeasuredWidth(), childTop + mChildView.getMeasuredHeight());
                if (mChildRect.contains((int) x, (int) y)) {
                    // Claim a down on the panel so the following moves arrive here.
                    return true;
                }
                if (!mIsSmall) {
                    // While expanded, also consume downs outside the panel.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mChildRect.set(childLeft, childTop, childLeft + mChildView.getMeasuredWidth(), childTop + mChildView.getMeasuredHeight());
                // Movement past the slop on either axis counts, but only the vertical delta moves
                // the panel.
                if (Math.abs(y - mLastY) > mTouchSlop || Math.abs(x - mLastX) > mTouchSlop) {
                    if (mState == STATE_MOVE || mChildRect.contains((int) x, (int) y)) {
                        mState = STATE_MOVE;
                        float deltaY = y - mLastY;
                        childLeft = mChildView.getLeft();
                        int top = (int) (mChildView.getTop() + deltaY);
                        // Keeps the top between 0 and getBottom() minus the panel height.
                        if (top < 0) {
                            top = 0;
                        }
                        if (top > getBottom() - mChildView.getMeasuredHeight()) {
                            top = getBottom() - mChildView.getMeasuredHeight();
                        }
                        mChildView.layout(childLeft, top, childLeft + mChildView.getMeasuredWidth(), top + mChildView.getMeasuredHeight());
                        requestLayout();
                    }
                    // The last point updates only after the slop is passed, so small jitter adds
                    // up until it crosses the slop.
                    mLastX = x;
                    mLastY = y;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mState = STATE_NONE;
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While expanded, any key collapses the panel and is consumed.
        if (!mIsSmall) {
            collapse();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setToggleResource(int expand, int collapse) {
        mExpandDrawable = getResources().getDrawable(expand);
        mCollapseDrawable = getResources().getDrawable(collapse);
        // The strip takes the wider of the two icons so either one fits.
        mHeadSize = Math.max(mExpandDrawable.getIntrinsicWidth(), mCollapseDrawable.getIntrinsicWidth());
        if (mIsSmall) {
            mToggleView.setImageDrawable(mExpandDrawable);
        } else {
            mToggleView.setImageDrawable(mCollapseDrawable);
        }
    }

    public void setExpandBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public ViewGroup getChildView() {
        return mChildView;
    }

    /**
     * Replaces the child's params with wrap_content margins. onLayout reads topMargin only on a
     * pass where the size changed.
     */
    public void setChildMarginTop(int top) {
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = top;
        mChildView.setLayoutParams(layoutParams);
        requestLayout();
    }

    public boolean isExpand() {
        return !mIsSmall;
    }

    public void closeSlice() {
        collapse();
    }


}
