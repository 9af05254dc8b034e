/*
 * Shows each MediaRecisaoColaborador row as seven columns: event code, event description,
 * reference, value, an "inform value" flag, whether the average is by reference or by value, and
 * which calculation the average belongs to. getValueAt replaces a null reference or value with
 * 0.0, so the Double columns always get a number. Editing is decided per row. The reference is
 * editable only for reference-type averages. The value is editable only when the flag is present
 * and either set to 1 or the event code is not 1019. In setValueAt, ticking the flag marks the
 * value as informed, and clearing it restores the value from getValorOriginal.
 */
package mentor.gui.frame.rh.recisao.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MediaDecAvisoTableModel extends StandardTableModel {

    public MediaDecAvisoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is cast without a check, so the list given to the constructor must hold only
        // MediaRecisaoColaborador objects.
        MediaRecisaoColaborador vo = (MediaRecisaoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                    return true;
                }
                return false;
            case 3:
                // A null flag locks the value. With flag 0 the value stays editable unless the
                // event code is 1019. For example, code 1019 with flag 0 gives false, and code 500
                // with flag 0 gives true.
                if (vo.getInformarValor() != null) {
                    if (vo.getInformarValor().equals((short) 1)) {
                        return true;
                    } else {
                        if (!vo.getTipoCalculoEvento().getEvento().getCodigo().equals(1019l)) {
                            return true;
                        }
                    }
                }
                return false;
            case 4:
                // The flag column is always editable, which lets the user switch in setValueAt
                // between an informed value and the original one.
                return true;
            case 5:
                return false;
            case 6:
                return false;
        }
        return false;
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
            case 6:
                return String.class;

        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MediaRecisaoColaborador vo = (MediaRecisaoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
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
                // Both null and 0 show as unticked; only the short value 1 ticks the box.
                if ((vo.getInformarValor() != null) && (vo.getInformarValor() == (short) 1)) {
                    return true;
                }
                return false;
            case 5:
                if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                    return "Referencia";
                }
                return "Valor";
            // Any tipoMedia other than the three checked constants falls through to "FERIAS
            // VENC.".
            case 6:
                if (vo.getTipoMedia().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
                    return "13º";
                } else if (vo.getTipoMedia().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) {
                    return "FERIAS";
                } else if (vo.getTipoMedia().equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
                    return "AVISO";
                } else {
                    return "FERIAS VENC.";
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Here the row is read through getObjects().get rather than getObject; media is only a
        // second reference to the same row.
        MediaRecisaoColaborador vo = (MediaRecisaoColaborador) getObjects().get(row);
        MediaRecisaoColaborador media = vo;
        switch (column) {
            case 2:
                // A null reference is ignored and the previous one is kept, while column 3 below
                // stores whatever it is passed, null included.
                if (aValue != null) {
                    vo.setReferencia((Double) aValue);
                }
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            case 4:
                Boolean antecipado = (Boolean) aValue;
                // Unticking discards any typed value: valor is reset to valorOriginal before the
                // flag becomes 0.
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
