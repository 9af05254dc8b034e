/*
 * Read-only table model that lists IntegComuProdSubEspecie rows by the identifier and name of the
 * sub-species each row points to.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegComuProdSubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubEspecieComunicadoTableModel extends StandardTableModel {

    /**
     * Typing the first column as Long lets Swing's default renderers treat the identifier as a
     * number, right-aligned.
     */
    private final Class[] types = new Class[]{Long.class, Object.class};

    public SubEspecieComunicadoTableModel(List objects) {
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
        IntegComuProdSubEspecie vo = (IntegComuProdSubEspecie) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every row needs a non-null getSubEspecie(); if it is null, both columns throw
                // NullPointerException.
                return vo.getSubEspecie().getIdentificador();
            case 1:
                return vo.getSubEspecie().getNome();
        }
        return null;
    }
}
