/*
 * Shows the managerial entries linked to a provision of interest as a read-only table of six
 * columns: entry id, managerial account code and description, value, entry date and history. Each
 * row holds a link object, and every cell is read through its Lancamento. When that Lancamento is
 * missing, the whole row shows nulls.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.model.vo.ProvisaoJurosLancamentosGerenciais;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ProvisaoJurosLancamentosGerenciais rows. Column indexes line up with LancamentosGerenciaisColumnModel.
 */
public class LancamentosGerenciaisTableModel extends StandardTableModel {

    public LancamentosGerenciaisTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The id is Long; code, description and history are String; the value is Double; and the
        // date is Date, matching what getValueAt returns.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 1 and 2 read one level further, into the entry's managerial account. For a row
        // with no Lancamento, column 3 returns null rather than a value of 0.
        ProvisaoJurosLancamentosGerenciais vo = (ProvisaoJurosLancamentosGerenciais) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLancamento() != null ? vo.getLancamento().getIdentificador() : null;
            case 1:
                return vo.getLancamento() != null ? vo.getLancamento().getPlanoContaGerencial().getCodigo() : null;
            case 2:
                return vo.getLancamento() != null ? vo.getLancamento().getPlanoContaGerencial().getDescricao() : null;
            case 3:
                return vo.getLancamento() != null ? vo.getLancamento().getValor() : null;
            case 4:
                return vo.getLancamento() != null ? vo.getLancamento().getDataLancamento() : null;
            case 5:
                return vo.getLancamento() != null ? vo.getLancamento().getHistorico() : null;
        }
        return null;
    }
}
