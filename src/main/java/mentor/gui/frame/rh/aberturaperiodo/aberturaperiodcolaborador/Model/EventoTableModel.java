/*
 * Table model over HashMaps that each hold a TipoCalculoEvento under tipoCalculoEvento and a Short
 * under valorReferencia. Code and description come from the event and are fixed. Only column 2 is
 * editable, and setValueAt stores a checked choice back into the same map under valorReferencia.
 */
package mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class EventoTableModel extends StandardTableModel{

    public EventoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, Short.class       
    };
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Both entries are read before the switch, so every row map needs a non-null
        // TipoCalculoEvento with an event for columns 0 and 1.
        TipoCalculoEvento vo = (TipoCalculoEvento)h.get("tipoCalculoEvento");
        Short valorReferencia = (Short)h.get("valorReferencia");
        switch (columnIndex) {
            case 0:{
                return vo.getEvento().getCodigo();
            }
            case 1:{
                return vo.getEvento().getDescricao();
            }
            case 2:{
                return valorReferencia;
            }
        }
        return null;
    }
    
    
    @Override
    public void setValueAt( Object aValue, int row,int column ) {
        Object obj = getObjects().get(row);
        HashMap h = (HashMap) obj;
        // The edited value must be a Short, or this cast fails before any check.
        Short valorReferencia = (Short)aValue;
        switch (column) {
            case 2:{
                // Accepts only 1 or 2. Anything else, including null, shows an error dialog and
                // leaves the stored value as it was; typing 3, for example, keeps the previous
                // choice.
                if((valorReferencia != null) && ((valorReferencia == 1) || (valorReferencia == 2))){
                    h.put("valorReferencia", (short)aValue);

                }else {
                    DialogsHelper.showError("Informe um valor válido (1-Valor 2-Referência)!");
                }
            }
            break;
            
        }

    }

    
}
