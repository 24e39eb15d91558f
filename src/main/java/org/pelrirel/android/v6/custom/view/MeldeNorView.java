/*
 * Shows one great person as a portrait card: a rarity border, up to three flags for level, state
 * and power, a crown, mission, exile or death markers, and stop and reload buttons. bindPerson is
 * the main entry point. It reads an ItemStatus, stores personId, alive and active in fields, and
 * then runs updateFlags, the crown choice and the state icon logic in that order. showFlags,
 * isGeneral, inTreeView and missionIndicatorAllowed must be set before bindPerson to change what
 * it draws. onClick sends clicks to the GreatPersonProfilePage controller, which either starts an
 * async load or opens a profile.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.greatpeoplecallbacks.AttackGeneralArgsCallback;
import app.greatpeoplecallbacks.GovernorRemovedArgsCallback;
import app.greatpeoplecallbacks.GreatPersonProfilePage;
import app.model.ItemStatus;
import app.model.LevelledItem;
import leveled.Leveled;
import named.NamedItem;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class MeldeNorView extends RelativeLayout implements View.OnClickListener {
    public final ImageView crownImage;
    public final ImageView personImage;
    public final TextView personNumber;
    public final ImageView holdingImage;
    public final ImageView reloadButton;
    public final ImageView stopButton;
    public final ImageView missionImage;
    public final TextView firstFlag;
    public final TextView secondFlag;
    public final TextView blueFlag;
    public final TextView powerText;
    public final ImageView deadFilter;
    public final ImageView stateIcon;

    /**
     * When non-empty, the stop button puts these names into a bundle for an async governors load
     * instead of calling removeGeneralOrGovernor directly.
     */
    public String[] skillNames;
    public boolean active;
    /**
     * Set from isVisible in bindPerson; when true, updateFlags hides every flag and the skull
     * marker is never shown.
     */
    public boolean alive;
    public boolean pendingToCourtPerson;
    public int personId;
    public int holding;
    /**
     * Cleared by setIsPersonActive(false), after which onClick ignores every click.
     */
    public boolean personActive = true;
    public boolean inTreeView;
    public boolean isGeneral;
    public boolean showFlags = true;
    public static final int DEFAULT_LEVEL = 0;

    /**
     * Null until setOnGreatPersonClickController is called; each click path checks it, and without
     * it a click only plays the sound.
     */
    public GreatPersonProfilePage clickController;

    public boolean missionIndicatorAllowed;
    public final SoundFxComponent soundFx;

    public MeldeNorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeldeNorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater li = LayoutInflater.from(context);
        // Attaching to this makes the card layout's views children of this RelativeLayout, so the
        // lookups below find them.
        li.inflate(R.layout.great_people, this, true);

        crownImage = (ImageView) findViewById(R.id.crown);
        personImage = (ImageView) findViewById(R.id.person_img);
        firstFlag = (TextView) findViewById(R.id.first_flag);
        secondFlag = (TextView) findViewById(R.id.second_flag);
        blueFlag = (TextView) findViewById(R.id.blue_flag);
        deadFilter = (ImageView) findViewById(R.id.dead_filter);
        personNumber = (TextView) findViewById(R.id.person_number);
        holdingImage = (ImageView) findViewById(R.id.holding_img);
        reloadButton = (ImageView) findViewById(R.id.person_reload);
        stopButton = (ImageView) findViewById(R.id.person_stop);
        missionImage = (ImageView) findViewById(R.id.mission);
        stateIcon = (ImageView) findViewById(R.id.state_icon);
        powerText = (TextView) findViewById(R.id.great_person_power_tv);
        soundFx = new SoundFxComponent(context, null);
    }

    private void setBorder(int id) {
        personImage.setBackgroundResource(id);
    }

    /**
     * Placeholder mode: the drawable becomes the background and a fixed placeholder image sits on
     * top of it, while setPersonDrawable replaces only the foreground image.
     */
    private void setNoPersonDrawable(Drawable drawable) {
        personImage.setBackground(drawable);
        personImage.setImageResource(R.drawable.noperson_placeholder);
    }

    private void setPersonDrawable(Drawable drawable) {
        personImage.setImageDrawable(drawable);
    }

    public final void showAddButton() {
        reloadButton.setImageResource(R.drawable.simulator_add);
        reloadButton.setVisibility(VISIBLE);
    }

    public final void clearPerson() {

        Drawable drawable = ContextCompat
                .getDrawable(getContext(), R.drawable.img_empty_portrait);

        // The placeholder style is used only when the SEASONS and VIBER store constants are equal;
        // otherwise the empty portrait becomes the foreground image.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.VIBER)) {
            setNoPersonDrawable(drawable);
        } else {
            setPersonDrawable(drawable);
        }

        stopButton.setVisibility(GONE);
        crownImage.setVisibility(INVISIBLE);
        firstFlag.setVisibility(GONE);
        secondFlag.setVisibility(GONE);
    }

    /**
     * active, removable and paused pick the flags; pendingEnabled and removeEnabled pick the red
     * flag icon; pendingExpired is a level shown as flag text; power feeds the blue flag.
     */
    public final void updateFlags(boolean active, boolean removable, boolean paused, boolean pendingEnabled, boolean removeEnabled, int pendingExpired, int power) {

        // A person marked alive shows no flags at all, whatever the other arguments are.
        if (alive) {
            setFirstFlag(-1, 0);
            setSecondFlag(-1, 0, false);
            blueFlag.setVisibility(GONE);
            return;
        }

        if (showFlags && active) {

            boolean hasSecondFlag = true;

            // The red flag uses the first case that holds: pending, then remove, then a level for
            // generals. If none holds, hasSecondFlag turns false and the yellow flag is drawn in
            // the first flag's slot.
            if (pendingEnabled && active) {
                setRedFlagWithPendingItem(R.drawable.img_red_flag_arrow);
            } else if (removeEnabled && active) {
                setRedFlagWithPendingItem(R.drawable.img_red_flag_clock);
            } else if (pendingExpired > 0 && active && isGeneral) {
                setRedFlagWithLevel(pendingExpired);
            } else {
                setRedFlagWithPendingItem(-1);
                hasSecondFlag = false;
            }

            // The level shows on the red flag for generals and on the yellow flag for everyone
            // else; e.g. a non-general with level 3 and no other state gets no red flag, and the
            // yellow level flag with text 3 moves into the first slot.
            if (removable && active) {
                setSecondFlag(R.drawable.img_yellow_flag_arrow, 0, hasSecondFlag);
            } else if (paused && active) {
                setSecondFlag(R.drawable.img_yellow_flag_clock, 0, hasSecondFlag);
            } else if (pendingExpired > 0 && active && !isGeneral) {
                setSecondFlag(R.drawable.img_level_great_people, pendingExpired, hasSecondFlag);
            } else {
                setSecondFlag(-1, 0, hasSecondFlag);
            }

            setBlueFlagAndPower(power);
        } else {
            setFirstFlag(-1, 0);
            setSecondFlag(-1, 0, false);
            blueFlag.setVisibility(GONE);
        }
    }

    private void setBlueFlagAndPower(int power) {
        final TextView powerPointsText = powerText;
        final TextView blueFlagView = blueFlag;

        // Only a positive power shows the blue flag and fills the power text with grouped digits;
        // at zero or below only the blue flag is hidden, and the power text keeps its earlier
        // state.
        if (power > 0) {
            blueFlagView.setTextColor(ContextCompat
                    .getColor(getContext(), R.color.TextColorWhite));
            blueFlagView.setBackgroundResource(R.drawable.img_level_great_people_blue_flag);
            blueFlagView.setVisibility(VISIBLE);
            powerPointsText.setText(LocaleManager.format("%s", NumberUtils.groupingFormat.format(power)));
            powerPointsText.setVisibility(VISIBLE);
        } else {
            blueFlagView.setVisibility(GONE);
        }
    }

    public final void setFirstFlag(int drawable, int pendingExpired) {

        final TextView flagView = firstFlag;

        // Text is written only for a positive level, so a zero keeps whatever text the view
        // already had.
        if (pendingExpired > 0) {
            String pendingExpiredString = LocaleManager.format("%d", pendingExpired);
            flagView.setTextColor(ContextCompat
                    .getColor(getContext(), R.color.TextColorWhite));
            flagView.setText(pendingExpiredString);
        }

        // -1 means no flag; INVISIBLE keeps the flag's layout space.
        if (drawable == -1) {
            flagView.setVisibility(INVISIBLE);
        } else {
            flagView.setBackgroundResource(drawable);
            flagView.setVisibility(VISIBLE);
        }
    }

    private void setRedFlagWithPendingItem(int drawable) {
        setFirstFlag(drawable, 0);
    }

    private void setRedFlagWithLevel(int level) {
        setFirstFlag(R.drawable.img_level_great_people_red_flag, level);
    }

    // When the first flag is not shown, this flag takes the first flag's slot
    public final void setSecondFlag(int drawable, int pendingExpired, boolean levelView) {

        TextView flagView = secondFlag;

        if (!levelView) {
            flagView = firstFlag;
            secondFlag.setVisibility(INVISIBLE);
        }

        // Same rules as setFirstFlag, except that the level text uses the light-theme colour
        // instead of white.
        if (pendingExpired > 0) {
            String pendingExpiredString = LocaleManager.format("%d", pendingExpired);
            flagView.setTextColor(ContextCompat
                    .getColor(getContext(), R.color.TextColorLightTheme));
            flagView.setText(pendingExpiredString);
        }

        if (drawable == -1) {
            flagView.setVisibility(INVISIBLE);
        } else {
            flagView.setBackgroundResource(drawable);
            flagView.setVisibility(VISIBLE);
        }
    }

    /**
     * Example: "abc" becomes "great_people/xhdpi/abc", the path setPersonImg hands to
     * BitmapHelper.
     */
    public static String buildImagePath(String imageName) {
        return "great_people/xhdpi/" + imageName;
    }

    public final <C extends GreatPersonProfilePage> void setPerson(final NamedItem person, boolean bonus) {
        // The portrait is loaded from the item's code before binding; bindPerson gets a null name
        // and so loads no image of its own, though it can still swap in the empty portrait.
        setPersonImg(buildImagePath(person.getCode()));
        bindPerson(person, bonus, null);
    }

    public final void bindPerson(ItemStatus personItem, boolean bonus, String imageName) {

        final ImageView missionIndicator = missionImage;
        final ImageView stateIndicator = stateIcon;

        // These fields are read later by updateFlags, the state icon logic and onClick, so they
        // must be set before those steps.
        this.personId = personItem.getId();
        this.alive = personItem.isVisible();

        // A Leveled item's name gets the path prefix here; an item that is neither Leveled nor
        // LevelledItem keeps the name as passed, and that name is used as the full path.
        imageName = (personItem instanceof Leveled && imageName != null) ? buildImagePath(imageName) : imageName;

        boolean noPersonImg = false;
        if (personItem instanceof LevelledItem) {
            LevelledItem levelledItem = (LevelledItem) personItem;
            // When isLocked2 is false there is no portrait: the empty one is shown, the stop
            // button is hidden, portrait clicks are removed and imageName is cleared so nothing
            // loads over it.
            if (!levelledItem.isLocked2()) {

                Drawable drawable = ContextCompat
                        .getDrawable(getContext(), R.drawable.img_empty_portrait);

                if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.VIBER)) {
                    setNoPersonDrawable(drawable);
                    noPersonImg = true;
                } else {
                    setPersonDrawable(drawable);
                }

                stopButton.setVisibility(GONE);
                personImage.setOnClickListener(null);
                imageName = null;
            } else {
                // The portrait listener is restored only when a controller exists, undoing a
                // removal made by an earlier bind of this view.
                if (clickController != null) {
                    personImage.setOnClickListener(this);
                }
                // A null name stays null, so no image is loaded over the one already set.
                if (imageName != null) {
                    imageName = buildImagePath(imageName);
                }
            }
        }

        if (imageName != null) {
            setPersonImg(imageName);
        }

        final boolean mission = personItem.isReady();
        this.active = personItem.isOwned();
        final boolean removable = personItem.isRemovable();
        final boolean paused = personItem.isPaused();
        final boolean tradable = personItem.isTradable();
        final boolean pendingEnabled = personItem.isLinked();
        final boolean icon = personItem.isLocked();
        final boolean stateExile = personItem.isSpecial();

        if (mission && missionIndicatorAllowed) {
            missionIndicator.setVisibility(VISIBLE);
        } else {
            missionIndicator.setVisibility(GONE);
        }

        // setBorder(String) also hides the dead filter, so it must run before the death check
        // below, which may show the filter again; in placeholder mode neither the border nor the
        // filter is touched.
        if (!noPersonImg) {
            setBorder(personItem.getLabel());
        }

        // Only a SelectGeneralInDefenseEntity.GreatPeopleItem supplies a power, so the blue flag
        // stays hidden for every other type.
        if (personItem instanceof LevelledItem) {
            int pendingExpired = ((LevelledItem) personItem).getLevel();
            updateFlags(active, removable, paused, tradable, pendingEnabled, pendingExpired, 0);
            // A person with a portrait who is either inactive or a general gets the stop button,
            // with its click listener.
            if ((!((LevelledItem) personItem).isActive() || isGeneral) && ((LevelledItem) personItem).isLocked2()) {
                setPersonStop(false);
            }
        } else if (personItem instanceof Leveled) {
            int pendingExpired = ((Leveled) personItem).getLevel();

            int power = 0;
            if (personItem instanceof SelectGeneralInDefenseEntity.GreatPeopleItem) {
                power = ((SelectGeneralInDefenseEntity.GreatPeopleItem) personItem).getPower();
            }
            updateFlags(active, removable, paused, tradable, pendingEnabled, pendingExpired, power);
        } else {
            updateFlags(active, removable, paused, tradable, pendingEnabled, 0, 0);
        }

        // A bonus crown comes first. Next is an inheritor crown when isLocked and active both
        // hold, with its image chosen by inTreeView. Otherwise setCrown(-1) hides it.
        if (bonus) {
            setCrown(R.drawable.img_unit_crown);
        } else if (icon && active) {
            if (inTreeView) {
                setCrown(R.drawable.bgr_inheritor);
            } else {
                setCrown(R.drawable.img_unit_crown_inheritor);
            }
        } else {
            setCrown(-1);
        }

        // Exile takes precedence over death; the skull and dead filter appear only when the person
        // is neither active nor alive.
        if (stateExile) {
            stateIndicator.setImageResource(R.drawable.img_exile_great_man);
            stateIndicator.setVisibility(VISIBLE);
        } else if (!active && !alive) {
            stateIndicator.setImageResource(R.drawable.img_dead_great_man_skull);
            stateIndicator.setVisibility(VISIBLE);
            deadFilter.setVisibility(VISIBLE);
        } else {
            stateIndicator.setVisibility(GONE);
        }
    }

    public void setPersonImg(String path) {
        setPersonDrawable(BitmapHelper.getBitmapDrawable(getContext(), path));
    }

    public void setPersonStop(boolean isNew) {
        stopButton.setVisibility(VISIBLE);
        // With isNew true the button is shown but gets no listener here, so a tap does nothing
        // unless a listener was attached earlier.
        if (!isNew) {
            stopButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {

        // Both guards run before the sound, so a disabled or inactive card stays silent; after
        // them the sound plays even when no controller is set.
        if (!isEnabled()) {
            return;
        }

        if (!personActive) {
            return;
        }

        soundFx.playSound();

        if (v.getId() == R.id.person_stop) {

            if (clickController != null) {

                if (skillNames != null && skillNames.length > 0) {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("will_lose_skill_bonuses", true);

                    String skills;

                    // Skill names are joined as: one name as is, two with a comma, three or more
                    // as first, second, the R.string.login_i_agree_and text and third; with four
                    // names the fourth is not included.
                    if (skillNames.length == 1) {
                        skills = skillNames[0];
                    } else if (skillNames.length == 2) {
                        skills = skillNames[0] + ", " + skillNames[1];
                    } else {
                        skills = v.getContext().getString(R.string.login_i_agree_and);
                        skills = skillNames[0] + ", " + skillNames[1] + " "
                                + skills + " " + skillNames[2];
                    }

                    bundle.putString("skills", skills);
                    bundle.putInt("person_holding", holding);
                    bundle.putInt("person_id", personId);
                    bundle.putBoolean("person_is_general", isGeneral);

                    // In this case removeGeneralOrGovernor is not called here; the bundle and the
                    // controller's listener go to the callback of the governors load.
                    GeneralsGovernorsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                            GeneralsGovernorsAsyncService.class,
                            new GovernorRemovedArgsCallback(bundle, clickController.listener));
                    asyncService.loadGovernors();

                } else {
                    clickController.removeGeneralOrGovernor(holding, personId, isGeneral);
                }

            }

        } else if (v.getId() == R.id.person_reload) {

            if (clickController != null) {
                // The reload button starts an attack-general load whose callback gets null
                // arguments and the controller's listener.
                AttackGeneralAsyncService asyncService = AsyncServiceFactory
                        .createAsyncService(AttackGeneralAsyncService.class, new AttackGeneralArgsCallback(null, clickController.listener));
                asyncService.load();
            }

        } else {

            if (clickController != null) {
                // Any other view, here the portrait, the only other view given this listener in
                // this class, opens the profile with the fields set by bindPerson and the setters.
                clickController.loadProfile2(personId, pendingToCourtPerson,
                        alive, active);
            }
        }
    }

    public void setCrown(int drawable) {
        // -1 hides the crown with INVISIBLE, keeping its space; in tree view the hidden crown
        // still has the inheritor image set on it.
        if (drawable == -1) {
            crownImage.setVisibility(INVISIBLE);
            if (inTreeView) {
                crownImage.setImageResource(R.drawable.bgr_inheritor);
            }
        } else {
            crownImage.setImageResource(drawable);
            crownImage.setVisibility(VISIBLE);
        }
    }

    public void setCrownBottomMargin(int bottomMargin) {
        View crownLayout = findViewById(R.id.crown_layout);
        // The cast to RelativeLayout.LayoutParams requires crown_layout's parent to be a
        // RelativeLayout, or it throws.
        LayoutParams layoutParams = (LayoutParams) crownLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        crownLayout.setLayoutParams(layoutParams);
    }

    public void setOnGreatPersonClickController(GreatPersonProfilePage controller) {
        clickController = controller;
        // Turns portrait clicks back on; a later bind of an item whose isLocked2 is false removes
        // them again.
        personImage.setOnClickListener(this);
    }

    public void setIsPendingToCourtPerson(boolean isPendingToCourtPerson) {
        pendingToCourtPerson = isPendingToCourtPerson;
    }

    public void setShowFlags(boolean showFlags) {
        this.showFlags = showFlags;
    }

    public void setInTreeView(boolean isInTreeView) {
        inTreeView = isInTreeView;
    }

    public void setIsGeneral(boolean isIsGeneral) {
        isGeneral = isIsGeneral;
    }

    public void setBorder(String label) {
        // Every call hides the dead filter; null and unknown labels fall back to the normal
        // border.
        deadFilter.setVisibility(GONE);
        if (label == null) {
            setBorder(R.drawable.img_great_man_border_normal);
            return;
        }
        switch (label) {
            case "normal":
                setBorder(R.drawable.img_great_man_border_normal);
                break;
            case "rare":
                setBorder(R.drawable.img_great_man_border_rare);
                break;
            case "epic":
                setBorder(R.drawable.img_great_man_border_epic);
                break;
            case "legendary":
                setBorder(R.drawable.img_great_man_border_legendary);
                break;
            case "divine":
                setBorder(R.drawable.img_great_man_border_divine);
                break;
            default:
                setBorder(R.drawable.img_great_man_border_normal);
                break;
        }
    }

    public void setIsPersonActive(boolean isActive) {
        personActive = isActive;
        // Only this view's clickable flag changes; child views with this listener still deliver
        // clicks, and onClick then returns early.
        setClickable(isActive);
    }

    public void setMarriageView(int border) {
        // Replaces the portrait with the marriage image, sets the border from a resource id and
        // hides all flags and markers; the crown and buttons are left as they were.
        personImage.setImageResource(R.drawable.marriage_dark);
        setBorder(border);
        setFirstFlag(-1, 0);
        setSecondFlag(-1, 0, false);
        deadFilter.setVisibility(GONE);
        stateIcon.setVisibility(GONE);
        blueFlag.setVisibility(GONE);
    }

    public void setMissionIndicatorAllowed(boolean missionIndicatorAllowed) {
        this.missionIndicatorAllowed = missionIndicatorAllowed;
    }

}
