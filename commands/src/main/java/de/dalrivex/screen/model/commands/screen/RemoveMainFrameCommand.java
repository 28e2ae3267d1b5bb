package de.dalrivex.screen.model.commands.screen;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Command for removing the main frame from a screen.
 */
public class RemoveMainFrameCommand extends CommonCommand 
{
	private Frame mainFramePage = null;
	
	private Screen screen;
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
	private Screen getScreen() {
		return screen;
	}

	/**
	 * The screen must be set before execution.
	 */
	public RemoveMainFrameCommand(){
	}
	
	/**
	 * Removes the main frame from the screen, if there is one.
	 */
	@Override
	public void doExecute(){
		Screen screen = getScreen();
		// Remembered for undo and for getMainFrame; stays null when the screen has no main frame.
		mainFramePage = screen.findMainFrame();
		if(mainFramePage != null)
			screen.getFrames().remove(mainFramePage);
	}
	
    /**
     * Restores the previous state.
     */
	@Override
	public void restoreState() {
		// restore main frame
		if(mainFramePage != null)
			getScreen().getFrames().add(mainFramePage);
	}
	
	/**
	 * Returns the removed main frame or null if no
	 * frame was available.
	 */
	public Frame getMainFrame(){
		return mainFramePage;
	}
}
