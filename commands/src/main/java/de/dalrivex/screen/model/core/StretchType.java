package de.dalrivex.screen.model.core;

/**
 * How a column or row of a {@link GridLayout} stretches; ZOOM grows it with the layout.
 */
public enum StretchType {
	/**
	 * The only value; it grows its column or row with the layout.
	 */
	ZOOM
}
