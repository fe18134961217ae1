package com.telvatra.chat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** A guide page: its own title and its card's image. */
public class three extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        setTitle(R.string.guide_three);
        ((ImageView) findViewById(R.id.guide_image)).setImageResource(R.mipmap.guide_three);
    }
}
