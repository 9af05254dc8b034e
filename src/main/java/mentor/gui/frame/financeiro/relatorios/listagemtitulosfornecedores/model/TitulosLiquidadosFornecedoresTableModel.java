/*
 * A read-only table whose rows are Fornecedor objects: getValueAt casts each row and reads the
 * identifier from the supplier itself, while the name and the document number come through its
 * Pessoa and that person's complement, so a missing link gives an empty cell instead of an
 * exception.
 */
package mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores.model;

import com.touchcomp.basementor.model.vo.Fornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Suppliers whose settled titles are listed: id, name and CNPJ/CPF.
 */
public class TitulosLiquidadosFornecedoresTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class};

    public TitulosLiquidadosFornecedoresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Fornecedor vo = (Fornecedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa() != null ? vo.getPessoa().getNome() : null;
            case 2:
                // The document comes from getCnpj on the complement, and the cell is filled only
                // when both the person and its complement are set.
                return vo.getPessoa() != null && vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
        }
        return null;
    }
}
