/*
 * Shows accounting entries as a read-only table of nine columns: entry id, batch id, debit account
 * code and description, credit account code and description, value, entry date and history. Each
 * cell is read from the Lancamento of its row. The batch and account cells come out null when that
 * link is missing, rather than failing.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Lancamento rows. Column indexes line up with LancamentosContabeisIrrfColumnModel.
 */
public class LancamentosContabeisIrrfTableModel extends StandardTableModel {

    public LancamentosContabeisIrrfTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The types match the values getValueAt returns for each index, so numeric and date
        // columns get the table's matching renderers. For example, column 6 is Double for the
        // value and column 7 is Date for the entry date.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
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
        // Every row object must be a Lancamento. A column index outside 0 to 8 yields null.
        Lancamento vo = (Lancamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getLoteContabil() != null ? vo.getLoteContabil().getIdentificador() : null;
            case 2:
                return vo.getPlanoContaDeb() != null ? vo.getPlanoContaDeb().getCodigo() : null;
            case 3:
                return vo.getPlanoContaDeb() != null ? vo.getPlanoContaDeb().getDescricao() : null;
            case 4:
                return vo.getPlanoContaCred() != null ? vo.getPlanoContaCred().getCodigo() : null;
            case 5:
                return vo.getPlanoContaCred() != null ? vo.getPlanoContaCred().getDescricao() : null;
            case 6:
                return vo.getValor();
            case 7:
                return vo.getDataLancamento();
            case 8:
                return vo.getHistorico();
        }
        return null;
    }
}
