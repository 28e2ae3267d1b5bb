package de.dalrivex.screen.model.commands.checker;

import de.dalrivex.screen.model.condition.CellCollectionCondition;
import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Dimension;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Position;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Decides which cell editing commands are available for a selection; none of the methods change
 * the model.
 */
public class CellChecker {

	private static final CellCollectionCondition CELL_COLLECTION_CONDITION = ConditionFactory.eINSTANCE
			.createCellCollectionCondition();
	private static final CellCondition CELL_CONDITION = ConditionFactory.eINSTANCE.createCellCondition();

	public boolean canAddColumn(List<Element> elements) {
		if (elements.size() != 1) {
			return false;
		}
		Element element = elements.get(0);
		if (!(element instanceof Cell)) {
			return false;
		}
		Cell cell = (Cell) element;
		if (cell.eContainer() == null) {
			return false;
		}
		return true;
	}

	public boolean canRemoveColumn(List<Element> elements) {
		if (elements.size() != 1) {
			return false;
		}
		Element element = elements.get(0);
		if (!(element instanceof Cell)) {
			return false;
		}
		Cell cell = (Cell) element;
		if (cell.eContainer() == null) {
			return false;
		}
		// The cast assumes any container of a cell is a grid layout; the check above only excludes
		// a missing container.
		GridLayout container = (GridLayout) cell.eContainer();
		// At least one column must remain, so removal is refused when the grid has a single
		// column.
		if (container.calculateMaxColumns() > 1) {
			return true;
		}
		return false;
	}

	public boolean canAddRow(List<Element> elements) {
		if (elements.size() != 1) {
			return false;
		}
		Element element = elements.get(0);
		if (!(element instanceof Cell)) {
			return false;
		}
		Cell cell = (Cell) element;
		if (cell.eContainer() == null) {
			return false;
		}
		return true;
	}

	public boolean canRemoveRow(List<Element> elements) {
		if (elements.size() != 1) {
			return false;
		}
		Element element = elements.get(0);
		if (!(element instanceof Cell)) {
			return false;
		}
		Cell cell = (Cell) element;
		if (cell.eContainer() == null) {
			return false;
		}
		GridLayout container = (GridLayout) cell.eContainer();
		// At least one row must remain, so removal is refused when the grid has a single row.
		if (container.calculateMaxRows() > 1) {
			return true;
		}
		return false;
	}

	public boolean canMergeCells(List<Element> elements) {
		// Merging needs at least two elements, and every one must be a cell; one non-cell rejects
		// the whole selection.
		if (elements.size() < 2) {
			return false;
		}
		EList<Cell> cells = new BasicEList<Cell>();
		for (Element element : elements) {
			if (!(element instanceof Cell)) {
				return false;
			}
			cells.add((Cell) element);
		}

		return isRectangle(cells);
	}

	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell with columnSpan > 1</li>
	 * </ul>
	 */
	public boolean canFragmentCellHorizontally(List<Element> elements) {
		if (elements == null) {
			return false;
		}
		if (elements.size() != 1) {
			return false;
		}
		return CELL_CONDITION.hasMoreThanOneColumn(elements.get(0));
	}
	
	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell with rowSpan > 1</li>
	 * </ul>
	 */
	public boolean canFragmentCellVertically(List<Element> elements) {
		if (elements == null) {
			return false;
		}
		if (elements.size() != 1) {
			return false;
		}
		return CELL_CONDITION.hasMoreThanOneRow(elements.get(0));
	}

	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell and not in the last column</li>
	 * <li>the cell has columnSpan == 1</li>
	 * </ul>
	 */
	public boolean canMoveRight(List<Element> elements) {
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
		Cell cell = (Cell) element;
		if (!CELL_CONDITION.isNotLastColumn(cell)) {
			return false;
		}
		return CELL_CONDITION.columnHasNoColumnSpan(cell);
	}

	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell and not in the first column</li>
	 * <li>the cell has columnSpan == 1</li>
	 * </ul>
	 */
	public boolean canMoveLeft(List<Element> elements) {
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
		Cell cell = (Cell) element;
		if (!CELL_CONDITION.isNotFirstColumn(cell)) {
			return false;
		}
		return CELL_CONDITION.columnHasNoColumnSpan(cell);
	}

	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell and not in the first row</li>
	 * <li>the cell has rowSpan == 1</li>
	 * </ul>
	 */
	public boolean canMoveUp(List<Element> elements) {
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
		Cell cell = (Cell) element;
		if (!CELL_CONDITION.isNotFirstRow(cell)) {
			return false;
		}
		return CELL_CONDITION.rowHasNoRowSpan(cell);
	}

