package com.telvatra.chat;


import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * The flow screens: a back press goes on through navigateNext, and the screens share the status bar colour and padding.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        navigateNext();
    }

    /** Where a back press leads: by default the screen closes. */
    protected void navigateNext() {
        super.onBackPressed();
    }

    protected void setupStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar));
    }

    protected void applyPadding(int id) {
        int padding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        findViewById(id).setPadding(padding, padding, padding, padding);
    }
}
