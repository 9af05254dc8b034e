/*
 * Shows invoices (NotaFiscalPropria) as a read-only table of identifier, number, series, issue
 * date and observation. Every getValueAt call reads the value straight from the row object's
 * getters, with no caching.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NotaFiscalPropria rows. Column indexes line up with NotasObservacoesColumnModel.
 */
public class NotasObservacoesTableModel extends StandardTableModel {

    public NotasObservacoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the model has no setValueAt and the observation column is for
        // display only.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a NotaFiscalPropria, or the cast fails.
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissaoNota();
            case 4:
                return vo.getObservacao();
        }
        return null;
    }
}
