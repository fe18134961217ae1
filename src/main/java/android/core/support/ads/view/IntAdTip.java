/*
 * Shows a tip screen sized to the window width and its content height that cannot be closed by
 * touching outside it. Each launch reads a display counter from shared preferences, reports the
 * count, and then stores it incremented. Once the counter exceeds the configured skip threshold, a
 * skip countdown appears that closes the screen when it finishes or is tapped. Back is ignored for
 * the first ten seconds, and destruction sends a local broadcast with finishAction.
 */
package android.core.support.ads.view;

import android.content.Context;
import android.content.Intent;
import android.core.support.ads.R;
import android.core.support.ads.reward.AdConfig;
import android.core.support.ads.reward.AdReporter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class IntAdTip extends AppCompatActivity {

    public static final String finishAction=StringDecoder.decode("");
    private SkipView skipView;
    private long startTime;

    /**
     * Number of past displays, 0 when the counter was never written.
     */
    private static int getShownCount(Context appContext){
        return appContext.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE).getInt(StringDecoder.decode(""),0);
    }
    private static void setShownCount(Context appContext,int n){
        appContext.getSharedPreferences(StringDecoder.decode(""),Context.MODE_PRIVATE).edit().putInt(StringDecoder.decode(""),n).apply();
    }

    private void setupSkipView() {
        skipView=findViewById(R.id.skipView);
        // Countdown length handed to SkipView. The listener below finishes the activity when the
        // countdown reports finished.
        skipView.setDuration(5000);
        skipView.setProgressColor(0xFF3F51B5);
        skipView.setProgressLightColor(0xFFFF4081);
        skipView.setText(StringDecoder.decode(""));
        skipView.setTextSize(12);
        skipView.setTextColor(0xFFFF4081);
        skipView.setCountdownListener(new SkipView.CountdownListener() {
            @Override
            public void onCountdownTick(int progress, boolean finished) {
                if (finished)
                    finish();
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntAdTip.this.finish();
            }
        });
        skipView.setVisibility(View.VISIBLE);
        skipView.start();
    }

    @Override
    public void onBackPressed() {
        // Back works only once more than 10000 ms have passed since onCreate recorded startTime.
        // Earlier presses are swallowed.
        if (System.currentTimeMillis()-startTime>10000){
            super.onBackPressed();
        }
    }

    /**
     * Public with a single View parameter, which is the signature Android requires for an
     * android:onClick handler named in layout XML.
     */
    public void onClick(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.layout_intad_tip);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startTime=System.currentTimeMillis();
        // For example, with a skip threshold of 3, the first four displays (counts 0 to 3) show no
        // skip control and the fifth (count 4) does.
        int shownCount=getShownCount(getApplicationContext());
        if (shownCount>AdConfig.getInstance().getSkipThreshold())
            setupSkipView();
        Map<String,String> attrs=new HashMap<String,String>();
        attrs.put(StringDecoder.decode(""),shownCount+"");
        AdReporter.report(StringDecoder.decode(""),attrs);
        // The report carries the count from before this display, and the stored value is
        // incremented only afterwards.
        setShownCount(getApplicationContext(),shownCount+1);
    }

    @Override
    protected void onDestroy() {
        // skipView exists only when the skip threshold was exceeded, so it is null-checked before
        // stopping the countdown.
        if (skipView!=null)
            skipView.stop();
        super.onDestroy();
        // Sent on every close, whether it came from back, a tap on the skip control or the end of
        // the countdown.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(finishAction));
    }

    @Override
    protected void onPause() {
        // Zero animation resources suppress the transition as the activity leaves the foreground.
        overridePendingTransition(0,0);
        super.onPause();
    }
}
