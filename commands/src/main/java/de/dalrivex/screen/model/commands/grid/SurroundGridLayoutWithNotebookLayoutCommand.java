/*
 * Wraps a GridLayout in a new NotebookLayout whose single page holds the grid, and puts the
 * wrapper in the grid's former container. doExecute records that container and then takes one of
 * two paths. If the container is a Frame, the notebook sits inside an extra one-cell GridLayout,
 * and that grid goes into the frame; otherwise the notebook goes into the container directly.
 * restoreState removes whichever wrapper was added and re-adds the grid to the recorded container,
 * so it depends on doExecute having run. The grid, page name and screen set through the setters
 * are read during doExecute.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

public class SurroundGridLayoutWithNotebookLayoutCommand extends CommonCommand {

	private GridLayout gridLayout;
	private NotebookLayout notebookLayout;
	private ElementContainer parent;
	private String pageName;
	private Screen screen;
	private GridLayout extraGrid;

	@Override
	public void restoreState() {
		// This test repeats the one doExecute made on the same recorded parent, so the wrapper
		// that is removed is the one that was added.
		if (getParent() instanceof Frame) {
			getParent().getElements().remove(getExtraGrid());
		} else {
			getParent().getElements().remove(getNotebookLayout());
		}
		getParent().getElements().add(getGridLayout());
	}

	@Override
	public void doExecute() {
		// The cast requires the grid's container to be an ElementContainer. The stored value is
		// what restoreState later puts the grid back into.
		setParent((ElementContainer) getGridLayout().eContainer());
		if (getParent() instanceof Frame) {
			doForFrame();
		} else {
			doForGridLayout();
		}
	}

	private void doForFrame() {
		extraGrid = CoreFactory.eINSTANCE.createGridLayout();
		Cell cell = CoreFactory.eINSTANCE.createCell();
		cell.setAlignmentX(AlignmentType.FILL);
		cell.setAlignmentY(AlignmentType.FILL);
		extraGrid.getCells().add(cell);

		setNotebookLayout(CoreFactory.eINSTANCE.createNotebookLayout());

		NotebookPane pane = CoreFactory.eINSTANCE.createNotebookPane();
		String value = getDefaultPageName();
		// The page label is built from the default page name, the new pane and the screen given
		// through setScreen.
		MessageEntry messageEntry = createMessageEntry(value, pane, getScreen());
		pane.setLabel(messageEntry);

		getNotebookLayout().getNotebookPanes().add(pane);
		pane.getElements().add(getGridLayout());

		getParent().getElements().remove(getGridLayout());
		cell.getElements().add(getNotebookLayout());
		// The frame receives the extra grid, not the notebook, which is why restoreState removes
		// getExtraGrid() for frames.
		getParent().getElements().add(extraGrid);
	}

	private void doForGridLayout() {
		setNotebookLayout(CoreFactory.eINSTANCE.createNotebookLayout());

		NotebookPane pane = CoreFactory.eINSTANCE.createNotebookPane();
		String value = getDefaultPageName();
		MessageEntry messageEntry = createMessageEntry(value, pane, getScreen());
		pane.setLabel(messageEntry);

		getNotebookLayout().getNotebookPanes().add(pane);
		pane.getElements().add(getGridLayout());

		getParent().getElements().remove(getGridLayout());
		// Here the notebook itself is added to the parent, and that is the object restoreState
		// removes.
		getParent().getElements().add(getNotebookLayout());
	}

	/**
	 * Sets the default name of the notebook page.
	 */
	public void setDefaultPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * Returns the default name of the notebook page.
	 */
	protected String getDefaultPageName() {
		return pageName;
	}

	/**
	 * Sets the GridLayout that has to be surrounded by the NotebookLayout.
	 */
	public void setGridLayout(GridLayout gridLayout) {
		this.gridLayout = gridLayout;
	}

	/**
	 * Returns the GridLayout that has to be surrounded by the NotebookLayout.
	 */
	public GridLayout getGridLayout() {
		return gridLayout;
	}

	protected void setParent(ElementContainer parent) {
		this.parent = parent;
	}

	protected ElementContainer getParent() {
		return parent;
	}

	/**
	 * This stays null unless doForFrame has run, because only that path creates the extra grid.
	 */
	protected GridLayout getExtraGrid() {
		return extraGrid;
	}

	public void setNotebookLayout(NotebookLayout notebookLayout) {
		this.notebookLayout = notebookLayout;
	}

	public NotebookLayout getNotebookLayout() {
		return notebookLayout;
	}

	/**
	 * Sets the {@link Screen} that is used to create the label of the new page.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	private Screen getScreen() {
		return screen;
	}

}
