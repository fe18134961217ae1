package com.telvatra.chat;

import android.core.support.ads.AdsManager;
import android.core.support.ads.store.NoOpAdListener;
import android.core.support.ads.base.AdItem;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class VideoFinishActivity extends BaseActivity {

    private TextView countdownText;
    private View closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_finished);

        countdownText = findViewById(2131231190);
        closeButton = findViewById(2131230860);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.getInstance().showRewardedAdWithListener(VideoFinishActivity.this, new NoOpAdListener() {
                    @Override
                    public void onAdClosed(AdItem ad) {
                        finish();
                    }
                });
            }
        });

        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                countdownText.setText(StringDecoder.decode(""));
                countdownText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            }
        }.start();

        setupStatusBar();
    }

}
