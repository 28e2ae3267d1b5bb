package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Groupline;
import de.dalrivex.screen.model.core.Position;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Command used to create a Groupline.
 */
public class AddGrouplineCommand extends CommonCommand {

    private String message;
    private Groupline groupline;
    private GridLayout grid;
	private int column;
	private int row;
	private Screen screen;

    @Override
    public void doExecute() {
        groupline = CoreFactory.eINSTANCE.createGroupline();
        if (message != null) {
            MessageEntry label = createMessageEntry(message, groupline, screen);
            groupline.setLabel(label);
        }
        // The groupline is always inserted first in the target cell.
        getCell().insert(groupline, 0);
    }

    @Override
    public void restoreState() {
    	// The cell is looked up again from the current column and row, so the grid, column and row
    	// must not change between execute and undo.
    	getCell().remove(groupline);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param grid the grid to set
     */
    public void setGridLayout(GridLayout grid) {
        this.grid = grid;
    }

	/**
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		this.column = column;
	}

	/**
	 * @param row the row to set
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * @param screen the screen to set
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	/**
	 * Finds the cell where to insert the groupline
	 * 
	 * @return cell
	 */
	protected Cell getCell() {
		// Positions the grid cell to look up; column and row default to 0 if the setters were
		// never called.
		Position p = CoreFactory.eINSTANCE.createPosition();
		p.setColumn(column);
		p.setRow(row);
		// Throws a NullPointerException if no grid layout has been set.
		return getGridLayout().findCell(p);
	}

	protected GridLayout getGridLayout() {
		return grid;
	}

}
