/*
 * Tutorial step that extends TutorialData directly rather than the village variant. It adds only a
 * set-only UserData reference.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial.steps;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;

public class UserTutorialStep extends TutorialData {

	private static final long serialVersionUID = 3839846008414521420L;
	private UserData user;

	public final void setUser(UserData user) {
		this.user = user;
	}
}
