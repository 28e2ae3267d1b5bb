package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Layouter;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.SplitPane;

import org.eclipse.emf.ecore.EObject;

/**
 * Places a given {@link Element} into a {@link GridLayout}.
 *
 *
 */

public class SurroundContainerWithGridLayoutCommand extends CommonCommand {

  /** The element to be surrounded */
  private Element element;

  /** The grid layout to be created */
  private GridLayout layout;

  /**
   * Container of the element's Layouter, kept so restoreState can put the Layouter back.
   */
  private EObject parent;

  private void removeElement(EObject container, GridLayout gridLayout) {
    // A Frame holds one child, so its list is cleared and only the original Layouter added back.
    if (container instanceof Frame) {
      Frame frame = (Frame) container;
      frame.getElements().clear();
      // The Layouter is found through the element, which must still sit in it at undo time.
      frame.getElements().add((Layouter) element.eContainer());
    } else if (container instanceof SplitPane) {
      SplitPane splitPane = (SplitPane) container;
      // Removes the wrapping grid and adds the Layouter back at the end of the list.
      splitPane.getElements().remove(gridLayout);
      splitPane.getElements().add((Layouter) element.eContainer());
    } else if (container instanceof Cell) {
      Cell cell = (Cell) container;
      cell.getElements().remove(gridLayout);
      cell.getElements().add((Layouter) element.eContainer());
    } else if (container instanceof NotebookPane) {
      NotebookPane notebookPane = (NotebookPane) container;
      notebookPane.getElements().remove(gridLayout);
      notebookPane.getElements().add((Layouter) element.eContainer());
    }
  }

  @Override
  public void restoreState() {
    removeElement(parent, layout);
  }

  @Override
  public void doExecute() {
    // Precondition: the element must be held by a Layouter, or this cast fails.
    Layouter layouter = (Layouter) element.eContainer();
    parent = layouter.eContainer();

    // create layout
    layout = CoreFactory.eINSTANCE.createGridLayout();
    // create a cell
    Cell innerCell = CoreFactory.eINSTANCE.createCell();
    layout.getCells().add(innerCell);
    // Adding the Layouter to the cell also removes it from its old parent, since an EMF object has
    // one container.
    innerCell.getElements().add(layouter);

    // insert into parent
    addElement(parent, layout);
  }

  private void addElement(EObject parentElement, GridLayout gridLayout) {
    // add layout to parent
    if (parentElement instanceof Frame) {
      Frame frame = (Frame) parentElement;
      // A Frame keeps exactly one child, so whatever it held is dropped before the grid is added.
      frame.getElements().clear();
      frame.getElements().add(gridLayout);
    } else if (parentElement instanceof SplitPane) {
      SplitPane splitPane = (SplitPane) parentElement;
      // The grid is appended, so its position among siblings may differ from the Layouter it
      // replaces.
      splitPane.getElements().add(gridLayout);
    } else if (parentElement instanceof Cell) {
      Cell cell = (Cell) parentElement;
      cell.getElements().add(gridLayout);
    } else if (parentElement instanceof NotebookPane) {
      NotebookPane notebookPane = (NotebookPane) parentElement;
      notebookPane.getElements().add(gridLayout);
    }
  }

  /**
   * Sets the {@link Element} that should be placed into the layout.
   */
  public void setElement(Element element) {
    this.element = element;
  }

  /**
   * Returns the {@link Element} that is placed into the layout after
   * execution.
   */
  public Element getElement() {
    return element;
  }

  /**
   * Returns the {@link GridLayout} that contains the element after
   * execution.
   */
  public GridLayout getLayout() {
    return layout;
  }

}
