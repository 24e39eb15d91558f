// Stand-in for the Helpshift SDK's debug-log screen (com.helpshift.activities.HSDebugActivity): there are no Helpshift logs to share.
package com.helpshift.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HSDebugActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("No Helpshift debug logs.");
        setContentView(text);
    }
}
