/*
 * Shows an alliance's avatar, HTML description, name, points and open or closed membership status.
 * Depending on the model's rights and report flags and the readOnly flag, it offers editing,
 * avatar changes, abuse reports or a diplomacy action. updateContent rebuilds all of these views
 * from the model. onClick and the listener classes in this package start asynchronous service
 * calls whose callbacks go to the controller's listener. A membership change picked in the dialog
 * waits in pendingStatusIndex and is committed to statusIndex and the model only when
 * onHoldingResult receives a successful result.
 */
package dalnoto;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.alliance.callback.DescriptionEditForwarder;
import app.alliance.callback.DescriptionBundleCallback;
import app.alliance.callback.DescriptionCallback;
import app.alliance.callback.DescriptionEditLoader;
import app.alliance.callback.RequestedTypeCallback;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import app.ui.helpers.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class DalnoToFragment extends BaseFragment<DalnoToEntity, DescriptionEditLoader> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {
    public TextView descriptionText;
    public URLImageView avatarView;
    public TwoColumnsLayout buttonsLayout;
    public EditText typeEdit;
    public TextView typeText;
    public TextView nameText, pointsText, militaryPointsText;
    public ImageButton editButton, changeAvatarButton, removeAvatarButton;
    /**
     * Set to true only by ReadOnlyDalnoToFragment, after super.initViews has run.
     */
    public boolean readOnly;
    /**
     * Position of the current membership status in the picker list, 0 for open and 1 for closed;
     * updateContent recomputes it at its end.
     */
    public int statusIndex;
    /**
     * Picker index waiting for the server's answer, or -1 when nothing is pending; initViews and a
     * failed result set it back to -1.
     */
    public int pendingStatusIndex;

    public DalnoToFragment() {
        // With lazyLoad false, shouldShowFrameBackground returns true; the read-only subclass sets
        // it to true instead.
        lazyLoad = false;
    }


    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        avatarView = (URLImageView) view.findViewById(R.id.alliance_description_avatar);
        descriptionText = (TextView) view.findViewById(R.id.alliance_description_text);
        // The button row is created in code rather than found in the layout; updateContent fills
        // it and installs it as the footer.
        buttonsLayout = new TwoColumnsLayout(getActivity(), null);
        nameText = (TextView) view.findViewById(R.id.alliance_name);
        pointsText = (TextView) view.findViewById(R.id.alliance_points);
        militaryPointsText = (TextView) view.findViewById(R.id.alliance_military_points);
        typeEdit = (EditText) view.findViewById(R.id.alliance_type_et);
        typeText = (TextView) view.findViewById(R.id.alliance_type);
        editButton = (ImageButton) view.findViewById(R.id.edit_btn);
        (controller).updateListener = this;
        pendingStatusIndex = -1;
        removeAvatarButton = (ImageButton) view.findViewById(R.id.remove_avatar_btn);
        removeAvatarButton.setOnClickListener(this);
        changeAvatarButton = (ImageButton) view.findViewById(R.id.change_avatar_btn);
        changeAvatarButton.setOnClickListener(this);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.view_alliance_description_fork;
    }

    @Override
    public final void updateContent() {
        String avatarUrl = model.getAvatarUrl();
        // The avatar loads only for a non-null, non-empty URL; otherwise nothing here touches the
        // image view.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            URLImageView avatar = avatarView;
            getActivity();
            avatar.loadImage(-1, -1, avatarUrl);
        }
        Spanned spannedHtml = ViewUtils.toSpannedHtml(model.getDescription());
        descriptionText.setText(spannedHtml);
        boolean hasRights = model.getHasRights();
        // Footer content is built only for users with rights or in read-only mode; anyone else
        // gets the footer hidden.
        if (hasRights || readOnly) {
            List<View> buttons = new ArrayList<>();
            // The report-or-update button is added in two cases: with rights, outside read-only
            // mode and with an unbanned description; or in read-only mode while the avatar or the
            // description is still unreported. Example: read-only, avatar reported, description
            // not, so the button appears.
            if (!(readOnly || !hasRights || model.getIsDescriptionBanned())
                    || readOnly && (!model.getIsAvatarReported() || !model.getIsDescriptionReported())) {
                IOButton reportOrUpdateButton = new IOButton(getActivity());
                // The label is "update" only for a user with rights outside read-only mode; every
                // other case that reaches here gets the report label.
                reportOrUpdateButton.setText(hasRights && !readOnly ? getLabel(R.string.alliance_description_update) : getLabel(R.string.alliance_description_report_abuse));
                // The listener receives hasRights but also checks readOnly itself, so in read-only
                // mode even a user with rights takes the report path.
                final boolean editable = hasRights;
                reportOrUpdateButton.setOnClickListener(new ReportOrUpdateClickListener(this, editable));
                buttons.add(reportOrUpdateButton);
            }
            if (readOnly && hasRights) {
                IOButton diplomacyButton = new IOButton(getActivity());
                diplomacyButton.setText(R.string.alliance_description_diplomacy);
                diplomacyButton.setOnClickListener(new DiplomacyClickListener(this));
                buttons.add(diplomacyButton);
            }
            if (buttons.size() > 0) {
                buttonsLayout.setViews(buttons);
                setFooterView(buttonsLayout);
                showFooter();
            } else {
                // Example: read-only, no rights, avatar and description both reported; no button
                // was added above, so a centred notice fills the footer instead.
                boolean isAlreadyReported = !hasRights && readOnly && this.model.getIsAvatarReported() && model.getIsDescriptionReported();
                if (isAlreadyReported) {
                    TextView alreadyReportedText = new TextView(getActivity());
                    alreadyReportedText.setText(getLabel(R.string.alliance_description_already_reported));
                    // 17 is Gravity.CENTER.
                    alreadyReportedText.setGravity(17);
                    buttons.add(alreadyReportedText);
                    buttonsLayout.setViews(buttons);
                    setFooterView(buttonsLayout);
                    showFooter();
                } else {
                    hideFooter();
                }
            }
        } else {
            hideFooter();
        }
        // Edit and avatar controls are hidden (8 is View.GONE) without rights, in read-only mode
        // or when the description is banned. Otherwise they are shown (0 is View.VISIBLE) and
        // their clicks go to onClick.
        if (!model.getHasRights() || readOnly || model.getIsDescriptionBanned()) {
            editButton.setVisibility(8);
            removeAvatarButton.setVisibility(8);
            changeAvatarButton.setVisibility(8);
            avatarView.setOnClickListener(null);
        } else {
            editButton.setVisibility(0);
            editButton.setOnClickListener(this);
            // Removing the avatar is offered only when the model reports one.
            if (model.getHasAvatar()) {
                removeAvatarButton.setVisibility(0);
            } else {
                removeAvatarButton.setVisibility(8);
            }
            changeAvatarButton.setVisibility(0);
            avatarView.setOnClickListener(this);
        }
        nameText.setText(model.getName());
        pointsText.setText(NumberUtils.groupingFormat.format(model.getPoints()));
        militaryPointsText.setText(NumberUtils.groupingFormat.format(model.getMilitaryPoints()));
        updateStatusView();
        // Matches the item order built in onClick: open is 0 and closed is 1.
        statusIndex = !model.getIsAllianceOpenForMembers() ? 1 : 0;
    }

    /**
     * Shows the status as a tappable field when the model allows changing the acceptance state,
     * and as plain text otherwise; both show the same open or closed label.
     */
    public final void updateStatusView() {
        if (model.getCanChangeAcceptanceState()) {
            typeEdit.setVisibility(0);
            typeText.setVisibility(8);
            typeEdit.setOnClickListener(this);
            typeEdit.setText(model.getIsAllianceOpenForMembers() ? getLabel(R.string.alliance_status_open) : getLabel(R.string.alliance_status_close));
            return;
        }
        typeEdit.setVisibility(8);
        typeText.setVisibility(0);
        typeText.setText(model.getIsAllianceOpenForMembers() ? getLabel(R.string.alliance_status_open) : getLabel(R.string.alliance_status_close));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.alliance_type_et) {
            hideContent();
            enableLayout();
            // The order here must match statusIndex and onHoldingResult, which treat index 0 as
            // open.
            final String[] items = new String[]{getLabel(R.string.alliance_status_open), getLabel(R.string.alliance_status_close)};
            int i = statusIndex;
            Bundle args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.done, "positive_bnt", true);
            args.putInt("title_txt_id", R.string.spy_report_type);
            args.putInt("layout_r_id", R.layout.alliance_select_type_dialog);
            AllianceTypeDialog dialog = DialogFactory.instantiate(AllianceTypeDialog.class, args, null);
            // Both fields are assigned before show, because the dialog fills its picker from them
            // when its content is created.
            dialog.selectedIndex = i;
            dialog.items = items;
            dialog.callback = new MessageDialog.ButtonListener() {
                @Override
                public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
                    // Only button 111 with extras carries a choice. The index is always stored as
                    // pending, but the request is sent only if it differs from the current status,
                    // so picking the same status sends nothing.
                    if (buttonId == 111 && extras != null) {
                        int index = extras.getInt("selected_index");
                        pendingStatusIndex = index;
                        if (statusIndex != index) {
                            DescriptionEditLoader loader = (DescriptionEditLoader) getControllerForTypeChange(DalnoToFragment.this);
                            AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class,
                                    new DescriptionEditForwarder(loader, loader.listener)).changeAcceptanceMethod();
                        }
                    }
                }
            };
            dialog.show(getChildFragmentManager(), "AllianceSelectTypeDialog");

        } else if (view.getId() == R.id.edit_btn) {
            playSoundFx();
            // Opens the editor only for users with rights outside read-only mode; the sound plays
            // in every case.
            if (model.getHasRights() && !readOnly) {
                controller.loadDescriptionEdit2();
            }
        } else if (view.getId() == R.id.remove_avatar_btn) {
            // The layout is disabled before the avatar removal request starts.
            disableLayout();
            AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new DescriptionBundleCallback(params, controller.listener)).removeAvatarAlliance(true);
        } else if (view.getId() == R.id.change_avatar_btn || view.getId() == R.id.alliance_description_avatar) {
            disableLayout();

            ProfileAsyncService profileAsyncService = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new RequestedTypeCallback(controller.listener));
            profileAsyncService.loadAvatars(101);
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // In read-only mode no description request is made here.
        if (!readOnly) {

            AsyncServiceFactory.createAsyncService(DalnoToAsyncService.class, new DescriptionCallback(this.controller.listener)).loadAllianceDescrption();
        }
    }

    @Override
    public final boolean shouldShowFrameBackground() {
        // True for this class and false for the lazy-loading read-only subclass.
        return !lazyLoad;
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object entity) {
        // Anything other than a RequestResultEntity is ignored. Messages are handled first. On
        // success the pending index becomes current, the model's open flag is set from it (0 means
        // open) and only the status view is refreshed. On failure the pending index is reset and
        // the status stays as it was.
        if (entity != null && (entity instanceof RequestResultEntity)) {
            RequestResultEntity result = (RequestResultEntity) entity;
            handleEntityMessages(result);
            if (result.getSuccess()) {
                int num = pendingStatusIndex;
                statusIndex = num;
                this.model.setIsAllianceOpenForMembers(num == 0);
                updateStatusView();
                return;
            }
            pendingStatusIndex = -1;
        }
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.my_alliance_administration);
    }

    /**
     * Offers a two-button choice between reporting the avatar and reporting the description,
     * passing -1 in place of the label for any item already reported. Dismissing the dialog calls
     * hideContent on the fragment.
     */
    public static void showReportDialog(final DalnoToFragment fragment) {
        MessageDialog messageDialog = DialogFactory.createTwoButtons(
                fragment.model.getIsAvatarReported() ? -1 : R.string.alliance_description_report_avatar,
                (fragment.model.getIsDescriptionReported() ? -1 : R.string.alliance_description_report_description),
                fragment.getLabel(R.string.alliance_description_report_title), new ReportDialogListener(fragment));
        messageDialog.addDismissListener(new ReportDialogDismissListener(fragment));
        messageDialog.show(fragment.getFragmentManager(), "DalnoToView");
    }

    /**
     * This and the accessors below each return the same controller or model. They give the
     * listener classes access to the fragment's state, and the callers cast the results to
     * DescriptionEditLoader or DalnoToEntity.
     */
    public static Controller getUpdateController(DalnoToFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getEntityForUpdate(DalnoToFragment fragment) {
        return fragment.model;
    }

    public static Serializable getEntityForReport(DalnoToFragment fragment) {
        return fragment.model;
    }

    public static Serializable getEntityForDiplomacy(DalnoToFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForDiplomacy(DalnoToFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getEntityForReportDialog(DalnoToFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForAvatarReport(DalnoToFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForReport(DalnoToFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForTypeChange(DalnoToFragment fragment) {
        return fragment.controller;
    }
}
