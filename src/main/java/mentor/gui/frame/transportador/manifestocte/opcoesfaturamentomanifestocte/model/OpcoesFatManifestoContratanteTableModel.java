/*
 * Exposes a list of contracting-party billing options as table rows. The first three columns read
 * the contracting party's identifier, name and CNPJ, and the fourth holds the MDFe transporter
 * type. The fourth is the only column the user may edit, and the only one setValueAt writes back
 * into the row object.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoContratante;
import com.touchcomp.basementor.model.vo.TipoTransportadorMDFe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesFatManifestoContratanteTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(OpcoesFatManifestoContratanteTableModel.class);

    public OpcoesFatManifestoContratanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to OpcoesFaturamentoManifestoContratante, so the list passed to the
        // constructor must hold only that type.
        OpcoesFaturamentoManifestoContratante vo = (OpcoesFaturamentoManifestoContratante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getContratante().getIdentificador();
            case 1:
                return vo.getContratante().getNome();
            case 2:
                // Reading the CNPJ walks through contratante and its complemento, so a row missing
                // either one throws NullPointerException when the cell is read.
                return vo.getContratante().getComplemento().getCnpj();
            case 3:
                return vo.getTipoTransportadorMDFe();
            default:
                return null;

        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OpcoesFaturamentoManifestoContratante vo = (OpcoesFaturamentoManifestoContratante) getObject(row);
        switch (column) {
            case 3:
                // The value comes from the combo editor set up in the column model, whose items
                // are loaded from the transporter type DAO, so the cast holds for those items.
                vo.setTipoTransportadorMDFe((TipoTransportadorMDFe) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            return true;
        }
        return false;
    }
}
