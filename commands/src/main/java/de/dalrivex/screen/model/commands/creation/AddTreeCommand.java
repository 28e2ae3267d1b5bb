/*
 * Creates an empty Tree element and inserts it at index 0 of the parent element; restoreState
 * removes that same Tree again. The parent element must be set before doExecute, as it is
 * dereferenced without a check.
 */
package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Tree;

/**
 * The Class AddTreeCommand.
 */
public class AddTreeCommand extends CommonCommand {

    private Element parentElement;
    private Tree tree;

    @Override
    public void doExecute() {
        tree = CoreFactory.eINSTANCE.createTree();
        parentElement.insert(tree, 0);
    }
    @Override
    public void restoreState() {
        this.parentElement.remove(this.tree);
    }
    /**
     * @param parentElement
     *            the parentElement to set
     */
    public void setParentElement(Element parentElement) {
        this.parentElement = parentElement;
    }

    public Tree getTree() {
        // Null until doExecute runs.
        return tree;
    }

    public Element getParentElement() {
        return parentElement;
    }
}
