/*
 * Sets a cell's horizontal and vertical alignment and puts back the former pair on undo.
 * doSaveState stores the cell's current values in the Old fields and restoreState writes them
 * back, so the save has to run before doExecute changes the cell.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.core.AlignmentType;

public class CellAlignCommand extends CellCommand {

  private AlignmentType alignmentX;
  private AlignmentType alignmentY;
  private AlignmentType alignmentXOld;
  private AlignmentType alignmentYOld;

  public void setAlignmentX(AlignmentType alignmentX) {
    this.alignmentX = alignmentX;
  }

  public void setAlignmentY(AlignmentType alignmentY) {
    this.alignmentY = alignmentY;
  }

  @Override
  protected void restoreState() {
    getCell().setAlignmentX(alignmentXOld);
    getCell().setAlignmentY(alignmentYOld);
  }

  @Override
  protected void doSaveState() {
    alignmentXOld = getCell().getAlignmentX();
    alignmentYOld = getCell().getAlignmentY();
  }

  @Override
  public void doExecute() {
    getCell().setAlignmentX(alignmentX);
    getCell().setAlignmentY(alignmentY);
  }
}
