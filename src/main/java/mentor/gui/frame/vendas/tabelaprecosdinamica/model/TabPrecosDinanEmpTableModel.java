/*
 * Adapts a list of TabelaPrecosDinamicaEmp rows to a table, showing for each row its company's id,
 * name, CNPJ, city and an active flag. Values are read through the company's person chain. Only
 * the active column accepts edits, and an edit is written back into the row object as a short 1 or
 * 0.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica.model;

import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaEmp;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TabPrecosDinanEmpTableModel extends StandardTableModel {
    public TabPrecosDinanEmpTableModel(List objects) {
        super(objects);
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
                return Boolean.class;
            default:
                return Object.class;
        }
    }
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 4, the active flag, is editable, so setValueAt receives values only for that
        // column.
        switch (columnIndex) {
            case 4:
                return true;
            default:
                return false;
        }
    }
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are cast straight from the underlying list, so every entry must be a
        // TabelaPrecosDinamicaEmp; columns 1 to 3 walk from empresa to pessoa and then to its
        // complement or its address and city.
        TabelaPrecosDinamicaEmp vo = (TabelaPrecosDinamicaEmp) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa().getIdentificador();
            case 1:
                return vo.getEmpresa().getPessoa().getNome();
            case 2:
                return vo.getEmpresa().getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao();
            case 4:
                // Maps the short flag to a boolean: null, or any value other than 1, shows as
                // unchecked, so a row whose ativo is 2 appears false.
                return vo.getAtivo() != null && vo.getAtivo() == 1;

        }
        // Column indexes outside 0 to 4 give null.
        return null;
    }
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecosDinamicaEmp vo = (TabelaPrecosDinamicaEmp) getObject(row);
        switch (column) {
            case 4:
                // A checked box stores 1 and anything else stores 0; aValue arrives as a Boolean
                // because getColumnClass declares column 4 Boolean.
                vo.setAtivo(Boolean.valueOf((Boolean) aValue) ? (short) 1 : 0);
                break;
        }
    }
}
