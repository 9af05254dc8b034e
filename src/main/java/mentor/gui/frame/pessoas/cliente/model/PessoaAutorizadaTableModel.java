/*
 * Shows ClienteFichaFinanceiraAutorizados rows as eight columns. Id, name, address, district, city
 * and CNPJ are read-only and come from the linked person. The authorization date and active flag
 * are editable and stored on the row itself. getColumnCount is fixed at 8 to match
 * PessoaAutorizadaColumnModel.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFichaFinanceiraAutorizados;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoaAutorizadaTableModel extends StandardTableModel {

    public PessoaAutorizadaTableModel(List objects) {
        super(objects);
    }
    
    @Override
    public int getColumnCount() {
        return 8;
    }

    /**
     * Only index 6 (authorization date) and index 7 (active) accept edits; person data cannot be
     * changed from this table.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 6) {
            return true;
        } else if (columnIndex == 7){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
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
                return Date.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFichaFinanceiraAutorizados vo = (ClienteFichaFinanceiraAutorizados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                // Joins street and number; for example, logradouro "Rua A" and numero "10" give
                // "Rua A, 10".
                return vo.getPessoa().getEndereco().getLogradouro() + ", " + vo.getPessoa().getEndereco().getNumero();
            case 3:
                return vo.getPessoa().getEndereco().getBairro();
            case 4:
                return vo.getPessoa().getEndereco().getCidade().getDescricao();
            case 5:
                // The CPF/CNPJ column is read from the person's complemento.
                return vo.getPessoa().getComplemento().getCnpj();
            case 6:
                return vo.getDataAutorizacao();
            case 7:
                // The row counts as active only when ativo equals 1; any other value shows
                // unchecked.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClienteFichaFinanceiraAutorizados vo = (ClienteFichaFinanceiraAutorizados) getObjects().get(row);
        switch (column) {
            case 6:
                // Expects the editor to hand over text, which ContatoDateUtil.strToDate parses
                // into the stored date.
                vo.setDataAutorizacao(ContatoDateUtil.strToDate((String) aValue));
                break;
            case 7:
                // The value must be a non-null Boolean; checked stores 1 and unchecked stores 0,
                // matching the read in getValueAt.
                vo.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
                
            default:
                break;
        }
    }
}
