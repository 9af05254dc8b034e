/*
 * Shows companies read-only in four columns: identifier, person name, the CNPJ from the person's
 * complemento, and the city from the person's address. Each cell is read from the row's Empresa
 * when the table asks for it, so nothing is cached here.
 */
package mentor.gui.frame.pessoas.empresa.model;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Empresa rows. Column indexes line up with EmpresaColumnModel.
 */
public class EmpresaTableModel extends StandardTableModel {

    public EmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
                // Typed Object because getCidade's value is passed through as is, for the column's
                // renderer to display.
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Empresa vo = (Empresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A missing person, complemento or address gives a null cell instead of an
                // exception.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                return vo.getPessoa() != null && vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
            case 3:
                return vo.getPessoa() != null && vo.getPessoa().getEndereco() != null ? vo.getPessoa().getEndereco().getCidade() : null;
        }
        return null;
    }
}
