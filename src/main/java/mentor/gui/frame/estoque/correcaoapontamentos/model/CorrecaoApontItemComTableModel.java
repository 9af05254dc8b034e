/*
 * Lists the products of a production notice under correction, one CorrecaoApontItemComProd per
 * row, showing the product's id, auxiliary code, name and unit sigla taken from its notice item,
 * the previous and corrected quantities, and a correction check box. Only the check box column is
 * editable in the table. Ticking it stores 1 in corrigirQuantidade. Unticking stores 0 and resets
 * the corrected quantity to 0.0, so a row left uncorrected carries no correction amount.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CorrecaoApontItemComTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(getClass());

    public CorrecaoApontItemComTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemComunicado().getProduto().getIdentificador();
            case 1:
                return vo.getItemComunicado().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getItemComunicado().getProduto().getNome();
            case 3:
                return vo.getItemComunicado().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidadeAnterior();
            case 5:
                return vo.getQuantidadeCorrecao();
            case 6:
                // Turns the short flag into the check box value: 1 reads as ticked, any other
                // value as unticked.
                return vo.getCorrigirQuantidade() == (short) 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        switch (columnIndex) {
            // isCellEditable keeps column 5 read-only in the table, so this branch is reached only
            // by direct calls to setValueAt.
            case 5:
                vo.setQuantidadeCorrecao((Double) aValue);
                break;
            case 6:
                Boolean value = (Boolean) aValue;
                // e.g. unticking a row whose corrected quantity is 12.0 leaves flag 0 and quantity
                // 0.0, while ticking leaves the quantity as it was.
                vo.setCorrigirQuantidade(value ? (short) 1 : (short) 0);
                if (!value) {
                    vo.setQuantidadeCorrecao(0.0);
                }
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProd vo = (CorrecaoApontItemComProd) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                return true;
            default:
                return false;
        }
    }

}
