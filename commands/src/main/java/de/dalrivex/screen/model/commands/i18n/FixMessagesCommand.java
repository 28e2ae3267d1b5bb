/*
 * Prefixes the key of every label in a screen with "-", with notification delivery off, and then
 * lets MessageKeyFixer fix all messages of the screen using the chosen fixing kind. Call setScreen
 * and setFixingKind before doExecute. No old keys are recorded, and restoreState is empty.
 */
package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.converter.MessageKeyFixer;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Command that changes the keys of the labels of the screen to valid keys.
 */
public class FixMessagesCommand extends CommonCommand {

	private MessageKeyFixer.FixingKind fixingKind;
	private Screen screen;

	public void setFixingKind(MessageKeyFixer.FixingKind fixingKind) {
		this.fixingKind = fixingKind;
	}

	@Override
	public void doExecute() {
		Screen screen = getScreen();
		changeAllKeys(screen);
		MessageKeyFixer fixer = new MessageKeyFixer(getConverterFactory());
		fixer.fixMessages(screen, fixingKind);
	}

	private void changeAllKeys(Screen screen) {
		// Visits every descendant of the screen. Only objects that carry a non-null label are
		// changed, so "title" becomes "-title" without listeners being notified.
		screen.eAllContents().forEachRemaining(e -> {
			if (e instanceof HasMessage && ((HasMessage) e).getLabel() != null) {
				HasMessage hm = (HasMessage) e;
				MessageEntry me = hm.getLabel();
				me.eSetDeliver(false);
				me.setKey("-" + me.getKey());
				me.eSetDeliver(true);
			}
		});
	}

	/**
	 * Does nothing, so the prefixed and fixed keys written by doExecute are not reverted here.
	 */
	@Override
	protected void restoreState() {
	}

	/**
	 * Sets the screen.
	 * 
	 * @param screen
	 *            the screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	private Screen getScreen() {
		return screen;
	}

}
