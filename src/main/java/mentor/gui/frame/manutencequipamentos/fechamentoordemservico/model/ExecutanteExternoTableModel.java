/*
 * Adapts a list of Executante rows, each one worker's day on a service order, to a twenty-column
 * table of clock times, hours and pay amounts. Entering a date fills the four clock times, the
 * workload and the interval from the worker's weekly schedule for that weekday. Editing clock
 * times, the interval, the overtime percentage, a rate or night hours reruns
 * calcularHorasTrabalhadas. That method derives worked hours, overtime, the internal and external
 * totals and night hours, then calls calcularValoresNoturnos for the night additions. Clock times
 * are shown and typed as HH:mm text but stored as Date, and column indexes must match
 * ExecutanteExternoColumnModel.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoDateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.DateUtil;

public class ExecutanteExternoTableModel extends StandardTableModel {

    public ExecutanteExternoTableModel(List objects) {
        super(objects);
    }

    /**
     * Clock columns 4, 5, 7 and 8 are String because getValueAt formats them as text and
     * setValueAt parses text; column 2 is Date.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return Date.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return Double.class;
            case 7: return String.class;
            case 8: return String.class;
            case 9: return Double.class;
            case 10: return Double.class;
            case 11: return Double.class;
            case 12: return Double.class;
            case 13: return Double.class;
            case 14: return Double.class;
            case 15: return Double.class;
            case 16: return Double.class;
            case 17: return Double.class;
            case 18: return Double.class;
            case 19: return Double.class;

            default:return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 20;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // Name, function, interval, worked hours and overtime quantity (columns 0, 1, 6, 9 and 11)
        // are read-only because they come from the worker or are recalculated. Every other column,
        // including any index past 19, reports editable.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return false;
            case 10:
                return true;
            case 11:
                return false;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return true;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return true;
            case 18:
                return true;
            case 19:
                return true;

            default:
                return true;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante vo = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row needs a colaborador with its pessoa and funcao set, since these chains
                // are not null-checked.
                return vo.getColaborador().getPessoa().getNome();
            case 1:
                return vo.getColaborador().getFuncao().getDescricao();
            case 2:
                return vo.getDataExecucao();
            case 3:
                return vo.getRdo();
            case 4:
                // Stored clock times are shown as HH:mm text.
                return DateUtil.dateToStr(vo.getPrimeiraEntrada(),"HH:mm");
            case 5:
                return DateUtil.dateToStr(vo.getPrimeiraSaida(),"HH:mm");
            case 6:
                return vo.getIntervalo();
            case 7:
                return DateUtil.dateToStr(vo.getSegundaEntrada(),"HH:mm");
            case 8:
                return DateUtil.dateToStr(vo.getSegundaSaida(),"HH:mm");
            case 9:
                return vo.getHorasTrabalhadas();
            case 10:
                return vo.getCargaHoraria();
            case 11:
                return vo.getHorasExtras();
            case 12:
                return vo.getPercentual();
            case 13:
                return vo.getHorasNoturna();
            case 14:
                return vo.getValorHora();
            case 15:
                return vo.getValorHoraExtraInterno();
            case 16:
                return vo.getValorTotalnterno();
            case 17:
                return vo.getValorHoraExterno();
            case 18:
                return vo.getValorHoraExtraExterno();
            case 19:
                return vo.getValorTotalExterno();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Executante vo = (Executante) getObject(row);
        switch (column) {
            case 2: {
                if(aValue != null) {
                    vo.setDataExecucao(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy"));
                    // After the date is parsed, preencherHorario overwrites the clock times,
                    // workload and interval from the schedule, replacing any times typed earlier.
                    preencherHorario(vo);
                }
                break;
            }
            case 3: {
                vo.setRdo((String)aValue);
                break;
            }
            case 4: {
                if(aValue != null) {
                    // The text passes through clearSpecialCharacXML, and any remaining comma
                    // becomes a colon before parsing with HH:mm.
                    String aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                    vo.setPrimeiraEntrada(ContatoDateUtil.strToDate(aux, "HH:mm"));
                }
                // Recalculation runs even on a null edit; it changes nothing until all four clock
                // times are set.
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 5: {
                if(aValue != null) {
                    String aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                    vo.setPrimeiraSaida(ContatoDateUtil.strToDate(aux, "HH:mm"));
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 6: {
                if(aValue != null) {
                    vo.setIntervalo((Double) aValue);
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 7: {
                if(aValue != null) {
                    String aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                    vo.setSegundaEntrada(ContatoDateUtil.strToDate(aux, "HH:mm"));
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 8: {
                if(aValue != null) {
                    String aux = ToolString.clearSpecialCharacXML((String) aValue).replace(",", ":");
                    vo.setSegundaSaida(ContatoDateUtil.strToDate(aux, "HH:mm"));
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            // Worked hours, workload, overtime quantity and the three totals are stored as typed
            // with no recalculation. A later recalculation overwrites worked hours, overtime and
            // both totals again.
            case 9: {
                if(aValue != null) {
                    vo.setHorasTrabalhadas((Double) aValue);
                }
                break;
            }
            case 10: {
                if(aValue != null) {
                    vo.setCargaHoraria((Double) aValue);
                }
                break;
            }
            case 11: {
                if(aValue != null) {
                    vo.setHorasExtras((Double) aValue);
                }
                break;
            }
            case 12: {
                if(aValue != null) {
                    vo.setPercentual((Double) aValue);
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 13: {
                // Recalculation runs first and sets night hours from the clock times, so the value
                // typed here, stored afterwards, wins.
                calcularHorasTrabalhadas(vo);
                if(aValue != null) {
                    vo.setHorasNoturna((Double) aValue);
                    // Night amounts follow the hours typed once both rates are set.
                    calcularValoresNoturnos(vo);
                }
                break;
            }
            case 14: {
                if(aValue != null) {
                    vo.setValorHora((Double) aValue);
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 15: {
                if(aValue != null) {
                    vo.setValorHoraExtraInterno((Double) aValue);
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 16: {
                if(aValue != null) {
                    vo.setValorTotalnterno((Double) aValue);
                }
                break;
            }
            case 17: {
                if(aValue != null) {
                    vo.setValorHoraExterno((Double) aValue);
                }
                calcularHorasTrabalhadas(vo);
                break;
            }
            case 18: {
                if(aValue != null) {
                    vo.setValorHoraExtraExterno((Double) aValue);
                }
                break;
            }
            case 19: {
                if(aValue != null) {
                    vo.setValorTotalExterno((Double) aValue);
                }
                break;
            }
        }
    }

    /**
     * Returns without change if the date, the worker, the schedule or its hour list is missing or
     * empty. Worked hours start at the workload and are then recalculated from the four times.
     * Every entry whose day matches is applied in turn, so with several entries for one weekday
     * the last one in the list wins.
     */
    private void preencherHorario(Executante vo) {
        if (vo.getDataExecucao() == null) {
            return;
        }
        if (vo.getColaborador() == null) {
            return;
        }
        if (vo.getColaborador().getHorarioTrabalho() == null ||
            vo.getColaborador().getHorarioTrabalho().getEsocCadastroHorario() == null ||
            vo.getColaborador().getHorarioTrabalho().getEsocCadastroHorario().getListaHorario().isEmpty()) {
            return;
        }
        // An entry matches when its day number equals this Calendar weekday number, so both must
        // use the same scale.
        Short dia = getDiaSemana(vo.getDataExecucao());
        for (InfoHorarioTrabalho info : vo.getColaborador().getHorarioTrabalho().getEsocCadastroHorario().getListaHorario()) {
            if (dia.equals(info.getDiaSemana().getDia())) {
                vo.setPrimeiraEntrada(info.getHorarioInicial());
                vo.getPrimeiraEntrada();
                vo.setPrimeiraSaida(info.getInicioIntervalo());
                vo.setSegundaEntrada(info.getFinalIntervalo());
                vo.setSegundaSaida(info.getHorarioFinal());
                vo.setCargaHoraria(info.getTotalHoras());
                vo.setHorasTrabalhadas(vo.getCargaHoraria());
                vo.setIntervalo(info.getTotalIntervalo());
                calcularHorasTrabalhadas(vo);
            }
        }
    }

    /**
     * Returns 0 only when the time is exactly 00:00 by hour and minute, and 1 otherwise.
     */
    private Integer getSaidaHoraMeiaNoite(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer hora = g.get(Calendar.HOUR_OF_DAY);
        Integer minuto = g.get(Calendar.MINUTE);
        if (hora == 0 && minuto == 0) {
            return 0;
        }
        return 1;
    }

    private void calcularHorasTrabalhadas(Executante vo) {
        // Runs only when all four clock times are present; otherwise every derived field keeps its
        // value.
        if (vo.getPrimeiraEntrada() != null && vo.getPrimeiraSaida() != null
                && vo.getSegundaEntrada() != null && vo.getSegundaSaida() != null) {
            boolean possuiNoturnoSaida = false;
            boolean possuiNoturnaEntrada = false;
            Double primeiraEntrada = ToolDate.getHorasEmNumero(vo.getPrimeiraEntrada());
            Double primeiraSaida = ToolDate.getHorasEmNumero(vo.getPrimeiraSaida());
            Double segundaEntrada = ToolDate.getHorasEmNumero(vo.getSegundaEntrada());
            Double segundaSaida = ToolDate.getHorasEmNumero(vo.getSegundaSaida());
            // A second exit at 00:00 is taken as the end of the day, so it counts as 24.0 instead
            // of 0 and marks night work at the exit.
            if(getSaidaHoraMeiaNoite(vo.getSegundaSaida()) == 0){
                possuiNoturnoSaida = true;
                segundaSaida = 24.0;
            }
            // A first entry at 00:00 marks a shift that starts at midnight.
            if (getSaidaHoraMeiaNoite(vo.getPrimeiraEntrada()) == 0) {
                possuiNoturnaEntrada = true;
            }
            // Worked hours are the span minus the break. For example, 08:00, 12:00, 13:00 and
            // 17:00 give a span of 9, a break of 1 and 8 worked hours, and the computed break
            // replaces the interval column.
            Double totalHoras = segundaSaida - primeiraEntrada;
            Double intervalo = segundaEntrada - primeiraSaida;
            vo.setHorasTrabalhadas(ToolFormatter.arrredondarNumero(totalHoras - intervalo, 2));
            vo.setIntervalo(ToolFormatter.arrredondarNumero(intervalo, 2));

            // Overtime is worked hours above the workload, floored at zero: 9 worked against a
            // workload of 8 gives 1, and 7 worked gives 0.
            Double horaExtra = vo.getHorasTrabalhadas() - vo.getCargaHoraria();
            if (horaExtra < 0) {
                horaExtra = 0d;
            }
            vo.setHorasExtras(horaExtra);
            // Overtime pay is hours times rate, raised by the percentage. For example, 1 hour at
            // 20.0 with 50 percent gives 30.0. When the percentage is not above zero, both
            // overtime values keep what they held and are still added below.
            if (vo.getPercentual() > 0) {
                vo.setValorHoraExtraInterno((vo.getHorasExtras() * vo.getValorHora()) * ((vo.getPercentual() / 100) + 1));
                vo.setValorHoraExtraExterno((vo.getHorasExtras() * vo.getValorHoraExterno()) * ((vo.getPercentual() / 100) + 1));
            }
            // Each total pays normal hours (worked minus overtime) at its plain rate and adds its
            // overtime pay. With 9 worked, 1 overtime, rate 20.0 and 30.0 overtime pay, the
            // internal total is 8 × 20 + 30 = 190.0; the external total uses the external rates.
            vo.setValorTotalnterno((vo.getHorasTrabalhadas() - vo.getHorasExtras()) * vo.getValorHora());
            vo.setValorTotalnterno(vo.getValorTotalnterno() + vo.getValorHoraExtraInterno());
            vo.setValorTotalExterno((vo.getHorasTrabalhadas() - vo.getHorasExtras()) * vo.getValorHoraExterno());
            vo.setValorTotalExterno(vo.getValorTotalExterno() + vo.getValorHoraExtraExterno());

            Double horasNoturnas = 0D;
            // For a shift ending at midnight, a second entry before 22 counts the two hours from
            // 22 to 24. A later entry counts from that entry to 24, so 23:00 gives 1.
            if (possuiNoturnoSaida) {
                Double totalIntervalo = 0D;
                if (segundaEntrada < 22) {
                    horasNoturnas = 2D;
                } else {
                    horasNoturnas = 24D - ToolDate.getHorasEmNumero(vo.getSegundaEntrada());
                }
            }
            // For a shift starting at midnight, night hours run to the second exit or to 05:00,
            // whichever is earlier, minus the interval just stored; an exit at 04:00 with a 1-hour
            // interval gives 3. This check runs last, so it overrides the exit case when both
            // apply.
            if (possuiNoturnaEntrada) {
                if (segundaSaida < 5) {
                    horasNoturnas = segundaSaida - vo.getIntervalo();
                } else {
                    horasNoturnas = 5D - vo.getIntervalo();
                }
            }
            vo.setHorasNoturna(horasNoturnas);
            // Recomputes the night amounts from the night hours just stored.
            calcularValoresNoturnos(vo);
        }
    }

    /**
     * Night additions are 20 percent of the rate per night hour, e.g. rate 30.0 and 2 hours give
     * 12.0. Nothing is changed while either rate is missing.
     */
    private void calcularValoresNoturnos(Executante vo) {
        if (vo.getValorHoraExterno() != null && vo.getValorHora() != null) {
            // The external rate's result goes to valorHoraNoturna and the internal rate's to
            // valorHoraNoturnaInterna, each rounded to two decimals.
            vo.setValorHoraNoturna(ToolFormatter.arrredondarNumero(vo.getValorHoraExterno() * 0.20 * vo.getHorasNoturna(), 2));
            vo.setValorHoraNoturnaInterna(ToolFormatter.arrredondarNumero(vo.getValorHora() * 0.20 * vo.getHorasNoturna(), 2));
        }
    }

    /**
     * Reads Calendar.DAY_OF_WEEK in the default time zone, so Sunday is 1 and Saturday is 7.
     */
    private Short getDiaSemana(Date dataExecucao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataExecucao);
        Integer dia = g.get(Calendar.DAY_OF_WEEK);

        return dia.shortValue();
    }
}
