/*
 * Base frame for ad slots that refresh themselves on a message loop while their window has focus.
 * Attaching to a window, or gaining focus, queues a message on AdHandler. Each handled message
 * clears the queue and schedules at most one follow-up, chosen by whether the current ad is
 * visible and whether the subclass's loadAd placed a new one. Ads come from the shared AdPool,
 * optionally skipping the source set by the exclude_adsource attribute, and detaching stops the
 * loop and destroys the shown ad.
 */
package android.core.support.ads.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.core.support.ads.AdsManager;
import android.core.support.ads.R;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.queue.AdPool;
import android.core.support.ads.reward.AdConfig;
import android.core.support.ads.reward.Logger;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvatra.chat.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Random;

public abstract class BaseAdView extends FrameLayout {
    public final String tag=getClass().getSimpleName();
    private Handler adHandler;
    private AdPool adsCache;
    protected AdItem currentAd;
    /**
     * Replaced by the base timeout when the pool is first accessed, and by per-type values in
     * subclasses after each load.
     */
    public int timeout=8000; // 广告展示时间
    public int delay=500; // 刷新广告
    public int interval=1000; // 是否能被看到的判定延时
    protected boolean windowFocused=false;
    /**
     * -1 means no source is excluded. Otherwise it holds 1, 2, 3 or 5, taken from the layout
     * attribute.
     */
    protected int excludeSource = -1;

