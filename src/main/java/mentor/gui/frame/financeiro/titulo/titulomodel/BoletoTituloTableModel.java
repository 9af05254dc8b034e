/*
 * Shows the bank slips of a title as nine read-only columns, with the types array fixing both the
 * column count and each column's class, and getValueAt reading the matching field of the
 * BoletoTitulo in each row.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.BoletoTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Bank slips of a title (BoletoTitulo), read-only; columns of BoletoTituloColumnModel.
 */
public class BoletoTituloTableModel extends StandardTableModel {

    /**
     * Position i gives the class of column i and the array length gives the column count, so
     * switch cases 0 to 8 must follow this order.
     */
    private final Class[] types = {Long.class, String.class, String.class, Date.class, Double.class, Double.class, Double.class, Double.class, Boolean.class};

    public BoletoTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // An index outside 0 to 8 throws ArrayIndexOutOfBoundsException instead of returning a
        // default.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BoletoTitulo vo = (BoletoTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroTituloInst();
            case 2:
                // A null wallet yields an empty cell; otherwise the wallet's toString text is
                // displayed.
                return vo.getCarteiraCobranca() != null ? vo.getCarteiraCobranca().toString() : null;
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getValorBoleto();
            case 5:
                return vo.getValorJuros();
            case 6:
                return vo.getValorMulta();
            case 7:
                return vo.getValorTotal();
            case 8:
                // The Boolean column is true only when ativo equals the short 1; null, 0 or any
                // other value gives false, and calling equals on the constant avoids a
                // NullPointerException.
                return Short.valueOf((short) 1).equals(vo.getAtivo());
            default:
                return null;
        }
    }
}
