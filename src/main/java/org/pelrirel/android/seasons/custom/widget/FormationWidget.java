/*
 * Shows units as cards in rows of five: each row is a horizontal LinearLayout of inflated slot
 * views tagged with their (line, position) and given the id line*5+position+startIds. setLegions
 * copies units into formationList, where index / 5 picks the row and the remainder picks the
 * column, and then either hands each slot to the update listener or draws it directly. Taps on
 * cards go to handleClick or handleTouch, which compare the tapped slot with currentSelection,
 * previousSelection and externalSelectedItem and report a numeric code to the click listener. Card
 * background visibility is kept in shared preferences and changed for several widgets at once by
 * the static helpers. setLines and setStartIds rebuild every slot view and empty formationList, so
 * units must be set again afterwards.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.model.battle.entity.BattleUnit;
import org.pelrirel.model.battle.entity.TurnState;
import org.pelrirel.android.seasons.Attrs;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils;
import org.pelrirel.android.seasons.view.battles.SlotTag;

public class FormationWidget extends LinearLayout {
	/**
	 * Units in row-major order: slot (line, pos) is index line*5+pos, and a null entry is an empty
	 * slot.
	 */
	ArrayList<BattleUnit> formationList;
	/**
	 * Number of rows, so the widget has formationLines*5 slots; the XML attribute defaults to 2.
	 */
	int formationLines;
	/**
	 * Count written on each of the three militia cards by fillWithMilitia.
	 */
	private int fieldGarrisonCount;
	boolean doubleTapped;
	/**
	 * Any non-negative value switches click reporting to codes 4 and 5. The field starts at 0, so
	 * that mode is active until a negative value is set.
	 */
	private int externalSelectedItem;
	/**
	 * Read only while slot views are built, so a new value shows only after the next rebuild.
	 */
	private int markedDrawableId;
	/**
	 * A value of -1 keeps the inflated height; 0 or more forces the image holder to this many
	 * pixels.
	 */
	private int cardHeight = -1;
	private FormationItemUpdateListener updateListener;
	FormationClickListener clickListener;
	/**
	 * When false, applyCardBackgrounds leaves every card background as inflated.
	 */
	private boolean canCardBackgroundBeChanged = true;
	private LegionUtils.LegionColor defaultImageColorType = LegionUtils.LegionColor.BLUE;

	private boolean cardsBackgroundVisible = true;

	/** Custom onTouchListener to be applied for each Legion. */
	private OnTouchListener touchListener;
	private boolean unitsWalking;
	private boolean markedInvisible;
	/**
	 * Slot that gets the visible mark in setLegions; handleClick and handleTouch set it on a first
	 * selection but never clear it.
	 */
	private SlotTag currentSelection;
	private SlotTag previousSelection;

	/**
	 * Replaced with a new empty list by setBoundsForWidgetChilds.
	 */
	List<Rect> childViewsRects;

	/** Start ids from FormationWidget. */
	private int startIds;

	/**
	 * When true, legionInfoListener must be set before setLegions or setLegionsWithExtras, because
	 * both call it unconditionally. In that mode the third row shows garrison cards and the
	 * militia fallback is skipped.
	 */
	private boolean fortificationFormation;
	private LegionInfoListener legionInfoListener;
	/**
	 * Rank image shown on empty garrison slots by applyGarrisonSlot.
	 */
	private int siegeGarrisonRank;
	private boolean shouldNotShowPeasants;

	/**
	 * No attributes are read here, so markedDrawableId stays 0 and cardHeight stays -1 when the
	 * views are built.
	 */
	public FormationWidget(Context context, int formationLines) {
		super(context);
		this.formationLines = formationLines;
		createLegionViews();
	}

	public FormationWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read first because createLegionViews uses formationLines,
		// markedDrawableId and cardHeight.
		readAttributes(attrs);
		createLegionViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FormationWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
		createLegionViews();
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
				Attrs.styleable.FormationWidget, 0, 0);

		// Indices follow the order of Attrs.styleable.FormationWidget: 0 lines, 1 mark drawable, 2
		// background flag, 3 card height.
		formationLines = typedArray.getInt(0, 2);
		markedDrawableId = typedArray.getResourceId(1, R.drawable.img_unit_selected);
		cardHeight = typedArray.getDimensionPixelSize(3, -1);
		canCardBackgroundBeChanged = typedArray.getBoolean(2, true);

		typedArray.recycle();
	}

	/**
	 * Builds formationLines rows of five slot views and then applies the card background setting.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void createLegionViews() {
		// Lets card content such as the mark draw past the widget's own bounds; each row does the
		// same.
		setClipChildren(false);
		// A fresh list drops any units set before a rebuild.
		formationList = new ArrayList<>();

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < formationLines; i++) {
			LinearLayout lineLayout = new LinearLayout(getContext());
			lineLayout.setClipChildren(false);
			// Every row has the same weight, so rows share the spare height equally.
			lineLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f));

			lineLayout.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 5; j++) {
				final View v = (RelativeLayout) inflater.inflate(
						R.layout.selected_legion_view, null);
				if(cardHeight >= 0) {
					KeepCardsRatioLayout holder = (KeepCardsRatioLayout) v.findViewById(R.id.image_holder);
					holder.getLayoutParams().height = cardHeight;
				}
				ImageView imageView = (ImageView) v.findViewById(R.id.mark);
				if(DeviceUtils.useBackgroundResource()) {
					imageView.setBackgroundResource(markedDrawableId);
				} else {
					// Resources are not loaded in the layout editor preview.
					if (!isInEditMode()) {
						imageView.setBackgroundDrawable(getResources().getDrawable(markedDrawableId));
					}
				}

				// Zero width with weight 1 splits the row width equally among the five cards. The
				// outer cards then get a 10dp margin on their inner side, which sets them apart
				// from the middle three.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
				if(j == 0) {
					layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp10), 0);
				}
				if(j == 4) {
					layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0, 0);
				}
				v.setLayoutParams(layoutParams);
				v.setTag(new SlotTag(i, j));
				v.setId(i*5 + j + startIds);
				v.setOnClickListener(new CardClickListener(this));
				lineLayout.addView(v);
			}

			addView(lineLayout);
		}
		loadBackgroundPreferences();
	}

	/**
	 * Backgrounds stay visible unless the user never chose a setting and there are more than 50
	 * buildings or more than 3 battles. In that case they are hidden and false is saved as not
	 * user-defined; for example, battles_count 4 with no user choice hides them. In edit mode the
	 * current field value is used.
	 */
	private void loadBackgroundPreferences() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences(AccountUtil.getPreferencesName(getContext()), 0);
		if (!isInEditMode()) {
			cardsBackgroundVisible = sharedPreferences.getBoolean("cards_visibility", true);
			if (cardsBackgroundVisible) {
				boolean userDefined = sharedPreferences.getBoolean("is_user_defined_background", false);
				int buildingsCount = BuildingTracker.getBuildingsCount();
				int battlesCount = sharedPreferences.getInt("battles_count", 0);
				if (!userDefined && (buildingsCount > 50 || battlesCount > 3)) {
					cardsBackgroundVisible = false;
					saveCardsPreferences(getContext(), false, false);
				}
			}
		}
		applyCardBackgrounds();
	}

	/**
	 * Visits each slot's holder view: visible means the up drawable, hidden means colour 0, which
	 * is transparent.
	 */
	private void applyCardBackgrounds() {
		if (!canCardBackgroundBeChanged) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof ViewGroup) {
				ViewGroup childGroup = (ViewGroup) child;
				for (int j = 0; j < childGroup.getChildCount(); j++) {
					View childChild = childGroup.getChildAt(j);
					childChild = childChild.findViewById(R.id.holder);
					if (childChild != null) {
						if (cardsBackgroundVisible) {
							childChild.setBackgroundResource(R.drawable.up);
						} else {
							childChild.setBackgroundColor(0);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Values of 0 or less are ignored; a valid value rebuilds all rows, so units must be set
	 * again, while the selection tags are kept.
	 */
	public void setLines(int lines) {
		if (lines > 0) {
			this.formationLines = lines;
			this.removeAllViews();
			createLegionViews();
		}
	}
	
	public boolean getIsDoubleTapped() {
		return doubleTapped;
	}

	/**
	 * Reports the click with a code: 1 same card again, 2 other card or slot,
	 * 3 first selection, 4 free slot, 5 occupied slot.
	 */
	private void handleClick(View v) {
		if (clickListener != null) {
			SlotTag tag = (SlotTag) v.getTag();
			final int line = tag.getLine();
			final int position = tag.getPosition();
			int index = line * 5 + position;
			// Slots beyond the list size are ignored, so rows without units don't respond.
			if (index < 0 || index >= formationList.size()) {
				return;
			}
			BattleUnit legion = formationList.get(index);
			if (externalSelectedItem < 0) {
				if (legion != null) {
					if (currentSelection != null) {
						if(currentSelection.equals(tag)) {
							clickListener.onFormationClick(v, legion, index, 1);
						} else {
							clickListener.onFormationClick(v, legion, index, 2);
						}
					} else {
						currentSelection = tag;
						clickListener.onFormationClick(v, legion, index, 3);
					}
				} else {
					if (currentSelection != null) {
						clickListener.onFormationClick(v, legion, index, 2);
					}
				}
			} else {
				if (legion == null) {
					clickListener.onFormationClick(v, legion, index, 4);
				} else {
					clickListener.onFormationClick(v, legion, index, 5);
				}
			}
		}
	}
	
	/**
	 * Unlike handleClick, this never reports code 1, and it tolerates slots beyond the list by
	 * treating them as empty.
	 */
	final void handleTouch(View v) {
		if (clickListener != null) {
			SlotTag tag = (SlotTag) v.getTag();
			final int line = tag.getLine();
			final int position = tag.getPosition();
			int index = line * 5 + position;
			BattleUnit legion = null;
			if(formationList.size() > index) {
				legion = formationList.get(index);
			}
			// When the target slot is occupied and a previous selection exists, the reported unit
			// and index come from that previous slot; for example, previous (0,3) reports index 3.
			if(legion != null && previousSelection != null) {
				index = previousSelection.getLine() * 5 + previousSelection.getPosition();
				legion = formationList.get(index);
			}
			if (externalSelectedItem < 0) {
				if (legion != null) {
					if (currentSelection != null) {
						// Code 2 is withheld only when the tapped slot, the current selection and
						// the previous selection are all the same slot.
						if(!currentSelection.equals(tag) || !currentSelection.equals(previousSelection)) {
							clickListener.onFormationClick(v, legion, index, 2);
						}
					} else {
						currentSelection = tag;
						clickListener.onFormationClick(v, legion, index, 3);
					}
				} else {
					if (currentSelection != null) {
						clickListener.onFormationClick(v, legion, index, 2);
					}
				}
			} else {
				if (legion == null) {
					clickListener.onFormationClick(v, legion, index, 4);
				} else {
					clickListener.onFormationClick(v, legion, index, 5);
				}
			}
		}
	}

	public int getFormationLines() {
		return formationLines;
	}
	
	/**
	 * Copies the list without redrawing; a later setLegions call draws it.
	 */
	public void setFormationList(ArrayList<BattleUnit> list) {
		if (formationList == null) {
			formationList = new ArrayList<>();
		}
		formationList.clear();
		formationList.addAll(list);
	}
	
	public void refresh() {
		setLegions(formationList);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setLegions(List<BattleUnit> units) {
		if (units != null) {
			formationList.clear();
			formationList.addAll(units);
			if (fortificationFormation) {
				legionInfoListener.onLegionsUpdated();
			}
			int emptySlots = 0;
			for (int index = 0; index < formationList.size(); ++index) {
				// Row-major mapping: for example, index 7 gives i = 1 and j = 2.
				int i = index / 5;
				int j = index - i * 5;

				BattleUnit legion = formationList.get(index);
				ViewGroup lineLayout = (ViewGroup) getChildAt(i);
				View[] reusableView = new View[1];
				reusableView[0] = lineLayout.getChildAt(j);

				// The widget's custom touch listener, which may be null, is reapplied on every
				// draw.
				reusableView[0].setOnTouchListener(getOnTouchListener());

				// When an update listener is set, it draws the slot entirely, including the mark.
				if (updateListener != null) {
					updateListener.onItemUpdate(reusableView[0], legion, index, i, j);
				} else {
					ImageView legionImage = (ImageView) reusableView[0].findViewById(R.id.img_legion);
					TextView unitNumber = (TextView) reusableView[0].findViewById(R.id.tv_count);
					ImageView mood = (ImageView) reusableView[0].findViewById(R.id.img_legion_mood);
					ImageView rank = (ImageView) reusableView[0].findViewById(R.id.img_legion_rank);
					TextView tradition = (TextView) reusableView[0].findViewById(R.id.military_tradition_circle);
					ImageView greyLine = (ImageView) reusableView[0].findViewById(R.id.grey_line);
					
					if (legion == null) {
						if (DeviceUtils.isJellyBeanOrNewer()) {
							legionImage.setBackground(null);
						} else {
							legionImage.setBackgroundDrawable(null);
						}
						emptySlots++;
						unitNumber.setVisibility(View.GONE);
						mood.setVisibility(View.GONE);
						rank.setVisibility(View.GONE);
						tradition.setVisibility(View.GONE);
						greyLine.setVisibility(View.GONE);
						// Row index 2 is the garrison row in fortification mode: an empty slot
						// there shows a garrison unit with the siege rank.
						if (i == 2 && fortificationFormation) {
							applyGarrisonSlot(j, legionImage, rank);
						}
						// Fires once the fifteenth empty slot is counted; a three-row widget with
						// every entry null reaches it on the last slot.
						if (!fortificationFormation && emptySlots == 15) {
							// No legions at all: show the militia
							fillWithMilitia();
						}
					} else {
						int level = legion.getLevel();
						int militaryTradition = 0;
						if (legion.getMilitaryTradition() != null) {
							militaryTradition = legion.getMilitaryTradition();
						}
						int p = LegionUtils.getLegionImage(legion.getType(), this.defaultImageColorType, this.unitsWalking, level);
						if (DeviceUtils.useBackgroundResource()) {
							legionImage.setBackgroundResource(p);
						} else {
							legionImage.setBackgroundDrawable(getResources().getDrawable(p));
						}

						rank.setImageResource(LegionUtils.getRankImage(legion.getRank().intValue()));
						rank.setVisibility(View.VISIBLE);
						unitNumber.setVisibility(View.VISIBLE);
						String number = String.valueOf(legion.getCount());
						unitNumber.setText(number);
						greyLine.setVisibility(View.VISIBLE);
						// Without tradition, the count is centred and its padding removed, since
						// the tradition circle is hidden.
						if (militaryTradition > 0) {
							tradition.setVisibility(View.VISIBLE);
							LegionUtils.setupTraditionCircle(tradition);
							tradition.setText(militaryTradition + "");
						} else {
							tradition.setVisibility(View.GONE);
							unitNumber.setGravity(Gravity.CENTER);
							unitNumber.setPadding(0, 0, 0, 0);
						}
						// Garrison units in fortification mode hide the card's info layout and
						// pass the unit to the listener instead.
						if (i == 2 && fortificationFormation) {
							RelativeLayout infoLayout = (RelativeLayout) reusableView[0].findViewById(R.id.info_layout);
							infoLayout.setVisibility(View.GONE);
							legionInfoListener.showLegionInfo(legion);
						}
						// Units in battle show initiative or defence, waiting units show the wait
						// icon, and all others hide the mood icon.
						if (legion.isInBattle()) {
							if (legion.hasInitiative()) {
								mood.setImageResource(R.drawable.initiative);
							} else {
								mood.setImageResource(R.drawable.defence_battle);
							}
							mood.setVisibility(View.VISIBLE);
						} else {
							if (legion.isWaiting()) {
								mood.setImageResource(R.drawable.wait);
								mood.setVisibility(View.VISIBLE);
							} else {
								mood.setVisibility(View.GONE);
							}
						}
					}

					// The mark appears only on the currently selected slot, unless
					// setMarkedInvisible hid it.
					if (	currentSelection != null &&
							currentSelection.getLine() == i &&
							currentSelection.getPosition() == j && 
							!markedInvisible) {

							reusableView[0].findViewById(R.id.mark).setVisibility(View.VISIBLE);
					} else {
						reusableView[0].findViewById(R.id.mark).setVisibility(View.GONE);
					}
				}
			}
		} else {
			if (!fortificationFormation) {
				fillWithMilitia();
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setLegionsWithExtras(List<BattleUnit> units, BattleUnit enemyStats, TurnState turnState) {
		if (units != null) {
			formationList.clear();
			formationList.addAll(units);
			if (fortificationFormation) {
				legionInfoListener.onLegionsUpdated();
			}

			for (int index = 0; index < formationList.size(); ++index) {
				 int i = index / 5;
				 int j = index - i * 5;

				BattleUnit legion = formationList.get(index);
				ViewGroup lineLayout = (ViewGroup) getChildAt(i);
				View[] reusableView = new View[1];
				reusableView[0] = lineLayout.getChildAt(j);

				reusableView[0].setOnTouchListener(getOnTouchListener());

				if (updateListener != null) {
					updateListener.onItemUpdateWithExtras(reusableView[0], legion, index, i, j, enemyStats, turnState);
				}
			}
		}
	}
	
	/**
	 * Writes fieldGarrisonCount and the peasant image into columns 1–3 of row index 2, so the
	 * widget needs at least three rows. Rank and mood are left as they were.
	 */
	private void fillWithMilitia() {
		if (shouldNotShowPeasants) {
			return;
		}
		View view1 = ((ViewGroup) getChildAt(2)).getChildAt(1);
		View view2 = ((ViewGroup) getChildAt(2)).getChildAt(2);
		View view3 = ((ViewGroup) getChildAt(2)).getChildAt(3);
		
		TextView number1 = (TextView) view1.findViewById(R.id.tv_count);
		ImageView line1 = (ImageView) view1.findViewById(R.id.grey_line);
		ImageView imageView1 = (ImageView) view1.findViewById(R.id.img_legion);
		
		TextView number2 = (TextView) view2.findViewById(R.id.tv_count);
		ImageView line2 = (ImageView) view2.findViewById(R.id.grey_line);
		ImageView imageView2 = (ImageView) view2.findViewById(R.id.img_legion);
		
		TextView number3 = (TextView) view3.findViewById(R.id.tv_count);
		ImageView line3 = (ImageView) view3.findViewById(R.id.grey_line);
		ImageView imageView3 = (ImageView) view3.findViewById(R.id.img_legion);
		
		number1.setText(String.valueOf(fieldGarrisonCount));
		number1.setVisibility(View.VISIBLE);
		line1.setVisibility(View.VISIBLE);
		
		number2.setText(String.valueOf(fieldGarrisonCount));
		number2.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
		
		number3.setText(String.valueOf(fieldGarrisonCount));
		number3.setVisibility(View.VISIBLE);
		line3.setVisibility(View.VISIBLE);

		if(DeviceUtils.useBackgroundResource()) {
			imageView1.setBackgroundResource(R.drawable.militia_peasant);
			imageView2.setBackgroundResource(R.drawable.militia_peasant);
			imageView3.setBackgroundResource(R.drawable.militia_peasant);
		} else {
			imageView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.militia_peasant));
			imageView2.setBackgroundDrawable(getResources().getDrawable(R.drawable.militia_peasant));
			imageView3.setBackgroundDrawable(getResources().getDrawable(R.drawable.militia_peasant));
		}
	}

	private void applyGarrisonSlot(int j, ImageView imageView, ImageView rank) {
		int resource = R.drawable.imperial_militia;
		// The outer columns 0 and 4 show archers; the middle three show imperial militia.
		if (j == 0 || j == 4) {
			resource = R.drawable.militia_archer;
		}
		if(DeviceUtils.useBackgroundResource()) {
			imageView.setBackgroundResource(resource);
		} else {
			imageView.setBackgroundDrawable(getResources().getDrawable(resource));
		}
		rank.setVisibility(View.VISIBLE);
		rank.setImageResource(LegionUtils.getRankImage(siegeGarrisonRank));
	}
	
	public View getSelectedView() {
		return currentSelection == null ? null : ((ViewGroup)getChildAt(currentSelection.getLine())).getChildAt(currentSelection.getPosition());
	}
	
	public View getViewAt(int i, int j) {
		return ((ViewGroup)getChildAt(i)).getChildAt(j);
	}

	public boolean hasSelection() {
		return currentSelection != null;
	}

	public int getCurrentSelectedLine() {
		return currentSelection == null ? -1 : currentSelection.getLine();
	}

	public int getCurrentSelectedPosition() {
		return currentSelection == null ? -1 : currentSelection.getPosition();
	}
	
	/**
	 * A negative line or position clears the selection; the mark updates only on the next
	 * setLegions.
	 */
	public void setCurrentSelection(int line, int position) {
		if(line >= 0 && position >= 0) {
			currentSelection = new SlotTag(line, position);
		} else {
			currentSelection = null;
		}
	}

	public int getExternalSelectedItem() {
		return externalSelectedItem;
	}
	
	public void setExternalSelectedItem(int externalSelectedItem) {
		this.externalSelectedItem = externalSelectedItem;
	}
	
	public int getMarkedDrawableId() {
		return markedDrawableId;
	}

	/**
	 * Existing mark views keep the old drawable until setLines or setStartIds rebuilds them.
	 */
	public void setMarkedDrawableId(int markedDrawableId) {
		this.markedDrawableId = markedDrawableId;
	}

	public void setOnFormationItemUpdateListener(FormationItemUpdateListener updateListener) {
		this.updateListener = updateListener;
	}
	
	public void setOnFormationClickListener(FormationClickListener clickListener) {
		this.clickListener = clickListener;
	}

		/**
		 * Resets the child bounds list and registers a layout listener
		 * on the given view.
		 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public void setBoundsForWidgetChilds(View v) {
			childViewsRects = new ArrayList<>();
			ViewTreeObserver vto = v.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new LayoutListener(this, v));
	}

	public List<Rect> getChildViewsRectsPixelPositions() {
		return childViewsRects;
	}
	
	public void setChildViewsRectsPixelPositions(List<Rect> childViewsRects) {
		this.childViewsRects = childViewsRects;
	}
	
	/**
	 * Returns the widget's own listener given to each card in setLegions, not the View's touch
	 * listener.
	 */
	public OnTouchListener getOnTouchListener() {
		return touchListener;
	}
	
	/**
	 * Stored only; cards receive it on the next setLegions or setLegionsWithExtras.
	 */
	public void setOnTouchListenerToWidget(OnTouchListener onTouchListenerToWidget) {
		this.touchListener = onTouchListenerToWidget;
	}
	
	public boolean isUnitsWalking() {
		return unitsWalking;
	}
	
	public void setUnitsWalking(boolean unitsWalking) {
		this.unitsWalking = unitsWalking;
	}
	
	public void setMarkedInvisible(boolean v) {
		markedInvisible = v;
	}
	
	public int getStartIds() {
		return startIds;
	}
	
	/**
	 * Rebuilds every slot with the new id base, discarding the units.
	 */
	public void setStartIds(int startIds) {
		this.startIds = startIds;
		removeAllViews();
		createLegionViews();
	}

	public List<BattleUnit> getList() {
		return formationList;
	}

	/**
	 * Each cell's hit rect is relative to its row, so it is shifted down by lineHeight*i, which
	 * assumes equal row heights. For example, with rows 100px high, a row 1 cell spanning 0–100
	 * becomes 100–200. Returns null when no cell contains the point.
	 */
	public View findViewAtPosition(int x, int y) {
		View v = null;
		for (int i = 0; i < formationLines; i++) {
			ViewGroup lineLayout = (ViewGroup) getChildAt(i);
			// Height of one line
			int lineHeight = lineLayout.getHeight();
			for (int j = 0; j < 5; j++) {
				View cell = lineLayout.getChildAt(j);
				Rect rect = new Rect();
				cell.getHitRect(rect);
				rect.top = rect.top + lineHeight*i;
				rect.bottom = rect.bottom + lineHeight*i;
				if(rect.contains(x, y)) {
					v = cell;
					break;
				}
			}
		}
		return v;
	}

	public View getPreviousSelectedArmy() {
		return previousSelection == null ? null : ((ViewGroup)getChildAt(previousSelection.getLine())).getChildAt(previousSelection.getPosition());
	}

	public void setPreviousSelection(int pPreviousSelectedLine, int pPreviosSelectedPosition) {
		if(pPreviousSelectedLine >= 0 && pPreviosSelectedPosition >= 0) {
			previousSelection = new SlotTag(pPreviousSelectedLine, pPreviosSelectedPosition);
		} else {
			previousSelection = null;
		}
	}

	/**
	 * False when either selection is missing; true only when both point at the same line and
	 * position.
	 */
	public boolean getIsPreviousAndCurrentSelectedArmyEquals() {
		int previousLine = previousSelection == null ? -1 : previousSelection.getLine();
		int previousPosition = previousSelection == null ? -1 : previousSelection.getPosition();
		int currentLine = currentSelection == null ? -1 : currentSelection.getLine();
		int currentPostion = currentSelection == null ? -1 : currentSelection.getPosition();
		return previousLine == -1 || previousPosition == -1 || currentLine == -1 || currentPostion == -1 ? false : previousLine == currentLine && previousPosition == currentPostion;
	}

	public void setDefaultImageColorType(LegionUtils.LegionColor defaultImageColorType) {
		this.defaultImageColorType = defaultImageColorType;
	}

	/**
	 * The new state is the opposite of the first widget's and is saved as user-defined, so the
	 * automatic hiding in loadBackgroundPreferences no longer applies. At least one widget must be
	 * passed.
	 */
	public static void applyCardsVisibility(Context context, FormationWidget... formationWidgets) {
		boolean isVisible = !formationWidgets[0].isCardsBackgroundVisible();
		saveCardsPreferences(context, isVisible, true);

		for (FormationWidget formationWidget : formationWidgets) {
			formationWidget.setIsCardsBackgroundVisible(isVisible);
			formationWidget.applyCardBackgrounds();
		}
	}

	/**
	 * A null context is ignored; commit writes synchronously.
	 */
	public static void saveCardsPreferences(Context context, boolean isVisible, boolean isUserDefined) {
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(AccountUtil.getPreferencesName(context), 0).edit();
			editor.putBoolean("cards_visibility", isVisible);
			editor.putBoolean("is_user_defined_background", isUserDefined);

			editor.commit();
		}
	}

	public void setCanCardBackgroundBeChanged(boolean canCardBackgroundBeChanged) {
		this.canCardBackgroundBeChanged = canCardBackgroundBeChanged;
	}

	public void setFortificationFormation(boolean fortificationFormation) {
		this.fortificationFormation = fortificationFormation;
	}

	public boolean getIsFortificationFormation() {
		return fortificationFormation;
	}

	public LegionInfoListener getShowLegionInfoOnFort() {
		return legionInfoListener;
	}

	public void setShowLegionInfoOnFort(LegionInfoListener legionInfoListener) {
		this.legionInfoListener = legionInfoListener;
	}

	public int getFieldGarrisonCount() {
		return fieldGarrisonCount;
	}

	public void setFieldGarrisonCount(int fieldGarrisonCount) {
		this.fieldGarrisonCount = fieldGarrisonCount;
	}

	public int getSiegeGarrisonRank() {
		return siegeGarrisonRank;
	}

	public void setSiegeGarrisonRank(int siegeGarrisonRank) {
		this.siegeGarrisonRank = siegeGarrisonRank;
	}

	/**
	 * True stops fillWithMilitia from drawing anything.
	 */
	public void setShouldNotShowPeasants(boolean shouldShow) {
		this.shouldNotShowPeasants = shouldShow;
	}

	public boolean isCardsBackgroundVisible() {
		return cardsBackgroundVisible;
	}

	public void setIsCardsBackgroundVisible(boolean isCardsBackgroundVisible) {
		this.cardsBackgroundVisible = isCardsBackgroundVisible;
	}

	public interface FormationItemUpdateListener {
		/**
		 * Here i is the row and j the column of the slot at index.
		 */
		void onItemUpdate(View itemView, BattleUnit legion, int index, int i,
				int j);

		void onItemUpdateWithExtras(View itemView, BattleUnit legion, int index, int i,
									int j, BattleUnit enemyStats, TurnState turnState);
	}
	
	public interface FormationClickListener {
		/**
		 * selectionMethod takes the codes 1 to 5 produced by handleClick and handleTouch.
		 */
		void onFormationClick(View clickedView, BattleUnit legion, int listIndex,
				int selectionMethod);
	}

	/**
	 * Used only in fortification mode, for garrison-row units and after each list update.
	 */
	public interface LegionInfoListener {
		void showLegionInfo(BattleUnit legion);
		void onLegionsUpdated();
	}
}
