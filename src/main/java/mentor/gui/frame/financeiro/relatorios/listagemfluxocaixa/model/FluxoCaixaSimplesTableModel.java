package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;

/**
 * Simple cash flow day by day: the amounts the user informs (the only editable columns), the
 * day's total payments and receipts and the running balance the screen recalculates after each
 * edit.
 */
public class FluxoCaixaSimplesTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Date.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public FluxoCaixaSimplesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return m.getData();
            case 1:
                return m.getPagInformado();
            case 2:
                return m.getRecInformado();
            case 3:
                return m.getTotalPag();
            case 4:
                return m.getTotalRec();
            case 5:
                return m.getSaldoTotal();
        }
        return null;
    }

    /**
     * An emptied informed amount counts as zero, since the totals add it up.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MovimentosTitulos m = (MovimentosTitulos) getObject(row);
        Double valor = aValue instanceof Number ? ((Number) aValue).doubleValue() : 0.0;
        switch (column) {
            case 1:
                m.setPagInformado(valor);
                break;
            case 2:
                m.setRecInformado(valor);
                break;
        }
    }
}
