/*
 * Selection grid listing the candidate generals or governors for one holding, based on
 * GridSelectionFragment. loadData merges params into the bundle and requests the candidates for
 * holding_id. updateContent builds the title from the holding's type and number, and bindItemView
 * wires each candidate's button to SelectItemClickListener, which calls chooseItem to send the
 * choice. initViews registers this view as the controller's updateListener, and the controller
 * reports select results through onHoldingResult, which refreshes the grid.
 */
package generalsgovernors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog3.MapHoldingsController;
import app.greatpeople.GeneralsForwardCallback;
import app.greatpeople.GovernorsForwardCallback;
import app.greatpeople.GovernorsRequest;
import app.greatpeople.SelectGeneralInDefenseResultCallback;
import app.greatpeople.SelectGovernorResultCallback;
import app.greatpeoplecallbacks.GreatPersonProfilePage;
import leveled.Leveled;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.ISelectGovernorGeneral;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.SelectGeneralGovernorAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.GridSelectionFragment;
import org.pelrirel.android.v6.util.LocaleManager;

public abstract class SelectGeneralGovernorView<E extends ISelectGovernorGeneral> extends GridSelectionFragment implements MapHoldingsController.HoldingResultListener {
    /**
     * Set only in updateContent when there are candidates and params; otherwise getTitle returns
     * the earlier value, which may be null.
     */
    public String selectionTitle;
    public TextView emptyView2;

    /** The selection's controller: the screen is declared without type arguments, which would name it. */
    @Override
    public GovernorsRequest createController() {
        return new GovernorsRequest();
    }

    @Override
    public final int getColumnCount() {
        return R.layout.grid_general_governor;
    }

    @Override
    public final String getTitle() {
        return selectionTitle;
    }

    @Override
    public final String getTitleText() {
        return getGroupType() == 1 ? getLabel(R.string.generals_in_defense)
                : getLabel(R.string.governors);
    }

    @Override
    public final void loadData(Bundle bundle) {
        super.loadData(bundle);
        // Every param is copied into the bundle, overwriting keys of the same name, so the
        // callback sees holding_id and the other holding values.
        bundle.putAll(this.params); // add params from view.params
        // Group 1 loads generals; any other group, not only 2, loads governors.
        if (getGroupType() == 1) {
            GovernorsRequest controller = (GovernorsRequest) this.controller;
            int holdingId = bundle.getInt("holding_id");
            AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
                    new SelectGeneralInDefenseResultCallback(bundle, controller.listener)).selectGeneralInDefense(
                    holdingId);
        } else {
            GovernorsRequest controller = (GovernorsRequest) this.controller;
            int holdingId = bundle.getInt("holding_id");
            AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
                    new SelectGovernorResultCallback(bundle, controller.listener)).selectGovernor(holdingId);
        }
    }

    public abstract int getGroupType();

    @Override
    public final Object[] loadItems() {
        // The grid's items are the model's people array as is; bindItemView casts each one to
        // Leveled.
        return ((ISelectGovernorGeneral) model).getGreatPeople();
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        ((GovernorsRequest) controller).updateListener = this;
        emptyView2 = (TextView) view.findViewById(R.id.empty_grid_view);
    }

    @Override
    public final void updateContent() {
        String noItemsMessageText = getGroupType() == 1 ? getLabel(R.string.select_general_no_general)
                : getLabel(R.string.select_governor_no_governor);
        emptyView2.setText(noItemsMessageText);
        // The grid shows emptyView2 when it has no items, with a message that depends on the group
        // type.
        gridView.setEmptyView(emptyView2);

        // The title is rebuilt only when there is at least one candidate and params exist.
        if (((ISelectGovernorGeneral) model).getGreatPeople() != null && ((ISelectGovernorGeneral) model).getGreatPeople().length > 0 && params != null) {
            int holdingNumber = params.getInt("holdingNumber");
            int holdingType = params.getInt("holding_type");
            String holdingTypeString = "";
            // Types 1 and 2 give the province label, 3 colony and 5 military post; 4 or any other
            // type leaves the holding name empty. For example, type 3 with number 2 in the
            // governors group formats the governor label, the colony label and 2.
            switch (holdingType) {
                case 1: // province
                case 2:
                    holdingTypeString = getLabel(R.string.province);
                    break;
                case 3: // colony
                    holdingTypeString = getLabel(R.string.colony);
                    break;
                case 5: // military outpost
                    holdingTypeString = getLabel(R.string.military_post);
                    break;
            }

            String personType = getGroupType() == 1 ? getLabel(R.string.general)
                    : getLabel(R.string.governor);
            String titleString = getLabel(R.string.select_general_governor_for_holding);
            selectionTitle = LocaleManager.format(titleString, personType, holdingTypeString, holdingNumber);
        }
        super.updateContent();
    }

    @Override
    public final void onItemSelected(Object item) {
        // Not needed for General governor grid view
    }

    @Override
    public final void onItemDeselected(View view, Object item) {
        // Not needed for General governor grid view
    }

    @Override
    public final void bindItemView(View itemView, int position, Object item) {
        Leveled levelledItem = (Leveled) item;
        MeldeNorView personView = (MeldeNorView) itemView.findViewById(R.id.generals_governors_person_view);
        personView.setIsGeneral(getGroupType() == 1);
        // Generals are bound with their emperor flag, which is false for any item that is not a
        // GreatPeopleItem; governors use setPerson with false; any other group binds no person.
        if (getGroupType() == 1) {
            boolean isEmperor = false;
            if (item instanceof SelectGeneralInDefenseEntity.GreatPeopleItem) {
                isEmperor = ((SelectGeneralInDefenseEntity.GreatPeopleItem) item).isEmperor();
            }
            personView.bindPerson(levelledItem, isEmperor, levelledItem.getCode());
        } else if (getGroupType() == 2) {
            personView.setPerson(levelledItem, false);
        }

        personView.setOnGreatPersonClickController((GreatPersonProfilePage) controller);

        // Every candidate shows the add button, and its click assigns that candidate.
        personView.showAddButton();
        ImageView reloadButton = (ImageView) personView
                .findViewById(R.id.person_reload);
        reloadButton.setOnClickListener(new SelectItemClickListener(
                this, levelledItem));
    }

    /**
     * Does nothing when params are null; otherwise it sends the holding id from params and the
     * item's id. The forward callback also receives the controller, its listener and the params.
     */
    public static void chooseItem(SelectGeneralGovernorView view, Leveled item) {
        if (view.params != null) {
            int holdingId = view.params.getInt("holding_id");
            int generalGovernorId = item.getId();
            if (view.getGroupType() == 1) {
                AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
                        new GeneralsForwardCallback((GovernorsRequest) view.controller, ((GovernorsRequest) view.controller).listener, view.params)).
                        chooseGeneralInDefense(holdingId, generalGovernorId);
            } else {
                AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
                        new GovernorsForwardCallback((GovernorsRequest) view.controller, ((GovernorsRequest) view.controller).listener, view.params)).
                        chooseGovernor(holdingId, generalGovernorId);
            }
        }
    }

    // refreshes the grid after a select result
    @Override
    public final void onHoldingResult(Bundle bundle, Object args) {
        // Entity messages are handled first; a blocking message stops here, and only the two
        // select entity types trigger refresh().
        onLanguageChanged();
        BaseEntity entity = (BaseEntity) args;
        handleEntityMessages(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        if (entity instanceof SelectGovernorEntity || entity instanceof SelectGeneralInDefenseEntity) {
            refresh();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }
}
