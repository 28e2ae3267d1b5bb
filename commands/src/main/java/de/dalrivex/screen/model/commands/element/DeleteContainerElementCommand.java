/*
 * Removes an element from its parent container and remembers the position that remove returned, so
 * restoreState can insert it back at that index. After execution it also picks the element to
 * select next.
 */
package de.dalrivex.screen.model.commands.element;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

public class DeleteContainerElementCommand extends CommonCommand {

	private Element element;
	private ElementContainer parent;
	/**
	 * Stays -1 until doExecute stores the removal position, so restoreState needs doExecute to run
	 * first.
	 */
	private int index = -1;

	@Override
	public void doExecute() {
		setIndex(getParent().remove(getElement()));
	}

	public void setElement(Element element) {
		this.element = element;
	}
	
	public void setParent(ElementContainer parent) {
		this.parent = parent;
	}

	@Override
	public void restoreState() {
		getParent().insert(getElement(), getIndex());
	}

	/**
	 * @return true or false
	 */
	public boolean canExecute() {

		if (getParent() == null)
			return false;

		if (getElement() == null)
			return false;

		return true;
	}

	public ElementContainer getParent() {
		return parent;
	}

	public Element getElement() {
		return element;
	}

	protected int getIndex() {
		return index;
	}

	protected void setIndex(int index) {
		this.index = index;
	}

	/**
	 * @return the element before the removed one, or the parent if it is empty
	 */
	public Element getElementAfterExecution() {

		if (getParent().getElements().size() > 0) {
			int selectionIndex = getIndex() - 1;
			if (selectionIndex < 0)
				selectionIndex = 0;
			return getParent().getElements().get(selectionIndex);
		}

		return getParent();
	}

}
