/*
 * Shows one read-only row per MsgComandosNFCeEmpresa, with three columns taken from its company:
 * the company identifier as a Long, the company object itself and the trade name of its person.
 */
package mentor.gui.frame.nfce.msgcomandosnfce.model;

import com.touchcomp.basementor.model.vo.MsgComandosNFCeEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over MsgComandosNFCeEmpresa rows. Column indexes line up with MsgComandoNFCeEmpColumnModel.
 */
public class MsgComandoNFCeEmpTableModel extends StandardTableModel {

    public MsgComandoNFCeEmpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return String.class;
        }
        // Indexes outside 0 to 2 are reported as Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MsgComandosNFCeEmpresa vo = (MsgComandosNFCeEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 2 yield null for a row without a company, and any index outside 0
                // to 2 yields null as well.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
            case 2:
                return vo.getEmpresa() != null ? vo.getEmpresa().getPessoa().getNomeFantasia() : null;
        }
        return null;
    }
}
