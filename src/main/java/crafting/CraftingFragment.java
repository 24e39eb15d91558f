/*
 * Shows the player's relics in a list, lets them pick one to upgrade, add totems and start a
 * craft. A Set click on a row comes back through onClick, which copies the adapter's selection
 * into selectedRelic, and refreshRelicDetails then redraws the cost, chance and preview panel. The
 * craft button checks wood, stone and iron, plus gold below level 10 or scrap from level 10 up. If
 * they suffice, it starts the slide-and-fade animation and the craft request together.
 * onHoldingResult stores the result on the animator, and onRevealStarted and onRelicsRevealed then
 * reset the selection and reload the list from the returned entity.
 */
package crafting;

import app.ui.helpers.AppHelper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import crafting2.CraftingCallbackHolder;
import crafting2.CraftingRequestCallback;
import crafting2.CraftingSlotsCallback;
import app.dialog3.MapHoldingsController;

public class CraftingFragment extends BaseFragment<CraftingEntity, CraftingCallbackHolder> implements View.OnClickListener, MapHoldingsController.HoldingResultListener, CraftResultAnimator.CraftAnimationListener {

    /**
     * Number of totems added to the craft. loadData reads it from its arguments, and a reveal or
     * resetViews sets it back to 0.
     */
    public int selectedTotems;
    /**
     * Relic chosen for upgrade, or null when none. While it is null, refreshRelicDetails clears
     * the panel, and the totem and craft clicks show a prompt instead of acting.
     */
    public Relic selectedRelic;

    public RecyclerView recyclerView;
    public RelicAdapter adapter;
    public ImageView totemImage;
    public IOButton craftButton;
    public ImageView relicOneImage;
    public ImageView relicTwoImage;
    public TextView relicOneLevel;
    public TextView relicTwoLevel;
    public View totemContainer;
    public View arrowOrnament;
    public ImageView resultImage;

    public TextView itemCount;
    public TextView successRate;
    public TextView resultLevel;
    public TextView emptyView;

    public View resourcesGroup;
    public TextView woodText;
    public TextView ironText;
    public TextView stoneText;
    public TextView goldText;

    /**
     * Runs the craft reveal. onClick and onHoldingResult hand work to it through its
     * craftingEntity, animationDone and slideDistance fields.
     */
    public CraftResultAnimator animator;

    /**
     * Called when the result starts to show. It always clears the totem slot. On success it also
     * empties both source slot images and their level labels; on failure those stay as they were.
     */
    @Override
    public final void onRevealStarted(boolean success) {
        selectedTotems = 0;

        totemContainer.setAlpha(0.5f);
        totemImage.setImageResource(R.drawable.crafting_totem_add);
        itemCount.setVisibility(View.GONE);

        if (success) {
            relicOneImage.setImageBitmap(null);
            relicTwoImage.setImageBitmap(null);

            relicOneLevel.setVisibility(View.GONE);
            relicTwoLevel.setVisibility(View.GONE);
        }

    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.crafting_layout;
    }

    /**
     * Binds every view and sets this fragment as the controller's view. It must run before
     * updateContent or refreshRelicDetails, which read these fields.
     */
    @Override
    public final void initViews(View view) {
        controller.view = this;

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Change animations are turned off, so a rebound row, such as a Set/Reset label change,
        // updates in place instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new RelicAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        totemImage = (ImageView) view.findViewById(R.id.totem_view);
        totemImage.setOnClickListener(this);
        craftButton = (IOButton) view.findViewById(R.id.craft);
        craftButton.setOnClickListener(this);

        relicOneImage = (ImageView) view.findViewById(R.id.relic_one_img);
        relicOneLevel = (TextView) view.findViewById(R.id.relic_one_level);
        relicTwoImage = (ImageView) view.findViewById(R.id.relic_two_img);
        relicTwoLevel = (TextView) view.findViewById(R.id.relic_two_level);

        totemContainer = view.findViewById(R.id.totem_container);
        // Half alpha marks the totem slot as inactive until refreshRelicDetails draws a selected
        // relic and raises it to 1.
        totemContainer.setAlpha(0.5f);
        arrowOrnament = view.findViewById(R.id.arrow_ornament);
        resultImage = (ImageView) view.findViewById(R.id.relic_result_img);

        resourcesGroup = view.findViewById(R.id.res_group);

        woodText = (TextView) view.findViewById(R.id.wood);
        ironText = (TextView) view.findViewById(R.id.iron);
        stoneText = (TextView) view.findViewById(R.id.stone);
        goldText = (TextView) view.findViewById(R.id.gold);

        successRate = (TextView) view.findViewById(R.id.success_rate);
        itemCount = (TextView) view.findViewById(R.id.item_count);
        resultLevel = (TextView) view.findViewById(R.id.relic_result_level);

        // Built with the inflated root and this fragment as listener; onDestroyView clears that
        // listener again.
        animator = new CraftResultAnimator(getContext(), view, this);
        emptyView = (TextView) view.findViewById(R.id.empty);
    }

