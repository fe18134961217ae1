package com.telvatra.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class AgeActivity extends BaseActivity {

    @Override
    protected void navigateNext() {
        startActivity(new Intent(this, Gender.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        findViewById(2131231067).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        setupStatusBar();
    }


    @Override
    protected void onResume() {
        super.onResume();
        applyPadding(2131231075);
    }

}