    /**
     * Counts the view as not shown when it has no parent, is not attached on API 19 and up, or has
     * no on-screen area. Any exception during the check also counts as not shown.
     */
    private boolean isViewShown(View view){
        try{
            if (null == getParent()){
                return false;
            }
            //系统版本>=4.4时，你的view是否attach到window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !view.isAttachedToWindow()) {
                return false;
            }
            Rect itemViewRect=new Rect();
            ((ViewGroup)getParent()).getHitRect(itemViewRect);
            return view.getGlobalVisibleRect(itemViewRect);
        }catch (Throwable t){
            return false;
        }
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, -1);
    }

    /**
     * Attributes are read only when exclusion is enabled in AdConfig. Any value other than 1, 2, 3
     * or 5 falls back to -1.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (AdConfig.getInstance().isExcludeSourceEnabled()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdLayoutView, defStyle, 0);
            final int excludeSource = a.getInt(R.styleable.AdLayoutView_exclude_adsource, -1);
            if (excludeSource == 1) {
                this.excludeSource = 1;
            }else if (excludeSource == 2) {
                this.excludeSource = 2;
            }else if (excludeSource == 3) {
                this.excludeSource = 3;
            } else if (excludeSource == 5) {
                this.excludeSource = 5;
            } else {
                this.excludeSource = -1;
            }
            a.recycle();
        }
    }

    /**
     * Resolves the pool lazily on first use. At that same moment it resets timeout to the base
     * timeout from AdConfig, replacing the initial 8000.
     */
    private AdPool getAdsCache() {
        if (adsCache == null) {
            timeout=AdConfig.getInstance().getBaseTimeout();
            adsCache = AdsManager.getInstance().getAdPool();
        }
        return adsCache;
    }

    public void releaseAd(int type){
        getAdsCache().preloadType(type);
    }

    /*
     从广告管理器中读取广告
     */
    public AdItem fetchAd(int type){
        if(excludeSource==-1)
            return getAdsCache().takeValid(type);
        else
            return getAdsCache().takeExcluding(type,excludeSource);
    }


    /**
     * 检测广告的一部分是否对用户可见，返回可见面积与view总大小的比例
     */
    public final int getVisiblePercent(View contentView) {
        boolean inShownArea = isViewShown(this);
        if (inShownArea) {
            if (contentView != null) {
                //检查广告的这部分是否已经显示
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                // The percent is the on-screen area over the full laid-out area. For example, a
                // 200x100 view with a 200x50 visible rect gives 10000 * 100 / 20000 = 50, and a
                // zero-sized view returns 0 instead of dividing by zero.
                int visible = rect.width() * rect.height();
                int total = contentView.getWidth() * contentView.getHeight();
                if (total != 0) {
                    return (int) (visible * 100.0 / total);
                } else {
                    return 0;
                }
            }
            return 0;
        }

        return 0;
    }

    /*
    窗口可见且广告可见比例达到要求
     */
    public boolean isAdVisible() {
        // With the default threshold of 100, the whole view must be on screen. Subclasses lower
        // the threshold through getAdVisiblePercent.
        return getWindowVisibility() != GONE && getWindowVisibility() != INVISIBLE
                && getVisiblePercent(this) >= getAdVisiblePercent();
    }

    protected int getAdVisiblePercent(){
        return 100;
    }

    /**
     * Created lazily and dropped on detach, so a reattached view gets a fresh handler with an
     * empty queue.
     */
    public Handler getAdHandler() {
        if (adHandler == null) {
            adHandler = new AdHandler(this);
        }
        return adHandler;
    }

    public static class AdHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep a detached view reachable. Messages for a
         * collected view are simply dropped.
         */
        private WeakReference<BaseAdView> viewRef;

        public AdHandler(BaseAdView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseAdView view = this.viewRef.get();
            if (view != null) {
                // Clearing first leaves at most one pending message, so triggers from attach and
                // focus changes collapse into one loop. msg.what only feeds the log, and every
                // code takes the same path. When the window is unfocused nothing is rescheduled,
                // and the loop stays stopped until onWindowFocusChanged restarts it.
                removeCallbacksAndMessages(null);
                Logger.log(view.tag,StringDecoder.decode("")+msg.what);
                /*
                    无论如何，只有当前这个窗口处于焦点状态才会刷新广告
                 */
                if (view.windowFocused) {
                    /*
                        没有刷新广告的必要: 当前存在广告且不可见
                     */
                    if (view.currentAd != null && !view.isAdVisible() ) {
                        sendEmptyMessageDelayed(1, view.interval);
                        Logger.log(view.tag,StringDecoder.decode(""));
                    /*
                        刷新广告，成功后发定时广告。广告展示时间=设定时间+0~2秒随机数的展示时间
                     */
                    } else if (view.loadAd()) {
                        sendEmptyMessageDelayed(2, view.timeout + new Random().nextInt(2000));
                        Logger.log(view.tag,StringDecoder.decode("")+view.timeout);
                    /*
                        刷新广告，如果失败则周期化，延时取决于当前是否已有广告
                     */
                    } else {
                        if (view.currentAd == null) {
                            sendEmptyMessageDelayed(3, view.delay);
                            Logger.log(view.tag,StringDecoder.decode(""));
                        }else{
                            sendEmptyMessageDelayed(4, view.interval);
                            Logger.log(view.tag,StringDecoder.decode(""));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log(tag,StringDecoder.decode(""));
        // Starts the loop shortly after attach. If the window is not focused yet, this message
        // does nothing and the focus change restarts the loop later.
        getAdHandler().sendEmptyMessageDelayed(5,delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log(tag,StringDecoder.decode(""));
        // Destroying the ad here means a reattached view starts with no ad and loads a new one
        // after delay.
        try {
            if (adHandler != null) {
                adHandler.removeCallbacksAndMessages(null);
                adHandler = null;
            }
            if (currentAd != null) {
                currentAd.destroy();
                currentAd = null;
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 保证视图至少有1像素的高度
        setMinimumHeight(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused=hasWindowFocus;
        // Any pending refresh is dropped on every focus change. On gaining focus, a view without
        // an ad loads after delay, while one with an ad first waits its full timeout plus 10 ms.
        // On losing focus the queue stays empty.
        getAdHandler().removeCallbacksAndMessages(null);
        if(windowFocused){
            if(currentAd ==null)
                getAdHandler().sendEmptyMessageDelayed(6,delay);
            else
                getAdHandler().sendEmptyMessageDelayed(7,timeout+10);//view不可被看到会重试
        }
        Logger.log(tag, StringDecoder.decode("")+ hasWindowFocus);
    }

    /**
     * 读取广告
     */
    abstract protected boolean loadAd();

}
