/*
 * Builds a new Label, gives it a message entry created from the message text for the configured
 * screen, and inserts it at index 0 of the parent element. restoreState removes that same Label
 * instance again. The parent element must be set before doExecute, because it is dereferenced
 * without a null check.
 */
package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * The Class AddLabelCommand.
 */
public class AddLabelCommand extends CommonCommand {

    private Element parentElement;
    private String message;
    private Label label;

    private Screen screen;

    @Override
    public void doExecute() {
        this.label = CoreFactory.eINSTANCE.createLabel();
        // The local label holds the MessageEntry, while this.label holds the Label element, so the
        // this. prefix decides which one is meant.
        MessageEntry label = createMessageEntry(message, this.label, getScreen());
        this.label.setLabel(label);
        this.parentElement.insert(this.label, 0);
    }

    @Override
    public void restoreState() {
        this.parentElement.remove(this.label);
    }

    /**
     * @param parentElement the parentElement to set
     */
    public void setParentElement(Element parentElement) {
        this.parentElement = parentElement;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the screen
     */
    public Screen getScreen() {
        return screen;
    }

    /**
     * @param screen the screen to set
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    /**
     * @return the label
     */
    public Label getLabelElement() {
        // Null until doExecute runs; each doExecute creates a new Label.
        return label;
    }

    public Element getParentElement() {
        return parentElement;
    }
}
