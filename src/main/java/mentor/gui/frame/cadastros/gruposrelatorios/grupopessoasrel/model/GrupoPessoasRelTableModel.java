/*
 * Lists GrupoPessoasRelSub rows read-only in two columns: the identifier of the object from
 * getPessoa, then that object. For example, a row linked to identifier 21 shows 21 in column 0 and
 * the object in column 1.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupopessoasrel.model;

import com.touchcomp.basementor.model.vo.GrupoPessoasRelSub;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoPessoasRelSub rows. Column indexes line up with GrupoPessoasRelColumnModel.
 */
public class GrupoPessoasRelTableModel extends StandardTableModel {

    public GrupoPessoasRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two columns; a larger count would show null cells unless getValueAt gains matching
        // cases.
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
        // Rows of another type make this cast throw ClassCastException.
        GrupoPessoasRelSub vo = (GrupoPessoasRelSub) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null-safe: a row with no linked pessoa gives an empty id cell rather than an
                // exception.
                return vo.getPessoa() != null ? vo.getPessoa().getIdentificador() : null;
            case 1:
                return vo.getPessoa();
        }
        return null;
    }
}
