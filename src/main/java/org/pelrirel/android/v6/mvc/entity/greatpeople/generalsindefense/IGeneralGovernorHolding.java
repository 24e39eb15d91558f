/*
 * One holding slot with id, number and type. In both shown implementations one person getter is
 * fixed to null and only the other can return a value.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import app.model.LevelledItem;

import java.io.Serializable;

public interface IGeneralGovernorHolding extends Serializable {

    LevelledItem getSelectedGeneral();

    LevelledItem getSelectedGovernor();

    int getId();

    int getNumber();

    int getType();
}
