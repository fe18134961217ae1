package android.core.support.ads.item;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * An ad that is shown inside a layout: {@link #bindView(ViewGroup)} names the layout, {@link #show()} puts the ad's
 * view into it.
 */
public abstract class NativeAdItem extends AdItem {

    private ViewGroup container;
    private View view;

    protected NativeAdItem(AdInfo info) {
        super(info);
    }

    /** Makes the view that shows the network's ad. */
    protected abstract View createView(Context context);

    /** A plain view for a network's native ad, which brings no view of its own. */
    protected static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        return label;
    }

    public void bindView(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void show() {
        if (view == null) {
            view = createView(container.getContext());
        }
        destroy();
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
