/*
 * Replaces the order of a notebook layout's panes with a caller-supplied list and restores the
 * previous order on undo. doExecute snapshots the current panes before rewriting them, and both
 * directions go through addPanes.
 */
package de.dalrivex.screen.model.commands.pane;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;

import java.util.ArrayList;
import java.util.List;

/**
 * Reorder the NotebookPanes in a NotebookLayout.
 * 
 */
public class ReorderPaneCommand extends CommonCommand {

	public static final String ID = ReorderPaneCommand.class.getName();

	protected NotebookLayout notebookLayout;

	private List<NotebookPane> panes;
	private List<NotebookPane> oldPanes;

	@Override
	public void doExecute() {
		// The snapshot is a separate list because addPanes clears the layout's own list; any pane
		// missing from the new list is dropped from the layout until undo.
		copyOldPanes();
		addPanes(panes);
	}

	@Override
	public void restoreState() {
		addPanes(oldPanes);
	}

	private void addPanes(List<NotebookPane> panesList) {

		// The target list is emptied first and then refilled in the given order, so the result
		// matches panesList exactly.
		notebookLayout.getNotebookPanes().clear();

		for (int i = 0; i < panesList.size(); ++i) {
			NotebookPane p = panesList.get(i);
			notebookLayout.getNotebookPanes().add(p);
		}
	}

	public void setNotebookPanes(List<NotebookPane> panes) {
		this.panes = panes;
	}

	public void setNotebookLayout(NotebookLayout notebookLayout) {
		this.notebookLayout = notebookLayout;
	}

	private void copyOldPanes() {
		oldPanes = new ArrayList<NotebookPane>();
		for (int i = 0; i < notebookLayout.getNotebookPanes().size(); ++i) {
			oldPanes.add(notebookLayout.getNotebookPanes().get(i));
		}
	}

	public NotebookLayout getNotebookLayout() {
		return notebookLayout;
	}

}
