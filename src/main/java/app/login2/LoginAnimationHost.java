/*
 * Contract for a decoration that binds views, then starts and stops animations.
 */
package app.login2;

import android.view.View;

public interface LoginAnimationHost {
	void setUp(View view);
	void startAnimations();
	void stopAnimations();
}
