/*
 * Presents the CNAB return log entries of a title (LogTituloCnab) as a read-only five-column
 * table. Each text column falls back to an empty string when the row or its field is null, and the
 * date column falls back to null. As a result, gaps in the returned data show as empty cells.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LogTituloCnab;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OcorrenciaCnabTableModel extends StandardTableModel {

    public OcorrenciaCnabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Five columns, matching OcorrenciaCnabColumnModel and the cases of getColumnClass and
        // getValueAt.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;

            case 4:
                return Date.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTituloCnab vo = (LogTituloCnab) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row in the list may itself be null; each case checks for that before reading a
                // field, so a null entry renders as a blank line.
                if (vo == null || vo.getCodMovimentoRetorno() == null) {
                    return "";
                }
                return vo.getCodMovimentoRetorno();

            case 1:
                if (vo == null || vo.getDescMovimentoRetorno() == null) {
                    return "";
                }
                return vo.getDescMovimentoRetorno();

            case 2:
                if (vo == null || vo.getCodOcorrencia() == null) {
                    return "";
                }
                return vo.getCodOcorrencia();

            case 3:
                if (vo == null || vo.getMotivoOcorrencia() == null) {
                    return "";
                }
                return vo.getMotivoOcorrencia();

            case 4:
                // The date column returns null instead of an empty string, keeping the value
                // consistent with the Date class that getColumnClass declares for it.
                if (vo == null) {
                    return null;
                }
                return vo.getDataCadastro();
        }
        return null;
    }

}
