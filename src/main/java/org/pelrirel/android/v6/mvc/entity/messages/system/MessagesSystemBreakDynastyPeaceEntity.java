package org.pelrirel.android.v6.mvc.entity.messages.system;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to breaking a dynasty peace: the screen shows its messages.
 */
public class MessagesSystemBreakDynastyPeaceEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
