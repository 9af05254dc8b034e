/*
 * Presents GrupoNatOperacaoRelNat rows as a read-only two-column table. The first column is the
 * identifier of the row's getNaturezaOperacao object, and the second is that object itself. Values
 * are taken from the row on every cell request.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.gruponatoperacao.model;

import com.touchcomp.basementor.model.vo.GrupoNatOperacaoRelNat;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoNatOperacaoRelNat rows. Column indexes line up with GrupoNatOperacaoRelColumnModel.
 */
public class GrupoNatOperacaoRelTableModel extends StandardTableModel {

    public GrupoNatOperacaoRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must agree with the two cases in getValueAt and getColumnClass.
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
        // No cell can be edited, so the row objects stay unchanged through the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoNatOperacaoRelNat vo = (GrupoNatOperacaoRelNat) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Yields null if no object is linked, so the call does not throw on an incomplete
                // row.
                return vo.getNaturezaOperacao() != null ? vo.getNaturezaOperacao().getIdentificador() : null;
            case 1:
                return vo.getNaturezaOperacao();
        }
        return null;
    }
}
