/*
 * Accepts a system message data item only if it is non-null and both its key and value are
 * non-null and non-empty. A whitespace-only key or value still passes, for example a value of " ".
 */
package alliance.message;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;

public final class MessageDataValidator {
    public static boolean isValid(MessagesSystemCategoryEntity.ItemsItem.Data data) {
        return data != null
                && (data.getKey() != null && !data.getKey().equals(""))
                && (data.getValue() != null && !data.getValue().equals(""));
    }
}
