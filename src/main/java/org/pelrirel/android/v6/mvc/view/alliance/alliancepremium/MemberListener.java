/*
 * Callback through which a member picked in the alliance premium views is reported; the member is
 * never null.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member;
import org.jetbrains.annotations.NotNull;

public interface MemberListener {

    void onMemberSelected(@NotNull Member bean);
}
