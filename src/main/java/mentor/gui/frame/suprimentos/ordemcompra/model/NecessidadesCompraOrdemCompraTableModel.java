/*
 * Shows NecessidadeCompra rows read-only in four columns that match
 * NecessidadesCompraOrdemCompraColumnModel, typed Long, Date, String and Long through the types
 * array. getValueAt guards against a null row object in every column and returns null for unknown
 * columns.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadesCompraOrdemCompraTableModel extends StandardTableModel {

    public NecessidadesCompraOrdemCompraTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    Class[] types = new Class[]{Long.class, Date.class, String.class, Long.class};

    public int getColumnCount() {
        return 4;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeCompra necessidadeCompra = (NecessidadeCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (necessidadeCompra != null) ? necessidadeCompra.getIdentificador() : null;
            case 1:
                return (necessidadeCompra != null) ? necessidadeCompra.getDataNecessidade() : null;
            case 2:
                // A null row gives an empty string here, not null. The chain of requesting user,
                // basic user and person is not null-checked, so each link must be set.
                return (necessidadeCompra != null) ? necessidadeCompra.getUsuarioSolicitante().getUsuarioBasico().getPessoa().getNome() : "";
            case 3:
                // The group is optional: a need without one shows an empty cell.
                return (necessidadeCompra != null && necessidadeCompra.getGrupoNecCompra() != null) ? necessidadeCompra.getGrupoNecCompra().getIdentificador() : null;
            default:
                return null;
        }
    }
}
