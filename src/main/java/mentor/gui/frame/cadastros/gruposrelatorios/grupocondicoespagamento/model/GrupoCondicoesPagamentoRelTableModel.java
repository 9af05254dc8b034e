/*
 * Shows GrupoCondicoesPagamentoRelCond rows in a two-column read-only table. The first column
 * holds the identifier of the getCondicoesPagamento object, and the second holds that object. For
 * example, a row linked to identifier 12 shows 12 and then the object.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocondicoespagamento.model;

import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCondicoesPagamentoRelCond rows. Column indexes line up with GrupoCondicoesPagamentoRelColumnModel.
 */
public class GrupoCondicoesPagamentoRelTableModel extends StandardTableModel {

    public GrupoCondicoesPagamentoRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for the identifier column so numeric rendering and sorting apply; the object column
        // is plain Object.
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
        GrupoCondicoesPagamentoRelCond vo = (GrupoCondicoesPagamentoRelCond) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Guards an unset link: the cell becomes null rather than the call throwing.
                return vo.getCondicoesPagamento() != null ? vo.getCondicoesPagamento().getIdentificador() : null;
            case 1:
                return vo.getCondicoesPagamento();
        }
        // Any index past 1 yields null.
        return null;
    }
}
