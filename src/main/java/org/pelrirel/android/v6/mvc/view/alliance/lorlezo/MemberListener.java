package org.pelrirel.android.v6.mvc.view.alliance.lorlezo;

import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.Member;
import org.jetbrains.annotations.NotNull;

/**
 * Callback for a member chosen; the member is never null.
 */
public interface MemberListener {

    void onMemberSelected(@NotNull Member bean);
}
