/*
 * Exposes a list of ClienteFinanceiroFornecedor rows as five editable text columns: name, phone,
 * address, UF and notes. getValueAt and setValueAt use the same index-to-field mapping, so each
 * edit writes straight into the row object and the next read shows it.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFinanceiroFornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FornecedoresTableModel extends StandardTableModel {

    public FornecedoresTableModel(List objects) {
        super(objects);
    }

    /**
     * Every cell reports as editable, including indexes outside 0 to 4; setValueAt ignores those
     * through its default branch.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Indexes past 4 return null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFinanceiroFornecedor vo = (ClienteFinanceiroFornecedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNomeFornecedor();
            case 1:
                return vo.getFoneFornecedor();
            case 2:
                return vo.getEnderecoFornecedor();
            case 3:
                return vo.getUfFornecedor();
            case 4:
                return vo.getObservacaoFornecedor();
            default:
                return null;
        }
    }

    /**
     * Each value is cast to String with no checks, so the editors must deliver text; a null is
     * stored as it is.
     */
    public void setValueAt(Object aValue, int row, int column) {
        ClienteFinanceiroFornecedor vo = (ClienteFinanceiroFornecedor) getObjects().get(row);
        switch (column) {
            case 0:
                vo.setNomeFornecedor((String) aValue);
                break;
            case 1:
                vo.setFoneFornecedor((String) aValue);
                break;
            case 2:
                vo.setEnderecoFornecedor((String) aValue);
                break;
            case 3:
                vo.setUfFornecedor((String) aValue);
                break;
            case 4:
                vo.setObservacaoFornecedor((String) aValue);
                break;

            default:
                break;
        }
    }
}
