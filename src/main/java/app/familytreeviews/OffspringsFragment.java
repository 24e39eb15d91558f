/*
 * Shows one level of a family tree: one or two parents at the top and up to four child couples
 * below, placed in a single odd slot, a first row of two and a second row of two. The model's user
 * name selects the mode: empty means the own tree, loaded with loadOffsprings and showing flags
 * and mission indicators; non-empty means another player's tree, loaded with loadOtherOffsprings
 * using the "userId" param, with that player's name shown as a link. A click first disables the
 * layout, and paths that start no load or dialog call hideContent and enableLayout to undo that.
 * Drilling into a child stores the current spouse's id as "parentId", which refresh then consumes.
 */
package app.familytreeviews;

import app.callbacks.familytree.FamilyTreeController;
import app.callbacks.familytree.FamilyTreeSearchUserIdCallback;
import app.callbacks.familytree.MarryBundleCallback;
import app.mvc.controller.BaseController;
import app.service.results.ControllerProvider;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.task.AppUtils;
import ranking2.RankingPlayerDialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CoupleView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class OffspringsFragment extends AbstractView<OffspringsEntity, FamilyTreeController> implements MapHoldingsController.HoldingResultListener, View.OnClickListener {

    public View rootPipe;
    public View firstRow;
    public CoupleView oddChildView;
    public CoupleView firstChildView;
    public CoupleView secondChildView;
    public CoupleView thirdChildView;
    public CoupleView fourthChildView;
    public MeldeNorView emperorView;
    public MeldeNorView spouseView;
    public TextView spouseName;
    public View oddChildPipe;
    public View rootOrnament;
    public View secondRow;
    public View secondRowOrnament;
    public View secondRowPipe;
    public View firstOrnament;
    public View oddOrnament;
    public View emperorSpreadHelper;
    public TextView emperorName;
    public View otherEmperorView;
    public TextView otherEmperorName;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.great_people_offsprings);
    }

    /**
     * Each holding result calls onLanguageChanged first. Only a RankingPlayersDialogEntity then
     * opens the player dialog; any other type does nothing more.
     */
    @Override
    public final void onHoldingResult(Bundle bundle, Object o) {
        onLanguageChanged();
        if (o instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) o;
            ControllerProvider helper = (ControllerProvider) AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The cast assumes the host activity implements Controller.ControllerCallbacks; if it does not,
            // this throws ClassCastException.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            RankingPlayerDialog dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, helper, bundle, null);
            OffspringsDismissListener dismissListener = new OffspringsDismissListener(this);
            // Restores the layout that was disabled when the other player's name was clicked,
            // whichever way the dialog closes.
            dialog.addDismissListener(dismissListener);
            InviteDialogListener callback = new InviteDialogListener(this);
            // Handles the dialog's invite button, id 2.
            dialog.callback = callback;
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public final void refresh() {
        // Without a pending "parentId", the base refresh runs instead.
        if (params != null && params.containsKey("parentId")) {
            int parentId = params.getInt("parentId");
            // The user name tells the two cases apart: null or empty means the own tree, anything else
            // means another player's tree.
            String userId = model.getUserName();
            if (TextUtils.isEmpty(userId)) {
                // In the own-tree branch the key is removed before loadOffsprings receives params;
                // in the other branch, loadOtherOffsprings still receives it, and it is removed
                // afterwards.
                params.remove("parentId");
                controller.loadOffsprings(parentId, params);
            } else {
                // Bundle.getInt returns 0 when "userId" is missing.
                int fatherId = params.getInt("userId");
                controller.loadOtherOffsprings(fatherId, parentId, params);
            }
            // Removing the key in both branches makes the next refresh use the base behaviour
            // unless a new child click stores "parentId" again.
            params.remove("parentId");
        } else {
            super.refresh();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // Registers this fragment as the controller's update listener before any view is set up.
        controller.updateListener = this;
        emperorView = (MeldeNorView) view.findViewById(R.id.emperor);
        emperorView.setInTreeView(true);
        emperorView.setOnClickListener(this);

        spouseView = (MeldeNorView) view.findViewById(R.id.spouse);
        spouseView.setInTreeView(true);
        // A negative margin of 5dp, shared by both parent views and by ProfileOrMarryDialog.
        int crownBottomMargin = -1 * getResources().getDimensionPixelSize(R.dimen.dp5);
        emperorView.setCrownBottomMargin(crownBottomMargin);
        spouseView.setCrownBottomMargin(crownBottomMargin);

        oddChildView = (CoupleView) view.findViewById(R.id.odd_child);
        // The values are View.GONE (8) and View.VISIBLE (0). The odd child hides both pipes; the
        // first and third children show only their second pipe, and the second and fourth only
        // their first.
        oddChildView.setPipesVisibility(8, 8);
        oddChildView.setOnClickListener(this);
        firstChildView = (CoupleView) view.findViewById(R.id.first_child);
        firstChildView.setPipesVisibility(8, 0);
        firstChildView.setOnClickListener(this);
        secondChildView = (CoupleView) view.findViewById(R.id.second_child);
        secondChildView.setPipesVisibility(0, 8);
        secondChildView.setOnClickListener(this);
        thirdChildView = (CoupleView) view.findViewById(R.id.third_child);
        thirdChildView.setPipesVisibility(8, 0);
        thirdChildView.setOnClickListener(this);
        fourthChildView = (CoupleView) view.findViewById(R.id.fourth_child);
        fourthChildView.setPipesVisibility(0, 8);
        fourthChildView.setOnClickListener(this);

        rootPipe = view.findViewById(R.id.root_pipe);
        firstRow = view.findViewById(R.id.first_row);

        oddChildPipe = view.findViewById(R.id.odd_child_pipe);
        rootOrnament = view.findViewById(R.id.root_ornament);
        secondRowOrnament = view.findViewById(R.id.second_row_ornament);
        oddOrnament = view.findViewById(R.id.odd_ornament);
        secondRow = view.findViewById(R.id.second_row);
        firstOrnament = view.findViewById(R.id.first_ornament);
        secondRowPipe = view.findViewById(R.id.second_row_pipe);

        emperorSpreadHelper = view.findViewById(R.id.emperor_spread_helper);

        emperorName = (TextView) view.findViewById(R.id.emperor_name);
        spouseName = (TextView) view.findViewById(R.id.spouse_name);

        otherEmperorView = viewRoot.findViewById(R.id.other_emperor_view);
        otherEmperorName = (TextView) viewRoot.findViewById(R.id.other_emperor);
        // ORs in the underline flag, so the other player's name looks like a link and keeps its
        // existing paint flags.
        otherEmperorName.setPaintFlags(otherEmperorName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherEmperorName.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Each click locks the view first, so a second tap cannot start another load while this
        // one is in progress.
        disableRootView();
        disableLayout();
        if (view.getId() == R.id.emperor) {
            // Without parents there is nothing to open, so the lock is undone here.
            if (model == null || model.getParents() == null || model.getParents().length <= 0) {
                hideContent();
                enableLayout();
                return;
            }
            Person emperor = model.getParents()[0];
            // With two parents the first one's profile loads directly; with a single parent
            // openPersonDialog runs, which in the own tree may offer a marriage.
            if (model.getParents().length > 1) {
                controller.loadProfile2(emperor.getId(), false, emperor.isMarriedOut(), emperor.canMarry());
            } else {
                openPersonDialog(emperor);
            }
        } else if (view.getId() == R.id.odd_child
                || view.getId() == R.id.first_child
                || view.getId() == R.id.second_child
                || view.getId() == R.id.third_child
                || view.getId() == R.id.fourth_child) {
            // The child's Person is read from the clicked view's tag.
            Person person = (Person) view.getTag();
            if (((CoupleView) view).clickOpensProfile) {
                openPersonDialog(person);
            } else if (person.isMarriedOut()) {
                controller.loadProfile2(person.getId(), false, person.isMarriedOut(), person.canMarry());
            } else {
                if (params == null) {
                    params = new Bundle();
                }
                // Assumes the model holds at least two parents; the second parent's id is saved so
                // that refresh can load it again later.
                int parentId = model.getParents()[1].getId();
                params.putInt("parentId", parentId);
                boolean fromProfile = hasNoOtherEmperor();
                if (fromProfile) {
                    controller.loadOffsprings(person.getId(), params);
                } else {

                    // Other player's tree: "userId" picks whose tree to read, and it is 0 when the
                    // key is missing.
                    int fatherId = params.getInt("userId");
                    controller.loadOtherOffsprings(fatherId, person.getId(), params);
                }

            }
        } else if (view.getId() == R.id.other_emperor) {
            // userId stays 0 when params is null or has no "userId"; only a positive id opens the
            // player through the ranking service.
            int userId = 0;
            if (params != null) {
                userId = params.getInt("userId");
            }
            if (userId > 0) {
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new FamilyTreeSearchUserIdCallback(controller, controller.listener, userId)
                ).openPlayer(userId);
            } else {
                hideContent();
                enableLayout();
            }
        } else {
            hideContent();
            enableLayout();
        }
    }


    /**
     * Own tree: the profile-or-marry dialog appears only for a person who can marry, and the lock
     * is undone in either case because that dialog handles its own buttons. Other player's tree:
     * the profile loads at once.
     */
    public final void openPersonDialog(final Person person) {
        String userId = model.getUserName();
        if (TextUtils.isEmpty(userId)) {
            if (person.canMarry()) {
                ProfileOrMarryDialog.newInstance(person, false, new MessageDialog.ButtonListener() {
                            @Override
                            public final void onButtonClicked(MessageDialog dialog, Bundle bundle, int buttonId) {
                                // Closed before acting; dismissAllowingStateLoss does not throw if
                                // the fragment's state was already saved.
                                dialog.dismissAllowingStateLoss();
                                switch (buttonId) {
                                    // Ids 0 and 1 match the profile and marry buttons created in
                                    // ProfileOrMarryDialog.getCustomButtons.
                                    case 0:
                                        FamilyTreeController controller = (FamilyTreeController) getRootController(OffspringsFragment.this);
                                        controller.loadProfile2(person.getId(), false, person.isMarriedOut(), person.canMarry());
                                        break;
                                    case 1:
                                        startMarry(OffspringsFragment.this, person);
                                        break;
                                    default:
                                        // ignore
                                        break;
                                }
                            }
                        }
                ).show(getDialogFragmentManager(), ProfileOrMarryDialog.class.getCanonicalName());

            }
            hideContent();
            enableLayout();
        } else {
            controller.loadProfile2(person.getId(), false, person.isMarriedOut(), person.canMarry());
        }
    }

    public static void startMarry(OffspringsFragment offspringsFragment, Person person) {
        // A null person or one on a mission gets the error dialog instead of a marry request.
        boolean canMarry = person != null && !person.isOnMission();
        if (canMarry) {
            FamilyTreeController controller = offspringsFragment.controller;
            int personId = person.getId();
            boolean fromProfile = offspringsFragment.hasNoOtherEmperor();
            Bundle bundle = new Bundle();
            if (fromProfile) {
                // Set only in the own tree. MarryFragment reads this key to put the shown person
                // first in the marry call and in the confirm text.
                bundle.putString("from_bloodlines", "yes");
            }
            AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                    new MarryBundleCallback(bundle, controller.listener)
            ).openMarry(personId);
        } else {
            offspringsFragment.showErrorDialogWithListener(offspringsFragment.getLabel(R.string.marry_person_on_mission_error), null);
        }
    }

    /**
     * Both static accessors return the same controller field; the invite listener and the profile
     * button use them.
     */
    public static Controller getController(OffspringsFragment offspringsFragment) {
        return offspringsFragment.controller;
    }

    public static Controller getRootController(OffspringsFragment offspringsFragment) {
        return offspringsFragment.controller;
    }

    @Override
    public final void updateContent() {
        boolean fromPalace = hasNoOtherEmperor();
        // Assumes the model holds at least one parent.
        Person emperor = model.getParents()[0];
        // Mission indicators and flags are shown only in the own tree.
        emperorView.setMissionIndicatorAllowed(fromPalace);
        emperorView.setShowFlags(fromPalace);
        emperorView.setPerson(emperor, false);
        // Only the first space becomes a line break, so "Anna Maria Lee" is shown as "Anna" over
        // "Maria Lee".
        emperorName.setText(emperor.getName().replaceFirst(" ", "\n"));
        if (model.getParents().length > 1) {
            spouseView.setVisibility(View.VISIBLE);
            spouseName.setVisibility(View.VISIBLE);
            emperorSpreadHelper.setVisibility(View.VISIBLE);
            spouseView.setMissionIndicatorAllowed(fromPalace);
            spouseView.setShowFlags(fromPalace);
            spouseView.setPerson(model.getParents()[1], false);
            spouseView.setOnGreatPersonClickController(controller);
            spouseName.setText(model.getParents()[1].getName().replaceFirst(" ", "\n"));
        } else if (emperor.isMarriedOut()) {
            emperorSpreadHelper.setVisibility(View.GONE);
            spouseView.setVisibility(View.GONE);
            spouseName.setVisibility(View.GONE);
        } else {
            emperorSpreadHelper.setVisibility(View.GONE);
            spouseView.setVisibility(View.GONE);
            spouseName.setVisibility(View.GONE);
        }
        ArrayList<ArrayList<Person>> children = model.getChildren();

        // Layout by child count: 1 uses only the odd slot with the short pipe; 2 uses the first
        // row; 3 uses the first row plus the odd slot for index 2 with the tall pipe; 4 or more
        // fill both rows with indices 0 to 3, so couples past index 3 are not shown. Hide calls
        // come before show calls because rootOrnament is shared between the odd slot and the first
        // row.
        if (children == null || children.size() == 0) {
            hideOddChild();
            hideFirstRow();
            hideSecondRow();
        } else {
            int childrenCount = children.size();
            switch (childrenCount) {
                case 1: {
                    hideFirstRow();
                    hideSecondRow();
                    showOddChildren(children.get(0), true);
                    break;
                }
                case 2: {
                    hideOddChild();
                    hideSecondRow();
                    showFirstRow();
                    break;
                }
                case 3: {
                    hideSecondRow();
                    showFirstRow();
                    showOddChildren(children.get(2), false);
                    break;
                }
                default: {
                    hideOddChild();
                    thirdChildView.setVisibility(View.VISIBLE);
                    fourthChildView.setVisibility(View.VISIBLE);
                    secondRow.setVisibility(View.VISIBLE);
                    secondRowOrnament.setVisibility(View.VISIBLE);
                    secondRowPipe.setVisibility(View.VISIBLE);
                    fromPalace = hasNoOtherEmperor();
                    thirdChildView.setCouple(model.getChildren().get(2), fromPalace);
                    fourthChildView.setCouple(model.getChildren().get(3), fromPalace);
                    showFirstRow();
                }
            }
        }

        // Here fromPalace still equals hasNoOtherEmperor(); in the other player's tree, that
        // player's name is shown as the link handled in onClick.
        if (!fromPalace) {
            String fatherName = model.getUserName();
            otherEmperorView.setVisibility(View.VISIBLE);
            otherEmperorName.setText(fatherName);
        } else {
            otherEmperorView.setVisibility(View.GONE);
        }
    }

    public final void showOddChildren(ArrayList<Person> childPair, boolean oddCoupleFirst) {
        oddChildView.setVisibility(View.VISIBLE);
        oddChildPipe.setVisibility(View.VISIBLE);
        oddOrnament.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        boolean fromPalace = hasNoOtherEmperor();
        oddChildView.setCouple(childPair, fromPalace);
        // The ornament visibility set above is overridden here: it is hidden when the first person
        // of the pair is single.
        if (childPair.get(0).isSingle()) {
            oddOrnament.setVisibility(View.GONE);
        } else {
            oddOrnament.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams lp = oddChildPipe.getLayoutParams();
        // true when the odd couple is the only child (60dp pipe); false when it sits below the
        // first row as the third child (120dp).
        if (oddCoupleFirst) {
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        } else {
            lp.height = getResources().getDimensionPixelSize(R.dimen.dp120);
        }
        oddChildPipe.setLayoutParams(lp);
    }

    public final void hideOddChild() {
        oddChildView.setVisibility(View.GONE);
        oddChildPipe.setVisibility(View.GONE);
        oddOrnament.setVisibility(View.GONE);
        // Also hides rootOrnament, which showFirstRow sets visible again, so call this before
        // showFirstRow.
        rootOrnament.setVisibility(View.GONE);
    }

    public final void showFirstRow() {
        rootPipe.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        firstOrnament.setVisibility(View.VISIBLE);
        firstRow.setVisibility(View.VISIBLE);
        firstChildView.setVisibility(View.VISIBLE);
        secondChildView.setVisibility(View.VISIBLE);
        boolean fromPalace = hasNoOtherEmperor();
        // Needs at least two child couples in the model.
        firstChildView.setCouple(model.getChildren().get(0), fromPalace);
        secondChildView.setCouple(model.getChildren().get(1), fromPalace);
    }

    public final void hideSecondRow() {
        thirdChildView.setVisibility(View.GONE);
        fourthChildView.setVisibility(View.GONE);
        secondRow.setVisibility(View.GONE);
        secondRowOrnament.setVisibility(View.GONE);
        secondRowPipe.setVisibility(View.GONE);
    }

    public final void hideFirstRow() {
        rootPipe.setVisibility(View.GONE);
        // Shares rootOrnament with the odd slot; showOddChildren sets it visible again when it is
        // called afterwards.
        rootOrnament.setVisibility(View.GONE);
        firstOrnament.setVisibility(View.GONE);
        firstRow.setVisibility(View.GONE);
        firstChildView.setVisibility(View.GONE);
        secondChildView.setVisibility(View.GONE);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.descendants_layout;
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Requires params to be set and the model to hold at least two parents; the second
        // parent's id is the key for the offsprings request.
        int spouseId = model.getParents()[1].getId();
        if (hasNoOtherEmperor()) {
            // Own-tree loads carry "fromPalace" and other-player loads carry "fromProfile" in
            // params.
            params.putString("fromPalace", "yes");
            controller.loadOffsprings(spouseId, params);
        } else {
            params.putString("fromProfile", "yes");
            int fatherId = params.getInt("userId");
            controller.loadOtherOffsprings(fatherId, spouseId, params);
        }
    }

    public final boolean hasNoOtherEmperor() {
        // true when the model's user name is null or empty, which is the own-tree case used
        // throughout this view.
        return TextUtils.isEmpty(model.getUserName());
    }
}
