/*
 * Backs an editable grid of payment entries for a third-party invoice, where each row is an
 * InfPagamentoNfTerceiros. Reads and writes go straight to the row object returned by getObject,
 * so an edit changes the object held in the list given to the constructor. Columns 0 and 1 hold a
 * payment means and an NFe payment type, column 2 the amount and column 3 an authorization number.
 * Column 4 is a read-only column that always shows null. Choosing a payment means can also fill
 * the payment type, and an amount is accepted only after a means is set.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.InfPagamentoNfTerceiros;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class InfPagamentoNfTerceirosTableModel extends StandardTableModel {

    public InfPagamentoNfTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 3 are editable; column 4 and any other index are not.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 and 1 report ContatoComboBox as their class, while column 4 and any other
        // index fall through to Object.
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
        }
        return Object.class;

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoNfTerceiros vo = (InfPagamentoNfTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMeioPagamento();
            case 1:
                return vo.getTipoPagamentoNFe();
            case 2:
                return vo.getValor();
            case 3:
                // A null authorization number is shown as an empty string rather than null.
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 4:
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoNfTerceiros vo = (InfPagamentoNfTerceiros) getObject(row);
        switch (column) {
            // Selecting a payment means also copies its NFe payment type into the row when the
            // means has one; if it has none, or the means is cleared to null, the row keeps its
            // current type.
            case 0:
                vo.setMeioPagamento((MeioPagamento) aValue);
                if (vo.getMeioPagamento() != null) {
                    if (vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                        vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                    }
                }
                break;
            case 1:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                break;
            case 2:
                // The amount is stored only once a payment means is set; otherwise an error dialog
                // asks for the means first and the typed value is dropped.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 3:
                vo.setNrAutorizacao((String) aValue);
                break;
        }
    }
}
