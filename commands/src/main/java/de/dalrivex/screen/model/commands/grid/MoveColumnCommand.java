/*
 * Moves the column of a given cell one place right or left in its grid layout and moves it back on
 * undo. canExecute accepts exactly one cell plus one option giving the direction. prepare then
 * requires a GridLayout container, a neighbouring column in that direction and no column span in
 * the cell's column. doExecute finds the target through CellUtil, moves the column and rearranges
 * the cells, keeping both indices for restoreState.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.commands.utils.CellUtil;
import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;

import java.util.List;

public class MoveColumnCommand extends CommonCommand {

  private boolean moveRight = true;

  /**
   * Both stay -1 until doExecute runs; restoreState uses them in swapped order to move the column
   * back.
   */
  private int currentColumn = -1;
  private int targetColumn = -1;

  private Cell cell = null;
  private GridLayout gridLayout = null;
  CellCondition cond = ConditionFactory.eINSTANCE.createCellCondition();

  @Override
  protected void doExecute() {
    setGridLayout((GridLayout) getCell().eContainer());
    currentColumn = getCell().getColumn();
    // The target that is used comes from the CellUtil lookup below, which starts at the
    // neighbouring column. For example, column 3 moving right starts the search at 4, and the
    // returned index is what moveColumn and later restoreState receive.
    targetColumn = isMoveRight() ? currentColumn + 1 : currentColumn - 1;

    if (isMoveRight()) {
      targetColumn = CellUtil.findRightTargetColumn(currentColumn + 1, getGridLayout());
    } else {
      targetColumn = CellUtil.findLeftTargetColumn((currentColumn - 1), getGridLayout());
    }

    CellUtil.moveColumn(currentColumn, targetColumn, getGridLayout());
    getGridLayout().arrangeCells();
  }

  @Override
  protected void restoreState() {
    // Undo moves the column back from the target column to its former place.
    CellUtil.moveColumn(targetColumn, currentColumn, getGridLayout());
    getGridLayout().arrangeCells();
  }

  public void setMoveRight(boolean moveRight) {
    this.moveRight = moveRight;
  }

  /**
   * @return the moveRight
   */
  public boolean isMoveRight() {
    return moveRight;
  }

  /**
   * @return the gridLayout
   */
  public GridLayout getGridLayout() {
    return gridLayout;
  }

  /**
   * @param gridLayout the gridLayout to set
   */
  protected void setGridLayout(GridLayout gridLayout) {
    this.gridLayout = gridLayout;
  }

  /**
   * @return the cell
   */
  public Cell getCell() {
    return cell;
  }

  /**
   * @param cell the cell to set
   */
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

    // is there a neighbour column in the move direction?
    if (!isMoveRight()) {
      if (cond.isNotFirstColumn(getCell()) == false) {
        return false;
      }
    } else {
      if (cond.isNotLastColumn(getCell()) == false) {
        return false;
      }
    }
    return cond.columnHasNoColumnSpan(getCell());
  }

  public boolean canExecute(List<Element> elements, String... options) {
    if (elements == null) {
      return false;
    }
    // exactly one cell is expected
    if (elements.size() != 1) {
      return false;
    }
    Element element = elements.get(0);
    if (!(element instanceof Cell)) {
      return false;
    }
    if (options == null || options.length != 1) {
      return false;
    }
    // Boolean.parseBoolean yields true only for "true" in any letter case; any other option, null
    // included, means a move to the left.
    boolean moveRight = Boolean.parseBoolean(options[0]);
    Cell cell = (Cell) element;
    this.setCell(cell);
    this.setMoveRight(moveRight);
    // last check before we do the operation
    return prepare();

  }
}
