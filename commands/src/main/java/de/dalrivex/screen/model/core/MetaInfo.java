package de.dalrivex.screen.model.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Layout information for one column or one row of a {@link GridLayout}: the axis, the column or
 * row index it belongs to, and how that column or row stretches.
 *
 * @model
 */
public interface MetaInfo extends EObject {
	/**
	 * Returns the axis the meta info applies to.
	 *
	 * @model
	 */
	AxisType getAxis();

	/**
	 * Sets the axis the meta info applies to.
	 *
	 * @param value the new value
	 */
	void setAxis(AxisType value);

	/**
	 * Returns the index of the column or row.
	 *
	 * @model
	 */
	int getLocation();

	/**
	 * Sets the index of the column or row.
	 *
	 * @param value the new value
	 */
	void setLocation(int value);

	/**
	 * Returns how the column or row stretches.
	 *
	 * @model
	 */
	StretchType getStretch();

	/**
	 * Sets how the column or row stretches.
	 *
	 * @param value the new value
	 */
	void setStretch(StretchType value);
}
