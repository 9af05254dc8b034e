/*
 * Shows a list of ProcedenciaSolContSetor objects as a two-column table: getSetorUsuario as
 * read-only text and getPercAvanco as an editable Double. Both reads and edits go straight to the
 * row object, so an edit changes the listed object itself.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model;

import com.touchcomp.basementor.model.vo.ProcedenciaSolContSetor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProcedenciaSolContSetorUsuTableModel extends StandardTableModel{

    /**
     * Every row must be a ProcedenciaSolContSetor, because each accessor below casts its row
     * object to that type.
     */
    public ProcedenciaSolContSetorUsuTableModel(List objects) {
        super(objects);
    }
    /**
     * Declaring Double for column 1 makes JTable use its numeric renderer and editor, so an edited
     * value reaches setValueAt as a Double and the cast there holds.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProcedenciaSolContSetor vo = (ProcedenciaSolContSetor) getObject(rowIndex);
        switch (columnIndex){
            // Only column 1 is written; a value for any other column is ignored.
            case 1:
                vo.setPercAvanco((Double) aValue);
                break;
        }

    }        

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProcedenciaSolContSetor vo = (ProcedenciaSolContSetor) getObject(rowIndex);
        switch (columnIndex){
            case 0: 
                return vo.getSetorUsuario();
            case 1: 
                return vo.getPercAvanco();
        }
        // Any column other than 0 or 1 yields null.
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        getObjects().get(rowIndex);
        // In every row only column 1 can be edited.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
        }
        return false;
    }
   
    @Override
    public int getColumnCount() {
        return 2;
    }
    
    
}
