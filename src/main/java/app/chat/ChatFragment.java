/*
 * Builds the tabbed chat screen: a world tab always comes first, followed by alliance and officers
 * tabs only when ChatReadState holds a non-empty id for them. Each tab is a ChatTabView tagged
 * with chatType 1, 2 or 3, and the tab adapter turns that type into a label. The chat confirmation
 * kept on PelriRelV6App supplies a banner for the top info message, which inflateTabBar and
 * initViews each update. A keyboard listener scrolls the current tab's list to the bottom when the
 * keyboard appears, and the end of a tab animation is passed on to the current tab.
 */
package app.chat;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import servicecallbacks.PageIndexHandler;

import keyboard.KeyboardWorkaround;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.mvc.view.chat.ScrollToBottomRunnable;

public class ChatFragment extends TabHostFragment {

    private KeyboardWorkaround.Listener keyboardListener;

    @Override
    public final void inflateTabBar() {
        super.inflateTabBar();
        // If no confirmation is stored, topInfoMessage keeps whatever visibility it had; only a
        // present confirmation chooses between showing its banner and hiding the view.
        VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;
        if (chatConfirmation != null) {
            String banner = chatConfirmation.getBanner();
            if (banner != null) {
                topInfoMessage.setText(banner);
                topInfoMessage.setVisibility(View.VISIBLE);
            } else {
                topInfoMessage.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isAnimating() {
        return isAnimating;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.chat_title);
    }

    /** The tabs are reported through PageIndexHandler, the tab controller made for this screen. */
    @Override
    public final Controller createController() {
        return new PageIndexHandler();
    }

    @Override
    public final void onResult(Serializable object, int requestCode) {
        // A null result is replaced by this fragment's model, so the superclass gets a non-null
        // object unless the model itself is null.
        super.onResult(object == null ? model : object, requestCode);
    }

    @Override
    public final void setupKeyboardWorkaround() {
        super.setupKeyboardWorkaround();
        // The workaround holds the listener through a WeakReference, so this fragment keeps a
        // strong reference to it as well.
        if (androidBug5497Workaround != null) {
            KeyboardWorkaround.Listener listener = new KeyboardWorkaround.Listener() {
                @Override
                public final void onKeyboardHidden() {

                }

                // Hiding the keyboard needs no action; only the shown case scrolls the chat.
                @Override
                public final void onKeyboardShown() {
                    // The cast holds because createTabAdapter only adds ChatTabView instances. The
                    // scroll is skipped while the list or its adapter is not yet set up, and
                    // otherwise runs 500 ms later.
                    if (currentTab != null) {
                        ChatTabView view = (ChatTabView) currentTab;
                        if (view.recyclerView != null && view.adapter != null) {
                            view.recyclerView.postDelayed(new ScrollToBottomRunnable(view), 500);
                        }
                    }
                }
            };
            keyboardListener = listener;
            androidBug5497Workaround.listener = new WeakReference<>(listener);
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // When a keyboard workaround exists, it is attached to this fragment only after the
        // superclass has cleared its content.
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.attach(this);
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        TextView topInfo = (TextView) view.findViewById(R.id.top_info_message);
        // The banner is only shown for this store build when there is a single chat tab
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) && tabAdapter.tabs.size() == 1) {
            VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;
            if (chatConfirmation != null) {
                topInfo.setText(chatConfirmation.getBanner());
                topInfo.setVisibility(View.VISIBLE);
            } else {
                topInfo.setVisibility(View.GONE);
            }
        } else {
            topInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The superclass handles the animation end first; the current tab, if there is one, is
        // then told through onTabAnimationEnd.
        if (currentTab != null) {
            ChatTabView view = (ChatTabView) currentTab;
            view.onTabAnimationEnd();
        }
    }

    @Override
    public final TabAdapter createTabAdapter() {
        // Tab order is world, alliance, officers, skipping any that are missing, so positions
        // shift. For example, with an alliance id of "a1" and no officers id the list is [world,
        // alliance], and with only an officers id the officers tab sits at index 1.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        ChatTabView worldChatTabView = new ChatTabView();
        worldChatTabView.chatType = 1;
        tabs.add(worldChatTabView);
        if (ChatReadState.allianceChatId != null && !ChatReadState.allianceChatId.equals("")) {
            ChatTabView allianceChatTabView = new ChatTabView();
            allianceChatTabView.chatType = 2;
            tabs.add(allianceChatTabView);
        }
        if (ChatReadState.officersChatId != null && !ChatReadState.officersChatId.equals("")) {
            ChatTabView officersChatTabView = new ChatTabView();
            officersChatTabView.chatType = 3;
            tabs.add(officersChatTabView);
        }
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                int chatTabType = ((ChatTabView) tab).chatType;
                String chatName;
                // Any chatType other than 1 or 2 gets the officers label.
                if (chatTabType == 1) {
                    chatName = getLabel(R.string.world_chat);
                } else if (chatTabType == 2) {
                    chatName = getLabel(R.string.alliance_chat);
                } else {
                    chatName = getLabel(R.string.officers_chat);
                }
                return createTabButton(chatName);
            }
        };
    }
}
