/*
 * Shows, read-only, the order situations linked to a list of GrupoDeSituacoesGrupo rows. Each
 * row's SituacaoPedidos supplies its identifier for column 0 and the object itself for column 1.
 * The column classes Long and Object match those two values.
 */
package mentor.gui.frame.dadosbasicos.grupodesituacoes.model;

import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoDeSituacoesGrupo rows. Column indexes line up with GrupoDeSituacoesGrupoColumnModel.
 */
public class GrupoDeSituacoesGrupoTableModel extends StandardTableModel {

    public GrupoDeSituacoesGrupoTableModel(List objects) {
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
        GrupoDeSituacoesGrupo vo = (GrupoDeSituacoesGrupo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row whose situation is unset yields null in both columns rather than throwing
                // NullPointerException.
                return vo.getSituacaoPedidos() != null ? vo.getSituacaoPedidos().getIdentificador() : null;
            case 1:
                return vo.getSituacaoPedidos();
        }
        return null;
    }
}
