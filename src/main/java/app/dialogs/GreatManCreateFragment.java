/*
 * Drives the screen that creates a great person. The player picks an avatar, a first and last
 * name, a role and four talents through child dialogs, and each dialog's listener writes its
 * choice back into this fragment's public fields. On submit, validateAndSubmit checks those fields
 * and plays a glow over each missing input. Only when every field is set does it send the chosen
 * ids to CreateGreatManAsyncService. onHoldingResult re-enables the layout and, for a successful
 * CreatedManEntity, loads the new person's profile. initViews must run before any click or submit,
 * since it binds the views and builds the four-slot talent list.
 */
package app.dialogs;

import app.helpshift.StartupTaskRunnable;
import app.dialog3.MapHoldingsController;
import app.profile.PassThroughCallback;
import app.profile.ProfileLoader;
import app.animation3.AnimationFactory;
import app.ui.helpers.AppHelper;
import forked.GreatManCreateForkedView;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.custom.view.IOButton;
import app.dialog.PickerDialog;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity.PersonalityComponent;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.greatpeople.creategreatepeople.CreateGreatManAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

@ViewForked(GreatManCreateForkedView.class)
public class GreatManCreateFragment extends AbstractView<GreatManEntity, ProfileLoader> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * 0 selects the male name lists in showNameSelector and any other value selects the female
     * ones. AvatarResultListener overwrites it with the dialog's gender.
     */
    public int gender = 0;
    public int role = 1; // governor - 1, general - 2

    public ImageView greatManImage;
    public EditText firstNameInput;
    public EditText lastNameInput;

    public TextView ageText;
    public TextView titleThree;

    public AnimationLayerFrameLayout animationLayer;

    public LinearLayout thirdGroup;

    /**
     * Null until an avatar is chosen; validateAndSubmit treats null as a missing field.
     */
    public PersonalityComponent avatarComponent;

    /**
     * Set only through the name picker. Validation checks these components, not the text in the
     * inputs.
     */
    public PersonalityComponent firstNameComponent;
    public PersonalityComponent lastNameComponent;

    /**
     * One entry per slot, with the index matching talent views 0 to 3; null marks an empty slot.
     * initViews builds it, so it is null before then.
     */
    public ArrayList<GreatManEntity.Skill> talentSkills;

    public View governorView;
    public RadioButton governorRadio;
    public TextView governorLevelText;

    public View generalView;
    public RadioButton generalRadio;
    public TextView generalLevelText;

    public ImageView talentFirstView;
    public ImageView talentSecondView;
    public ImageView talentThirdView;
    public ImageView talentFourthView;

    @Override
    public int getLayoutResId() {
        return R.layout.create_great_man_layout;
    }

    /**
     * The talent views, onClick and validateAndSubmit are wired to indices 0 to 3, so changing
     * this count alone adds no slots. It sizes talentSkills and fills the third step title.
     */
    public int getSkillSlotCount() {
        return 4;
    }

    public void validateAndSubmit() {
        // Every check runs even after a failure, so all missing fields glow together rather than
        // one per tap.
        boolean success = true;
        Rect parentOffset = new Rect();
        // Glow positions are relative to animationLayer, so each target's global rect is offset by
        // this one. For example, a view at left 120 over a layer at left 20 glows at x 100.
        animationLayer.getGlobalVisibleRect(parentOffset);

        // gp image
        if (avatarComponent == null) {
            success = false;

            Rect imageOffset = new Rect();
            greatManImage.getGlobalVisibleRect(imageOffset);

            AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = greatManImage.getWidth();
            options.height = greatManImage.getHeight();

            options.positionX = imageOffset.left - parentOffset.left;
            options.positionY = imageOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (firstNameComponent == null) {
            success = false;

            Rect editTextOffset = new Rect();
            firstNameInput.getGlobalVisibleRect(editTextOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = firstNameInput.getWidth();
            options.height = firstNameInput.getHeight();

            options.positionX = editTextOffset.left - parentOffset.left;
            options.positionY = editTextOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (lastNameComponent == null) {
            success = false;

            Rect editTextOffset = new Rect();
            lastNameInput.getGlobalVisibleRect(editTextOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = lastNameInput.getWidth();
            options.height = lastNameInput.getHeight();

            options.positionX = editTextOffset.left - parentOffset.left;
            options.positionY = editTextOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        // Stays true only when all four slots are null; the loop stops at the first filled slot.
        boolean isTalentGroupEmpty = true;

        for (GreatManEntity.Skill talent : talentSkills) {
            if (talent == null) continue;
            isTalentGroupEmpty = false;
            break;
        }

        // single empty slots are highlighted only when at least one talent is chosen;
        // with no talent chosen the whole talent group is highlighted instead

        if (!isTalentGroupEmpty && talentSkills.get(0) == null) {
            success = false;

            Rect firstTalentOffset = new Rect();
            talentFirstView.getGlobalVisibleRect(firstTalentOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = talentFirstView.getWidth();
            options.height = talentFirstView.getHeight();

            options.positionX = firstTalentOffset.left - parentOffset.left;
            options.positionY = firstTalentOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (!isTalentGroupEmpty && talentSkills.get(1) == null) {
            success = false;

            Rect secondTalentOffset = new Rect();
            talentSecondView.getGlobalVisibleRect(secondTalentOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = talentSecondView.getWidth();
            options.height = talentSecondView.getHeight();

            options.positionX = secondTalentOffset.left - parentOffset.left;
            options.positionY = secondTalentOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (!isTalentGroupEmpty && talentSkills.get(2) == null) {
            success = false;

            Rect thirdTalentOffset = new Rect();
            talentThirdView.getGlobalVisibleRect(thirdTalentOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = talentThirdView.getWidth();
            options.height = talentThirdView.getHeight();

            options.positionX = thirdTalentOffset.left - parentOffset.left;
            options.positionY = thirdTalentOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (!isTalentGroupEmpty && talentSkills.get(3) == null) {
            success = false;

            Rect fourTalentOffset = new Rect();
            talentFourthView.getGlobalVisibleRect(fourTalentOffset);

            final AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = talentFourthView.getWidth();
            options.height = talentFourthView.getHeight();

            options.positionX = fourTalentOffset.left - parentOffset.left;
            options.positionY = fourTalentOffset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        if (isTalentGroupEmpty) {
            success = false;

            Rect offset = new Rect();
            thirdGroup.getGlobalVisibleRect(offset);

            AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = thirdGroup.getWidth();
            options.height = thirdGroup.getHeight();

            options.positionX = offset.left - parentOffset.left;
            options.positionY = offset.top - parentOffset.top;

            animationLayer.enqueue(options);
        }

        // The queued glows are started only when some check failed.
        if (!success) {
            StartupTaskRunnable mlrs = new StartupTaskRunnable(8, this);
            animationLayer.playNext(mlrs, 0L);
        }

        // Reaching this branch means the avatar, both names and all four talent slots are
        // non-null, so none of the getId calls below sees a null. An empty talent group always
        // fails above.
        if (success) {
            AsyncServiceFactory.createAsyncService(CreateGreatManAsyncService.class,
                    new PassThroughCallback(controller, controller.listener)).createGreatMan(

                    avatarComponent.getId(),
                    gender,
                    role,
                    talentSkills.get(0).getId(),
                    talentSkills.get(1).getId(),
                    talentSkills.get(2).getId(),
                    talentSkills.get(3).getId(),

                    firstNameComponent.getId(),
                    lastNameComponent.getId());
        } else {
            // On success the layout stays disabled as onClick left it, and onHoldingResult
            // re-enables it.
            enableLayout();
        }
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.create_great_man_title);
    }

    @Override
    public void initViews(View view) {
        controller.updateListener = this;

        firstNameInput = view.findViewById(R.id.first_name);
        firstNameInput.setOnClickListener(this);

        lastNameInput = view.findViewById(R.id.last_name);
        lastNameInput.setOnClickListener(this);

        greatManImage = view.findViewById(R.id.great_man);
        greatManImage.setOnClickListener(this);

        ImageButton changeButton = view.findViewById(R.id.change);
        changeButton.setOnClickListener(this);

        ageText = view.findViewById(R.id.age);

        governorRadio = view.findViewById(R.id.governor_radio_btn);
        // Checked at start to match the default role of 1.
        governorRadio.setChecked(true);

        governorView = view.findViewById(R.id.governor);
        governorView.setOnClickListener(this);

        governorLevelText = view.findViewById(R.id.governor_level);

        generalRadio = view.findViewById(R.id.general_radio_btn);

        generalView = view.findViewById(R.id.general);
        generalView.setOnClickListener(this);

        generalLevelText = view.findViewById(R.id.general_level);

        talentFirstView = view.findViewById(R.id.talent_first);
        talentFirstView.setOnClickListener(this);

        talentSecondView = view.findViewById(R.id.talent_second);
        talentSecondView.setOnClickListener(this);

        talentThirdView = view.findViewById(R.id.talent_third);
        talentThirdView.setOnClickListener(this);

        talentFourthView = view.findViewById(R.id.talent_fourth);
        talentFourthView.setOnClickListener(this);

        // Filled with nulls so that get(i) and set(i, ...) work for every slot. An empty list with
        // capacity 4 would throw on get(0).
        talentSkills = new ArrayList<GreatManEntity.Skill>(getSkillSlotCount());

        for (int i = 0; i < getSkillSlotCount(); i++) {
            talentSkills.add(null);
        }

        IOButton useButton = view.findViewById(R.id.use_button);
        useButton.setOnClickListener(this);

        animationLayer = view.findViewById(R.id.animation_layer);

        thirdGroup = view.findViewById(R.id.third_group);

        titleThree = view.findViewById(R.id.title_three);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseFooterLayout = R.layout.create_great_man_layout_footer;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void updateContent() {
        // Both role rows show the same level from the model.
        ageText.setText(String.valueOf(model.getAge()));
        governorLevelText.setText(String.valueOf(model.getLevel()));
        generalLevelText.setText(String.valueOf(model.getLevel()));
        // The step title is formatted with the slot count, which is 4 here.
        titleThree.setText(
                LocaleManager.format(
                        getString(R.string.create_great_man_third_step_param),
                        getSkillSlotCount())
        );
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onHoldingResult(Bundle resultInfo, Object result) {
        // Re-enabled first, so the screen becomes usable whatever type the result has.
        enableLayout();
        if (result instanceof CreatedManEntity) {
            CreatedManEntity greatManEntity = (CreatedManEntity) result;
            handleEntityMessages(greatManEntity);
            // handleEntityMessages runs for failures too; only a successful creation opens the new
            // person's profile by its id.
            if (greatManEntity.isSuccess()) {
                controller.loadProfile2(greatManEntity.getPersonId(), false, false, true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.first_name) {
            showNameSelector(true);
            return;
        }

        if (view.getId() == R.id.last_name) {
            showNameSelector(false);
            return;
        }

        // The two radio buttons are toggled by hand so that exactly one stays checked, and role
        // follows them.
        if (view.getId() == R.id.governor) {
            generalRadio.setChecked(false);
            governorRadio.setChecked(true);
            role = 1;
            return;
        } else if (view.getId() == R.id.general) {
            generalRadio.setChecked(true);
            governorRadio.setChecked(false);
            role = 2;
            return;
        }

        // Both the portrait and its change button open the avatar dialog.
        if (view.getId() == R.id.great_man || view.getId() == R.id.change) {
            // Without both gender info objects the dialog cannot be filled, so the content is
            // hidden instead.
            if (model == null || model.getMaleInfo() == null || model.getFemaleInfo() == null) {
                hideContent();
                enableLayout();
                return;
            }

            PersonalityComponent[] male = model.getMaleInfo().getImages();
            PersonalityComponent[] female = model.getFemaleInfo().getImages();

            // The dialog receives the current avatar and gender, and AvatarResultListener applies
            // its result.
            PersonalityComponent avatarEntity = avatarComponent;
            int gender = this.gender;

            final Bundle bundle = AppHelper.buildBundle("positive_bnt_txt_id", R.string.temple_selected, "positive_bnt", true);
            bundle.putInt("title_txt_id", R.string.choose_avatar);
            bundle.putInt("layout_r_id_scrollable", R.layout.select_greateman_avatar);

            GreatManAvatarDialog avatarDialog = DialogFactory.instantiate(GreatManAvatarDialog.class, bundle, null);

            avatarDialog.femaleAvatars = female;
            avatarDialog.maleAvatars = male;
            avatarDialog.selectedAvatar = avatarEntity;
            avatarDialog.selectedGender = gender;

            AvatarResultListener AvatarResultListener = new AvatarResultListener(this);
            avatarDialog.callback = AvatarResultListener;

            avatarDialog.show(getChildFragmentManager(), "SelectGreatPersonAvatar");
            return;
        }

        if (view.getId() == R.id.talent_first) {
            showTalentSelector(talentFirstView, 0);
            return;
        }
        if (view.getId() == R.id.talent_second) {
            showTalentSelector(talentSecondView, 1);
            return;
        }
        if (view.getId() == R.id.talent_third) {
            showTalentSelector(talentThirdView, 2);
            return;
        }
        if (view.getId() == R.id.talent_fourth) {
            showTalentSelector(talentFourthView, 3);
            return;
        }
        // The layout is disabled before validation. validateAndSubmit re-enables it on failure,
        // and onHoldingResult re-enables it after a result.
        if (view.getId() == R.id.use_button) {
            disableLayout();
            validateAndSubmit();
            return;
        }
    }

    /**
     * Offers the first or last names from the current gender's list in a picker. The picked entry
     * replaces the matching name component and its input text.
     */
    public final void showNameSelector(final boolean firstName) {
        PersonalityComponent[] options;

        if (firstName) {
            options = (gender == 0 ? model.getMaleInfo() : model.getFemaleInfo()).getFirstName();
        } else {
            options = (gender == 0 ? model.getMaleInfo() : model.getFemaleInfo()).getLastName();
        }
        // With no names for this gender there is nothing to pick, so the current name stays.
        if (options == null || options.length == 0) return;

        String title = getString(firstName ? R.string.first_name : R.string.last_name);

        final Bundle bundle = AppHelper.buildBundle("positive_bnt_txt_id", R.string.temple_selected, "positive_bnt", true);
        bundle.putString("title_txt", title);
        bundle.putInt("layout_r_id_scrollable", R.layout.select_name_great_man);

        // Each picker value carries its index, and the position read back in the listener indexes
        // finalOptions. Both arrays must therefore stay in the same order.
        PickerDialogValue[] values = new PickerDialogValue[options != null ? options.length : 0];
        for (int i = 0; i < values.length; i++) {
            values[i] = new PickerDialogValue(options[i].getName(), i, i);
        }
        bundle.putParcelableArray("values", values);
        PickerDialog pickerDialog = DialogFactory.instantiate(PickerDialog.class, bundle, null);

        final PersonalityComponent[] finalOptions = options;

        MessageDialog.ButtonListener custom = new MessageDialog.ButtonListener() {
            @Override
            public void onButtonClicked(MessageDialog dialog, Bundle result, int button) {
                // Any button code other than 111 leaves the names unchanged.
                if (button != 111) return;

                int selectedIndex = ((PickerDialogValue) result.getParcelable("result")).position;

                PersonalityComponent component = finalOptions[selectedIndex];

                if (firstName) {
                    firstNameComponent = component;
                    firstNameInput.setText(firstNameComponent.getName());
                } else {
                    lastNameComponent = component;
                    lastNameInput.setText(lastNameComponent.getName());
                }
            }
        };

        pickerDialog.callback = custom;

        pickerDialog.show(getChildFragmentManager(), "NameSelectDialog");
    }

    /**
     * Builds the choices for one slot: every template skill not held by any slot, plus the slot's
     * own current skill so it stays selectable. For example, templates A, B, C with slots [B,
     * null, A, null] and current A give [A, C]. contains matches with equals, and template order
     * is kept.
     */
    public static ArrayList<GreatManEntity.Skill> filterSkills(
            GreatManEntity.Skill[] templateSkills,
            ArrayList<GreatManEntity.Skill> selectedSkills,
            GreatManEntity.Skill skill) {
        ArrayList<GreatManEntity.Skill> filteredSkills = new ArrayList<GreatManEntity.Skill>();

        for (GreatManEntity.Skill skill2 : templateSkills) {
            if (selectedSkills.contains(skill2) == false || skill != null && skill.equals(skill2)) {
                filteredSkills.add(skill2);
            }
        }

        return filteredSkills;
    }

    /**
     * Opens the talent dialog for slot i with both role lists filtered against the other slots. A
     * confirmed pick replaces slot i and its icon.
     */
    public final void showTalentSelector(ImageView skillView, int i) {
        GreatManEntity.Skill skill = talentSkills.get(i);

        ArrayList<GreatManEntity.Skill> governorSkills = filterSkills(model.getGovernorSkills(), talentSkills, skill);
        ArrayList<GreatManEntity.Skill> generalSkills = filterSkills(model.getGeneralSkills(), talentSkills, skill);

        final Bundle bundle = AppHelper.buildBundle("positive_bnt_txt_id", R.string.attack_general_choose, "positive_bnt", true);
        bundle.putInt("title_txt_id", R.string.choose_talent);
        bundle.putInt("layout_r_id_scrollable", R.layout.select_gp_talent);

        TalentSelectDialog dialog = DialogFactory.instantiate(TalentSelectDialog.class, bundle, null);

        dialog.selectedSkill = skill;
        dialog.generalSkills = generalSkills;
        dialog.governorSkills = governorSkills;

        MessageDialog.ButtonListener custom = new MessageDialog.ButtonListener() {
            @Override
            public void onButtonClicked(MessageDialog dialog, Bundle result, int button) {
                if (button != 111) return;
                // With no skill selected the dialog's bundle lacks this key, so the slot keeps its
                // value.
                if (result.containsKey("result_avatar")) {
                    GreatManEntity.Skill selectedSkill = (GreatManEntity.Skill) result.getSerializable("result_avatar");

                    talentSkills.set(i, selectedSkill);

                    // The icon is looked up by the skill's id as a string.
                    BitmapDrawable bitmap = BitmapHelper.getSkillDrawable(getContext(), String.valueOf(selectedSkill.getId()), true);
                    skillView.setImageDrawable(bitmap);
                }
            }
        };
        dialog.callback = custom;

        dialog.show(getChildFragmentManager(), "ChooseGPTalent");
    }
}
