/*
 * Table model over a list of DiagnosticoOSAtivoItens rows. Columns 0–3 show product data reached
 * through each item's grade, color and product chain. Column 4 is the quantity, the only editable
 * cell. Column 5 shows the attendance group once the item's warehouse request has been served.
 * Edits to a served item are refused with a message.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class DiagnosticoOSItensTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(DiagnosticoOSItensTableModel.class);

    public DiagnosticoOSItensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the six columns declared by DiagnosticoOSItensColumnModel and handled in
        // getValueAt.
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // JTable picks renderers and editors from these classes. Column 4 being Double makes the
        // editor hand setValueAt a Double, which the cast there relies on.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0–3 assume the gradeCor, produtoGrade, produto and, for column 3, unidadeMedida
        // links are all present.
        DiagnosticoOSAtivoItens vo = (DiagnosticoOSAtivoItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidade();
            case 5:
                // Both links are checked, so an item with no warehouse request, or a request not
                // yet served, shows an empty Atendimento cell.
                if (vo.getItemPedidoAlmoxarifado() != null && vo.getItemPedidoAlmoxarifado().getAtendPedidoAlmoxItem() != null) {
                    return vo.getItemPedidoAlmoxarifado().getAtendPedidoAlmoxItem().getAtendPedidoAlmox().getGrupoAtendPedidoAlmox().getIdentificador();
                }
                return null;
            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DiagnosticoOSAtivoItens vo = (DiagnosticoOSAtivoItens) getObject(row);
        // This is the same condition that fills column 5, so any row showing an Atendimento value
        // rejects edits. The dialog is shown and the new value is dropped before any column is
        // considered.
        if (vo.getItemPedidoAlmoxarifado() != null &&
                vo.getItemPedidoAlmoxarifado().getAtendPedidoAlmoxItem() != null) {
            DialogsHelper.showInfo("Item já atendido, não e possivel alterar.");
            return;
        }
        switch (column) {
            case 4:
                // This cast holds because getColumnClass reports Double for column 4 and
                // isCellEditable limits edits to that column.
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

}
