/*
 * Each row is a GrupoDeBaixaFormas. Every getValueAt call recomputes its sums from the group's
 * current lists, so the cells follow changes to those lists once the table repaints.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;

/**
 * Rows of ValoresFormasPagamentoColumnModel: one per form of a settlement group, with the total
 * its titles settled, what it took in (bank movements, third-party cheques and anticipated titles)
 * and how many titles it settled. Read-only.
 */
public class ValoresFormasPagamentoTableModel extends StandardTableModel {

    public ValoresFormasPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the form's label, column 3 the count of settlements, and columns 1 and 2 are
        // sums.
        return columnIndex == 0 ? String.class : columnIndex == 3 ? Integer.class : Double.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoDeBaixaFormas vo = (GrupoDeBaixaFormas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null or unknown form code shows the DINHEIRO label, since
                // FormaPagamentoBaixa.get falls back to it.
                return FormaPagamentoBaixa.get(vo.getFormaPagamento()).toString();
            case 1:
                double total = 0.0;
                for (BaixaTitulo b : vo.getBaixaTitulo()) {
                    // A settlement with no operation total counts as zero.
                    total += b.getTotalOperacao() != null ? b.getTotalOperacao() : 0.0;
                }
                return total;
            case 2:
                double recebido = 0.0;
                for (MovimentoBancario m : vo.getMovimentoBancario()) {
                    recebido += m.getValor() != null ? m.getValor() : 0.0;
                }
                for (BaixaTituloAntecipado a : vo.getBaixaTitulosAntecipados()) {
                    recebido += a.getValor() != null ? a.getValor() : 0.0;
                }
                // Paid cheques are used when there are any, otherwise received ones; the two lists
                // are never added together. Example: no paid cheques, received cheques of 100 and
                // 50, bank movements of 200 and one anticipated title of 30 give 380.
                List cheques = vo.getChequeTerceirosPag().isEmpty() ? vo.getChequeTerceirosRec() : vo.getChequeTerceirosPag();
                for (Object c : cheques) {
                    recebido += ((ChequeTerceiros) c).getValor() != null ? ((ChequeTerceiros) c).getValor() : 0.0;
                }
                return recebido;
            case 3:
                // Counts the group's BaixaTitulo entries, whatever their values.
                return vo.getBaixaTitulo().size();
            default:
                return null;
        }
    }
}
