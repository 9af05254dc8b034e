/*
 * Shows each ClienteTomDiariasCte as a read-only row. The row gives the tomador's identifier,
 * name, CNPJ and city, read through its person, complement and address, plus the value from
 * getValorTotalDiarias. Columns are keyed 0 to 3 and 5 to match the column model, and any other
 * index yields null.
 */
package mentor.gui.frame.transportador.geracaodiariascte.model;

import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteTomDiariasCteTableModel extends StandardTableModel {

    public ClienteTomDiariasCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Each listed column, and every other index, returns false, so no cell is editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 5:
                return false;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final ClienteTomDiariasCte c = (ClienteTomDiariasCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getClienteTomador().getIdentificador();
            case 1:
                return c.getClienteTomador().getPessoa().getNome();
            case 2:
                return c.getClienteTomador().getPessoa().getComplemento().getCnpj();
            case 3:
                return c.getClienteTomador().getPessoa().getEndereco().getCidade().getDescricao();
            case 5:
                return c.getValorTotalDiarias();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ClienteTomDiariasCte c = (ClienteTomDiariasCte) getObject(row);
    }
}
