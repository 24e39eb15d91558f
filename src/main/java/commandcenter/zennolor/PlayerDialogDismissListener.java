package commandcenter.zennolor;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PlayerDialogDismissListener implements
		MessageDialog.DismissListener {

	public final ZennolorFragment fragment;

	public PlayerDialogDismissListener(ZennolorFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) { fragment.hideContent(); }
}
