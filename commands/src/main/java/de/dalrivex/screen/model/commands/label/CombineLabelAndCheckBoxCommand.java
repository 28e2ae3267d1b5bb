package de.dalrivex.screen.model.commands.label;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CheckBox;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

/**
 * Use this command to combine a checkBox and a label. The Label must exist as an own element inside
 * a cell. The label gets removed and the labelinformation gets attached to the checkbox.
 * 
 * For getters, setters and such look into the "separate" command, because it does very much the
 * same in the other way around.
 */
public class CombineLabelAndCheckBoxCommand extends CommonCommand {

  private Cell parentCellOfLabel;

  private Label label;

  private int indexOfLabel = 0;

  private CheckBox checkBox;

  private MessageEntry oldCheckBoxMessageEntry = null;

  private Screen screen;

  @Override
  public void doExecute() {
    // The label's container must be a Cell. prepare checks this, and the cast throws if it is not.
    this.parentCellOfLabel = (Cell) this.label.eContainer();
    // we copy the messageentry to make it independend.
    MessageEntry copy =
        converterFactory.copyMessageEntry(this.label.getLabel(), getScreen());

    // save old messageEntry for undo
    setOldCheckBoxMessageEntry(this.checkBox.getLabel());

    // The checkbox gets a copy, so it does not share the message entry of the label that is about
    // to be removed.
    this.checkBox.setLabel(copy);
    // remove the label

    this.indexOfLabel = this.parentCellOfLabel.getElements().indexOf(this.label);
    // The index is taken before removal, so undo can put the label back at the same spot.
    this.parentCellOfLabel.getElements().remove(this.label);
  }

  @Override
  public void restoreState() {
    // add the element again at the old position!
    this.parentCellOfLabel.getElements().add(this.indexOfLabel, this.label);
    // If the checkbox had no label, undo clears it again. Otherwise a fresh copy of the saved
    // entry is set, so the saved one is never attached directly.
    MessageEntry entryToSet = null;
    if (getOldCheckBoxMessageEntry() != null) {
      entryToSet =
          converterFactory.copyMessageEntry(getOldCheckBoxMessageEntry(), getScreen());
    }
    this.checkBox.setLabel(entryToSet);
  }

  public void setLabelElement(Label labelElement) {
    this.label = labelElement;
  }

  public void setCheckBox(CheckBox checkbox) {
    this.checkBox = checkbox;
  }

  public void setScreen(Screen screen) {
    this.screen = screen;
  }

  public Screen getScreen() {
    return this.screen;
  }

  protected MessageEntry getOldCheckBoxMessageEntry() {
    return oldCheckBoxMessageEntry;
  }

  protected void setOldCheckBoxMessageEntry(MessageEntry me) {
    this.oldCheckBoxMessageEntry = me;
  }

  public Label getLabelElement() {
    return this.label;
  }

  public CheckBox getCheckBox() {
    return this.checkBox;
  }

  /**
   * The checkbox and the label element must be present. The label element must carry a label and
   * sit inside a Cell, and a screen must be set.
   */
  public boolean prepare() {
    if (getCheckBox() == null) {
      return false;
    }
    if (getLabelElement() == null) {
      return false;
    }
    if (getLabelElement().getLabel() == null) {
      return false;
    }
    if (!(getLabelElement().eContainer() instanceof Cell)) {
      return false;
    }
    if (getScreen() == null) {
      return false;
    }
    return true;
  }

  /**
   * Exactly two elements are required, one Label and one CheckBox, in either order. If both are
   * the same type, the later one wins and the other stays null, so false is returned.
   */
  public boolean canExecute(List<Element> elements, String... options) {
    if (elements == null) {
      return false;
    }
    if (elements.size() != 2) {
      return false;
    }
    
    CheckBox checkBox = null;
    Label label = null;

    Element element1 = elements.get(0);
    Element element2 = elements.get(1);

    if (element1 instanceof Label) {
      label = (Label) element1;
    }
    if (element1 instanceof CheckBox) {
      checkBox = (CheckBox) element1;
    }
    if (element2 instanceof Label) {
      label = (Label) element2;
    }
    if (element2 instanceof CheckBox) {
      checkBox = (CheckBox) element2;
    }
    
    if (label == null) {
      return false;
    }
    if (checkBox == null) {
      return false;
    }

    Frame frame = checkBox.findParent();

    if (frame == null) {
      return false;
    }

    // The screen is taken as the container of the checkbox's frame. The cast assumes that frames
    // sit directly in a Screen.
    Screen screen = (Screen) frame.eContainer();

    if (screen == null) {
      return false;
    }

    setScreen(screen);
    setLabelElement(label);
    setCheckBox(checkBox);

    return prepare();
  }

}
