/*
 * Shows a list of Titulo objects as a read-only six-column table. getValueAt casts the row object
 * and picks a getter by column index, and types gives each column's class, both in the order
 * TituloColumnModel declares.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column, so its order must match the switch in getValueAt; an index above 5 makes
     * getColumnClass throw ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        Long.class,
        Short.class,
        Date.class,
        Date.class,
        Double.class,
        String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0: { // id
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getNumParcTituloEstnota();
            }
            case 2: {
                return vo.getDataEmissao();
            }
            case 3: {
                return vo.getDataVencimento();
            }
            case 4: {
                return vo.getValor();
            }
            case 5: {
                return vo.getObservacao();
            }
        }
        // Reached only for a column index outside 0 to 5.
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
}
