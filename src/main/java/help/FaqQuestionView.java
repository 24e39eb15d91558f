/*
 * Shows one FAQ question with its answer and a contact-us button. On Nougat and newer, the button
 * requests user info, with ContactUsCallback receiving the result. On older versions it loads
 * contact data, with the result addressed to ContactUsView. initViews stores this view on the
 * controller. onHoldingResult handles a ContactUsHelpShiftEntity by logging in to the help desk:
 * on success it opens a conversation, and on failure it falls back to the same contact data load.
 */
package help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.AndroidVersion;
import app.dialog3.MapHoldingsController;
import app.help.ContactUsCallback;
import app.help.ContactUsController;
import app.init.HelpCenterLauncher;
import app.task.AppUtils;

public class FaqQuestionView extends AbstractView<FAQEntity.Question, ContactUsController>
		implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

	public TextView questionText;
	public TextView answerText;

	public FaqQuestionView() {
		// The footer layout is set in the constructor, so it is in place before any lifecycle
		// method of the view runs.
		baseFooterLayout = R.layout.faq_question_footer;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.faq_question);
	}

	@Override
	public final void initViews(View view) {
		ContactUsController contr = controller;
		// Stores this view on the shared controller so that controller-side code can reach it.
		contr.view = this;

		questionText = (TextView) view.findViewById(R.id.question);
		answerText = (TextView) view.findViewById(R.id.answer);

		IOButton contactUsBtn = (IOButton) view.findViewById(R.id.contact_us_btn);
		contactUsBtn.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.contact_us_btn) {
			// On Nougat and newer, the user info request comes first, and its result goes to
			// ContactUsCallback together with the controller and its listener.
			if (AndroidVersion.isAtLeastNougat()) {
				@SuppressWarnings("unchecked")
				ContactUsAsyncService service = AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
						new ContactUsCallback(controller, controller.listener));
				service.getUserInfo();
			} else {
				// Older versions skip the help-desk path and load contact data for ContactUsView
				// directly.
				@SuppressWarnings("unchecked")
				ContactUsAsyncService service = AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
						new AsyncServiceCallbackForView(controller.listener, ContactUsView.class));
				service.load();
			}
		}
	}

	@Override
	public final void updateContent() {
		questionText.setText(model.getQuestion());
		answerText.setText(model.getAnswer());
	}

	@Override
	public final int getLayoutId() {
		return R.layout.faq_question;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object resultValue) {
		// Null results and results of any other type are ignored.
		if (resultValue != null && resultValue instanceof ContactUsHelpShiftEntity) {
			boolean loginResult = AppUtils.loginHelpshift((ContactUsHelpShiftEntity) resultValue);
			// A failed login falls back to the same ContactUsView load used on older versions.
			if (loginResult) {
				HelpCenterLauncher.openConversation(getActivity());
			} else {
				@SuppressWarnings("unchecked")
				ContactUsAsyncService service = AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
						new AsyncServiceCallbackForView(controller.listener, ContactUsView.class));
				service.load();
			}
		}
	}
}
