/*
 * Lists version database files as a read-only two-column table showing the file entry itself and
 * its new file name.
 */
package mentor.gui.frame.controleinterno.tipobdversao.model;

import com.touchcomp.basementor.model.vo.TipoBDVersaoArquivos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoBdVersaoArqTableModel extends StandardTableModel {

    /**
     * Both columns are typed Object, and there are two entries to match getColumnCount.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public TipoBdVersaoArqTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoBDVersaoArquivos vo = (TipoBDVersaoArquivos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The whole TipoBDVersaoArquivos object goes in this cell, so the table shows
                // whatever text the object gives for itself.
                return vo;
            case 1:
                return vo.getNovoNomeArquivo();
        }
        return null;
    }
}
