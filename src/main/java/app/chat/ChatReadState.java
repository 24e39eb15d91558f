/*
 * Holds chat state for the whole process in static fields: the world, alliance and officers chat
 * ids, the id of the last read chat backed by a preference, and loading and unread flags.
 * getActiveChatId resolves which chat to open, and getActiveChatTab turns that chat into a tab
 * index.
 */
package app.chat;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Map;

import org.pelrirel.android.v6.util.PreferencesHelper;

public final class ChatReadState {
    public static String lastReadChatId = null;

    public static SparseArray<Long> lastReadTimes = null;

    public static boolean unreadChatFlag = false;

    public static String worldChatId = null;

    public static String allianceChatId = null;

    public static String officersChatId = null;

    public static boolean chatListLoaded = false;

    @Nullable
    public static String getActiveChatId() {
        // A null or empty cached id is reloaded from the last_read_chat preference and kept in the
        // field even when it matches no known chat.
        if (lastReadChatId == null || lastReadChatId.equals("")) {
            lastReadChatId = PreferencesHelper.getStringPref("last_read_chat", null);
        }
        if (lastReadChatId != null) {
            if (worldChatId != null) {
                if (lastReadChatId.equals(worldChatId)) {
                    return lastReadChatId;
                }
            }
            if (allianceChatId != null) {
                if (lastReadChatId.equals(allianceChatId)) {
                    return lastReadChatId;
                }
            }
            if (officersChatId != null) {
                if (lastReadChatId.equals(officersChatId)) {
                    return lastReadChatId;
                }
            }
        }
        // A last-read id equal to none of the three ids, or a null one, falls back to worldChatId,
        // which may itself be null.
        return worldChatId;
    }

    /**
     * Returns 1 for the alliance chat, 2 for the officers chat and 0 otherwise. For example, an
     * active id "a" with allianceChatId "a" gives 1, and a null active id gives 0.
     */
    public static int getActiveChatTab() {
        String activeChat = getActiveChatId();
        if (activeChat != null) {
            if (allianceChatId != null) {
                if (activeChat.equals(allianceChatId)) {
                    return 1;
                }
            }
            if (officersChatId != null) {
                if (activeChat.equals(officersChatId)) {
                    return 2;
                }
            }
        }
        return 0;
    }

    public static void setChatIds(Map<String, String> chatIds) {
        if (chatIds != null) {
            // Keys "1", "2" and "3" match the chatType values ChatFragment gives its tabs. A
            // missing key sets that id to null, which drops that tab the next time the tabs are
            // built.
            worldChatId = chatIds.get("1");
            allianceChatId = chatIds.get("2");
            officersChatId = chatIds.get("3");
        } else {
            // A null map also forgets the last read id, so the next getActiveChatId reloads it
            // from preferences.
            worldChatId = null;
            allianceChatId = null;
            officersChatId = null;
            lastReadChatId = null;
        }
    }
}
