/*
 * Runs the debounced username check posted by UsernameRegistrationView. A name of 4 to 15
 * characters starts a server lookup; any other length only turns the info label red with the
 * validation text. For example, "abc" (3) is rejected locally, while "player1" (7) is sent for
 * lookup. validating is cleared right away, so a result from a typing-driven check never triggers
 * navigation.
 */
package app.login.email;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import login2.LoginRegistrationController;
import login2.LoginUserCallback;

public class UsernameValidationTask implements Runnable {
    public final UsernameRegistrationView usernameRegistrationView;

    public UsernameValidationTask(UsernameRegistrationView viewParam) {
        usernameRegistrationView = viewParam;
    }

    @Override
    public void run() {
        UsernameRegistrationView v = usernameRegistrationView;
        String username = v.usernameInput.getText().toString();
        if (username.length() >= 4 && username.length() <= 15) {
            AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginUserCallback(((LoginRegistrationController) UsernameRegistrationView.controllerForTask(v)).listener)).loadUser(username);
        } else {
            v.userInfo.setTextColor(v.getResources().getColor(R.color.TextColorRed));
            v.userInfo.setText(v.getLabel(R.string.login_username_validate));
        }
        v.validating = false;
    }

}
