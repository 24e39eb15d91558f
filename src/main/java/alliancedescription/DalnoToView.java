/*
 * Shows an alliance's avatar and description, with a footer of actions chosen from the viewer's
 * rights and whether diplomacy mode is on. Outside diplomacy mode, initData starts loading the
 * description through DalnoToAsyncService. updateContent renders the model and picks the footer:
 * an update button, a report button, a diplomacy button, an "already reported" label, or no
 * footer. The static accessors hand the model and controller to the click and dialog listeners in
 * this package, which start the edit, report and standing requests.
 */
package alliancedescription;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.util.ViewUtils;

import app.alliance.callback.DescriptionCallback;
import app.alliance.callback.DescriptionEditLoader;
import dalnoto.DalnoToFragment;
import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

@ViewForked(DalnoToFragment.class)
public class DalnoToView extends BaseFragment<DalnoToEntity, DescriptionEditLoader> {
    // Set when the description of another alliance is shown from diplomacy
    public boolean isDiplomacyMode;
    public URLImageView avatarView;
    public TextView descriptionView;
    /**
     * Built in code in initViews rather than found in the layout, and refilled with setViews on
     * each update that shows a footer.
     */
    public TwoColumnsLayout buttonsLayout;

    /**
     * DiplomacyDalnoToView sets this to true instead.
     */
    public DalnoToView() {
        lazyLoad = false;
    }

    /**
     * Reached from ReportOrUpdateClickListener only in diplomacy mode and only while at least one
     * of the two items is still unreported, so at least one option is real. Dismissing the dialog
     * calls hideContent through DialogDismissListener.
     */
    public static void showReportDialog(DalnoToView dalnoToView) {
        int avatarOption;
        int descriptionOption;
        // An option that was already reported is hidden with -1
        if (dalnoToView.model.getIsAvatarReported()) {
            avatarOption = -1;
        } else {
            avatarOption = R.string.alliance_description_report_avatar;
        }
        if (!dalnoToView.model.getIsDescriptionReported()) {
            descriptionOption = R.string.alliance_description_report_description;
        } else {
            descriptionOption = -1;
        }
        MessageDialog dialog = DialogFactory.createTwoButtons(avatarOption, descriptionOption, dalnoToView.getLabel(R.string.alliance_description_report_title), new ReportDialogListener(dalnoToView));
        dialog.addDismissListener(new DialogDismissListener(dalnoToView));
        // "DalnoToView" is the fragment-manager tag for the dialog.
        dialog.show(dalnoToView.getFragmentManager(), "DalnoToView");
    }

    public static Controller getControllerForUpdate(DalnoToView dalnoToView) {
        return dalnoToView.controller;
    }

    /**
     * Every getModelFor... accessor returns the same model object and every getControllerFor...
     * accessor returns the same controller; the names only tell the callers apart.
     */
    public static Serializable getModelForDescription(DalnoToView dalnoToView) {
        return dalnoToView.model;
    }

    public static Serializable getModelForReport(DalnoToView dalnoToView) {
        return dalnoToView.model;
    }

    public static Serializable getModelForDiplomacy(DalnoToView dalnoToView) {
        return dalnoToView.model;
    }

    public static Controller getControllerForDiplomacy(DalnoToView dalnoToView) {
        return dalnoToView.controller;
    }

    public static Serializable getModelForEdit(DalnoToView dalnoToView) {
        return dalnoToView.model;
    }

    public static Controller getControllerForReport(DalnoToView dalnoToView) {
        return dalnoToView.controller;
    }

    public static Controller getControllerForLoad(DalnoToView dalnoToView) {
        return dalnoToView.controller;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_description);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        avatarView = (URLImageView) view.findViewById(R.id.alliance_description_avatar);
        descriptionView = (TextView) view.findViewById(R.id.alliance_description_text);
        buttonsLayout = new TwoColumnsLayout(getActivity(), null);
    }

    @Override
    public final void updateContent() {
        String avatarUrl = model.getAvatarUrl();
        // The inner image inside the URLImageView is resized to a square, not the wrapper itself.
        View view = (ImageView) avatarView.findViewById(R.id.url_image_view_img);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // getDimension gives pixels as a float. The value is truncated once and used both for the
        // layout size and for the size requested from loadImage.
        int dimension = (int) getResources().getDimension(R.dimen.dp200);
        layoutParams.height = dimension;
        layoutParams.width = dimension;
        view.setLayoutParams(layoutParams);
        // A banned avatar shows a local drawable, and the URL is never loaded.
        if (model.getIsAvatarBanned()) {
            avatarView.setImageResourceId(R.drawable.img_avatar_alliance_ban_big);
        } else {
            getActivity();
            avatarView.loadImage(dimension, dimension, avatarUrl);
        }
        Spanned spannedHtml = ViewUtils.toSpannedHtml(model.getDescription());
        descriptionView.setText(spannedHtml);
        boolean hasRights = model.getHasRights();
        if (hasRights || isDiplomacyMode) {
            ArrayList arrayList = new ArrayList();
            // Update case: outside diplomacy, with rights, and the description not banned. Report
            // case: in diplomacy with at least one item unreported. For example, in diplomacy mode
            // with the avatar reported but the description not, the button is still added.
            if ((!isDiplomacyMode && hasRights && !model.getIsDescriptionBanned()) || (isDiplomacyMode && (!model.getIsAvatarReported() || !model.getIsDescriptionReported()))) {
                IOButton iOButton = new IOButton(getActivity());
                // In diplomacy mode the label is always the report text, even for a viewer with
                // rights.
                iOButton.setText(hasRights && !isDiplomacyMode ? getLabel(R.string.alliance_description_update) : getLabel(R.string.alliance_description_report_abuse));
                // Passes hasRights so the listener can choose between opening the editor and
                // showing the report dialog.
                iOButton.setOnClickListener(new ReportOrUpdateClickListener(this, hasRights));
                arrayList.add(iOButton);
            }
            // With rights in diplomacy mode this button is always added, so that case never
            // reaches the "already reported" label.
            if (isDiplomacyMode && hasRights) {
                playSoundFx();
                IOButton iOButton2 = new IOButton(getActivity());
                iOButton2.setText(R.string.alliance_description_diplomacy);
                iOButton2.setOnClickListener(new DiplomacyClickListener(this));
                arrayList.add(iOButton2);
            }
            if (arrayList.size() > 0) {
                buttonsLayout.setViews(arrayList);
                setFooterView(buttonsLayout);
                showFooter();
            } else if (!hasRights && isDiplomacyMode && model.getIsAvatarReported() && model.getIsDescriptionReported()) {
                TextView textView = new TextView(getActivity());
                textView.setText(getLabel(R.string.alliance_description_already_reported));
                // 17 is Gravity.CENTER, which centres the label both ways.
                textView.setGravity(17);
                arrayList.add(textView);
                buttonsLayout.setViews(arrayList);
                setFooterView(buttonsLayout);
                showFooter();
            } else {
                // For example, outside diplomacy mode with rights but a banned description, no
                // button is added and the footer is hidden.
                hideFooter();
            }
        } else {
            hideFooter();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_description;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // super.initData runs in both modes. In diplomacy mode no load is started here, so the
        // model has to come from elsewhere.
        if (!isDiplomacyMode) {
            AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new DescriptionCallback(controller.listener))
                    .loadAllianceDescrption();
        }
    }
}
