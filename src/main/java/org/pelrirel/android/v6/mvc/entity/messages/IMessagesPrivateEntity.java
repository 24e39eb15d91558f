/*
 * Exposes an array of private message items together with an isLast flag.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

public interface IMessagesPrivateEntity extends Serializable {

	public IMessagePrivateItem[] getItems();

	public boolean isLast();
}
