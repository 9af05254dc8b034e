/*
 * Read-only table model showing one LogTituloCnab per row across six columns, in the order of
 * LogsRetornoCnabRecebimentoColumnModel. Every cell refuses editing.
 */
package mentor.gui.frame.cnab.cobranca.retorno.model;

import com.touchcomp.basementor.model.vo.LogTituloCnab;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogsRetornoCnabRecebimentoTableModel extends StandardTableModel {

    public LogsRetornoCnabRecebimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return Boolean.FALSE;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 4 is typed as Date and column 5 as Double so the table renders and sorts them by
        // value; all others are text.
        return columnIndex == 4 ? Date.class : columnIndex == 5 ? Double.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTituloCnab vo = (LogTituloCnab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodMovimentoRetorno();
            case 1:
                return vo.getDescMovimentoRetorno();
            case 2:
                return vo.getCodOcorrencia();
            case 3:
                return vo.getMotivoOcorrencia();
            case 4:
                return vo.getDataCadastro();
            case 5:
                return vo.getValorTarifa();
        }
        // An index outside 0 to 5 yields an empty string rather than null.
        return "";
    }
}
