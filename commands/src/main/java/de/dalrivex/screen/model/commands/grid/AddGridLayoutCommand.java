/*
 * Creates a grid layout filled with a columns-by-rows set of cells, adds it to a container, and
 * when that container is a cell, forces the cell's alignments to FILL. doUndo removes the grid
 * again and gives the cell back the alignments saved during execution.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.GridLayout;

public class AddGridLayoutCommand extends CommonCommand {

	/**
	 * Both default to 1, and their setters ignore values below 1, so the grid always has at least
	 * one cell.
	 */
	private int columns = 1;
	private int rows = 1;

	private GridLayout model;
	private ElementContainer container;

	/**
	 * These stay null until doExecute saves the alignments of a cell container. doUndo writes them
	 * back.
	 */
	private AlignmentType xAlign = null;
	private AlignmentType yAlign = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dalrivex.screen.model.commands.CommonCommand#doUndo()
	 */
	@Override
	public void doUndo() {
		// Only the grid is removed from the container. Because doExecute creates a new layout each
		// time, a later re-execution builds fresh cells.
		getElementContainer().getElements().remove(model);

		// Reset the Alignments of the Cell
		if (getElementContainer() instanceof Cell) {
			Cell cell = (Cell) getElementContainer();
			cell.setAlignmentX(xAlign);
			cell.setAlignmentY(yAlign);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.dalrivex.screen.model.commands.CommonCommand#doExecute()
	 */
	@Override
	public void doExecute() {

		// Create the GridLayout
		model = CoreFactory.eINSTANCE.createGridLayout();

		// The outer loop runs over columns, so a 2×3 grid adds 6 cells in the order (0,0), (0,1),
		// (0,2), (1,0) and so on. Each cell spans one column and one row.
		for (int i = 0; i < columns; i++) {

			for (int j = 0; j < rows; j++) {
				Cell c = CoreFactory.eINSTANCE.createCell();
				c.setColumn(i);
				c.setRow(j);
				c.setColumnSpan(1);
				c.setRowSpan(1);
				c.setAlignmentX(AlignmentType.BEGINNING);
				c.setAlignmentY(AlignmentType.CENTER);
				model.getCells().add(c);
			}
		}

		// Set the Size of the cells
		model.arrangeCells();

		// The grid is added only after its cells have been created and arranged.
		getElementContainer().getElements().add(model);

		// Set the Alignments of the Cell
		if (getElementContainer() instanceof Cell) {
			// The old alignments must be saved before they are set to FILL, or doUndo would
			// restore FILL.
			Cell cell = (Cell) getElementContainer();
			xAlign = cell.getAlignmentX();
			yAlign = cell.getAlignmentY();
			cell.setAlignmentX(AlignmentType.FILL);
			cell.setAlignmentY(AlignmentType.FILL);
		}
	}

	public void setColumns(int columns) {
		// A value below 1 leaves the previous column count unchanged instead of failing.
		if (columns >= 1) {
			this.columns = columns;
		}
	}

	public void setRows(int rows) {
		if (rows >= 1) {
			this.rows = rows;
		}
	}

	public ElementContainer getElementContainer() {
		return container;
	}

	public void setElementContainer(ElementContainer container) {
		this.container = container;
	}
}
