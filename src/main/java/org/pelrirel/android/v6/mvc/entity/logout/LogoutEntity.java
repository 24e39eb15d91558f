package org.pelrirel.android.v6.mvc.entity.logout;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to a logout: only the messages of BaseEntity.
 */
public class LogoutEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
