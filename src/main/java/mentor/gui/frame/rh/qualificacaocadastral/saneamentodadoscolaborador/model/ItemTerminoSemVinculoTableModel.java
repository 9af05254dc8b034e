/*
 * Read-only table model for ItemSaneamentoDadosColaborador rows that carry an end-of-contract
 * record: the collaborator and end date come from that record, and the released flag from the
 * item. Its three columns follow ItemTerminoSemVinculoColumnModel.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import com.touchcomp.basementor.model.vo.ItemSaneamentoDadosColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTerminoSemVinculoTableModel extends StandardTableModel{

    public ItemTerminoSemVinculoTableModel(List objects) {
        super(objects);
    }
    
    /**
     * All false, so the table never lets the user edit a cell; an index past 2 throws.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{String.class, Date.class, Boolean.class};
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every row object to be an ItemSaneamentoDadosColaborador whose termino
        // record is set.
        ItemSaneamentoDadosColaborador vo = (ItemSaneamentoDadosColaborador) getObjects().get(rowIndex);
        switch(columnIndex){
            case 0:
                return vo.getTermino().getColaborador().toString();
            case 1:
                // Column 1 shows the end date even though the paired column header reads Data
                // Afastamento.
                return vo.getTermino().getDataTermino();
            case 2:
                // A value of 1 maps to a checked box; any other value maps to unchecked.
                return vo.getLiberado() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }

}
