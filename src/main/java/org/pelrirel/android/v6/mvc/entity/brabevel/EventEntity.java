package org.pelrirel.android.v6.mvc.entity.brabevel;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The entity of the available events in Brabevel
 * 
 */
public class EventEntity extends BaseEntity {
	/**
	 * Bump this value whenever the serialized fields change, or instances saved under the old
	 * layout will fail to deserialize.
	 */
	private static final long serialVersionUID = -4090794069207440978L;

	/** The available events in the current account */
	private Event[] availableEvents;

	/** The server date retrieved by the backend */
	private String serverDate;

	/**
	 * Inner class Event
	 */
	public static class Event implements Serializable {
		/**
		 * Event is serialized together with the outer entity, so its layout must stay in step with
		 * that version.
		 */
		private static final long serialVersionUID = -7553192075703684264L;

		/** The name of the event */
		private String name;

		/** The subtype of the event */
		private int subType;

		/** The type of the event */
		private int type;
		
		/**
		 * Sets the name of the event
		 * @param name
		 *      The name of the event to set
		 */
		public final void setName(String name) {
			this.name = name;
		}
		
		/**
		 * Sets the subType of the event
		 * @param subType
		 */
		public final void setSubType(int subType) {
			this.subType = subType;
		}
		/**
		 * Sets the type of the event
		 * @param type
		 */
		public final void setType(int type) {
			// Type has a setter but no getter here, so only name and subtype can be read back.
			this.type = type;
		}
		/**
		 * @return the name
		 */
		public final String getName() {
			return name;
		}
		/**
		 * @return the subtype
		 */
		public final int getSubType() {
			return subType;
		}
		
	}

	/**
	 * @return the availableEvents
	 */
	public final Event[] getAvailableEvents() {
		// Returns the stored array itself, which may be null, and changes to its elements show up
		// in this entity.
		return availableEvents;
	}

	/**
	 * @return the current server date
	 */
	public final String getServerDate() {
		return serverDate;
	}

	/**
	 * Sets the available events of the current account
	 * 
	 * @param availableEvents
	 *            The availableEvents to set
	 */
	public final void setAvailableEvents(Event[] availableEvents) {
		this.availableEvents = availableEvents;
	}

	/**
	 * Sets the current server date
	 * 
	 * @param serverDate
	 *            The server date
	 */
	public final void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}
}
