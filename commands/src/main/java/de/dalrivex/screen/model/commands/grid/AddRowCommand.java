/*
 * Inserts a new row into the grid layout that owns the selected cell, above the cell by default or
 * below its row span, and can reverse that insertion. canExecute stores the cell and calls
 * prepare, saveState takes the containing GridLayout, and doSaveState opens empty record lists.
 * doExecute adds new 1-by-1 cells, pushes existing rows down, stretches row spans that cross the
 * new row and shifts row meta infos. It records each change so restoreState can remove the added
 * cells and subtract one from every recorded value.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Dimension;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.Position;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class AddRowCommand extends CellCommand {
	/**
	 * Defaults to true, inserting at the selected cell's row; false inserts right below its row
	 * span.
	 */
	private boolean addUpper = true;
	private List<Cell> addCells;

	private List<Cell> increasedRows;
	private List<Cell> increasedRowSpans;
	private List<MetaInfo> increasedRowMetaInfos;
	
	@Override
	public void restoreState() {
		// Only the insert-above case moved the selected cell down, so only then is the stored old
		// row stepped back.
		if (addUpper) {
			setOldRow(getOldRow() - 1);
		}
		setEventOff(getGridLayout());
		getGridLayout().getCells().removeAll(addCells);
		for (int i = 0; i < increasedRows.size(); i++) {
			setEventOff(increasedRows.get(i));
			increasedRows.get(i).setRow(increasedRows.get(i).getRow() - 1);
			setEventOn(increasedRows.get(i));
		}
		for (int i = 0; i < increasedRowSpans.size(); i++) {
			setEventOff(increasedRowSpans.get(i));
			increasedRowSpans.get(i).setRowSpan(increasedRowSpans.get(i).getRowSpan() - 1);
			setEventOn(increasedRowSpans.get(i));
		}
		setEventOn(getGridLayout());
		for (MetaInfo metaInfo : increasedRowMetaInfos) {
			setEventOff(metaInfo);
			metaInfo.setLocation(metaInfo.getLocation() - 1);
			setEventOn(metaInfo);

		}

		getGridLayout().arrangeCells();
	}

	@Override
	protected void saveState() {
		setGridLayout((GridLayout) getCell().eContainer());
		super.saveState();
	}

	@Override
	protected void doSaveState() {
		addCells = new ArrayList<Cell>();
		increasedRows = new ArrayList<Cell>();
		increasedRowSpans = new ArrayList<Cell>();
		increasedRowMetaInfos = new ArrayList<MetaInfo>();

	}

	@Override
	public void doExecute() {
		setEventOff(getGridLayout());
		int rowToAdd;
		if (!addUpper) {
			// unten
			int row = getCell().getRow();
			int rowSpan = getCell().getRowSpan();
			// Example: a cell at row 1 with row span 3 covers rows 1 to 3, so the new row becomes
			// row 4.
			rowToAdd = row + rowSpan;
			executePrimAfter(rowToAdd);
		} else {
			rowToAdd = getCell().getRow();
			executePrimBefore(rowToAdd);
			// The selected cell starts at rowToAdd and is pushed down by moveRows; the stored old
			// row follows it.
			setOldRow(getOldRow() + 1);
		}
		
		//recalculate MetaInfo Position
		recalculateMetaInfos(rowToAdd);
		setEventOn(getGridLayout());
		getGridLayout().arrangeCells();
	}
	
	private void recalculateMetaInfos(int rowToAdd) {
		List<MetaInfo> mis = getGridLayout().getMetaInfo();
		for (MetaInfo metaInfo:mis) {
			if(metaInfo.getAxis() == AxisType.ROW) {
				// Row meta infos at or below the new row move down by one to stay with their rows,
				// and each is recorded for restoreState.
				if (metaInfo.getLocation() >=  rowToAdd) {
					setEventOff(metaInfo);
					metaInfo.setLocation(metaInfo.getLocation()+1);
					increasedRowMetaInfos.add(metaInfo);
					setEventOn(metaInfo);
				}
				
			}
		}
	}

	private void executePrimBefore(int rowPos) {
		int rowToAdd = rowPos;
		// Negative positions are clamped to the top edge.
		if (rowToAdd < 0) {
			rowToAdd = 0;
		}

		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxColumns = dimension.getWidth();
		// Nur wenn wir nicht am Rand sind gehen wir in diesen Algorithmus!!!
		if (rowToAdd == 0) {
			// At the top edge every column gets a new cell. moveRows still runs afterwards and
			// pushes all existing cells down, while the new cells, not yet in the layout, stay at
			// row 0.
			for (int column = 0; column < maxColumns; column++) {
				addCells.add(createCell(column, rowToAdd, 1, 1));
			}
		} else {
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setRow(rowToAdd);

			// Inside the grid, a column where a cell starts at rowToAdd gets a new cell. Otherwise
			// the nearest cell above is stretched by one row, if its row span is not 1.
			for (int column = 0; column < maxColumns; column++) {
				p.setColumn(column);
				Cell cell = getGridLayout().findCell(p);
				if (cell != null) {
					addCells.add(createCell(column, rowToAdd, 1, 1));
				} else {
					// Hier suchen wir ob es von oben ein RowSpan zuerhoehen
					// gibt
					Cell upperCell = findUpperCell(p);
					if ((upperCell != null) && (upperCell.getRowSpan() != 1)) {
						upperCell.setRowSpan(upperCell.getRowSpan() + 1);
						increasedRowSpans.add(upperCell);
					}
				}
			}
		}
		moveRows(rowToAdd);
		getGridLayout().addCells(addCells);
	}

	private void executePrimAfter(int rowToAdd) {
		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxColumns = dimension.getWidth();
		int maxRows = dimension.getHeight();
		// Nur wenn wir nicht am Rand sind gehen wir in diesen Algorithmus!!!
		if (rowToAdd == maxRows) {
			// Appending below the last row touches no existing cell, so moveRows is skipped.
			for (int column = 0; column < maxColumns; column++) {
				addCells.add(createCell(column, rowToAdd, 1, 1));
			}
		} else {
			// Wir muessen in die Mitte einfuegen!
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setRow(rowToAdd);

			for (int column = 0; column < maxColumns; column++) {
				p.setColumn(column);
				Cell cell = getGridLayout().findCell(p);
				if (cell != null) {
					addCells.add(createCell(column, rowToAdd, 1, 1));
				} else {
					// Hier suchen wir ob es von oben ein RowSpan zuerhoehen
					// gibt
					Cell upperCell = findUpperCell(p);
					if ((upperCell != null) && (upperCell.getRowSpan() != 1)) {
						upperCell.setRowSpan(upperCell.getRowSpan() + 1);
						increasedRowSpans.add(upperCell);
					}
				}

			}
			moveRows(rowToAdd);

		}

		getGridLayout().addCells(addCells);

	}

	private void moveRows(int startMoveRow) {
		for (Cell cell : getGridLayout().getCells()) {
			if (cell.getRow() >= startMoveRow) {
				// alle werden nach unten geschoben, auch die die nicht betroffen
				// sind
				increaseRowAndStore(cell);
			}
		}
	}

	/**
	 * The cell is recorded before it changes, and its events are muted around the change as
	 * restoreState does in reverse.
	 */
	private void increaseRowAndStore(Cell cell) {
		int row = cell.getRow();
		increasedRows.add(cell);
		setEventOff(cell);
		cell.setRow(row + 1);
		setEventOn(cell);
	}

	private Cell findUpperCell(Position p) {
		int row = p.getRow();
		// Copying keeps the caller's position untouched, since this loop keeps rewriting the row.
		Position pos = EcoreUtil.copy(p);
		// Walks upward one row at a time and returns the first cell that starts in this column.
		// Example: from row 3 it tries rows 2, 1, 0 and -1, then returns null.
		do {
			if (row < 0) {
				return null;
			}
			row--;
			pos.setRow(row);
			Cell cell = getGridLayout().findCell(pos);
			if (cell != null) {
				return cell;
			}
		} while (true);
	}

	public boolean isAddUpper() {
		return addUpper;
	}

	public void setAddUpper(boolean addUpper) {
		this.addUpper = addUpper;
	}

	@Override
	public boolean prepare() {
		// prepare hat die aktuelle Cell bekommen
		if (getCell() == null) {
			return false;
		}
		if (getCell().eContainer() == null) {
			return false;
		}
		if (!(getCell().eContainer() instanceof GridLayout)) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts only a list holding exactly one Cell. The cell is stored before prepare runs, even
	 * when prepare then fails.
	 */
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
		final Cell cell = (Cell) element;
		setCell(cell);
		return prepare();
	}
}
