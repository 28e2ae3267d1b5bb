/*
 * Splits a grid layout at a given row into an upper grid and a lower grid. Each half sits in its
 * own pane of a two-pane split layout, which is wrapped in a new single-cell outer grid. The outer
 * grid then takes the original grid's place in its parent. Call setGridLayout and setRow before
 * doExecute. Cells go into the halves as copies made by copyCell. restoreState swaps the outer
 * grid back out for the original grid.
 */
package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommandExecutionException;
import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.CreationHelper;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SplitGridHorizontalAtRowForSplitCommand extends CommonCommand {

	private GridLayout outerContainer;
	private GridLayout gridLayout;
	private int row;

	@Override
	protected void restoreState() {
		// Relies on doExecute having created outerContainer. The original grid goes back at index
		// 0 of the parent.
		EObject parent = outerContainer.eContainer();
		if (parent instanceof ElementContainer) {
			ElementContainer container = (ElementContainer) parent;
			container.remove(outerContainer);
			container.insert(getGridLayout(), 0);
		}
	}

	@Override
	public void doExecute() {
		// Negative rows are rejected before anything is built, so no new layout exists when this
		// throws.
		if (row < 0) {
			throw new CommandExecutionException("Row must not be less than 0!");
		}
		// Rows up to the maximum row count plus one are accepted.
		if (row - 1 > gridLayout.calculateMaxRows()) {
			throw new CommandExecutionException("Row must not be greater than maximum rows!");
		}

		// The outer grid holds exactly one cell, and that cell contains the split layout.
		// stretchLayout is applied to each of the three new grids.
		outerContainer = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(outerContainer);

		Cell outerCell = CoreFactory.eINSTANCE.createCell();
		outerContainer.getCells().add(outerCell);

		SplitLayout splitLayout = CoreFactory.eINSTANCE.createSplitLayout();
		outerCell.getElements().add(splitLayout);

		// The upper pane is added first, so it is the first of the two split panes.
		SplitPane upperSplitPane = CoreFactory.eINSTANCE.createSplitPane();
		splitLayout.getSplitPanes().add(upperSplitPane);

		SplitPane lowerSplitPane = CoreFactory.eINSTANCE.createSplitPane();
		splitLayout.getSplitPanes().add(lowerSplitPane);

		GridLayout upperLayout = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(upperLayout);
		upperSplitPane.getElements().add(upperLayout);

		GridLayout lowerLayout = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(lowerLayout);
		lowerSplitPane.getElements().add(lowerLayout);

		List<Cell> cells = getGridLayout().getCells();
		for (int i = 0; i < cells.size(); i++) {
			Cell cell = cells.get(i);
			Cell copy = copyCell(cell);
			// Cells at or above the split row stay in the upper grid with unchanged rows. Later
			// rows move to the lower grid, renumbered from 0: with row 2, a cell at row 3 becomes
			// row 0 and a cell at row 5 becomes row 2.
			if (copy.getRow() > row) {
				copy.setRow(copy.getRow() - row - 1);
				lowerLayout.getCells().add(copy);
			} else {
				upperLayout.getCells().add(copy);
			}
		}

		// The swap happens only when the grid's container is an ElementContainer. Otherwise the
		// outer grid stays detached.
		EObject parent = getGridLayout().eContainer();
		if (parent instanceof ElementContainer) {
			ElementContainer container = (ElementContainer) parent;
			container.remove(getGridLayout());
			// The outer grid is inserted at index 0, not at the original grid's former position.
			container.insert(outerContainer, 0);
		}

		// A half that received no cells gets a single cell at (0,0), as happens when no cell's row
		// exceeds row.
		if (upperLayout.getCells().size() == 0) {
			upperLayout.getCells().add(CreationHelper.createCell(0, 0));
		}
		if (lowerLayout.getCells().size() == 0) {
			lowerLayout.getCells().add(CreationHelper.createCell(0, 0));
		}
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setGridLayout(GridLayout gridLayout) {
		this.gridLayout = gridLayout;
	}

	public GridLayout getGridLayout() {
		return gridLayout;
	}

	/**
	 * Returns null until doExecute has passed its checks.
	 */
	public Element getOuterContainer() {
		return outerContainer;
	}

}
