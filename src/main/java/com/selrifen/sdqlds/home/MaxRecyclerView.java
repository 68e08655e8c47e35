/*
 * RecyclerView whose height is limited only by its content, not by the space the parent offers.
 */
package com.selrifen.sdqlds.home;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        //一定注意这里,有坑 -- (右移两位)
        int expendSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size must fit the lower 30;
        // Integer.MAX_VALUE >> 2 does, and AT_MOST with it lets every row be measured.
        super.onMeasure(widthSpec, expendSpec);
    }
}
