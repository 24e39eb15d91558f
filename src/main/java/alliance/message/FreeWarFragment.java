/*
 * Shows a free-war declaration message as a two-row list, attacker first and defender second,
 * under a header sentence that names both. The footer holds a declare-war button. Pressing it
 * requests a confirmation text for the attacker, onHoldingResult shows that text in a confirm
 * dialog, and onDialogReady then calls declareWar. A MessageEntity reply swaps the button for a
 * done label. Tapping a row's image or name opens that alliance's ranking dialog, and closing the
 * dialog hides the content.
 */
package alliance.message;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.AllianceController;
import app.callback.AllianceForwardCallback;
import app.callback.AllianceIdCallback;
import app.callback.AllianceOwnerCallback;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.entity.NamedEntity;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import app.util2.WorldUtil;
import java.util.ArrayList;
import java.util.List;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;
import ranking2.RankingAlliancesDialog;

public class FreeWarFragment extends BaseListViewFragment<StartFreeWarEntity, AllianceController, Object>
        implements MapHoldingsController.HoldingResultListener, View.OnClickListener {

    /**
     * Header text view, bound in onHeaderInflated and filled in updateContent.
     */
    public TextView messageView;

    @Override
    public final void onClick(View v) {
        playSoundFx();
        // A click on a Button starts the declare flow by asking for a confirmation message for the
        // attacker's id; the reply comes back through onHoldingResult. Row images and names are
        // not Buttons, so they take the else branch.
        if (v instanceof Button) {
            StartFreeWarEntity.Attacker attacker = model.getAttacker();
            MessagesSystemAsyncService messagesSystemAsyncService = AsyncServiceFactory.createAsyncService(
                    MessagesSystemAsyncService.class, new AllianceOwnerCallback(
                            controller, controller.listener));
            messagesSystemAsyncService.getConfirmationMsg(attacker.getId());
        } else {
            // The tag is set in bindItem; a view without an Integer tag would fail this cast.
            int id = (int) v.getTag();
            // Ids of zero or below open nothing.
            if (id > 0) {
                RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(
                        RankingAsyncService.class, new AllianceIdCallback(
                                ((AllianceController) controller), ((AllianceController) controller).listener,
                                id));
                rankingAsyncService.openAlliance(id);
            }
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The controller is pointed at this fragment before the base setup runs, so results can
        // reach onHoldingResult.
        controller.view = this;
        super.initViews(view);
        removeDivider();
        itemsEnabled = false;
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.header_free_war;
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_free_war;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        // loadItems supplies the items, so each one is the attacker or the defender as a
        // NamedEntity.
        NamedEntity namedEntity = (NamedEntity) item;
        URLImageView urlImageView = (URLImageView) view.findViewById(R.id.image);
        String description = namedEntity.getDescription();
        getActivity();
        urlImageView.loadImage(-1, -1, description);
        // The image and the name both carry the entity id as their tag, and onClick reads it back
        // to open that alliance.
        urlImageView.setTag(namedEntity.getId());
        urlImageView.setOnClickListener(this);

        TextView name = (TextView) view.findViewById(R.id.name);
        name.setTag(namedEntity.getId());
        String contents = namedEntity.getName();
        SpannableString spanString = new SpannableString(contents);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline spans the whole name, from 0 to its length.
        spanString.setSpan(underlineSpan, 0, contents.length(), 0);
        name.setText(spanString);
        name.setOnClickListener(this);

        TextView membersCount = (TextView) view.findViewById(R.id.members_count);
        // The members-count label is filled from getDistance, the points label from getType and
        // the military-points label from getOwnerId, each formatted into its string resource.
        int distance = namedEntity.getDistance();
        membersCount.setText(String.format(getLabel(R.string.free_war_members_count), distance));

        TextView membersPoints = (TextView) view.findViewById(R.id.points);
        Integer type = namedEntity.getType();
        membersPoints.setText(String.format(getLabel(R.string.free_war_members_points),
                NumberUtils.groupingFormat.format(type)));

        TextView membersMilitaryPoints = (TextView) view.findViewById(R.id.military_points);
        int ownerId = namedEntity.getOwnerId();
        membersMilitaryPoints.setText(String.format(
                getLabel(R.string.free_war_members_military_points), NumberUtils.groupingFormat.format(ownerId)));

        TextView status = (TextView) view.findViewById(R.id.status);
        // count supplies both the politics legend and the number shown in the influence label.
        int count = namedEntity.getCount();
        Resources resources = getActivity().getResources();
        status.setText(WorldUtil.formatInfluenceLabel(resources, WorldUtil.getPoliticsLegend(resources, count), count));

    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.msg_alliance);
    }

    @Override
    public final void onHeaderInflated(View headerView) {
        messageView = (TextView) headerView.findViewById(R.id.tv_message);
    }

    /**
     * Builds a new footer on every call: a declare-war button when not yet declared, otherwise a
     * single-line done label. The new layout replaces the previous footer, and the footer is then
     * shown.
     */
    public final void updateDeclareLayout(boolean isDeclared) {
        TwoColumnsLayout twoColumnsLayout = new TwoColumnsLayout(getActivity(), null);
        if (!isDeclared) {
            ArrayList<View> viewList = new ArrayList<>();
            IOButton declareWarButton = new IOButton(getActivity());
            declareWarButton.setText(getLabel(R.string.free_war_declare_war));
            declareWarButton.setOnClickListener(this);
            viewList.add(declareWarButton);
            twoColumnsLayout.setViews(viewList);
        } else {
            ArrayList<View> viewList = new ArrayList<>();
            TextView declareDone = new TextView(getActivity());
            declareDone.setSingleLine();
            declareDone.setText(getLabel(R.string.free_war_declare_done));
            viewList.add(declareDone);
            twoColumnsLayout.setViews(viewList);
        }
        setFooterView(twoColumnsLayout);
        showFooter();
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object result) {
        onLanguageChanged();
        // A null result stops after onLanguageChanged, with no further change.
        if (result != null) {
            BaseEntity baseEntity = (BaseEntity) result;
            handleEntityMessages(baseEntity);
            // A blocking message ends handling here, so no dialog opens and the footer does not
            // change.
            if (AbstractView.hasBlockingMessage(baseEntity)) {
                return;
            }
            // The confirmation text opens a confirm dialog with no extras, and confirming it leads
            // to onDialogReady.
            if (result instanceof ConfirmationMessageEntity) {
                ConfirmationMessageEntity confirmationMessageEntity = (ConfirmationMessageEntity) result;
                showConfirmDialog(null, confirmationMessageEntity.getMessage());
            } else if (result instanceof MessageEntity) {
                // Any other MessageEntity result is treated as the reply to declareWar, so the
                // button becomes the done label.
                updateDeclareLayout(true);
            } else if (result instanceof RankingAlliancesDialogEntity) {
                RankingAlliancesDialogEntity responseEntity = (RankingAlliancesDialogEntity) result;
                RankingBaseController allianceController =
                        AppUtils.newHelperFor(RankingAlliancesDialog.class);
                // The activity must implement Controller.ControllerCallbacks, or this cast throws.
                allianceController.listener = (Controller.ControllerCallbacks) getActivity();
                LoadingDialogBase instantiateWithData = DialogFactory.instantiateWithData(
                        RankingAlliancesDialog.class, responseEntity, allianceController,
                        extras, null);
                // Closing the dialog calls onLanguageChanged on this fragment and then hides its
                // content.
                instantiateWithData.addDismissListener(new PlayerDialogDismissListener(this));
                instantiateWithData.show(getFragmentManager(), "playerDialog");
            }
        }
    }

    @Override
    public final Object[] loadItems() {
        // Always exactly two rows: index 0 is the attacker and index 1 is the defender.
        List<NamedEntity> list = new ArrayList<>(2);
        StartFreeWarEntity.Attacker attacker = model.getAttacker();
        StartFreeWarEntity.Defender defender = model.getDefender();
        list.add(attacker);
        list.add(defender);
        return list.toArray(new NamedEntity[2]);
    }

    @Override
    public final void updateContent() {
        // The base update runs first; messageView must already be bound by onHeaderInflated when
        // it is used below.
        super.updateContent();
        StartFreeWarEntity.Attacker attacker = model.getAttacker();
        StartFreeWarEntity.Defender defender = model.getDefender();
        String message = getLabel(R.string.msg_alliance_war_declare_message);
        String source = attacker.getName();
        String target = defender.getName();
        // The header format takes the attacker's name for the first placeholder and the defender's
        // name for the second.
        messageView.setText(String.format(message, source, target));
        // Every content update resets the footer to the declare button, even after a declaration.
        updateDeclareLayout(false);
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        StartFreeWarEntity.Attacker attacker = model.getAttacker();
        // The war is declared with the attacker's id, the same id that onClick used for the
        // confirmation request.
        int messageId = attacker.getId();
        MessagesSystemAsyncService messagesSystemAsyncService = AsyncServiceFactory.createAsyncService(
                MessagesSystemAsyncService.class, new AllianceForwardCallback(
                        controller, controller.listener));
        messagesSystemAsyncService.declareWar(messageId);
    }
}
