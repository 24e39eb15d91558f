/*
 * Lists the FAQ categories of an FAQEntity under a header and shows each category's name. Tapping
 * a row asks the controller's listener to navigate to FaqQuestionsView, with the tapped category
 * as that view's model. This is the first step of the category-then-question drill-down.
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

public class FaqCategoriesView extends BaseListViewFragment<FAQEntity, ContactUsController, Object> {
    @Override
    public final int getHeaderLayoutId() {
        return R.layout.faq_header;
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.faq_category_item;
    }

    @Override
    public final void bindItem(View itemView, int position, Object item) {
        // Rows come from loadItems, so each item is an FAQEntity.Category. An item of any other
        // type would fail this cast.
        FAQEntity.Category category = (FAQEntity.Category) item;
        TextView name = (TextView) itemView.findViewById(R.id.name);
        name.setText(category.getCategory());
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.faq_title);
    }

    @Override
    public final void onItemClicked(View itemView, int position, Object item) {
        FAQEntity.Category category = (FAQEntity.Category) item;
        // The cast only checks the controller's type. Navigation goes through the listener field
        // that BaseController holds.
        BaseController contr = (ContactUsController) controller;
        NavigationRequest request = new NavigationRequest<>(FaqQuestionsView.class, category, null);
        contr.listener.onNavigate(request);
    }

    @Override
    public final Object[] loadItems() {
        // A null model or a null category array gives an empty array, so the list shows no rows
        // instead of failing.
        return model != null && model.getCategories() != null
                ? model.getCategories() : new FAQEntity.Category[0];
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

}
