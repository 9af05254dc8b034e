/*
 * Shows ParamCtbModFiscalClassPessoa rows in two read-only columns: the linked
 * ClassificacaoPessoa's identifier, and the ClassificacaoPessoa itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalClassPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalClassPessoa rows. Column indexes line up with ParamModFiscClaPessoaColumnModel.
 */
public class ParamModFiscalClasPessoaTableModel extends StandardTableModel {

    public ParamModFiscalClasPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is declared Long so the identifier is treated as a number; column 1 and any
        // other index report Object.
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
        // All cells are read-only, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ParamCtbModFiscalClassPessoa; any other object makes this cast throw
        // ClassCastException.
        ParamCtbModFiscalClassPessoa vo = (ParamCtbModFiscalClassPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a ClassificacaoPessoa gives null in column 0 instead of failing;
                // column 1 returns the entity itself, and other columns null.
                return vo.getClassificacaoPessoa() != null ? vo.getClassificacaoPessoa().getIdentificador() : null;
            case 1:
                return vo.getClassificacaoPessoa();
        }
        return null;
    }
}
