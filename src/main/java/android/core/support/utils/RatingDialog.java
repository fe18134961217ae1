package android.core.support.utils;

import android.content.Context;
import android.content.Intent;
import android.core.support.analytics.AnalyticsManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telvatra.chat.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class RatingDialog extends DialogFragment implements View.OnClickListener {

    private AppCompatRatingBar ratingBar;

    public static boolean showIfNeeded(FragmentActivity activity) {
        if (activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getBoolean(StringDecoder.decode(""), false))
            return false;

        int counter = activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getInt(StringDecoder.decode(""), 0);

        if (counter > 2) {
            return false;
        }

        activity.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().putInt(StringDecoder.decode(""), counter+1).apply();

        RatingDialog dialog = new RatingDialog();

        dialog.show(activity.getSupportFragmentManager(), StringDecoder.decode(""));

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating, null);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        ratingBar = view.findViewById(R.id.xing);
        ratingBar.setRating(2);
        return view;
    }

    // send rating value
    public void submitRating(float rating) {

        if (rating <= 2) {

            Toast.makeText(getContext(), StringDecoder.decode("") + (int) rating + StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        else {

            try {
                Context ctx = getContext();
                Uri uri = Uri.parse(StringDecoder.decode("") + ctx.getPackageName());
                Intent goToMarket = ctx.getPackageManager().
                        getLaunchIntentForPackage(StringDecoder.decode("")).setAction(StringDecoder.decode(""));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.setData(uri);
                startActivity(goToMarket);
                Toast.makeText(ctx, StringDecoder.decode("") + (int) rating + StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().putBoolean(StringDecoder.decode(""), true).apply();

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), "" + rating);
        AnalyticsManager.getInstance().logEvent(getContext(), StringDecoder.decode(""), map);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
                break;
            }
            case R.id.confirm: {
                submitRating(ratingBar.getRating());


                break;
            }
        }
        dismiss();
    }
}
