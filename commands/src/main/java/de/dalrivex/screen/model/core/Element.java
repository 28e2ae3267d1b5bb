package de.dalrivex.screen.model.core;

import org.eclipse.emf.ecore.EObject;

/**
 * Anything that can be placed on a screen.
 *
 * @model abstract="true"
 */
public interface Element extends EObject {
	/**
	 * Inserts the element at the index; an element that holds no elements does nothing.
	 *
	 * @param element the element to insert
	 * @param index the position; one outside 0..size appends
	 */
	void insert(Element element, int index);

	/**
	 * Removes the element; an element that holds no elements does nothing.
	 *
	 * @param element the element to remove
	 * @return the index the element had, or -1
	 */
	int remove(Element element);

	/**
	 * Returns the nearest {@link Frame} that contains this element, or null if there is none.
	 *
	 * @model
	 */
	Frame findParent();

	/**
	 * Returns whether this element may be moved onto the target: not onto itself and not into
	 * itself.
	 *
	 * @param target the target
	 * @model
	 */
	boolean isMoveToAllowed(EObject target);
}
