package com.example.testdemo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class Lists {
    /**
     * The item view at position, after a layout pass at a phone's size (Robolectric lays out no
     * frames by itself).
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
