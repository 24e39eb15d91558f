/*
 * A read-only bonus entry with an id, a description and a display value, offered to views through
 * IBonusEspionage; no method in the class assigns its fields.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class BonusEspionagePack implements Serializable, IBonusEspionage {

	private int bonusId;
	private String description;
	private String valueVisual;

	public final int getBonusId() {
		return bonusId;
	}

	public final String getDescription() {
		return description;
	}

	public final String getValueVisual() {
		return valueVisual;
	}

}
