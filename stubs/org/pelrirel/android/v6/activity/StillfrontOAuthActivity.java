/*
 * Stand-in for the account provider's OAuth sign-in activity (its sign-in service is not served
 * here): with nothing to sign in to, it finishes at once with RESULT_CANCELED and no tokens.
 */
package org.pelrirel.android.v6.activity;

import android.app.Activity;
import android.os.Bundle;

public class StillfrontOAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
