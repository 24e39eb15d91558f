/*
 * Holds the children of a couple for one user: the parents as a Person array and the children as a
 * list of Person lists. Getters return the stored list and array themselves, so a caller's changes
 * appear in this entity.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OffspringsEntity extends BaseEntity {
	private static final long serialVersionUID = -2103959082957870899L;
	private ArrayList<ArrayList<Person>> children;
	private Person[] parents;
	private String userName;

	public final ArrayList<ArrayList<Person>> getChildren() {
		return children;
	}

	public final Person[] getParents() {
		return parents;
	}

	public final String getUserName() {
		return userName;
	}

	public final void setChildren(ArrayList<ArrayList<Person>> children) {
		this.children = children;
	}

	public final void setParents(Person[] parents) {
		this.parents = parents;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}
}
