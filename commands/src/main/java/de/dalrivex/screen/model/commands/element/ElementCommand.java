/*
 * Base state for commands that act on one element inside a parent container. Subclasses read
 * parent and element, and store either an old position for undo or a target position.
 */
package de.dalrivex.screen.model.commands.element;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

public abstract class ElementCommand extends CommonCommand {
	
	private ElementContainer parent;
	private Element element;
	/**
	 * Stays -1 until a subclass records the element's position before changing the list.
	 */
	private int oldIndex = -1;
	/**
	 * Insert position used by AddElementCommand, and RemoveElementCommand overwrites it with the
	 * found index. It defaults to 0, which is the front of the list.
	 */
	private int index = 0;
	
	public void setIndex(int index) {
		this.index = index;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public void setParent(ElementContainer parent) {
		this.parent = parent;
	}
	
	public ElementContainer getParent() {
		return parent;
	}

	public Element getElement() {
		return element;
	}

	public int getOldIndex() {
		return oldIndex;
	}
	
	public void setOldIndex(int oldIndex) {
		this.oldIndex = oldIndex;
	}	
	
	public int getIndex() {
		return index;
	}		
}
