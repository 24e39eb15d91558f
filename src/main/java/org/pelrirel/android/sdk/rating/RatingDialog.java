package org.pelrirel.android.sdk.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Rating dialog that displays a rating bar. On rating selection, a follow up view is presented.
 * <p/>
 * The follow up view has a question together with a positive and a negative option.
 * <p/>
 * The results are reported to the {@link RatingDialogCallback}.
 */
class RatingDialog extends AlertDialog {
    private RatingDialogData data;
    private RatingDialogCallback callback;
    int maxRating;

    /**
     * Callback to successful rating or redirect to rating decision
     */
    public interface RatingDialogCallback {
        /**
         * Called to notify that the rating has been successfully performed
         *
         * @param rating is the rating performed
         */
        void onRatingDone(int rating);

        /**
         * Called to request that the user be redirected to the rating store
         */
        void onRedirectRequested();
    }

    /**
     * Creates a new {@code RatingDialog} and sets the data
     *
     * @param context  is the context used to build the dialog
     * @param data     is the {@link RatingDialogData} needed to populate the dilaog
     * @param maxRating is the maximum rating that can be obtained by the dilog
     * @param callback is the {@link RatingDialogCallback} called on the action results of this dilaog
     * @throws NullPointerException if {@code data} is {@code null}
     * @throws IllegalArgumentException if {@code maxRating} is negative
     */
    RatingDialog(Context context, RatingDialogData data, int maxRating, RatingDialogCallback callback) {
        super(context);
        this.callback = callback;
        setData(data);
        setMaxRating(maxRating);
    }

    private void setMaxRating(int maxRating) {
        if (maxRating < 0)
            throw new IllegalArgumentException("No value provided for parameter maxRating");
        this.maxRating = maxRating;
    }

    /**
     * Called to initialize the dialog data
     *
     * @param data is the {@link RatingDialogData} to populate the dialog with
     * @throws NullPointerException if the {@code data} is {@code null}
     */
    private void setData(RatingDialogData data) {
        if (data == null) {
            throw new NullPointerException("Missing required dialog data.");
        }
        this.data = data;
    }

    /**
     * The view is built before super.onCreate so that the custom title and view set here are in
     * place when AlertDialog installs its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        buildDialogView();
        super.onCreate(savedInstanceState);
    }

    private void buildDialogView() {
        setCustomTitle(createTitleView(data.getTitle()));
        setView(createRootLayout());
        // Not cancelable, so the dialog only closes through its own buttons; back and outside taps
        // are ignored.
        setCancelable(false);
    }

    private View createTitleView(String title) {
        TextView titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(Color.BLACK);
        float dp = getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (10 * dp);
        titleView.setPadding(padding, padding, padding, padding);
        return titleView;
    }

    private View createRootLayout() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundColor(Color.BLACK);

        View contentView = createContentView();
        // The question and buttons stay hidden until a rating is chosen; the listener receives
        // this view so it can reveal it.
        contentView.setVisibility(View.GONE);

        // The rating bar is added first and centred; the content view is added after it over the
        // same parent.
        layout.addView(createRatingBar(layout, contentView));
        layout.addView(contentView);

        return layout;
    }

    private RatingBar createRatingBar(RelativeLayout layout, View contentView) {
        RatingBar bar = new RatingBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        bar.setLayoutParams(params);
        // A maxRating of zero passes the constructor check and yields a bar with no selectable
        // range.
        bar.setMax(maxRating);
        final RatingBarListener listener = new RatingBarListener(this, layout, contentView);
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChanged(ratingBar, rating, fromUser);
                notifyRatingDone(rating);
            }
        });

        return bar;
    }

    /**
     * The float rating is truncated toward zero, so 3.5 is reported as 3.
     */
    private void notifyRatingDone(float ratingDone) {
        if (callback != null) {
            callback.onRatingDone((int) ratingDone);
        }
    }

    /**
     * Package-visible so the button listener can forward the positive choice; a null callback
     * makes this a no-op.
     */
    final void notifyRedirectRequested() {
        if (callback != null) {
            callback.onRedirectRequested();
        }
    }

    private View createContentView() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(layoutParams);

        TextView questionView = createQuestionView(layoutParams);
        LinearLayout buttonBar = createButtonRow(layoutParams);

        content.addView(questionView);
        content.addView(buttonBar);

        return content;
    }

    private TextView createQuestionView(ViewGroup.LayoutParams layoutParams) {
        String question = data.getQuestion();

        TextView questionView = new TextView(getContext());
        questionView.setText(question);
        questionView.setGravity(Gravity.CENTER_HORIZONTAL);
        questionView.setTextColor(Color.WHITE);
        questionView.setLayoutParams(layoutParams);

        return questionView;
    }

    private LinearLayout createButtonRow(ViewGroup.LayoutParams layoutParams) {
        LinearLayout buttonBarLayout = new LinearLayout(getContext());
        buttonBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Weight sum 2 with each button at weight 1 gives each half the row width.
        buttonBarLayout.setWeightSum(2);
        buttonBarLayout.setLayoutParams(layoutParams);

        String posButtonText = data.getPositiveButtonText();
        String negButtonText = data.getNevativeButtonText();

        // The negative button is created and added first, so it sits on the left and the positive
        // on the right.
        Button negButton = createButton(negButtonText, false);
        Button posButton = createButton(posButtonText, true);

        buttonBarLayout.addView(negButton);
        buttonBarLayout.addView(posButton);

        return buttonBarLayout;
    }

    private Button createButton(String text, boolean accept) {
        // Zero width with weight 1 lets the layout split the width by weight alone.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1;

        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(buttonParams);
        button.setOnClickListener(new ButtonClickListener(this, accept));

        return button;
    }
}
