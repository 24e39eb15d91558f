/*
 * Sub-interface of VillageUnit that adds no methods of its own.
 */
package org.pelrirel.android.v6.mvc.entity.village;

public interface TypedVillageUnit extends VillageUnit {
}
