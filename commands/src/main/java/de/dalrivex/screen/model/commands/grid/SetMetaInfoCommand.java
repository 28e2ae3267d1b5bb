/*
 * Replaces the grid's meta info for the selected cell and the given info's axis with a copy of the
 * given info. restoreState removes that copy and adds back the replaced one.
 */
package de.dalrivex.screen.model.commands.grid;

import de.dalrivex.screen.model.core.MetaInfo;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class SetMetaInfoCommand extends CellCommand {

	private MetaInfo metaInfo;
	private MetaInfo internalMetaInfo;
	private MetaInfo addedMetaInfo;

	@Override
	public void doExecute() {
		internalMetaInfo = getGridLayout().findInfoForCell(getCell(), metaInfo.getAxis());
		getGridLayout().getMetaInfo().remove(internalMetaInfo);
		// EcoreUtil.copy puts a separate copy into the grid, so the caller's object stays
		// unchanged.
		addedMetaInfo = EcoreUtil.copy(metaInfo);
		getGridLayout().getMetaInfo().add(addedMetaInfo);
	}

	@Override
	protected void restoreState() {
		getGridLayout().getMetaInfo().remove(addedMetaInfo);
		getGridLayout().getMetaInfo().add(internalMetaInfo);
	}
	
	public void setMetaInfo(MetaInfo metaInfo) {
		this.metaInfo = metaInfo;
	}

}
