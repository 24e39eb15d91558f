/*
 * Lets the active and ended war lists be read alike, as a Route array.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import route.Route;

public interface IWarsEntity extends Serializable {
	Route[] getWars();
}
