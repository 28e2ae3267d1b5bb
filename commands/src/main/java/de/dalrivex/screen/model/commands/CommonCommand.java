package de.dalrivex.screen.model.commands;

import de.dalrivex.screen.model.converter.ConverterFactory;
import de.dalrivex.screen.model.converter.MessageKeyFixer;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.StretchType;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The Class CommonCommand.
 */
public abstract class CommonCommand extends AbstractCommand {

  /** Whether event delivery is switched on and off by this command. */
  protected boolean deliverEvent = true;

  /** executed flag. */
  private boolean executed;
  /** Converter factory. */
  protected ConverterFactory converterFactory = new ConverterFactory();

  /** {@inheritDoc} */
  public void execute() {
    // saveState runs before doExecute, so a subclass can capture state even when doExecute then
    // throws; the executed flag stays false in that case.
    saveState();
    try {
      doExecute();
    } catch (Throwable t) {
      // Any throwable, errors included, is rethrown unchecked so callers of execute need no throws
      // clause; canUndo remains false afterwards.
      throw new CommandExecutionException(t);
    }
    setExecuted(true);
  }

  /** {@inheritDoc} */
  public void redo() {
    // Redo only re-runs execute when the command is not currently executed; calling redo twice
    // does nothing the second time.
    if (!executed) {
      execute();
    }
  }

  /** {@inheritDoc} */
  public void undo() {
    try {
      // doUndo runs before restoreState, so a subclass can first reverse its changes and then let
      // restoreState put saved data back.
      doUndo();
    } catch (Throwable t) {
      // If doUndo throws, restoreState is skipped and the command still counts as executed.
      throw new CommandExecutionException(t);
    }
    restoreState();
    setExecuted(false);
  }

  /** {@inheritDoc} */
  public boolean canUndo() {
    // Undo is only offered after a successful execute and before the matching undo.
    return executed;
  }

  /** {@inheritDoc} */
  protected boolean prepare() {
    // A command without checks of its own may run, so a command stack does not refuse it.
    return true;
  }

  /**
   * Sets the executed flag.
   *
   * @param executed the new executed flag
   */
  private void setExecuted(final boolean executed) {
    this.executed = executed;
  }

  /**
   * Sets the event on to deliver.
   * 
   * @param eObject
   *          the new event on
   */
  protected void setEventOn(final EObject eObject) {
    setDeliver(eObject, true);
  }

  /**
   * Sets the event off.
   * 
   * @param eObject
   *          the new event off
   */
  protected void setEventOff(final EObject eObject) {
    setDeliver(eObject, false);
  }

  /**
   * Sets the deliver.
   * 
   * @param eObject
   *          the object
   * @param on
   *          the on
   */
  protected void setDeliver(final EObject eObject, final boolean on) {
    // When deliverEvent is false, subclasses' calls to switch notification on or off have no
    // effect; a null object is ignored.
    if (deliverEvent && eObject != null) {
      eObject.eSetDeliver(on);
    }
  }

  /**
   * Checks if is simple element.
   * 
   * @param element
   *          the element
   * 
   * @return true, if is simple element
   */
  protected boolean isSimpleElement(final Element element) {
    // Any element that is not a ConnectedElement counts as simple, null included, since instanceof
    // is false for null.
    return !(element instanceof ConnectedElement);
  }

  /**
   * Re-establish a certain state. Subclasses may override this method.
   */
  protected void restoreState() {
  }

  /**
   * Save state. Subclasses may override this method.
   */
  protected void saveState() {
  }

  /**
   * Do executing the command. Subclasses may override this method.
   */
  protected void doExecute() {
  }

  /**
   * Undo command in case it was executed. Subclasses may override this method.
   */
  protected void doUndo() {
  }

  /**
   * Copy cell.
   * 
   * @param cell
   *          the cell
   * 
   * @return the cell
   */
  protected Cell copyCell(final Cell cell) {

    // EcoreUtil.copy makes a deep copy of the cell and its contained elements, detached from any
    // container.
    return EcoreUtil.copy(cell);
  }

