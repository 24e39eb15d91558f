/*
 * When the template name dialog closes, hides the keyboard and content and re-enables input on the
 * composing fragment, undoing the lock taken when saving began.
 */
package app.commandcenter.template;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissRefreshListener implements MessageDialog.DismissListener {
	public final AttackTemplateFragment fragment;

	public DismissRefreshListener(AttackTemplateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		fragment.hideKeyboard();
		fragment.hideContent();
		fragment.enableLayout();
	}
}
