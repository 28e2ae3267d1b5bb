package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;

public class SwapElementsCommand extends CommonCommand 
{
	/**
	 * The split layout whose panes are swapped
	 */
	private SplitLayout splitLayout;

	public SwapElementsCommand(){
	}
	
	/**
	 * Swaps the elements of given split layout.
	 */
	@Override
	public void doExecute() {
		// Expects at least two panes; only the first two are swapped and moved to the end of the
		// list.
		SplitPane left = getSplitLayout().getSplitPanes().get(0);
		SplitPane right = getSplitLayout().getSplitPanes().get(1);
		getSplitLayout().getSplitPanes().remove(left);
		getSplitLayout().getSplitPanes().remove(right);
		getSplitLayout().getSplitPanes().add(right);
		getSplitLayout().getSplitPanes().add(left);
	}
	
    /**
     * Restores the previous state by swapping again.
     */
    @Override
    public void restoreState() {
    	// Swapping twice restores the original order, so undo simply runs the swap again.
    	execute();
    }

	public void setSplitLayout(SplitLayout splitLayout) {
		this.splitLayout = splitLayout;
	}

	public SplitLayout getSplitLayout() {
		return splitLayout;
	}
}
