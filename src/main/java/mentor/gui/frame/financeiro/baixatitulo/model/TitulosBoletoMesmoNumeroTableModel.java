/*
 * Read-only table model whose rows are Titulo objects, showing identifier, person name, collection
 * portfolio, due date and balance. Each column checks for a null row and returns a default that
 * fits its class: 0L, empty text or null.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosBoletoMesmoNumeroTableModel extends StandardTableModel {

    public TitulosBoletoMesmoNumeroTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Unlisted indexes report Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);

        switch (columnIndex) {
            case 0: {
                if (vo != null) {
                    return vo.getIdentificador();
                }
                return 0L;
            }
            case 1: {
                if (vo != null) {
                    // Only the name is shown here, without the person's identifier.
                    return vo.getPessoa().getNome();
                }
                return "";
            }
            case 2: {
                // The portfolio is shown through its toString.
                if (vo != null && vo.getCarteiraCobranca() != null) {
                    // A title without a collection portfolio shows an empty cell.
                    return vo.getCarteiraCobranca().toString();
                }
                return "";
            }
            case 3: {
                if (vo != null) {
                    return vo.getDataVencimento();
                }
                return null;
            }
            case 4: {
                if (vo != null) {
                    // Column 4 shows getValorSaldo, the remaining balance, not the title's
                    // original value.
                    return vo.getValorSaldo();
                }
                return null;
            }
        }
        // Any index outside 0 to 4 gives null.
        return null;
    }
}
