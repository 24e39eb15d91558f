/*
 * Describes a named symbol with integer width and height, an ordered list of layers and an
 * optional parent symbol. Every field is set through setters, and adding a layer does not link it
 * or this symbol to any parent.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLASymbol implements Serializable
{
	private static final long serialVersionUID = -1966768264759203715L;
	private int width;
	private int height;
	private ArrayList<FLALayer> layers;
	/**
	 * Stays null until setParent is called.
	 */
	private FLASymbol parent;
	private String symbolName;

	/**
	 * Runs the no-argument constructor first, so the layer list exists before the name replaces
	 * the empty default.
	 */
	public FLASymbol (String symbolName)
	{
		this ();
		this.symbolName = symbolName;
	}

	public FLASymbol ()
	{
		layers = new ArrayList<> ();
		symbolName = "";
	}

	public final void addLayer (FLALayer layer)
	{
		layers.add (layer);
	}

	public final int getHeight ()
	{
		return height;
	}

	public final ArrayList<FLALayer> getLayers ()
	{
		return layers;
	}

	public final FLASymbol getParent ()
	{
		return parent;
	}

	public final String getSymbolName ()
	{
		return symbolName;
	}

	public final int getWidth ()
	{
		return width;
	}

	public final void setHeight (int height)
	{
		this.height = height;
	}

	public final void setParent (FLASymbol parent)
	{
		this.parent = parent;
	}

	public final void setWidth (int width)
	{
		this.width = width;
	}
}
