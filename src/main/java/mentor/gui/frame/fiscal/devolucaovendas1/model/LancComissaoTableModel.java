/*
 * Shows commission postings linked to sales returns in a read-only, five-column table: identifier,
 * posting date, representative, value and debit/credit flag. Each row holds a link entity, and
 * every cell reads through that link to its commission posting. When that posting is absent, the
 * row stays in the table with all five cells null.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.DevolucaoVendasLancComissao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over DevolucaoVendasLancComissao rows. Column indexes line up with LancComissaoColumnModel.
 */
public class LancComissaoTableModel extends StandardTableModel {

    public LancComissaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 2 and 4 are declared as Object because the representative and the debit/credit
        // value are returned as they are, so the table's default rendering for Object applies to
        // them.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            case 4:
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
        // Every row is expected to be a DevolucaoVendasLancComissao; the same null check on the
        // linked posting is repeated in each case, so a link without a posting yields empty cells
        // instead of a NullPointerException.
        DevolucaoVendasLancComissao vo = (DevolucaoVendasLancComissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLancamentoComissaoRepresentante() != null ? vo.getLancamentoComissaoRepresentante().getIdentificador() : null;
            case 1:
                return vo.getLancamentoComissaoRepresentante() != null ? vo.getLancamentoComissaoRepresentante().getDataLancamento() : null;
            case 2:
                return vo.getLancamentoComissaoRepresentante() != null ? vo.getLancamentoComissaoRepresentante().getRepresentante() : null;
            case 3:
                return vo.getLancamentoComissaoRepresentante() != null ? vo.getLancamentoComissaoRepresentante().getValor() : null;
            case 4:
                return vo.getLancamentoComissaoRepresentante() != null ? vo.getLancamentoComissaoRepresentante().getDebitoCredito() : null;
        }
        return null;
    }
}
