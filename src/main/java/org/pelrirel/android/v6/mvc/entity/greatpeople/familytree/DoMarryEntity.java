package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Reply to a marriage: only the messages of BaseEntity.
 */
public class DoMarryEntity extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
