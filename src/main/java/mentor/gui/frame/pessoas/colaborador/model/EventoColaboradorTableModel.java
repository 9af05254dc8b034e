/*
 * Feeds a read-only table of EventoColaborador rows. It turns each row's nested event and
 * calculation type, occurrence code, optional dates, month number and value into display cells.
 * getValueAt is the only path that produces cell data, and setValueAt discards whatever it is
 * given. canEdit, types, getColumnCount and the switch all share the same nine column positions,
 * so they have to change together.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.EventoColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EventoColaboradorTableModel extends StandardTableModel {

    public EventoColaboradorTableModel(List objects) {
        super(objects);
    }

    /**
     * One flag per column; all are false, so no cell accepts edits.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false, false, false, false
    };
    /**
     * Value class per column, read by getColumnClass. Positions 5 and 6 are Date and position 8 is
     * Double, matching what getValueAt returns there.
     */
    Class[] types = new Class[]{
            Long.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast without a check, so the list passed to the constructor must hold
        // only EventoColaborador instances.
        EventoColaborador vo = ( EventoColaborador ) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().toString();
            case 2:
                // Event type code 0 shows Provento and code 1 shows Desconto.
                if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals( ( short ) 0 )) {
                    return "Provento";
                } else if (vo.getTipoCalculoEvento().getEvento().getTipoEvento().equals( ( short ) 1 )) {
                    return "Desconto";
                }
                // other event types fall through to the calculation type description
            case 3:
                return vo.getTipoCalculoEvento().getTipoCalculo().getDescricao();
            case 4:
                // Occurrence codes 0, 1 and 2 show every month, a specific month and a period; any
                // other code shows an empty text.
                if (vo.getTipoOcorrencia().equals( ( short ) 0 )) {
                    return "Todo Mês";
                } else if (vo.getTipoOcorrencia().equals( ( short ) 1 )) {
                    return "Mês Específico";
                } else if (vo.getTipoOcorrencia().equals( ( short ) 2 )) {
                    return "Período";
                }
                return "";
            case 5:
                if (vo.getDataInicial() != null) {
                    return vo.getDataInicial();
                }
                return null;
            case 6:
                if (vo.getDataFinal() != null) {
                    return vo.getDataFinal();
                }
                return null;
            case 7:
                if (vo.getMes() != null) {
                    return findMes( vo.getMes() );
                }
                return "";
            case 8:
                // A missing value shows as 0.0 instead of an empty cell, which keeps the column's
                // Double type.
                if (vo.getValor() == null){
                    return 0D;
                }
                return vo.getValor();
        }
        // Reached only for a column index outside 0 to 8.
        return null;
    }

    /**
     * Discards any value offered. Because every cell is non-editable, a JTable does not call this
     * for user edits.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Turns a month number into its Portuguese name, e.g. 3 gives Março; numbers outside 1 to 12
     * give an empty text.
     */
    private String findMes(Short mes) {

        if (mes.equals( ( short ) 1 )) {
            return "Janeiro";
        } else if (mes.equals( ( short ) 2 )) {
            return "Fevereiro";
        } else if (mes.equals( ( short ) 3 )) {
            return "Março";
        } else if (mes.equals( ( short ) 4 )) {
            return "Abril";
        } else if (mes.equals( ( short ) 5 )) {
            return "Maio";
        } else if (mes.equals( ( short ) 6 )) {
            return "Junho";
        } else if (mes.equals( ( short ) 7 )) {
            return "Julho";
        } else if (mes.equals( ( short ) 8 )) {
            return "Agosto";
        } else if (mes.equals( ( short ) 9 )) {
            return "Setembro";
        } else if (mes.equals( ( short ) 10 )) {
            return "Outubro";
        } else if (mes.equals( ( short ) 11 )) {
            return "Novembro";
        } else if (mes.equals( ( short ) 12 )) {
            return "Dezembro";
        }
        return "";
    }

}
