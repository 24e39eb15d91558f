/*
 * Lets list code treat any private message row alike: ownership, selection state, sender id and
 * message id.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import java.io.Serializable;

public interface IMessagePrivateItem extends Serializable {

	public boolean isMine();

	public void setSelected(boolean selected);

	public boolean isSelected();

	public int getPlayerId();

	public int getMessageId();
}
