/*
 * Shows a list of Cte objects as an eight-column, read-only table: identifier, number, series,
 * emission date, service value, amount to receive, ICMS base and ICMS value. Each cell comes
 * straight from one getter of the row.
 */
package mentor.gui.frame.transportador.atualizarfaturacte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizarCtesTableModel extends StandardTableModel {

    /**
     * Only the first two columns declare Long; the other six are Object, so a JTable renders them
     * through its generic Object renderer.
     */
    private final Class[] types = new Class[]{Long.class, Long.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public AtualizarCtesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // This count is fixed here, and it has to match both the length of types and the cases in
        // getValueAt.
        return 8;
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
        Cte vo = (Cte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getVrPrestacao();
            case 5:
                return vo.getVrReceber();
            case 6:
                return vo.getBaseCalcIcms();
            case 7:
                return vo.getVrIcms();
        }
        return null;
    }
}
