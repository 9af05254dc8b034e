/*
 * Presents a list of TipoItemSped objects as a read-only three-column grid of identifier, code and
 * description, reading each cell from the row object's getter whenever the table asks for it.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import com.touchcomp.basementor.model.vo.TipoItemSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TipoItemSped rows. Column indexes line up with TipoItemAvEstoqueColumnModel.
 */
public class TipoItemAvEstoqueTableModel extends StandardTableModel {

    public TipoItemAvEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 declares Long so the table can use a numeric renderer for the identifier; any
        // index outside 0–2 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts edits, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast requires every object in the list to be a TipoItemSped; any other type raises
        // ClassCastException here.
        TipoItemSped vo = (TipoItemSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getDescricao();
        }
        // Indexes beyond 2 yield null.
        return null;
    }
}
