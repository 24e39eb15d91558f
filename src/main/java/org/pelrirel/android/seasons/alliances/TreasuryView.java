/*
 * Lets a member send village wood, stone, iron and gold to the alliance vault in carts, and lets a
 * leader or treasurer set tax rates capped at 50. Text watchers on the four amount inputs clamp
 * each typed value against village stock and remaining cart capacity. As the user types, they keep
 * the contribution counters, the free capacity and the carts label in step. A contribute click
 * reserves carts, sends a Contribution through the presenter and remembers it. The next
 * refreshContent reads the result from the model and either deducts the resources from the village
 * or returns the carts.
 */
package org.pelrirel.android.seasons.alliances;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controllers.BaseController;
import org.pelrirel.android.seasons.controllers.alliance.AlliancePresenter;
import org.pelrirel.android.seasons.view.TabView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;
import org.pelrirel.data.model.entity.AllianceData;
import org.pelrirel.data.model.entity.AllianceSummary;
import org.pelrirel.data.model.entity.AllianceTaxes;
import org.pelrirel.data.model.entity.AllianceVault;
import org.pelrirel.data.model.entity.Building2;
import org.pelrirel.data.model.entity.Contribution;
import org.pelrirel.data.model.entity.ContributionItem;

public class TreasuryView extends TabView<AllianceData, AlliancePresenter>{

    /**
     * The player's village stock; it caps each amount input and is reduced after a successful
     * contribution.
     */
    private Building2 vaultData;

    private AllianceVaultTable vaultTable;

    private EditText woodInput;
    private EditText stoneInput;
    private EditText ironInput;
    private EditText goldInput;

    private Button contributeButton;

    private TextView taxWoodText;
    private TextView taxStoneText;
    private TextView taxIronText;
    private TextView taxGoldText;

    /**
     * Set when a contribution is sent and cleared once its result is handled; while non-null, the
     * next result is treated as a contribution reply rather than a tax reply.
     */
    private Contribution pendingContribution;
    /**
     * Carts reserved for the pending contribution, added back to capacityPerCart if the server
     * reports failure.
     */
    private int pendingCarts;

    private TextView cartsValue;
    /**
     * Max availabile number of resources that can be contributed calculated with the max carts and the capacity per cart.
     */
    private int maxContribution;
    /**
     * The number of resources that can be contributed.
     */
    private int availableResources;
    /**
     * Amounts currently counted against capacity, kept by clampAmount; gold is held in gold units
     * and costs a tenth of that in capacity, rounded up.
     */
    private int woodContribution;
    private int stoneContribution;
    private int ironContribution;
    private int goldContribution;
    /**
     * The number of carts needed to contribute the resources.
     */
    private int cartsNeeded;
    /**
     * The number of carts that are still available.
     */
    private int capacityPerCart;

    @Override
    public BaseController getController() {
        return createController();
    }

    public AlliancePresenter createController() {
        return new AlliancePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alliance_stronghold_view;
    }

    @Override
    protected boolean isTabbed() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        initTabs(view);
        bindViews(view);
        setupTaxViews(view);

        vaultData = getVillage().getVillageStats();
        // Clears any earlier result so the first refresh does not report it again.
        model.setResult(null);

