/*
 * Relays a Firebase sign-in result to the owning fragment, so a successful task starts its chat
 * through initChat.
 */
package login;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class AuthCompleteListener implements OnCompleteListener<AuthResult> {
    public final VillageBaseFragment owner;

    public AuthCompleteListener(VillageBaseFragment villageExtraFragment) {
        this.owner = villageExtraFragment;
    }

    @Override
    public final void onComplete(@NonNull Task<AuthResult> task) {
        // Failed tasks are dropped here, and no error reaches the owner.
        if (task.isSuccessful()) {
            this.owner.initChat();
        }
    }
}
