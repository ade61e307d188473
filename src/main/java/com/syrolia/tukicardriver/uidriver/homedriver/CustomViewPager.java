package com.syrolia.tukicardriver.uidriver.homedriver;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The driver side's name for the same pager as the request wizard's.
 */
public class CustomViewPager extends com.syrolia.tukicar.ui.create_solicitude.CustomViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
