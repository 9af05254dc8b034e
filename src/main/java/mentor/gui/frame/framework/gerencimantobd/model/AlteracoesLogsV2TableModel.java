/*
 * Read-only table model for the per-field details of a user action log, with one
 * DTOLogAcoesUsuarioDet per row giving field name, previous value and current value. The column
 * order matches AlteracoesLogsColumnModel, and getValueAt reads the row list kept by
 * StandardTableModel by index.
 */
package mentor.gui.frame.framework.gerencimantobd.model;

import com.touchcomp.touchvomodel.vo.logacoesusuario.web.DTOLogAcoesUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AlteracoesLogsV2TableModel extends StandardTableModel {

    public AlteracoesLogsV2TableModel(List objects) {
        super(objects);
    }

    public AlteracoesLogsV2TableModel(List objects, boolean showColunmsVisLog) {
        super(objects);
    }

    Class[] types = new Class[]{
            String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column reports String, whatever index is asked for.
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the row list must be a DTOLogAcoesUsuarioDet or null.
        DTOLogAcoesUsuario.DTOLogAcoesUsuarioDet vo = (DTOLogAcoesUsuario.DTOLogAcoesUsuarioDet) getObject(rowIndex);

        // A null entry in the row list gives an empty cell in all three columns instead of
        // failing.
        if(vo == null){
            return null;
        }

        switch (columnIndex) {

            case 0:
                return vo.getField();
            case 1:
                return vo.getValorAnterior();
            case 2:
                return vo.getValorAtual();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    }
}
