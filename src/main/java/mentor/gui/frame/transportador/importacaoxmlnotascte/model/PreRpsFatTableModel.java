/*
 * Read-only table of transport pre-RPS records. Each row is a PreRpsTransporte, shown as
 * identifier, issue date, the taker/provider of its unit, the recipient's CNPJ, the city of its
 * RPS and the freight value.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreRpsFatTableModel extends StandardTableModel {

    /**
     * One class per column, in the same order as the cases of getValueAt.
     */
    private final Class[] types = new Class[]{Integer.class, Object.class, String.class, String.class, String.class, Object.class, Double.class};

    public PreRpsFatTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreRpsTransporte vo = (PreRpsTransporte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                // A pre-RPS with no unit shows an empty cell here instead of failing.
                return vo.getUnidadeTomPrestRPS() != null ? vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() : null;
            case 3:
                // Both the recipient and its complement are checked, so either one missing gives
                // an empty CNPJ cell.
                return vo.getDestinatario() != null && vo.getDestinatario().getComplemento() != null ? vo.getDestinatario().getComplemento().getCnpj() : null;
            case 4:
                return vo.getRps() != null ? vo.getRps().getCidade() : null;
            case 6:
                return vo.getValorFrete();
        }
        return null;
    }
}
