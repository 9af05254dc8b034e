/*
 * Backs the Swing table of log entries for a person-contact record, one RelPessoaContatoLog per
 * row across thirteen columns. getValueAt reads the entry for display, and setValueAt writes
 * typed-in values back onto that same object. action handles the button columns by stamping the
 * current time or reassigning the scheduled user. Whether a cell can be edited depends on which
 * user is logged in (StaticObjects.getUsuario()) compared with the entry's owner or scheduled
 * user, and on the finalized flag. setTempo keeps the time spent in step whenever both the start
 * and end dates are set.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.usuario.UsuarioUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Implements ContatoButtonColumnListener so that clicks on the button columns (5, 8 and 10) reach
 * action(), which changes the row's entry in place.
 */
public class RelPesContLogTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static TLogger logger = TLogger.get(RelPesContLogTableModel.class);

    public RelPesContLogTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0, 1 and 4 are never editable, and column 12 always is. Columns 2, 3 and 5 can be
     * edited only by the user who owns the entry (getUsuario). Column 6 can be edited only by the
     * scheduled user. The date and time columns 7 to 11 also depend on the finalized flag.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                // Both branches return the same test, so column 2 is editable by the entry's owner
                // whether or not the entry has been saved.
                if (vo.getIdentificador() == null) {
                    return vo.getUsuario().equals(StaticObjects.getUsuario());
                }
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 3:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 4:
                return false;
            case 5:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            // Only the scheduled user can tick or untick "finalized"; when no user is scheduled,
            // nobody can.
            case 6:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario());
                } else {
                    return false;
                }
            // While the entry is unfinalized (null or 0) anyone may edit it. Once finalized, only
            // the scheduled user may.
            case 7:
                if (vo.getFinalizado() == null || vo.getFinalizado() == 0) {
                    return true;
                } else {
                    if (vo.getUsuarioAgendamento() != null) {
                        return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && (vo.getFinalizado() != null));
                    }
                    return false;
                }
            // Unlike column 7, when the entry is finalized this requires the flag to be exactly 1.
            // With a flag of 2, for example, the column is locked even for the scheduled user.
            case 8:
                if (vo.getFinalizado() == null || vo.getFinalizado() == 0) {
                    return true;
                } else {
                    if (vo.getUsuarioAgendamento() != null) {
                        return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && (vo.getFinalizado() != null) && (vo.getFinalizado() == 1));
                    }
                    return false;
                }
            // End date is editable only when the entry is finalized with the value 1 and the
            // logged-in user is the scheduled user.
            case 9:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && (vo.getFinalizado() != null) && (vo.getFinalizado() == 1));
                }
                return false;
            case 10:
                if (vo.getFinalizado() == null || vo.getFinalizado() == 0) {
                    return true;
                } else {
                    if (vo.getUsuarioAgendamento() != null) {
                        return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && (vo.getFinalizado() != null) && (vo.getFinalizado() == 1));
                    }
                    return false;
                }
            case 11:
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && (vo.getFinalizado() != null) && (vo.getFinalizado() == 1));
                }
                return false;
            case 12:
                return true;
            default:
                return false;
        }
    }

    /**
     * Columns 5, 8 and 10 report ContatoButton so that they are drawn as buttons; their values are
     * null in getValueAt and their effect comes through action().
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Boolean.class;
            case 7:
                return Date.class;
            case 8:
                return ContatoButton.class;
            case 9:
                return Date.class;
            case 10:
                return ContatoButton.class;
            case 11:
                return Double.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                // Assumes every entry has an owner with a basic user and a person. A missing link
                // in that chain throws instead of showing a blank cell.
                return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 1:
                return vo.getDataLancamento();
            case 2:
                return vo.getDataAgendamento();
            case 3:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getIdentificador();
                } else {
                    return null;
                }
            case 4:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome();
                } else {
                    return null;
                }
            case 5:
                return null;
            case 6:
                // The short flag is turned into a checkbox value by ToolMethods.isAffirmative.
                return ToolMethods.isAffirmative(vo.getFinalizado());
            case 7:
                return vo.getDataInicial();
            case 8:
                return null;
            case 9:
                return vo.getDataFinal();
            case 10:
                return null;
            case 11:
                return vo.getTempoDispendiado();
            case 12:
                return vo.getTipoHoraTouch();
            default:
                return null;
        }
    }

    /**
     * The date columns expect text in the pattern dd/MM/yyyy-HH:mm, with a hyphen between the date
     * and the time. Columns that are not listed ignore the value.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(row);
        switch (column) {
            case 2:
                vo.setDataAgendamento(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 3:
                // A null id leaves the current scheduled user as it is. A failed lookup returns
                // null from getUsuarioAgendamento and therefore clears it.
                if (aValue != null) {
                    vo.setUsuarioAgendamento(getUsuarioAgendamento((Long) aValue));
                }
                break;
            case 6:
                // Resets the flag to 0 first, so both false and null end up unfinalized. Ticking
                // the box also stamps the start time if none is set. It does not recompute the
                // time spent.
                Boolean valor = (Boolean) aValue;
                vo.setFinalizado((short) 0);
                if (valor != null && valor) {
                    vo.setFinalizado((short) 1);
                    if (vo.getDataInicial() == null) {
                        vo.setDataInicial(new Date());
                    }
                }
                break;
            case 7:
                // Recalculating after each date edit keeps column 11 equal to the span between the
                // start and end dates once both exist.
                vo.setDataInicial(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 9:
                vo.setDataFinal(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 11:
                // A value typed here is kept only until the next edit of column 7 or 9, or the
                // next button click, which recalculates it through setTempo.
                vo.setTempoDispendiado((Double) aValue);
                break;
            case 12:
                vo.setTipoHoraTouch((TipoHoraRelTouch) aValue);
            default:
                break;
        }
    }

    /**
     * All thirteen columns, 0 to 12, are reported, matching the cases handled above.
     */
    @Override
    public int getColumnCount() {
        return 13;
    }

    /**
     * Column 5 resets the scheduled user through a lookup with a null id. Column 2 sets the
     * scheduling date to now, column 8 sets the start to now and column 10 sets the end to now.
     * Every click then recalculates the time spent.
     */
    @Override
    public void action(JTable jtable, int row, int column) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(row);
        if (vo != null && column == 5) {
            vo.setUsuarioAgendamento(getUsuarioAgendamento(null));
        }
        if (vo != null && column == 2) {
            vo.setDataAgendamento(new Date());
        }
        if (vo != null && column == 8) {
            vo.setDataInicial(new Date());
        }
        if (vo != null && column == 10) {
            vo.setDataFinal(new Date());
        }
        setTempo(vo);
    }

    /**
     * Looks up the user by id through UsuarioUtilities. Each of the three lookup failures is
     * logged and shown to the user with its own message. After any failure it returns null, which
     * the callers store as the scheduled user.
     */
    private Usuario getUsuarioAgendamento(Long identificador) {
        try {
            return UsuarioUtilities.findUsuario(identificador);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário não encontrado.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário inativo.");
        }
        return null;
    }

    /**
     * Does nothing until both the start and end dates are set, so a partly filled entry keeps
     * whatever time spent it already had. Otherwise it stores the result of
     * DateUtil.calcularDifHoras(start, end).
     */
    private void setTempo(RelPessoaContatoLog vo) {
        if (vo.getDataInicial() != null && vo.getDataFinal() != null) {
            vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
        }
    }
}
