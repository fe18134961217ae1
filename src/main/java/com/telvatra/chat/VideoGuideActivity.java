package com.telvatra.chat;

import android.content.Intent;
import android.core.support.ads.view.AdGridAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide);

        RecyclerView recyclerView = findViewById(2131231114);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final int[] imageIds = {
                2131558411,
                2131558412,
                2131558413,
                2131558414
        };

        RecyclerView.Adapter adapter = new RecyclerView.Adapter<GuideViewHolder>() {
            @Override
            public void onBindViewHolder(GuideViewHolder holder, final int position) {
                holder.image.setImageResource(imageIds[position]);


                Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.anim_fade_in_up);
                holder.animatedView.startAnimation(animation);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:
                                startActivity(new Intent(v.getContext(), one.class));
                                break;

                            case 1:
                                startActivity(new Intent(v.getContext(), three.class));
                                break;

                            case 2:
                                startActivity(new Intent(v.getContext(), six.class));
                                break;

                            case 3:
                                startActivity(new Intent(v.getContext(), first.class));
                                break;
                        }
                    }
                });
            }

            @Override
            public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                View itemView = layoutInflater.inflate(R.layout.card_layout, parent, false);
                return new GuideViewHolder(itemView);
            }

            public int getItemCount() {
                return imageIds.length;
            }
        };

        AdGridAdapter.Builder builder = new AdGridAdapter.Builder();
        builder.setAdapter(adapter);
        builder.setColumnCount(1);
        RecyclerView.Adapter adsGridAdapter = builder.build();

        recyclerView.setAdapter(adsGridAdapter);
        setupStatusBar();
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final View animatedView;

        public GuideViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(2131230851);
            animatedView = itemView.findViewById(2131231210);
        }
    }
}
