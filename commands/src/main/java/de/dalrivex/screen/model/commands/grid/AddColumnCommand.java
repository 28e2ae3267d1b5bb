/*
 * Inserts a new column into the grid layout that owns the selected cell, either right after the
 * cell's span or at its column, and can reverse that insertion. canExecute stores the cell and
 * calls prepare, saveState binds the layout, and doSaveState opens four empty record lists.
 * doExecute records every new cell, shifted cell, widened span and shifted column meta info in
 * those lists. restoreState then takes exactly those recorded changes back by one step each.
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

/**
 * Command für das erstellen einer neuen Spalte
 */

public class AddColumnCommand extends CellCommand {

	/**
	 * True inserts after the selected cell's span, false inserts at its column; restoreState reads
	 * it again, so it has to keep its value between execute and restore.
	 */
	private boolean addAfter = true;

	private List<Cell> addCells;

	private List<Cell> increasedColumns;

	private List<Cell> increasedColumnSpans;

	private List<MetaInfo> increasedColumnMetaInfos;

	@Override
	protected void restoreState() {
		// This mirrors the +1 doExecute applies in the insert-before case, where the selected cell
		// itself was shifted right.
		if (!isAddAfter()) {
			setOldColumn(getOldColumn() - 1);
		}
		setEventOff(getGridLayout());
		getGridLayout().getCells().removeAll(addCells);
		for (int i = 0; i < increasedColumns.size(); i++) {
			setEventOff(increasedColumns.get(i));
			increasedColumns.get(i).setColumn(increasedColumns.get(i).getColumn() - 1);
			setEventOn(increasedColumns.get(i));
		}
		for (int i = 0; i < increasedColumnSpans.size(); i++) {
			setEventOff(increasedColumnSpans.get(i));
			increasedColumnSpans.get(i).setColumnSpan(increasedColumnSpans.get(i).getColumnSpan() - 1);
			setEventOn(increasedColumnSpans.get(i));
		}
		setEventOn(getGridLayout());
		for (MetaInfo metaInfo : increasedColumnMetaInfos) {
			setEventOff(metaInfo);
			metaInfo.setLocation(metaInfo.getLocation() - 1);
			setEventOn(metaInfo);

		}

		getGridLayout().arrangeCells();
	}

	@Override
	protected void saveState() {
		// The layout is the selected cell's container, which prepare has already checked to be a
		// GridLayout.
		setGridLayout((GridLayout) getCell().eContainer());
		super.saveState();
	}

	@Override
	protected void doSaveState() {
		addCells = new ArrayList<Cell>();
		increasedColumns = new ArrayList<Cell>();
		increasedColumnSpans = new ArrayList<Cell>();
		increasedColumnMetaInfos = new ArrayList<MetaInfo>();
	}

	@Override
	protected void doExecute() {
		setEventOff(getGridLayout());
		int columnToAdd;
		if (isAddAfter()) {
			int col = getCell().getColumn();
			int colspan = getCell().getColumnSpan();
			// Example: a cell at column 2 with span 2 covers columns 2 and 3, so the new column
			// goes in at 4.
			columnToAdd = col + colspan;
			executePrimAfter(columnToAdd);
		} else {
			// add before
			columnToAdd = getCell().getColumn();
			executePrimBefore(columnToAdd);
			// The selected cell starts at columnToAdd, so moveColumns shifted it right; the stored
			// old column follows it.
			setOldColumn(getOldColumn() + 1);
		}

		// recalculate MetaInfo Position
		recalculateMetaInfos(columnToAdd);
		setEventOn(getGridLayout());
		getGridLayout().arrangeCells();
	}

