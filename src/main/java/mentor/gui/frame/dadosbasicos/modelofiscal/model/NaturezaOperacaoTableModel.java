/*
 * Shows each NaturezaOperacaoModFiscal row as four columns: the nature's identifier, the nature
 * itself, its fiscal document model, and the active flag as a checkbox. Only the flag column can
 * be edited, and an edit is written straight back to the row object as a short 1 or 0.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The operation natures a fiscal model applies to, one per row: the nature, its fiscal document
 * model and whether the link is active (the only editable column). Columns as in
 * NaturezaOperacaoColumnModel.
 */
public class NaturezaOperacaoTableModel extends StandardTableModel {

    public NaturezaOperacaoTableModel(List objects) {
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
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NaturezaOperacaoModFiscal vo = (NaturezaOperacaoModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNaturezaOperacao().getIdentificador();
            case 1:
                return vo.getNaturezaOperacao();
            case 2:
                return vo.getNaturezaOperacao().getModeloDocFiscal();
            case 3:
                // Only a stored 1 shows as checked; null, 0 or any other number shows unchecked.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to any other column are ignored.
        if (columnIndex == 3) {
            NaturezaOperacaoModFiscal vo = (NaturezaOperacaoModFiscal) getObject(rowIndex);
            // Anything but Boolean.TRUE, null included, stores 0.
            vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
