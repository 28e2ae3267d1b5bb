package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Splits a layout into two layouts at the row set by {@link #setRow(int)}.
 * <p>
 * When {@link #useAligmentFromParent} is set to true then the
 * alignment of the new layout container is set from the parent.
 * <p/>
 * In both layout containers meta information for columns and rows will be
 * added.
 *
 *
 */

public class SplitGridHorizontalAtRowCommand extends CommonCommand {

  /**
   * Source layout; it is detached from its parent on execute and put back by restoreState, never
   * changed itself.
   */
  private GridLayout layout;
  private GridLayout newLayout;

  private GridLayout upperLayout;
  private GridLayout lowerLayout;

  private Cell upperCell;
  private Cell lowerCell;

  /**
   * Default alignment for both new cells, replaced only when the parent cell's alignment is taken
   * over.
   */
  private AlignmentType xType = AlignmentType.FILL;
  private AlignmentType yType = AlignmentType.FILL;

  private boolean useAligmentFromParent;

  /**
   * Last row that stays in the upper layout; cells with a greater row go to the lower one.
   */
  private int row;

  public SplitGridHorizontalAtRowCommand() {
    super();
  }

  @Override
  public void restoreState() {
    // switch new layout with old layout again.
    EObject parent = newLayout.eContainer();
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(newLayout);
      ((ElementContainer) parent).getElements().add(layout);
    }
  }

  @Override
  public void doExecute() {
    // get alignment from parent
    initializeParentAlignment();
    // Must run after initializeParentAlignment, since the new cells are aligned with xType and
    // yType at creation.
    initializeNewLayout();
    // upper layout into cell 1
    initializeUpperLayout(upperCell);
    // lower layout into cell 2
    initializeLowerLayout(lowerCell);
    // copy/fill inner layouts with cells
    fillInnerLayouts();
    // add column meta infos
    copyColumnMetaInfos();
    // add row meta infos
    copyRowMetaInfos();
    // insert new layout in parent
    insertNewLayoutInParent();
  }

  private void fillInnerLayouts() {

    List<Cell> cells = layout.getCells();

    for (int i = 0; i < cells.size(); i++) {
      Cell cell = cells.get(i);
      Cell copy = copyCell(cell);
      // Row equal to the split row still belongs to the upper part. Example: row 2 sends rows 0 to
      // 2 up and rows 3 and above down.
      if (cell.getRow() > row) {
        copyToLowerLayout(lowerLayout, copy);
      } else {
        copyToUpperLayout(upperLayout, copy);
      }
    }

  }

  private void initializeNewLayout() {
    newLayout = CoreFactory.eINSTANCE.createGridLayout();

    //first cell containing upper layout
    upperCell = CoreFactory.eINSTANCE.createCell();
    align(upperCell, xType, yType);
    //second cell containing lower layout
    lowerCell = CoreFactory.eINSTANCE.createCell();
    // The upper cell keeps the default row, so the two halves stack as rows 0 and 1 of the new
    // layout.
    lowerCell.setRow(1);
    align(lowerCell, xType, yType);

    newLayout.getCells().add(upperCell);
    newLayout.getCells().add(lowerCell);
    stretchLayout(newLayout);
  }

  private void initializeLowerLayout(Cell lower) {
    lowerLayout = CoreFactory.eINSTANCE.createGridLayout();
    lower.getElements().add(lowerLayout);
  }

  private void initializeUpperLayout(Cell upper) {
    upperLayout = CoreFactory.eINSTANCE.createGridLayout();
    upper.getElements().add(upperLayout);
  }

  private void copyColumnMetaInfos() {

    // collect column infos
    List<MetaInfo> colInfos = new ArrayList<>();
    for (MetaInfo mi : layout.getMetaInfo()) {
      if (mi.getAxis() == AxisType.COLUMN) {
        MetaInfo copy = EcoreUtil.copy(mi);
        colInfos.add(copy);
      }
    }

    // paste to upper and lower layout
    pasteMetaInfos(colInfos, upperLayout);
    pasteMetaInfos(colInfos, lowerLayout);

  }

  private void copyRowMetaInfos() {

    Map<Integer, MetaInfo> rowInfos = new HashMap<>();
    for (MetaInfo mi : layout.getMetaInfo()) {
      if (mi.getAxis() == AxisType.ROW) {
        MetaInfo copy = EcoreUtil.copy(mi);
        // Keyed by location; a second row info at the same location replaces the first.
        rowInfos.put(copy.getLocation(), copy);
      }
    }

    // upper row infos
    for (int i = 0; i < upperLayout.calculateMaxRows(); i++) {
      MetaInfo mi = rowInfos.get(i);
      if (mi != null) {
        upperLayout.getMetaInfo().add(mi);
      }
    }

    // lower row infos
    int start = row + 1;
    // Lower rows were renumbered from zero, so the info for old row start + i moves to location i.
    // Example: row 2 puts old row 4 at location 1.
    for (int i = 0; i < lowerLayout.calculateMaxRows(); i++) {
      MetaInfo mi = rowInfos.get(start + i);
      if (mi != null) {
        mi.setLocation(i);
        lowerLayout.getMetaInfo().add(mi);
      }
    }
  }

  private void pasteMetaInfos(List<MetaInfo> colInfos, GridLayout l) {
    for (int i = 0; i < colInfos.size(); i++) {
      // Each layout gets its own copy, as one MetaInfo can be contained by only one layout.
      MetaInfo copy = EcoreUtil.copy(colInfos.get(i));
      l.getMetaInfo().add(copy);
    }
  }

  private void copyToUpperLayout(GridLayout upperLayout, Cell copy) {
    upperLayout.getCells().add(copy);
  }

  private void copyToLowerLayout(GridLayout lowerLayout, Cell copy) {
    // Shifts the row so the first row below the split becomes row 0. Example: row 2 moves old row
    // 5 to row 2.
    copy.setRow(copy.getRow() - row - 1);
    // Adding to the lower layout works the same as adding to the upper one, only the target
    // differs.
    copyToUpperLayout(lowerLayout, copy);
  }

  private void insertNewLayoutInParent() {
    EObject parent = layout.eContainer();
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(layout);
      ((ElementContainer) parent).getElements().add(newLayout);
    }
  }

  /**
   * Takes the alignment values from the parent {@link Cell} when
   * {@link #useAligmentFromParent} is set.
   */
  private void initializeParentAlignment() {
    EObject parent = layout.eContainer();
    // Only a Cell parent carries alignment; otherwise FILL stays for both axes.
    if (useAligmentFromParent && parent instanceof Cell) {
      Cell parentCell = (Cell) parent;
      xType = parentCell.getAlignmentX();
      yType = parentCell.getAlignmentY();
    }
  }

  public void setRow(int row) {
    this.row = row;
  }

  public void setLayout(GridLayout layout) {
    this.layout = layout;
  }

  public void setUseAligmentFromParent(boolean useAligmentFromParent) {
    this.useAligmentFromParent = useAligmentFromParent;
  }

  public GridLayout getNewLayout() {
    return newLayout;
  }

  public GridLayout getLayout() {
    return layout;
  }

}
