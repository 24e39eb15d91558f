/*
 * Serializable holder for one string, hoisatep, stored and returned by its accessors unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

public class HoiEntity implements Serializable {

	private static final long serialVersionUID = 6251322356244889735L;
	private String hoisatep;

	public final String getHoisatep() {
		return hoisatep;
	}

	public final void setHoisatep(String hoisatep) {
		this.hoisatep = hoisatep;
	}
}
