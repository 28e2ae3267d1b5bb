/*
 * Merges a rectangular group of cells in one grid layout into a single spanning cell that receives
 * all their elements. canExecute collects the cells and prepare checks their count, container and
 * rectangular shape. doExecute copies the layout's meta infos, builds the merged cell from the
 * upper-left position and dimension, and records each source cell with its elements in a Mapping.
 * It then swaps the cells for the merged one and drops meta infos of emptied columns and rows.
 * doUndo uses the mappings, the kept cells and the copied meta infos to restore the former layout.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.commands.checker.CellChecker;
import de.dalrivex.screen.model.condition.CellCollectionCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.condition.Dimension;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MergeCellsCommand extends CommonCommand {

  /**
   * Remembers one original cell and the elements taken from it, recorded last to first. The list
   * stays null until the first element is added.
   */
  protected class Mapping {
    private Cell originalCell;
    private List<Element> originalElements;

    public void setOriginalCell(Cell originalCell) {
      this.originalCell = originalCell;
    }

    public void addOriginalPageElement(Element element) {
      if (originalElements == null) {
        originalElements = new ArrayList<Element>();
      }
      originalElements.add(element);
    }

    public Cell getOriginalCell() {
      return originalCell;
    }

    public List<Element> getOriginalElements() {
      return originalElements;
    }
  }

  private List<Cell> cells = new ArrayList<Cell>();
  private Cell mergedCell;
  private List<Mapping> mappings = new ArrayList<Mapping>();
  /**
   * Copies of the layout's meta infos from before the merge; doUndo replaces the layout's list
   * with these.
   */
  private List<MetaInfo> metaInfos = null;
  private GridLayout gridLayout;

  /**
   * Set by doExecute and read by getUpperLeftCell, which therefore works only after execution.
   */
  private Position upperLeft;

  /**
   * @param cell a cell to merge
   */
  public void addCell(Cell cell) {
    this.cells.add(cell);
  }

  public void setGridLayout(GridLayout gridLayout) {
    this.gridLayout = gridLayout;
  }

  public GridLayout getGridLayout() {
    return gridLayout;
  }

  /**
   * {@link #setMergedCell(Cell)}
   * 
   * @return the merged cell
   */
  protected Cell getMergedCell() {
    return mergedCell;
  }

  /**
   * set the specific cell created by the merge command, this cell will be used for undo operation
   * together with the original cells remembered in the mappings
   */
  protected void setMergedCell(Cell mergedCell) {
    this.mergedCell = mergedCell;
  }

  protected List<Mapping> getMappings() {
    return mappings;
  }

  protected List<Cell> getCells() {
    return cells;
  }

  /**
   * @return the metaInfos
   */
  protected List<MetaInfo> getMetaInfos() {
    return metaInfos;
  }

  protected void setMetaInfos(List<MetaInfo> metaInfos) {
    this.metaInfos = metaInfos;
  }

  @Override
  public void doUndo() {
    // remove this cell!
    setEventOff(getGridLayout());
    getGridLayout().getCells().remove(getMergedCell());

    // Looping from last to first appends the cells in reverse of the order they were given.
    int amount = getCells().size();
    for (int e = amount - 1; e >= 0; e--) {
      getGridLayout().getCells().add(getCells().get(e));
    }

    /*
     * loop to re-add elements inside the cells again.
     */
    for (int i = 0; i < getMappings().size(); i++) {
      Mapping mapping = getMappings().get(i);

      List<Element> originalElements = mapping.getOriginalElements();
      // Mappings for cells without elements keep a null list, so they are skipped here. The
      // elements were recorded backwards, so they are added back from the end of the list.
      if (originalElements != null) {
        Cell cell = mapping.getOriginalCell();
        for (int j = originalElements.size() - 1; j >= 0; j--) {
          cell.getElements().add(originalElements.get(j));
        }
      }
    }

    getGridLayout().getMetaInfo().clear();
    getGridLayout().getMetaInfo().addAll(getMetaInfos());
    setEventOn(getGridLayout());
  }

  @Override
  public void doExecute() {
    // concept: create bigger parent.add elements to this parent and remove all
    // other parents

    setGridLayout((GridLayout) getCells().get(0).eContainer());

    // The copies serve both as the source of the meta infos kept after the merge and as the list
    // undo restores.
    List<MetaInfo> mis = new ArrayList<MetaInfo>();
    for (MetaInfo mi : getGridLayout().getMetaInfo()) {
      mis.add(EcoreUtil.copy(mi));
    }
    setMetaInfos(mis);

    CellCollectionCondition tester = ConditionFactory.eINSTANCE.createCellCollectionCondition();
    EList<Cell> cells = new BasicEList<Cell>(getCells());
    this.upperLeft = tester.findUpperLeft(cells);
    Dimension d = tester.calculateDimension(cells, upperLeft);

    // The existing cell at the upper-left position; its elements are placed first in the merged
    // cell.
    Cell origin = getGridLayout().findCell(upperLeft.getColumn(), upperLeft.getRow());
    setMergedCell(CoreFactory.eINSTANCE.createCell());
    getMergedCell().setColumn(upperLeft.getColumn());
    getMergedCell().setRow(upperLeft.getRow());
    getMergedCell().setColumnSpan(d.getWidth());
    getMergedCell().setRowSpan(d.getHeight());
    getMergedCell().setAlignmentX(AlignmentType.BEGINNING);
    getMergedCell().setAlignmentY(AlignmentType.CENTER);

    Mapping mergedCellMapping = new Mapping();
    mergedCellMapping.setOriginalCell(origin);

    // move elements to this container.

    int originAmount = origin.getElements().size();
    // Walking from the end and inserting at index 0 keeps the origin's element order in the merged
    // cell, while the mapping records them in reverse.
    for (int e = originAmount - 1; e >= 0; e--) {
      Element element = origin.getElements().get(e);
      getMergedCell().getElements().add(0, element);
      mergedCellMapping.addOriginalPageElement(element);
    }

    getMappings().add(mergedCellMapping);

    // length is fixed after the origin's elements, so each insert lands right behind them. For
    // origin [a,b], cells c0 [x,y] and c1 [z]: z goes in first, giving [a,b,z], then y and x give
    // [a,b,x,y,z].
    int length = getMergedCell().getElements().size();
    int cellsAmount = getCells().size();
    for (int i = cellsAmount - 1; i >= 0; i--) {
      Cell c = getCells().get(i);

      Mapping cellMapping = new Mapping();
      cellMapping.setOriginalCell(c);
      getMappings().add(cellMapping);

      int amount = c.getElements().size();
      for (int e = amount - 1; e >= 0; e--) {
        Element element = c.getElements().get(e);
        getMergedCell().getElements().add(length, element);
        cellMapping.addOriginalPageElement(element);
      }
    }

    // remove all cells
    getGridLayout().getCells().removeAll(getCells());
    // add merged cell
    getGridLayout().getCells().add(getMergedCell());

    /*
     * keep only the metainfos of columns and rows that still contain a cell
     */
    Map<Integer, MetaInfo> originalColumnMetaInfos = new HashMap<Integer, MetaInfo>();
    Map<Integer, MetaInfo> originalRowMetaInfos = new HashMap<Integer, MetaInfo>();
    for (MetaInfo mi : getMetaInfos()) {
      if (mi.getAxis() == AxisType.COLUMN) {
        originalColumnMetaInfos.put(mi.getLocation(), mi);
      }
      if (mi.getAxis() == AxisType.ROW) {
        originalRowMetaInfos.put(mi.getLocation(), mi);
      }
    }

    Map<Integer, MetaInfo> columnMetaInfos = new HashMap<Integer, MetaInfo>();
    Map<Integer, MetaInfo> rowMetaInfos = new HashMap<Integer, MetaInfo>();
    de.dalrivex.screen.model.core.Dimension dimension =
        getGridLayout().calculateDimension(getGridLayout().getCells());
    // A column or row keeps its meta info when findCell returns a cell for at least one position
    // in it, within the dimension of the cells after the merge.
    for (int column = 0; column < dimension.getWidth(); column++) {
      for (int row = 0; row < dimension.getHeight(); row++) {
        Cell cell = getGridLayout().findCell(column, row);
        if (cell != null) {

          MetaInfo columnMetaInfo = originalColumnMetaInfos.get(column);
          if (columnMetaInfo != null) {
            columnMetaInfos.put(column, columnMetaInfo);
          }
          MetaInfo rowMetaInfo = originalRowMetaInfos.get(row);
          if (rowMetaInfo != null) {
            rowMetaInfos.put(row, rowMetaInfo);
          }
        }
      }
    }

    // Column meta infos go in before row ones, each in HashMap iteration order, so the list order
    // can differ from before.
    getGridLayout().getMetaInfo().clear();
    getGridLayout().getMetaInfo().addAll(columnMetaInfos.values());
    getGridLayout().getMetaInfo().addAll(rowMetaInfos.values());
  }

  public boolean prepare() {
    // check if at least two elements.

    if (getCells().size() < 2) {
      return false;
    }

    // the cells must be contained in a layout
    if (getCells().get(0).eContainer() == null) {
      return false;
    }

    CellChecker cellChecker = new CellChecker();
    return cellChecker.isRectangle(new BasicEList<Cell>(getCells()));
  }

  /**
   * Each Cell is added to the command while checking, so cells before a non-Cell element stay in
   * the list when false is returned. The options are not read.
   */
  public boolean canExecute(List<Element> elements, String... options) {
    if (elements == null) {
      return false;
    }
    // at least two cells are needed to merge
    if (elements.size() < 2) {
      return false;
    }
    for (Element element : elements) {
      if (!(element instanceof Cell)) {
        return false;
      }
      addCell((Cell) element);
    }
    return prepare();
  }

  public Element getUpperLeftCell() {
    return getGridLayout().findCell(upperLeft);
  }

}
