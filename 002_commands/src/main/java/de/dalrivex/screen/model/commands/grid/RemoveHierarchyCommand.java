package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.ElementContainer;

/**
 * Dissolves the grid. It is removed from its container, and the elements of its first cell are
 * added to that container. The grid needs at least one cell.
 */
public class RemoveHierarchyCommand extends CellCommand {

	private ElementContainer oldContainer;

	@Override
	public void doUndo() {
		((Cell) getGridLayout().getCells().get(0)).getElements().addAll(oldContainer.getElements());
		oldContainer.getElements().add(getGridLayout());
	}
	
	@Override
	public void doExecute() {
		oldContainer = (ElementContainer) getGridLayout().eContainer();
		oldContainer.remove(getGridLayout());
		oldContainer.getElements().addAll(((Cell) getGridLayout().getCells().get(0)).getElements());
	}
	
	public ElementContainer getOldContainer() {
		return oldContainer;
	}

}
