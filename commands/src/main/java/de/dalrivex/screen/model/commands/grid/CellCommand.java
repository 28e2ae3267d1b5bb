/*
 * Base for commands that act on one cell of a grid layout, holding the target cell, its layout and
 * the cell's former column and row. saveState records the current layout and, when a cell is set,
 * the cell's position, then calls doSaveState so subclasses can add their own values. createCell
 * builds a fresh cell with BEGINNING horizontal and CENTER vertical alignment.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;

public abstract class CellCommand extends CommonCommand {

  /**
   * -1 marks that no position has been recorded; saveState leaves both at -1 when no cell is set.
   */
  private int oldColumn = -1;
  private int oldRow = -1;
  private GridLayout gridLayout;
  private GridLayout oldLayout = null;
  private Cell cell;

  public void setGridLayout(GridLayout gridLayout) {
    this.gridLayout = gridLayout;
  }

  public GridLayout getGridLayout() {
    return gridLayout;
  }

  public void setCell(Cell cell) {
    this.cell = cell;
  }

  public Cell getCell() {
    return cell;
  }

  /**
   * @return the oldColumn
   */
  public int getOldColumn() {
    return oldColumn;
  }

  /**
   * @return the oldRow
   */
  public int getOldRow() {
    return oldRow;
  }

  /**
   * @param oldColumn the oldColumn to set
   */
  public void setOldColumn(int oldColumn) {
    this.oldColumn = oldColumn;
  }

  /**
   * @param oldRow the oldRow to set
   */
  public void setOldRow(int oldRow) {
    this.oldRow = oldRow;
  }

  /**
   * Spans are taken as given, and the new cell is not added to any layout here.
   */
  protected Cell createCell(int col, int row, int colspan, int rowspan) {
    Cell newCell = CoreFactory.eINSTANCE.createCell();
    newCell.setRow(row);
    newCell.setColumn(col);
    newCell.setRowSpan(rowspan);
    newCell.setColumnSpan(colspan);
    newCell.setAlignmentX(AlignmentType.BEGINNING);
    newCell.setAlignmentY(AlignmentType.CENTER);
    return newCell;
  }

  /**
   * @param oldLayout the oldLayout to set
   */
  public void setOldLayout(GridLayout oldLayout) {
    this.oldLayout = oldLayout;
  }

  /**
   * @return the oldLayout
   */
  public GridLayout getOldLayout() {
    return oldLayout;
  }

  protected void determinOldCellPosition(final Cell c) {
    setOldColumn(c.getColumn());
    setOldRow(c.getRow());
  }

  @Override
  protected void saveState() {
    setOldLayout(getGridLayout());
    if (getCell() != null) {
      determinOldCellPosition(getCell());
    }
    doSaveState();
  }

  /**
   * Accepts every command; subclasses can override it to refuse.
   */
  protected boolean prepare() {
    return true;
  }

  protected void doSaveState() {

  }
}
