package com.telvatra.chat;

import android.content.Intent;
import android.core.support.ads.AdsManager;
import android.core.support.ads.store.NoOpAdListener;
import android.core.support.ads.base.AdItem;
import android.core.support.ads.view.SkipView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    private SkipView skipView;
    private long startTime;

    private void setupSkipView() {
        skipView = findViewById(2131231140);
        skipView.setDuration(AdConfig.getSplashWaitMillis() + 1000);
        skipView.setProgressColor(0xFFFFFFFF);
        skipView.setProgressLightColor(0xFF008577);
        skipView.setText(StringDecoder.decode(""));
        skipView.setTextSize(12);
        skipView.setTextColor(0xFFFF4081);
        skipView.setCountdownListener(new SkipView.CountdownListener() {
            @Override
            public void onCountdownTick(int remainingSeconds, boolean isFinished) {
                if (isFinished && !isFinishing() && hasWindowFocus()) {
                    onBackPressed();
                }
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        skipView.setVisibility(View.VISIBLE);
        skipView.start();
    }

    @Override
    public void onBackPressed() {
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 5000) {
            startActivity(new Intent(this, MainActivity.class));
            AdsManager.getInstance().showRewardedAd();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();
        AdsManager.getInstance().preloadAds();

        ((TextView) findViewById(2131231218)).setText(StringDecoder.decode(""));

        AdsManager.getInstance().waitForAd(this, AdConfig.getSplashWaitMillis(), new NoOpAdListener() {
            @Override
            public void onAdShown(AdItem ad) {
                if (skipView != null) skipView.stop();
            }

            @Override
            public void onAdClosed(AdItem ad) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
        setupSkipView();
    }

    @Override
    protected void onDestroy() {
        if (skipView != null) skipView.stop();
        super.onDestroy();
    }
}
