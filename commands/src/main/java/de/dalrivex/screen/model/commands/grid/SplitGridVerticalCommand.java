/*
 * Replaces a grid layout with a new grid whose cell in column i holds an inner grid of copies of
 * the original cells from column i, each moved to column 0. doExecute passes one local list of
 * inner layouts through the filling, wrapping and row meta info steps. It then copies column meta
 * infos into newLayout and swaps newLayout into the parent. restoreState swaps it back, so it
 * needs a prior doExecute.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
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
 * Splits the cells of a layout vertically into multiple layouts.
 *
 */

public class SplitGridVerticalCommand extends CommonCommand {

  private GridLayout layout;
  private GridLayout newLayout;

  @Override
  public void restoreState() {
    // switch new layout with old layout again.
    EObject parent = getNewLayout().eContainer();
    // Undo swaps only when the parent is an ElementContainer; otherwise nothing changes.
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(getNewLayout());
      ((ElementContainer) parent).getElements().add(getLayout());
    }
  }

  @Override
  public void doExecute() {

    List<GridLayout> innerLayouts = new ArrayList<>();

    fillInnerLayouts(innerLayouts, getLayout());

    insertInnerLayoutsIntoNewLayout(innerLayouts);

    copyRowMetaInfos(innerLayouts);

    copyColumnMetaInfos();

    insertNewLayoutInParent(); // replace old with new
  }

  private void insertNewLayoutInParent() {
    EObject parent = getLayout().eContainer();
    // add appends newLayout at the end of the parent's element list, not at the old layout's
    // position; undo likewise appends the original at the end.
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(getLayout());
      ((ElementContainer) parent).getElements().add(getNewLayout());
    }
  }

  private void insertInnerLayoutsIntoNewLayout(List<GridLayout> innerLayouts) {
    newLayout = CoreFactory.eINSTANCE.createGridLayout();
    // into cells
    for (int i = 0; i < innerLayouts.size(); i++) {
      Cell cell = CoreFactory.eINSTANCE.createCell();
      // Inner layout i goes to column i, the original column its cells came from, which keeps
      // column info locations valid in copyColumnMetaInfos.
      cell.setColumn(i);
      cell.getElements().add(innerLayouts.get(i));
      getNewLayout().getCells().add(cell);
    }
  }

  private void fillInnerLayouts(List<GridLayout> innerLayouts, GridLayout origin) {

    // Both bounds are read from the original before any copying; every column below
    // calculateMaxColumns() yields an inner layout, even one with no cells.
    int columns = origin.calculateMaxColumns();
    int rows = origin.calculateMaxRows();

    for (int col = 0; col < columns; col++) {
      GridLayout l = CoreFactory.eINSTANCE.createGridLayout();
      for (int row = 0; row < rows; row++) {
        // Positions without a cell give null and are skipped, so gaps leave no placeholder cell.
        Cell cell = origin.findCell(col, row);
        if (cell != null) {
          Cell newCell = EcoreUtil.copy(cell);
          // Rows are kept and only the column collapses. Example: the cell at column 2, row 1
          // lands in inner layout 2 at column 0, row 1.
          newCell.setColumn(0);
          l.getCells().add(newCell);
        }
      }
      l.arrangeCells();
      innerLayouts.add(l);
    }
  }

  private void copyRowMetaInfos(List<GridLayout> innerLayouts) {

    // collect row infos
    List<MetaInfo> rowInfos = new ArrayList<>();
    // Every row info goes into each inner layout unchanged, since inner layouts keep the original
    // row numbers.
    for (MetaInfo mi : getLayout().getMetaInfo()) {
      if (mi.getAxis() == AxisType.ROW) {
        MetaInfo copy = EcoreUtil.copy(mi);
        rowInfos.add(copy);
      }
    }

    // copy row infos into each new layout
    for (int j = 0; j < innerLayouts.size(); j++) {
      for (int i = 0; i < rowInfos.size(); i++) {
        // A separate copy per inner layout, so no MetaInfo instance is shared between layouts.
        MetaInfo copy = EcoreUtil.copy(rowInfos.get(i));
        GridLayout gl = innerLayouts.get(j);
        gl.getMetaInfo().add(copy);
      }
    }
  }

  private void copyColumnMetaInfos() {

    // collect column infos
    Map<Integer, MetaInfo> colInfos = new HashMap<>();
    for (MetaInfo mi : getLayout().getMetaInfo()) {
      if (mi.getAxis() == AxisType.COLUMN) {
        MetaInfo copy = EcoreUtil.copy(mi);
        // Keyed by location, so a later column info with the same location replaces an earlier
        // one.
        colInfos.put(copy.getLocation(), copy);
      }
    }

    // copy column infos into layout
    for (int i = 0; i < getNewLayout().calculateMaxColumns(); i++) {
      MetaInfo mi = colInfos.get(i);
      if (mi != null) {
        getNewLayout().getMetaInfo().add(mi);
      }
    }
  }

  public void setLayout(GridLayout layout) {
    this.layout = layout;
  }

  public GridLayout getLayout() {
    return layout;
  }

  public GridLayout getNewLayout() {
    return newLayout;
  }

}
