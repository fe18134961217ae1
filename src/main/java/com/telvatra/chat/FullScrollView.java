package com.telvatra.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

public class FullScrollView extends ScrollView {

    public FullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        postDelayed(new Runnable() {
            public void run() {
                fullScroll(View.FOCUS_DOWN);
            }
        }, 4000L);

        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            postDelayed(new Runnable() {
                public void run() {
                    fullScroll(View.FOCUS_DOWN);
                }
            }, 2000L);
        }
    }
}
