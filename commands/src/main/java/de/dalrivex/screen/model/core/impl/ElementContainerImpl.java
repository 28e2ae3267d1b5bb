/*
 * Holds child elements in the list under "elements" and turns the element-level insert and remove
 * into operations on that list.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

import org.eclipse.emf.common.util.EList;

/**
 * An implementation of the model object '<em><b>ElementContainer</b></em>'.
 */
public abstract class ElementContainerImpl extends ElementImpl implements ElementContainer {

	@Override
	public EList<Element> getElements() {
		return list("elements");
	}

	@Override
	public void insert(Element element, int index) {
		// An index below 0 or above size appends, e.g. index 5 on a three-element list adds at
		// position 3.
		if (index < 0 || index > getElements().size()) {
			getElements().add(element);
		} else {
			getElements().add(index, element);
		}
	}

	@Override
	public int remove(Element element) {
		// The index is read before removal, since afterwards it can no longer be found. It is -1
		// when the element is absent.
		int index = indexOf(element);
		getElements().remove(element);
		return index;
	}

	@Override
	public int indexOf(Element element) {
		return getElements().indexOf(element);
	}
}
