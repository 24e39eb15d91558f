/*
 * Collects an email address, subject and body from a contact form, checks them and sends them with
 * a device description through ContactUsAsyncService. A click on the send button calls the static
 * sendContactMail, which reads the three inputs that initViews looks up, so initViews must run
 * before any click. After the send, an EmailDelayedValidation is scheduled to run two seconds
 * later. updateContent fills in the address from the model when the model reports it as confirmed.
 */
package help;

import android.os.Build;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.contactus.ContactUsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;
import app.helpshift.EmailDelayedValidation;
import app.help.TicketController;

public class ContactUsView extends AbstractView<ContactUsEntity, TicketController> {

	public EditText mailInput;
	public EditText subjectInput;
	public EditText mailBodyInput;

	@Override
	public final void initViews(View view) {
		mailInput = (EditText) view.findViewById(R.id.contact_us_mail_input);
		subjectInput = (EditText) view.findViewById(R.id.contact_us_subject_input);
		mailBodyInput = (EditText) view.findViewById(R.id.contact_us_mail_body_input);
		IOButton sendButton = (IOButton) view.findViewById(R.id.contact_us_send_btn);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				ContactUsView.sendContactMail(ContactUsView.this);
			}
		});
	}

	/**
	 * Builds clientDetails from the manufacturer, model, OS release and screen size, joined by
	 * spaces. The size puts height first: a screen 1920 high and 1080 wide gives "1920x1080".
	 */
	public static void sendContactMail(ContactUsView view) {
		String deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
		String androidSdk = Build.VERSION.RELEASE;
		int screenHeight = ScreenUtils.getScreenHeight(view.getActivity());
		int screenWidth = ScreenUtils.getScreenWidth(view.getActivity());
		String screenResolution = screenHeight + "x" + screenWidth;
		String clientDetails = deviceModel + " " + androidSdk + " " + screenResolution;
		String mail = view.mailInput.getText().toString();
		String subject = view.subjectInput.getText().toString();
		String mailBody = view.mailBodyInput.getText().toString();

		// The checks run in order. An address that fails Patterns.EMAIL_ADDRESS is reported and
		// focused first, so an empty subject or body is reported only once the address passes.
		if (mail == null || mail == "" || !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
			view.showError(R.string.confirm_new_email_failure_message);
			view.mailInput.requestFocus();
		} else if (subject.equals("") || mailBody.equals("")) {
			// An empty subject or an empty body shows this error. Text made only of spaces has
			// nonzero length and passes.
			view.showError(R.string.solbelia_invite_error_dialog);
		} else {
			// The callback passes the service result to the controller's listener, tagged with
			// ContactUsView.class.
			@SuppressWarnings("unchecked")
			ContactUsAsyncService service = AsyncServiceFactory.createAsyncService(ContactUsAsyncService.class,
					new AsyncServiceCallbackForView(view.controller.listener, ContactUsView.class, null));
			service.sendMail(clientDetails, mail, subject, mailBody, null);
			// Runs EmailDelayedValidation with the argument 10 and this view after 2000 ms. A
			// Handler created with new Handler() posts to the calling thread's looper, which is
			// the UI thread when this runs from the click.
			new Handler().postDelayed(new EmailDelayedValidation(10, view), 2000);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.contact_us_view;
	}

	@Override
	public final void updateContent() {
		// When the address is confirmed it is filled in and focus moves to the subject. Otherwise
		// the user starts in the address field.
		if (model.isConfirmed()) {
			String email = model.getEmail();
			mailInput.setText(email);
			subjectInput.requestFocus();
		} else {
			mailInput.requestFocus();
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.help_contact_us);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}
}
