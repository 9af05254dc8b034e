/*
 * Backs a table whose rows are HashMaps, each holding a SubdivisaoOSProdLinhaProd under
 * "subdivisaoOSProdLinhaProd" and a date under "dataPrevisaoAtual". getValueAt reads columns 0 to
 * 5 from that VO and column 6 from the map entry. setValueAt writes only the map entry, so an edit
 * never reaches the VO's own forecast date and lives only in the row map.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizarDataPrevSubOsTableModel extends StandardTableModel {

    public AtualizarDataPrevSubOsTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 6 accepts edits; the original forecast date in column 5 stays read-only.
        switch (columnIndex) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) h.get("subdivisaoOSProdLinhaProd");
        Date dataPrevisaoAtual = (Date) h.get("dataPrevisaoAtual");
        switch (columnIndex) {
            case 0:
                return vo.getOrdemServicoProdLinhaProd().getIdentificador();
            case 1:
                return vo.getOrdemServicoProdLinhaProd().getCodigo();
            case 2:
                return vo.getIdentificador();
            case 3:
                return vo.getNrOrdem();
            case 4:
                // Joins colour name and product name with " - ", as in "Blue - Shirt"; a null
                // anywhere along the getter chain throws NullPointerException.
                return vo.getGradeCor().getCor().getNome() + " - " + vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getDataPrevisao();
            case 6:
                return dataPrevisaoAtual;
        }
        // Reached for any column index outside 0 to 6.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        // A null edit is dropped, so the previously stored date stays in the map.
        if (ToolMethods.isNotNull(aValue)) {
            switch (columnIndex) {
                case 6:
                    // The edited value is cast to String and parsed with the dd/MM/yyyy pattern
                    // before it replaces the map entry.
                    h.put("dataPrevisaoAtual", ToolDate.strToDate((String) aValue, "dd/MM/yyyy"));
                    break;
            }
        }

    }
}
