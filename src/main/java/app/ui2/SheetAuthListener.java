package app.ui2;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Sign-in completion callback for the sheet fragment; it continues only after a successful
 * sign-in.
 */
public final class SheetAuthListener implements OnCompleteListener<AuthResult>
{
    public final GameStartRouteAlt fragment;

    public SheetAuthListener(GameStartRouteAlt f)
    {
        fragment = f;
    }

    @Override
    public final void onComplete(@NonNull Task<AuthResult> task)
    {
        // A failed sign-in does nothing, so the chat is not set up again for it.
        if (task.isSuccessful())
        {
            fragment.updateChatVisibility();
        }
    }
}
