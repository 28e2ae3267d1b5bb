/*
 * Empties a grid layout by replacing all its cells with one new empty cell, keeping the removed
 * cells so restoreState can put them back. prepare refuses a missing grid or a grid with no cells.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class RemoveGridLayoutContentCommand extends CommonCommand {

	private List<Cell> cells;
	private Cell newCell;

	private GridLayout gridLayout;
	
	public void setGridLayout(GridLayout gridLayout) {
		this.gridLayout = gridLayout;
	}
	
	public GridLayout getGridLayout() {
		return gridLayout;
	}
	
	public Cell getNewCell() {
		return newCell;
	}
	
	@Override
	public void restoreState() {
		getGridLayout().getCells().remove(newCell);
		getGridLayout().getCells().addAll(cells);
	}

	@Override
	public void doExecute() {
		// The cells are copied into a new list before clear, so the snapshot survives the clear;
		// restoreState removes the added cell and appends this snapshot.
		cells = new ArrayList<Cell>();
		for (Cell cell : getGridLayout().getCells()) {
			cells.add(cell);
		}
		getGridLayout().getCells().clear();
		
		newCell = CoreFactory.eINSTANCE.createCell();
		getGridLayout().getCells().add(newCell);
	}

	public boolean prepare() {
		if (getGridLayout() == null) {
			return false;
		}
		if (getGridLayout().getCells().size() == 0) {
			return false;
		}
		
		return true;
	}
}
