package com.telvatra.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import android.core.support.ads.AdsManager;
import android.core.support.ads.store.NoOpAdListener;
import android.core.support.ads.base.AdItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class ExitAppActivity extends AppCompatActivity {

    public static void recordLaunch(Context context) {
        int count = 0;
        long lastTime = getLastLaunchTime(context);
        if (isSameDay(lastTime)) {
            count = getLaunchCount(context) + 1;
            saveLaunchCount(context, count);
        } else {
            saveLaunchCount(context, 1);
        }
        saveLastLaunchTime(context, System.currentTimeMillis());
    }

    public static int getLaunchCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return pref.getInt(StringDecoder.decode(""), 0);
    }

    public static long getLastLaunchTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return pref.getLong(StringDecoder.decode(""), 0);
    }

    public static boolean isSameDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        Time time = new Time();
        time.set(timestamp);
        int lastMonthDay = time.monthDay;

        return (currentDay == lastMonthDay && calendar.get(Calendar.MONTH) == time.month
                && calendar.get(Calendar.YEAR) == time.year);
    }

    public static void saveLaunchCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        pref.edit().putInt(StringDecoder.decode(""), count).apply();
    }

    public static void saveLastLaunchTime(Context context, long timestamp) {
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        pref.edit().putLong(StringDecoder.decode(""), timestamp).apply();
    }

    @Override
    public void onBackPressed() {
        ExitDialogFragment dlg = new ExitDialogFragment();
        dlg.show(getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        ((TextView) findViewById(2131231206)).setText("" + getLaunchCount(getApplicationContext()));

        findViewById(2131230992).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        AdsManager.getInstance().showAdWithListener(this, new NoOpAdListener() {

            @Override
            public void onAdClosed(AdItem ad) {
                ScrollView scrollView = findViewById(2131231162);
                scrollToBottomDelayed(scrollView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void scrollToBottomDelayed(final ScrollView scrollView) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 3000);
    }

}
