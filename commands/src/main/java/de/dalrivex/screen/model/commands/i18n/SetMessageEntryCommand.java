/*
 * Writes a text for one ISO code into the label of a HasMessage and keeps a copy of the label
 * taken before the change for undo. An existing value for that code is overwritten in place. A
 * missing value, or a missing label, goes through createMessageEntry, and in the missing-label
 * case the result is installed as the new label.
 */
package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This class is used to set the value of a messageEntry for the given language. If the element has
 * no messageEntry yet, a new one is created.
 */
public class SetMessageEntryCommand extends CommonCommand {

  private HasMessage hasMessage;

  private String value;

  private MessageEntry oldMessageEntry;

  private String iso;

  private Element element;

  private Screen screen;

  /**
   * Filled on execute with the EMF container of the HasMessage and only read through getParent.
   */
  private Object parent = null;

  public void setValue(String value) {
    this.value = value;
  }

  protected String getValue() {
    return this.value;
  }

  public void setIso(String iso) {
    this.iso = iso;
  }

  protected String getIso() {
    return this.iso;
  }

  public void setHasMessage(HasMessage hasMessage) {
    this.hasMessage = hasMessage;
  }

  protected void setElement(Element element) {
    this.element = element;
  }

  public void setScreen(Screen screen) {
    this.screen = screen;
  }

  protected Screen getScreen() {
    return this.screen;
  }

  protected Element getElement() {
    return this.element;
  }

  public HasMessage getHasMessage() {
    return hasMessage;
  }

  protected MessageEntry getOldMessageEntry() {
    return oldMessageEntry;
  }

  protected void setOldMessageEntry(MessageEntry oldMessageEntry) {
    this.oldMessageEntry = oldMessageEntry;
  }

  public Object getParent() {
    return parent;
  }

  @Override
  protected void doExecute() {
    parent = ((EObject) hasMessage).eContainer();
    // Copied before any change so later edits to the live entry's map do not reach the undo state.
    setOldMessageEntry(EcoreUtil.copy(getHasMessage().getLabel()));
    if (getHasMessage().getLabel() != null) {
      MessageEntry me = getHasMessage().getLabel();
      String oldValue = me.getValue().get(getIso());
      // Example: label values {"de"="Name"}, iso "de", value "Titel" gives {"de"="Titel"}; with
      // iso "en" the lookup is null and the next branch runs instead. A key mapped to a null value
      // also takes that branch.
      if (oldValue != null) {
        me.getValue().put(getIso(), getValue());
      } else {
        // The existing entry is passed in, and the returned entry is ignored, so the label object
        // itself stays attached.
        createMessageEntry(getValue(), getElement(), me,
            getIso(), getScreen());
      }
    } else {
      // The new entry holds the text under the given ISO code, as for an existing entry.
      MessageEntry entry = createMessageEntry(getValue(), getElement(), null,
          getIso(), getScreen());
      getHasMessage().setLabel(entry);
    }
  }

  @Override
  protected void doUndo() {
    // Undo installs the copy, not the original object, so references held to the replaced entry
    // are not updated.
    getHasMessage().setLabel(getOldMessageEntry());
  }
}