        // capacityPerCart holds the number of available carts; times cart capacity it gives the
        // total that can be sent, e.g. 3 carts of 100 give 300.
        capacityPerCart = model.getAvailableCarts();
        cartsNeeded = 0;
        maxContribution = capacityPerCart * model.getCartCapacity();
        availableResources = maxContribution;
        woodContribution = 0;
        stoneContribution = 0;
        ironContribution = 0;
        goldContribution = 0;
        // With every contribution at zero the label reads 0 out of the available carts, e.g. 0/3.
        updateCartCount();
    }

    @Override
    protected void refreshContent() {
        // Handles any server result first, then redraws the alliance vault amounts from the model.
        handleServerResult();
        updateVaultTable();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.alliance_treasury);
    }

    /**
     * Bind the different views to variables.
     * @param rootView the parent view
     */
    private void bindViews(View rootView) {
        vaultTable = (AllianceVaultTable) rootView.findViewById(R.id.alliance_vault_table);

        TextView title = (TextView) rootView.findViewById(R.id.alliance_donate_resources_title);
        title.setTypeface(ImperiaSeasonsApp.getTypeface(l()));

        woodInput = (EditText) rootView.findViewById(R.id.alliance_vault_wood_input);
        addContributionWatcher(woodInput);
        stoneInput = (EditText) rootView.findViewById(R.id.alliance_vault_stone_input);
        addContributionWatcher(stoneInput);
        ironInput = (EditText) rootView.findViewById(R.id.alliance_vault_iron_input);
        addContributionWatcher(ironInput);
        goldInput = (EditText) rootView.findViewById(R.id.alliance_vault_gold_input);
        addContributionWatcher(goldInput);

        contributeButton = (Button) rootView.findViewById(R.id.alliance_vault_contribute_button);
        // The fragment handles clicks itself; onClick tells the contribute and tax buttons apart
        // by id.
        contributeButton.setOnClickListener(this);

        cartsValue = (TextView) rootView.findViewById(R.id.carts_value);
    }

    /**
     * Add a watcher to the resource input text fields.
     * @param input the text field
     */
    private void addContributionWatcher(final EditText input) {
        // Each watcher passes its own field to clampAmount, which also updates the running totals.
        input.addTextChangedListener(new AmountWatcher(input) {
            @Override
            protected int clampValue(int value) {
                return clampAmount(value, input);
            }
        });
    }

    /**
     * Clamps first to village stock, then to the capacity left once this field's previous amount
     * is given back. Example: 300 capacity, wood at 100, 200 free and 1000 wood in stock. Typing
     * 250 gives newAvailable 300, so 250 is kept, free capacity becomes 50 and 3 carts of 100 are
     * needed.
     */
    private int clampAmount(int value, EditText input) {
        int clamped = Math.min(value, getMaxFor(input));
        int newAvailable = availableResources;

        // Views compare by identity here, so only the block for this input runs.
        if(input.equals(woodInput)) {
            newAvailable += woodContribution;
            if(clamped > newAvailable)
                clamped = newAvailable;
            woodContribution = clamped;
        }
        if(input.equals(stoneInput)) {
            newAvailable += stoneContribution;
            if(clamped > newAvailable)
                clamped = newAvailable;
            stoneContribution = clamped;
        }
        if(input.equals(ironInput)) {
            newAvailable += ironContribution;
            if(clamped > newAvailable)
                clamped = newAvailable;
            ironContribution = clamped;
        }
        if(input.equals(goldInput)) {
            // Free capacity is converted to gold at ten gold per unit, then this field's own gold
            // is added back.
            newAvailable *= 10;
            newAvailable += goldContribution;
            // Gold from 1 to 9 already takes a whole unit after rounding up, so the limit becomes
            // 10 to let that unit be filled; e.g. 0 free and 5 gold gives 10.
            if(newAvailable < 10 && newAvailable != 0)
                newAvailable = 10;
            if(clamped > newAvailable)
                clamped = newAvailable;
            goldContribution = clamped;
        }

        // Totals are recomputed on every edit, so the carts label follows the inputs.
        recomputeAvailable();
        updateCartCount();

        return clamped;
    }

    /**
     * Populate the tax views with data.
     * @param rootView the parent view
     */
    private void setupTaxViews(View rootView) {
        ViewGroup taxLayout = (ViewGroup) rootView.findViewById(R.id.alliance_tax_layout);
        TextView title = (TextView) taxLayout.findViewById(R.id.alliance_tax_title);
        title.setTypeface(ImperiaSeasonsApp.getTypeface(l()));

        int woodTax=0, stoneTax=0, ironTax=0, goldTax=0;
        // Missing taxes leave every rate at 0.
        AllianceTaxes taxes = model.getAllianceInfo().getTaxes();
        if(taxes != null) {
            woodTax = taxes.getWoodTax();
            stoneTax = taxes.getStoneTax();
            ironTax = taxes.getIronTax();
            goldTax = taxes.getGoldTax();
        }
        // Leaders and treasurers get editable fields filled with the current rates and a visible
        // set button; everyone else sees read-only percentages such as 15%.
        if(AllianceMemberUtil.isLeader(model) || AllianceMemberUtil.isTreasurer(model)) {
            Button button = (Button) taxLayout.findViewById(R.id.alliance_set_tax_button);
            button.setOnClickListener(this);
            button.setVisibility(View.VISIBLE);

            EditText input = (EditText) taxLayout.findViewById(R.id.alliance_tax_wood_input);
            input.setText(String.valueOf(woodTax));
            input.setVisibility(View.VISIBLE);
            addTaxWatcher(input);
            // The tax fields are typed as TextView so they can hold either these inputs or the
            // read-only labels.
            taxWoodText = input;

            input = (EditText) taxLayout.findViewById(R.id.alliance_tax_stone_input);
            input.setText(String.valueOf(stoneTax));
            input.setVisibility(View.VISIBLE);
            addTaxWatcher(input);
            taxStoneText = input;

            input = (EditText) taxLayout.findViewById(R.id.alliance_tax_iron_input);
            input.setText(String.valueOf(ironTax));
            input.setVisibility(View.VISIBLE);
            addTaxWatcher(input);
            taxIronText = input;

            input = (EditText) taxLayout.findViewById(R.id.alliance_tax_gold_input);
            input.setText(String.valueOf(goldTax));
            input.setVisibility(View.VISIBLE);
            addTaxWatcher(input);
            taxGoldText = input;
        }
        else {
            taxWoodText = (TextView) taxLayout.findViewById(R.id.alliance_tax_wood_text);
            taxWoodText.setText(String.format("%d%%", woodTax));

            taxStoneText = (TextView) taxLayout.findViewById(R.id.alliance_tax_stone_text);
            taxStoneText.setText(String.format("%d%%", stoneTax));

            taxIronText = (TextView) taxLayout.findViewById(R.id.alliance_tax_iron_text);
            taxIronText.setText(String.format("%d%%", ironTax));

            taxGoldText = (TextView) taxLayout.findViewById(R.id.alliance_tax_gold_text);
            taxGoldText.setText(String.format("%d%%", goldTax));
        }

    }

    /**
     * Add a watcher to the tax text fields.
     * @param input the text field
     */
    private void addTaxWatcher(EditText input) {
        input.addTextChangedListener(new AmountWatcher(input) {
            @Override
            protected int clampValue(int value) {
                return clampTax(value);
            }

            private int clampTax(int value) {
                // Rates above 50 become 50; lower values pass unchanged.
                return value > 50 ? 50 : value;
            }
        });

    }

    /**
     * Update the carts needed field with the actual values.
     */
    private void updateCartCount() {
        // Carts needed are the used capacity divided by cart capacity, rounded up: 300 total with
        // 50 free and 100 per cart gives ceil(250/100) = 3.
        cartsNeeded = (int) Math.ceil((double) (maxContribution - availableResources) / model.getCartCapacity());
        // Shown as needed/available, e.g. 3/3.
        cartsValue.setText(cartsNeeded+"/"+capacityPerCart);
    }

    private void recomputeAvailable() {
        // Gold costs a tenth of its amount rounded up, so 15 gold uses 2 units; the result is
        // floored at 0.
        availableResources =
                maxContribution
                        - woodContribution
                        - stoneContribution
                        - ironContribution
                        - (int)Math.ceil((double)goldContribution/10);
        if (availableResources < 0)
            availableResources = 0;
    }

    /**
     * Get the max quantity for the resource field.
     * @param input the resource field for which to get the quantity
     * @return the max resource value
     */
    private int getMaxFor(EditText input) {
        int value = 0;
        // Matched by identity; a view that is none of the four inputs gets a limit of 0.
        if (input.equals(woodInput))
            value = vaultData.getWood();
        else if (input.equals(stoneInput))
            value = vaultData.getStone();
        else if (input.equals(ironInput))
            value = vaultData.getIron();
        else if (input.equals(goldInput))
            value = vaultData.getGold();
        return value;
    }

    private void handleServerResult() {
        AllianceSummary summary = model.getResult();

        // Null means no result has arrived since the last one was handled.
        if(summary != null) {
            if(pendingContribution != null) {
                // Status 0 counts as success.
                if(summary.getStatus() == 0) {
                    applyContribution();
                    showMessage(getString(R.string.alliance_contribution_success));
                }
                else {
                    // On failure the carts reserved in onClick are returned and the capacity
                    // totals are rebuilt from them.
                    capacityPerCart += pendingCarts;
                    maxContribution = capacityPerCart * model.getCartCapacity();
                    recomputeAvailable();
                    updateCartCount();
                    showMessage(summary.getMessage());
                }
                pendingContribution = null;
            }
            else {
                if(summary.getStatus() == 0)
                    showMessage(getString(R.string.alliance_tax_set));
                else
                    showMessage(summary.getMessage());
            }

            // Clearing the result stops the next refresh from handling it again.
            model.setResult(null);
        }
    }

    /**
     * Remove the contributed resources from the village, once the contribution was successfully received.
     */
    private void applyContribution() {
        // Without a village nothing is deducted, though the caller still clears
        // pendingContribution.
        SeasonVillage village = getVillage();
        if(village != null) {
            int resource;
            for (ContributionItem item : pendingContribution.getItems()) {
                // Codes match the item builders below: 3 gold, 4 wood, 5 stone, 6 iron; other
                // codes are skipped.
                switch (item.getResourceType()) {
                    case 3:
                        resource = vaultData.getGold() - item.getAmount();
                        vaultData.setGold(resource);
                        break;
                    case 4:
                        resource = vaultData.getWood() - item.getAmount();
                        vaultData.setWood(resource);
                        break;
                    case 5:
                        resource = vaultData.getStone() - item.getAmount();
                        vaultData.setStone(resource);
                        break;
                    case 6:
                        resource = vaultData.getIron() - item.getAmount();
                        vaultData.setIron(resource);
                        break;
                }
            }
            // The reduced stock is written back to the village, and vaultData keeps the reduced
            // amounts as the later input limits.
            village.setVillageStats(vaultData);
        }
    }

    private void updateVaultTable() {
        // Shows the alliance vault held in the model, not the village stock in vaultData.
        AllianceVault vault = model.getAllianceInfo().getVault();
        int wood = vault.getWood();
        vaultTable.setWood(wood);
        int stone = vault.getStone();
        vaultTable.setStone(stone);
        int iron = vault.getIron();
        vaultTable.setIron(iron);
        int gold = vault.getGold();
        vaultTable.setGold(gold);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.alliance_vault_contribute_button:
                // Carts are taken off before sending; handleServerResult returns them if the
                // server reports failure.
                capacityPerCart -= cartsNeeded;
                maxContribution = capacityPerCart * model.getCartCapacity();
                submitContribution(cartsNeeded);
                break;
            case R.id.alliance_set_tax_button:
                submitTax();
                break;
        }
    }

    /**
     * Collect the input form data to set the tax for the alliance.
     */
    private void submitTax() {
        // Reached only through the set button, which is wired only for leaders and treasurers.
        // These fields are therefore the editable inputs, whose watchers rewrite empty or
        // unparseable text as a number.
        int woodTax = Integer.parseInt(taxWoodText.getText().toString());
        int stoneTax = Integer.parseInt(taxStoneText.getText().toString());
        int ironTax = Integer.parseInt(taxIronText.getText().toString());
        int goldTax = Integer.parseInt(taxGoldText.getText().toString());

        presenter.setTaxes(woodTax, stoneTax, ironTax, goldTax, model);

        loadTab(tabIndex);
    }

    /**
     * Collect the input form data to contribute resources to the vault.
     */
    private void submitContribution(int carriages) {
        Contribution contribution = buildContribution();
        // Amounts are captured before clearInputs runs. Clearing sets each field to 0 through its
        // watcher, which also zeroes the running totals against the reduced capacity.
        if(isContributionValid(contribution)) {
            clearInputs();
            pendingContribution = contribution;
            pendingCarts = carriages;
            // The carts sent are the cartsNeeded computed from the inputs at click time.
            contribution.setCarts(carriages);
            presenter.contribute(contribution, model);
        }
        else {
            showInvalidInputMessage();
        }
    }

    /**
     * Valid only when no amount is negative and at least one is positive; all zeros is invalid.
     */
    private boolean isContributionValid(Contribution contribution) {
        boolean zeroAmount = true;

        for(ContributionItem item : contribution.getItems()) {
            int amount = item.getAmount();
            if(amount < 0)
                return false;
            else if(amount > 0)
                zeroAmount = false;
        }

        return !zeroAmount;
    }

    private Contribution buildContribution() {
        Contribution contribution = new Contribution();
        List<ContributionItem> items = new ArrayList<ContributionItem>();
        items.add(buildWoodItem());
        items.add(buildStoneItem());
        items.add(buildIronItem());
        items.add(buildGoldItem());
        contribution.setItems(items);
        return contribution;
    }

    private ContributionItem buildWoodItem() {
        return createItem(4, parseAmount(woodInput));
    }

    private ContributionItem buildStoneItem() {
        return createItem(5, parseAmount(stoneInput));
    }

    private ContributionItem buildIronItem() {
        return createItem(6, parseAmount(ironInput));
    }

    private ContributionItem buildGoldItem() {
        return createItem(3, parseAmount(goldInput));
    }

    private ContributionItem createItem(int code, int amount) {
        ContributionItem item = new ContributionItem();
        item.setResourceType(code);
        item.setAmount(amount);
        return item;
    }

    private int parseAmount(EditText input) {
        String text = input.getText().toString();
        // Empty text counts as 0; any other text goes to Integer.parseInt.
        return !text.equals("") ? Integer.parseInt(text) : 0;
    }

    /**
     * Clears the resource input text fields.
     */
    private void clearInputs() {
        woodInput.setText("");
        stoneInput.setText("");
        ironInput.setText("");
        goldInput.setText("");
    }

    @Override
    public boolean isRetainable() {
        return true;
    }

    @Override
    public void onHide() {
        super.onHide();
        loadTab(defaultTab);
    }

    /**
     * Shared by amount and tax fields: after each edit it normalises the text and asks the
     * subclass for a clamped value, rewriting the field only when needed.
     */
    abstract class AmountWatcher implements TextWatcher {
        protected abstract int clampValue(int value);

        private EditText input;

        public AmountWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int value;
            // Empty text becomes 0. Since setText runs this watcher again, that 0 then passes
            // through clampValue.
            if (str.length() > 0) {
                try {
                    value = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    // Text that does not parse, such as a number beyond int range, is treated as
                    // the largest int so that clamping brings it down to the limit.
                    value = Integer.MAX_VALUE;
                }
                // A leading zero such as 05 is rewritten as 5 without clamping; the rewrite
                // re-enters this method, where the plain text is clamped.
                if (str.length() >= 2 && str.startsWith("0"))
                    applyText(value, input);
                else {
                    int clamped = clampValue(value);
                    // The field is rewritten only when clamping changed the value, so the re-entry
                    // from setText settles instead of looping.
                    if (clamped != value)
                        applyText(clamped, input);
                }
            } else
                applyText(0, input);
        }

        private void applyText(int value, EditText input) {
            String str = String.valueOf(value);
            input.setText(str);
            // Keeps the cursor at the end after the text is replaced.
            input.setSelection(str.length());
        }
    }

}
