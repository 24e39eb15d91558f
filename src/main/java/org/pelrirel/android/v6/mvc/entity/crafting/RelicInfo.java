package org.pelrirel.android.v6.mvc.entity.crafting;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Display text for a relic, held as plain strings.
 */
public class RelicInfo implements Serializable {

    private static final long serialVersionUID = -2685407159915321708L;

    private String description;

    private String drop;

    private Map<String, String> levels;

    private String longDescription;

    private String name;

    private String url;

    /**
     * @return the description
     */
    public final String getDescription() {
	return description;
    }

    /**
     * @return the drop
     */
    public final String getDrop() {
	return drop;
    }

    /**
     * @return the levels
     */
    public final Map<String, String> getLevels() {
	return levels;
    }

    /**
     * @return the longDescription
     */
    public final String getLongDescription() {
	return longDescription;
    }

    /**
     * @return the url
     */
    public final String getUrl() {
	return url;
    }

    /**
     * @param description
     *            the description to set
     */
    public final void setDescription(String description) {
	this.description = description;
    }

    /**
     * @param drop
     *            the drop to set
     */
    public final void setDrop(String drop) {
	this.drop = drop;
    }

    /**
     * @return the name
     */
    public final String getName() {
	return name;
    }

    /**
     * @param levels
     *            the levels to set
     */
    public final void setLevels(HashMap levels) {
	this.levels = levels;
    }

    /**
     * @param longDescription
     *            the longDescription to set
     */
    public final void setLongDescription(String longDescription) {
	this.longDescription = longDescription;
    }

    /**
     * @param name
     *            the name to set
     */
    public final void setName(String name) {
	this.name = name;
    }

    /**
     * @param url
     *            the url to set
     */
    public final void setUrl(String url) {
	this.url = url;
    }
}
