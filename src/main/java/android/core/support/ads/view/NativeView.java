/*
 * A native-ad slot that swaps in a new native ad from the pool each time the base refresh loop
 * calls loadAd. It returns eligible old ads to the pool and sets how long the new ad stays before
 * the next refresh. Its visibility threshold comes from AdConfig instead of the base 100 percent.
 */
package android.core.support.ads.view;

import android.content.Context;
import android.core.support.ads.AdsManager;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.item.NativeAdItem;
import android.core.support.ads.reward.AdConfig;
import android.core.support.ads.reward.Logger;
import android.util.AttributeSet;

import com.telvatra.chat.StringDecoder;

public class NativeView extends BaseAdView{

    // 构造方法
    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 读取广告
     * @return 是否加载了新广告
     */
    @Override
    protected boolean loadAd() {
        // A null or non-native item returns false, so the base handler retries after delay or
        // interval. A non-native item is also destroyed, and a preload of type 4 is requested.
        AdItem ad=fetchAd(8);
        if (ad==null)//没有广告
            return false;
        if (!(ad instanceof NativeAdItem))//类型不对
        {
            ad.destroy();
            Logger.log(tag,StringDecoder.decode(""));
            releaseAd(4);
            return false;
        }
        // The old ad is always destroyed. For types 2 and 3 with reuse enabled, an unclicked old
        // ad is also put back into the pool and a clicked one is only logged; either way the new
        // ad is flagged as a replacement.
        if (currentAd!=null){
            currentAd.destroy();
            if (currentAd.getInfo().getType() == 2) {
                if (AdConfig.getInstance().isTypeTwoReuseEnabled()) {
                    if (!currentAd.isClicked()) {
                        AdsManager.getInstance().getAdPool().addAd(currentAd);
                    } else {
                        Logger.log(tag, StringDecoder.decode("") + currentAd.hashCode() + StringDecoder.decode(""));
                    }
                    ad.setReplacement(true);
                }
            }else if (currentAd.getInfo().getType()==3) {
                if (AdConfig.getInstance().isTypeThreeReuseEnabled()) {
                    if (!currentAd.isClicked())
                        AdsManager.getInstance().getAdPool().addAd(currentAd);
                    else
                        Logger.log(tag,StringDecoder.decode("")+currentAd.hashCode()+StringDecoder.decode(""));
                    ad.setReplacement(true);
                }
            }
        }
        NativeAdItem adItem=(NativeAdItem)ad;
        adItem.bindView(this);
        adItem.show();
        currentAd=ad;
        // 设置请求广告的时间
        if (ad.getInfo().getType() == 2) {
            timeout=AdConfig.getInstance().getTypeTwoTimeout(timeout);
        }else if (ad.getInfo().getType() == 3) {
            timeout=AdConfig.getInstance().getTypeThreeTimeout(timeout);
        }else if (ad.getInfo().getType() == 1) {
            timeout=AdConfig.getInstance().getTypeOneTimeout(timeout);
        }else
            timeout=AdConfig.getInstance().getOtherTimeout(AdConfig.getInstance().getBaseTimeout());
        Logger.log(tag, StringDecoder.decode("")+ad.hashCode());
        return true;
    }

    @Override
    protected int getAdVisiblePercent(){
        return AdConfig.getInstance().getVisiblePercent();
    }
}
