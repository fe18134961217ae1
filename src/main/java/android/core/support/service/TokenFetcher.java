package android.core.support.service;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import com.telvatra.chat.StringDecoder;

public class TokenFetcher {

    static {
        StringDecoder.decode("");
    }

    public TokenFetcher(Context context) {
    }

    public void fetchToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    DebugLog.log(StringDecoder.decode(""), StringDecoder.decode("") + task.getException());
                } else {
                    DebugLog.log(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        });
    }

}
