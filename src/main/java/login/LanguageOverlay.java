/*
 * Language selector that shows the language list as an animated overlay on the login layout. The
 * constructor installs a ViewStateMap as the scene helper and records the language button as not
 * hidden. setupViews hides the debug container, binds the language button, list, dialog container
 * and close button, routes button clicks to this object and row taps to
 * LanguageItemClickListener2, and loads the show and hide animations for the dialog and the
 * button.
 */
package login;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;
import app.util.ViewStateMap;

public final class LanguageOverlay extends LanguageSelector {
    public LanguageOverlay(Activity activity) {
        super(activity);
        ViewStateMap scene = new ViewStateMap();
        sceneHelper = scene;
        buttonHidden = false;
    }

    @Override
    public final void setupViews(View view, boolean keepOpen, boolean fromSettings) {
        view.findViewById(R.id.login_debug_container).setVisibility(View.GONE);
        langButton = (ImageButton) view.findViewById(R.id.lang_btn);
        langButton.setOnClickListener(this);
        langList = (ListView) view.findViewById(R.id.lang_list_container);
        langList.setOnItemClickListener(new LanguageItemClickListener2(this, keepOpen, fromSettings));
        dialogContainer = (RelativeLayout) view.findViewById(R.id.lang_dialog_container);
        ((Button) view.findViewById(R.id.lang_close_btn)).setOnClickListener(this);
        hideDialogAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_hide_lang_container_animation);
        showDialogAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_show_lang_dialog_animation);
        showButtonAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_show_lang_btn_animation);
        hideButtonAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_hide_lang_btn_animation);
        // Only the button-hiding animation gets a listener: AnimationEndHider sets the button to
        // GONE when it ends, so the button leaves the layout only after that animation has played.
        hideButtonAnimation.setAnimationListener(new AnimationEndHider(this));
    }
}
