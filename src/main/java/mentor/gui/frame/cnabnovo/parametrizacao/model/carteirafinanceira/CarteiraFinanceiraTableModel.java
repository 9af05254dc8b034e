/*
 * Read-only view over CarteiraCobranca objects; getValueAt gives the identifier, a bank number
 * read from instValorRespEmissaoBoleto, the contaValor object and that account's agency.
 */
package mentor.gui.frame.cnabnovo.parametrizacao.model.carteirafinanceira;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CarteiraFinanceiraTableModel extends StandardTableModel {

    /**
     * One type per column, five entries to match getColumnCount; an index past 4 throws in
     * getColumnClass.
     */
    private final Class[] types = new Class[]{Long.class, Object.class, Object.class, String.class, String.class};

    public CarteiraFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CarteiraCobranca vo = (CarteiraCobranca) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 2:
                // The cell is empty when instValorRespEmissaoBoleto is null; column 4 does the
                // same for contaValor.
                return vo.getInstValorRespEmissaoBoleto() != null ? vo.getInstValorRespEmissaoBoleto().getNrBanco() : null;
            case 3:
                return vo.getContaValor();
            case 4:
                return vo.getContaValor() != null ? vo.getContaValor().getAgenciaValor() : null;
        }
        // Indexes without a case give an empty cell.
        return null;
    }
}
