package de.dalrivex.screen.model.commands.cleanup;

import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;

import org.eclipse.emf.common.command.AbstractCommand;

public class RemoveLabelCommand extends AbstractCommand {

    private HasMessage element;
    private MessageEntry oldEntry;

    @Override
    protected boolean prepare() {
        // Nothing needs checking, so a command stack may execute the command.
        return true;
    }

    @Override
    public void execute() {
        // The old label is captured at each execute so that undo can put it back; redo captures it
        // again.
        oldEntry = element.getLabel();
        element.setLabel(null);
    }

    @Override
    public void redo() {
        execute();
    }

    @Override
    public void undo() {
        element.setLabel(oldEntry);
    }

    /**
     * @param element the element to set
     */
    public void setHasMessage(HasMessage element) {
        this.element = element;
    }
}
