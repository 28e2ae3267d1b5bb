package de.dalrivex.screen.model.commands.label;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This command is very simple. It sets the label of an element that has a message. Undo restores a
 * copy of the previous label.
 */
public class SetLabelCommand extends CommonCommand {

  private HasMessage hasMessage;

  private MessageEntry newLabel;

  private MessageEntry oldLabel;

  public void setLabel(MessageEntry newLabel) {
    this.newLabel = newLabel;
  }

  public void setHasMessage(HasMessage hasMessage) {
    this.hasMessage = hasMessage;
  }

  public HasMessage getHasMessage() {
    return hasMessage;
  }

  @Override
  protected void doExecute() {
    // A deep copy is kept for undo, so undo restores the earlier content even if the old entry was
    // changed later. When there was no label, undo sets null.
    oldLabel = EcoreUtil.copy(hasMessage.getLabel());
    hasMessage.setLabel(this.newLabel);
  }

  @Override
  protected void doUndo() {
    hasMessage.setLabel(this.oldLabel);
  }
}
