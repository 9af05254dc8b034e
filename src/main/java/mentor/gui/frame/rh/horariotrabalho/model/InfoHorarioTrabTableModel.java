/*
 * Backs a Swing table where each row is an InfoHorarioTrabalho, one entry of a work schedule,
 * across twelve columns: index, weekday, four clock times shown as HH:mm, a day-off flag, hour and
 * interval totals, a compensated-day flag, a button and an eSocial-code flag. The row stores its
 * flags as Short 0/1 values; the view gets booleans, and edits are turned back into 0/1. Row state
 * decides which cells open: the day-off flag locks the time cells, the eSocial flag unlocks the
 * totals, and the compensated-day flag unlocks the button. Clicking the button reaches action,
 * which opens the eSocial pre-events dialog for that row. Typing a time also copies it into other
 * working rows whose same time is still midnight.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;

import mentorcore.tools.DateUtil;

public class InfoHorarioTrabTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfoHorarioTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * Null when the one-argument constructor is used. Only the value 1 makes the interval start
     * and end columns editable, so without it those cells stay read-only on every row.
     */
    Short horarioFixo = null;

    public InfoHorarioTrabTableModel(List objects, Short horarioFixoP) {
        super(objects);
        horarioFixo = horarioFixoP;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 10 reports ContatoButtonColumn so a button is rendered there. getValueAt returns
        // null for it because the cell carries no data of its own.
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Boolean.class;
            case 10:
                return ContatoButtonColumn.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editability is worked out from the row on each call, so a flag changed through
        // setValueAt takes effect on the next edit. The Short flags are compared with equals on
        // the getter's result, so they are expected to be non-null.
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                // The start of the day can be typed only on working days, where folga is 0.
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 3:
                // Interval times also need the model to be built with horarioFixo 1; with the
                // default null they are never editable.
                if (vo.getFolga().equals((short) 0) && Short.valueOf((short) 1).equals(horarioFixo)) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                if (vo.getFolga().equals((short) 0) && Short.valueOf((short) 1).equals(horarioFixo)) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                } else {
                    return false;
                }
            case 6:
                return true;
            case 7:
                // Totals can be typed by hand only when the row is flagged to send its eSocial
                // code.
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 8:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 9:
                return true;
            case 10:
                // The button opens the eSocial dialog, so it responds only on compensated days.
                if (vo.getDiaCompensado().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIndice();
            case 1:
                // A row without a weekday shows a single space instead of null, so the text cell
                // renders blank.
                if(vo.getDiaSemana() != null)
                    return vo.getDiaSemana().getDescricao().toUpperCase();
                return " ";
            case 2:
                // Only hour and minute are shown. The date part that getSetarData stores with each
                // time is not visible.
                return DateUtil.dateToStr(vo.getHorarioInicial(), "HH:mm");
            case 3:
                return DateUtil.dateToStr(vo.getInicioIntervalo(), "HH:mm");
            case 4:
                return DateUtil.dateToStr(vo.getFinalIntervalo(), "HH:mm");
            case 5:
                return DateUtil.dateToStr(vo.getHorarioFinal(), "HH:mm");
            case 6:
                if (vo.getFolga().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                return vo.getTotalHoras();
            case 8:
                return vo.getTotalIntervalo();
            case 9:
                if (vo.getDiaCompensado().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 11:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads from the same list that getObject serves. The loops below walk that whole list, so
        // an edit on one row can change other rows.
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObjects().get(row);
        String aux = null;
        switch (column) {
            case 2:
                // A comma is accepted as the separator: "08,30" becomes "08:30" and parses as
                // 08:30. getSetarData then moves the parsed time onto today's date before it is
                // stored.
                aux = ToolString.clearSpecialCharacXML(((String) aValue)).replace(",", ":");
                vo.setHorarioInicial(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                // Every working row whose start is still 00:00 takes the new value. For example,
                // entering 08:00 on one row also sets 08:00 on another row that shows 00:00 and is
                // not a day off. Rows with any other time, or marked as a day off, keep their own
                // value. The same pattern repeats for the other three time columns.
                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    // getHoraMinutos returns "00" only for hour 0 and minute 0, so this test means
                    // the time is still midnight.
                    if (getHoraMinutos(i.getHorarioInicial()).equals("00")) {
                        if (i.getFolga().equals((short) 0)) {
                            i.setHorarioInicial(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                        }
                    }
                }
                break;
            case 3:
                aux = ToolString.clearSpecialCharacXML(((String) aValue)).replace(",", ":");
                vo.setInicioIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getInicioIntervalo()).equals("00")) {
                        if (i.getFolga().equals((short) 0)) {
                            i.setInicioIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                        }
                    }
                }
                break;
            case 4:
                aux = ToolString.clearSpecialCharacXML(((String) aValue)).replace(",", ":");
                vo.setFinalIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getFinalIntervalo()).equals("00")) {
                        if (i.getFolga().equals((short) 0)) {
                            i.setFinalIntervalo(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                        }
                    }
                }
                break;
            case 5:
                aux = ToolString.clearSpecialCharacXML(((String) aValue)).replace(",", ":");
                vo.setHorarioFinal(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                for (Object object : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) object;
                    if (getHoraMinutos(i.getHorarioFinal()).equals("00")) {
                        if (i.getFolga().equals((short) 0)) {
                            i.setHorarioFinal(getSetarData(DateUtil.strToDate(aux, "HH:mm"), new Date()));
                        }
                    }
                }
                break;
            case 6:
                // Toggling the day-off flag changes which time cells of this row are editable, but
                // it leaves the stored times as they are.
                boolean ret = (boolean) aValue;
                if (ret) {
                    vo.setFolga((short) 1);
                } else {
                    vo.setFolga((short) 0);
                }
                break;
            case 7:
                vo.setTotalHoras((Double) aValue);
                break;
            case 8:
                vo.setTotalIntervalo((Double) aValue);
                break;
            case 9:
                boolean retorno = (boolean) aValue;
                if (retorno) {
                    vo.setDiaCompensado((short) 1);
                } else {
                    vo.setDiaCompensado((short) 0);
                }
                break;
            case 11:
                // Reuses the ret variable declared in case 6, because all cases share one switch
                // scope.
                ret = (boolean) aValue;
                if (ret) {
                    vo.setInformarCodigoEsocial((short) 1);
                } else {
                    vo.setInformarCodigoEsocial((short) 0);
                }
                break;
        }
    }

    /**
     * Keeps the time of day from the first date and replaces year, month and day with those of the
     * second, as ToolDate reports them. Every stored time therefore carries the date of the moment
     * it was edited. The calendar uses the default time zone.
     */
    private Date getSetarData(Date strToDate, Date dataResumo) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(strToDate);
        g.set(Calendar.YEAR, ToolDate.getYearFromDate(dataResumo));
        g.set(Calendar.MONTH, ToolDate.getMonthFromDate(dataResumo));
        g.set(Calendar.DAY_OF_MONTH, ToolDate.dayFromDate(dataResumo));
        return g.getTime();
    }

    /**
     * Joins hour and minute as unpadded decimal strings: 00:00 gives "00", 08:05 gives "85" and
     * 13:30 gives "1330". Callers only compare the result with "00", and only midnight produces
     * that.
     */
    private String getHoraMinutos(Date horarioInicial){
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer horas = g.get(Calendar.HOUR_OF_DAY);
        Integer minutos = g.get(Calendar.MINUTE);
        return horas.toString() + minutos.toString();
    }


    /**
     * Invoked by the button column when its cell is clicked. The row goes to
     * PreEventosEsocialDialog as an InterfaceVOEsocial, which InfoHorarioTrabalho implements. A
     * null row shows a prompt to select a record instead.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        InfoHorarioTrabalho horario = (InfoHorarioTrabalho) getObject(rowIndex);
        InterfaceVOEsocial vo = horario;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }
}
