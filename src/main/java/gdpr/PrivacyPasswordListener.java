/*
 * Carries the privacy view for the password dialog callback to reach.
 */
package gdpr;

public final class PrivacyPasswordListener implements PasswordDialog.PasswordDialogListener {
    public final PrivacyView privacyView;

    public PrivacyPasswordListener(final PrivacyView v) {
        privacyView = v;
    }
}
