/*
 * Read-only table model of anticipated title write-offs offered for cancellation, with five
 * columns: RPS number, emission date, due date, title value and write-off value.
 */
package mentor.gui.frame.financeiro.cancantectitulos.model;

import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloAntecCancTableModel extends StandardTableModel {

    /**
     * Column classes are indexed directly by getColumnClass, and the array's length matches the
     * five columns that getColumnCount reports.
     */
    private final Class[] types = new Class[]{Long.class, Object.class, Date.class, Double.class, Double.class};

    public TituloAntecCancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        // The rows are the anticipated write-offs to cancel (BaixaTituloAntecipado) the screen
        // loads; the columns read their title, and the available value is the row's own.
        BaixaTituloAntecipado b = (BaixaTituloAntecipado) getObject(rowIndex);
        Titulo vo = b.getTitulo();
        switch (columnIndex) {
            case 0:
                // A title with no RPS shows an empty cell, since the number is read only when the
                // RPS is present.
                return vo.getRps() != null ? vo.getRps().getNumero() : null;
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getDataVencimento();
            case 3:
                // Columns 3 and 4 come from different objects: a title of 500 with 200 anticipated
                // shows 500 here and 200 in the next column.
                return vo.getValor();
            case 4:
                return b.getValor();
        }
        // Any index outside 0 to 4 yields null.
        return null;
    }
}
