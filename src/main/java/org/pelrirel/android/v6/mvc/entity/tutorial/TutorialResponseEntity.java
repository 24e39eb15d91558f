package org.pelrirel.android.v6.mvc.entity.tutorial;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply of a tutorial step: only the messages and global data (with the next step) of BaseEntity.
 */
public class TutorialResponseEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
