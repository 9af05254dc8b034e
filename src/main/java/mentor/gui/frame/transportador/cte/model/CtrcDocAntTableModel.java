/*
 * Maps DocAntTransporteCTRC rows to six columns matching CtrcDocAntColumnModel: identifier,
 * document type, series, subseries, number and issue date. Every column except the identifier is
 * editable. Edits are written straight into the row object. Series and subseries have length
 * checks; when a check fails, an error dialog is shown and the old value is kept.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.DocAntTransporteCTRC;
import com.touchcomp.basementor.model.vo.TipoDocAntCTe;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class CtrcDocAntTableModel extends StandardTableModel {

    public CtrcDocAntTableModel(List objects) {
        super(objects);
    }

    @Override
    public void setValueAt(Object avalue, int rowIndex, int columnIndex) {

        final DocAntTransporteCTRC vo = (DocAntTransporteCTRC) getObject(rowIndex);

        switch (columnIndex) {
            case 1:
                // The combo editor supplies the TipoDocAntCTe instance itself, which is stored
                // without conversion.
                vo.setTipoDocAntCTe((TipoDocAntCTe) avalue);
                break;
            case 2:
                String st = (String) avalue;
                // The trimmed length is checked, but the untrimmed string is stored. A null value,
                // or one over three characters such as "ABCD", is rejected with a dialog and the
                // old series is kept.
                if (st != null && st.trim().length() <= 3) {
                    vo.setSerie(st);
                } else {
                    DialogsHelper.showError("Série deve possuir no máximo 3 caracteres.");
                }
                break;
            case 3:
                st = (String) avalue;
                // Same check with a limit of two: "1" is accepted and "123" is refused.
                if (st != null && st.trim().length() <= 2) {
                    vo.setSubSerie(st);
                } else {
                    DialogsHelper.showError("Série deve possuir no máximo 2 caracteres.");
                }
                break;
            case 4:
                vo.setNrDocumento((Long) avalue);
                break;
            case 5:
                // Text from the editor is parsed into a Date before it is stored.
                vo.setDataEmissao(DateUtil.strToDate((String) avalue));
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        final DocAntTransporteCTRC vo = (DocAntTransporteCTRC) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoDocAntCTe();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getSubSerie();
            case 4:
                return vo.getNrDocumento();
            case 5:
                return vo.getDataEmissao();
        }
        // Reached for any column index outside 0 to 5.
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        // This fixed count matches the six cases handled in getValueAt and getColumnClass.
        return 6;
    }
}
