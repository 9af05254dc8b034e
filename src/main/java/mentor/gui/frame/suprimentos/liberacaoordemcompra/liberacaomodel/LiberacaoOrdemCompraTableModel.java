/*
 * Table model whose rows are HashMaps holding an OrdemCompra under "ordemCompra" and a Boolean
 * release flag under "liberar". Columns 0 to 4 are read from the order, and column 5 is the flag,
 * which is the only editable cell. Ticking or clearing a flag stores it in the row map, then
 * totals the value of all flagged orders and pushes that sum to the owning frame. setFrame must be
 * called before the first edit of column 5, because the total is reported through that frame
 * reference.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.suprimentos.liberacaoordemcompra.LiberacaoOrdemCompraFrame;

public class LiberacaoOrdemCompraTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LiberacaoOrdemCompraTableModel.class);
    /**
     * Receiver of the recalculated total, set through setFrame.
     */
    private LiberacaoOrdemCompraFrame liberacaoOrdemCompraFrame;
    /**
     * Both arrays are indexed directly by column, so they must keep six entries in the same order
     * as getColumnCount and the column model.
     */
    private Boolean[] editable = new Boolean[]{false, false, false, false, false, true};
    private Class[] columnClass = new Class[]{Long.class, Long.class, Date.class, Date.class, String.class, Boolean.class};

    public LiberacaoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    public void setFrame(LiberacaoOrdemCompraFrame liberacaoOrdemCompraFrame) {
        this.liberacaoOrdemCompraFrame = liberacaoOrdemCompraFrame;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap map = (HashMap) getObjects().get(rowIndex);
        OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");
        // The flag may be absent from a row map, in which case column 5 shows null.
        Boolean liberar = (Boolean) map.get("liberar");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (vo.getCotacaoCompra() != null)
                    return vo.getCotacaoCompra().getIdentificador();
                else
                    return null;
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataPrevFaturamento();
            case 4:
                // The supplier name needs the whole chain from billing unit to supplier to person
                // to be present.
                return vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 5:
                return liberar;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap map = (HashMap) getObjects().get(rowIndex);
        OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");
        switch (columnIndex) {
            case 5:
                Boolean liberar = (Boolean) aValue;
                map.put("liberar", liberar);
                // Runs only after an edit to column 5, so the total is refreshed each time a
                // release checkbox changes.
                setValorLiberacaoTotalOrdensCompra();
        }
    }

    /**
     * Sums getValorTotal over the rows whose flag is true, skipping rows whose flag is false or
     * null. For example, orders worth 100.0, 250.5 and 40.0 flagged true, false and true give
     * 140.0, and with no flagged rows the frame receives 0.0.
     */
    private void setValorLiberacaoTotalOrdensCompra() {
        Double valor = 0.0;
        for (HashMap map : (List<HashMap>) getObjects()) {
            if (map.get("liberar") != null && (Boolean) map.get("liberar")) {
                OrdemCompra vo = (OrdemCompra) map.get("ordemCompra");
                valor += vo.getValorTotal();
            }
        }
        liberacaoOrdemCompraFrame.setValorTotalOrdensSelecionadas(valor);
    }
}
