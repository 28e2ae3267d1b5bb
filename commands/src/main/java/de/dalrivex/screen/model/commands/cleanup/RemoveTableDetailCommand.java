package de.dalrivex.screen.model.commands.cleanup;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.screen.Screen;

/**
 * The Class RemoveTableDetailCommand.
 */
public class RemoveTableDetailCommand extends CommonCommand {

	private Frame tableDetailPageFrame = null;
	private Screen screen;

	@Override
	public void doExecute() {

		Screen screen = getScreen();
		// The frame stays null if the screen has no table detail frame.
		this.tableDetailPageFrame = screen.findTableDetail();
		if (this.tableDetailPageFrame != null) {
			screen.getFrames().remove(this.tableDetailPageFrame);
		}
	}

	@Override
	public void restoreState() {
		// The removed frame is re-added at the end of the frame list, if doExecute found one.
		if (this.tableDetailPageFrame != null) {
			getScreen().getFrames().add(this.tableDetailPageFrame);
		}
	}

	/**
	 * @return the tableDetailPageFrame
	 */
	public Frame getTableDetailPageFrame() {
		return tableDetailPageFrame;
	}

	/**
	 * @return the screen
	 */
	public Screen getScreen() {
		return screen;
	}

	/**
	 * @param screen
	 *            the screen to set
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}
