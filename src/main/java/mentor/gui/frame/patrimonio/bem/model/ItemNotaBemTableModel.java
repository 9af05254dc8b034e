/*
 * Exposes third-party invoice items as read-only eight-column rows, each value read from the item,
 * its invoice, the invoice's supplier or the product.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaBemTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(getClass());

    public ItemNotaBemTableModel(List objects) {
        super(objects);
    }
    /**
     * One flag per column, indexed directly by columnIndex; all are false, so no cell can be
     * edited, and the length must stay at eight to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false}; //Anular edição
    /**
     * Column classes in getValueAt order: index 2 is Integer for the invoice number and index 7 is
     * Double for the unit value.
     */
    Class[] types = new Class[]{Long.class, String.class, Integer.class, String.class, Date.class, Long.class, String.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 8;
    }

    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Casts the row to ItemNotaTerceiros, so the constructor's list must hold only that type;
     * columns 0 to 4 come from the invoice and 5 to 7 from the item.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        NotaFiscalTerceiros nota = vo.getNotaFiscalTerceiros();

        switch (columnIndex) {
            case 0:
                return nota.getUnidadeFatFornecedor().getFornecedor().getIdentificador();
            case 1:
                return nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return nota.getNumeroNota();
            case 3:
                return nota.getSerie();
            case 4:
                return nota.getDataEntrada();
            case 5:
                return vo.getProduto().getIdentificador();
            case 6:
                return vo.getProduto().getNome();
            case 7:
                return vo.getValorUnitario();
            default:
                return null;
        }
    }
}