  /**
   * Align fill.
   * 
   * @param newCell
   *          the new cell
   */
  protected void alignFill(final Cell newCell) {
    newCell.setAlignmentX(AlignmentType.FILL);
    newCell.setAlignmentY(AlignmentType.FILL);
  }

  /**
   * Align.
   * 
   * @param c
   *          the existing cell
   * @param alignX
   *          the horizontal alignment type
   * @param alignY
   *          the vertical alignment type
   */
  protected void align(final Cell c, final AlignmentType alignX, final AlignmentType alignY) {

    c.setAlignmentX(alignX);
    c.setAlignmentY(alignY);

  }

  /**
   * Stretch layout.
   * 
   * @param gridLayout
   *          the grid layout
   */
  protected void stretchLayout(final GridLayout gridLayout) {
    // The result always has the column entry at index 0 and the row entry at index 1, creating
    // whichever is absent.
    MetaInfo[] mis = findMetaInfo(gridLayout);
    mis[0].setStretch(StretchType.ZOOM);
    mis[1].setStretch(StretchType.ZOOM);
    // Clearing and re-adding leaves exactly two entries, column first, dropping any entries beyond
    // the second.
    gridLayout.getMetaInfo().clear();
    gridLayout.getMetaInfo().add(mis[0]);
    gridLayout.getMetaInfo().add(mis[1]);
  }

  /**
   * Find meta info.
   * 
   * @param gridLayout
   *          the grid layout
   * 
   * @return the meta info[]
   */
  protected MetaInfo[] findMetaInfo(final GridLayout gridLayout) {
    MetaInfo[] metaInfos = new MetaInfo[2];
    List<MetaInfo> ms = gridLayout.getMetaInfo();
    // No meta info yet: both a column and a row entry are newly created and not attached to the
    // layout.
    if (ms.size() == 0) {
      metaInfos[0] = CoreFactory.eINSTANCE.createMetaInfo();
      metaInfos[0].setAxis(AxisType.COLUMN);
      metaInfos[1] = CoreFactory.eINSTANCE.createMetaInfo();
      metaInfos[1].setAxis(AxisType.ROW);
      return metaInfos;
    } else if (ms.size() == 1) {
      MetaInfo m = ms.get(0);
      // Any axis other than COLUMN is treated as the row entry.
      if (m.getAxis() == AxisType.COLUMN) {
        metaInfos[0] = m;
        metaInfos[1] = CoreFactory.eINSTANCE.createMetaInfo();
        metaInfos[1].setAxis(AxisType.ROW);
        return metaInfos;
      } else {
        metaInfos[0] = CoreFactory.eINSTANCE.createMetaInfo();
        metaInfos[0].setAxis(AxisType.COLUMN);
        metaInfos[1] = m;
        return metaInfos;
      }
    } else {
      MetaInfo m1 = ms.get(0);
      MetaInfo m2 = ms.get(1);
      // Only the first two entries are looked at; if the first is not COLUMN, the second is
      // assumed to be the column entry.
      if (m1.getAxis() == AxisType.COLUMN) {
        metaInfos[0] = m1;
        metaInfos[1] = m2;
        return metaInfos;
      } else {
        metaInfos[0] = m2;
        metaInfos[1] = m1;
        return metaInfos;
      }
    }

  }

  /**
   * Creates a message entry and sets its defined or system key.
   * 
   * @param text
   *          the text of the message
   * @param parent
   *          the parent
   * @param me
   *          the message entry for which the key shall be used for the new entry
   * @param token
   *          the token
   * @param screen
   *          the screen
   * 
   * @return the message entry
   */
  protected MessageEntry createMessageEntry(final String text, final Element parent,
      final MessageEntry me, final String token, final Screen screen) {

    return converterFactory.createMessageEntry(text, parent, me, token, screen);
  }

