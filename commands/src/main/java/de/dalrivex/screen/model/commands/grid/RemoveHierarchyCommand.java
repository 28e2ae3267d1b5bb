/*
 * Dissolves a grid layout: removes it from its parent container and adds the elements of its first
 * cell to that parent instead. doUndo moves them back into the first cell and adds the grid to the
 * parent's element list again.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

import java.util.ArrayList;
import java.util.List;

public class RemoveHierarchyCommand extends CellCommand {

	private ElementContainer oldContainer;
	private List<Element> liftedElements;

	@Override
	public void doUndo() {
		getGridLayout().getCells().get(0).getElements().addAll(liftedElements);
		oldContainer.getElements().add(getGridLayout());
	}
	
	@Override
	public void doExecute() {
		oldContainer = (ElementContainer) getGridLayout().eContainer();
		oldContainer.remove(getGridLayout());
		liftedElements = new ArrayList<Element>(getGridLayout().getCells().get(0).getElements());
		oldContainer.getElements().addAll(liftedElements);
	}
	
	public ElementContainer getOldContainer() {
		return oldContainer;
	}

}
