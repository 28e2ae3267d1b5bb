/*
 * Creates a SubFrameButton that carries a subframe number and a message-entry label, and inserts
 * it at index 0 of the parent element. restoreState removes that same button. Callers set the
 * parent element, message, number and screen first, because doExecute reads all four.
 */
package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.SubFrameButton;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * The Class AddSubFrameButtonCommand.
 */
public class AddSubFrameButtonCommand extends CommonCommand {

    private Element parentElement;
    private SubFrameButton subFrameButton;
    private String message;
    /**
     * Stored on the button as its subframe number; it stays 0, the int default, if setNumber is
     * never called.
     */
    private int number;
    private Screen screen;

    @Override
    public void doExecute() {
        subFrameButton = CoreFactory.eINSTANCE.createSubFrameButton();

        subFrameButton.setSubFrameNumber(number);
        // The new button and the configured screen are passed to the helper along with the
        // message, so the button must be created before this call and setScreen must come before
        // doExecute.
        MessageEntry label = createMessageEntry(message, subFrameButton, getScreen());
        subFrameButton.setLabel(label);
        parentElement.insert(subFrameButton, 0);
    }

    @Override
    public void restoreState() {
        parentElement.remove(subFrameButton);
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
     * @param number the number to set
     */
    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * @return the subFrameButton
     */
    public SubFrameButton getSubFrameButton() {
        return subFrameButton;
    }

    public Element getParentElement() {
        return parentElement;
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
}
