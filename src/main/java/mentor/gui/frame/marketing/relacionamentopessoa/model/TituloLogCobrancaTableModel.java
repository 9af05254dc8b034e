/*
 * Lists titles in five read-only columns: status identifier, person identifier, the person object
 * itself, issue date and value. Each cell is read from the row's Titulo.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloLogCobrancaTableModel extends StandardTableModel {

    /**
     * Indexed by column number. Column 2 is declared String, while getValueAt returns the Pessoa
     * object there.
     */
    private final Class[] types = new Class[]{Object.class, Long.class, String.class, Object.class, Double.class};

    public TituloLogCobrancaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Shows the identifier of the title's status rather than a description. The cell
                // is empty when no status is set.
                return vo.getSituacaoTitulo() != null ? vo.getSituacaoTitulo().getIdentificador() : null;
            case 1:
                // The person identifier is empty when the title has no person.
                return vo.getPessoa() != null ? vo.getPessoa().getIdentificador() : null;
            case 2:
                return vo.getPessoa();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getValor();
        }
        return null;
    }
}
