/*
 * Feeds a read-only two-column manifest table. Column 0 returns the identifier as a Long, and
 * column 1 returns the manifest object itself, which a Swing table shows through its toString
 * because the column class is Object.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.model;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManifestoCteTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Object.class};

    public ManifestoCteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // An index outside 0 and 1 throws ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo;
        }
        return null;
    }
}
