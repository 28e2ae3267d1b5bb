package de.dalrivex.screen.model.core;

import org.eclipse.emf.common.util.EList;

/**
 * A layout that splits its area into two panes along an axis.
 *
 * @model
 */
public interface SplitLayout extends Layouter {
	/**
	 * Returns the axis along which the panes follow each other.
	 *
	 * @model
	 */
	AxisType getAxis();

	/**
	 * Sets the axis along which the panes follow each other.
	 *
	 * @param value the new value
	 */
	void setAxis(AxisType value);

	/**
	 * Returns the panes.
	 *
	 * @model
	 */
	EList<SplitPane> getSplitPanes();
}
