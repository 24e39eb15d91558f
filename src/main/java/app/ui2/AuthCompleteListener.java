/*
 * Firebase auth completion callback that makes the DiamondBarView load its service data.
 */
package app.ui2;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AuthCompleteListener implements OnCompleteListener<AuthResult>
{
    public final DiamondBarView fragment;

    public AuthCompleteListener(DiamondBarView f)
    {
        fragment = f;
    }

    @Override
    public final void onComplete(@NonNull Task<AuthResult> task)
    {
        // A failed or cancelled task leaves the fragment untouched, so service data loads only
        // after authentication succeeds.
        if (task.isSuccessful())
        {
            fragment.loadServiceData();
        }
    }
}
