/*
 * Builds the alliance home menu by appending options to the inherited menuOptions list in a fixed
 * display order, with some entries added only when model flags allow, then copies the list into an
 * array. Clicks are guarded by actionLocked: the candidates and sanctuaries options start their
 * own async loads, each bound to a target view class, and every other option clears the lock and
 * goes to the parent handler.
 */
package app.alliance4;

import app.mvc.controller.BaseController;
import android.view.View;

import alliance.ui.AllianceCandidatesView;
import app.alliance7.AllianceHomeView;
import app.sanctuary.SanctuariesTabFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.mvcfork.service.sanctuaries.SanctuaryAsyncService;

public class AllianceHomeMenu extends AllianceHomeView {

    @Override
    public final AllianceMenuOption[] loadItems() {
        // Each option takes an icon, the action id that onOptionClick switches on, a label and a
        // boolean. List order sets where an entry appears, not its id, so the ids run 0, 1, 14, 2,
        // 3 and so on.
        AllianceMenuOption option;
        // Without elections the list starts with members, id 1.
        if(model.getHasElections()) {
            option = new AllianceMenuOption(R.drawable.img_home_elections, 0,
                    getLabel(R.string.my_alliance_elections), false);
            menuOptions.add(option);
        }
        option = new AllianceMenuOption(R.drawable.img_home_members, 1,
                getLabel(R.string.my_alliance_members), false);
        menuOptions.add(option);
        // The same isNewsVisible flag also gates the boss option below.
        String alliancePremium = PelriRelV6App.isNewsVisible ? getLabel(R.string.title_alliance_premium) : getLabel(R.string.alliance_subscription);
        option = new AllianceMenuOption(R.drawable.ap, 14, alliancePremium, false);
        menuOptions.add(option);
        // The override below appends the administration entry, id 2, at this point, between
        // premium and researches.
        addDescriptionOption();
        option = new AllianceMenuOption(R.drawable.img_home_researches, 3,
                getLabel(R.string.my_alliance_researches), false);
        menuOptions.add(option);
        option = new AllianceMenuOption(R.drawable.img_home_alliance_tax, 4,
                getLabel(R.string.my_alliance_alliance_tax),  model.getIsMemberCandidate());
        menuOptions.add(option);
        option = new AllianceMenuOption(R.drawable.img_home_treasury, 5,
                getLabel(R.string.my_alliance_treasury),  model.getIsMemberCandidate());
        menuOptions.add(option);
        addDiamondTreasuryOption();

        // Both conditions are needed; either one alone leaves out id 15.
        if(model.getHasAllianceBoss() && PelriRelV6App.isNewsVisible) {
            option = new AllianceMenuOption(R.drawable.img_menu_alliance_boss, 15,
                    getLabel(R.string.alliance_boss_title), false);
            menuOptions.add(option);
        }
        if(model.getHasSanctuaries()) {
            option = new AllianceMenuOption(R.drawable.img_home_sanctuaries, 13,
                    getLabel(R.string.sanctuaries_title), false);
            menuOptions.add(option);
        }

        addDiplomacyOption();
        addWarsOption();
        option = new AllianceMenuOption(R.drawable.img_home_alliance_polls, 9,
                getLabel(R.string.my_alliance_alliance_polls), false);
        menuOptions.add(option);

        addStatisticsOption();

        if (model.getHasHoldings()) {
            addArmyOption();
        }

        if(model.getCanViewCandidates()) {
            option = new AllianceMenuOption(R.drawable.img_home_add_member, 12,
                    getLabel(R.string.my_alliance_candidates), false);
            menuOptions.add(option);
        }
        // toArray fills the presized array and returns it, keeping insertion order.
        AllianceMenuOption[] items = new AllianceMenuOption[menuOptions.size()];
        items = menuOptions.toArray(items);
        return items;
    }

    @Override
    public final void addDescriptionOption() {
        AllianceMenuOption option = new AllianceMenuOption(R.drawable.img_home_descriptioin, 2,
                getLabel(R.string.my_alliance_administration), false);
        menuOptions.add(option);
    }

    @Override
    public final void onOptionClick(View view, int position, AllianceMenuOption selectedItem) {
        // Content is hidden on every click, even one the lock then ignores.
        hideContent();
        // Cases 12 and 13 leave the lock set after starting their load.
        if(!actionLocked) {
            actionLocked = true;
            switch (selectedItem.actionId) {
                case 12:
                    // The callback sends the async result through the controller's listener to
                    // AllianceCandidatesView.
                    FAllianceAplicationService candidatesService = AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                            new AsyncServiceCallbackForView(((BaseController) controller).listener, AllianceCandidatesView.class));
                    candidatesService.loadAllianceCandidates(1);
                    break;

                case 13:
                    SanctuaryAsyncService sanctuaryService = AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class,
                            new AsyncServiceCallbackForView(((BaseController) controller).listener, SanctuariesTabFragment.class));
                    sanctuaryService.load(0);
                    break;

                default:
                    // The lock is released before delegating, so the parent handler sees it clear.
                    actionLocked = false;
                    super.onOptionClick(view, position, selectedItem);
                    break;
            }
        }
    }
}
