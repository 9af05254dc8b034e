/*
 * Presents each GenericMapValues row of the service board as seven read-only columns, pulling
 * every value from the map by a GenMapMuralAtend key. The column indices match
 * MuralRelPessoaContColumnModel, so each origin's summary appears in the order that model titles.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.model.genericmap.GenericMapValues;
import com.touchcomp.basementorservice.model.genericmap.impl.GenMapMuralAtend;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MuralRelPessoaContTableModel extends StandardTableModel {

    public MuralRelPessoaContTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Integer.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
            case 5:
                return Long.class;
            case 6:
                return Integer.class;
        }

        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The unchecked cast assumes every list item is a GenericMapValues keyed by
        // GenMapMuralAtend; any other type fails here with ClassCastException.
        GenericMapValues<GenMapMuralAtend> vo = (GenericMapValues<GenMapMuralAtend>) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getString(GenMapMuralAtend.PROCEDENCIA);
            case 1:
                return vo.getInteger(GenMapMuralAtend.NR_ATENDIMENTOS);
            case 2:
                // The three time columns, indices 2 to 4, read the map as Long values.
                return vo.getLong(GenMapMuralAtend.MAIOR_TEMPO_ABERTURA);
            case 3:
                return vo.getLong(GenMapMuralAtend.MAIOR_TEMPO_ATRASO);
            case 4:
                return vo.getLong(GenMapMuralAtend.MAIOR_TEMPO_AGENDAMENTO);
            case 5:
                // The reschedule count is read as Long, matching the Long class reported for
                // column 5.
                return vo.getLong(GenMapMuralAtend.NR_REAGENDAMENTOS);
            case 6:
                return vo.getInteger(GenMapMuralAtend.TEMPO_DESDE_ULT_INTERACAO);
        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }
}