    /**
     * The root and layout are disabled first. Every branch re-enables them at once, except
     * navigating to the totem screen and a craft that actually starts; onRelicsRevealed re-enables
     * after a craft.
     */
    @Override
    public final void onClick(View view) {
        disableRootView(); 
        disableLayout();

        if (view.getId() == R.id.relic_img) {
            // Rows tag their image with the adapter position. That position indexes straight into
            // the model's relics array, because updateContent copies the array in order.
            int position= (int) view.getTag();

            Relic relic = model.getRelics()[position];
            RelicInfoDialog dialog = RelicInfoDialog.newInstance(model.getRelicsInfo().get(relic.getType()));
            dialog.show(getDialogFragmentManager(),  "RelicInfoDialog");
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.set_button) {
            // Takes whatever relic the adapter currently holds as selected, which may be null.
            // Totems chosen for the previous relic are dropped.
            selectedRelic = adapter.selectedRelic;
            selectedTotems = 0;

            refreshRelicDetails();
            hideContent();
            enableLayout();
        } else if (view.getId() == R.id.totem_view) {
            if (selectedRelic != null) {
                // The current totem count and relic level travel in the bundle. The model is
                // passed on with its messages cleared, and the layout stays disabled during
                // navigation.
                Bundle bundle = new Bundle();
                bundle.putInt("selectedTotems", selectedTotems);
                bundle.putInt("selectedRelicLevel", selectedRelic.getLevel());
                model.setMessages(null);
                controller.listener.onNavigate(new NavigationRequest<>(TotemFragment.class, model, bundle));
            } else {
                showStyledToast(R.drawable.img_system_messages_neutral,
                        getString(R.string.crafting_select_relic_msg));
                hideContent();
                enableLayout();
            }
        } else if (view.getId() == R.id.craft) {
            if (selectedRelic == null) {
                showStyledToast(R.drawable.img_system_messages_neutral,
                        getString(R.string.crafting_select_relic_msg));
                hideContent();
                enableLayout();
                return;
            }

            CraftingEntity.AvailableResource availableResourceses = model.getAvailableResources();

            // Each checked resource must cover the same craftCost. Gold is skipped from level 10.
            // For example, with cost 500, wood 600, stone 500, iron 700 and gold 0, a level 10
            // relic passes but a level 9 relic fails.
            long craftCost = selectedRelic.getCraftCost();
            boolean highLevels = selectedRelic.getLevel() >= 10;
            boolean hasResource;

            if (highLevels) {
                hasResource = availableResourceses.getWood() >= craftCost
                        && availableResourceses.getStone() >= craftCost
                        && availableResourceses.getIron() >= craftCost;
            } else {
                hasResource = availableResourceses.getWood() >= craftCost
                        && availableResourceses.getStone() >= craftCost
                        && availableResourceses.getIron() >= craftCost
                        && availableResourceses.getGold() >= craftCost;
            }

            // Below level 10 scrap is not needed, so this stays true there.
            boolean hasScrapForHighLevels = true;

            if (highLevels) {
                hasScrapForHighLevels = selectedRelic.getScrapCost() <= model.getScrap();
            }

            if (!hasResource || !hasScrapForHighLevels) {
                if (!hasResource) {
                    // The dialog gets available minus cost for each resource, which is negative
                    // where short; wood 300 with cost 500 gives -200. Gold is passed as 0 from
                    // level 10, where it is not part of the cost.
                    long goldMissingResource;

                    if (highLevels) {
                        goldMissingResource = 0;
                    } else {
                        goldMissingResource = availableResourceses.getGold() - craftCost;
                    }

                    MissingResourcesDialog dialog = MissingResourcesDialog
                            .newInstance(availableResourceses.getWood() - craftCost,
                                    availableResourceses.getStone() - craftCost,
                                    availableResourceses.getIron() - craftCost,
                                    goldMissingResource,
                                    controller);

                    dialog.show(getDialogFragmentManager(), "MissingResourcesDialog");
                    hideContent();
                    enableLayout();
                } else {
                    showStyledToast(R.drawable.img_system_messages_neutral,
                            getString(R.string.scrap_not_enough));
                    hideContent();
                    enableLayout();
                }
            } else {
                // Move the relics to the center and fade them and the arrow out before the result is shown
                CraftResultAnimator craftAnimator = animator;
                // Both hand-off fields are cleared, so onHoldingResult neither sees an older
                // result nor flips before this craft's slide has ended.
                craftAnimator.craftingEntity = null;
                craftAnimator.animationDone = false;
                View arrowView = craftAnimator.arrowOrnament;
                // The arrow's idle shake is stopped and its offset zeroed, so the fade starts from
                // its resting place.
                arrowView.animate().cancel();
                arrowView.setTranslationX(0.0f);
                View resultView = craftAnimator.resultGroup;
                // slideDistance is how far the result view sits from the horizontal centre of its
                // parent. onHoldingResult translates it back by this amount when the reveal
                // starts, e.g. parent 1000, result x 700 and width 100 gives 700 - (500 - 50) =
                // 250.
                int parentWidth = ((ViewGroup) resultView.getParent()).getWidth();
                float resultX = resultView.getX();
                int center = parentWidth / 2;
                craftAnimator.slideDistance = resultX - (center - resultView.getWidth() / 2);
                View relicsView = craftAnimator.craftSource;
                // Distance the relics view travels so its centre lands on the parent's centre;
                // ShakeUpdateListener applies it over the 0..1 progress, taking RTL into account.
                float distance = center - relicsView.getWidth() / 2 - relicsView.getX();
                boolean rtl = LocaleManager.rtl;
                // Progress runs from 0 to 1 over 700 ms, and ShakeUpdateListener turns each value
                // into the relics' offset.
                ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                moveAnimator.addUpdateListener(new ShakeUpdateListener(distance, craftAnimator, rtl));
                moveAnimator.setDuration(700L);
                ObjectAnimator arrowFade = ObjectAnimator.ofFloat(arrowView, View.ALPHA, 1.0f, 0.0f);
                arrowFade.setDuration(200L);
                ObjectAnimator relicsFade = ObjectAnimator.ofFloat(relicsView, View.ALPHA, 1.0f, 0.0f);
                relicsFade.setDuration(400L);
                // The relics fade only after the 700 ms move, so the whole set lasts 1100 ms,
                // while the arrow is gone after 200 ms.
                relicsFade.setStartDelay(moveAnimator.getDuration());
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(arrowFade, relicsFade, moveAnimator);
                // CraftSlideEndListener is notified once all three animators in the set have
                // ended.
                animatorSet.addListener(new CraftSlideEndListener(craftAnimator));
                animatorSet.start();

                // The craft request starts alongside the animation, not after it, using the
                // relic's type and level and the current totem count.
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                        new CraftingRequestCallback(controller, controller.listener)).craft(
                        selectedRelic.getType(),
                        selectedRelic.getLevel(),
                        selectedTotems);
            }
        } else {
            hideContent();
            enableLayout();
        }
    }

    /**
     * Clears the animator's reference back to this fragment before the views are torn down.
     */
    @Override
    public final void onDestroyView() {
        if (animator != null) {
            animator.listener = null;
        }

        super.onDestroyView();
    }

    /**
     * Accepts only a non-null CraftingEntity delivered with a bundle whose craft_request flag is
     * true; anything else is ignored. The entity is stored on the animator. If the slide has
     * already ended, the result view is moved back by slideDistance and the flip starts here; for
     * example, a slideDistance of 250 gives a translation of -250. Otherwise the entity just waits
     * on the animator.
     */
    @Override
    public final void onHoldingResult(Bundle bundle, Object result) {
        if (result != null && bundle != null && result instanceof CraftingEntity &&
                bundle.getBoolean("craft_request", false)) {

            if (animator != null) {
                animator.craftingEntity = (CraftingEntity) result;

                if (animator.animationDone) {
                    View resultView = animator.resultGroup;
                    resultView.animate().cancel();
                    resultView.setTranslationX(-animator.slideDistance);
                    animator.flipToResult();
                }
            }
        }
    }

    /**
     * Pushes the model into the adapter and redraws the selection panel. A non-empty relics array
     * is copied into a new list. A null or empty array leaves the adapter's list null, so
     * getItemCount is 0 and the empty view shows.
     */
    @Override
    public final void updateContent() {
        RelicAdapter relicAdapter = adapter;
        Relic[] relics = model.getRelics();

        relicAdapter.relicInfos = model.getRelicsInfo();
        relicAdapter.selectedRelic = selectedRelic;

        if (relics != null && relics.length > 0) {
            relicAdapter.relics = new ArrayList<>();
            relicAdapter.relics.addAll(Arrays.asList(relics));
        } else {
            relicAdapter.relics = null;
        }

        relicAdapter.notifyDataSetChanged();
        // Runs after the adapter update; with no selected relic it resets the panel instead.
        refreshRelicDetails();

        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entering the tab clears any relic and totem selection from before.
     */
    @Override
    public final void onTabEntering(Bundle bundle, TabContent<? extends Serializable, ? extends Controller> tabContent) {
        resetViews();
    }

    /**
     * A non-null entity replaces the model and clears the totems. A success also drops the
     * selected relic, while a failure keeps it. The toast reflects the outcome, and the layout
     * disabled by the craft click is enabled again.
     */
    @Override
    public final void onRelicsRevealed(CraftingEntity relics, boolean isSuccess) {
        if (relics != null) {
            model = relics;
            selectedTotems = 0;

            if (isSuccess) {
                selectedRelic = null;
            }
        }

        handleEntityMessages(relics);
        updateContent();

        if (isSuccess) {
            showStyledToast(R.drawable.img_system_messages_positive, getString(R.string.craft_successful));
        } else {
            showStyledToast(R.drawable.img_system_messages_negative,
                    getString(R.string.craft_unsuccessful));
        }

        hideContent();
        enableLayout();
    }

    /**
     * Puts the panel into its no-selection state. It clears both selections, hides previews,
     * levels, costs and success rate, shows the inactive craft button and dim totem slot, and
     * stops the arrow shake.
     */
    public final void resetViews() {
        selectedRelic = null;
        selectedTotems = 0;

        relicOneImage.setImageBitmap(null);
        relicTwoImage.setImageBitmap(null);

        relicOneLevel.setVisibility(View.GONE);
        relicTwoLevel.setVisibility(View.GONE);
        resultLevel.setVisibility(View.GONE);

        resourcesGroup.setVisibility(View.INVISIBLE);
        craftButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        successRate.setVisibility(View.INVISIBLE);
        totemContainer.setAlpha(0.5f);
        totemImage.setImageResource(R.drawable.crafting_totem_add);
        itemCount.setVisibility(View.GONE);

        resultImage.setAlpha(1.f);
        resultImage.setImageBitmap(null);

        arrowOrnament.animate().cancel();
        arrowOrnament.setTranslationX(0);
    }

    /**
     * Rebuilds the upgrade panel for selectedRelic. It draws two source previews and a dimmed
     * result preview, the current and next level labels, four costs coloured by availability, the
     * success chance and the totem slot, then restarts the arrow shake. It returns without drawing
     * when the model or its relic info is missing.
     */
    public final void refreshRelicDetails() {
        if (selectedRelic == null) {
            resetViews();
            return;
        }

        if (model == null || model.getRelicsInfo() == null || selectedRelic == null) {
            return;
        }

        RelicInfo relicInfo = model.getRelicsInfo().get(selectedRelic.getType());

        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp60);
        int level = selectedRelic.getLevel();

        // The result slot shows the same relic at 0.4 alpha as a preview.
        resultImage.setAlpha(0.4f);

        Picasso.get().load(relicInfo.getUrl())
                .config(Bitmap.Config.ALPHA_8)
                .resize(imageSize, imageSize)
                .into(relicOneImage);

        Picasso.get().load(relicInfo.getUrl())
                .config(Bitmap.Config.ALPHA_8)
                .resize(imageSize, imageSize)
                .into(relicTwoImage);

        Picasso.get().load(relicInfo.getUrl())
                .config(Bitmap.Config.ALPHA_8)
                .resize(imageSize, imageSize)
                .into(resultImage);

        // Word order flips for right-to-left locales: level 4 reads as the label then 4, or 4 then
        // the label under RTL.
        String levelText =
                LocaleManager.rtl ? LocaleManager.format("%d %s", level, getString(R.string.level)) :
                        LocaleManager.format("%s %d", getString(R.string.level), level);

        relicOneLevel.setText(levelText);
        relicOneLevel.setVisibility(View.VISIBLE);
        relicTwoLevel.setText(levelText);
        relicTwoLevel.setVisibility(View.VISIBLE);

        // The result slot shows the level after the upgrade, so level 9 shows 10.
        int nextLevel = level + 1;
        String nextLevelText =
                LocaleManager.rtl ? LocaleManager.format("%d %s", nextLevel, getString(R.string.level)) :
                        LocaleManager.format("%s %d", getString(R.string.level), nextLevel);

        resultLevel.setText(nextLevelText);
        resultLevel.setAlpha(1.f);
        resultLevel.setVisibility(View.VISIBLE);

        resourcesGroup.setVisibility(View.VISIBLE);
        // From level 10 the fourth cost shows scrapCost with the scrap icon instead of gold. The
        // icon sits on the text's right side, or on the left under RTL.
        boolean highLevels = level >= 10;
        long craftCost = selectedRelic.getCraftCost();
        int scrapCost = selectedRelic.getScrapCost();

        // Wood, iron and stone all cost the same craftCost.
        woodText.setText(NumberUtils.groupingFormat.format(craftCost));
        ironText.setText(NumberUtils.groupingFormat.format(craftCost));
        stoneText.setText(NumberUtils.groupingFormat.format(craftCost));

        if (highLevels) {
            AppHelper.setFormattedText(scrapCost, NumberUtils.groupingFormat, goldText);

            if (LocaleManager.rtl) {
                ((DrawableSizeTextView) goldText).setLeftDrawable(R.drawable.crafting_scrap);
            } else {
                ((DrawableSizeTextView) goldText).setRightDrawable(R.drawable.crafting_scrap);
            }
        } else {
            goldText.setText(NumberUtils.groupingFormat.format(craftCost));

            if (LocaleManager.rtl) {
                ((DrawableSizeTextView) goldText).setLeftDrawable(R.drawable.img_res_gold);
            } else {
                ((DrawableSizeTextView) goldText).setRightDrawable(R.drawable.img_res_gold);
            }
        }

        // Each cost turns red when the available amount is below it; a cost of 500 with iron 450
        // colours iron red.
        CraftingEntity.AvailableResource availableResourceses = model.getAvailableResources();

        if (availableResourceses.getWood() >= craftCost) {
            woodText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
        } else {
            woodText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
        }

        if (availableResourceses.getIron() >= craftCost) {
            ironText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
        } else {
            ironText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
        }

        if (availableResourceses.getStone() >= craftCost) {
            stoneText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
        } else {
            stoneText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
        }

        if (highLevels) {
            if (model.getScrap() >= scrapCost) {
                goldText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
            } else {
                goldText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
            }
        } else {
            if (availableResourceses.getGold() >= craftCost) {
                goldText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorInDefaultBackground));
            } else {
                goldText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorRed));
            }
        }

        if (selectedRelic != null) {
            totemContainer.setAlpha(1.f);
            craftButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
        } else {
            totemContainer.setAlpha(0.5f);
            craftButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        }

        String successRateText;
        // The next level's chance comes from a level-keyed SparseArray and falls back to 0 when
        // that level has no entry.
        int nextLevelChance = model.getCraftChanceByLevel().get(level + 1, 0);

        if (selectedTotems > 0) {
            // With totems, the second figure is the per-totem chance for this level times the
            // count; 5 per totem and 3 totems gives 15.
            int minimumChance
                    = model.getTotemForLevel(level).getCraftChance() * selectedTotems;

            successRateText = getString(R.string.crafting_success_rate_totems,
                    nextLevelChance, minimumChance);

            // From level 10, the same threshold that switches gold to scrap, the totem art uses
            // the rare variant.
            if (level < 10) {
                totemImage.setImageResource(R.drawable.crafting_totem);
            } else {
                totemImage.setImageResource(R.drawable.crafting_totem_rare);
            }

            itemCount.setText(String.valueOf(selectedTotems));
            itemCount.setVisibility(View.VISIBLE);
        } else {
            successRateText = getString(R.string.crafting_success_rate, nextLevelChance);
            totemImage.setImageResource(R.drawable.crafting_totem_add);
            itemCount.setVisibility(View.GONE);
        }

        // Any doubled percent sign left in the formatted text is shown as one.
        successRate.setText(successRateText.replace("%%", "%"));
        successRate.setVisibility(View.VISIBLE);

        arrowOrnament.animate().cancel();
        arrowOrnament.setTranslationX(0);
        // The idle shake restarts from zero offset using 1000 ms and a third of the arrow's width,
        // for example 20 for a 60 px arrow. Before layout the width is 0, so the distance is 0.
        CraftResultAnimator.shake(arrowOrnament, 1000l, arrowOrnament.getWidth() / 3.f);
    }

    /**
     * Keeps the root disabled while the crafting slots load. A totem count in the arguments is
     * read once and then removed, so a later load with the same bundle does not apply it again.
     */
    @Override
    public final void loadData(Bundle arguments) {
        super.loadData(arguments);

        disableRootView();
        disableLayout();

        if (arguments != null && arguments.containsKey("selectedTotems")) {
            selectedTotems = arguments.getInt("selectedTotems");
            arguments.remove("selectedTotems");
        }

        AsyncServiceFactory.createAsyncService(CraftingAsyncService.class,
                new CraftingSlotsCallback(controller.listener)).loadCrafing();
    }

    /**
     * Lists relics with title, level-specific description, count and image. An image click goes to
     * the fragment with the row position as tag, and each Set button gets its own
     * RelicClickListener. selectedRelic decides which row reads Reset instead of Set.
     */
    public static final class RelicAdapter extends RecyclerView.Adapter {
        public final View.OnClickListener clickListener;
        public ArrayList<Relic> relics;
        public SparseArray<RelicInfo> relicInfos;
        public final int imageSize;
        public Relic selectedRelic;

        public RelicAdapter(Context context, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        }

        @Override
        public final int getItemCount() {
            return relics == null ? 0 : relics.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RelicViewHolder viewHolder = (RelicViewHolder) holder;

            Relic relic = relics.get(position);
            // Needs a relicInfos entry for every relic type in the list.
            RelicInfo relicInfo = relicInfos.get(relic.getType());

            Context context = viewHolder.itemView.getContext();

            String title = LocaleManager.format(context.getString(R.string.relics_level),
                    relicInfo.getName(), relic.getLevel());
            viewHolder.titleText.setText(title);

            // The %1$s placeholder in the description is filled with this level's text, looked up
            // by the level as a string key such as "3".
            String description = relicInfo.getDescription()
                    .replace("%1$s", relicInfo.getLevels().get(String.valueOf(relic.getLevel())));
            viewHolder.descriptionText.setText(description);
            viewHolder.countText.setText(String.valueOf(relic.getCount()));

            viewHolder.relicImage.loadImage(imageSize, imageSize, relicInfo.getUrl());
            viewHolder.relicImage.setTag(position);
            viewHolder.relicImage.setOnClickListener(clickListener);

            // The selection is matched with equals, not by identity.
            boolean isSelected = relic.equals(selectedRelic);

            viewHolder.setButton.setText(context.getString(isSelected ? R.string.reset : R.string.set));
            viewHolder.setButton.setTag(position);
            viewHolder.setButton.setOnClickListener(new RelicClickListener(this, relic));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.crafting_item, parent, false);
            return new RelicViewHolder(view);
        }
    }

    /**
     * Holds the views of one crafting_item row; onBindViewHolder tags relicImage and setButton
     * with the row position.
     */
    public static final class RelicViewHolder extends RecyclerView.ViewHolder {
        public final TextView countText;
        public final TextView descriptionText;
        public final URLImageView relicImage;
        public final TextView titleText;
        public final IOButton setButton;

        public RelicViewHolder(View itemView) {
            super(itemView);

            relicImage = (URLImageView) itemView.findViewById(R.id.relic_img);
            titleText = (TextView) itemView.findViewById(R.id.title);
            countText = (TextView) itemView.findViewById(R.id.count);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
            setButton = (IOButton) itemView.findViewById(R.id.set_button);
        }
    }
}
