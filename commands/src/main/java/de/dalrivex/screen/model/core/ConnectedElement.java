package de.dalrivex.screen.model.core;

import de.dalrivex.screen.model.schema.VartabEntry;

/**
 * An element connected to a variable of the variable table.
 *
 * @model abstract="true"
 */
public interface ConnectedElement extends Element {
	/**
	 * Returns the variable the element shows.
	 *
	 * @model
	 */
	VartabEntry getVariable();

	/**
	 * Sets the variable the element shows.
	 *
	 * @param value the new value
	 */
	void setVariable(VartabEntry value);

	/**
	 * Returns the width in characters.
	 *
	 * @model
	 */
	int getDimX();

	/**
	 * Sets the width in characters.
	 *
	 * @param value the new value
	 */
	void setDimX(int value);
}
