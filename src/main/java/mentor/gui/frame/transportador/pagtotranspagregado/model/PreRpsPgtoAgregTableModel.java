/*
 * Read-only table of six columns for PreRpsPagtoTranspAgregado rows, each value read through the
 * linked PreRps.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.PreRpsPagtoTranspAgregado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreRpsPgtoAgregTableModel extends StandardTableModel {

    /**
     * Column types JTable uses to pick renderers: indexes 0 and 1 Integer, 5 Double, the rest the
     * generic Object.
     */
    private final Class[] types = new Class[]{Integer.class, Integer.class, Object.class, Object.class, Object.class, Double.class};

    public PreRpsPgtoAgregTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        PreRpsPagtoTranspAgregado vo = (PreRpsPagtoTranspAgregado) getObject(rowIndex);
        // Each case checks getPreRps first, so a row without one shows null; column 1 also needs
        // the PreRps transport NF-e link before reading the note number.
        switch (columnIndex) {
            case 0:
                return vo.getPreRps() != null ? vo.getPreRps().getIdentificador() : null;
            case 1:
                return vo.getPreRps() != null && vo.getPreRps().getPreRpsTransporteNfe() != null ? vo.getPreRps().getPreRpsTransporteNfe().getNrNota() : null;
            case 3:
                return vo.getPreRps() != null ? vo.getPreRps().getDataEmissao() : null;
            case 5:
                return vo.getPreRps() != null ? vo.getPreRps().getValorFrete() : null;
        }
        return null;
    }
}
