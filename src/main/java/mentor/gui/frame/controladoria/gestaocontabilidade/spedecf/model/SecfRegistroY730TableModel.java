/*
 * Shows each SecfIdentDonDestDeducoesLucroReal as a five-column row: deduction type, donation
 * type, date, recipient identification and amount. No cell can be edited.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfIdentDonDestDeducoesLucroReal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table model over SecfIdentDonDestDeducoesLucroReal rows (registro Y730): deduction
 * type, donation type, date, recipient identification and amount.
 */
public class SecfRegistroY730TableModel extends StandardTableModel {

    public SecfRegistroY730TableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes must match getValueAt (column 2 a Date, column 4 a Double, the rest
        // text) so the table renders and sorts each column by its type.
        switch (columnIndex) {
            case 2:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfIdentDonDestDeducoesLucroReal vo = (SecfIdentDonDestDeducoesLucroReal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The two type columns show the type's toString, or null when the type is not set.
                return vo.getTipoDeducao() != null ? vo.getTipoDeducao().toString() : null;
            case 1:
                return vo.getTipoDoacao() != null ? vo.getTipoDoacao().toString() : null;
            case 2:
                return vo.getDataDeducao();
            case 3:
                return vo.getIdentificacaoDestinatario();
            case 4:
                return vo.getValorDeducao();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
