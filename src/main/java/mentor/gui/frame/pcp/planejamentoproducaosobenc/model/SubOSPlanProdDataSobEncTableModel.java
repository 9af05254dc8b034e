/*
 * Read-only table model for the subdivisions of a production order (SubdivisaoOSProdSobEnc): order
 * number, predicted and actual closing dates, productive phase, formulation item and description,
 * each read straight from the subdivision.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * No cell is editable and setValueAt is not overridden, so rows only display what the subdivisions
 * hold.
 */
public class SubOSPlanProdDataSobEncTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Integer.class, Date.class, Date.class, String.class, String.class, Object.class};

    public SubOSPlanProdDataSobEncTableModel(List objects) {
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
        SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrOrdem();
            case 1:
                return vo.getDataPrevFechamento();
            case 2:
                return vo.getDataFechamento();
            case 3:
                return vo.getFaseProdutiva();
            case 4:
                return vo.getItemFormulacaoFases();
            case 5:
                return vo.getDescricao();
        }
        // Indexes outside 0 to 5 return null.
        return null;
    }
}
