package de.dalrivex.screen.model.condition;

/**
 * The width and height of a collection of cells; the same as the core {@link
 * de.dalrivex.screen.model.core.Dimension}.
 */
public class Dimension extends de.dalrivex.screen.model.core.Dimension {

	/**
	 * Adds no fields or methods to the core Dimension.
	 */
	public Dimension(int width, int height) {
		super(width, height);
	}
}
