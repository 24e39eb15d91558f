/*
 * Gives access to a tab id through getTabId.
 */
package org.pelrirel.android.v6.mvc.view.quests;

public interface TabIdProvider {

    int getTabId();
}
