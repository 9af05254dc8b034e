/*
 * Shows goods receptions read-only with their identifier and the identifier of the linked
 * third-party invoice, both as Long.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over RecepcaoMercadorias rows. Column indexes line up with NecCompraStatusRecepMercNotaTerceirosColumnModel.
 */
public class NecCompraStatusRecepMercNotaTerceirosTableModel extends StandardTableModel {

    public NecCompraStatusRecepMercNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring Long for both columns matches what getValueAt returns, so the default renderer
        // right-aligns them as numbers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RecepcaoMercadorias vo = (RecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A reception without a linked invoice gives null, shown as an empty cell, instead
                // of a NullPointerException.
                return vo.getNotaFiscalTerceiros() != null ? vo.getNotaFiscalTerceiros().getIdentificador() : null;
        }
        return null;
    }
}
