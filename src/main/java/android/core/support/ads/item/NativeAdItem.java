package android.core.support.ads.item;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdItem;
import android.view.View;
import android.view.ViewGroup;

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
