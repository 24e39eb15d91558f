package app.ui2;

import androidx.annotation.NonNull;

import com.google.firebase.auth.AuthResult;

import app.tasks2.c_2;
import app.tasks2.g_2;

/**
 * Sign-in completion callback for the sheet fragment; it continues only after a successful
 * sign-in.
 */
public final class SheetAuthListener implements c_2<AuthResult>
{
    public final SubOptionValueDeserializer fragment;

    public SheetAuthListener(SubOptionValueDeserializer f)
    {
        fragment = f;
    }

    @Override
    public final void b(@NonNull g_2<AuthResult> task)
    {
        // A failed sign-in does nothing, so onFirebaseSignedIn never runs for it.
        if (task.n())
        {
            fragment.onFirebaseSignedIn();
        }
    }
}
