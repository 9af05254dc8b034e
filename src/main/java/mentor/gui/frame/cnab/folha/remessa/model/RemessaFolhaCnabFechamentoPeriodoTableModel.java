/*
 * Read-only table model showing one RemessaFolhaFechamentoPeriodo per row in four columns. Apart
 * from the id, every value is read from the first opening period of the closing's INSS
 * calculation. When a row has no period closing, each column falls back to a default: 0, 0, an
 * empty string or null.
 */
package mentor.gui.frame.cnab.folha.remessa.model;

import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.RemessaFolhaFechamentoPeriodo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RemessaFolhaCnabFechamentoPeriodoTableModel extends StandardTableModel {

    public RemessaFolhaCnabFechamentoPeriodoTableModel(List objects) {
        super(objects);
    }

    private boolean[] editable = new boolean[]{false, false, false, false};
    /**
     * Column classes in display order, matching the four column headers.
     */
    Class[] types = new Class[]{Long.class, Short.class, String.class, Date.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are taken straight from the backing list by index.
        RemessaFolhaFechamentoPeriodo vo = (RemessaFolhaFechamentoPeriodo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // With no period closing the id shows as 0.
                if (vo.getFechamentoPeriodo() != null) {
                    return vo.getFechamentoPeriodo().getIdentificador();
                }
                return 0l;
            case 1:
                if (vo.getFechamentoPeriodo() != null) {
                    // Index, type and start date all come from the first entry of the
                    // calculation's opening-period list, so with several openings only the first
                    // is shown.
                    return vo.getFechamentoPeriodo().getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getIndice();
                }
                return 0;
            case 2:
                if (vo.getFechamentoPeriodo() != null) {
                    return vo.getFechamentoPeriodo().getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getTipoCalculo().getDescricao();
                }
                return "";
            case 3:
                if (vo.getFechamentoPeriodo() != null) {
                    return vo.getFechamentoPeriodo().getCalculoInss().getAberturasPeriodo().get(0).getAberturaPeriodo().getDataInicio();
                }
                return null;
        }
        // An index outside 0 to 3 yields null.
        return null;
    }
}
