/*
 * Table model for ItemConfLibOCClassificacao rows, shown as classification id, classification
 * description, minimum and maximum value. Only the two value columns are editable. A missing item,
 * classification or value shows as 0L, "" or 0.0 rather than null.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import com.touchcomp.basementor.model.vo.ItemConfLibOCClassificacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoOCClassificacaoTableModel extends StandardTableModel {

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Looked up by column index; columns 0 and 1 come from the linked classification, so they
        // stay read-only.
        return canEdit[columnIndex];
    }
    /**
     * Indexed by column: id, description, minimum, maximum.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true};

    public LiberacaoOCClassificacaoTableModel(List objects) {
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
                return Double.class;
            case 3:
                return Double.class;
        }
        // Any index outside 0 to 3 has no class.
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each branch tests vo and its parts for null, so an empty row still renders with default
        // values.
        ItemConfLibOCClassificacao vo = (ItemConfLibOCClassificacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo != null && vo.getClassificacaoOC() != null) {
                    return vo.getClassificacaoOC().getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                if (vo != null && vo.getClassificacaoOC() != null) {
                    return vo.getClassificacaoOC().getDescricao();
                } else {
                    return "";
                }
            case 2:
                if (vo != null && vo.getValorMinimo() != null) {
                    return vo.getValorMinimo();
                } else {
                    return 0.0;
                }
            case 3:
                if (vo != null && vo.getValorMaximo() != null) {
                    return vo.getValorMaximo();
                } else {
                    return 0.0;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only columns 2 and 3 change the item; a null value is ignored, so clearing a cell keeps
        // the old limit. The Double cast matches getColumnClass, from which a JTable picks its
        // cell editor.
        Object obj = getObjects().get(row);
        ItemConfLibOCClassificacao vo = (ItemConfLibOCClassificacao) obj;
        switch (column) {
            case 2:
                if (aValue != null) {
                    vo.setValorMinimo((Double) aValue);
                }
                break;

            case 3:
                if (aValue != null) {
                    vo.setValorMaximo((Double) aValue);
                }
                break;
        }
    }
}
