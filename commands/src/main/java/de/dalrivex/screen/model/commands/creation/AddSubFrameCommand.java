package de.dalrivex.screen.model.commands.creation;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.screen.Screen;

/**
 * The Class AddSubFrameCommand.
 */
public class AddSubFrameCommand extends CommonCommand {

    /**
     * This is the subFrameNumber.
     */
    private int subFrameNumber = -1;

    /**
     * This is the subFramePageName.
     */
    private String subFramePageName;
    /**
     * This is the created subFrame.
     */
    private Frame subFrame;
    /**
     * This is the screen where to add the subFrame.
     */
    private Screen screen;

    /**
     * Setter for the subframe Number.
     * 
     * @param subFrameNumber
     *            the subFrameNumber to set.
     */
    public void setSubFrameNumber(int subFrameNumber) {
        this.subFrameNumber = subFrameNumber;
    }

    /**
     * Setter for the subFramePageName.
     * 
     * @param subFramePageName
     *            the subFramePageName to set.
     */
    public void setSubFramePageName(String subFramePageName) {
        this.subFramePageName = subFramePageName;
    }

    /**
     * {@inheritDoc} Adds a new SubFrame to the screen.
     */
    @Override
    public void doExecute() {
        // Create Frame
        subFrame = CoreFactory.eINSTANCE.createFrame();
        // Marked as SUB so that the screen lists this frame as a subframe, which the canExecute
        // limit counts.
        subFrame.setFrameType(FrameType.SUB);
        // The index defaults to -1 unless setSubFrameNumber is called.
        subFrame.setIndex(this.subFrameNumber);

        Screen screen = getScreen();
        // The help chapters are copied from the main frame, if there is one; otherwise they stay
        // unset.
        if (screen.findMainFrame() != null) {
            String standardHelpChapter = screen.findMainFrame().getStandardHelp();
            String customHelpChapter = screen.findMainFrame().getCustomHelp();
            subFrame.setStandardHelp(standardHelpChapter);
            subFrame.setCustomHelp(customHelpChapter);
        }

        // Create GridLayout
        GridLayout gridLayout = CoreFactory.eINSTANCE.createGridLayout();
        // Clearing first guarantees the grid layout is the frame's only element.
        subFrame.getElements().clear();
        subFrame.getElements().add(gridLayout);

        // Create Cell
        Cell layoutCell = CoreFactory.eINSTANCE.createCell();
        // Builds the layout cell -> notebook layout chain that the subframe's content is placed
        // into.
        layoutCell.setAlignmentX(AlignmentType.BEGINNING);
        layoutCell.setAlignmentY(AlignmentType.CENTER);
        gridLayout.getCells().add(layoutCell);

        NotebookLayout notebookLayout = createNotebookLayout(subFramePageName, getScreen());
        layoutCell.getElements().add(notebookLayout);

        // Adding at the End
        screen.getFrames().add(subFrame);

    }

    @Override
    public void restoreState() {
        // Removes the subframe; the message entry created for its notebook page is left in place.
        getScreen().getFrames().remove(subFrame);
    }

    /**
     * checks, if no more than 10 subframes are set.
     * 
     * @return false if 10 subframes are set, otherwise true.
     */
    public boolean canExecute() {
        // Only an exact count of 10 blocks the command; a count above 10 would still allow it.
        if (getScreen().getSubFrames().size() == 10)
            return false;
        return true;
    }

    /**
     * Set the Screen where to add the new Frame.
     * 
     * @param screen to set
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    /**
     * Getter for the Screen.
     * 
     * @return Screen.
     */
    public Screen getScreen() {
        return screen;
    }

    /**
     * Getter for the created SubFrame.
     * 
     * @return the subFrame
     */
    public Frame getSubFrame() {
        return subFrame;
    }
}
