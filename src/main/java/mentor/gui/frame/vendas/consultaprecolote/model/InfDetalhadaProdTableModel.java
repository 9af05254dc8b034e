/*
 * Read-only six-column view of SaldoEstoqueGeral stock balances: company, stock centre, the colour
 * of the grade, manufacturing lot, quantity and average value.
 */
package mentor.gui.frame.vendas.consultaprecolote.model;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over SaldoEstoqueGeral rows. Column indexes line up with InfDetalhadaProdutoColumnModel.
 */
public class InfDetalhadaProdTableModel extends StandardTableModel {

    public InfDetalhadaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only quantity and average value are Double; the other four columns are plain objects
        // that the default renderer shows through their string form.
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoEstoqueGeral vo = (SaldoEstoqueGeral) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa();
            case 1:
                return vo.getCentroEstoque();
            case 2:
                // A balance with no grade shows an empty colour cell instead of throwing.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValorMedio();
        }
        return null;
    }
}
