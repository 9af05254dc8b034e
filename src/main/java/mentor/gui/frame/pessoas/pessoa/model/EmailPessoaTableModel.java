/*
 * Adapts a list of EmailPessoa records to an editable nine-column grid with two text columns and
 * seven checkbox flags. Each call fetches the row's record through getObject and casts it, so the
 * constructor's list must hold only EmailPessoa objects. Reads turn the stored short flags into
 * booleans and writes turn them back into 1 or 0, while the email text passes through refina in
 * both directions.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmailPessoaTableModel extends StandardTableModel {

    public EmailPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell accepts edits, so setValueAt has to handle all nine columns.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Boolean.class for indices 2 to 8 lets Swing draw those cells as checkboxes; an index
        // outside 0 to 8 yields null.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Boolean.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            case 8:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return refina(vo.getEmail());
            case 2:
                // A flag reads as checked only when the stored short is exactly 1; null, 0 or any
                // other value, such as 2, shows unchecked.
                return vo.getEnviarDadosNfe() != null && vo.getEnviarDadosNfe() == (short) 1;
            case 3:
                return vo.getEnviarDadosCte() != null && vo.getEnviarDadosCte() == (short) 1;
            case 4:
                return vo.getEnviarDadosMdfe() != null && vo.getEnviarDadosMdfe() == (short) 1;
            case 5:
                return vo.getEnviarDadosRelacionamento() != null && vo.getEnviarDadosRelacionamento() == (short) 1;
            case 6:
                return vo.getEnviarDadosCotacao() != null && vo.getEnviarDadosCotacao() == (short) 1;
            case 7:
                return vo.getEnviarDadosFinanceiro() != null && vo.getEnviarDadosFinanceiro() == (short) 1;
            case 8:
                return vo.getAtivo() != null && vo.getAtivo() == (short) 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
            case 1:
                vo.setEmail(refina((String) aValue));
                break;
            case 2:
                // For flag columns aValue is unboxed, so it must be a non-null Boolean; checked
                // stores 1 and unchecked stores 0.
                vo.setEnviarDadosNfe(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 3:
                vo.setEnviarDadosCte(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 4:
                vo.setEnviarDadosMdfe(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 5:
                vo.setEnviarDadosRelacionamento(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 6:
                vo.setEnviarDadosCotacao(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 7:
                vo.setEnviarDadosFinanceiro(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 8:
                vo.setAtivo(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the nine cases in the switches above and the nine columns of
        // EmailPessoaColumnModel.
        return 9;
    }

    // Removes semicolons from the address
    private String refina(String email) {
        if (email == null) {
            return "";
        }
        char[] ch = email.toCharArray();
        String r = "";
        for (int i = 0; i < ch.length; i++) {
            char current = ch[i];
            if (current == ';') {
                r = r + "";
            } else {
                r = r + current;
            }
        }
        return r;
    }
}
