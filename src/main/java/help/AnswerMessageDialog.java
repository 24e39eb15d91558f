package help;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Free-text answer to a CM ticket; the typed text reaches the button listener as "answer_message".
 */
public class AnswerMessageDialog extends MessageDialog {

	public EditText answerInput;

	@Override
	public final Bundle getExtras() {
		Bundle extras = new Bundle();
		extras.putString("answer_message", answerInput != null ? answerInput.getText().toString() : null);
		return extras;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		answerInput = (EditText) view.findViewById(R.id.answer_edit_txt);
	}
}
