/*
 * Receives the string result of a back-press check from webchat, logs it, and passes it as a
 * boolean to the chat fragment's hosting activity.
 */
package app.helpshift;

import android.webkit.ValueCallback;

import com.helpshift.activities.HSMainActivity;
import app.util.ViewStateMap;

public final class BackPressCallback implements ValueCallback {
    public final ChatFragment chatFragment;

    public BackPressCallback(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        ViewStateMap.log(null, "HSChatFragment", "Back press handle from webchat" + result);
        Object activity = chatFragment.activity;
        if (activity != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case, so null or any
            // other text becomes false.
            boolean parseBoolean = Boolean.parseBoolean(result);
            ((HSMainActivity) activity).y(parseBoolean);
        }
    }
}
