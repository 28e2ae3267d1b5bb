/*
 * Creates a notebook layout from the message text and screen through the inherited
 * createNotebookLayout helper, and inserts it at index 0 of the parent element. restoreState
 * removes that same layout instance. The parent element, message and screen are set through the
 * setters before doExecute.
 */
package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.screen.Screen;

/**
 * The Class AddNotebookLayoutCommand.
 */
public class AddNotebookLayoutCommand extends CommonCommand {

    private Element parentElement;
    private String message;
    private NotebookLayout notebookLayout;
    private Screen screen;

    @Override
    public void doExecute() {
        notebookLayout = createNotebookLayout(message, getScreen());
        parentElement.insert(notebookLayout, 0);
    }

    @Override
    public void restoreState() {
        // Relies on the notebookLayout stored by the preceding doExecute; if doExecute never ran,
        // null is passed to remove.
        parentElement.remove(notebookLayout);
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
     * @param screen the screen to set
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    /**
     * @return the screen
     */
    public Screen getScreen() {
        return screen;
    }

    /**
     * @return the notebookLayout
     */
    public NotebookLayout getNotebookLayout() {
        // Null until doExecute runs.
        return notebookLayout;
    }

    public Element getParentElement() {
        return parentElement;
    }
}
