/*
 * Table model over a list of ItemNotaFiscalPropria. It shows product id, product name, grade
 * color, fabrication lot, quantity, value and fiscal model. Only the fiscal model column can be
 * edited, and writing to it also copies financial flags from the chosen model onto the item.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNFTableModel extends StandardTableModel {

    public ItemNFTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex,
            int columnIndex) {
        // Only column 6 is editable, which is why that column is the only one with a combo editor.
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
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
            case 5:
                return Double.class;
            case 6:
                // The declared class is ContatoComboBox, but the value actually stored and
                // returned is a ModeloFiscal.
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                // Columns 2 and 3 read only the first grade entry, so the item must have at least
                // one grade, and for an item with several grades only the first one's color and
                // lot are shown.
                return vo.getGradesNotaFiscalPropria().get(0).getGradeCor().getCor().getNome();
            case 3:
                return vo.getGradesNotaFiscalPropria().get(0).getLoteFabricacao().getLoteFabricacao();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getVrProduto();
            case 6:
                return vo.getModeloFiscal();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // The row index goes straight into the object list, so it must be a model row, not a view
        // row.
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(row);
        switch (column) {
            case 6:
                vo.setModeloFiscal((ModeloFiscal) aValue);
                // The financial flag is taken from the chosen model and replaces the item's own
                // flag.
                vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                // ISS retention is set to 1 only when the model's value is 1; for example, a value
                // of 2 or 0 is stored as 0.
                vo.setIssRetido(vo.getModeloFiscal().getIssRetido().equals((short) 1) ? (short) 1 : (short) 0);
                break;
        }
    }
}
