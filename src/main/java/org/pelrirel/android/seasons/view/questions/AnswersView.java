/*
 * Shows one answer: the answer text and an image id come from a Bundle, the screen title comes
 * from the same Bundle, and the portrait beside them is the player's advisor chosen by avatar
 * type. initViews finds the views and then calls updateViews, which fills the text and runs
 * setQuestImage. For most image ids, setQuestImage goes through loadAnswerImage to loadBitmap,
 * which fetches a bitmap from the village cache, and then to layoutImage, which sizes the holder
 * to that bitmap's shape. AnswersController is the presenter, and the back button is always shown.
 */
package org.pelrirel.android.seasons.view.questions;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.b.a.d.b_2;

import org.pelrirel.data.model.entity.VillageData;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.util.AdvisorImages;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.TimeFormatter2;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class AnswersView extends org.pelrirel.android.seasons.view.BaseView<b_2, BasePresenter> {
    private TextView answerText;
    private ImageView answerImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.view_answers;
    }

    @Override
    protected void initViews(View view) {
        this.answerText = (TextView) view.findViewById(R.id.answer);
        this.answerImage = (ImageView) view.findViewById(R.id.answer_image_holder);

        ImageView woman = (ImageView) view.findViewById(R.id.women_ans);
        // The portrait depends only on the user's avatar type in the village data, and
        // getDefaultImage picks its plain variant.
        int avatarType = ((VillageData) getVillage().getVillageData()).getUser().getAvatarType();
        woman.setImageResource(AdvisorImages.getDefaultImage((avatarType)));

        // Runs last so that answerText and answerImage are already assigned when updateViews fills
        // them.
        this.updateViews();
    }

    @Override
    protected void updateViews() {
        Bundle arguments = k();
        CharSequence text = arguments.getCharSequence("questions_answer");
        this.setQuestImage(arguments);
        this.answerText.setText(text);
    }

    private void setQuestImage(Bundle arguments) {
        // Ids 1 and 11 set a fixed drawable as the holder's background and leave its size as laid
        // out. The other listed ids load a bitmap by key and resize the holder to fit it. Ids 5
        // and 7 share a key. Any unlisted id, such as 12, changes nothing.
        switch (arguments.getInt("questions_image_id")) {
            case 1:
                this.setBackground(this.answerImage, R.drawable.btn_2_1_new);
                break;
            case 2:
                this.loadAnswerImage("BG");
                break;
            case 3:
                this.loadAnswerImage("GH");
                break;
            case 4:
                this.loadAnswerImage("IM");
                break;
            case 5:
                this.loadAnswerImage("TH");
                break;
            case 6:
                this.loadAnswerImage("NH");
                break;
            case 7:
                this.loadAnswerImage("TH");
                break;
            case 8:
                this.loadAnswerImage("GR");
                break;
            case 9:
                this.loadAnswerImage("GF");
                break;
            case 10:
                this.loadAnswerImage("TP");
                break;
            case 11:
                this.setBackground(this.answerImage, R.drawable.village_season_winter_img);
                break;
            case 13:
                this.loadAnswerImage("IB");
                break;
            case 14:
                this.loadAnswerImage("CC");
                break;
            case 15:
                this.loadAnswerImage("ST");
        }
    }

    @Override
    protected String getScreenTitle() {
         return  this.k().getString("questions_title");
    }

    @Override
    public BasePresenter createController() {
        return new AnswersController(this);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void loadAnswerImage(String villageName) {
        Bitmap bitmap = this.loadBitmap(villageName, ZoneNames.getImageName(villageName));
        // The ratio is always the shorter side over the longer side, so it is at most 1. A 300×200
        // bitmap gives 200/300 ≈ 0.67 with isPortrait false, and a 200×300 bitmap gives the same
        // 0.67 with isPortrait true. A square bitmap counts as landscape with ratio 1.
        float ratio = (float)bitmap.getHeight() / (float)bitmap.getWidth();
        boolean isPortrait = bitmap.getHeight() > bitmap.getWidth();
        if (isPortrait) {
            ratio = (float)bitmap.getWidth() / (float)bitmap.getHeight();
        }

        this.layoutImage(ratio, isPortrait, bitmap);
    }

    public void layoutImage(float ratio, boolean isPortrait, Bitmap bitmap) {
        // The dp144 size becomes the longer side, and base × ratio becomes the shorter side.
        int baseSize = this.l().getResources().getDimensionPixelSize(R.dimen.dp144);
        int width = (int)((float)baseSize * ratio);
        int height = baseSize;
        if (isPortrait) {
            width = this.l().getResources().getDimensionPixelSize(R.dimen.dp144);
            height = (int)((float)width * ratio);
        }

        // RelativeLayout.LayoutParams takes width first, so the arguments go in as (height,
        // width). In the landscape example the variables are width ≈ 96dp and height 144dp, which
        // gives a view 144dp wide and about 96dp tall. In the portrait example the view is about
        // 96dp wide and 144dp tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(height, width);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL and rule 3 is BELOW, which centres the image
        // under the answer text.
        layoutParams.addRule(14);
        layoutParams.addRule(3, this.answerText.getId());
        this.answerImage.setLayoutParams(layoutParams);
        // FIT_XY stretches the bitmap to the exact bounds, and those bounds already match its
        // aspect ratio up to integer rounding.
        this.answerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.answerImage.setImageBitmap(bitmap);
    }

    private void setBackground(View view, int resource) {
        // When DeviceUtils.isNewApi is true the resource id is set directly; otherwise the older
        // setBackgroundDrawable call is used with a drawable looked up by that id.
        if (DeviceUtils.isNewApi()) {
            view.setBackgroundResource(resource);
        } else {
            view.setBackgroundDrawable(this.m().getDrawable(resource));
        }
    }

    private Bitmap loadBitmap(String key, String formattedText) {
        // ZoneNames first turns the key into an image name, and that name then passes through
        // three key-specific steps in this order. Each step returns the text unchanged unless its
        // key matches, so truncation for NH happens before any formatting. BitmapLoader resolves
        // the final name against the app's village cache.
        formattedText = this.truncateText(key, formattedText);
        formattedText = this.formatScText(key, formattedText);
        formattedText = this.formatClText(key, formattedText);
        return BitmapLoader.load(this.l(), ImperiaSeasonsApp.getVillageCache(), formattedText);
    }

    private String truncateText(String key, String text) {
        return key.equals("NH") ? TimeFormatter2.truncate(text, 20) : text;
    }

    protected String formatScText(String key, String text) {
        return key.equals("SC") ? String.format(text, 3) : text;
    }

    protected String formatClText(String key, String text) {
        return key.equals("CL") ? String.format(text, 3) : text;
    }
}
