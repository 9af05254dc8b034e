/*
 * Adapts a list of ConjuntoTranspVeiculo rows to a two-column table that shows each row's vehicle
 * plate and make/model. Reads replace a null field with an empty string. Writes store a non-null
 * String back onto the vehicle, even though every column is flagged as non-editable.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AdiantamentoViagemTableModel extends StandardTableModel {

    public AdiantamentoViagemTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column number, so they must stay as long as getColumnCount
     * returns. Both canEdit entries are false, so every cell reports as read-only.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a ConjuntoTranspVeiculo with a non-null vehicle, or the cast or the
        // getVeiculo() chain fails.
        ConjuntoTranspVeiculo vo = (ConjuntoTranspVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0: // Placa do Veículo
                if (vo.getVeiculo().getPlaca() != null) {
                    return vo.getVeiculo().getPlaca();
                } else {
                    return "";
                }
            case 1: // Marca/Modelo
                if (vo.getVeiculo().getMarcaModelo() != null) {
                    return vo.getVeiculo().getMarcaModelo();
                } else {
                    return "";
                }
        }
        // Reached only for a column index other than 0 or 1.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ConjuntoTranspVeiculo vo = ((ConjuntoTranspVeiculo) obj);
        switch (column) {
            case 0: // Placa do Veículo
                // A null value is ignored and leaves the existing value unchanged. A non-String
                // value fails the cast.
                if (aValue != null) {
                    vo.getVeiculo().setPlaca((String) aValue);
                }
                break;
            case 1: // Marca/Modelo
                if (aValue != null) {
                    vo.getVeiculo().setMarcaModelo((String) aValue);
                }
                break;
        }
    }

    /**
     * 0 Placa do Veículo 1 Marca/Modelo
     *
     */
}
