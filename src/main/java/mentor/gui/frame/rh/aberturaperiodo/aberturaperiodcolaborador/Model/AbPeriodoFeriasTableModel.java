/*
 * Read-only table model that shows one ItemMovimentoFolha per row as registration number, employee
 * name, event description and value. Three of the four values are reached through
 * getEventoColaborador(), so that chain must be fully filled in for every row.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AbPeriodoFeriasTableModel extends StandardTableModel{

    public AbPeriodoFeriasTableModel(List objects) {
        super(objects);
    }

    /**
     * All four flags are false, so no cell can be edited. The array length must match
     * getColumnCount, or isCellEditable goes out of bounds.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    /**
     * Declares the value column as Double, while the other three columns are declared as String.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:{
                // Columns 0 and 1 go through the employee, and column 2 goes through the
                // calculation type down to the event.
                return vo.getEventoColaborador().getColaborador().getNumeroRegistro();
            }
            case 1:{
                return vo.getEventoColaborador().getColaborador().getPessoa().getNome();
            }
            case 2:{
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            }
            case 3:{
                return vo.getValor();
            }
        }
        // Indexes outside 0–3 fall through to null.
        return null;
    }
}
