/*
 * Table model for a list of ItemConvocacaoContIntermitente items, each tied to a collaborator
 * event. Most columns are read through the chain eventoColaborador, tipoCalculoEvento and evento
 * and turned into display values: short flags become booleans or Sim/Não text, and null numbers
 * become 0.0. Only reference, value and the two flag checkboxes can be edited, and setValueAt
 * writes those back, turning booleans into shorts 1 or 0. Whether the value column is editable
 * depends on the row's informarValor flag, so ticking that checkbox unlocks the value cell of the
 * same row.
 */
package mentor.gui.frame.rh.convocacaotrabalhointermitente.model;

import com.touchcomp.basementor.model.vo.ItemConvocacaoContIntermitente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EvtContIntermitenteTableModel extends StandardTableModel {

    public EvtContIntermitenteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row is loaded up front because column 3 is the only column whose editability depends
        // on it.
        ItemConvocacaoContIntermitente vo = (ItemConvocacaoContIntermitente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            // Value is editable only when informarValor is exactly 1; null or any other short
            // keeps it locked, so a row saved with 0 and no value shows a locked 0.0.
            case 3:
                if (vo.getInformarValor() != null) {
                    if (vo.getInformarValor().equals((short) 1)) {
                        return true;

                    }
                }
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay at 11 to match the column model and the case branches in this class.
        return 11;
    }

    /**
     * Boolean makes columns 4 and 6 render as checkboxes, and their edits then arrive in
     * setValueAt as Boolean; Double does the same for columns 2 and 3.
     */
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
                return Boolean.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            default:
                return Object.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConvocacaoContIntermitente vo = (ItemConvocacaoContIntermitente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            // A null reference or value is shown as 0.0 instead of a blank cell, so the Double
            // editor starts from a number.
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
            // Any non-zero flag counts as ticked and null counts as unticked, which is looser than
            // the exactly-1 test isCellEditable uses for column 3.
            case 4:
                if (vo.getInformarValor() != null && !vo.getInformarValor().equals((short) 0)) {
                    return true;
                }
                return false;
            case 5:
                // Event type 0 is shown as Provento; every other value is shown as Desconto.
                if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                    return "Provento";
                } else {
                    return "Desconto";
                }
            case 6:
                if (vo.getCompoeMedia() != null && !vo.getCompoeMedia().equals((short) 0)) {
                    return true;
                }
                return false;
            // compoeGRRF takes precedence: when it is 1 the cell reads Grrf Salario even if
            // compoeGRRF13 is also 1, and only when neither is 1 does it read Não.
            case 7:
                if (vo.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF().equals((short) 1)) {
                    return "Grrf Salario";
                } else {
                    if (vo.getEventoColaborador().getTipoCalculoEvento().getCompoeGRRF13().equals((short) 1)) {
                        return "Grrf Indenizado";
                    }
                }
                return "Não";
            // Only an incidence of exactly 1 shows Sim; 0 or any other code shows Não, and the
            // INSS column below follows the same rule.
            case 8:
                if (vo.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)) {
                    return "Sim";
                } else {
                    return "Não";
                }

            case 9:
                if (vo.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)) {
                    return "Sim";
                } else {
                    return "Não";
                }
            case 10:
                return vo.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getDescricao().toUpperCase();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemConvocacaoContIntermitente vo = (ItemConvocacaoContIntermitente) getObjects().get(row);
        switch (column) {
            // Columns 2 and 3 receive Double values because getColumnClass declares Double for
            // them.
            case 2:
                vo.setReferencia((Double) aValue);
                break;
            case 3:
                vo.setValor((Double) aValue);
                break;
            // Writing 1 here is what makes column 3 editable in isCellEditable; writing 0 locks it
            // again without clearing the stored value.
            case 4:
                Boolean marcar = (Boolean) aValue;
                if (marcar) {
                    vo.setInformarValor((short) 1);
                } else {
                    vo.setInformarValor((short) 0);
                }
                break;
            case 6:
                Boolean marcar1 = (Boolean) aValue;
                if (marcar1) {
                    vo.setCompoeMedia((short) 1);
                } else {
                    vo.setCompoeMedia((short) 0);
                }
                break;
            default:
                break;
        }
    }
}
