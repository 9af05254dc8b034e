package mentor.gui.frame.pessoas.consultacadastropessoa.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import nfe.versao400.model.TRetConsCad;

/**
 * The registrations the state tax office returned for a document, one per row: CNPJ or CPF,
 * state registration, name, fantasy name, situation and state. Columns as in
 * ConsCadPessoaColumnModel.
 */
public class ConsCadPessoaTableModel extends StandardTableModel {

    public ConsCadPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TRetConsCad.InfCons.InfCad vo = (TRetConsCad.InfCons.InfCad) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCNPJ() != null ? vo.getCNPJ() : vo.getCPF();
            case 1:
                return vo.getIE();
            case 2:
                return vo.getXNome();
            case 3:
                return vo.getXFant();
            case 4:
                return "1".equals(vo.getCSit()) ? "Habilitado" : "Não habilitado";
            case 5:
                return vo.getUF() != null ? vo.getUF().value() : null;
        }
        return null;
    }
}
