/*
 * Table model that shows ItemDupTransporteNotaPropria rows as twelve columns, reading most cells
 * through each row's NotaFiscalPropria and its customer and carrier data. Weight and volume count
 * are not stored on the row; they are summed from the note's volume list on every read. Only
 * column 11, the apportioned value, is editable, and writing it also recomputes the row's freight
 * percentage from the note's total value. Column indexes and types line up with
 * ItemDupNFColumnModel.
 */
package mentor.gui.frame.fiscal.duplicatatransporte.model;

import com.touchcomp.basementor.model.vo.ItemDupTransporteNotaPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDupNFTableModel extends StandardTableModel {

    public ItemDupNFTableModel(List objects) {
        super(objects);
    }

    /**
     * Declared types let the table pick renderers and editors, and Double for column 11 is what
     * makes the cast in setValueAt hold.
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
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Integer.class;
            case 10:
                return Double.class;
            case 11:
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
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override public int getColumnCount() {
        return 12;
    }

    @Override public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an ItemDupTransporteNotaPropria, or this cast throws
        // ClassCastException.
        ItemDupTransporteNotaPropria n = (ItemDupTransporteNotaPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return n.getNotaFiscalPropria().getNumeroNota();
            case 1:
                return n.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 2:
                return n.getNotaFiscalPropria().getNaturezaOperacao().getDescricao();
            case 3:
                return n.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 4:
                // A note may have no carrier, and then both the CNPJ and the carrier name cells
                // show an empty string.
                if (n.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador() != null) {
                    return n.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador().getPessoa().getComplemento().getCnpj();
                }
                return "";
            case 5:
                if (n.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador()!= null) {
                    return n.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador().getPessoa().getNome();
                }
                return "";
            case 6:
                // The redespacho carrier is optional too, and when it is absent the cell is blank.
                if (n.getNotaFiscalPropria().getTransportadorRedespacho() != null) {
                    return n.getNotaFiscalPropria().getTransportadorRedespacho().getNome();
                }
                return "";
            case 7:
                return n.getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
            case 8:
                return getPesoTotal(n.getNotaFiscalPropria());
            case 9:
                return getNumeroVolumes(n.getNotaFiscalPropria());
            case 10:
                return n.getPercFrete();
            case 11:
                return n.getValorRateio();
            default:
                return Object.class;
        }
    }

    /**
     * Only column 11 is stored; writes to any other index are ignored, which matches
     * isCellEditable.
     */
    @Override public void setValueAt(Object aValue, int row, int column) {
        ItemDupTransporteNotaPropria n = (ItemDupTransporteNotaPropria) getObject(row);
        switch (column) {
            case 11:
                n.setValorRateio((Double) aValue);
                // The percentage is the apportioned value's share of the note total, so 50.0 on a
                // total of 200.0 gives 50 / 200 * 100 = 25.0.
                n.setPercFrete((n.getValorRateio()/n.getNotaFiscalPropria().getValoresNfPropria().getValorTotal()) * 100.0);
                break;
            default:
        }
    }

    /**
     * Adds the gross weight of each volume, returning 0.0 for a note with no volumes; volumes of
     * 12.5 and 7.5 give 20.0.
     */
    private Object getPesoTotal(NotaFiscalPropria notaFiscalPropria) {
        Double pesoTotal = 0.0;
        for (Object o : notaFiscalPropria.getVolumes()) {
            VolumeNFe v = (VolumeNFe) o;
            pesoTotal += v.getPesoBruto();
        }
        return pesoTotal;
    }

    /**
     * Adds each volume's quantity, so two volumes with quantities 3 and 4 give 7, and an empty
     * list gives 0.
     */
    private Integer getNumeroVolumes( NotaFiscalPropria notaFiscalPropria) {
        Integer quantidade = 0;
        for (Object o : notaFiscalPropria.getVolumes()) {
            VolumeNFe v = (VolumeNFe) o;
            quantidade += v.getQuantidade();
        }
        return quantidade;
    }
}
