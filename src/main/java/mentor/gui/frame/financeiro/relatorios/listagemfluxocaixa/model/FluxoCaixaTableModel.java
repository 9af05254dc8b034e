package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * Cash flow day by day: payments and receipts provisioned and realized, the amounts the user
 * informs (the only editable columns), and the realized and provisioned running balances the
 * screen recalculates after each edit.
 */
public class FluxoCaixaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Date.class, Double.class, Double.class, Double.class, Double.class,
        Double.class, Double.class, Double.class, Double.class};

    public FluxoCaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 5 || columnIndex == 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return m.getData();
            case 1:
                return m.getPagProvisionado();
            case 2:
                return m.getPagRealizado();
            case 3:
                return m.getRecProvisionado();
            case 4:
                return m.getRecRealizado();
            case 5:
                return m.getPagInformado();
            case 6:
                return m.getRecInformado();
            case 7:
                return m.getSaldoReal();
            case 8:
                return m.getSaldoProv();
        }
        return null;
    }

    /**
     * An emptied informed amount counts as zero, since the balances add it up.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(row);
        Double valor = aValue instanceof Number ? ((Number) aValue).doubleValue() : 0.0;
        switch (column) {
            case 5:
                m.setPagInformado(valor);
                break;
            case 6:
                m.setRecInformado(valor);
                break;
        }
    }
}
