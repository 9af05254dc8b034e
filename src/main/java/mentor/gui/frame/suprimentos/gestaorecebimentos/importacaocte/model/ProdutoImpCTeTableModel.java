/*
 * Backs the editable CTe import grid: each row is a HashMap holding a supplier unit, a chosen
 * fiscal model and a chosen freight nature. Columns 0 to 4 show supplier data. Columns 5 and 6
 * return the stored model and nature objects themselves, and setValueAt writes the combo choices
 * back into the same map under "modelo" and "naturezaFrete". Code holding the row list therefore
 * sees the user's choices in those maps.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoImpCTeTableModel extends StandardTableModel {

    public ProdutoImpCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row must be a HashMap holding "unidadeFatFornecedor". The "modelo" and
        // "naturezaFrete" entries may be absent, in which case columns 5 and 6 show null.
        final HashMap h = (HashMap) getObject(rowIndex);
        final UnidadeFatFornecedor vo = (UnidadeFatFornecedor) h.get("unidadeFatFornecedor");
        final ModeloFiscal mod = (ModeloFiscal) h.get("modelo");
        final NaturezaFrete nat = (NaturezaFrete) h.get("naturezaFrete");

        switch (columnIndex) {
            case 0: {
                return vo.getFornecedor().getIdentificador();
            }
            case 1: {
                return vo.getPessoa().getNome();
            }
            case 2: {
                return vo.getPessoa().getComplemento().getCnpj();
            }
            case 3: {
                return vo.getPessoa().getComplemento().getInscEst();
            }
            case 4: {
                return vo.getPessoa().getEndereco().getCidade().getUf().getSigla();
            }
            case 5: {
                // The stored object is returned as-is, so the combo editor can match it against
                // its list items when the cell opens.
                return mod;
            }
            case 6: {
                return nat;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Edits change the row map in place, and the map is the same object held in the list given
        // to the constructor.
        final HashMap h = (HashMap) getObject(row);

        switch (column) {
            case 5: {
                // The chosen fiscal model replaces the "modelo" entry, so a later getValueAt for
                // column 5 returns it. Writes to any other column are ignored.
                h.put("modelo", aValue);
                break;
            }
            case 6: {
                h.put("naturezaFrete", aValue);
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the two combo columns, fiscal model and freight nature, can be edited, matching the
        // editors set in ProdutoImpCTeColumnModel.
        if ((columnIndex == 5) || (columnIndex == 6)) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay at 7 to match the seven columns declared in ProdutoImpCTeColumnModel.
        return 7;
    }
}
