/*
 * Table model for ItemDupTransporteNotaTerceiros rows that reads cells through each row's
 * NotaFiscalTerceiros, its supplier and its carrier. It follows the same pattern as
 * ItemDupNFTableModel with fewer fields, and its indexes skip 5 and 7 to match
 * ItemDupNFTercColumnModel. Only index 9, the apportioned value, is editable, and setting it
 * recomputes the row's freight percentage against the note total.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDupNFTercTableModel extends StandardTableModel {

    public ItemDupNFTercTableModel(List objects) {
        super(objects);
    }

    /**
     * The declared Double for index 9 is what lets the cast in setValueAt succeed when the table
     * editor commits a value.
     */
    @Override public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 8:
                return false;
            case 9:
                return true;
            default:
                return false;
        }
    }

    @Override public int getColumnCount() {
        // Reports ten columns so that model indexes up to 9 exist, even though the column model
        // displays only eight of them.
        return 10;
    }

    @Override public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemDupTransporteNotaTerceiros instances, or this cast throws
        // ClassCastException.
        ItemDupTransporteNotaTerceiros n = (ItemDupTransporteNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return n.getNotaFiscalTerceiros().getNumeroNota();
            case 1:
                return n.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return n.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 3:
                // The carrier may be absent, and then both the CNPJ and the name cells show an
                // empty string.
                if (n.getNotaFiscalTerceiros().getTransportador() != null) {
                    return n.getNotaFiscalTerceiros().getTransportador().getPessoa().getComplemento().getCnpj();
                }
                return "";
            case 4:
                if (n.getNotaFiscalTerceiros().getTransportador() != null) {
                    return n.getNotaFiscalTerceiros().getTransportador().getPessoa().getNome();
                }
                return "";
            case 6:
                return n.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal();
            case 8:
                return n.getPercFrete();
            case 9:
                return n.getValorRateio();
            default:
                return Object.class;
        }
    }

    /**
     * Writes to any column other than 9 are ignored, which matches isCellEditable.
     */
    @Override public void setValueAt(Object aValue, int row, int column) {
        ItemDupTransporteNotaTerceiros n = (ItemDupTransporteNotaTerceiros) getObject(row);
        switch (column) {
            case 9:
                n.setValorRateio((Double) aValue);
                // The freight percentage follows the same rule as for the other model, so an
                // apportioned value of 30.0 against a note total of 120.0 sets it to 30 / 120 *
                // 100 = 25.0.
                n.setPercFrete((n.getValorRateio()/n.getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal()) * 100.0d);
                break;
            default:
        }
    }
}
