/*
 * Shows bank accounts read-only in seven columns: identifier, the institution of the account's
 * agency, description, agency number and digit, and account number and digit. Three of the columns
 * come from the agency object, the rest from the account itself.
 */
package mentor.gui.frame.pessoas.empresa.model.empresafinanceiro;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ContaValores rows. Column indexes line up with ContaValoresColumnModel.
 */
public class ContaValoresTableModel extends StandardTableModel {

    public ContaValoresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Typed Object because the institution entity itself is returned, for its renderer
                // to display.
                return Object.class;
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
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContaValores vo = (ContaValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The agency-derived cells (columns 1, 3 and 4) are null when the account has no
                // agency, rather than throwing.
                return vo.getAgenciaValor() != null ? vo.getAgenciaValor().getInstituicaoValor() : null;
            case 2:
                return vo.getDescricao();
            case 3:
                return vo.getAgenciaValor() != null ? vo.getAgenciaValor().getNumeroAgencia() : null;
            case 4:
                return vo.getAgenciaValor() != null ? vo.getAgenciaValor().getDigitoAgencia() : null;
            case 5:
                return vo.getNumeroConta();
            case 6:
                return vo.getDigitoConta();
        }
        return null;
    }
}
