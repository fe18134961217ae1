package com.telvatra.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.core.support.ads.AdsManager;
import android.core.support.ads.store.NoOpAdListener;
import android.core.support.ads.base.AdItem;
import android.core.support.utils.RatingDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import java.util.ArrayList;
import java.util.List;

public class LiveVideoChatActivity extends BaseActivity {

    private TextView messageView;
    private String[] permissions = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427364);

        messageView = findViewById(R.id.message);
        findViewById(2131230860).
                setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                AdsManager.getInstance().resetAdSlot(5);
                                v.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        messageView.setText(StringDecoder.decode(""));
                                        AdsManager.getInstance().showRewardedAdWithListener(LiveVideoChatActivity.this, new NoOpAdListener() {
                                            @Override
                                            public void onAdClosed(AdItem ad) {
                                                startActivity(new Intent(LiveVideoChatActivity.this, VideoPlay.class));
                                            }
                                        });
                                        v.setClickable(true);
                                        v.setFocusable(true);
                                    }
                                }, 3000);

                                messageView.setText(StringDecoder.decode(""));
                                v.setClickable(false);
                                v.setFocusable(false);

                            }
                        }
                );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!allPermissionsGranted(permissions, this)) {
                ActivityCompat.requestPermissions(this, permissions, 273);
            }
        }

        setupStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyPadding(2131231075);
        if (ExitAppActivity.getLaunchCount(this) > 2) {
            RatingDialog.showIfNeeded(this);
        }

    }

    public boolean allPermissionsGranted(String[] permissions, Activity context) {
        List<String> permissionList = new ArrayList<>();
        for (String p : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(p);
                }
        }
        return permissionList.size() <= 0;
    }

}
