package com.dratanix.calcapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Only the XML-inflation constructor exists, so this view is built from layouts. It keeps the
 * column count last asked for, which getNumColumns only reports after a layout pass.
 */
public class SupportGridView extends GridView {

    // Set by GridView's own constructor through setNumColumns, so it has no initializer.
    private int mSupportNumColumn;

    public SupportGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        mSupportNumColumn = numColumns;
        super.setNumColumns(numColumns);
    }

    public int getSupportNumColumn() {
        return mSupportNumColumn;
    }
}
