/*
 * Copies a group line's label onto a grid layout as the grid's title and keeps the grid's previous
 * label for undo. doExecute sets a copy, so the grid and the group line don't share one
 * MessageEntry object. It records the old label at the same moment, and restoreState puts that
 * label back.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Groupline;
import de.dalrivex.screen.model.messages.MessageEntry;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class ConvertToGridTitleCommand extends CommonCommand {

  private Groupline groupline;
  private GridLayout gridLayout;
  private MessageEntry oldLabel;

  public void setGroupline(Groupline groupline) {
    this.groupline = groupline;
  }

  public void setGridLayout(GridLayout gridLayout) {
    this.gridLayout = gridLayout;
  }

  @Override
  public void doExecute() {
    MessageEntry label = EcoreUtil.copy(groupline.getLabel());
    oldLabel = gridLayout.getLabel();
    gridLayout.setLabel(label);
  }

  @Override
  public void restoreState() {
    // Undo gives the grid back the label it had before; the group line was never changed.
    gridLayout.setLabel(oldLabel);
  }

  public GridLayout getGridLayout() {
    return gridLayout;
  }

  public Groupline getGroupline() {
    return groupline;
  }

}
