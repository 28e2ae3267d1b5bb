/*
 * Deletes the column of the selected cell from its grid layout and can put it back. For each row,
 * a cell of column span 1 starting in that column is removed, and a wider cell starting there is
 * narrowed instead. Where no cell starts there, the nearest wider cell to the left is narrowed.
 * Cells right of the column then move left, and column meta infos are shifted or removed. Each
 * change is recorded in lists that doUndo replays with the opposite sign.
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
 * Command zum loeschen einer Spalte
 */
public class RemoveColumnCommand extends CellCommand {
	public static String ID = RemoveColumnCommand.class.getName();

	private List<MetaInfo> decreasedColumnMetaInfos;
	/**
	 * This is the meta info that sat exactly at the deleted column; doUndo adds it back to the
	 * layout.
	 */
	private MetaInfo deletedMetaInfo;
	/**
	 * Deleted Cells
	 */
	private List<Cell> deletedCells;

	/**
	 * Cells where a spanned Cell was deleted
	 */
	private List<Cell> decreasedColumnSpanCells;

	/**
	 * Cells right of the deleted Column, moved one column to the left
	 */
	private List<Cell> decreasedColumnCells;


	/**
	 * Hilfsmethode um festzustellen ob diese Columne mit Elements versehen
	 * ist.
	 * 
	 * @return true wenn ein Element sich auf dem Grid befindet
	 */
	public boolean columnHasElements() {
		// prepare hat die aktuelle Cell bekommen
		setGridLayout((GridLayout) getCell().eContainer());

		// Only cells that start in this column are checked, so a cell spanning in from the left
		// does not count.
		int columnToDelete = getCell().getColumn();
		List<Cell> elements = getGridLayout().getCells();
		for (Cell cell : elements) {
			int cellColumn = cell.getColumn();
			if (cellColumn == columnToDelete) {
				if (cell.getElements().size() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void doUndo() {
		setEventOff(getGridLayout());
		List<Cell> elements = getGridLayout().getCells();
		// Deleted cells are appended back to the layout's cell list in reverse order of removal.
		for (int i = deletedCells.size() - 1; i >= 0; i--) {
			elements.add(deletedCells.get(i));
		}

		for (int i = 0; i < decreasedColumnCells.size(); i++) {
			setEventOff(decreasedColumnCells.get(i));
			decreasedColumnCells.get(i).setColumn(decreasedColumnCells.get(i).getColumn() + 1);
			setEventOn(decreasedColumnCells.get(i));
		}
		for (int i = 0; i < decreasedColumnSpanCells.size(); i++) {
			setEventOff(decreasedColumnSpanCells.get(i));
			decreasedColumnSpanCells.get(i).setColumnSpan(decreasedColumnSpanCells.get(i).getColumnSpan() + 1);
			setEventOn(decreasedColumnSpanCells.get(i));
		}
		
		for (MetaInfo metaInfo : decreasedColumnMetaInfos) {
			metaInfo.setLocation(metaInfo.getLocation() + 1);
		}
		if (deletedMetaInfo != null) {
			getGridLayout().getMetaInfo().add(deletedMetaInfo);
		}
		getGridLayout().arrangeCells();
		setEventOn(getGridLayout());
	}


	@Override
	public void doExecute() {
		setGridLayout((GridLayout) getCell().eContainer());

		// The layout and all record lists are set up here at each run, so every execution starts
		// with empty records.
		int columnToDelete = getCell().getColumn();
		deletedCells = new ArrayList<Cell>();
		decreasedColumnSpanCells = new ArrayList<Cell>();
		decreasedColumnCells = new ArrayList<Cell>();
		decreasedColumnMetaInfos = new ArrayList<MetaInfo>();

		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxColumns = dimension.getWidth();
		int maxRows = dimension.getHeight();

		setEventOff(getGridLayout());
		for (int row = 0; row < maxRows; row++) {
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setColumn(columnToDelete);
			p.setRow(row);
			Cell cell = getGridLayout().findCell(p);
			if (cell == null) {
				int columnToSearch = columnToDelete;
				// An empty position is covered by a span from the left or from above; the nearest
				// cell to the left loses one column of span only if its span is above 1.
				while (columnToSearch > 0) {
					columnToSearch--;
					p.setColumn(columnToSearch);
					Cell leftCell = getGridLayout().findCell(p);
					if (leftCell != null) {
						if (leftCell.getColumnSpan() > 1) {
							decreaseColumnSpanAndStore(leftCell);
						}
						break;
					}
				}
			} else {
				// A wider cell keeps its column and loses one span. Example: a cell at column 2
				// with span 3 drops to span 2, and a cell at column 5 moves to 4, right after it.
				if (cell.getColumnSpan() > 1) {
					decreaseColumnSpanAndStore(cell);

				} else {
					deletedCells.add(cell);
					// The same cell objects are kept so doUndo can reinsert them.
					getGridLayout().getCells().remove(cell);
				}
			}
		}
		// When the deleted column is the last one, no cell lies to its right and moving is
		// skipped.
		if (columnToDelete + 1 < maxColumns) {
			moveColumns(columnToDelete + 1);
		}
		
		recalculateMetaInfos(columnToDelete);
		setEventOn(getGridLayout());
	}


	private void decreaseColumnSpanAndStore(Cell cell) {
		cell.setColumnSpan(cell.getColumnSpan() - 1);
		decreasedColumnSpanCells.add(cell);
	}

	private void recalculateMetaInfos(int columnToDelete) {
		List<MetaInfo> mis = getGridLayout().getMetaInfo();
		for (MetaInfo metaInfo:mis) {
			if(metaInfo.getAxis() == AxisType.COLUMN) {
				// If several meta infos sit on this column, the field ends on the last one, and
				// only that one is removed.
				if (metaInfo.getLocation() ==  columnToDelete) {
					deletedMetaInfo = metaInfo;
				}
				if (metaInfo.getLocation() >  columnToDelete) {
					setEventOff(metaInfo);
					metaInfo.setLocation(metaInfo.getLocation()-1);
					decreasedColumnMetaInfos.add(metaInfo);
					setEventOn(metaInfo);
				}
				
			}
		}
		// Removal waits until after the loop, so the meta info list is not changed while it is
		// being iterated.
		if (deletedMetaInfo != null) {
			getGridLayout().getMetaInfo().remove(deletedMetaInfo);
		}
	}

	private void decreaseColumnAndStore(Cell cell) {
		int column = cell.getColumn();
		decreasedColumnCells.add(cell);
		setEventOff(cell);
		cell.setColumn(column - 1);
		setEventOn(cell);
	}

	private void moveColumns(int startMoveColumn) {
		for (Cell cell : getGridLayout().getCells()) {
			if (cell.getColumn() >= startMoveColumn) {
				decreaseColumnAndStore(cell);
			}
		}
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
		GridLayout grid = (GridLayout) getCell().eContainer();
		// A grid with one column or less is rejected, so its last column is never deleted.
		if (grid.calculateMaxColumns() <= 1) {
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts only a list holding exactly one Cell, which is stored before prepare checks it.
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
