/*
 * Lists the questions of one FAQ category and sets the screen title to the category name when the
 * items load. Tapping a question navigates through the controller's listener to FaqQuestionView,
 * with that question as its model.
 */
package help;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import app.help.ContactUsController;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;

public class FaqQuestionsView extends BaseListViewFragment<FAQEntity.Category, ContactUsController, Object> {

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.faq_questions_item;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		FAQEntity.Question question = (FAQEntity.Question) item;
		TextView name = (TextView) itemView.findViewById(R.id.name);
		name.setText(question.getQuestion());
	}

	@Override
	public final String getTitleText() {
		// The title starts empty, and loadItems replaces it with the category name.
		return "";
	}

	@Override
	public final void onItemClicked(View itemView, int position, Object item) {
		FAQEntity.Question question = (FAQEntity.Question) item;
		BaseController contr = (ContactUsController) controller;
		NavigationRequest request = new NavigationRequest<>(FaqQuestionView.class, question, null);
		contr.listener.onNavigate(request);
	}

	@Override
	public final Object[] loadItems() {
		// The model must be non-null here. Its question array is returned as it is, with no empty
		// fallback.
		setTitle(model.getCategory());
		return model.getQuestions();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}
}
