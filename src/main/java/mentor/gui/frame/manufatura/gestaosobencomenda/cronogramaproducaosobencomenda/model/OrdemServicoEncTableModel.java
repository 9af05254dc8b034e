/*
 * Serves production orders as table rows with seven columns matching the order column model.
 * Columns 0 to 4 read the identifiers, code and product data reached through the order's grade and
 * color, and columns 5 and 6 expose the planned start and end dates. Only these two dates can be
 * edited, and edits arrive as text that is parsed back into dates on the order.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoEncTableModel extends StandardTableModel {

    public OrdemServicoEncTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the planned start and planned end columns accept edits.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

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
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                // The product is reached through grade color and product grade, so each of these
                // must be set on the order.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getDataPrevInicio();
            case 6:
                return vo.getDataPrevFechamento();
            default:
                return null;
        }
    }

    /**
     * The editor hands over text, which is parsed in the day/month/year-hour:minute pattern before
     * being stored on the order; other columns ignore edits.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) getObjects().get(row);

        switch (column) {
            case 5:
                vo.setDataPrevInicio(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 6:
                vo.setDataPrevFechamento(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
        }
    }
}
