package app.ui2;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import app.tasks2.c_2;
import app.tasks2.g_2;

/**
 * Sign-in completion callback; the fragment's service data is loaded only when the task reports
 * success.
 */
public final class AuthCompleteListener implements c_2<AuthResult>
{
    public final DiamondBarView fragment;

    public AuthCompleteListener(DiamondBarView f)
    {
        fragment = f;
    }

    @Override
    public final void b(@NonNull g_2<AuthResult> task)
    {
        // A failed task is ignored here, so nothing is loaded and no error is shown.
        if (task.n())
        {
            fragment.loadServiceData();
        }
    }
}