  /**
   * Creates a message entry and sets its defined or system key.
   * 
   * @param text
   *          the text for the messageentry
   * @param parent
   *          the parent
   * @param screen
   *          the screen
   * 
   * @return the message entry
   */
  protected MessageEntry createMessageEntry(final String text, final Element parent,
      final Screen screen) {
    return converterFactory.createMessageEntry(text, parent, screen);
  }

  /**
   * Fix message.
   * 
   * @param element
   *          the element
   * @param old
   *          the old
   * @param screen
   *          the screen
   * @param fixingKind
   *          the fixing kind
   */
  protected void fixMessage(final Element element, final ConnectedElement old, final Screen screen,
      final MessageKeyFixer.FixingKind fixingKind) {
    // A fresh factory replaces the field here, so any state held by the previous factory is
    // dropped before fixing the message.
    converterFactory = new ConverterFactory();
    converterFactory.fixMessage(screen, element, old, fixingKind);
  }

  /**
   * Gets the key of the given element from the converter factory.
   * 
   * @param pElement
   *          the element
   * @param screen
   *          the screen
   * @return the key of element
   */
  protected String getKey(final Element pElement, final Screen screen) {
    return converterFactory.getKey(pElement, screen);
  }

  /**
   * Gets the converter factory.
   *
   * @return the converterFactory
   */
  protected ConverterFactory getConverterFactory() {
    return converterFactory;
  }

  /**
   * Creates the notebook layout.
   * 
   * @param tabName
   *          the tab name
   * @param screen
   *          the screen
   * 
   * @return the notebook layout
   */
  protected NotebookLayout createNotebookLayout(final String tabName, final Screen screen) {
    NotebookLayout notebookLayout = CoreFactory.eINSTANCE.createNotebookLayout();
    NotebookPane notebookPane = CoreFactory.eINSTANCE.createNotebookPane();
    // The label's message entry is created with the notebook layout as parent, not the pane.
    MessageEntry messageEntry = createMessageEntry(tabName, notebookLayout, screen);
    notebookPane.setLabel(messageEntry);
    notebookLayout.getNotebookPanes().add(notebookPane);

    GridLayout gridLayout = CoreFactory.eINSTANCE.createGridLayout();
    notebookPane.getElements().add(gridLayout);

    // Create and add an empty cell
    Cell cell = CoreFactory.eINSTANCE.createCell();
    // The empty grid holds a single 1x1 cell at column 0, row 0.
    cell.setColumn(0);
    cell.setRow(0);
    cell.setColumnSpan(1);
    cell.setRowSpan(1);
    cell.setAlignmentX(AlignmentType.BEGINNING);
    cell.setAlignmentY(AlignmentType.CENTER);
    gridLayout.getCells().add(cell);
    return notebookLayout;
  }

  /**
   * Convert to column.
   * 
   * @param vartab
   *          the vartab representation of the element
   * @param screen
   *          the screen
   * @param column
   *          the width of the column
   * @param textUsed
   *          usage of text as label
   * @param conversionFlag
   *          flag to disable conversion
   * 
   * @return the column
   */
  protected Column convertToColumn(final VartabEntry vartab, final Screen screen,
      final int column, final boolean textUsed, final boolean conversionFlag) {
    String text = converterFactory.getMessage(vartab, textUsed);
    Column currentColumn = CoreFactory.eINSTANCE.createColumn();
    currentColumn.setWidth(column);
    // Conversion is never disabled for infosystem screens.
    boolean conversion = conversionFlag;
    if (screen.isInfosystem()) {
      conversion = false;
    }
    // The converted element is added to the column before its message entry is created, so the
    // entry is created for an element already placed.
    Element elementOfVtEntry = converterFactory.convert(vartab, screen, textUsed, column, false,
        conversion);
    currentColumn.getElements().add(elementOfVtEntry);
    // Create message entry, connect and add element properly.
    MessageEntry me = converterFactory.createMessageEntry(text, elementOfVtEntry, screen);
    currentColumn.setLabel(me);
    return currentColumn;
  }
  
}
