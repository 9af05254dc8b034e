/*
 * Read-only table model that shows each BloqueioLancamentoContabilEmpresa row by its result
 * centre. Column 0 is the identifier and column 1 the description.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabilEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BloqueioLancamentoContabilEmpresaTableModel extends StandardTableModel {

    public BloqueioLancamentoContabilEmpresaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column. All three entries are false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false,};

    Class[] types = new Class[]{
        java.lang.Long.class,
        java.lang.String.class,
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Reports three columns to match canEdit and types, though only columns 0 and 1 have
        // values.
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index picks an object from the list passed to the constructor. Each cell reads
        // through getCentroResultadoContFin.
        BloqueioLancamentoContabilEmpresa vo = (BloqueioLancamentoContabilEmpresa) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroResultadoContFin().getIdentificador();
            case 1:
                return vo.getCentroResultadoContFin().getDescricao();
            default:
                // Column 2 and any other index fall here, so that column shows empty cells.
                return null;
        }
    }

}
