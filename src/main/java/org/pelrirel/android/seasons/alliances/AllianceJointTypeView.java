/*
 * Lets the user step an alliance join setting through AlliancePosition values with left and right
 * buttons, and shows the current value's text. Every constructor inflates the layout and routes
 * both button clicks back to this view. While the view is enabled, a click replaces the value with
 * the previous or next one and refreshes the label. setJointType sets the value from outside, and
 * getJointTypeId reads back its id.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public class AllianceJointTypeView extends RelativeLayout implements View.OnClickListener {
	private AlliancePosition jointType;
	private TextView typeText;

	public AllianceJointTypeView(Context context) {
		super(context);
		initView();
	}

	public AllianceJointTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AllianceJointTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.alliance_join_type, this);
		((Button) findViewById(R.id.left)).setOnClickListener(this);
		((Button) findViewById(R.id.right)).setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.type);
		// The value starts as OPEN, but the label is written only on the first click or the first
		// setJointType call.
		jointType = AlliancePosition.OPEN;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		((Button) findViewById(R.id.left)).setOnClickListener(this);
		((Button) findViewById(R.id.right)).setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// A disabled view drops clicks entirely, so both the value and the label stay unchanged.
		if (isEnabled()) {
			switch (v.getId()) {
			case R.id.left:
				jointType = AlliancePosition.previous(jointType);
				break;
			case R.id.right:
				jointType = AlliancePosition.next(jointType);
				break;
			default:
				break;
			}
			updateText();
		}
	}

	public void setJointType(AlliancePosition type) {
		jointType = type;
		updateText();
	}

	public int getJointTypeId() {
		return jointType.getId();
	}

	private void updateText() {
		typeText.setText(jointType.getTextResId());
	}
}
