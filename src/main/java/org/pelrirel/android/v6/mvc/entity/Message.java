package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;

/**
 * One server message of a reply: its type (3 is an error), code and text.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private String code;
	private String text;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
