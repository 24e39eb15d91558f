/*
 * Holds a list of avatars as an array of nested Avatar records, each pairing an int id with an
 * image string. Both levels only store and return what their setters were given.
 */
package org.pelrirel.android.v6.mvcfork.entity.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AvatarsEntity extends BaseEntity
{
	
	public static class Avatar implements Serializable{
		private static final long serialVersionUID = -4483033641889403820L;
		private int id;
		private String image;
		public final String getImage()
		{
			return image;
		}
		public final void setId(int id)
		{
			this.id = id;
		}
		public final void setImage(String image)
		{
			this.image = image;
		}
		public final int getId()
		{
			return id;
		}
		
	}
	
	
	private static final long serialVersionUID = -2491231303839011961L;
	private Avatar[] avatars;

	/**
	 * Returns the stored array itself, null until setAvatars is called.
	 */
	public final Avatar[] getAvatars()
	{
		return avatars;
	}

	public final void setAvatars(Avatar[] avatars)
	{
		this.avatars = avatars;
	}
}
