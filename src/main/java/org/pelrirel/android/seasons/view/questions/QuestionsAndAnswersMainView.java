/*
 * Shows the top-level questions-and-answers list as four fixed categories in a ListView and routes
 * taps to a LeaderboardPresenter. initViews builds the category list before updateViews binds it
 * to a fresh QuestionsAdapter. Tapping the first category asks the presenter to show that
 * category's long text as an answer straight away. Tapping any other category asks it to list that
 * category's questions.
 */
package org.pelrirel.android.seasons.view.questions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.settings.SettingsView;

public class QuestionsAndAnswersMainView
        extends org.pelrirel.android.seasons.view.BaseView
        implements AdapterView.OnItemClickListener {
    private ListView listView;
    private List<QuestionItem> items;
    private QuestionsAdapter adapter;

    @Override
    public org.pelrirel.android.seasons.controller.BasePresenter createController() {
        return this.newController();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_questions_answers;
    }

    @Override
    protected void initViews(View view) {
        this.listView = (ListView) view.findViewById(R.id.questions_list);
        this.items = new ArrayList<>();
        this.addCategories();
        this.updateViews();
    }

    /**
     * Order matters here, because onItemClick uses the list index as the category. Only the first
     * item carries a long text resource; the other three pass -1 for both long text and image.
     */
    private void addCategories() {
        QuestionItem basic = new QuestionItem(R.string.questions_and_answers_type, R.string.questions_and_answers_type_short, R.string.questions_and_answers_long_text, -1);
        QuestionItem basic2 = new QuestionItem(R.string.basic_gameplay_type, R.string.basic_gameplay_type_short, -1, -1);
        QuestionItem basic3 = new QuestionItem(R.string.civil_matters, R.string.civil_matters_short, -1, -1);
        QuestionItem basic4 = new QuestionItem(R.string.millitary_type, R.string.millitary_type_short, -1, -1);
        this.items.add(basic);
        this.items.add(basic2);
        this.items.add(basic3);
        this.items.add(basic4);
    }

    @Override
    protected void updateViews() {
        // A new adapter is created on each call, always bound to the same items list.
        this.adapter = new QuestionsAdapter(this.l(), this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected String getScreenTitle() {
        return this.b(R.string.q_and_a);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title;
        // Position 0 is answered directly, with title 0's string, image id -1 and its long text.
        // Positions 1 to 3 are passed on as the category whose questions should be shown.
        if (position == 0) {
            title = this.b((this.items.get(0)).getTitleRes());
            CharSequence longText = this.a((this.items.get(0)).getLongTextRes());
            ((LeaderboardPresenter) this.controller).showAnswer(title, position, -1, longText);
        } else {
            title = this.b((this.items.get(position)).getTitleRes());
            ((LeaderboardPresenter) this.controller).showQuestions(title, position);
        }
    }

    public LeaderboardPresenter newController() {
        return new LeaderboardPresenter();
    }

    @Override
    protected boolean showBackButton() {
        // The back button appears only while DispatcherActivity's current view class name equals
        // SettingsView's class name.
        return DispatcherActivity.getCurrentViewClass().equals(SettingsView.class.getName());
    }
}
