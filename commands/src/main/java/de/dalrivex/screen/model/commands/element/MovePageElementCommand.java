/*
 * Moves an element to a target container at a target index, which may be the same container it is
 * already in. The source container and index are read from the element's EMF container at
 * execution time, and restoreState uses them to put the element back. A target index of -1 means
 * the front, and any index at or beyond the target size means the end.
 */
package de.dalrivex.screen.model.commands.element;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

public class MovePageElementCommand extends CommonCommand {

	private ElementContainer targetElementContainer;
	private int targetIndex = -1;
	private int sourceIndex = -1;

	private ElementContainer sourceElementContainer = null;
	private Element element;

	@Override
	public void doExecute() {

		// The element must already be held by an ElementContainer, otherwise this cast fails.
		sourceElementContainer = (ElementContainer) element.eContainer();

		sourceIndex = sourceElementContainer.getElements().indexOf(element);

		if (sourceElementContainer == targetElementContainer) {
			// Within the same container, a target at or beyond the size means append and -1 means the
			// front, as move could not handle those indexes.
			if (targetIndex >= targetElementContainer.getElements().size()) {
				sourceElementContainer.getElements().remove(element);
				targetElementContainer.getElements().add(element);
			} else {
				// The same-container case uses EList.move(newPosition, oldPosition). For a list of
				// 4 with the element at 1, target 3 moves it to 3 and target -1 moves it to 0.
				sourceElementContainer.getElements().move(Math.max(targetIndex, 0), sourceIndex);
			}
			return;
		}

		// Across containers, a target size of 4 with targetIndex 4 or more appends, -1 inserts at
		// 0, and 0 to 3 inserts at that index.
		if (targetIndex >= targetElementContainer.getElements().size()) {
			sourceElementContainer.getElements().remove(element);
			targetElementContainer.getElements().add(element);

		} else if (targetIndex == -1) {
			sourceElementContainer.getElements().remove(element);
			targetElementContainer.getElements().add(0, element);

		} else {
			sourceElementContainer.getElements().remove(element);
			targetElementContainer.getElements().add(targetIndex, element);
		}
	}

	@Override
	public void restoreState() {
		// Removing from the target first also works for a move within one container, where target
		// and source are the same list.
		targetElementContainer.getElements().remove(element);

		// A saved index larger than the current size is appended, and a negative one goes to the
		// front, so the re-add never asks for an index out of range.
		if (sourceIndex > sourceElementContainer.getElements().size()) {
			sourceElementContainer.getElements().add(element);

		} else if (sourceIndex <= -1) {
			sourceElementContainer.getElements().add(0, element);

		} else {
			sourceElementContainer.getElements().add(sourceIndex, element);
		}
	}

	public void setElement(Element sourcePageElement) {
		this.element = sourcePageElement;
	}

	public void setTargetElementContainer(ElementContainer elementContainer) {
		this.targetElementContainer = elementContainer;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}

	public Element getElement() {
		return element;
	}

	public ElementContainer getSourceElementContainer() {
		return sourceElementContainer;
	}

	/**
	 * @return true or false
	 */
	public boolean canExecute() {
		if (targetElementContainer == null) {
			return false;
		}
		if (element == null) {
			return false;
		}
		return true;
	}

}
