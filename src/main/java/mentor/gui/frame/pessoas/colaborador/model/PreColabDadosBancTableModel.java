/*
 * Maps each PreCadastroColaboradorDadosBanc to eight table columns. Reads and writes go through
 * the same column switch. The stored short flag and type code are turned into the Boolean and
 * TipoConta values the cell editors work with, and back again on write. Column 0, the identifier,
 * is read only; any other column writes straight into the row's object.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.PreCadastroColaboradorDadosBanc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.pessoas.colaborador.model.PreColabDadosBancColumnModel.TipoConta;

/**
 * Table model over PreCadastroColaboradorDadosBanc rows. Column indexes line up with PreColabDadosBancColumnModel:
 * the bank and the account type edit through its combos (the type is stored as its code 0, 1 or 2).
 */
public class PreColabDadosBancTableModel extends StandardTableModel {

    /**
     * Labels by type code: code 0 is Conta Corrente, 1 is Poupança and 2 is Salário.
     */
    private static final String[] TIPOS_CONTA = {"Conta Corrente", "Poupança", "Salário"};

    public PreColabDadosBancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index outside 0 to 7 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return InstituicaoValores.class;
            case 4:
                return Boolean.class;
            case 6:
                return TipoConta.class;
            case 2:
            case 3:
            case 5:
            case 7:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the identifier column, 0, is locked.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreCadastroColaboradorDadosBanc vo = (PreCadastroColaboradorDadosBanc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getInstituicaoValores();
            case 2:
                return vo.getAgencia();
            case 3:
                return vo.getConta();
            case 4:
                // A stored 1 reads as true; 0 or null reads as false.
                return Short.valueOf((short) 1).equals(vo.getContaConjunta());
            case 5:
                return vo.getNomeTitularConjunta();
            case 6:
                // The code is used as the label index, so code 1 becomes a TipoConta labelled
                // Poupança with code 1; a null code shows an empty cell.
                return vo.getTipoConta() == null ? null : new TipoConta(TIPOS_CONTA[vo.getTipoConta()], vo.getTipoConta());
            case 7:
                return vo.getOutros();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        PreCadastroColaboradorDadosBanc vo = (PreCadastroColaboradorDadosBanc) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setInstituicaoValores((InstituicaoValores) value);
                break;
            case 2:
                vo.setAgencia((String) value);
                break;
            case 3:
                vo.setConta((String) value);
                break;
            case 4:
                // Checked stores 1; anything else, including null, stores 0.
                vo.setContaConjunta(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            case 5:
                vo.setNomeTitularConjunta((String) value);
                break;
            case 6:
                // Stores only the code of the chosen TipoConta; null clears it.
                vo.setTipoConta(value == null ? null : ((TipoConta) value).getTipo());
                break;
            case 7:
                vo.setOutros((String) value);
                break;
        }
    }
}
