package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.converter.MessageKeyFixer;
import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.screen.Screen;

/**
 * This command can be used to fix the key of the message of an element. The fixMessage action is
 * only executed if the object holding the message is an Element.
 */
public class FixMessageKeyCommand extends CommonCommand {

  private ConnectedElement connectedElement;

  private HasMessage message;

  private String oldKey = null;

  private Screen screen;

  private MessageKeyFixer.FixingKind fixingKind;

  public void setFixingKind(MessageKeyFixer.FixingKind fixingKind) {
    this.fixingKind = fixingKind;
  }
  
  
  public void setConnectedElement(ConnectedElement e) {
    this.connectedElement = e;
  }

  public ConnectedElement getConnectedElement() {
    return this.connectedElement;
  }

  public void setHasMessage(HasMessage e) {
    this.message = e;
  }

  protected HasMessage getHasMessage() {
    return this.message;
  }

  protected String getOldKey() {
    return oldKey;
  }

  protected void setOldKey(String oldKey) {
    this.oldKey = oldKey;
  }

  @Override
  public void doExecute() {
    // The key is saved even when the object is not an Element, so undo always has a value; this
    // requires both the HasMessage and its label to be non-null.
    setOldKey(getHasMessage().getLabel().getKey());
    // Only Elements are fixed; for any other HasMessage execute changes nothing, and a later undo
    // just sets the unchanged key again.
    if (getHasMessage() instanceof Element) {
      fixMessage((Element) getHasMessage(), getConnectedElement(),
          getScreen(), fixingKind);
    }

  }

  public void setScreen(Screen screen) {
    this.screen = screen;
  }

  private Screen getScreen() {
    return screen;
  }

  @Override
  protected void restoreState() {
    getHasMessage().getLabel().setKey(getOldKey());
  }

}
