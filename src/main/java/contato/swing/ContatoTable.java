package contato.swing;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.table.model.ContatoTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table of a screen, editable while the screen edits or inserts. Its rows are objects held by
 * its model (a ContatoTableModel, or a DefaultTableModel for plain rows): rows are added, read,
 * selected, moved and removed as objects. Cells are editable as the model says while the table is
 * enabled; setReadOnly() only keeps the screen state from enabling it (as a dialog's tick column
 * shows, the cells the model marks editable stay editable).
 */
public class ContatoTable extends JTable implements ContatoClearComponent, ContatoControllerComponent {

    /**
     * Told when the user asks (with the Insert key) to add objects to the table.
     */
    public interface AddObjectsToTableKeyEvent {

        public void addObjects();
    }

    private AddObjectsToTableKeyEvent addObjectsToTable;

    private boolean editableByState = true;

    private boolean getOutTableLastCell = false;

    private boolean processFocusFirstCell = false;

    private boolean exibirTotalizadores = false;

    public ContatoTable() {
        setReadWrite();
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setSurrendersFocusOnKeystroke(true);
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        initKeys();
        initDateRenderer();
        initDateEditor();
        initNumberEditor();
    }

    /**
     * The program's table models give "" for a missing date in their Date columns; such a cell
     * shows the text as it is, where the look and feel's date renderer fails to format it.
     */
    private void initDateRenderer() {
        TableCellRenderer dates = getDefaultRenderer(Date.class);
        TableCellRenderer text = new DefaultTableCellRenderer();
        setDefaultRenderer(Date.class, (table, value, selected, focus, row, column) -> (value instanceof String ? text : dates)
                .getTableCellRendererComponent(table, value, selected, focus, row, column));
    }

