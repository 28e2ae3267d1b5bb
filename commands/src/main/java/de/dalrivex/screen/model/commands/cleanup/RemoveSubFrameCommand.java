package de.dalrivex.screen.model.commands.cleanup;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.SubFrameButton;
import de.dalrivex.screen.model.screen.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class RemoveSubFrameCommand.
 */
public class RemoveSubFrameCommand extends CommonCommand {

	/**
	 * Removes a subframe from the screen together with the buttons that refer to it, and restores
	 * both on undo.
	 */
	private Frame subFrame;
	private List<SubFrameButton> buttons;
	private List<ButtonParent> buttonParents = new ArrayList<ButtonParent>();
	private Screen screen;

	/**
	 * @param buttons
	 *            to set
	 */
	public void setButtons(List<SubFrameButton> buttons) {
		this.buttons = buttons;
	}

	/**
	 * Removes the all buttons refering to the subframe
	 */
	private void removeButtons() {
		this.buttonParents.clear();
		if (this.buttons == null)
			return;

		for (int i = 0; i < this.buttons.size(); i++) {
			SubFrameButton button = this.buttons.get(i);

			// Each button must sit directly inside a Cell, or this cast fails.
			Cell parent = (Cell) button.eContainer();

			// The index is recorded before removal so that restoreState can put the button back at
			// the same position.
			ButtonParent bp = new ButtonParent(button, parent,
					parent.getElements().indexOf(button));
			this.buttonParents.add(bp);

			parent.getElements().remove(button);
		}
	}

	@Override
	public void doExecute() {
		this.removeButtons();
		// The frame is removed after the buttons. The order itself does not matter, because the
		// buttons are taken from the list set by setButtons and are not looked up through the
		// frame.
		getScreen().getFrames().remove(this.subFrame);
	}

	@Override
	public void restoreState() {
		// The subframe is re-added at the end of the frame list, not at its former index.
		getScreen().getFrames().add(subFrame);
		if (this.buttonParents.size() > 0) {
			// Buttons are reinserted in the reverse order of their removal, so each one regains
			// its exact position.
			for (int i = buttonParents.size() - 1; i >= 0; i--) {
				ButtonParent bp = buttonParents.get(i);
				SubFrameButton button = bp.getButton();
				Cell parent = bp.getParent();
				parent.insert(button, bp.getParentIndex());
			}
		} else {
			return;
		}
	}

	/**
	 * @param subFrame
	 *            the subFrame to set.
	 */
	public void setSubFrame(Frame subFrame) {
		this.subFrame = subFrame;
	}

	/**
	 * Inner class to save the connection between removed buttons and
	 * their parent container.
	 */
	public class ButtonParent {
		/**
		 * button.
		 */
		private SubFrameButton button;
		/**
		 * its parent.
		 */
		private Cell parent;

		private int parentIndex;

		/**
		 * Constructor.
		 * 
		 * @param button
		 *            The button
		 * @param parent
		 *            its parent.
		 */
		public ButtonParent(SubFrameButton button, Cell parent, int parentIndex) {
			this.button = button;
			this.parent = parent;
			this.parentIndex = parentIndex;
		}

		/**
		 * @return Returns the button.
		 */
		public SubFrameButton getButton() {
			return button;
		}

		/**
		 * @return Returns the parent.
		 */
		public Cell getParent() {
			return parent;
		}

		/**
		 * @return the parentIndex
		 */
		public int getParentIndex() {
			return parentIndex;
		}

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

	public Frame getSubFrame() {
		return subFrame;
	}
}
