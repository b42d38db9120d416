package com.briberel.android.comm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlideViewTest {

    private Activity activity;
    private SlideView slide;
    private ImageView head;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slide = new SlideView(activity);
        slide.setToggleResource(android.R.drawable.arrow_down_float, android.R.drawable.arrow_up_float);
        // Puts the panel 100 px down; tapHead and the drag test add this to their y values.
        slide.setChildMarginTop(100);
        activity.setContentView(slide);
        ShadowLooper.idleMainLooper();
        // The head image is the panel's first child; while collapsed only its width shows at the
        // right edge.
        head = (ImageView) slide.getChildView().getChildAt(0);
    }

    private void touch(int action, float x, float y) {
        slide.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void tapHead() {
        // Two pixels inside the right edge lands on the head, the only part visible while
        // collapsed.
        float x = slide.getWidth() - 2;
        float y = head.getHeight() / 2f + 100;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Asserts after a tap expect the change to be done within 300 ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapOnHeadExpandsAndBackKeyCollapses() {
        assertEquals(slide.getWidth() - head.getWidth(), slide.getChildView().getLeft());
        tapHead();
        assertTrue(slide.isExpand());
        // Expanding sets a half-transparent white background and switches the head to the second
        // toggle drawable.
        assertEquals(Color.parseColor("#80FFFFFF"), ((ColorDrawable) slide.getBackground()).getColor());
        assertSame(activity.getDrawable(android.R.drawable.arrow_up_float).getConstantState(),
                head.getDrawable().getConstantState());
        // Back must reach the slide view through the activity and collapse it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(slide.isExpand());
    }

    @Test
    public void dragMovesPanelAndStopsAtTop() {
        float x = slide.getWidth() - 2;
        touch(MotionEvent.ACTION_DOWN, x, 110);
        touch(MotionEvent.ACTION_MOVE, x, 100);
        touch(MotionEvent.ACTION_MOVE, x, 60);
        // The top starts at 100 and the finger moved from 110 to 60, so the top is 100 − 50 = 50.
        assertEquals(50, slide.getChildView().getTop());
        touch(MotionEvent.ACTION_MOVE, x, -100);
        touch(MotionEvent.ACTION_UP, x, -100);
        // Dragging past the top stops at 0, and releasing there does not count as expanded.
        assertEquals(0, slide.getChildView().getTop());
        assertFalse(slide.isExpand());
    }

    @Test
    public void laysOutWithoutChildMarginTop() {
        SlideView plain = new SlideView(activity);
        activity.setContentView(plain);
        ShadowLooper.idleMainLooper();
        assertEquals(0, plain.getChildView().getTop());
    }
}
