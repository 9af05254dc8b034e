/*
 * Presents AtualizacaoContribuicaoSindical rows as a read-only three-column table of event
 * description, payment date and value. Each cell is looked up from the row object on demand.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.AtualizacaoContribuicaoSindical;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizacaoSindicalTableModel extends StandardTableModel {

    public AtualizacaoSindicalTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    Class[] types = new Class[]{
            java.lang.String.class, java.util.Date.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        AtualizacaoContribuicaoSindical vo = (AtualizacaoContribuicaoSindical) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                // Expects tpSindical and its evento to be non-null. The cell shows that event's
                // description.
                return vo.getTpSindical().getEvento().getDescricao();
            case 1:
                return vo.getDataPagamento();
            case 2:
                // The value is returned as stored, matching the Double type of column 2.
                return vo.getValor();
        }
        return null;
    }
}
