/*
 * Shows a list of FaturaTituloNF rows as a read-only five-column table of identifier, series,
 * number, date and total value, in the index order set by FaturaTituloNFColumnModel.
 * getColumnClass declares each column's type. getValueAt reads every cell from the row's
 * third-party invoice when one is linked, otherwise from its own invoice.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import com.touchcomp.basementor.model.vo.FaturaTituloNF;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FaturaTituloNFTableModel extends StandardTableModel {

    public FaturaTituloNFTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Each type here must agree with what getValueAt returns for the same index, such as Date
        // for column 3 in both branches.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaturaTituloNF vo = (FaturaTituloNF) getObject(rowIndex);
        // When a third-party payment link exists, all five values come from that invoice, and
        // column 3 shows its entry date rather than an issue date.
        if (vo.getInfPagamentoNfTerceiros() != null) {
            switch (columnIndex) {
                case 0:
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getIdentificador();
                case 1:
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getSerie();
                case 2:
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
                case 3:
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getDataEntrada();
                case 4:
                    return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getValoresNfTerceiros().getValorTotal();
                default:
                    return Object.class;
            }
        } else {
            // Without a third-party link, the row is read through its own-invoice payment link,
            // with the issue date in column 3.
            switch (columnIndex) {
                case 0:
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getIdentificador();
                case 1:
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getSerie();
                case 2:
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
                case 3:
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getDataEmissaoNota();
                case 4:
                    return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getValoresNfPropria().getValorTotal();
                default:
                    return Object.class;
            }
        }
    }
}
