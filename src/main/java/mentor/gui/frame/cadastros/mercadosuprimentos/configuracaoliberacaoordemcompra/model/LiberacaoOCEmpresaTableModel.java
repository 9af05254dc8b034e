/*
 * Shows ConfiguracaoLiberacaoEmpresa rows read only. Each row is the configuration's own
 * identifier followed by the company entity it refers to.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ConfiguracaoLiberacaoEmpresa rows. Column indexes line up with LiberacaoOCEmpresaColumnModel.
 */
public class LiberacaoOCEmpresaTableModel extends StandardTableModel {

    public LiberacaoOCEmpresaTableModel(List objects) {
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
                // The company column is typed Object, so JTable's default Object renderer shows
                // the entity through its toString.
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
        ConfiguracaoLiberacaoEmpresa vo = (ConfiguracaoLiberacaoEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Returns the company object itself, not one of its fields.
                return vo.getEmpresa();
        }
        return null;
    }
}
