/*
 * Removes a given pane from a given notebook layout's pane list and puts it back on undo; both are
 * supplied through setters, and canExecute only checks that both were set, not that the pane
 * belongs to the layout.
 */
package de.dalrivex.screen.model.commands.notebook;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;

/**
 * Deletes a pane from a Notebook
 * 
 */
public class DeleteNotebookPaneChildCommand extends CommonCommand {
	
	private NotebookPane pane;
	private NotebookLayout layout;
	
	private int index = -1;

	@Override
	public void doExecute() {
		// The position is read before removal so restoreState can reinsert the pane where it was.
		index = layout.getNotebookPanes().indexOf(pane);
		layout.getNotebookPanes().remove(pane);
	}
	
	public void setNotebookPane(NotebookPane pane) {
		this.pane = pane;
	}

	public void setNotebookLayout(NotebookLayout parent) {
		layout = parent;
	}

	@Override
	public void restoreState() {
		layout.getNotebookPanes().add(index, pane);
	}

	public boolean canExecute() {
		if (layout == null) {
			return false;
		}
		if (pane == null) {
			return false;
		}
		return true;
	}

	public NotebookLayout getLayout() {
		return layout;
	}

	public NotebookPane getPane() {
		return pane;
	}

}
