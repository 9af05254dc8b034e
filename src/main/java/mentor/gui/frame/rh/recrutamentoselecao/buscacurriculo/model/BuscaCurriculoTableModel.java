/*
 * Shows a list of ItemBuscaCurriculo objects as a read-only two-column table. Each row reads
 * through the item's CurriculoColaborador to its Pessoa: column 0 shows the person's name and
 * column 1 shows only the first phone from the person's complement.
 */
package mentor.gui.frame.rh.recrutamentoselecao.buscacurriculo.model;

import com.touchcomp.basementor.model.vo.ItemBuscaCurriculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BuscaCurriculoTableModel extends StandardTableModel {

    public BuscaCurriculoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            default:
                return null;
        }
    }

    public boolean isColumnSelectionAllowed() {
        return false;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows map one-to-one to list entries, so the list must hold only ItemBuscaCurriculo
        // objects or this cast fails.
        ItemBuscaCurriculo vo = (ItemBuscaCurriculo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (vo.getCurriculoColaborador().getPessoa().getNome());
            case 1:
                return (vo.getCurriculoColaborador().getPessoa().getComplemento().getFone1());
        }
        // Any column index other than 0 or 1 yields an empty string here, while getColumnClass
        // returns null for it.
        return "";
    }
}
