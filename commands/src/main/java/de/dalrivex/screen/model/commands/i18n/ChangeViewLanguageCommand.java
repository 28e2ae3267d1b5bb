/*
 * Switches a screen and the labels in its content tree to the ISO code of a chosen language. Call
 * setLanguage and setScreen before doExecute. It sets the screen's view language, walks every
 * descendant of the screen, copies the ISO code into each label entry it finds, and finally stores
 * the language object itself on the screen.
 */
package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.ErpLanguage;
import de.dalrivex.screen.model.screen.Screen;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

/**
 * Command that changes the view language of the screen.
 */
public class ChangeViewLanguageCommand extends CommonCommand {

	private ErpLanguage language;
	private Screen screen;

	/**
	 * Sets the new language.
	 * 
	 * @param language
	 *            the language.
	 */
	public void setLanguage(ErpLanguage language) {
		this.language = language;
	}

	@Override
	public void doExecute() {
		Screen screen = getScreen();
		screen.setViewLanguage(language.getIso());
		// eAllContents reaches nested descendants too, so labels deep inside cells and layouts are
		// updated as well.
		TreeIterator<EObject> iterator = screen.eAllContents();
		while (iterator.hasNext()) {
			Object o = iterator.next();
			if (o instanceof HasMessage) {
				HasMessage message = (HasMessage) o;
				MessageEntry entry = message.getLabel();
				// Elements that can carry a message but have none are skipped.
				if (entry == null) {
					continue;
				}
				entry.setViewLanguage(language.getIso());
			}
		}
		screen.setLanguage(language);
	}

	/**
	 * Sets the screen to edit.
	 * 
	 * @param screen
	 *            the screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

}
