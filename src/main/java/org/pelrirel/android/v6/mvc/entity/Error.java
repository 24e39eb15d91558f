package org.pelrirel.android.v6.mvc.entity;

/**
 * One server error of a reply; it has the fields of a message.
 */
public class Error extends Message {

	private static final long serialVersionUID = 1L;
}
