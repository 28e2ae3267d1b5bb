/*
 * Moves a pane one step later in its containing notebook layout and back on undo; the layout comes
 * from the pane's container at execution time, so only the pane needs to be set.
 */
package de.dalrivex.screen.model.commands.pane;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;

/**
 * Moves one {@link NotebookPane} after another {@link NotebookPane}
 * 
 */
public class AfterPaneCommand extends CommonCommand {
	
	private int oldIndex = -1;

	private NotebookLayout notebookLayout;
	private NotebookPane pane;
	
	public void setNotebookPane(NotebookPane pane) {
		this.pane = pane;
	}
	
	/**
	 * Rejects a missing pane, a single-pane layout and a pane that is already last; doExecute
	 * recomputes the index stored here.
	 */
	public boolean canExecute() {
		if (pane == null) {
			return false;
		}
		NotebookLayout layout = (NotebookLayout) pane.eContainer();
		if (layout.getNotebookPanes().size() <= 1) {
			return false;
		}
		this.oldIndex = layout.getNotebookPanes().indexOf(pane);
		
		int size = layout.getNotebookPanes().size();
		if (oldIndex == size - 1) {
			return false;
		}
		return true;
	}

	@Override
	public void doExecute() {
        notebookLayout = (NotebookLayout) pane.eContainer();
        oldIndex = notebookLayout.getNotebookPanes().indexOf(pane);
		// move takes the new position first: [A,B,C] with A at 0 becomes [B,A,C], and restoreState
		// swaps the arguments to reverse it.
		notebookLayout.getNotebookPanes().move(oldIndex + 1, oldIndex);
	}

	@Override
	public void restoreState() {
		notebookLayout.getNotebookPanes().move(oldIndex, oldIndex + 1);
	}

	public NotebookLayout getNotebookLayout() {
		return notebookLayout;
	}

	public int getOldIndex() {
		return oldIndex;
	}

}
