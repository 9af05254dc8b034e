/*
 * Shows Media13oSalarioColaborador averages in a six-column grid where the editable cells depend
 * on each row. A row whose tipoEvento equals the MEDIA_REFERENCIA constant allows its reference to
 * be edited. A row whose informarValor flag is 1 allows its value to be overwritten. Ticking the
 * flag in column 4 unlocks the value, and unticking restores valorOriginal, so a manual value is
 * undone rather than kept. Edits go directly into the row objects of the list given to the
 * constructor.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MediaSalario13TableModel extends StandardTableModel {

    public MediaSalario13TableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                // Reference is editable only for reference-type averages; column 5 applies the
                // same test to label the row.
                if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                    return true;
                } else {
                    return false;
                }
            case 3:
                if ((vo.getInformarValor() != null) && (vo.getInformarValor().equals((short) 1))) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                return true;
            case 5:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Boolean.class;
            case 5:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Code and description come from the event of tpCalculo, which must be set on
                // every row for these reads to succeed.
                return vo.getTpCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTpCalculo().getEvento().getDescricao();
            case 2:
                if (vo.getReferencia() == null) {
                    return 0.0;
                }
                return vo.getReferencia();
            case 3:
                if (vo.getValor() == null) {
                    return 0.0;
                }
                return vo.getValor();
            case 4:
                // Only a flag of exactly 1 shows as checked, the same test isCellEditable applies
                // to the value column, so the checkbox and the value lock agree.
                if ((vo.getInformarValor() != null) && (vo.getInformarValor() == 1)) {
                    return true;
                }
                return false;
            case 5:
                if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                    return "Referencia";
                }
                return "Valor";
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Media13oSalarioColaborador vo = (Media13oSalarioColaborador) getObjects().get(row);
        Media13oSalarioColaborador media = vo;
        switch (column) {
            case 2:
                // A null reference is ignored, so a cleared cell keeps the previous number. The
                // value column below has no such guard: it stores null, which displays as 0.0.
                if (aValue != null) {
                    vo.setReferencia((Double) aValue);
                }
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                Boolean antecipado = (Boolean) aValue;
                // Example: a row with valorOriginal 500 whose value was edited to 650 returns to
                // 500 when the box is unticked, and its value cell locks again.
                if (antecipado) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setValor(media.getValorOriginal());
                    vo.setInformarValor((short) 0);
                }
                break;
        }
    }
}
