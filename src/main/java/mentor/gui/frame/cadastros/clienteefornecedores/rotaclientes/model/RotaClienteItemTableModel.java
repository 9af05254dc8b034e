/*
 * Table model for route items in which each row is a RotaClientesItem. Each column index reads its
 * value by walking from the item to its billing unit, then to that unit's customer, person and
 * address. Only the Obs column, index 9, is editable, and edits there are written straight back
 * into the row's item.
 */
package mentor.gui.frame.cadastros.clienteefornecedores.rotaclientes.model;

import com.touchcomp.basementor.model.vo.RotaClientesItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RotaClienteItemTableModel extends StandardTableModel {

    public RotaClienteItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Index 9 is the only editable column; every other index, including out-of-range ones,
        // falls through to false.
        switch (columnIndex) {
            case 9:
                return true;
        }

        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The identifier is typed Long and the sequence number Integer; indexes 1 to 7 and 9 are
        // text, and any other index gets Object.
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
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Integer.class;
            case 9:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RotaClientesItem vo = (RotaClientesItem) getObject(rowIndex);
        switch (columnIndex) {
            // Columns 0 to 2 come from the customer linked to the billing unit, while columns 3 to
            // 7 come from the unit's own person and address, so column 3 shows the unit's name
            // rather than the customer's.
            case 0:
                return vo.getUnidadeFatCliente().getCliente().getIdentificador();
            case 1:
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 2:
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNomeFantasia();
            case 3:
                return vo.getUnidadeFatCliente().getPessoa().getNome();
            case 4:
                return vo.getUnidadeFatCliente().getPessoa().getEndereco().getLogradouro();
            case 5:
                return vo.getUnidadeFatCliente().getPessoa().getEndereco().getBairro();
            case 6:
                return vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getDescricao();
            case 7:
                return vo.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 8:
                return vo.getNrSequencial();
            case 9:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RotaClientesItem vo = (RotaClientesItem) getObject(row);
        // Only index 9 is handled, with the value cast to String; a value for any other index is
        // ignored, which matches isCellEditable.
        switch (column) {
            case 9:
                vo.setObservacao((String) aValue);
        }
    }
}
