/*
 * Presents Titulo objects in a fixed eight-column, read-only table, with getColumnClass taking
 * each column's type from the types array. Editing is shut off twice: isCellEditable always
 * returns false, and setValueAt does nothing.
 */
package mentor.gui.frame.eventocooperado.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosEventosCooperadosTableModel extends StandardTableModel {

    public TitulosEventosCooperadosTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false};

    /**
     * Column classes by index: 0 is the id as Long, 2 the installment as Short, 3 to 5 the
     * emission, due and competence dates, and 6 the value as Double.
     */
    Class[] types = new Class[]{Long.class, String.class, Short.class, Date.class, Date.class, Date.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The person's name is shown in upper case, so each title needs a person that has
                // a name.
                return vo.getPessoa().getNome().toUpperCase();
            case 2:
                // The installment column shows the title's installment number.
                return vo.getNumParcTituloEstnota();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getDataCompetencia();
            case 6:
                return vo.getValor();
            case 7:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    /**
     * Left empty, so no cell change ever reaches the Titulo.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
}
