/*
 * Table model that shows each LiberacaoOrdemCompraItem as nine columns, with four taken from its
 * purchase order, one from the order's quotation and the rest from the item itself. Only the
 * release flag in column 8 can be edited, and it is stored on the item as the short 1 or 0. The
 * indexes here must stay in step with LiberacaoOCItemColumnModel.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoOCItemTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LiberacaoOCItemTableModel.class);

    public LiberacaoOCItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 8 is the only editable cell in a row, so setValueAt only needs to handle that index.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 8:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) getObjects().get(rowIndex);
        // The order is resolved before the switch, so every row needs a release with an order even
        // when only item columns such as 5 to 8 are read.
        OrdemCompra oc = vo.getLiberacaoOrdemCompra().getOrdemCompra();
        switch (columnIndex) {
            case 0:
                return oc.getIdentificador();
            case 1:
                // A missing quotation gives an empty cell rather than an exception.
                return oc.getCotacaoCompra() != null ? oc.getCotacaoCompra().getIdentificador() : null;
            case 2:
                return oc.getDataEmissao();
            case 3:
                return oc.getDataPrevFaturamento();
            case 4:
                return oc.getUnidadeFatFornecedor();
            case 5:
                return vo.getEspecie();
            case 6:
                return vo.getClassificacaoOrdemCompra();
            case 7:
                return vo.getValor();
            case 8:
                // Only the value 1 reads as released, so 0 and any other short show as unchecked;
                // a null flag would fail on unboxing.
                return (vo.getLiberado().shortValue() == 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 8:
                Boolean liberar = (Boolean) aValue;
                // True is stored as 1 and false as 0, which keeps the round trip with getValueAt
                // consistent; edits to any other column are ignored.
                vo.setLiberado(liberar ? (short) 1 : (short) 0);
                break;
        }
    }
}
