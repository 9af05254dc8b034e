/*
 * A read-only table whose rows are Titulo objects: getValueAt reads the value and document type
 * from the title itself and walks to its situation, its person and its lot of additional entries
 * for the other columns, answering null for any of those links that is unset.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosSubstituidosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Long.class, String.class, String.class, Double.class, Integer.class};

    public TitulosSubstituidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
                return vo.getSituacaoTitulo() != null ? vo.getSituacaoTitulo().getIdentificador() : null;
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getIdentificador() : null;
            case 2:
                return vo.getPessoa();
            case 3:
                return vo.getTipoDoc();
            case 4:
                return vo.getValor();
            case 5:
                // The last column holds the balance of the title's lot of additional entries, not
                // an amount of the title, and a title without a lot leaves the cell empty.
                return vo.getLoteAdLancamentos() != null ? vo.getLoteAdLancamentos().getSaldo() : null;
        }
        return null;
    }
}
