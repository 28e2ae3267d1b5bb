/*
 * Moves a grid cell's whole row one step up or down by exchanging row numbers with the
 * neighbouring row. canExecute reads the direction, stores the cell and hands over to prepare.
 * prepare checks that the cell sits in a GridLayout, passes the first-row or last-row condition
 * for the chosen direction, and that rowHasNoRowSpan holds. doExecute records both row indices,
 * swaps them and rearranges the grid; restoreState runs the same swap again, which undoes it.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;

import java.util.List;

public class MoveRowCommand extends CommonCommand {

	private boolean moveDown = true;
	private int currentRow = -1;
	private int targetRow = -1;
	private Cell cell = null;
	private GridLayout gridLayout = null;
	
	@Override
	protected void doExecute() {
		setGridLayout((GridLayout) getCell().eContainer());
		currentRow = getCell().getRow();
		// For example, a cell in row 2 gives target 3 when moving down and 1 when moving up.
		targetRow = isMoveDown() ? currentRow + 1 : currentRow - 1;
		
		swapRows(currentRow, targetRow);
		getGridLayout().arrangeCells();
	}

	/**
	 * Exchanging the two row numbers is its own inverse, so a second call with the same arguments
	 * restores the rows. Cells whose row span is not 1 keep their row in both directions.
	 */
	private void swapRows(int sourceRow, int targetRow) {
		for (Cell cell : getGridLayout().getCells()) {
			if (cell.getRow() == sourceRow) {
				if (cell.getRowSpan() == 1) {
					cell.setRow(targetRow);
				}
			} else if (cell.getRow() == targetRow) {
				if (cell.getRowSpan() == 1) {
					cell.setRow(sourceRow);
				}
			}
		}
	}
	
	@Override
	protected void restoreState() {
		swapRows(currentRow, targetRow);
		getGridLayout().arrangeCells();
	}


	public void setMoveDown(boolean moveDown) {
		this.moveDown = moveDown;
	}
	
	public boolean isMoveDown() {
		return moveDown;
	}
	
	public GridLayout getGridLayout() {
		return gridLayout;
	}
	
	protected void setGridLayout(GridLayout gridLayout) {
		this.gridLayout = gridLayout;
	}
	
	public Cell getCell() {
		return cell;
	}
	
	public void setCell(Cell cell) {
		this.cell = cell;
	}
	
	public boolean prepare() {
		if (getCell() == null) {
			return false;
		}
		if (getCell().eContainer() == null) {
			return false;
		}
		if (!(getCell().eContainer() instanceof GridLayout)) {
			return false;
		}
		
		CellCondition cond = ConditionFactory.eINSTANCE.createCellCondition();
		if (!isMoveDown()) {
			if (!cond.isNotFirstRow(getCell())) {
				return false;
			}
		} else {
			if (!cond.isNotLastRow(getCell())) {
				return false;
			}
		}
		
		return cond.rowHasNoRowSpan(getCell());
	}

	public boolean canExecute(List<Element> elements, String... options) {
		if (elements == null) {
			return false;
		}
		if (elements.size() != 1) {
			return false;
		}
		Element element = elements.get(0);
		if (!(element instanceof Cell)) {
			return false;
		}
		if (options == null || !(options.length == 1)) {
			return false;
		}
		// Any option other than "true" (ignoring case) means moving up.
		boolean moveDown = Boolean.parseBoolean(options[0]);
		
		Cell cell = (Cell) element;
		setCell(cell);
		setMoveDown(moveDown);

		return prepare();
	}

}
