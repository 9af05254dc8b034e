/*
 * Lists Empresa rows read-only: the company's identifier, the name of its Pessoa, and the CNPJ
 * taken from that Pessoa's complement. Nothing is written back.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Empresa rows. Column indexes line up with EmpresaAvEstoqueColumnModel.
 */
public class EmpresaAvEstoqueTableModel extends StandardTableModel {

    public EmpresaAvEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 2 both report String, and any index beyond 0 to 2 reports Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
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
        Empresa vo = (Empresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // When the Pessoa is null, both the name cell and the CNPJ cell show null.
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                // Only the Pessoa is checked for null, so every Pessoa here is expected to carry a
                // complement before its CNPJ is read.
                return vo.getPessoa() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
        }
        return null;
    }
}