	private void recalculateMetaInfos(int columnToAdd) {
		List<MetaInfo> mis = getGridLayout().getMetaInfo();
		for (MetaInfo metaInfo:mis) {
			if(metaInfo.getAxis() == AxisType.COLUMN) {
				// Column meta infos at or right of the new column move right by one, in step with
				// moveColumns, and are recorded for restoreState.
				if (metaInfo.getLocation() >=  columnToAdd) {
					setEventOff(metaInfo);
					metaInfo.setLocation(metaInfo.getLocation()+1);
					increasedColumnMetaInfos.add(metaInfo);
					setEventOn(metaInfo);
				}
				
			}
		}
	}


	private void executePrimBefore(int columnPos) {
		int columnToAdd = columnPos;
		if (columnToAdd < 0) {
			columnToAdd = 0;
		}

		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxRows = dimension.getHeight();
		// Nur wenn wir nicht am Rand sind gehen wir in diesen Algorithmus!!!
		if (columnToAdd == 0) {
			// At the left edge every row simply gets a new 1-by-1 cell.
			for (int row = 0; row < maxRows; row++) {
				addCells.add(createCell(columnToAdd, row, 1, 1));
			}
		} else {
			// Inside the grid each row is checked at the insertion column. Where a cell starts
			// there, a new cell is added. Otherwise the cell found to the left is widened by one,
			// but only if its span is not 1.
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setColumn(columnToAdd);

			for (int row = 0; row < maxRows; row++) {
				p.setRow(row);
				Cell cell = getGridLayout().findCell(p);
				if (cell != null) {
					addCells.add(createCell(columnToAdd, row, 1, 1));
				} else {
					// Hier suchen wir ob es von links ein ColumnSpan zuerhoehen
					// gibt
					Cell leftCell = getGridLayout().findLeftCell(p);
					if ((leftCell != null) && (leftCell.getColumnSpan() != 1)) {
						leftCell.setColumnSpan(leftCell.getColumnSpan() + 1);
						increasedColumnSpans.add(leftCell);
					}
				}
			}
		}

		// Shifting runs before the new cells join the layout, so they stay at columnToAdd while
		// every existing cell there or further right moves over.
		moveColumns(columnToAdd);
		getGridLayout().addCells(addCells);
	}

	private void executePrimAfter(int columnToAdd) {
		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxColumns = dimension.getWidth();
		int maxRows = dimension.getHeight();
		// Nur wenn wir nicht am Rand sind gehen wir in diesen Algorithmus!!!
		if (columnToAdd == maxColumns) {
			// At the right edge no existing cell starts at or past columnToAdd, so a full new
			// column is appended and no shifting is needed.
			for (int row = 0; row < maxRows; row++) {
				addCells.add(createCell(columnToAdd, row, 1, 1));
			}
		} else {
			// Wir muessen in die Mitte einfuegen!
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setColumn(columnToAdd);

			for (int row = 0; row < maxRows; row++) {
				p.setRow(row);
				Cell cell = getGridLayout().findCell(p);
				if (cell != null) {
					addCells.add(createCell(columnToAdd, row, 1, 1));
				} else {
					// Hier suchen wir ob es von links ein ColumnSpan zuerhoehen
					// gibt
					Cell leftCell = getGridLayout().findLeftCell(p);
					if ((leftCell != null) && (leftCell.getColumnSpan() != 1)) {
						leftCell.setColumnSpan(leftCell.getColumnSpan() + 1);
						increasedColumnSpans.add(leftCell);
					}
				}
			}

			moveColumns(columnToAdd);
		}
		getGridLayout().addCells(addCells);
	}

	private void moveColumns(int startMoveColumn) {
		for (Cell cell : getGridLayout().getCells()) {
			if (cell.getColumn() >= startMoveColumn) {
				cell.setColumn(cell.getColumn() + 1);
				increasedColumns.add(cell);
			}
		}
	}

	private boolean isAddAfter() {
		return addAfter;
	}

	public void setAddAfter(boolean addAfter) {
		this.addAfter = addAfter;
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
	 * Accepts only a list holding exactly one Cell. The cell is stored via setCell before prepare
	 * runs, even when prepare then returns false.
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
