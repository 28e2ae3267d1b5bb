/*
 * Removes a pane from whichever notebook layout contains it and reinserts it on undo. Only the
 * pane is set; the parent layout and the pane's position are captured in doExecute and used by
 * restoreState.
 */
package de.dalrivex.screen.model.commands.pane;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;

/**
 * Removes a {@link NotebookPane} from a {@link NotebookLayout}
 * 
 */
public class RemovePaneCommand extends CommonCommand {

	public static final String ID = RemovePaneCommand.class.getName();
	
	private NotebookLayout parent;
	private NotebookPane notebookPane;
	private int oldIndex = -1;

	@Override
	public void doExecute() {
		parent = (NotebookLayout) getNotebookPane().eContainer();
        // The index must be read before removal; it stays -1 if the pane was not in the list.
        oldIndex = getParent().getNotebookPanes().indexOf(getNotebookPane());
		getParent().getNotebookPanes().remove(getNotebookPane());
	}

	/**
	 * @param notebookPane
	 *            the notebookPane to set
	 */
	public void setNotebookPane(NotebookPane notebookPane) {
		this.notebookPane = notebookPane;
	}

	@Override
	public void restoreState() {
		// With a known index the pane returns to its old slot, so removing B from [A,B,C] leaves
		// [A,C] and add(1, B) gives [A,B,C] again; otherwise the pane is appended.
		if (getOldIndex() != -1) {
			getParent().getNotebookPanes().add(getOldIndex(), getNotebookPane());
		} else {
			getParent().getNotebookPanes().add(getNotebookPane());
		}
	}

	/**
	 * @return the oldIndex
	 */
	public int getOldIndex() {
		return oldIndex;
	}

	/**
	 * @return parent the parent layout
	 */
	public NotebookLayout getParent() {
		return parent;
	}

	public NotebookPane getNotebookPane() {
		return notebookPane;
	}

}
