/*
 * Each row is an authorization record. The NF-e data is read through getConsultaNfeDestNFe, and
 * only the authorization date comes from the row itself.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.model;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Authorized NF-e of a destined NF-e consultation. Column 4 holds the manifest event the user
 * chooses; the screen that uses the model writes it back in setValueAt.
 */
public class NFeAutorizadaTableModel extends StandardTableModel {

    public NFeAutorizadaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 4:
                return Object.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            // Number, issue date, issuer and CNPJ/CPF (indexes 0 to 3), as well as any unknown
            // index, report String.
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the manifest column is editable, matching the combo editor set in
        // NFeAutorizadaColumnModel.
        return columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConsultaNFeDestNFeAut vo = (ConsultaNFeDestNFeAut) getObject(rowIndex);
        // A row whose linked NF-e is null throws NullPointerException for every index except 5 and
        // out-of-range ones.
        ConsultaNFeDestNFe nfe = vo.getConsultaNfeDestNFe();
        switch (columnIndex) {
            case 0:
                return nfe.getNrNota();
            case 1:
                return nfe.getDataEmissao();
            case 2:
                return nfe.getNomeEmitente();
            case 3:
                return nfe.getCNPJCpf();
            case 4:
                return nfe.getTipoEventoManifestoNFe();
            case 5:
                return vo.getDataAutorizacao();
            case 6:
                return nfe.getValorNF();
        }
        return null;
    }
}
