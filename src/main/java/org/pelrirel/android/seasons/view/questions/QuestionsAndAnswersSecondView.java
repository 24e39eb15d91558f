/*
 * Lists the questions of one category and hands a tapped question to a LeaderboardPresenter, which
 * shows it as an answer. The category comes from the questions_type value in a Bundle, and the
 * question list comes from QuestionsCatalog during initViews. The screen title is read from the
 * same Bundle, and the back button is always shown.
 */
package org.pelrirel.android.seasons.view.questions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;

public class QuestionsAndAnswersSecondView extends org.pelrirel.android.seasons.view.BaseView implements AdapterView.OnItemClickListener {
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
        this.items = new ArrayList();
        // The category number passed to QuestionsCatalog is read from the questions_type value.
        this.items = QuestionsCatalog.getQuestions(this.k().getInt("questions_type"));
        this.updateViews();
    }

    @Override
    protected void updateViews() {
        this.adapter = new QuestionsAdapter(this.l(), this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    public LeaderboardPresenter newController() {
        return new LeaderboardPresenter();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected String getScreenTitle() {
        return this.k().getString("questions_title");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes items directly, so the adapter must show them in the same
        // order. The item's title string, image id and long text are resolved and passed to
        // showAnswer along with the position.
        QuestionItem item = this.items.get(position);
        String title = this.b(item.getTitleRes());
        int questId = item.getImageId();
        CharSequence longText = this.a(item.getLongTextRes());
        ((LeaderboardPresenter) this.controller).showAnswer(title, position, questId, longText);
    }
}
