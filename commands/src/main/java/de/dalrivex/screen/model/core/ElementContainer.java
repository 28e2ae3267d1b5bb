package de.dalrivex.screen.model.core;

import org.eclipse.emf.common.util.EList;

/**
 * An element that holds other elements.
 *
 * @model abstract="true"
 */
public interface ElementContainer extends Element {
	/**
	 * Returns the contained elements, in order.
	 *
	 * @model containment="true"
	 */
	EList<Element> getElements();

	/**
	 * Returns the index of the element, or -1 if this container does not hold it.
	 *
	 * @param element the element
	 */
	int indexOf(Element element);
}
