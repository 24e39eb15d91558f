/*
 * Receives the entered name from the template name dialog on button code 111, stores it as the
 * preset title and passes the request to submitTemplate. TemplateNameDialog calls back only after
 * its own non-blank check, so the empty default is a fallback.
 */
package app.commandcenter.template;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;

public final class SaveTemplateCallback implements MessageDialog.ButtonListener {
	public final AttackTemplateFragment fragment;
	public final TemplatesService.Data data;
	public SaveTemplateCallback(AttackTemplateFragment fragment, TemplatesService.Data data) {
		this.fragment = fragment;
		this.data = data;
	}
	
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int button) {
		if (button == 111 && args != null) {
			String name = args.getString("template_name", "");
			data.setPresetTitle(name);
			AttackTemplateFragment.submitTemplate(fragment, data);
		}
	}
}
