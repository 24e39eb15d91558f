/*
 * Empty entity with only a serialVersionUID; all other state and behaviour is inherited from
 * BaseEntity.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingHomeEntity extends BaseEntity {
	
	private static final long serialVersionUID = 4239375442185398723L;
}
