/*
 * Shows ParamCtbModFiscalCategoriaPessoa rows in two read-only columns: the linked
 * CategoriaPessoa's identifier, and the CategoriaPessoa itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalCategoriaPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalCategoriaPessoa rows. Column indexes line up with ParamModFiscCatPessoaColumnModel.
 */
public class ParamModFiscalCatPessoaTableModel extends StandardTableModel {

    public ParamModFiscalCatPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is declared Long so the table treats the identifier as a number; column 1 and
        // any index beyond the two give Object.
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
        // No cell can be edited from the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ParamCtbModFiscalCategoriaPessoa; any other object makes this cast
        // throw ClassCastException.
        ParamCtbModFiscalCategoriaPessoa vo = (ParamCtbModFiscalCategoriaPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The null check lets a row without a CategoriaPessoa show an empty identifier;
                // column 1 returns the entity unchanged, and any other column gives null.
                return vo.getCategoriaPessoa() != null ? vo.getCategoriaPessoa().getIdentificador() : null;
            case 1:
                return vo.getCategoriaPessoa();
        }
        return null;
    }
}
