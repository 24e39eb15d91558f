/*
 * Empty marker interface, extended by NamedVillageUnit, that declares no methods.
 */
package org.pelrirel.android.v6.mvc.entity.village;

public interface Tagged {
}
