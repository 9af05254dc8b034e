/*
 * Shows SituacaoItemPedGrupo rows read only, as the row's identifier and its user group entity.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.model;

import com.touchcomp.basementor.model.vo.SituacaoItemPedGrupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over SituacaoItemPedGrupo rows. Column indexes line up with SitPedidosPedGrupoColumnModel.
 */
public class SitPedidosPedGrupoTableModel extends StandardTableModel {

    public SitPedidosPedGrupoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The group is typed Object, so the default renderer displays it through toString.
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SituacaoItemPedGrupo vo = (SituacaoItemPedGrupo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Returns the group entity itself, not one of its fields.
                return vo.getGrupoUsuarios();
        }
        return null;
    }
}
