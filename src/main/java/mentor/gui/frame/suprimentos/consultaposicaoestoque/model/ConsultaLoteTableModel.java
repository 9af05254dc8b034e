/*
 * Serves the cells of a read-only grid with one SaldoEstoqueGeral balance per row, with columns
 * aligned to ConsultaLoteColumnModel. The identifier, lot code and both dates come from the
 * balance's manufacturing lot, and each returns an empty string when the balance has no lot.
 * Quantity and value come straight from the balance itself.
 */
package mentor.gui.frame.suprimentos.consultaposicaoestoque.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConsultaLoteTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(ConsultaLoteTableModel.class);

    public ConsultaLoteTableModel(List objects) {
        super(objects);
    }

    /**
     * All six columns are non-editable, and the declared types are Long, String, Double, Date,
     * Date and Double in column order.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{
            Long.class, String.class, Double.class, Date.class, Date.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to SaldoEstoqueGeral, so the list given to the constructor must
        // hold only that type.
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // IDENTIFICADOR
                // The lot fields in columns 0, 1, 3 and 4 repeat the same null check, because a
                // balance may have no manufacturing lot.
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getIdentificador();
                }
                return "";

            case 1: // LOTE FABRICACAO
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getLoteFabricacao();
                }
                return "";

            case 2: // QUANTIDADE
                // Quantity and value do not depend on the lot, so they are returned even when the
                // lot is null.
                return vo.getQuantidade();

            case 3: // DATA FABRICACAO
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataFabricacao();
                }
                return "";

            case 4: // DATA VENCIMENTO
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataValidade();
                }
                return "";

            case 5: // VALOR
                return vo.getValor();
        }
        // Column indices outside 0 to 5 produce null.
        return null;
    }
}
