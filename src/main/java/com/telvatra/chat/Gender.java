package com.telvatra.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


public class Gender extends BaseActivity {

    private ImageView maleButton;
    private ImageView femaleButton;

    @Override
    protected void navigateNext() {
        startActivity(new Intent(this, LiveVideoChatActivity.class));
    }

    public void onClick(View v){
        maleButton.setImageResource(v==maleButton?2131558418:2131558417);
        femaleButton.setImageResource(v==femaleButton?2131558405: 2131558404);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427363);

        findViewById(R.id.next).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );

        maleButton = findViewById(2131231022);
        femaleButton = findViewById(2131230951);
        maleButton.setImageResource(2131558418);


        setupStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyPadding(2131231075);
    }
}
