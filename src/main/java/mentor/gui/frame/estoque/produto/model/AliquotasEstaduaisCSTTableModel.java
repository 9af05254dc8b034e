/*
 * Adapts a list of per-state CST entries for a Swing table with three text columns. The first two
 * are read through the entry's ICMS incidence. The third is a date that is shown and parsed with
 * the same dd/MM/yyyy pattern, so the text the editor displays is the text it reads back.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.ProdutoAliquotaEstadualCST;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentorcore.tools.DateUtil;

/**
 * Rows are the product's ProdutoAliquotaEstadualCST, in the columns of
 * AliquotasEstaduaisCSTColumnModel: the CST's code and description and the final date, typed as
 * dd/MM/yyyy (a text that is no date clears it).
 */
public class AliquotasEstaduaisCSTTableModel extends StandardTableModel {

    public AliquotasEstaduaisCSTTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // The count must match the three cases in getValueAt; any wider column would get null from
        // the default branch.
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the date is edited; code and description follow the linked incidence and cannot be
        // typed.
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoAliquotaEstadualCST vo = (ProdutoAliquotaEstadualCST) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An entry without an incidence shows empty text in both of its columns instead of
                // failing on null.
                return vo.getIncidenciaIcms() != null ? vo.getIncidenciaIcms().getCodigo() : "";
            case 1:
                return vo.getIncidenciaIcms() != null ? vo.getIncidenciaIcms().getDescricao() : "";
            case 2:
                return vo.getDataFinal() != null ? DateUtil.dateToStr(vo.getDataFinal(), "dd/MM/yyyy") : "";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoAliquotaEstadualCST vo = (ProdutoAliquotaEstadualCST) getObject(row);
        if (column == 2) {
            // A null value reaches the parser as null rather than as the text "null".
            vo.setDataFinal(DateUtil.strToDate(aValue != null ? aValue.toString() : null, "dd/MM/yyyy"));
        }
    }
}
