/*
 * Replaces a grid layout with a new grid whose cell in row i holds an inner grid of copies of the
 * original cells from row i, each moved to row 0. doExecute fills the shared innerLayouts field
 * before wrapping those layouts in newLayout. The meta info steps run only after both exist.
 * restoreState swaps newLayout back out of the parent, so it needs a prior doExecute.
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
 * Splits the cells of a layout horizontally into multiple layouts.
 *
 */

public class SplitGridHorizontalCommand extends CommonCommand {

  private GridLayout layout;
  private GridLayout newLayout;
  /**
   * Indexed by original row number and rebuilt empty by initializeInnerLayouts on each doExecute.
   */
  private List<GridLayout> innerLayouts = null;

  @Override
  public void restoreState() {
    // switch new layout with old layout again.
    EObject parent = newLayout.eContainer();
    // Undo swaps only when the parent is an ElementContainer, the same condition under which
    // doExecute inserted newLayout; otherwise nothing changes.
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(newLayout);
      ((ElementContainer) parent).getElements().add(layout);
    }
  }

  @Override
  public void doExecute() {
    initializeInnerLayouts();

    fillInnerLayouts();

    insertInnerLayoutsIntoNewLayout();

    copyColumnMetaInfos();

    copyRowMetaInfos();

    insertNewLayoutInParent(); // replace old with new
  }

  private void insertNewLayoutInParent() {
    EObject parent = layout.eContainer();
    // add appends newLayout at the end of the parent's element list, not at the old layout's
    // index; for any other parent type the original stays and newLayout remains detached.
    if (parent instanceof ElementContainer) {
      ((ElementContainer) parent).getElements().remove(layout);
      ((ElementContainer) parent).getElements().add(newLayout);
    }
  }

  private void insertInnerLayoutsIntoNewLayout() {

    newLayout = CoreFactory.eINSTANCE.createGridLayout();

    // into cells
    for (int i = 0; i < innerLayouts.size(); i++) {
      Cell cell = CoreFactory.eINSTANCE.createCell();
      // Inner layout i sits in row i, the row its cells came from.
      cell.setRow(i);
      cell.getElements().add(innerLayouts.get(i));
      newLayout.getCells().add(cell);
    }
  }

  private void fillInnerLayouts() {

    List<Cell> cells = layout.getCells();

    // row is the highest row that already has an inner layout; starting at -1 makes the first cell
    // create layout 0. Example: cell rows 0, 0, 2 create layout 0, then nothing, then layouts 1
    // and 2, leaving layout 1 empty so indexes stay equal to rows.
    int row = -1;
    for (int i = 0; i < cells.size(); i++) {

      Cell cell = cells.get(i);

      // new layout on basis of row; a row without cells gets an empty one, so rows keep their index
      while (cell.getRow() > row) {
        row++;
        innerLayouts.add(CoreFactory.eINSTANCE.createGridLayout());
      }
      // Looking up by the cell's own row rather than the counter lets a cell of an earlier row,
      // listed after a later one, still reach its layout.
      GridLayout l = innerLayouts.get(cell.getRow());

      Cell copy = copyCell(cell);
      // Each inner layout holds a single row, so every copy moves to row 0 and keeps its column.
      copy.setRow(0);

      l.getCells().add(copy);

    }
  }

  private void initializeInnerLayouts() {
    innerLayouts = new ArrayList<>();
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

    // copy column infos into each new layout
    for (int j = 0; j < innerLayouts.size(); j++) {
      for (int i = 0; i < colInfos.size(); i++) {
        // A fresh copy per inner layout, so no MetaInfo instance is shared between layouts.
        MetaInfo copy = EcoreUtil.copy(colInfos.get(i));
        GridLayout gl = innerLayouts.get(j);
        gl.getMetaInfo().add(copy);
      }
    }
  }

  private void copyRowMetaInfos() {

    // collect row infos
    Map<Integer, MetaInfo> rowInfos = new HashMap<>();
    for (MetaInfo mi : layout.getMetaInfo()) {
      if (mi.getAxis() == AxisType.ROW) {
        MetaInfo copy = EcoreUtil.copy(mi);
        // Keyed by location, so of two row infos with the same location only the last one
        // survives.
        rowInfos.put(copy.getLocation(), copy);
      }
    }

    // copy row infos into layout
    for (int i = 0; i < newLayout.calculateMaxRows(); i++) {
      MetaInfo mi = rowInfos.get(i);
      if (mi != null) {
        newLayout.getMetaInfo().add(mi);
      }
    }
  }

  public void setLayout(GridLayout layout) {
    this.layout = layout;
  }

  public GridLayout getNewLayout() {
    return newLayout;
  }

  public GridLayout getLayout() {
    return layout;
  }

}
