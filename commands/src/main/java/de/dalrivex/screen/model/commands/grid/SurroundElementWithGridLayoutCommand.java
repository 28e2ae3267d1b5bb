package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.SplitPane;

import org.eclipse.emf.ecore.EObject;

/**
 * A command that surrounds a widget with a layout.
 */
public class SurroundElementWithGridLayoutCommand extends CommonCommand {

	private Element element;
	private GridLayout layout;
	private EObject parent;

	/**
	 * As the name says this method removes the layout from the parent and restores the old parent
	 * element.
	 */
	@Override
	public void restoreState() {
		// Returns the element to its former parent; parent was stored in doExecute.
		removeElement(parent, getLayout());
	}

	private void removeElement(EObject currentParent, GridLayout currentLayout) {
		if (isCorrectParent(currentParent)) {
			ElementContainer ec = (ElementContainer) currentParent;
			ec.getElements().remove(currentLayout);
			// The element is appended, so its position among siblings may differ from before.
			ec.getElements().add(getElement());
		}
	}

	/**
	 * Creates a new GridLayout and surrounds the widget with this layout. After that step the
	 * GridLayout gets inserted into the former parent.
	 */
	@Override
	public void doExecute() {
		// Read before the element is moved, because afterwards its container is the new cell.
		parent = getElement().eContainer();
		layout = CoreFactory.eINSTANCE.createGridLayout();
		Cell innerCell = CoreFactory.eINSTANCE.createCell();
		getLayout().getCells().add(innerCell);
		// Moving the element into the cell removes it from its old parent.
		innerCell.getElements().add(getElement());
		addElement(parent, getLayout());
	}

	private boolean isCorrectParent(EObject parentElement) {
		return parentElement instanceof Cell || parentElement instanceof SplitPane
				|| parentElement instanceof NotebookPane;
	}

	/**
	 * Inserts the given layout into the parent container.
	 */
	private void addElement(EObject parentElement, GridLayout newLayout) {
		// Other parent types are left untouched, so the element then stays only inside the
		// unattached layout.
		if (isCorrectParent(parentElement)) {
			ElementContainer ec = (ElementContainer) parentElement;
			ec.getElements().add(newLayout);
		}
	}

	/**
	 * Sets the {@link Element}, e.g. a widget, of which the parent container gets the inserted
	 * layout
	 * 
	 * @param element
	 *          The Element
	 */
	public void setElement(Element element) {
		this.element = element;
	}

	/**
	 * Returns the surrounding layout
	 */
	public GridLayout getLayout() {
		return layout;
	}

	/**
	 * Returns the element that is surrounded by the layout.
	 */
	public Element getElement() {
		return element;
	}

}
