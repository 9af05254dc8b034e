/*
 * Table model over a list of BaixaBem objects, one per row, whose columns match
 * ComponenteBemBaixaColumnModel. Typing an id in column 2 looks the item up by primary key, while
 * the column 4 button opens a finder through action. Both paths go through
 * findItemNotaFiscalPropria and then refresh the whole table. Column 5 writes the percentage
 * straight into the row object.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ComponenteBemBaixaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ComponenteBemBaixaTableModel.class);

    /**
     * Indexed by column; true only for the item id, the button and the percentage. It must stay
     * the same length as columnClass, which sets the column count.
     */
    private static final Boolean[] editable = {false, false, true, false, true, true, false};

    /**
     * Columns 1 and 3 are String because getValueAt builds display text for them; column 4 is
     * typed ContatoButton for the button cell.
     */
    private static final Class[] columnClass = {Long.class, String.class, Long.class, String.class, ContatoButton.class, Double.class, Double.class};

    public ComponenteBemBaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return columnClass.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No bounds check: a column index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return editable[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaBem baixaBem = (BaixaBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return baixaBem.getIdentificador();
            case 1:
                // Four spaces, the bem id, a dash and its description; for example, bem 12
                // described as Torno gives "    12 - Torno". Null when no bem is set.
                return baixaBem.getBem() != null ? "    " + baixaBem.getBem().getIdentificador() + " - " + baixaBem.getBem().getDescricao() : null;
            case 2:
                return baixaBem.getItemNotaFiscalPropria() != null ? baixaBem.getItemNotaFiscalPropria().getIdentificador() : null;
            case 3:
                return baixaBem.getItemNotaFiscalPropria() != null ? baixaBem.getItemNotaFiscalPropria().toString() : null;
            case 4:
                // Fixed text in every row for the button cell; clicks arrive in action, not in
                // setValueAt.
                return "Pesquisar";
            case 5:
                return baixaBem.getPercentualBaixa();
            case 6:
                return baixaBem.getValorTotalDepreciacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaBem baixaBem = (BaixaBem) getObject(row);
        switch (column) {
            case 2:
                // A null value opens the finder dialog instead of a key lookup, because
                // findItemNotaFiscalPropria treats null as that request.
                baixaBem.setItemNotaFiscalPropria(findItemNotaFiscalPropria((Long) aValue));
                // Refreshes the whole table so that columns 2 and 3, both derived from the item,
                // show the new value.
                fireTableDataChanged();
                break;
            case 5:
                // No table event is fired here, unlike column 2; no other column of the row is
                // derived from the percentage.
                baixaBem.setPercentualBaixa((Double) aValue);
                break;
            default:
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        switch (column) {
            case 4:
                BaixaBem baixaBem = (BaixaBem) getObject(row);
                // A null id opens the finder dialog instead of a key lookup; cancelling it keeps
                // the row's current item.
                ItemNotaFiscalPropria item = findItemNotaFiscalPropria(null);
                if (item != null) {
                    baixaBem.setItemNotaFiscalPropria(item);
                    fireTableDataChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null after showing an error if the service fails, so typing an id overwrites the item
     * with null in that case.
     */
    private ItemNotaFiscalPropria findItemNotaFiscalPropria(Long identificador) {
        try {
            if (identificador != null) {
                return (ItemNotaFiscalPropria) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOItemNotaPropria(), identificador);
            } else {
                return (ItemNotaFiscalPropria) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOItemNotaPropria());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Item da Nota Fiscal Propria!");
            return null;
        }
    }

}
