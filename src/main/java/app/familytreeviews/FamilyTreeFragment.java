/*
 * Shows one player's family tree: the emperor, an optional spouse, up to four child couples placed
 * by how many there are, a count of broken marital peace, and footer buttons for court, pending
 * and relatives lists. The tree counts as the player's own when the model's user name is empty;
 * otherwise the other user's id is read from params under "userId". onViewReady disables the
 * screen and asks an async service for the tree, and updateContent lays out the views from the
 * model. Every click goes through one ClickListener, which disables the screen first, so each
 * branch must either start a request or profile load, or re-enable the screen itself. Requests
 * carry the shared params bundle, whose flags ("fromPalace", "fromMarry", "closeEmperorView")
 * later pick what refresh does.
 */
package app.familytreeviews;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.familytree.CourtDetailCallback;
import app.callbacks.familytree.CourtRecordCallback;
import app.callbacks.familytree.FamilyTreeBundleCallback;
import app.callbacks.familytree.FamilyTreeCallback;
import app.callbacks.familytree.FamilyTreeDetailNullCallback;
import app.callbacks.familytree.FamilyTreeDetailUserIdCallback;
import app.callbacks.familytree.FamilyTreeSupport;
import app.callbacks.familytree.MarryDataCallback;
import app.callbacks.familytree.OffspringsBundleCallback;
import app.callbacks.familytree.OffspringsCallback;
import app.callbacks.familytree.PalaceHomeCallback;
import app.callbacks.familytree.PendingCallback;
import app.callbacks.familytree.PendingDetailCallback;
import app.callbacks.familytree.PendingRecordCallback;
import app.callbacks.familytree.PendingTreeCallback;
import app.callbacks.familytree.RelativesBundleCallback2;
import app.callbacks.familytree.RelativesCallback2;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import ranking2.RankingPlayerDialog;
import app.service.results.ControllerProvider;
import app.task.AppUtils;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.custom.view.CoupleView;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class FamilyTreeFragment extends AbstractView<FamilyTreeEntity, FamilyTreeSupport> implements MapHoldingsController.HoldingResultListener {

    /**
     * Text view for the broken-peace count; tapping it opens a notice whose wording depends on
     * that count.
     */
    public AutoResizeTextView circleGroup;
    public MeldeNorView emperorView;
    public MeldeNorView  spouseView;
    /**
     * Centre child slot, used only when there are one or three couples.
     */
    public CoupleView  oddChildView;
    /**
     * First row holds couples 0 and 1 (first and second child); the second row holds couples 2 and
     * 3 (third and fourth child).
     */
    public CoupleView  firstChildView;
    public CoupleView  secondChildView;
    public CoupleView  thirdChildView;
    public CoupleView  fourthChildView;
    public TextView  emperorName;
    public TextView  spouseName;
    public TextView  otherEmperor;
    public View  rootPipe;
    public View  firstRow;
    public View  oddChildPipe;
    public View  rootOrnament;
    public View  secondRowOrnament;
    public View  oddOrnament;
    public View  secondRow;
    public View  firstOrnament;
    public View  secondRowPipe;
    public View emperorMarry;
    public View otherEmperorView;
    public View emperorSpreadHelper;



    /**
     * One instance is shared by every clickable view, including the footer buttons that
     * updateContent builds each time it runs.
     */
    public final ClickListener clickListener = new ClickListener();

    public final class ClickListener extends SafeClickListener {

        @Override
        public final void onClickAction(View view) {
            // Both calls run before dispatch. A branch that opens nothing, such as a null model,
            // the notice dialog or an unknown id, calls hideContent and enableLayout to undo them;
            // branches that start a request or a profile load leave the screen disabled.
            disableRootView();
            disableLayout();
            if (view.getId() == R.id.emperor) {
                // A married emperor (two entries) goes straight to its profile. A lone emperor
                // goes through onPersonSelected, which may offer marriage on the player's own
                // tree. A missing or empty emperor array re-enables the screen.
                if (model != null && model.getEmperors() != null && model.getEmperors().length > 0) {
                    Person emperor = model.getEmperors()[0];
                    if (model.getEmperors().length > 1) {
                        controller.loadProfile2(emperor.getId(), false, emperor.isBaby(), emperor.canMarry());
                    } else {
                        onPersonSelected(emperor, true);
                    }
                } else {
                    hideContent();
                    enableLayout();
                }
            } else if (view.getId() == 0) {
                openPendingToCourt();
            } else if (view.getId() == 1) {
                openPendingMarriages();
            } else if (view.getId() == 2) {
                openCourtMembers();
            } else if (view.getId() == 3) {
                openRelatives();
            } else if (view.getId() == R.id.odd_child || view.getId() == R.id.first_child
                    || view.getId() == R.id.second_child || view.getId() == R.id.third_child
                    || view.getId() == R.id.fourth_child) {
                // The Person is read from the view's tag. A single slot is handled like a lone
                // emperor; for a couple, a baby opens its profile and anything else opens that
                // couple's offspring.
                Person person = (Person) view.getTag();
                CoupleView coupleView = (CoupleView) view;
                if(coupleView.single) {
                    onPersonSelected(person, false);
                } else {
                    if (person.isBaby()) {
                        controller.loadProfile2(person.getId(), false, person.isBaby(), person.canMarry());
                    } else {
                        openOffspring(person);
                    }
                }
            } else if (view.getId() == R.id.circle_group) {
                // With a null model the count stays 0, so the positive text shows. Exactly 1 uses
                // the singular format; any other count uses the plural one, e.g. 3 is formatted
                // into the negative string.
                int amount = 0;
                String message;
                if (model != null) {
                    amount = model.getMaritalPeaceBrokenCount();
                }
                if (amount == 0) {
                    message = getString(R.string.family_diplomacy_possitive);
                } else if (amount == 1) {
                    message = String.format(getLabel(R.string.family_diplomacy_negative_one), amount);
                } else {
                    message = String.format(getLabel(R.string.family_diplomacy_negative), amount);
                }
                DialogFactory.createWithMessage(DialogScreen.DialogType.NOTICE, message, null)
                        .show(getDialogFragmentManager(), "dialog_notice");
                hideContent();
                enableLayout();
            } else if (view.getId() == R.id.other_emperor) {
                // Unlike the other branches there is no null check on model here. A non-positive
                // user id starts no request and re-enables the screen.
                if (model.getUserId() > 0) {
                    int userId = model.getUserId();
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new FamilyTreeDetailUserIdCallback(controller, controller.listener, userId))
                            .openPlayer(userId);
                } else {
                    hideContent();
                    enableLayout();
                }
            } else {
                hideContent();
                enableLayout();
            }
        }
    }

    /**
     * Each open method follows one pattern: on the own tree it calls the service method without a
     * user id, otherwise it passes the other user's id from params. Bundle.getInt returns 0 when
     * "userId" is absent. Here both calls also pass the clicked person's id.
     */
    private void openOffspring(final Person person) {
        if (isOwnTree()) {
            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new OffspringsBundleCallback(params, controller.listener))
                    .openOffsprings(person.getId());
        } else {
            int otherId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new OffspringsCallback(params, controller.listener))
                    .openOtherOffsprings(otherId, person.getId());
        }
    }

    /**
     * The own tree uses CourtRecordCallback; another player's tree uses CourtDetailCallback with
     * that player's id.
     */
    private void openCourtMembers() {
        if (isOwnTree()) {
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new CourtRecordCallback(params, controller.listener))
                    .courtMembers();
        } else {
            int otherId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new CourtDetailCallback(params, controller.listener))
                    .otherCourtMembers(otherId);
        }
    }

    /**
     * Pending marriages, split the same way: with no id for the own tree, with the other user's id
     * otherwise.
     */
    private void openPendingMarriages() {
        if (isOwnTree()) {
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new PendingTreeCallback(params, controller.listener))
                    .pendingMarriages();
        } else {
            int otherId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new PendingDetailCallback(params, controller.listener))
                    .pendingMarriages(otherId);
        }
    }

    /**
     * Opened from footer button id 0. Own and other trees use different callbacks, as in the other
     * open methods.
     */
    private void openPendingToCourt() {
        if (isOwnTree()) {
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new PendingCallback(params, controller.listener))
                    .pendingToCourt();
        } else {
            int otherId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new PendingRecordCallback(params, controller.listener))
                    .pendingToCourt(otherId);
        }
    }

    /**
     * Unlike the others, the own-tree callback here is built without params.
     */
    private void openRelatives() {
        if (isOwnTree()) {
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new RelativesCallback2(controller.listener))
                    .relatives();
        } else {
            int otherId = params.getInt("userId");
            AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class,
                    new RelativesBundleCallback2(params, controller.listener))
                    .otherRelatives(otherId);
        }
    }

    // The tree is the current player's own when no other user name is set
    public final boolean isOwnTree() {
        // model is dereferenced with no null check, so callers must already have a model;
        // onViewReady checks model first, and updateContent assumes it.
        return TextUtils.isEmpty((model).getUserName());
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.great_people_emperor;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.palace_title);
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // Both branches disable the screen before the request, and the callback gets params, so
        // the flag written here travels with the reply.
        super.onViewReady(savedInstanceState);
        // Opening the view without arguments leaves params null, so it is created here for the
        // flag writes below.
        if (params == null) {
            params = new Bundle();
        }
        // A null model also takes the other-tree branch, where a missing "userId" makes the
        // request with id 0.
        if (model != null && isOwnTree()) {
            disableRootView();
            disableLayout();
            // This flag stays in params, so every later refresh on the own tree reloads the palace
            // home instead of the tree.
            params.putString("fromPalace", "yes");
            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new FamilyTreeBundleCallback(params, controller.listener))
                    .loadFamilyTree();
        } else {
            disableRootView();
            disableLayout();
            params.putString("fromProfile", "yes");
            int otherId = params.getInt("userId");

            AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
                    new FamilyTreeCallback(params, controller.listener))
                    .loadOtherFamilyTree(otherId);
        }

    }

    /** Shown again, back from a screen it opened: the tree is loaded anew, whose reply unlocks it. */
    @Override
    public final void loadData(Bundle extras) {
        // extras reaches onViewReady as its saved state, so super.onViewReady receives it too.
        onViewReady(extras);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void refresh() {
        // The checks run in order: "fromPalace" or "fromMarry" wins over "closeEmperorView". A
        // tree opened from a profile carries only "fromProfile" and falls through to the base
        // refresh.
        if (params != null && (params.containsKey("fromPalace") || params.containsKey("fromMarry"))) {
            AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class,
                    new PalaceHomeCallback(controller.listener))
                    .load();
        } else if (params != null && params.containsKey("closeEmperorView")) {
            showEmpty();
        } else {
            super.refresh();
        }
    }

    @Override
    public final void initViews(View root) {
        controller.view = this;
        emperorView = (MeldeNorView) root.findViewById(R.id.emperor);
        emperorView.setOnClickListener(clickListener);
        spouseView = (MeldeNorView) root.findViewById(R.id.spouse);

        oddChildView = (CoupleView) root.findViewById(R.id.odd_child);
        // 8 and 0 are the values of View.GONE and View.VISIBLE. The centre child hides both
        // connectors, and each row pair gets opposite settings: first and third show only the
        // second connector, second and fourth only the first.
        oddChildView.setConnectorsVisibility(8, 8);
        oddChildView.setOnClickListener(clickListener);
        firstChildView = (CoupleView) root.findViewById(R.id.first_child);
        firstChildView.setConnectorsVisibility(8, 0);
        firstChildView.setOnClickListener(clickListener);
        secondChildView = (CoupleView) root.findViewById(R.id.second_child);
        secondChildView.setConnectorsVisibility(0, 8);
        secondChildView.setOnClickListener(clickListener);
        thirdChildView = (CoupleView) root.findViewById(R.id.third_child);
        thirdChildView.setConnectorsVisibility(8, 0);
        thirdChildView.setOnClickListener(clickListener);
        fourthChildView = (CoupleView) root.findViewById(R.id.fourth_child);
        fourthChildView.setConnectorsVisibility(0, 8);
        fourthChildView.setOnClickListener(clickListener);
        rootPipe = root.findViewById(R.id.root_pipe);
        firstRow = root.findViewById(R.id.first_row);
        oddChildPipe = root.findViewById(R.id.odd_child_pipe);
        rootOrnament = root.findViewById(R.id.root_ornament);
        secondRowOrnament = root.findViewById(R.id.second_row_ornament);
        oddOrnament = root.findViewById(R.id.odd_ornament);
        secondRow = root.findViewById(R.id.second_row);
        firstOrnament = root.findViewById(R.id.first_ornament);
        secondRowPipe = root.findViewById(R.id.second_row_pipe);
        circleGroup = (AutoResizeTextView) root.findViewById(R.id.circle_group);
        // Lets the auto-resizing count text shrink down to size 7 when the formatted number is
        // long.
        circleGroup.setMinTextSize(7.0F);
        circleGroup.setOnClickListener(clickListener);
        emperorSpreadHelper = root.findViewById(R.id.emperor_spread_helper);
        emperorName = (TextView) root.findViewById(R.id.emperor_name);
        spouseName = (TextView) root.findViewById(R.id.spouse_name);
        emperorMarry = root.findViewById(R.id.emperor_marry);
        otherEmperorView = viewRoot.findViewById(R.id.other_emperor_view);
        otherEmperor = (TextView) viewRoot.findViewById(R.id.other_emperor);
        // ORs the underline flag into the current paint flags, so flags already set stay on.
        otherEmperor.setPaintFlags(otherEmperor.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        otherEmperor.setOnClickListener(clickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void updateContent() {
        // The list is raw, which is why the method suppresses unchecked warnings. Buttons are
        // added in a fixed order, so the footer order follows the checks below.
        ArrayList headerButtons = new ArrayList<>();
        // Header buttons use their index as view id, handled in ClickListener
        if (model.hasPendingInCourtPerson()) {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.great_people_pending_court);
            button.setId(0);
            button.setOnClickListener(clickListener);
            headerButtons.add(button);
        }
        if (model.havePendingMarriages()) {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.great_people_pending_marriages);
            button.setId(1);
            button.setOnClickListener(clickListener);
            headerButtons.add(button);
        }
        if (model.hasPersonInCourt()) {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.great_people_court);
            button.setId(2);
            button.setOnClickListener(clickListener);
            headerButtons.add(button);
        }
        if (model.haveRelatives()) {
            IOButton button = new IOButton(getActivity());
            button.setText(R.string.great_people_relatives);
            button.setId(3);
            button.setOnClickListener(clickListener);
            headerButtons.add(button);
        }
        // The footer is set and shown only when at least one button exists. With no buttons, any
        // footer set before is hidden.
        if (!headerButtons.isEmpty()) {
            TwoColumnsLayout footerLayout = new TwoColumnsLayout(getActivity(), null);
            footerLayout.setViews(headerButtons);
            setFooterView(footerLayout);
            showFooter();
        } else {
            hideFooter();
        }
        int peacebrokenCount = model.getMaritalPeaceBrokenCount();
        circleGroup.setText(NumberUtils.groupingFormat.format(peacebrokenCount));
        boolean showMissionIndicators = isOwnTree();
        // updateContent requires at least one emperor; unlike the click handler, it does not check
        // the array length.
        Person emperor = (model).getEmperors()[0];
        emperorView.setMissionIndicatorAllowed(showMissionIndicators);
        emperorView.setShowFlags(showMissionIndicators);
        emperorView.setPerson(emperor, true);
        // Only the first space becomes a line break: "Ann Marie Lee" shows as "Ann" over "Marie
        // Lee", and a name without a space stays on one line.
        emperorName.setText(emperor.getName().replaceFirst(" ", "\n"));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) circleGroup.getLayoutParams();
        // With a spouse, the marry control is hidden and the count circle is centred at bias 0.5.
        // With a lone emperor, the circle moves to 0.75, or to the mirrored 0.25 when the locale
        // is right-to-left.
        if (model.getEmperors().length > 1) {
            spouseView.setVisibility(View.VISIBLE);
            spouseName.setVisibility(View.VISIBLE);
            emperorSpreadHelper.setVisibility(View.VISIBLE);
            emperorMarry.setVisibility(View.GONE);
            spouseView.setShowFlags(showMissionIndicators);
            spouseView.setMissionIndicatorAllowed(showMissionIndicators);
            Person spouse = model.getEmperors()[1];
            // The spouse is marked before setPerson, so the view draws it already married to the
            // emperor.
            spouse.markMarriedToEmperor();
            spouseView.setPerson(spouse, false);
            spouseView.setOnGreatPersonClickController(controller);
            spouseName.setText(spouse.getName().replaceFirst(" ", "\n"));
            params.horizontalBias = 0.5F;
        } else {
            // Both branches give the same layout except for the marry control, which is shown only
            // for a lone emperor that is not a baby.
            if (emperor.isBaby()) {
                emperorSpreadHelper.setVisibility(View.GONE);
                spouseView.setVisibility(View.GONE);
                spouseName.setVisibility(View.GONE);
                emperorMarry.setVisibility(View.GONE);
                if (LocaleManager.rtl) {
                    params.horizontalBias = 0.25F;
                } else {
                    params.horizontalBias = 0.75F;
                }
            } else {
                emperorSpreadHelper.setVisibility(View.GONE);
                spouseView.setVisibility(View.GONE);
                spouseName.setVisibility(View.GONE);
                emperorMarry.setVisibility(View.VISIBLE);
                if (LocaleManager.rtl) {
                    params.horizontalBias = 0.25F;
                } else {
                    params.horizontalBias = 0.75F;
                }
            }
        }
        circleGroup.setLayoutParams(params);
        ArrayList<ArrayList<Person>> couples = model.getCouples();
        if(couples == null || couples.size() == 0) {
            hideOddLevel();
            hideFirstLevel();
            hideFourthLevel();
        }
        else {
            // Each case hides the slots it does not use before showing the ones it does. Hide and
            // show calls share rootOrnament, so this order keeps it visible. For example, with 3
            // couples, couples 0 and 1 fill the first row and couple 2 takes the centre slot with
            // the long pipe. With 1 couple, it takes the centre slot with the short pipe.
            switch (couples.size()) {
                case 1 :
                    hideFirstLevel();
                    hideFourthLevel();
                    showOddChild(couples.get(0), true);
                    break;
                case 2 :
                    hideOddLevel();
                    hideFourthLevel();
                    showTwoLevels();
                    break;
                case 3 :
                    hideFourthLevel();
                    showTwoLevels();
                    showOddChild(couples.get(2), false);
                    break;
                // Four or more couples: couples 2 and 3 go in the second row and the centre slot
                // is hidden. Any couple past the fourth is not shown.
                default:
                    hideOddLevel();
                    thirdChildView.setVisibility(View.VISIBLE);
                    fourthChildView.setVisibility(View.VISIBLE);
                    secondRow.setVisibility(View.VISIBLE);
                    secondRowOrnament.setVisibility(View.VISIBLE);
                    secondRowPipe.setVisibility(View.VISIBLE);
                    boolean isOwn = isOwnTree();
                    thirdChildView.setCouple(model.getCouples().get(2), isOwn);
                    fourthChildView.setCouple(model.getCouples().get(3), isOwn);
                    showTwoLevels();
                    break;
            }

        }
        // On another player's tree the underlined name is shown; tapping it goes to the
        // other_emperor branch of the click handler.
        if (!isOwnTree()) {
            String otherUserName = (model).getUserName();
            otherEmperorView.setVisibility(View.VISIBLE);
            otherEmperor.setText(otherUserName);
        } else {
            otherEmperorView.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides rootOrnament, which the first level shares, so a show call must come after it
     * when that level is needed.
     */
    public final void hideOddLevel() {
        oddChildView.setVisibility(View.GONE);
        oddChildPipe.setVisibility(View.GONE);
        oddOrnament.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);
    }

    /**
     * Hides the first row, its pipe and its ornaments, including rootOrnament, which is shared
     * with the centre slot.
     */
    public final void hideFirstLevel() {
        rootPipe.setVisibility(View.GONE);
        rootOrnament.setVisibility(View.GONE);
        firstOrnament.setVisibility(View.GONE);
        firstRow.setVisibility(View.GONE);
        firstChildView.setVisibility(View.GONE);
        secondChildView.setVisibility(View.GONE);
    }

    /**
     * Hides the second row and its connecting views, leaving the first row untouched.
     */
    public final void hideFourthLevel() {
        thirdChildView.setVisibility(View.GONE);
        fourthChildView.setVisibility(View.GONE);
        secondRow.setVisibility(View.GONE);
        secondRowOrnament.setVisibility(View.GONE);
        secondRowPipe.setVisibility(View.GONE);
    }

    /**
     * The boolean only picks the pipe height: true gives the dp60 height used when the centre
     * child stands alone, false gives dp120, used when the first row is also shown.
     */
    public final void showOddChild(ArrayList<Person> couple, boolean enableClick) {
        oddChildView.setVisibility(View.VISIBLE);
        oddChildPipe.setVisibility(View.VISIBLE);
        oddOrnament.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        oddChildView.setCouple(couple, isOwnTree());
        // The centre ornament shows only when the couple's first person is not single. This
        // overrides the VISIBLE set a few lines above.
        if(couple.get(0).isSingle()) {
            oddOrnament.setVisibility(View.GONE);
        }
        else {
            oddOrnament.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = oddChildPipe.getLayoutParams();
        if(enableClick) {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        }
        else {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp120);
        }
        oddChildPipe.setLayoutParams(params);
    }

    /**
     * Reads couples 0 and 1 from the model directly, so it needs at least two couples;
     * updateContent calls it only for counts of two or more.
     */
    public final void showTwoLevels() {
        rootPipe.setVisibility(View.VISIBLE);
        rootOrnament.setVisibility(View.VISIBLE);
        firstOrnament.setVisibility(View.VISIBLE);
        firstRow.setVisibility(View.VISIBLE);
        firstChildView.setVisibility(View.VISIBLE);
        secondChildView.setVisibility(View.VISIBLE);
        boolean isOwn = isOwnTree();
        firstChildView.setCouple(model.getCouples().get(0), isOwn);
        secondChildView.setCouple(model.getCouples().get(1), isOwn);
    }


    private void marryPerson(Person person, boolean isEmperor) {
        // A null person or one on a mission shows an error instead. No request is made, and the
        // screen is not re-enabled here.
        if (person == null || person.isOnMission()) {
            showErrorDialogWithListener(getLabel(R.string.marry_person_on_mission_error), null);
        } else {
            if (params == null) {
                params = new Bundle();
            }
            // Both values are written into the shared params and stay there after the marry screen
            // opens.
            params.putString("from_bloodlines", "yes");
            params.putBoolean("isEmperor", isEmperor);
            AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                    new MarryDataCallback(params, controller.listener))
                    .openMarry(person.getId());
        }
    }

    /**
     * Remembers the person and whether it is the emperor, so the button choice can act on them
     * after the dialog closes.
     */
    private class PersonDialogListener implements MessageDialog.ButtonListener {

        private final Person person;
        private final boolean isEmperor;

        PersonDialogListener(Person person, boolean isEmperor) {
            this.person = person;
            this.isEmperor = isEmperor;
        }

        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle params, int button) {
            dialog.dismissAllowingStateLoss();
            // Button 0 opens the profile and button 1 starts marriage. Any other button only
            // dismisses the dialog.
            switch (button) {
                case 0:
                    controller.loadProfile2(person.getId(), false, person.isBaby(), person.canMarry());
                    break;
                case 1:
                    marryPerson(person, isEmperor);
                    break;
            }
        }
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // Progress is hidden for every result, but only a ranking-players entity opens a dialog.
        // Dismissing that dialog re-enables the screen disabled by the click handler.
        hideProgress();
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
            ControllerProvider controlProvider = AppUtils.newHelperFor(RankingPlayerDialog.class);
            controlProvider.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, controlProvider, args, null);
            dialog.addDismissListener(new MessageDialog.DismissListener() {
                @Override
                public void onDismissed(DialogInterface dialog) {
                    hideContent();
                    enableLayout();
                }
            });
            // Invites from the player dialog go through InvitePlayerListener.
            dialog.callback = new InvitePlayerListener();
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    private void onPersonSelected(Person person, boolean isEmperor) {
        // On the own tree, a person who can marry gets the profile-or-marry dialog. The screen is
        // re-enabled right away either way, even when no dialog opens. On another player's tree
        // the profile opens directly.
        if (isOwnTree()) {
            if (person.canMarry()) {
                ProfileOrMarryDialog dialog = ProfileOrMarryDialog.newInstance(person, isEmperor,
                        new PersonDialogListener(person, isEmperor));
                dialog.show(getDialogFragmentManager(), ProfileOrMarryDialog.class.getCanonicalName());
            }
            hideContent();
            enableLayout();
        } else {
            controller.loadProfile2(person.getId(), false, person.isBaby(), person.canMarry());
        }
    }

    private class InvitePlayerListener implements MessageDialog.ButtonListener {

        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle params, int button) {
            // Only button 2 acts: it reads the target id from the dialog's own params bundle,
            // sends the invite, then dismisses. Other buttons leave the dialog open.
            if (button == 2) {
                int userId = params.getInt("userId");
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new FamilyTreeDetailNullCallback(controller, controller.listener))
                        .invite(userId);
                dialog.dismiss();
            }
        }
    }
}
