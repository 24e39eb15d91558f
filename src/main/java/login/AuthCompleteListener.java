package login;

import androidx.annotation.NonNull;

import app.tasks2.TaskCompleteListener;
import app.tasks2.TaskResult;

import com.google.firebase.auth.AuthResult;

/**
 * Starts chat on the owner only when authentication succeeds; a failure does nothing.
 */
public final class AuthCompleteListener implements TaskCompleteListener<AuthResult> {
    public final VillageBaseFragment owner;

    public AuthCompleteListener(VillageBaseFragment villageExtraFragment) {
        this.owner = villageExtraFragment;
    }

    @Override
    public final void onComplete(@NonNull TaskResult<AuthResult> task) {
        if (task.isSuccessful()) {
            this.owner.initChat();
        }
    }
}
