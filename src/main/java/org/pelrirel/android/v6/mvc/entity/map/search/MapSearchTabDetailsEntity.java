/*
 * Describes the details tab of the map search: a tree of filters, a list of recommended targets,
 * three flags and a tab number. Filters nest four levels deep, from FiltersItem to OptionsItem to
 * an optional SubOption to its ValuesItem array, and a reader walks them through getOptions,
 * getSubOption and getValues. Recommended targets reuse MapSearchByFilterEntity.SearchResultsItem,
 * so they share that type's fields and its alliance marker.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from the
 * class structure. Any change to fields or methods alters that value and breaks deserialization of
 * instances serialized earlier.
 */
public class MapSearchTabDetailsEntity extends BaseEntity {

	private FiltersItem[] filters;
	private MapSearchByFilterEntity.SearchResultsItem[] recommendedTargets;
	private boolean hasAlliance;
	private boolean hasScouting;
	private boolean hideBarbarianCamps;
	/**
	 * Only a setter exists for tab, so the value is stored but cannot be read back through this
	 * class.
	 */
	private int tab;

	public static class FiltersItem implements Serializable {

		private int id;
		private String name;
		private OptionsItem[] options;

		public final OptionsItem[] getOptions() {
			return options;
		}

		public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOptions(OptionsItem[] options) {
            this.options = options;
        }

        public final int getId() {
            return id;
        }

		public static class OptionsItem implements Serializable {

			private int id;
			private String name;
			/**
			 * Null when setSubOption was never called, so callers must check before calling
			 * getValues on it.
			 */
			private SubOption subOption;

			public final SubOption getSubOption() {
				return subOption;
			}

            public final int getId() {
                return id;
            }

            public final String getName() {
                return name;
            }

			public final void setId(int id) {
				this.id = id;
			}

			public final void setName(String name) {
				this.name = name;
			}

			public final void setSubOption(SubOption subOption) {
				this.subOption = subOption;
			}

			public static class SubOption implements Serializable {

				private String name;
				private ValuesItem[] values;

				public final ValuesItem[] getValues() {
					return values;
				}

				public final void setName(String name) {
					this.name = name;
				}

				public final void setValues(ValuesItem[] values) {
					this.values = values;
				}

				public static class ValuesItem implements Serializable {

					private int id;
					private String name;

					public final void setId(int id) {
						this.id = id;
					}

					public final void setName(String name) {
						this.name = name;
					}

                    public final int getId() {
                        return id;
                    }

                    public final String getName() {
                        return name;
                    }
                }
			}
		}
	}

	public final FiltersItem[] getFilters() {
		return filters;
	}

	public final MapSearchByFilterEntity.SearchResultsItem[] getRecommendedTargets() {
		return recommendedTargets;
	}

	public final boolean isHasAlliance() {
		return hasAlliance;
	}

	public final boolean isHasScouting() {
		return hasScouting;
	}

	public final boolean isHideBarbarianCamps() {
		return hideBarbarianCamps;
	}

	public final void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public final void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public final void setHasScouting(boolean hasScouting) {
		this.hasScouting = hasScouting;
	}

	public final void setHideBarbarianCamps(boolean hideBarbarianCamps) {
		this.hideBarbarianCamps = hideBarbarianCamps;
	}

	public final void setRecommendedTargets(
			MapSearchByFilterEntity.SearchResultsItem[] recommendedTargets) {
		this.recommendedTargets = recommendedTargets;
	}

	public final void setTab(int tab) {
		this.tab = tab;
	}
}
