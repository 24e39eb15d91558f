/*
 * Entity type that adds no fields or methods beyond BaseEntity besides its serial version id.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MissionCancelEntity extends BaseEntity {

	private static final long serialVersionUID = -5238381634050863605L;
}
