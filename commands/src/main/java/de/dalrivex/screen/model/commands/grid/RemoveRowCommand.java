/*
 * Deletes the selected cell's row from its grid layout and records each change so doUndo can
 * reverse it. In every column of that row, single-span cells are removed and multi-span cells lose
 * one row of span. Cells in later rows move up by one, and row meta infos are dropped or shifted
 * to match. doUndo applies the stored lists in the opposite direction and rearranges the cells.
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

public class RemoveRowCommand extends CellCommand {

	public static String ID = RemoveRowCommand.class.getName();
	
	private List<MetaInfo> decreasedRowMetaInfos;
	private MetaInfo deletedMetaInfo; 
	
	private List<Cell> deletedCells;
	private List<Cell> decreasedRowSpanCells;
	private List<Cell> decreasedRowCells;
	
	/**
	 * Scans all cells of the selected cell's grid for one in the same row that holds elements; it
	 * also sets the grid layout field as a side effect.
	 */
	public boolean rowHasElements() {
		
		setGridLayout((GridLayout) getCell().eContainer());
		
		int rowToDelete = getCell().getRow();
		
		List<Cell> elements = getGridLayout().getCells();
		for (Cell cell : elements) {
			int cellRow = cell.getRow();
			if (cellRow == rowToDelete) {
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
		for (int i = deletedCells.size()-1; i >= 0; i--) {
			elements.add(deletedCells.get(i));
		}
		
		for (int i = 0; i < decreasedRowCells.size(); i++) {
			setEventOff(decreasedRowCells.get(i));
			// Each stored cell was moved up by one in doExecute, so adding one puts it back; for
			// example, a cell moved from row 3 to 2 returns to 3.
			decreasedRowCells.get(i).setRow(decreasedRowCells.get(i).getRow() + 1);
			setEventOn(decreasedRowCells.get(i));
		}
		
		for (int i = 0; i < decreasedRowSpanCells.size(); i++) {
			setEventOff(decreasedRowSpanCells.get(i));
			decreasedRowSpanCells.get(i).setRowSpan(decreasedRowSpanCells.get(i).getRowSpan() + 1);
			setEventOn(decreasedRowSpanCells.get(i));
		}
		
		for (MetaInfo metaInfo : decreasedRowMetaInfos) {
			metaInfo.setLocation(metaInfo.getLocation()+1);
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
		
		int rowToDelete = getCell().getRow();
		
		deletedCells = new ArrayList<Cell>();
		decreasedRowSpanCells = new ArrayList<Cell>();
		decreasedRowCells = new ArrayList<Cell>();
		decreasedRowMetaInfos = new ArrayList<MetaInfo>();
		
		// The grid's width bounds the column loop, and its height bounds the later row shift.
		Dimension dimension = getGridLayout().calculateDimension(getGridLayout().getCells());
		int maxColumns = dimension.getWidth();
		int maxRows = dimension.getHeight();
		
		setEventOff(getGridLayout());
		
		for (int column = 0; column < maxColumns; column++) {
			
			Position p = CoreFactory.eINSTANCE.createPosition();
			p.setRow(rowToDelete);
			p.setColumn(column);
			
			Cell cell = getGridLayout().findCell(p);
			// When findCell returns nothing here, the same column is searched upward row by row.
			// The search stops at the first cell found, and that cell's span shrinks by one if it
			// covers more than one row.
			if (cell == null) {
				
				int rowToSearch = rowToDelete;
				while (rowToSearch > 0) {
					rowToSearch--;
					
					p.setRow(rowToSearch);
					Cell upperCell = getGridLayout().findCell(p);
					if (upperCell == null) {
						continue;
					}
					if (upperCell.getRowSpan() > 1) {
						decreaseRowSpanAndStore(upperCell);
					}
					
					break;
				}
				
				continue;
			}
			
			// A cell in the deleted row that spans more than one row stays in place and loses one
			// row of span; only single-span cells are removed.
			if (cell.getRowSpan() > 1) {
				decreaseRowSpanAndStore(cell);
			} 
			else {
				
				deletedCells.add(cell);
				getGridLayout().getCells().remove(cell);
			}
		}
		
		// Zeilen ab rowToDelete + 1 nach oben rutschen lassen
		if (rowToDelete + 1 < maxRows) {
			
			for (int row = rowToDelete + 1; row < maxRows; row++) {
				Position p = CoreFactory.eINSTANCE.createPosition();
				p.setRow(row);
				for (int column = 0; column < maxColumns; column++) {
					p.setColumn(column);
					
					Cell cell = getGridLayout().findCell(p);
					if (cell != null) {
						decreaseRowAndStore(cell);
					}
				}
			}
		}

		recalculateMetaInfos(rowToDelete);
		setEventOn(getGridLayout());
	}

	private void decreaseRowSpanAndStore(Cell cell) {
		cell.setRowSpan(cell.getRowSpan() - 1);
		decreasedRowSpanCells.add(cell);
	}

	private void recalculateMetaInfos(int rowToDelete) {
		List<MetaInfo> mis = getGridLayout().getMetaInfo();
		for (MetaInfo metaInfo : mis) {
			if (metaInfo.getAxis() == AxisType.ROW) {
				
				// Example: deleting row 1 drops the meta info at location 1 and moves one at
				// location 3 to location 2.
				if (metaInfo.getLocation() == rowToDelete) {
					deletedMetaInfo = metaInfo;
				}
				
				if (metaInfo.getLocation() > rowToDelete) {
					setEventOff(metaInfo);
					metaInfo.setLocation(metaInfo.getLocation() - 1);
					decreasedRowMetaInfos.add(metaInfo);
					setEventOn(metaInfo);
				}
				
			}
		}
		
		// Removal waits until after the loop so the meta info list is not modified while it is
		// being iterated.
		if (deletedMetaInfo != null) {
			getGridLayout().getMetaInfo().remove(deletedMetaInfo);
		}
	}

	private void decreaseRowAndStore(Cell cell) {
		int row = cell.getRow();
		decreasedRowCells.add(cell);
		setEventOff(cell);
		cell.setRow(row - 1);
		setEventOn(cell);
	}

	@Override
	public boolean prepare() {
		if (getCell() == null) {
			return false;
		}
		if (getCell().eContainer() == null) {
			return false;
		}
		GridLayout grid = (GridLayout) getCell().eContainer();
		// A grid with one row or fewer cannot lose a row.
		if (grid.calculateMaxRows() <= 1) {
			return false;
		}
		return true;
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
		setCell((Cell) element);
		return prepare();
	}

}
