/*
 * Table model over TempGradeItemRequisicao rows that shows, for each row, the product, its lot and
 * five quantities. Some values are read from the temporary row itself and others from its
 * GradeItemRequisicao and the ItemRequisicao behind it. Every cell is read-only except column 11,
 * a Boolean flag that setValueAt writes back to the row.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model3;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.TempGradeItemRequisicao;

public class IntegrarBalancaOsLinhaProducacaoTableModel extends StandardTableModel {

    public IntegrarBalancaOsLinhaProducacaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the flag at index 11 is editable, matching the single branch handled in setValueAt.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (ToolMethods.isEquals(columnIndex, 11)) {
            return true;
        }
        return false;
    }

    public int getColumnCount() {
        return 12;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Every call needs a row whose grade is linked to an item with a product.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempGradeItemRequisicao t = (TempGradeItemRequisicao) getObjects().get(rowIndex);
        GradeItemRequisicao s = t.getGradeItemRequisicao();
        ItemRequisicao i = s.getItemRequisicao();

        switch (columnIndex) {
            case 0: {
                return t.getIndice();
            }
            case 1: {
                return i.getProduto().getIdentificador();
            }
            case 2: {
                return i.getProduto().getCodigoAuxiliar();
            }
            case 3: {
                return i.getProduto().getNome();
            }
            // Columns 4 and 5 read the lot without a null check, so every row shown here must
            // already carry a lot.
            case 4: {
                return s.getLoteFabricacao().getIdentificador();
            }
            case 5: {
                return s.getLoteFabricacao().getLoteFabricacao();
            }
            case 6: {
                return t.getQtdeReferencia();
            }
            case 7: {
                // A null quantity becomes 0.0 on the grade itself as a side effect of display.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            }
            case 8: {
                return t.getQtdeAcumulada();
            }
            case 9: {
                return t.getQtdePesada();
            }
            case 10: {
                return t.getQtdeAcumPesada();
            }
            case 11: {
                return t.getPermitirQtdeZerada();
            }
        }
        // Returned for indexes outside 0 to 11.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TempGradeItemRequisicao t = (TempGradeItemRequisicao) getObjects().get(row);
        switch (column) {
            case 11: {
                // A null value is ignored and the previous flag kept; writes to other columns do
                // nothing.
                if (aValue != null) {
                    t.setPermitirQtdeZerada((Boolean) aValue);
                }
                break;
            }
        }
    }
}
