/*
 * Shows purchase-control items as a ten-column Swing table and writes edits back into them.
 * getValueAt and setValueAt map the same column indexes to the item's getters and setters, and
 * getColumnClass gives the type each column renders as. isCellEditable decides which cells can
 * reach setValueAt. The closed flag is stored as a yes/no value, shown and edited as a boolean,
 * and locks the purchase columns while set.
 */
package mentor.personalizacao.toramineracao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ControleCompraTicketItem;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ControleCompraTicketItemTableModel extends StandardTableModel {

    public ControleCompraTicketItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 4, 5, 8 and 9 are never editable, which is why setValueAt has no cases for them.
     * Example: for an item whose closed flag is SIM, column 2 gives false while column 7 still
     * gives true, so the item can be reopened from the table.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ControleCompraTicketItem vo =
                (ControleCompraTicketItem) getObject(rowIndex);

        // Purchase data columns are editable only while the item is still open
        if (ToolMethods.isEquals(columnIndex, 0) ||
                ToolMethods.isEquals(columnIndex, 1) ||
                ToolMethods.isEquals(columnIndex, 2) ||
                ToolMethods.isEquals(columnIndex, 3) ||
                ToolMethods.isEquals(columnIndex, 6)) {
            if (ToolMethods.isEquals(vo.getFechado(), EnumConstantsMentorSimNao.NAO.getValue())) {
                return true;
            }
        } else if (ToolMethods.isEquals(columnIndex, 7)) {
            return true;
        }

        return false;

    }

    @Override
    public int getColumnCount() {
        // Must match the ten columns declared by the column model and the cases handled by the
        // switches below.
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 7 and 9 report Boolean so JTable renders them as check boxes, matching the true
        // or false values getValueAt returns for them.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Boolean.class;
            case 8:
                return Date.class;
            case 9:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ControleCompraTicketItem vo =
                (ControleCompraTicketItem) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getDataCompra();
            case 1:
                return vo.getQuantidade();
            case 2:
                return vo.getValorTonelada();
            case 3:
                return vo.getValorTotal();
            case 4:
                return vo.getSaldoQuantidade();
            case 5:
                return vo.getSaldoValor();
            case 6:
                return vo.getReferenciaDolar();
            case 7:
                // Only the SIM value counts as closed; any other stored value shows an unchecked
                // box.
                if (ToolMethods.isEquals(vo.getFechado(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return true;
                }
                return false;
            case 8:
                return vo.getDataFechamento();
            case 9:
                // The updated flag uses the same mapping but is only shown, since column 9 is
                // never editable.
                if (ToolMethods.isEquals(vo.getAtualizado(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ControleCompraTicketItem vo =
                (ControleCompraTicketItem) getObjects().get(row);

        switch (column) {
            case 0:
                // The date column expects the editor to hand over text, which ToolDate.strToDate
                // turns into a Date.
                vo.setDataCompra(ToolDate.strToDate((String) aValue));
                break;
            case 1:
                // The numeric columns expect the editor to deliver a Double; the cast throws for
                // any other value type.
                vo.setQuantidade((Double) aValue);
                break;
            case 2:
                vo.setValorTonelada(((Double) aValue));
                break;
            case 3:
                vo.setValorTotal(((Double) aValue));
                break;
            case 6:
                vo.setReferenciaDolar(((Double) aValue));
                break;
            case 7:
                // Checking the box asks for confirmation; only answer 0 closes the item and stamps
                // the current date, unchecking or any other answer reopens it and clears the date.
                if (Boolean.TRUE.equals(aValue)
                        && ToolMethods.isEquals(DialogsHelper.showQuestion("Deseja realmente fechar este item?"), 0)) {
                    vo.setFechado(EnumConstantsMentorSimNao.SIM.getValue());
                    vo.setDataFechamento(new Date());
                } else {
                    vo.setFechado(EnumConstantsMentorSimNao.NAO.getValue());
                    vo.setDataFechamento(null);
                }
                break;
        }
    }

}
