/*
 * Shows a list of MovimentoBancario objects as a read-only grid of five columns, mapping each
 * column index to one field of the row's object. getColumnCount, the types array and the switch in
 * getValueAt must all agree on the same five columns.
 */
package mentor.gui.frame.nfce.controlecaixa.model.movimentobancariopix;

import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MovimentoBancarioTableModel extends StandardTableModel {

    public MovimentoBancarioTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index, read by getColumnClass; column 2 is String because getValueAt
     * converts the account value with toString.
     */
    Class[] types = new Class[]{Long.class, Date.class, String.class, String.class, Double.class};


    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoBancario vo = (MovimentoBancario) getObject(rowIndex);
        switch (columnIndex){
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataLancamento();
            case 2:
                // A movement with no account value fails here with a NullPointerException rather
                // than showing an empty cell.
                return vo.getContaValor().toString();
            case 3:
                return vo.getDebCred();
            case 4:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, unlike getValueAt, which
        // returns null.
        return types[columnIndex];
    }
}
