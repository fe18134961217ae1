package com.telvatra.chat;

import android.content.Intent;
import android.core.support.ads.AdsManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {

    private static final String emailAddress = StringDecoder.decode("");
    private static final String privacyUrl = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ((TextView) findViewById(2131231208)).setText(StringDecoder.decode(""));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdsManager.getInstance().showAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AdConfig.isAdEnabled()) {
            AdsManager.getInstance().showRewardedAd();
        }
    }

    public void onEmail(View view) {
        Intent sendIntent = new Intent(StringDecoder.decode(""));
        sendIntent.putExtra(StringDecoder.decode(""), emailAddress);
        sendIntent.putExtra(StringDecoder.decode(""), "");
        sendIntent.putExtra(StringDecoder.decode(""), emailAddress);
        sendIntent.putExtra(StringDecoder.decode(""), new String[]{emailAddress});
        sendIntent.putExtra(StringDecoder.decode(""), "");
        sendIntent.setType(StringDecoder.decode(""));
        startActivity(Intent.createChooser(sendIntent, StringDecoder.decode("")));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPrivacy(View view) {
        try {
            Intent myIntent = new Intent(StringDecoder.decode(""));
            myIntent.setData(Uri.parse(privacyUrl));
            startActivity(myIntent);
        } catch (Exception e) {
        }
    }
}
