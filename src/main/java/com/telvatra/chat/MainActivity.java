package com.telvatra.chat;

import android.content.Intent;
import android.core.support.utils.ShortcutHelper;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;


public class MainActivity extends AppCompatActivity {

    private Handler handler;

    public void scrollToViewDelayed(final int viewId) {
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = findViewById(viewId);
                if (view instanceof NestedScrollView) {
                    ((NestedScrollView) view).fullScroll(View.FOCUS_DOWN);
                }
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitAppActivity.class));
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231012:
                startActivity(new Intent(this, AgeActivity.class));
                break;
            case 2131230727:
                startActivity(new Intent(this, VideoGuideActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427365);

        handler = new Handler();

        ShortcutHelper.createShortcut(this, R.string.app_name, 2131558408);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131492864, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.add) {
            if (itemId == android.R.id.home) {
                finish();
            }
        } else {
            startActivity(new Intent(this, SettingActivity.class));
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollToViewDelayed(2131231075);
    }
}
