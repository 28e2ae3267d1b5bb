package de.dalrivex.screen.model.core;

/**
 * Creates cells the way the cell commands do: BEGINNING horizontal and CENTER vertical alignment.
 */
public final class CreationHelper {

	private CreationHelper() {
	}

	/**
	 * The spans are stored as given, so a span below 1 is not rejected here.
	 */
	public static Cell createCell(int column, int row, int columnSpan, int rowSpan) {
		Cell cell = CoreFactory.eINSTANCE.createCell();
		cell.setColumn(column);
		cell.setRow(row);
		cell.setColumnSpan(columnSpan);
		cell.setRowSpan(rowSpan);
		cell.setAlignmentX(AlignmentType.BEGINNING);
		cell.setAlignmentY(AlignmentType.CENTER);
		return cell;
	}

	/**
	 * A cell that covers one column and one row.
	 */
	public static Cell createCell(int column, int row) {
		return createCell(column, row, 1, 1);
	}
}
