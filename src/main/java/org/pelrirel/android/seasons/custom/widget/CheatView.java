/*
 * A debug screen that sets game values on the current account, switches the server mode, resets
 * the account or loads another player's account, each through a LeaderboardPresenter. setupButtons
 * maps each cheat type number to a button id and makes this view the click listener.
 * getValueFieldId maps the same number to the matching input field, so the two switches must stay
 * in step. onClick passes the click to handleCheatClick, which reads the field and sends the value
 * using the cheat type as its code, then refreshes the view. handleArguments acts on "reset" or
 * "accountKey" entries in the arguments bundle.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.SplashActivity;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.controller.LeaderboardPresenter;
import org.pelrirel.android.seasons.tutorial.TutorialManager;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class CheatView extends BaseView implements AdapterView.OnItemSelectedListener {

    private View rootView;
    private Button turnButton;
    private Button beerButton;
    private Button diamondsButton;
    private Button goldButton;
    private Button woodButton;
    private Button stoneButton;
    private Button ironButton;
    private Button vegetablesButton;
    private Button grainsButton;
    private Button fruitButton;
    private Button happinessButton;
    private Button monthButton;
    private Button populationButton;
    private Button changeServerButton;
    private Button resetButton;
    private Button hackAccountButtonAlt;
    private Button hackAccountButton;
    private Spinner serversSpinner;
    /**
     * Starts as "Dev", the first spinner entry. It is replaced by the label of each row the user
     * selects.
     */
    private String selectedServer = "Dev";
    /**
     * Set to true at the start of setupButtons, before any button's enabled state is set from it.
     */
    private boolean cheatsEnabled;

    @Override
    public BasePresenter createPresenter() {
        // handleCheatClick casts presenter to LeaderboardPresenter, so this must keep returning
        // that type.
        return createCheatPresenter();
    }

    public LeaderboardPresenter createCheatPresenter() {
        return new LeaderboardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cheat;
    }

    @Override
    protected void setupContent() {
        super.setupContent();
        // Refreshes using the content view that setupButtons stored.
        refreshView(rootView);
    }

    @Override
    protected void setupButtons(View contentView) {
        cheatsEnabled = true;
        setupCheatButton(contentView, turnButton, 0);
        setupCheatButton(contentView, beerButton, 1);
        setupCheatButton(contentView, diamondsButton, 2);
        setupCheatButton(contentView, goldButton, 3);
        setupCheatButton(contentView, woodButton, 4);
        setupCheatButton(contentView, stoneButton, 5);
        setupCheatButton(contentView, ironButton, 6);
        setupCheatButton(contentView, vegetablesButton, 7);
        setupCheatButton(contentView, grainsButton, 8);
        setupCheatButton(contentView, fruitButton, 9);
        setupCheatButton(contentView, happinessButton, 10);
        setupCheatButton(contentView, monthButton, 11);
        setupCheatButton(contentView, populationButton, 12);
        setupCheatButton(contentView, changeServerButton, 13);
        // Both account buttons use type 14 and so resolve to the same id.
        setupCheatButton(contentView, hackAccountButton, 14);
        setupCheatButton(contentView, hackAccountButtonAlt, 14);
        // The reset button has no cheat type, so it is looked up directly. Its click reaches the
        // reset_btn case in handleCheatClick.
        resetButton = (Button) contentView.findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(this);
        setupServerSpinner(contentView);
        // readText finds the value fields under this stored view, so clicks depend on this
        // assignment.
        this.rootView = contentView;
        registerView(this.rootView);
    }

    private void setupServerSpinner(View contentView) {
        serversSpinner = (Spinner) contentView.findViewById(R.id.servers_list);
        // getServerIndex matches on these labels, not on their positions in the list.
        String[] servers = new String[]{
                "Dev",
                "Local",
        };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_item, servers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serversSpinner.setAdapter(adapter);
        serversSpinner.setOnItemSelectedListener(this);
    }

    @SuppressWarnings("unused")
    private void setupCheatButton(View contentView, Button button, int cheatType) {
        // The id comes from the cheat type, and the button found there gets this view as its click
        // listener.
        int id = getCheatButtonId(cheatType);
        button = (Button) contentView.findViewById(id);
        button.setOnClickListener(this);
        // The diamonds button keeps the enabled state from its layout. Every other cheat button
        // follows cheatsEnabled.
        if (id != R.id.set_diamonds_cheat) {
            button.setEnabled(cheatsEnabled);
        }
    }

    /**
     * Types 0 to 14 map to button ids, and any other number gives -1.
     */
    private int getCheatButtonId(int cheatType) {
        int id;
        switch (cheatType) {
            case 0:
                id = R.id.set_turn_cheat;
                break;
            case 1:
                id = R.id.set_beer_cheat;
                break;
            case 2:
                id = R.id.set_diamonds_cheat;
                break;
            case 3:
                id = R.id.set_gold_cheat;
                break;
            case 4:
                id = R.id.set_wood_cheat;
                break;
            case 5:
                id = R.id.set_stone_cheat;
                break;
            case 6:
                id = R.id.set_iron_cheat;
                break;
            case 7:
                id = R.id.set_vegetables_cheat;
                break;
            case 8:
                id = R.id.set_grains_cheat;
                break;
            case 9:
                id = R.id.set_fruit_cheat;
                break;
            case 10:
                id = R.id.set_happiness_cheat;
                break;
            case 11:
                id = R.id.set_month_cheat;
                break;
            case 12:
                id = R.id.set_population_cheat;
                break;
            case 13:
                id = R.id.change_server_cheat;
                break;
            case 14:
                id = R.id.hack_account_cheat;
                break;
            default:
                id = -1;
                break;
        }

        return id;
    }

    /**
     * Both keys are checked independently, so a bundle with both restarts the app and also handles
     * the account key. A present but null key shows "Invalid user" instead of reloading.
     */
    @Override
    protected void handleArguments() {
        Bundle arguments = getArgumentsBundle();
        if (arguments.containsKey("reset")) {
            restartApp();
        }
        if (arguments.containsKey("accountKey")) {
            String accountKey = arguments.getString("accountKey");
            if (accountKey != null) {
                SessionUtils.setAccountKey(accountKey);
                reloadView();
            } else {
                Toast.makeText(getHostActivity(), "Invalid user", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected String getTitle() {
        return getStringResource(R.string.cheat);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the cheat is applied.
        super.onClick(v);
        try {
            handleCheatClick(v);
            // The view is also refreshed when handleCheatClick throws IOException.
            refreshView(rootView);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getHostActivity(), "Request failed", Toast.LENGTH_SHORT).show();
            refreshView(rootView);
        } catch (NumberFormatException e) {
            Toast.makeText(getHostActivity(), "Invalid value", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCheatClick(View v) throws IOException {
        // The session key is read once per click and sent with every value cheat.
        String key = SessionUtils.getAccountKey();
        Integer value;
        switch (v.getId()) {
            case R.id.reset_btn:
                ((LeaderboardPresenter) presenter).resetAccount();
                break;
            case R.id.set_turn_cheat:
                // Each value case reads the field for its cheat type and sends that same number as
                // the cheat code: for example, gold is 3 in both.
                value = readIntValue(0);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 0, value);
                break;
            case R.id.set_beer_cheat:
                value = readIntValue(1);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 1, value);
                break;
            case R.id.set_diamonds_cheat:
                value = readIntValue(2);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 2, value);
                break;
            case R.id.set_gold_cheat:
                value = readIntValue(3);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 3, value);
                break;
            case R.id.set_wood_cheat:
                value = readIntValue(4);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 4, value);
                break;
            case R.id.set_stone_cheat:
                value = readIntValue(5);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 5, value);
                break;
            case R.id.set_iron_cheat:
                value = readIntValue(6);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 6, value);
                break;
            case R.id.set_vegetables_cheat:
                value = readIntValue(7);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 7, value);
                break;
            case R.id.set_grains_cheat:
                value = readIntValue(8);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 8, value);
                break;
            case R.id.set_fruit_cheat:
                value = readIntValue(9);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 9, value);
                break;
            case R.id.set_happiness_cheat:
                value = readIntValue(10);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 10, value);
                break;
            case R.id.set_month_cheat:
                value = readIntValue(11);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 11, value);
                break;
            case R.id.set_population_cheat:
                value = readIntValue(12);
                ((LeaderboardPresenter) presenter).setCheatValue(key, 12, value);
                break;
            case R.id.change_server_cheat:
                // "Local" becomes mode 0, and "Dev" or any other label becomes mode 1. The app is
                // then restarted.
                int mode = getServerIndex(selectedServer);
                ImperiaSeasonsApp.setMode(mode);
                restartApp();
                break;
            case R.id.hack_account_cheat:
                // The field text is passed as it stands, even when empty, together with the
                // arguments bundle.
                String playerName = readText(14);
                ((LeaderboardPresenter) presenter).loadAccount(playerName, getArgumentsBundle());
                break;
            default:
                break;
        }
    }

    /**
     * Resets the tutorial state, finishes the host activity and starts SplashActivity. NO_HISTORY
     * keeps the splash out of the back stack once the user leaves it.
     */
    private void restartApp() {
        TutorialManager.reset();
        Intent i = new Intent(getHostActivity(), SplashActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        getHostActivity().finish();
        startActivityIntent(i);
    }

    private int getServerIndex(String server) {
        // The default of 1 covers "Dev" and any label not listed.
        int index = 1;
        switch (server) {
            case "Local":
                index = 0;
                break;
        }
        return index;
    }

    /**
     * Uses the same type numbers as getCheatButtonId. Type 13 has a button but no field, so it
     * falls to -1.
     */
    private int getValueFieldId(int cheatType) {
        int id;
        switch (cheatType) {
            case 0:
                id = R.id.cheat_turns_value;
                break;
            case 1:
                id = R.id.cheat_beer_value;
                break;
            case 2:
                id = R.id.cheat_diamonds_value;
                break;
            case 3:
                id = R.id.cheat_gold_value;
                break;
            case 4:
                id = R.id.cheat_wood_value;
                break;
            case 5:
                id = R.id.cheat_stone_value;
                break;
            case 6:
                id = R.id.cheat_iron_value;
                break;
            case 7:
                id = R.id.cheat_vegetables_value;
                break;
            case 8:
                id = R.id.cheat_grains_value;
                break;
            case 9:
                id = R.id.cheat_fruit_value;
                break;
            case 10:
                id = R.id.cheat_happiness_value;
                break;
            case 11:
                id = R.id.cheat_month_value;
                break;
            case 12:
                id = R.id.cheat_population_value;
                break;
            case 14:
                id = R.id.hack_account_value;
                break;
            default:
                id = -1;
                break;
        }

        return id;
    }

    private Integer readIntValue(int cheatType) {
        String value = readText(cheatType);

        // An empty field counts as 0. Non-numeric text throws NumberFormatException, which onClick
        // catches.
        return value.equals("") ? Integer.valueOf("0") : Integer.valueOf(value);
    }

    private String readText(int cheatType) {
        int id = getValueFieldId(cheatType);
        // Looks the field up under rootView, which setupButtons sets.
        EditText valueField = (EditText) rootView.findViewById(id);

        return valueField.getText().toString();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Takes the shown label of the chosen row. The cast relies on the stock spinner row being
        // a TextView.
        selectedServer = ((TextView) view).getText().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
