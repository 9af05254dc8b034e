/*
 * Shows a mixed list of own invoices, NFC-e and third-party invoices as a six-column, read-only
 * table: number, series, two dates, counterpart name and a type label. StandardTableModel holds
 * the rows. getValueAt tests each row's class and calls the matching getter, and getColumnClass
 * gives the type that each column returns, so the table can render numbers and dates.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalTableModel extends StandardTableModel {

    /**
     * The list may hold any mix of NotaFiscalPropria, NFCe and NotaFiscalTerceiros objects.
     * getValueAt casts any row that is neither of the first two to NotaFiscalTerceiros, so rows
     * must be one of these three kinds.
     */
    public NotaFiscalTableModel(List dados) {
        super(dados);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o = getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getNumeroNota();
                }
                if (o instanceof NFCe) {
                    // intValue turns the NFCe number into an int, which boxes to the Integer class
                    // declared for column 0.
                    return ((NFCe) o).getNumero().intValue();
                }
                return ((NotaFiscalTerceiros) o).getNumeroNota();
            case 1:
                return (o instanceof NotaFiscalPropria ? ((NotaFiscalPropria) o).getSerie() : (o instanceof NFCe ? ((NFCe) o).getSerie() : ((NotaFiscalTerceiros) o).getSerie()));
            case 2:
                return (o instanceof NotaFiscalPropria ? ((NotaFiscalPropria) o).getDataEmissaoNota() : (o instanceof NFCe ? ((NFCe) o).getDataEmissao() : ((NotaFiscalTerceiros) o).getDataEmissao()));
            case 3:
                // Column 3 differs from column 2 only for NFCe, which shows its expected exit
                // date. The other two kinds repeat the issue date.
                return (o instanceof NotaFiscalPropria ? ((NotaFiscalPropria) o).getDataEmissaoNota() : (o instanceof NFCe ? ((NFCe) o).getDataPrevSaida() : ((NotaFiscalTerceiros) o).getDataEmissao()));
            case 4:
                // Own invoices and NFC-e show the customer's name, and third-party invoices show
                // the supplier's name. An NFCe with no customer billing unit shows an empty
                // string.
                return (o instanceof NotaFiscalPropria) ? (((NotaFiscalPropria) o).getUnidadeFatCliente().getCliente().getPessoa().getNome())
                        : (o instanceof NFCe) ? (((NFCe) o).getUnidadeFatCliente() != null) ? (((NFCe) o).getUnidadeFatCliente().getCliente().getPessoa().getNome())
                                : ("") : (((NotaFiscalTerceiros) o).getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome());
            case 5:
                return (o instanceof NotaFiscalPropria ? "Nota Própria" : (o instanceof NFCe ? "NFCe" : "Nota Terceiros"));
        }
        // Reached only for a column index outside 0 to 5.
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex
    ) {
        // Every branch, and any other index, returns false, so no cell can be edited.
        if (columnIndex == 0) {
            return false;
        } else if (columnIndex == 1) {
            return false;
        } else if (columnIndex == 2) {
            return false;
        } else if (columnIndex == 3) {
            return false;
        } else if (columnIndex == 4) {
            return false;
        } else if (columnIndex == 5) {
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
}
