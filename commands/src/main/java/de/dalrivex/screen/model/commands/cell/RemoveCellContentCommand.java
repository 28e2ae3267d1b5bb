package de.dalrivex.screen.model.commands.cell;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the content of a cell; undo puts the content back.
 * 
 */
public class RemoveCellContentCommand extends CommonCommand {

  /** The cell to delete the element from. */
  private Cell cell;

  /** The content removed from the cell. */
  private List<Element> content = new ArrayList<Element>();

  /**
   * Sets the cell where the content shall be removed.
   * 
   * @param cell
   *          The cell
   */
  public void setCell(final Cell cell) {
    this.cell = cell;
  }

  @Override
  public void doExecute() {
    // Each execute replaces the previously saved content, so undo restores only the most recent
    // removal.
    content.clear();
    // The elements are copied into a separate list before clearing, because clearing the cell
    // empties its live list.
    for (Element e : cell.getElements()) {
      content.add(e);
    }
    cell.getElements().clear();
  }

  @Override
  public void restoreState() {
    if (content != null) {
      // The content goes back through restoreState, which CommonCommand calls after doUndo during
      // undo.
      cell.getElements().addAll(content);
    }
  }
}
