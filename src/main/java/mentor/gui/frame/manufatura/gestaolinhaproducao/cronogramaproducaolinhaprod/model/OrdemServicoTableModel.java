/*
 * Table model over a list of line-production service orders, showing ids, code, product data,
 * planned start and forecast date. Only the two dates can be edited, and an edit is written back
 * into the order.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoTableModel extends StandardTableModel {

    public OrdemServicoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only columns 5 and 6 are editable; all others, and unknown indexes, are read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Classes line up with what getValueAt returns for each index, with Date for the two editable
     * columns.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast to OrdemServicoProdLinhaProd, so the list must hold only that type.
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                // Columns 2 to 4 read through gradeCor, produtoGrade and produto, so an order
                // missing any of them fails here with a NullPointerException.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getDataPrevisaoInicio();
            case 6:
                return vo.getDataPrevisao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObjects().get(row);
        // Edits to any other column are ignored.
        switch (column) {
            case 5:
                // The editor value arrives as text and is parsed with the
                // day/month/year-hour:minute pattern; a non-String value fails the cast.
                vo.setDataPrevisaoInicio(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 6:
                vo.setDataPrevisao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
        }
    }
}
