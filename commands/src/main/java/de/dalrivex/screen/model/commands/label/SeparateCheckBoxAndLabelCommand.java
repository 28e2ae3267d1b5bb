/*
 * Moves the text of a checkbox into a new Label element placed first in the checkbox's cell, then
 * clears the checkbox label. canExecute accepts a single CheckBox, takes the screen from its
 * frame's container and calls prepare, which checks that the label text exists and that the
 * checkbox sits in a Cell. restoreState removes the created Label and puts the saved entry back on
 * the checkbox.
 */
package de.dalrivex.screen.model.commands.label;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.commands.utils.CreateUtil;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CheckBox;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

/**
 * Use this command to separate a checkBox (label portion) and a label. The Labelportion of the
 * checkbox must not be null or empty. The label entry of the checkbox gets removed and the label is
 * created as first element of the parent cell.
 */
public class SeparateCheckBoxAndLabelCommand extends CommonCommand {

  private Label label;

  private CheckBox checkBox;

  /**
   * Holds the checkbox's own entry object so undo can reattach it unchanged.
   */
  private MessageEntry checkBoxMessageEntry;

  private CreateUtil createUtil = new CreateUtil();

  private Screen screen;

  @Override
  public void doExecute() {

    // get the messageEntry
    this.checkBoxMessageEntry = getCheckBox().getLabel();
    Cell cell = (Cell) getCheckBox().eContainer();
    // The label is built from the checkbox's entry before that entry is cleared on the next line;
    // swapping the two would pass null to addLabel.
    this.label = createUtil.addLabel(getCheckBox().getLabel(), cell, getScreen(), 0);
    getCheckBox().setLabel(null);
  }

  @Override
  public void restoreState() {
    // The cell is read from the created label instead of being stored, so undo removes it from
    // wherever it sits at that time.
    Cell cell = (Cell) this.label.eContainer();
    cell.remove(this.label);
    getCheckBox().setLabel(this.checkBoxMessageEntry);
  }

  public void setCheckBox(CheckBox checkBox) {
    this.checkBox = checkBox;
  }

  public CheckBox getCheckBox() {
    return this.checkBox;
  }

  public void setScreen(Screen scr) {
    this.screen = scr;
  }

  public Screen getScreen() {
    return this.screen;
  }

  /**
   * Rejects a checkbox without a label, with a null or empty label value, or outside a Cell, and
   * rejects a missing screen; execute relies on each of these.
   */
  public boolean prepare() {
    if (getCheckBox() == null) {
      return false;
    }
    if (getCheckBox().getLabel() == null) {
      return false;
    }
    if (getCheckBox().getLabel().getLabelValue() == null) {
      return false;
    }
    if (getCheckBox().getLabel().getLabelValue().isEmpty()) {
      return false;
    }
    if (!(getCheckBox().eContainer() instanceof Cell)) {
      return false;
    }
    if (getScreen() == null) {
      return false;
    }
    return true;
  }

  /**
   * The screen and checkbox are stored before prepare runs, so they stay set even when this
   * returns false.
   */
  public boolean canExecute(List<Element> elements, String... options) {
    if (elements == null)
      return false;

    if (elements.size() != 1)
      return false;
    Element element = elements.get(0);

    // Example: a list holding one CheckBox passes this check; one Label, or a CheckBox together
    // with a Label, returns false.
    if (!(element instanceof CheckBox))
      return false;

    Frame frame = element.findParent();
    if (frame == null)
      return false;

    Screen screen = (Screen) frame.eContainer();
    if (screen == null)
      return false;

    setScreen(screen);
    CheckBox checkBox = (CheckBox) element;
    setCheckBox(checkBox);

    return prepare();
  }
}
