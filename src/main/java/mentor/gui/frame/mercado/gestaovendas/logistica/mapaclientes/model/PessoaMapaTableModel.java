/*
 * Displays customer rows for a map screen. Each row is a HashMap holding a Pessoa under "pessoa",
 * a display index under "indiceStr" and an optional Boolean under "centralizar". Reads walk from
 * the Pessoa into its address, city and complement, and the only editable column is the centering
 * flag. Setting that flag first clears it on all rows.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PessoaMapaTableModel extends StandardTableModel {

    public PessoaMapaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            // Only the centering checkbox at index 8 accepts edits; the data columns are
            // read-only.
            case 8:
                return true;
            default:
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
                return String.class;
            case 7:
                return Integer.class;
            case 8:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Pessoa vo = (Pessoa) h.get("pessoa");
        String indice = (String) h.get("indiceStr");

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getNomeFantasia();
            case 3:
                // Street, district and city come through the person's address, and CNPJ comes
                // through its complement; each is looked up on every call.
                return vo.getEndereco().getLogradouro();
            case 4:
                return vo.getEndereco().getBairro();
            case 5:
                return vo.getEndereco().getCidade().getDescricao();
            case 6:
                return vo.getComplemento().getCnpj();
            case 7:
                return indice;
            case 8:
                // A row never marked reads as false, so the checkbox renders unchecked rather than
                // empty.
                return h.get("centralizar") != null ? h.get("centralizar") : Boolean.valueOf(false);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Pessoa vo = (Pessoa) h.get("pessoa");
        String indice = (String) h.get("indiceStr");

        switch (columnIndex) {
            case 8: {
                // only one row can be centered at a time
                cancelAnotherItens(getObjects());
                // The incoming value is not read: any edit marks this row true after the loop has
                // set every row, this one included, to false. For example, with row A true,
                // editing row B leaves A false and B true.
                h.put("centralizar", true);
                break;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    private void cancelAnotherItens(List objects) {
        for (Object object : objects) {
            HashMap h = (HashMap) object;
            h.put("centralizar", false);
        }
    }
}
