/*
 * Splits a grid cell that spans several columns into two cells. The original cell keeps all but
 * its last column, and a new one-column cell with the same row span takes that last column.
 * canExecute accepts a single selected cell, stores it and checks it with prepare. doExecute then
 * records the enclosing GridLayout, which doUndo reuses to give the column back and remove the
 * added cell. Notifications are turned off around each model change.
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

public class FragmentCellHorizontallyCommand extends CommonCommand{
	
	/**
	 * The cell added by doExecute; doUndo removes this same instance from the layout.
	 */
	private Cell newCell;
	private CellCondition condition = ConditionFactory.eINSTANCE.createCellCondition();
	
	public FragmentCellHorizontallyCommand() {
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

		int colSpan = getCell().getColumnSpan();
		setEventOff(getCell());
		getCell().setColumnSpan(colSpan - 1);
		setEventOn(getCell());

		// Uses the old span. For example, column 2 with span 3 now covers columns 2 to 3, and the
		// new cell goes to column 4.
		int newColumn = getCell().getColumn() + colSpan - 1;
		
		newCell = CreationHelper.createCell(newColumn, getCell().getRow(), 1, getCell().getRowSpan());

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
		getCell().setColumnSpan(getCell().getColumnSpan() + 1);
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
	 * <li>cell has more than one column</li>
	 * </ul> 
	 */
	public boolean prepare(){
		if (getCell() == null){
			return false;
		}
		if(!(getCell().eContainer() instanceof GridLayout)){
			return false;
		}
		if (!condition.hasMoreThanOneColumn(getCell())){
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
