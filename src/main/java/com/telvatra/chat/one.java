package com.telvatra.chat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/** A guide page: its own title and its card's image. */
public class one extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        setTitle(R.string.guide_one);
        ((ImageView) findViewById(R.id.guide_image)).setImageResource(R.mipmap.guide_one);
    }
}
