// Stand-in for the Helpshift SDK's support screen (com.helpshift.activities.HSMainActivity): there is no Helpshift service, so it only says so.
package com.helpshift.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class HSMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Help center is not available.");
        setContentView(text);
    }
}
