/*
 * Splits a grid cell that spans several rows into two cells. The original cell keeps all but its
 * last row, and a new one-row cell with the same column span takes that last row. canExecute
 * accepts a single selected cell, stores it and checks it with prepare. doExecute then records the
 * enclosing GridLayout, which doUndo reuses to give the row back and remove the added cell.
 * Notifications are turned off around each model change.
 */
package de.dalrivex.screen.model.commands.cell;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CreationHelper;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;

import java.util.List;

public class FragmentCellVerticallyCommand extends CommonCommand{
	
	/**
	 * The cell added by doExecute; doUndo removes this same instance from the layout.
	 */
	private Cell newCell;
	private CellCondition condition = ConditionFactory.eINSTANCE.createCellCondition();
	
	public FragmentCellVerticallyCommand() {
		super();
	}

	private GridLayout gridLayout;

	public GridLayout getGridLayout() {
		return gridLayout;
	}

	protected void setGridLayout(GridLayout gridLayout) {
		this.gridLayout = gridLayout;
	}

	private Cell cell;
	public void setCell(Cell cell) {
		this.cell = cell;
	}
	public Cell getCell() {
		return cell;
	}

	public void doExecute() {
		// Kept in a field so that doUndo works on the layout found here.
		setGridLayout((GridLayout) getCell().eContainer());

		int rowSpan = getCell().getRowSpan();
		setEventOff(getCell());
		getCell().setRowSpan(rowSpan - 1);
		setEventOn(getCell());

		// Uses the old span. For example, row 1 with span 2 now covers row 1 only, and the new
		// cell goes to row 2.
		int newRow = getCell().getRow() + rowSpan - 1;
		newCell = CreationHelper.createCell(getCell().getColumn(), newRow, getCell().getColumnSpan(), 1);

		GridLayout layout = getGridLayout();
		setEventOff(layout);
		// Inserting right after the original keeps the two halves next to each other in the list
		// before arrangeCells runs.
		int index = layout.getCells().indexOf(getCell());
		layout.getCells().add(index + 1, newCell);
		layout.arrangeCells();
		setEventOn(layout);
	}

	public void doUndo() {
		setEventOff(getCell());
		// Assumes the span is still the one doExecute left.
		getCell().setRowSpan(getCell().getRowSpan() + 1);
		setEventOn(getCell());

		GridLayout layout = getGridLayout();
		setEventOff(layout);
		layout.getCells().remove(newCell);
		layout.arrangeCells();
		setEventOn(layout);
	}
	
	/**
	 * Condition:
	 * <ul>
	 * <li>cell is in a grid layout</li>
	 * <li>cell has more than one row</li>
	 * </ul> 
	 */
	public boolean prepare(){
		if (getCell() == null){
			return false;
		}
		if(!(getCell().eContainer() instanceof GridLayout)){
			return false;
		}
		if (!condition.hasMoreThanOneRow(getCell())){
			return false;
		}
		return true;
	}
	
	public Cell getLeftCell() {
		return getCell();
	}
	
	public boolean canExecute(List<Element> elements, String... options) {
		if(elements == null){
			return false;
		}
		if(elements.size() != 1){
			return false;
		}
		Element element = elements.get(0);
		if(!(element instanceof Cell)){
			return false;
		}
		Cell cell = (Cell)element;
		setCell(cell);
		return prepare();
	}
}
