/*
 * Changes the message key on the label of a HasMessage element as an undoable command: the target
 * and new key are set first, execution remembers the previous key, and undo writes it back.
 */
package de.dalrivex.screen.model.commands.message;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.HasMessage;

public class SetMessageKeyCommand extends CommonCommand {
	
	/** The element which is changed. */
	private HasMessage hm;
	
	private String oldKey = null;
	
	private String key;

	public void setKey(String key) {
		this.key = key;
	}
	
	public void setHasMessage(HasMessage hm) {
		this.hm = hm;
	}

	@Override
	protected void doExecute() {
		oldKey = hm.getLabel().getKey();
		hm.getLabel().setKey(key);
	}

	@Override
	protected void doUndo() {
		hm.getLabel().setKey(oldKey);
	}

}
