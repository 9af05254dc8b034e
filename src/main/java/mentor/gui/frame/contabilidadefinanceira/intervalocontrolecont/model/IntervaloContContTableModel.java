/*
 * Adapts a list of IntervaloControleContPer rows to a three-column table of initial date, final
 * date and description. It reads from and writes to the row object itself, so an edit changes the
 * list's objects in place.
 */
package mentor.gui.frame.contabilidadefinanceira.intervalocontrolecont.model;

import com.touchcomp.basementor.model.vo.IntervaloControleContPer;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class IntervaloContContTableModel extends StandardTableModel{

    public IntervaloContContTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column classes follow the three columns declared by the column model, and any other
        // index falls back to Object.
        switch (columnIndex){
            case 0  :  return Date.class;
            case 1  :  return Date.class;
            case 2  :  return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }
    
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {    
        IntervaloControleContPer intervalo = (IntervaloControleContPer) getObject(rowIndex);
        switch (columnIndex){
            case 0  : return intervalo.getDataInicial();
            case 1  : return intervalo.getDataFinal();
            case 2  : return intervalo.getDescricao();
        }
        return null;
    }  

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        IntervaloControleContPer intervalo = (IntervaloControleContPer) getObject(row);
        switch (column){
            // Date cells expect the edited value as a String, which DateUtil.strToDate converts
            // before it is stored.
            case 0  : intervalo.setDataInicial(DateUtil.strToDate((String)aValue)); break;
            case 1  : intervalo.setDataFinal(DateUtil.strToDate((String)aValue)); break;
            case 2  : {
                intervalo.setDescricao((String)aValue); 
                // A description longer than 10 characters is cut to its first 10 and only then is
                // the user told. For example, a 13-character entry such as ABCDEFGHIJKLM is stored
                // as ABCDEFGHIJ. A null description skips the check.
                if (intervalo.getDescricao()!=null && intervalo.getDescricao().length() > 10 ){
                    intervalo.setDescricao(intervalo.getDescricao().substring(0, 10));
                    DialogsHelper.showInfo("Campo descrição deve possuir no máximo 10 caracteres.");                    
                }
            } break;
        }   
    }
    
    @Override
    public int getColumnCount() {
        return 3;
    }
}
