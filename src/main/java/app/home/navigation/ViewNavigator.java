/*
 * Controller whose methods each start one step away from the home screen. Most create an async
 * service through AsyncServiceFactory with a callback from this package and fire one load call.
 * When the result arrives, that callback sends a NavigationRequest to the inherited listener.
 * showTabbedView and showTargetView call no service: they send a message to the listener and then
 * the request. Every call builds a new service and callback, so calls share nothing except the
 * inherited listener fields.
 */
package app.home.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.chat.ChatFragment;
import app.chat.ChatReadState;
import app.mvc.controller.BaseController;
import app.mvc.controller.NavigationRequest;
import app.village2.HomeMenuFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;

public final class ViewNavigator extends BaseController {
    /**
     * The anonymous callback does not navigate. It forwards the ignored-users result, with an
     * empty Bundle, to updateListener, so updateListener must be set before the result arrives.
     */
    public void loadIgnoredUsers() {
        AsyncServiceFactory.createAsyncService(ChatServise.class,
                new AbstractAsyncServiceCallback(listener) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        updateListener.onHoldingResult(new Bundle(), result);
                    }
                }).getIgnoredUsers();
    }

    /**
     * The village service result reaches VillageVacationCallback, which opens VacationFragment2
     * without clearing the back stack.
     */
    public void leaveVacation() {
        AsyncServiceFactory.getVillageAsyncService(new VillageVacationCallback(listener)).leaveVacationMode();
    }

    /**
     * The bundle travels with the ChooseRealmCallback, while params go only to the service's load
     * call.
     */
    public void loadRealmChoice(Bundle bundle, Map<String, Map<String, String>> params) {
        ChooseRealmAsyncService service = AsyncServiceFactory.createAsyncService(ChooseRealmAsyncService.class,
                new ChooseRealmCallback(bundle, listener));
        service.load(params);
    }

    /**
     * The realm info result is passed uncast to RealmInfoTab by CalendarCallback.
     */
    public void loadCalendarRealm() {
        CalendarService calendarService = AsyncServiceFactory.createAsyncService(CalendarService.class,
                new CalendarCallback(listener));
        calendarService.loadRealmInfo();
    }

    /**
     * The loaded current village is shown in VillageView through VillageDetailCallback.
     */
    public void openCurrentVillage() {
        AsyncServiceFactory.getVillageAsyncService(new VillageDetailCallback(listener)).loadCurrentVillage();
    }

    public void showTabbedView() {
        Bundle bundle = null;
        int activeChatTab = ChatReadState.getActiveChatTab();
        // An active chat tab of 0 leaves the bundle null. Any other value, for example 2, is
        // stored under arg_selected_tab in the bundle sent with the message.
        if (activeChatTab != 0) {
            bundle = new Bundle();
            bundle.putInt("arg_selected_tab", activeChatTab);
        }
        NavigationRequest request = new NavigationRequest<>(ChatFragment.class, null, null);
        // The message goes out before the navigation request and is keyed by ChatFragment's view
        // class name.
        listener.onMessage(bundle, request.viewClassName);
        listener.onNavigate(request);
    }

    public void showHelp() {
        HelpAsyncService asyncService = AsyncServiceFactory.createAsyncService(HelpAsyncService.class,
                new HelpCallback(listener));
        asyncService.load();
    }

    public void showMessages() {
        MessagesHomeAsyncService asyncService = AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class,
                new MessagesCallback(listener));
        asyncService.load();
    }

    public void showTargetView() {
        Class<?> targetClass = HomeMenuFragment.class;
        String targetClassCanonicalName = targetClass.getCanonicalName();
        Bundle args = new Bundle();
        // HomeMenuFragment receives from_view set to 1 in its arguments.
        args.putInt("from_view", 1);
        NavigationRequest request = new NavigationRequest(targetClass, null, args);
        request.singleTop = true;
        // Unlike showTabbedView, the message carries a null bundle and uses the canonical class
        // name rather than request.viewClassName.
        listener.onMessage(null, targetClassCanonicalName);
        listener.onNavigate(request);
    }

    public void showSettings() {
        SettingsAsyncService settingsAsyncService = AsyncServiceFactory.createAsyncService(
                SettingsAsyncService.class, new SettingsCallback(listener));
        settingsAsyncService.load();
    }

    /**
     * Makes the same service call as openCurrentVillage. Here VillageSwitchCallback sends the
     * result to VacationFragment2 and clears the back stack.
     */
    public void openVillageView() {
        AsyncServiceFactory.getVillageAsyncService(new VillageSwitchCallback(listener)).loadCurrentVillage();
    }
}
