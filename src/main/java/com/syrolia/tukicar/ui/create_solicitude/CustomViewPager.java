/*
 * Gates ViewPager's touch handling on one flag. The flag starts true, so the pager behaves as a
 * plain ViewPager until setPagingEnabled(false) is called.
 */
package com.syrolia.tukicar.ui.create_solicitude;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off it returns false without calling super, so the event neither is consumed
        // nor drags the page.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets touches reach the page's child views while swiping is off.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
