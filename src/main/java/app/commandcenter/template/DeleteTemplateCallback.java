/*
 * Handles the confirmation for deleting one saved template from the templates list. Only on button
 * code 111 does it lock the fragment's input and send deleteTemplate for the stored id; any other
 * code does nothing. TemplateSetupCallback handles the response. It is wired to the listener of
 * the fragment's controller, which is cast to BaseController and must be one.
 */
package app.commandcenter.template;

import app.mvc.controller.BaseController;
import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;
import org.pelrirel.android.v6.mvc.view.commandcenter.template.TemplatesFragment;

import app.commandcenter.template2.TemplateSetupCallback;

public final class DeleteTemplateCallback implements MessageDialog.ButtonListener {
	public final TemplatesFragment fragment;
	public final int templateId;
	
	public DeleteTemplateCallback(TemplatesFragment fragment, int templateId) {
		this.fragment = fragment;
		this.templateId = templateId;
	}
	
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle args, int button) {
		if (button == 111) {
			fragment.disableRootView();
			fragment.disableLayout();
			TemplateSetupCallback callback =
					new TemplateSetupCallback(((BaseController) fragment.controller).listener);
			TemplatesService service = AsyncServiceFactory.createAsyncService(
					TemplatesService.class, callback);
			service.deleteTemplate(templateId);
		}
	}
}
