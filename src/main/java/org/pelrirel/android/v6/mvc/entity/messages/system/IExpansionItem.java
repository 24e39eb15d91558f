/*
 * Serializable entry reporting whether it expands, with a value and display text.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

public interface IExpansionItem extends Serializable {
	boolean isExpandable();

	String getValue();

	String getText();
}
