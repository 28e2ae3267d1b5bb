package de.dalrivex.screen.model.schema;

import org.eclipse.emf.ecore.EObject;

/**
 * A variable of the data base, from the variable table.
 *
 * @model
 */
public interface VartabEntry extends EObject {
	/**
	 * Returns the name of the variable.
	 *
	 * @model
	 */
	String getName();

	/**
	 * Sets the name of the variable.
	 *
	 * @param value the new value
	 */
	void setName(String value);

	/**
	 * Returns the description of the variable.
	 *
	 * @model
	 */
	String getDescription();

	/**
	 * Sets the description of the variable.
	 *
	 * @param value the new value
	 */
	void setDescription(String value);

	/**
	 * Returns the data type of the variable, e.g. "boolean".
	 *
	 * @model
	 */
	String getType();

	/**
	 * Sets the data type of the variable, e.g. "boolean".
	 *
	 * @param value the new value
	 */
	void setType(String value);

	/**
	 * Returns the length of the variable in characters.
	 *
	 * @model
	 */
	int getLength();

	/**
	 * Sets the length of the variable in characters.
	 *
	 * @param value the new value
	 */
	void setLength(int value);

	/**
	 * Returns whether the variable is a column of a table.
	 *
	 * @model
	 */
	boolean isTableEntry();

	/**
	 * Sets whether the variable is a column of a table.
	 *
	 * @param value the new value
	 */
	void setTableEntry(boolean value);
}
