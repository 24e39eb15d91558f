package org.pelrirel.android.v6.mvc.entity.map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply of a plain action: it carries only the messages, errors and global data of BaseEntity.
 */
public class MessageEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
}
