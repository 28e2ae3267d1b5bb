package de.dalrivex.screen.model.condition;

/**
 * Creates the conditions that the cell commands check.
 */
public class ConditionFactory {

	/**
	 * The singleton instance of the factory.
	 */
	public static final ConditionFactory eINSTANCE = new ConditionFactory();

	/**
	 * Each call gives a new instance; the conditions hold no fields.
	 */
	public CellCondition createCellCondition() {
		return new CellCondition();
	}

	public CellCollectionCondition createCellCollectionCondition() {
		return new CellCollectionCondition();
	}
}
