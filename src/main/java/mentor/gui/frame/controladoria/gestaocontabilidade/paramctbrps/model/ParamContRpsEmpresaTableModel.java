/*
 * Lists ParameCtbRPSEmpresa rows read-only, showing the company identifier and the company object.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbrps.model;

import com.touchcomp.basementor.model.vo.ParameCtbRPSEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContRpsEmpresaTableModel extends StandardTableModel {

    /**
     * Column 1 is declared String, but getValueAt returns the company object, so its text comes
     * from how the table renders that object.
     */
    private final Class[] types = new Class[]{Long.class, String.class};

    public ParamContRpsEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParameCtbRPSEmpresa vo = (ParameCtbRPSEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no company shows two empty cells, since column 1 returns the null
                // company as is.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
        }
        return null;
    }
}
