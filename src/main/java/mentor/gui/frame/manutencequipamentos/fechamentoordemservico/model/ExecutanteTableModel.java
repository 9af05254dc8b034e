/*
 * Backs the executor table of the service-order closing screen, with one Executante per row. Edits
 * to the dates, hourly rate, surcharge or total keep the derived elapsed time and amounts
 * consistent. A date edit runs recalculaTempo, then recalculaValor, then refreshes the whole
 * table. A rate or surcharge edit runs recalculaValor only, and a total edit derives the hourly
 * rate back through calcularValorHora. recalculaTempo also runs on every read of column 3, so
 * drawing that cell writes tempo into the row object.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.OrdemServicoFrame;

import mentorcore.tools.DateUtil;

public class ExecutanteTableModel extends StandardTableModel {

    public ExecutanteTableModel(List objects) {
        super(objects);
    }

    /**
     * JTable uses these classes to choose its default renderers and editors for any column that
     * sets none of its own.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Timestamp.class;
            case 2:
                return Timestamp.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Long.class;
            default:
                return Object.class;
        }
    }

    /**
     * Looks up the panel currently shown in the main frame on every call. If that panel is in
     * state 0, or is an OrdemServicoFrame, no cell in any row can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BasePanel basePanel = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
        if ((basePanel.getCurrentState() != 0) && !(basePanel instanceof OrdemServicoFrame)) {
            Executante vo = (Executante) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return false;
                // Elapsed time is derived from the two dates, so it is never typed in.
                case 3:
                    return false;
                // The hourly rate is editable only when the row has no colaborador and tempo is
                // positive. tempo is positive only after recalculaTempo has found the end later
                // than the start.
                case 4:
                    if (vo.getColaborador() == null) {
                        if (vo.getTempo() != null && vo.getTempo() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                // The surcharge only needs a positive tempo, whatever the colaborador.
                case 5:
                    if (vo.getTempo() != null && vo.getTempo() > 0) {
                        return true;
                    } else {
                        return false;
                    }
                // The total follows the same rule as the rate. Editing it divides by tempo in
                // calcularValorHora, so tempo must be positive.
                case 6:
                    if (vo.getColaborador() == null) {
                        if (vo.getTempo() != null && vo.getTempo() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                case 7:
                    return false;
                // The default branch is reached for columns 1 and 2, so the start and end dates
                // stay editable.
                default:
                    return true;
            }

        } else {
            return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante vo = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getNome();
            case 1:
                return vo.getDataHoraInicio();
            case 2:
                return vo.getDataHoraFinal();
            case 3:
                // Recomputes and stores tempo on each read, so the displayed time follows the
                // current dates even before any edit.
                return recalculaTempo(vo);
            case 4:
                if (vo.getColaborador() == null) {
                    return vo.getValorHora();
                } else {
                    return vo.getValorHora();
                }
            case 5:
                return vo.getValorAdicional();
            case 6:
                if (vo.getColaborador() == null) {
                    return vo.getValorTotal();
                } else {
                    return vo.getValorTotal();
                }
            case 7:
                // A row with no linked ledger entry yields null, which leaves the cell blank.
                if (vo.getLancamentoCtbGerencial() != null) {
                    return vo.getLancamentoCtbGerencial().getIdentificador();
                } else {
                    return null;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Executante vo = (Executante) getObject(row);
        switch (column) {
            case 0:
                break;
            case 1:
                if (aValue != null) {
                    // The edited text is parsed with the pattern dd/MM/yyyy-HH:mm and then stored
                    // as a Timestamp.
                    java.util.Date dataHoraInicio = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                    vo.setDataHoraInicio(DateUtil.toTimestamp(dataHoraInicio));
                    // A missing end is filled with the start so both calculations have two dates.
                    // With equal times, tempo becomes null and the total becomes zero.
                    if (vo.getDataHoraFinal() == null) {
                        vo.setDataHoraFinal(vo.getDataHoraInicio());
                    }
                    // Time is recomputed before the value, and the full refresh redraws the time
                    // and total cells that changed with the date.
                    recalculaTempo(vo);
                    recalculaValor(vo);
                    this.fireTableDataChanged();
                }
                break;
            case 2:
                if (aValue != null) {
                    java.util.Date dataHoraFim = ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm");
                    vo.setDataHoraFinal(DateUtil.toTimestamp(dataHoraFim));
                    recalculaTempo(vo);
                    recalculaValor(vo);
                    this.fireTableDataChanged();
                }
                break;
            case 3:
                break;
            case 4:
                // A rate or surcharge edit recomputes the total from the dates. No table event is
                // fired here.
                vo.setValorHora((Double) aValue);
                recalculaValor(vo);
                break;
            case 5:
                vo.setValorAdicional((Double) aValue);
                recalculaValor(vo);
                break;
            case 6:
                // Solves back for the hourly rate from the new total. For example, a total of 300
                // over 2.5 hours with a surcharge of 20 gives 300 / 2.5 - 20 = 100.
                vo.setValorTotal((Double) aValue);
                this.calcularValorHora(vo);
                break;
            case 7:
                break;
        }
    }

    /**
     * When the end is after the start, stores the hours in tempo and returns hh:mm; otherwise it
     * clears tempo and returns an empty string. For example, 1.7583 h becomes 6330 seconds after
     * rounding, which gives 1 hour and (6330 - 3600) / 60 = 45 minutes, shown as "01:45".
     */
    private String recalculaTempo(Executante vo) {
        if ((vo.getDataHoraInicio() != null) && (vo.getDataHoraFinal() != null)) {
            Double t = DateUtil.calcularDifHoras(vo.getDataHoraInicio(), vo.getDataHoraFinal());
            String tempo = "";
            if ((t != null) && (t > 0)) {
                vo.setTempo(t);
                Long segundos = Math.round(t * 3600.0);
                Long horas = segundos / 3600;
                Long minutos = (segundos - (3600 * horas)) / 60;
                tempo = ContatoFormatUtil.completaZerosEsquerda(horas.toString(), 2)
                        + ":" + ContatoFormatUtil.completaZerosEsquerda(minutos.toString(), 2);
                return tempo;
            }
        }
        vo.setTempo(null);
        return "";
    }

    /**
     * Total = hours × (valorHora + valorAdicional), with a negative duration clamped to zero.
     * Hours come fresh from the dates, not from the rounded text. For example, 2.5 h at a rate of
     * 100 plus a surcharge of 20 gives 300. Nothing changes when either date is missing.
     */
    private void recalculaValor(Executante vo) {
        if ((vo.getDataHoraInicio() != null) && (vo.getDataHoraFinal() != null)) {
            Double t = DateUtil.calcularDifHoras(vo.getDataHoraInicio(), vo.getDataHoraFinal());
            if (t != null && t < 0) {
                t = 0.0;
            }
            vo.setValorTotal((t) * (vo.getValorHora() + vo.getValorAdicional()));
        }
    }

    /**
     * This is the inverse of recalculaValor, using the tempo stored by recalculaTempo rather than
     * the dates.
     */
    private void calcularValorHora(Executante vo) {
        Double valorHora = vo.getValorTotal() / vo.getTempo() - vo.getValorAdicional();
        vo.setValorHora(valorHora);
    }
}
