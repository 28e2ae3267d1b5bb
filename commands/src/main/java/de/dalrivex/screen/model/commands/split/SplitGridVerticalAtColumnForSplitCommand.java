/*
 * Splits a grid layout at a given column into a left grid and a right grid. Each half sits in its
 * own pane of a two-pane split layout, wrapped in a new single-cell outer grid. The outer grid
 * replaces the original grid in its parent. Call setGridLayout and setColumn before doExecute.
 * Cells go into the halves as copies made by copyCell. restoreState puts the original grid back in
 * place of the outer grid.
 */
package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommandExecutionException;
import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.CreationHelper;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SplitGridVerticalAtColumnForSplitCommand extends CommonCommand {

	private GridLayout outerContainer;
	private GridLayout gridLayout;
	private int column;

	@Override
	protected void restoreState() {
		// Relies on doExecute having created outerContainer. The original grid is reinserted at
		// index 0 of the parent.
		EObject parent = outerContainer.eContainer();
		if (parent instanceof ElementContainer) {
			ElementContainer container = (ElementContainer) parent;
			container.remove(outerContainer);
			container.insert(getGridLayout(), 0);
		}
	}

	@Override
	public void doExecute() {
		if (column < 0) {
			throw new CommandExecutionException("Column must not be less than 0!");
		}
		// The column may be at most one more than the maximum column count: with a maximum of 4,
		// column 5 passes and column 6 throws.
		if (column - 1 > gridLayout.calculateMaxColumns()) {
			throw new CommandExecutionException("Column must not be greater than maximum columns!");
		}

		// The outer grid gets one cell that holds the split layout. stretchLayout is applied to
		// each of the three new grids.
		outerContainer = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(outerContainer);

		Cell outerCell = CoreFactory.eINSTANCE.createCell();
		outerContainer.getCells().add(outerCell);

		SplitLayout splitLayout = CoreFactory.eINSTANCE.createSplitLayout();
		outerCell.getElements().add(splitLayout);

		// The left pane is added before the right one, so it comes first among the split panes.
		// Each pane's grid is created and added right after its pane.
		SplitPane leftSplitPane = CoreFactory.eINSTANCE.createSplitPane();
		splitLayout.getSplitPanes().add(leftSplitPane);

		GridLayout leftLayout = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(leftLayout);
		leftSplitPane.getElements().add(leftLayout);

		SplitPane rightSplitPane = CoreFactory.eINSTANCE.createSplitPane();
		splitLayout.getSplitPanes().add(rightSplitPane);

		GridLayout rightLayout = CoreFactory.eINSTANCE.createGridLayout();
		stretchLayout(rightLayout);
		rightSplitPane.getElements().add(rightLayout);

		List<Cell> cells = getGridLayout().getCells();
		for (int i = 0; i < cells.size(); i++) {
			Cell cell = cells.get(i);
			Cell copy = copyCell(cell);
			// The side is decided by the original cell's column. With column 1, cells in columns 0
			// and 1 stay left unchanged, while a cell in column 4 moves right as column 2 (4 - 1 -
			// 1).
			if (cell.getColumn() > column) {
				copy.setColumn(copy.getColumn() - column - 1);
				rightLayout.getCells().add(copy);
			} else {
				leftLayout.getCells().add(copy);
			}
		}

		// The swap happens only when the container is an ElementContainer. The outer grid goes in
		// at index 0, not at the old position.
		EObject parent = getGridLayout().eContainer();
		if (parent instanceof ElementContainer) {
			ElementContainer container = (ElementContainer) parent;
			container.remove(getGridLayout());
			container.insert(outerContainer, 0);
		}

		// A half left without cells gets a single cell at (0,0), as when no cell's column exceeds
		// column.
		if (leftLayout.getCells().size() == 0) {
			leftLayout.getCells().add(CreationHelper.createCell(0, 0));
		}
		if (rightLayout.getCells().size() == 0) {
			rightLayout.getCells().add(CreationHelper.createCell(0, 0));
		}
	}

	public void setColumn(int column) {
		this.column = column;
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
	public GridLayout getOuterContainer() {
		return outerContainer;
	}

}
