/*
 * Exposes a list of supplier quotes as table rows and lets the user pick one of them. getValueAt
 * reads fields of each row object. It resolves the supplier name through a null-checked chain and
 * shows the stored short selection flag as a Boolean. Ticking the checkbox column first clears the
 * selection and preferential marks on every row, then marks the ticked row. After each edit, at
 * most one row is flagged as selected.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AnaliseFornecedorItemCotacaoCompraTableModel extends StandardTableModel {

    private static final TLogger logger  = TLogger.get(AnaliseFornecedorItemCotacaoCompraTableModel.class);

    private static HashMap<FornecedorItemCotacaoCompra, Double> valoresUltimaCompra = new HashMap<>();

    /**
     * Only index 11, the selection checkbox, is editable. Indexes are model column indexes, and an
     * index past 11 throws ArrayIndexOutOfBoundsException.
     */
    private static final Boolean[] editable = {false, false, false, false,false,false,false,false,false,false, false, true};
    /**
     * Holds one class per model index, including index 2, for which getValueAt returns null.
     */
    private static final Class[] columnClass = {Long.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class,String.class, Long.class, Boolean.class};

    public AnaliseFornecedorItemCotacaoCompraTableModel(List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra) {
        super(fornecedoresItemCotacaoCompra);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FornecedorItemCotacaoCompra vo = (FornecedorItemCotacaoCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Walks from billing unit to supplier to person, checking for null at each step.
                // Any missing link yields a blank cell instead of an exception.
                return (vo.getUnidadeFaturamentoFornecedor() != null && vo.getUnidadeFaturamentoFornecedor().getFornecedor() != null && vo.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa() != null)?vo.getUnidadeFaturamentoFornecedor().getFornecedor().getPessoa().getNome():null;
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValorDesconto();
            case 5:
                return vo.getCustoMedio();
            case 6:
                return vo.getMenorCusto();
            case 7:
                return vo.getUltimoCusto();
            case 8:
                return vo.getValorCusto();
            case 9:
                return getCondicaoPagamento(vo);
            case 10:
                return vo.getPrazoEntrega();
            case 11:
                // A null flag, or any value other than 1, shows unticked.
                return ((vo.getSelecionado() != null) && vo.getSelecionado() == 1);
            default:
                return null;
        }
    }

    /**
     * Only column 11 is handled; edits to any other column are ignored.
     */
    public void setValueAt(Object aValue, int row, int column) {
        FornecedorItemCotacaoCompra vo = (FornecedorItemCotacaoCompra) getObject(row);
        switch (column) {
            case 11:
                // Clearing every row before setting this one keeps a single selection. For
                // example, ticking row 2 while row 0 was selected leaves row 0 at 0 and row 2 at
                // 1. Unticking clears every row, and this row ends with selected 0 but
                // preferential flag 1.
                unSelectFornecedoresItemCotacaoCompra();
                vo.setSelecionado((short) (((Boolean) aValue) ? 1 : 0));//seta o fornecedor selecionado
                vo.setAquisicaoPreferencial((short) 1);
                vo.setJustficativaAquisicaoPreferencial(null);
                break;
        }
    }

    /**
     * Resets the selection flag, the preferential flag and its justification on every row returned
     * by getObjects.
     */
    private void unSelectFornecedoresItemCotacaoCompra() {
        for (FornecedorItemCotacaoCompra vo : (List<FornecedorItemCotacaoCompra>) getObjects()) {
            vo.setAquisicaoPreferencial((short) 0);
            vo.setJustficativaAquisicaoPreferencial(null);
            vo.setSelecionado((short) 0);
        }
    }

    /**
     * Returns a blank when the quote has no payment terms.
     */
    private String getCondicaoPagamento(FornecedorItemCotacaoCompra vo){
        return vo.getCondicoesPagamento() != null?vo.getCondicoesPagamento().getNome():null;
    }
}
