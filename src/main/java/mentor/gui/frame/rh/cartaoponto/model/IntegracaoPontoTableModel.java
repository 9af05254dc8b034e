/*
 * Shows a list of ItemIntegPtEletronico items as two String columns, both taken from the item's
 * Colaborador: its registration number and the name of its Pessoa. Only reading is overridden and
 * canEdit is all false, so no cell can be changed.
 */
package mentor.gui.frame.rh.cartaoponto.model;

import com.touchcomp.basementor.model.vo.ItemIntegPtEletronico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegracaoPontoTableModel extends StandardTableModel {

    public IntegracaoPontoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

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
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemIntegPtEletronico vo = (ItemIntegPtEletronico) getObjects().get(rowIndex);
        switch (columnIndex) {
            case (0):
                // Each item needs a Colaborador, and column 1 also needs its Pessoa, or this chain
                // throws a NullPointerException.
                return vo.getColaborador().getNumeroRegistro();
            case (1):
                return vo.getColaborador().getPessoa().getNome();
        }
        return null;
    }

}
