/*
 * Displays sales quotations in ten read-only columns, reading each cell from the row's
 * CotacaoVendas. The types array and getValueAt's switch share the column order, so adding a
 * column means changing both, along with getColumnCount.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of the sales quotations of a person, in the columns of
 * RelacionamentoPessoaCotVendasColumnModel (0 to 9).
 */
public class RelacionamentoPessoaCotVendasTableModel extends StandardTableModel {

    /**
     * Column 1, the delivery term, is Integer, and column 9, the order identifier, is Long,
     * matching what getValueAt returns there.
     */
    Class[] types = new Class[]{Long.class, Integer.class, String.class, String.class, Date.class, Date.class, Date.class, Double.class, String.class, Long.class};

    public RelacionamentoPessoaCotVendasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CotacaoVendas vo = (CotacaoVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPrazoEntrega();
            case 2:
                // The status description, or empty when the quotation has no status.
                return vo.getSituacaoCotacaoVendas() != null ? vo.getSituacaoCotacaoVendas().getDescricao() : null;
            case 3:
                // Uses the registered payment condition's name when one is set. Otherwise it falls
                // back to the value from getCondPagMut.
                return vo.getCondicoesPagamento() != null ? vo.getCondicoesPagamento().getNome() : vo.getCondPagMut();
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataPrevisaoSaida();
            case 6:
                return vo.getDataValidadeProposta();
            case 7:
                return vo.getValorTotal();
            case 8:
                // Columns 8 and 9 both come from the linked order, so a quotation with no order
                // shows both cells empty.
                return vo.getPedido() != null ? vo.getPedido().getNrPedidoCliente() : null;
            case 9:
                return vo.getPedido() != null ? vo.getPedido().getIdentificador() : null;
        }
        return null;
    }
}
