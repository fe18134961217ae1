/*
 * Wraps another RecyclerView adapter and inserts an ad cell after every columnCount items, so a
 * grid shows full rows of content separated by full-width ad cells. Position mapping is plain
 * arithmetic over columnCount. isAdPosition picks the ad slots, toAdapterPosition shifts the other
 * positions back to the wrapped adapter's index, and getItemCount adds one slot per complete
 * group. Ad slots alternate between banner and native layouts, and all other view types and
 * bindings are forwarded to the wrapped adapter.
 */
package android.core.support.ads.view;

import android.core.support.ads.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatra.chat.StringDecoder;

public class AdGridAdapter extends RecyclerView.Adapter{

    /**
     * View type ids for ad cells. They must not collide with view types returned by the wrapped
     * adapter, because onCreateViewHolder and onBindViewHolder compare against them first.
     */
    private final static int ITEM_BANNER_TYPE = 1000;
    private final static int ITEM_NATIVE_TYPE = 2000;
    /**
     * The Builder sets only adapter and columnCount. While layoutManager is null, the span check
     * and the span lookup are both skipped.
     */
    private final Config config;

    public static class Builder {
        private final Config config;

        public Builder() {
            this.config = new Config();
        }

        /**
         * A wrapped adapter is required. columnCount keeps its default of 2 if setColumnCount was
         * never called.
         */
        public AdGridAdapter build() {
            if (config.adapter == null) {
                throw new RuntimeException(StringDecoder.decode(""));
            }
            return new AdGridAdapter(config);
        }

        /**
         * count must be positive, because it is a divisor in getItemCount and, plus one, sets the
         * ad period.
         */
        public Builder setColumnCount(int count) {
            this.config.columnCount = count;
            return this;
        }

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            this.config.adapter = adapter;
            return this;
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * A mutable settings holder that is read on every position calculation. Changing it after
     * build alters the layout without notifying the RecyclerView.
     */
    public static class Config {
        GridLayoutManager layoutManager;
        RecyclerView.Adapter adapter;
        int columnCount = 2;
    }

    public AdGridAdapter(Config config) {
        this.config = config;
        checkColumnCount();
        setupSpanSize();
    }

    /**
     * Rejects a columnCount that is not a multiple of the grid's span count. For example,
     * columnCount 2 with 4 spans gives 2 % 4 = 2 and throws, while columnCount 4 with 2 spans
     * passes.
     */
    private void checkColumnCount() {
        if (config.layoutManager != null) {
            final int spanCount = config.layoutManager.getSpanCount();
            if (config.columnCount % spanCount != 0) {
                throw new IllegalArgumentException(String.format(StringDecoder.decode(""), config.columnCount, spanCount));
            }
        }
    }

    /**
     * Subtracts the ad slots that come before position. With columnCount 2 the period is 3, so
     * position 3 gives 3 - 4/3 = 2 and position 4 gives 4 - 5/3 = 3. Only meaningful for non-ad
     * positions.
     */
    private int toAdapterPosition(int position) {
        return position - (position + 1) / (config.columnCount + 1);
    }

    /**
     * Every (columnCount+1)-th slot is an ad. With columnCount 2 those are positions 2, 5, 8 and
     * so on.
     */
    private boolean isAdPosition(int position) {
        return (position + 1) % (config.columnCount + 1) == 0;
    }

    private void setupSpanSize() {
        if (config.layoutManager == null) {
            return;
        }
        config.layoutManager.getSpanCount();
        // Ad cells take the full span count so each one fills a whole row, while content cells
        // take one span each.
        config.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isAdPosition(position)) {
                    return config.layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group of columnCount items and none for a trailing partial group.
        // For example, 5 items with columnCount 2 give 5 + 2 = 7 slots, with ads at 2 and 5.
        final int adapterCount = config.adapter.getItemCount();
        return adapterCount + (adapterCount / config.columnCount);
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            // Ads alternate starting with a banner. Doubling the period gives 6 for columnCount 2,
            // so position 5 is native while positions 2 and 8 are banners.
            if ((position + 1) % (2 * (config.columnCount + 1)) == 0) {
                return ITEM_NATIVE_TYPE;
            }
            return ITEM_BANNER_TYPE;
        }
        return config.adapter.getItemViewType(toAdapterPosition(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position rather than read from the holder. Ad
        // holders therefore stay as inflated and never reach the wrapped adapter.
        final int viewType = getItemViewType(position);
        if (viewType == ITEM_BANNER_TYPE || viewType == ITEM_NATIVE_TYPE) {
            // vh为广告视图
        } else {
            config.adapter.onBindViewHolder(holder, toAdapterPosition(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_BANNER_TYPE) {
            final View adView = inflater.inflate(R.layout.item_ad_banner, parent, false);
            return new AdViewHolder(adView);
        } else if (viewType == ITEM_NATIVE_TYPE) {
            final View adView = inflater.inflate(R.layout.item_ad_native, parent, false);
            return new AdViewHolder(adView);
        } else {
            return config.adapter.onCreateViewHolder(parent, viewType);
        }
    }
}
