/*
 * Full-screen view that shows a diamond reward and lets the player either claim it or connect,
 * depending on the model's shouldClaimReward flag. initViews binds the text fields and wires the
 * backdrop and both buttons. updateContent fills the fields from the model and chooses which
 * button shows. submitChoice posts the choice as a fragment result under animation_data and then
 * closes the view.
 */
package app.village2;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOSpecialOfferButton;
import org.pelrirel.android.v6.mvc.entity.village.StfConnectEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import app.ui.click2.BuyButtonListener;
import app.ui.ActionClickListener;
import app.ui.FragmentClickListener;

public class StfConnectRewardDialog extends AbstractView<StfConnectEntity.ConnectMessage, BaseController> {
    public IOSpecialOfferButton claimButton;
    /**
     * Copied from the model in updateContent and read by submitChoice, so it stays false until a
     * model has been shown.
     */
    public boolean claimable = false;
    public IOSpecialOfferButton connectButton;
    public TextView title;
    public TextView message;
    public TextView amount;
    public TextView additionalText;
    public View rootView;

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final String getTitleText() {
        return "";
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final boolean handlesBack() {
        return false;
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final void initViews(View view) {
        this.rootView = view.findViewById(R.id.root);
        this.title = (TextView) view.findViewById(R.id.title_text);
        this.message = (TextView) view.findViewById(R.id.message);
        this.amount = (TextView) view.findViewById(R.id.amount);
        this.additionalText = (TextView) view.findViewById(R.id.additional_text);
        this.rootView.setOnClickListener(new FragmentClickListener(this, 6));
        IOSpecialOfferButton iOSpecialOfferButton = (IOSpecialOfferButton) view.findViewById(R.id.claim_btn);
        this.claimButton = iOSpecialOfferButton;
        iOSpecialOfferButton.setOnClickListener(new BuyButtonListener(4, this));
        IOSpecialOfferButton iOSpecialOfferButton2 = (IOSpecialOfferButton) view.findViewById(R.id.connect_btn);
        this.connectButton = iOSpecialOfferButton2;
        iOSpecialOfferButton2.setOnClickListener(new ActionClickListener(7, this));
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The translucent backdrop color is applied only after the view's animation ends.
        this.rootView.setBackgroundColor(getResources().getColor(R.color.ToastTransparentBlack));
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final void updateContent() {
        Serializable model = this.model;
        // With no model, the views keep their previous contents.
        if (model != null) {
            this.claimable = ((StfConnectEntity.ConnectMessage) model).shouldClaimReward;
            this.title.setText(this.model.getTitle());
            this.message.setText(this.model.getBody());
            // The diamond count gets a plus prefix and the shared grouping format, so 1500 shows
            // as +1500 with that format's separators.
            this.amount.setText("+" + NumberUtils.groupingFormat.format(Integer.valueOf(((StfConnectEntity.ConnectMessage) this.model).getDiamonds())));
            if (this.model.getAdditionalText() != null) {
                this.additionalText.setText(this.model.getAdditionalText());
                this.additionalText.setVisibility(0);
            } else {
                this.additionalText.setVisibility(8);
            }
            if (this.claimable) {
                this.claimButton.setVisibility(0);
                this.connectButton.setVisibility(8);
                return;
            }
            // INVISIBLE keeps the claim button's space in the layout while the connect button
            // shows. The claimable case removes the connect button entirely with GONE.
            this.claimButton.setVisibility(4);
            this.connectButton.setVisibility(0);
        }
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final boolean usesSimpleState() {
        return true;
    }

    @Override // org.pelrirel.android.v6.mvc.view.AbstractView
    public final int getLayoutResId() {
        return org.pelrirel.android.seasons.R.layout.stf_connect_reward_view;
    }

    /** A tap on the backdrop while the reward can't be claimed yet closes the view without a choice. */
    public final void onRewardsClick() {
        closeView();
    }

    public final void submitChoice() {
        Bundle bundle = new Bundle();
        // should_connect is 1 when the reward can't be claimed and 0 when it can.
        bundle.putInt("should_connect", !this.claimable ? 1 : 0);
        // The result goes through the activity's fragment manager, so a listener registered there
        // for animation_data receives it before the view closes.
        getActivity().getSupportFragmentManager().setFragmentResult("animation_data", bundle);
        closeView();
    }
}
