package de.dalrivex.screen.model.core;

/**
 * A column of a {@link Table}; its label is the column title and it holds the column's field.
 *
 * @model
 */
public interface Column extends ElementContainer, HasMessage {
	/**
	 * Returns the width of the column.
	 *
	 * @model
	 */
	int getWidth();

	/**
	 * Sets the width of the column.
	 *
	 * @param value the new value
	 */
	void setWidth(int value);
}
