/*
 * Adapts ItemConvColetivaAtSalarial items to a four-column table of sequence, salary ceiling,
 * parameter date and update percentage. The paired column model shows only one of the ceiling and
 * date columns, and setValueAt writes edits from any shown column except the sequence back to the
 * item.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import com.touchcomp.basementor.model.vo.ItemConvColetivaAtSalarial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class AtualizacaoSalarialConvencaoTableModel extends StandardTableModel {

    public AtualizacaoSalarialConvencaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0, the sequence, is read-only; the other three columns accept edits.
     */
    boolean[] canEdit = new boolean[]{
        false, true, true, true
    };

    Class[] types = new Class[]{
        java.lang.Short.class, java.lang.Double.class, java.util.Date.class, java.lang.Double.class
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
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConvColetivaAtSalarial item = (ItemConvColetivaAtSalarial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getSequencia();
            case 1:
                return item.getSalarioMensalAte();
            case 2:
                return item.getDataParametro();
            case 3:
                return item.getPercValorAtualizacao();

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemConvColetivaAtSalarial item = (ItemConvColetivaAtSalarial) getObject(row);
        // Column 0 has no case here, so a write to the sequence is ignored.
        switch (column) {
            case 1:
                // Ceiling and percentage edits are cast to Double and stored as given, null
                // included.
                item.setSalarioMensalAte((Double) aValue);
                break;
            case 2:
                // Date edits arrive as a String and are parsed with DateUtil.strToDate before
                // being stored; a value of any other type fails the cast.
                item.setDataParametro(DateUtil.strToDate((String) aValue));
                break;
            case 3:
                item.setPercValorAtualizacao((Double) aValue);
                break;

        }
    }
}