	/**
	 * Condition:
	 * <ul>
	 * <li>list != null</li>
	 * <li>list has only one element</li>
	 * <li>the one element is a cell and not in the last row</li>
	 * <li>the cell has rowSpan == 1</li>
	 * </ul>
	 */
	public boolean canMoveDown(List<Element> elements) {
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
		Cell cell = (Cell) element;
		if (!CELL_CONDITION.isNotLastRow(cell)) {
			return false;
		}
		return CELL_CONDITION.rowHasNoRowSpan(cell);
	}

	/**
	 * A selection is a rectangle when the grid units it covers fill its bounding box with no
	 * holes. Overlapping cells are counted once, because units are keyed by position.
	 */
	public boolean isRectangle(EList<Cell> cells) {
		if (cells == null) {
			return false;
		}
		if (cells.size() == 0) {
			return false;
		}
		Map<String, Cell> cellMap = new HashMap<String, Cell>();
		for (Cell c : cells) {
			int w = c.getColumnSpan();
			int h = c.getRowSpan();
			// Each cell is expanded into one-by-one units, e.g. column 1 row 0 with spans 2 and 1
			// gives the keys 1.0 and 2.0.
			for (int x = 0; x < w; x++) {
				for (int y = 0; y < h; y++) {
					Cell dc = createCell(x + c.getColumn(),y + c.getRow());
					String dKey = createKey(dc.getColumn(), dc.getRow());
					cellMap.put(dKey, dc);
				}
			}
		}
		
		Position upperLeft = CELL_COLLECTION_CONDITION.findUpperLeft(cells);
		// The bounding box comes from the expanded units, so its far edge is the largest column
		// plus span over all cells.
		Dimension d = calculateDimension(cellMap.values(), upperLeft);
		for (int x = 0; x < d.getWidth(); x++) {
			for (int y = 0; y < d.getHeight(); y++) {
				// Any position in the bounding box that no cell covers makes the selection
				// non-rectangular.
				String key = createKey(x + upperLeft.getColumn(), y + upperLeft.getRow());
				Cell cell = cellMap.get(key);
				if (cell == null) {
					return false;
				}
			}
		}
		return true;
	}
	
	private Dimension calculateDimension(Collection<Cell> cellsCollection, Position upperLeft){
		int maxColumns = 0;
		int maxRows = 0;
		Cell[] cells = cellsCollection.toArray(new Cell[cellsCollection.size()]);
		for (int i = 0; i < cells.length; i++) {
			Cell cell = cells[i];
			int x = cell.getColumn();
			int y = cell.getRow();
			int w = cell.getColumnSpan();
			int h = cell.getRowSpan();
			maxColumns = CELL_COLLECTION_CONDITION.max(maxColumns, x + w );
			maxRows = CELL_COLLECTION_CONDITION.max(maxRows, y + h );
		}
		// Width and height are measured from the upper-left position, e.g. units reaching column 4
		// from column 1 give a width of 3.
		return new Dimension(maxColumns - upperLeft.getColumn(), maxRows - upperLeft.getRow());
	}

	/**
	 * Creates a free one-by-one cell that is used only as a map entry and is never added to a
	 * layout.
	 */
	private Cell createCell(int x, int y){
		Cell cell = CoreFactory.eINSTANCE.createCell();
		cell.setColumn(x);
		cell.setRow(y);
		cell.setColumnSpan(1);
		cell.setRowSpan(1);
		return cell;
	}
	
	private String createKey(int column, int row) {
		// The dot separator keeps the keys distinct, so column 1 row 12 and column 11 row 2 do not
		// clash.
		return String.valueOf(column) + "." + String.valueOf(row);
	}
}
