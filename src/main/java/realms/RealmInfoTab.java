/*
 * Tab host for the current realm: a header with the realm name, era end, a live countdown and a
 * rules button, above three tabs for features, end of era and the realm list. updateContent fills
 * the header from the CalendarEntity model and, for realms that are not endless, starts a
 * one-second CountDownTimer that rewrites the remaining time and reloads when it runs out. The
 * timer is cancelled before each replacement and in onDestroyView, so only one runs at a time and
 * none outlives the views. The header is inflated in initHeader and attached in initViews, so
 * those two must run in that order.
 */
package realms;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.util.NumberUtils;

import androidx.browser.browseractions.ThreeStringConcat;

public class RealmInfoTab extends TabHostFragment {
    public View headerView;

    public TextView realmNameText;
    public TextView eraEndsText;
    public TextView timeLeftText;
    public TextView willEndAtText;
    public ImageButton infoButton;
    public CountDownTimer countDownTimer;

    @Override public String getTitleText() {
        return getString(R.string.realm_info_title);
    }

    @Override
    public void onResult(Serializable resultModel, int result) {
        // A null result is replaced by the current model, so the superclass is never handed null.
        super.onResult(resultModel == null ? model : resultModel, result);
    }

    @Override
    public void initHeader(LayoutInflater inflater, ViewGroup container) {
        super.initHeader(inflater, container);

        // Inflated without a parent, so it is not attached yet; initViews adds it to tabBarHeader.
        headerView = inflater.inflate(R.layout.realm_info_header, null);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Index 0 places the header above anything the superclass already put in tabBarHeader.
        tabBarHeader.addView(headerView, 0);

        realmNameText = (TextView) headerView.findViewById(R.id.realm_name);
        eraEndsText = (TextView) headerView.findViewById(R.id.era_ends);
        timeLeftText = (TextView) headerView.findViewById(R.id.time_left);
        willEndAtText = (TextView) headerView.findViewById(R.id.will_end_at);
        infoButton = (ImageButton) headerView.findViewById(R.id.info_btn);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NOTICE, getString(R.string.rules),
                        getString(R.string.calendar_info), null).show(getDialogFragmentManager(), "info");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops ticks and the finishing reload from touching views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroyView();
    }

    @Override
    public void updateContent() {
        super.updateContent();
        if (model != null) {
            CalendarEntity entity = (CalendarEntity) model;
            realmNameText.setText(entity.getName());
            // Each update builds a new timer, so the old one is cancelled first; otherwise two
            // timers would both write timeLeftText and each would reload when it ends.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            if (entity.isEndless()) {
                eraEndsText.setVisibility(View.GONE);
                willEndAtText.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
                timeLeftText.setVisibility(View.GONE);
                // Child 1 is the EndOfEraTab button, because createTabAdapter adds tabs in the
                // order features, end of era, realms.
                tabBar.getChildAt(1).setVisibility(View.GONE);
            } else {
                // Every view hidden in the endless branch is made visible again, so switching from
                // an endless realm to one that is not restores the header.
                timeLeftText.setVisibility(View.VISIBLE);
                infoButton.setVisibility(View.VISIBLE);
                tabBar.getChildAt(1).setVisibility(View.VISIBLE);
                String eraEnds = getString(R.string.era_ends, entity.getEraNum());
                eraEndsText.setVisibility(View.VISIBLE);
                eraEndsText.setText(eraEnds);
                String willEndAt =
                        ThreeStringConcat.concat(getString(R.string.era_ends_on), ":\n", entity.getEndDate());
                willEndAtText.setVisibility(View.VISIBLE);
                willEndAtText.setText(willEndAt);

                // Remaining time is in seconds: 90 gives a 90,000 ms timer that ticks about once
                // per second and calls onFinish when it reaches zero.
                countDownTimer =
                        new CountDownTimer(entity.getRemainingTime() * 1000L, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division drops the leftover milliseconds, so 89,400 ms
                                // is shown as 89 seconds.
                                long timeLeft = millisUntilFinished / 1000;

                                String format = NumberUtils.formatDurationLocalized(timeLeft, getActivity());
                                timeLeftText.setText(format);
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends the screen reloads instead of leaving
                                // the last value shown.
                                reload();
                            }
                        };
                countDownTimer.start();
            }
        }
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // The list order sets each tab's index in tabBar, which updateContent relies on when it
        // hides child 1.
        List<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        tabs.add(new FeaturesTab());
        tabs.add(new EndOfEraTab());
        tabs.add(new RealmsTab());

        return new TabAdapter(tabs) {
            @Override
            public View createTabView(final TabContent<? extends Serializable, ? extends Controller> tab) {
                // A tab of any other type gets a button whose title stays null.
                String title = null;
                if (tab instanceof FeaturesTab) {
                    title = getString(R.string.realm_info_tab_features);
                } else if (tab instanceof EndOfEraTab) {
                    title = getString(R.string.realm_info_tab_end_of_era);
                } else if (tab instanceof RealmsTab) {
                    title = getString(R.string.realm_info_tab_realms);
                }
                return createTabButton(title);
            }
        };
    }
}
