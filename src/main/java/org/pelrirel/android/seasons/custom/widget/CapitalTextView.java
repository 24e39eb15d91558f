/*
 * Shows text with a drop capital: the first character goes in its own TextView at three times the
 * body text size, and the rest goes in a second TextView whose first lines are indented to make
 * room for it. The constructors read the attributes before inflating, so initViews can push the
 * stored text and size through applyText into setText. updateDisplay fills the letter view and
 * registers a global-layout listener. setMainText reads the letter view's laid-out height and
 * width, so it only gives a real indent once that view has been measured. In right-to-left locales
 * a separate letter view is used, and the indent is measured from the glyph bounds.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.attr.Styleable;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.LocaleUtils;

public class CapitalTextView extends RelativeLayout {

    TextView firstLetterView;
    String text;
    private TextView wholeTextView;
    /**
     * Pixel size from the attribute, or -1 when the attribute is absent. setTextSize stores its
     * argument here unchanged.
     */
    private int textSize;

    public CapitalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        initViews();
    }

    public CapitalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
        initViews();
    }

    /**
     * This constructor skips loadAttributes, so text is null and textSize is 0, and nothing is
     * shown until setText is called.
     */
    public CapitalTextView(Context context) {
        super(context);
        initViews();
    }

    private void loadAttributes(AttributeSet attrs) {
        Context context = getContext();
        // Indexes 0 and 1 below are the positions in Styleable.CapitalizedTextView. The array is
        // recycled once both are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.CapitalizedTextView, 0, 0);
        text = a.getString(0);
        textSize = a.getDimensionPixelSize(1, -1);
        a.recycle();
    }

    /**
     * The size is applied in raw pixels and only when it is positive, so -1 leaves the layout's
     * size. Null or blank text returns before anything is shown.
     */
    private void applyText(String text, int sz) {
        if (sz > 0) {
            wholeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
        }
        if (text == null || text.trim().equals("")) {
            return;
        }
        setText(text);
    }

    public void setText(String str) {
        this.text = str;
        updateDisplay();
    }

    /**
     * TextView.setTextSize(float) treats sz as scaled pixels, unlike the pixel size used by
     * applyText. The letter is then rebuilt from the new body size.
     */
    public void setTextSize(int sz) {
        this.textSize = sz;
        wholeTextView.setTextSize(sz);
        updateDisplay();
    }

    private void updateDisplay() {
        // Null text, or text that is at most one character once trimmed, gets no drop cap: the
        // letter view is cleared and the text goes unchanged into the body view.
        if (text == null || text.trim().length() <= 1) {
            firstLetterView.setText("");
            wholeTextView.setText(text);
            return;
        }
        final String firstLetter = text.substring(0, 1);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(firstLetter);
        // For example, a 40px body size gives a 120px letter. The false flag in the span below
        // means the size is in pixels, not dips.
        int letterSize = (int) (3 * wholeTextView.getTextSize());
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(letterSize, false), 0, firstLetter.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        firstLetterView.setText(spannableStringBuilder);

        // A new listener, built with this view, is added on every call.
        ViewTreeObserver vto = firstLetterView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new FirstLetterLayoutListener(this));
    }

    final void setMainText(String text) {
        if (text == null) {
            return;
        }
        // Drops the first character, which the letter view already shows.
        String restOfTheText = text.substring(1, text.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(restOfTheText);
        // Lines the indent spans: the letter height over the line height, never fewer than 2. The
        // division is done in float, so ceil rounds up, e.g. 90 / 40 gives 3.
        int lines = Math.max(2, (int) Math.ceil(firstLetterView.getHeight() / (float) wholeTextView.getLineHeight()));
        int width;
        if (LocaleUtils.isRtl()) {
            Rect bounds = new Rect();
            Paint textPaint = firstLetterView.getPaint();
            // Takes up to three characters, fewer when the text is shorter.
            String firstNletters = text.substring(0, Math.min(3, text.length()));
            textPaint.getTextBounds(firstNletters, 0, firstNletters.length(), bounds);
            // In right-to-left locales the indent comes from the measured bounds of the first
            // letters (up to three), widened by 20%, not from the view width.
            width = (int) (bounds.width() * 1.2f);
        } else {
            // In left-to-right locales the indent is the letter view's laid-out width.
            width = firstLetterView.getWidth();
        }
        // The indent is the width plus 10%: for example, 100px gives 110px. It applies only to the
        // first lines counted above.
        spannableStringBuilder.setSpan(new DropCapMarginSpan(lines, (int) (width * 1.1)), 0,
                spannableStringBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        wholeTextView.setText(spannableStringBuilder);
    }

    private void initViews() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, with the layout's children
        // added to it.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.component_capitalized_textview, this, true);
        if (LocaleUtils.isRtl()) {
            firstLetterView = (TextView) root.findViewById(R.id.first_letter_rtl);
        } else {
            firstLetterView = (TextView) root.findViewById(R.id.first_letter);
        }
        wholeTextView = (TextView) root.findViewById(R.id.whole_text);

        // The asset font is skipped in edit mode. When used, the letter and the body share the
        // same typeface.
        if (DeviceUtils.hasCustomFont() && !isInEditMode()) {
            String mediumFontPath = "fonts/minionpro_medium.otf";
            Typeface mediumFont = Typeface.createFromAsset(context.getAssets(), mediumFontPath);
            firstLetterView.setTypeface(mediumFont);
            wholeTextView.setTypeface(mediumFont);
        }

        // text and textSize are already filled here when a constructor called loadAttributes
        // first.
        applyText(text, textSize);
    }

    /**
     * Leaves space only on the first lineCount lines and draws nothing there, because the letter
     * view occupies that area.
     */
    private class DropCapMarginSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
        private int margin;
        private int lineCount;

        DropCapMarginSpan(int lineCount, int margin) {
            this.margin = margin;
            this.lineCount = lineCount;
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return first ? margin : 0;
        }

        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

        }

        @Override
        public int getLeadingMarginLineCount() {
            return lineCount;
        }
    }
}
