/*
 * Drives the editor's commands on a new screen. It adds a main frame, walks down to the grid
 * inside its first notebook pane, adds columns, creates a labelled field from a schema variable,
 * and merges two cells and undoes the merge. It then prints the screen and the variable as XMI to
 * standard output. Last, it starts an Equinox host and calls the static LogManager.logInfo of the
 * core bundle by reflection.
 */
package de.dalrivex.screen.example;

import de.dalrivex.screen.model.commands.grid.AddColumnCommand;
import de.dalrivex.screen.model.commands.grid.MergeCellsCommand;
import de.dalrivex.screen.model.commands.schema.CreateFieldCommand;
import de.dalrivex.screen.model.commands.screen.AddMainFrameCommand;
import de.dalrivex.screen.model.commands.utils.MessageKeyCreationType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.schema.SchemaFactory;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.ScreenFactory;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * The short example: does what the editor does with the commands, prints the screen as XMI, then
 * logs one entry through the LogManager bundle inside Equinox.
 */
public final class Example {

	private Example() {
	}

	public static void main(String[] args) throws Exception {
		Screen screen = ScreenFactory.eINSTANCE.createScreen();
		screen.setViewLanguage("de");
		AddMainFrameCommand addMainFrame = new AddMainFrameCommand();
		addMainFrame.setScreen(screen);
		addMainFrame.setLabelText("Kunde");
		addMainFrame.execute();
		// This walk follows the structure AddMainFrameCommand builds. The frame's first element is
		// a grid whose first cell holds a notebook, and that notebook's first pane holds the
		// target grid. If that structure changes, a cast throws ClassCastException.
		Cell layoutCell = ((GridLayout) addMainFrame.getFrame().getElements().get(0)).getCells().get(0);
		NotebookLayout notebook = (NotebookLayout) layoutCell.getElements().get(0);
		GridLayout grid = (GridLayout) notebook.getNotebookPanes().get(0).getElements().get(0);

		// Two rounds, each with the cell found by findCell(0, 0) as the selection and run only
		// when canExecute allows it. The later steps use findCell(1, 0) and findCell(2, 0).
		for (int i = 0; i < 2; i++) {
			AddColumnCommand addColumn = new AddColumnCommand();
			if (addColumn.canExecute(List.<Element>of(grid.findCell(0, 0)))) {
				addColumn.execute();
			}
		}

		VartabEntry variable = SchemaFactory.eINSTANCE.createVartabEntry();
		variable.setName("kdnr");
		variable.setDescription("Kundennummer");
		variable.setType("string");
		variable.setLength(10);
		CreateFieldCommand createField = new CreateFieldCommand();
		createField.setScreen(screen);
		createField.setVartabEntry(variable);
		// The cell is looked up only now, after the columns were added, so it comes from the grid
		// as it currently stands.
		createField.setElementContainer(grid.findCell(1, 0));
		createField.setLabelable(true);
		createField.setShouldAddLabelToNeighbor(true);
		createField.setUseDescriptionIfExistant(true);
		createField.setMessageKeyCreationType(MessageKeyCreationType.CREATE_UNIQUE);
		createField.execute();

		MergeCellsCommand merge = new MergeCellsCommand();
		// The merge and its undo run only when canExecute accepts both cells. The two printed
		// counts show the cells the grid holds after the merge and again after the undo.
		if (merge.canExecute(List.<Element>of(grid.findCell(1, 0), grid.findCell(2, 0)))) {
			merge.execute();
			System.out.println("Merged the field's cell with its right neighbour: " + grid.getCells().size() + " cells");
			merge.undo();
			System.out.println("Undid the merge: " + grid.getCells().size() + " cells");
		}

		// The URI only names the resource; save below writes to System.out, not to a file. The
		// variable is added as a second root so the output contains it next to the screen.
		Resource resource = new XMIResourceImpl(URI.createURI("screen.xmi"));
		resource.getContents().add(screen);
		resource.getContents().add(variable);
		System.out.println("The screen:");
		resource.save(System.out, null);
		System.out.println();
		System.out.println("The LogManager bundle's entry in the Eclipse log:");

		// The try-with-resources closes the host, which stops the framework; otherwise its threads
		// would keep the JVM alive.
		try (EquinoxHost host = EquinoxHost.start()) {
			// LogManager is loaded through the bundle, not imported, so it is called by
			// reflection, with a null receiver because logInfo is static.
			Class<?> logManager = host.bundle("de.dalrivex.screen.editor.core").loadClass("de.dalrivex.screen.editor.core.LogManager");
			logManager.getMethod("logInfo", String.class, Class.class).invoke(null, "Screen saved", logManager);
		}
	}
}
