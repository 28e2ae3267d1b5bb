package de.dalrivex.screen.model.core;

import org.eclipse.emf.ecore.EObject;

/**
 * A column and a row of a {@link GridLayout}.
 *
 * @model
 */
public interface Position extends EObject {
	/**
	 * Returns the column.
	 *
	 * @model
	 */
	int getColumn();

	/**
	 * Sets the column.
	 *
	 * @param value the new value
	 */
	void setColumn(int value);

	/**
	 * Returns the row.
	 *
	 * @model
	 */
	int getRow();

	/**
	 * Sets the row.
	 *
	 * @param value the new value
	 */
	void setRow(int value);
}
