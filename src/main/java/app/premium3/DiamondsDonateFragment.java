/*
 * Screen for donating some of the user's available diamonds to a national team. initViews binds
 * the text views, picker and slider, and updateContent then fills them from the model: the info
 * text, the team names in the picker, and a slider capped at the available diamonds. initFooter
 * adds a donate button. On click, the button reads the picker index and slider value, maps the
 * index to a team id through the array that updateContent stored, and starts an async donation
 * request whose callback gets the controller's listener.
 */
package app.premium3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import diamonds2.DiamondsDonateCallback;
import diamonds2.DiamondsDonateTask;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.diamonds.donate.DiamondsDonationAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class DiamondsDonateFragment extends AbstractView<DiamondsDonateEntity, DiamondsDonateTask> implements
		View.OnClickListener {

	public TextView firstPart;
	public TextView secondPart;
	public PickerView numberPicker;
	public CustomSlider slider;
	public TextView diamondsCount;
	/**
	 * Set by updateContent. onClick indexes it by picker position, so its order must match the
	 * names passed to the picker.
	 */
	public DiamondsDonateEntity.NationalTeamsItem[] nationalTeams;
	public IOButton donateButton;
	
	@Override
	public final String getTitleText() {
		return getLabel(R.string.premium_diamonds_donate_title);
	}
	
	@Override
	public final void initFooter(LayoutInflater inflater, ViewGroup rootView) {
		super.initFooter(inflater, rootView);
		
		FragmentActivity activity = getActivity();
		donateButton = new IOButton(activity);
		// fixed id, checked in onClick
		donateButton.setId(17);
		donateButton.setText(getLabel(R.string.premium_diamonds_donate_button));
		donateButton.setOnClickListener(this);
		// TwoColumnsLayout takes a list of buttons, so the single donate button is wrapped in a
		// one-item list.
		List<IOButton> views = new ArrayList<IOButton>(1);
		views.add(donateButton);
		TwoColumnsLayout layout = new TwoColumnsLayout(activity, null);
		layout.setViews(views);
		baseViewFooter.addView(layout);
		baseViewFooter.setVisibility(View.VISIBLE);
		super.initFooter(inflater, rootView);
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_premium_diamonds_donate;
	}
	
	@Override
	public final boolean handlesBack() {
		return false;
	}
	
	@Override
	public final void initViews(View view) {
		firstPart = (TextView)view.findViewById(R.id.first_part_txt);
		secondPart = (TextView)view.findViewById(R.id.second_part_txt);
		String secondPartText = getLabel(R.string.premium_diamonds_donate_info_second_part);
		secondPart.setText(secondPartText);
		TextView numberPickerLabel = ((TextView)view.findViewById(R.id.number_picker_label));
		numberPickerLabel.setText(getLabel(R.string.premium_diamonds_donate_national_team_lbl));
		numberPicker = (PickerView)view.findViewById(R.id.number_picker);
		// The same local is reused to set the slider's label text.
		numberPickerLabel = ((TextView)view.findViewById(R.id.slider_label));
		numberPickerLabel.setText(getLabel(R.string.premium_diamonds_donate_diamonds_to_donate_lbl));
		slider = ((CustomSlider)view.findViewById(R.id.slider));
		// Looked up inside the slider view rather than the root view.
		diamondsCount = (TextView)slider.findViewById(R.id.diamonds_count);
	}
	
	@Override
	public final void onClick(View v) {
		playSoundFx();
		switch (v.getId()) {
		case 17:
            // Works only after updateContent has filled nationalTeams; picker index 2 picks
            // nationalTeams[2] and sends its id.
            int selectedNt = numberPicker.getSelectedValueIndex();
			int nationId = nationalTeams[selectedNt].getId();
			int diamondsToDonate = slider.getValue();
			// A new service is created on each click, and its callback reports back through the
			// controller's listener.
			DiamondsDonationAsyncService _service = AsyncServiceFactory.createAsyncService(DiamondsDonationAsyncService.class, new DiamondsDonateCallback(controller.listener));
			_service.donate(nationId, diamondsToDonate);
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void updateContent() {
		int diamonds = model.getAvailableDiamonds();
		// Formatted with digit grouping, so 12500 shows with a thousands separator.
		String diamondsStr = NumberUtils.groupingFormat.format(Integer.valueOf(diamonds));
		String firstPartText = LocaleManager.format(getLabel(R.string.premium_diamonds_donate_info_first_part), diamondsStr);
		firstPart.setText(firstPartText);
		nationalTeams = model.getNationalTeams();
		String[] npItems = new String[nationalTeams.length];
        for (int i = 0; i < nationalTeams.length; i++) {
            npItems[i] = nationalTeams[i].getName();
        }
        numberPicker.setItems(npItems);
        
        // The slider allows 0 up to every available diamond. Each update resets it to 0, and the
        // label shows the maximum, not the current value.
        int maxValue = model.getAvailableDiamonds();
        slider.setMaxValue(maxValue);
        slider.setValue(0);
        String diamondsStr2 = NumberUtils.groupingFormat.format(Integer.valueOf(maxValue));
        diamondsCount.setText(diamondsStr2);
	}
}