    /**
     * A date cell that its column model gives no editor is typed as the program's dates are,
     * dd/MM/yyyy, and reaches the model as a Date (JTable's own editor read the text month first).
     */
    private void initDateEditor() {
        final ContatoDateTextField field = new ContatoDateTextField();
        setDefaultEditor(Date.class, new DefaultCellEditor(field) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
                field.setCurrentDate(value instanceof Date ? (Date) value : null);
                return field;
            }

            @Override
            public Object getCellEditorValue() {
                return field.getCurrentDate();
            }
        });
    }

    /**
     * The date editor hands a Date, which the models that read a Date take; the first commit's
     * models that read the text dd/MM/yyyy, as its ContatoTableCellEditor hands it
     * (DateUtil.strToDate((String) aValue)), refuse it with a ClassCastException: they get the text.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        try {
            super.setValueAt(aValue, row, column);
        } catch (ClassCastException e) {
            if (!(aValue instanceof Date)) {
                throw e;
            }
            super.setValueAt(new SimpleDateFormat("dd/MM/yyyy").format((Date) aValue), row, column);
        }
    }

    /**
     * A number cell that its column model gives no editor is typed as the program's number fields
     * read numbers, 7,5 and 1.600,00, and reaches the model as a value of the column's class
     * (JTable's own editor read the text the US way, new Double(text)); a text that is no such
     * number keeps the cell editing with a red border, as JTable's does.
     */
    private void initNumberEditor() {
        final NumberFormat format = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
        format.setMaximumFractionDigits(10);
        final JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        setDefaultEditor(Number.class, new DefaultCellEditor(field) {
            private Class<?> type;

            private Object value;

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
                type = table.getColumnClass(column);
                field.setBorder(new LineBorder(Color.black));
                field.setText(value instanceof Number ? format.format(value) : "");
                return field;
            }

            @Override
            public boolean stopCellEditing() {
                String text = field.getText().trim();
                ParsePosition position = new ParsePosition(0);
                Number number = format.parse(text, position);
                try {
                    if (position.getIndex() != text.length()) {
                        throw new NumberFormatException(text);
                    }
                    value = number == null ? null : type.getConstructor(String.class).newInstance(new BigDecimal(number.toString()).toPlainString());
                } catch (ReflectiveOperationException | NumberFormatException e) {
                    field.setBorder(new LineBorder(Color.red));
                    return false;
                }
                return super.stopCellEditing();
            }

            @Override
            public Object getCellEditorValue() {
                return value;
            }
        });
    }

    public ContatoTable(AddObjectsToTableKeyEvent addObjectsToTable) {
        this();
        setAddObjectsToTable(addObjectsToTable);
    }

    public ContatoTable(boolean autoCreateRowSorter, AddObjectsToTableKeyEvent addObjectsToTable) {
        this(addObjectsToTable);
        setAutoCreateRowSorter(autoCreateRowSorter);
    }

    private void initKeys() {
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "contatoAddObjects");
        getActionMap().put("contatoAddObjects", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (addObjectsToTable != null && isEnabled()) {
                    addObjectsToTable.addObjects();
                }
            }
        });
        // Tab on the last cell leaves the table when asked (setGetOutTableLastCell)
        final Object tabAction = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        final Action defaultTab = tabAction != null ? getActionMap().get(tabAction) : null;
        if (tabAction != null && defaultTab != null) {
            getActionMap().put(tabAction, new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    boolean last = getSelectedRow() == getRowCount() - 1 && getSelectedColumn() == getColumnCount() - 1;
                    if (getOutTableLastCell && (last || getRowCount() == 0)) {
                        if (isEditing()) {
                            getCellEditor().stopCellEditing();
                        }
                        transferFocus();
                    } else {
                        defaultTab.actionPerformed(e);
                    }
                }
            });
        }
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (processFocusFirstCell && getRowCount() > 0 && getSelectedRow() < 0) {
                    changeSelection(0, 0, false, false);
                }
            }
        });
    }

    public void setAddObjectsToTable(AddObjectsToTableKeyEvent addObjectsToTable) {
        this.addObjectsToTable = addObjectsToTable;
    }

    /**
     * With true, Insert asks the screen to add objects and Delete removes the selected rows.
     */
    public void setAutoKeyEventListener(boolean auto) {
        KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
        if (auto) {
            getInputMap(JComponent.WHEN_FOCUSED).put(delete, "contatoDeleteRows");
            getActionMap().put("contatoDeleteRows", new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (isEnabled() && !isEditing()) {
                        deleteSelectedRowsFromStandardTableModel(true);
                    }
                }
            });
        } else {
            getInputMap(JComponent.WHEN_FOCUSED).remove(delete);
        }
    }

    public void setGetOutTableLastCell(boolean getOutTableLastCell) {
        this.getOutTableLastCell = getOutTableLastCell;
    }

    public boolean isGetOutTableLastCell() {
        return getOutTableLastCell;
    }

    public void setProcessFocusFirstCell(boolean processFocusFirstCell) {
        this.processFocusFirstCell = processFocusFirstCell;
    }

    public boolean isProcessFocusFirstCell() {
        return processFocusFirstCell;
    }

    public void setExibirTotalizadores(boolean exibirTotalizadores) {
        this.exibirTotalizadores = exibirTotalizadores;
    }

    /**
     * A pressed remove button deletes the selected rows (after asking).
     */
    public void addRemoveButton(ContatoButton deleteButton) {
        if (deleteButton != null) {
            deleteButton.addActionListener(e -> deleteSelectedRowsFromStandardTableModel(true));
        }
    }

    @Override
    public void setModel(TableModel dataModel) {
        super.setModel(dataModel);
        syncColumnCount();
    }

    /**
     * A column model of its own (not the plain one JTable makes) keeps its columns when the
     * table model changes afterwards.
     */
    @Override
    public void setColumnModel(TableColumnModel columnModel) {
        super.setColumnModel(columnModel);
        if (columnModel != null && columnModel.getClass() != DefaultTableColumnModel.class) {
            setAutoCreateColumnsFromModel(false);
        }
        syncColumnCount();
    }

    private void syncColumnCount() {
        if (getModel() instanceof ContatoTableModel && getColumnModel() != null) {
            int count = 0;
            for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
                count = Math.max(count, getColumnModel().getColumn(i).getModelIndex() + 1);
            }
            ((ContatoTableModel) getModel()).setColumnCount(count);
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editableByState && isEnabled() && super.isCellEditable(row, column);
    }

    /**
     * Called by ContatoManageComponents as the screen state enables or disables the table.
     */
    public void setEditableByState(boolean editable) {
        this.editableByState = editable;
        if (!editable && isEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    public void addRow(Object object) {
        stopEditing();
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            ((ContatoTableModel) model).addRow(object);
        } else if (model instanceof DefaultTableModel) {
            ((DefaultTableModel) model).addRow(object instanceof Object[] ? (Object[]) object : new Object[]{object});
        }
    }

    /**
     * Adds the objects after the rows shown, or in their place when append is false.
     */
    public void addRows(List objects, boolean append) {
        stopEditing();
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            ((ContatoTableModel) model).addRows(objects, append);
        } else if (model instanceof DefaultTableModel) {
            DefaultTableModel dm = (DefaultTableModel) model;
            if (!append) {
                dm.setRowCount(0);
            }
            if (objects != null) {
                for (Object o : objects) {
                    dm.addRow(o instanceof Object[] ? (Object[]) o : new Object[]{o});
                }
            }
        }
    }

    /**
     * The objects of all rows, in model order: the model's own list, which callers change in
     * place; a new list when the model holds no objects (neither a ContatoTableModel nor a
     * DefaultTableModel). The all-empty rows of a designer's placeholder model hold no object.
     */
    public List getObjects() {
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            return ((ContatoTableModel) model).getObjects();
        }
        List objects = new ArrayList();
        if (model instanceof DefaultTableModel) {
            for (int i = 0; i < model.getRowCount(); i++) {
                if (((DefaultTableModel) model).getDataVector().get(i).stream().anyMatch(c -> c != null)) {
                    objects.add(getObject(i));
                }
            }
        }
        return objects;
    }

    /**
     * The object of a row of the model.
     */
    public Object getObject(int index) {
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            return ((ContatoTableModel) model).getObject(index);
        }
        if (model instanceof DefaultTableModel && index >= 0 && index < model.getRowCount()) {
            return ((DefaultTableModel) model).getDataVector().get(index);
        }
        return null;
    }

    /**
     * The object of the first selected row; null when none is selected.
     */
    public Object getSelectedObject() {
        int row = getSelectedRow();
        return row >= 0 ? getObject(convertRowIndexToModel(row)) : null;
    }

    public List getSelectedObjects() {
        List objects = new ArrayList();
        for (int row : getSelectedRows()) {
            objects.add(getObject(convertRowIndexToModel(row)));
        }
        return objects;
    }

    /**
     * Selects rows begin to end - 1 (view order).
     */
    public void setSelectRows(int begin, int end) {
        if (getRowCount() == 0 || begin < 0 || begin >= getRowCount()) {
            return;
        }
        int last = Math.min(Math.max(end - 1, begin), getRowCount() - 1);
        setRowSelectionInterval(begin, last);
        scrollRectToVisible(getCellRect(begin, 0, true));
    }

    public void deleteSelectedRowsFromStandardTableModel() {
        deleteSelectedRowsFromStandardTableModel(false);
    }

    /**
     * Removes the selected rows, asking first when showMessage is true; the last row is selected
     * afterwards.
     */
    public void deleteSelectedRowsFromStandardTableModel(boolean showMessage) {
        int[] rows = getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        if (showMessage && ContatoDialogsHelper.showQuestion("Remover itens?") != 0) {
            return;
        }
        stopEditing();
        int[] modelRows = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            modelRows[i] = convertRowIndexToModel(rows[i]);
        }
        Arrays.sort(modelRows);
        for (int i = modelRows.length - 1; i >= 0; i--) {
            removeRow(modelRows[i]);
        }
        if (getRowCount() > 0) {
            setSelectRows(getRowCount() - 1, getRowCount());
        }
    }

    /**
     * Removes a row of the model.
     */
    public void removeRow(int row) {
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            ((ContatoTableModel) model).delete(row);
        } else if (model instanceof DefaultTableModel && row >= 0 && row < model.getRowCount()) {
            ((DefaultTableModel) model).removeRow(row);
        }
    }

    public void removeRow(Object object) {
        if (getModel() instanceof ContatoTableModel) {
            stopEditing();
            ((ContatoTableModel) getModel()).delete(object);
        }
    }

    public void moveUpSelectedRow() {
        moveSelectedRow(-1);
    }

    public void moveDownSelectedRow() {
        moveSelectedRow(1);
    }

    private void moveSelectedRow(int step) {
        int row = getSelectedRow();
        if (row < 0 || !(getModel() instanceof ContatoTableModel)) {
            return;
        }
        int from = convertRowIndexToModel(row);
        int to = from + step;
        ContatoTableModel model = (ContatoTableModel) getModel();
        if (to < 0 || to >= model.getRowCount()) {
            return;
        }
        stopEditing();
        model.swap(from, to);
        int view = convertRowIndexToView(to);
        setRowSelectionInterval(view, view);
    }

    /**
     * Sum of the numeric values of a column (model index), as a Double.
     */
    public Object getValorTotalFromColumn(int column) {
        double total = 0.0;
        for (int i = 0; i < getModel().getRowCount(); i++) {
            Object value = getModel().getValueAt(i, column);
            if (value instanceof Number) {
                total += ((Number) value).doubleValue();
            }
        }
        return total;
    }

    /**
     * Drops all rows.
     */
    @Override
    public void clear() {
        stopEditing();
        TableModel model = getModel();
        if (model instanceof ContatoTableModel) {
            ((ContatoTableModel) model).clear();
        } else if (model instanceof DefaultTableModel) {
            ((DefaultTableModel) model).setRowCount(0);
        }
    }

    public void clearTable() {
        clear();
    }

    /**
     * The screen state never enables the table; unlike a field it is not disabled here, so its
     * rows can still be selected and the cells its model marks editable edited.
     */
    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
    }

    private void stopEditing() {
        if (isEditing() && getCellEditor() != null && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }
}
