/*
 * Serializable entity on BaseEntity that carries an array of strings and an array of objects, each
 * with a type, a level and an Image holding a path; setters store and getters return the same
 * arrays.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GlobalMapImagesEntity extends BaseEntity {

	private static final long serialVersionUID = -2671767270933390226L;
	private String[] chars;
	private ObjectsItem[] objects;

	public final String[] getChars() {
		return chars;
	}

	public final ObjectsItem[] getObjects() {
		return objects;
	}

	public final void setChars(String[] chars) {
		this.chars = chars;
	}

	public final void setObjects(ObjectsItem[] objects) {
		this.objects = objects;
	}

	/**
	 * Pairs a type and level with an Image; image stays null until setImage is called.
	 */
	public static class ObjectsItem implements Serializable {

		private static final long serialVersionUID = 3542075041269003173L;
		private int level;
		private int type;
		private Image image;

		public final Image getImage() {
			return image;
		}

		public final void setImage(Image image) {
			this.image = image;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final int getLevel() {
			return level;
		}

		public final int getType() {
			return type;
		}

		public static class Image implements Serializable {

			private static final long serialVersionUID = 1L;
			private String path;

			public final String getPath() {
				return path;
			}

			public final void setPath(String path) {
				this.path = path;
			}
		}
	}
}
