/*
 * Shows Titulo objects in six read-only columns. getValueAt maps each index to a getter, and
 * getColumnClass reports the type from the types array. The array order is what keeps these two
 * methods and TituloColumnModel in step.
 */
package mentor.gui.frame.nfce.controlecaixa.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloTableModel extends StandardTableModel {


    public TituloTableModel(List objects) {
        super(objects);
    }
    /**
     * Column classes by index: id, installment, issue date, due date, value and observation. An
     * index of 6 or above throws ArrayIndexOutOfBoundsException in getColumnClass.
     */
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class,Double.class,String.class};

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
        // Values come straight from the Titulo getters with no defaults, so a null getter result
        // gives a null cell.
        switch (columnIndex) {
            case 0 :
                return vo.getIdentificador();
            case 1:
                return vo.getNumParcTituloEstnota();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types [columnIndex];
    }




}
