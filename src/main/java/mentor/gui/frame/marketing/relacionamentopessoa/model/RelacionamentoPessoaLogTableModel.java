/*
 * Table model that shows and edits one RelacionamentoPessoaLog per row across twelve columns,
 * listed in the comment above isCellEditable. Edit rights depend on whether the logged-in user
 * from StaticObjects is the log's author (getUsuario) or its scheduled user
 * (getUsuarioAgendamento), and on the finalizado flag, where only 1 counts as finished. Typed
 * edits come in through setValueAt and clicks on the three button columns come in through action,
 * and both write straight into the row object. Whenever a start or end date changes, setTempo
 * recomputes the time spent once both dates exist. Scheduled-user lookups go through
 * getUsuarioAgendamento, which turns failures into an error dialog and a null user.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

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

public class RelacionamentoPessoaLogTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used only by getUsuarioAgendamento, to record the three kinds of failed user lookup before
     * the error dialog appears.
     */
    private static TLogger logger = TLogger.get(RelacionamentoPessoaLogTableModel.class);

    /**
     * The list must hold RelacionamentoPessoaLog objects, because every method casts
     * getObject(row) to that type.
     */
    public RelacionamentoPessoaLogTableModel(List objects) {
        super(objects);
    }

    /*
     * 0 usuario, 1 dataAgendamento, 2 usuarioAgendamento, 3 nomeUsuAgend, 4
     * botaoUsuAgend, 5 finalizado, 6 dataInicial, 7 botaoDtIni, 8
     * dataFinalizacao, 9 botaoDtFim, 10 tempoDispendiado, 11 observacao
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 1, 2, 4 and 11 call equals on vo.getUsuario() without a null check, so each row
        // is assumed to have an author.
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            // Columns 1, 2 and 4 hold the schedule date, the scheduled user's id and its lookup
            // button, and only the log's author may change them.
            case 1:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 2:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 3:
                return false;
            case 4:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            // Columns 5 and 6 can be edited only by the scheduled user. When no user is scheduled,
            // nobody can edit them.
            case 5:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario());
                }
                return false;
            case 6:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario());
                }
                return false;
            // Trace for the start button: with finalizado null or 0, any user gets true. With
            // finalizado 1, only the scheduled user gets true. With any other value, for example
            // 2, the answer is false. action still checks the scheduled user before stamping a
            // date.
            case 7:
                if (vo.getFinalizado() != null && vo.getFinalizado() != 0) {
                    if (vo.getUsuarioAgendamento() != null) {
                        return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                    }
                    return false;
                } else {
                    return true;
                }
            // The end date and, in column 10, the time spent open only after the log is marked
            // finished and only for its scheduled user.
            case 8:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                }
                return false;
            case 9:
                if (vo.getFinalizado() != null && vo.getFinalizado() != 0) {
                    if (vo.getUsuarioAgendamento() != null) {
                        return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                    }
                    return false;
                } else {
                    return true;
                }
            case 10:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                }
                return false;
            // The observation is editable by either party: the scheduled user or the author.
            case 11: {
                boolean aux = false;
                if (vo.getUsuarioAgendamento() != null) {
                    aux = vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario());
                }
                aux = aux || vo.getUsuario().equals(StaticObjects.getUsuario());
                return aux;
            }
            default:
                return false;
        }
    }

    /**
     * The button columns 4, 7 and 9 report ContatoButton. getValueAt returns null for them, and
     * their clicks are handled in action.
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
                return String.class;
            case 4:
                return ContatoButton.class;
            case 5:
                return Boolean.class;
            case 6:
                return Date.class;
            case 7:
                return ContatoButton.class;
            case 8:
                return Date.class;
            case 9:
                return ContatoButton.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 3 walk usuarioBasico, then pessoa, then nome. Column 3 is guarded when no
        // scheduled user is set, but column 0 is not.
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 1:
                return vo.getDataAgendamento();
            case 2:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getIdentificador();
                }
                return null;
            case 3:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getNome();
                }
                return null;
            case 4:
                return null;
            case 5:
                // The short flag becomes a checkbox value: 1 gives true, while null, 0 or any
                // other number such as 2 gives false.
                return vo.getFinalizado() != null && vo.getFinalizado() == 1;
            case 6:
                return vo.getDataInicial();
            case 7:
                return null;
            case 8:
                return vo.getDataFinalizacao();
            case 9:
                return null;
            case 10:
                return vo.getTempoDispendiado();
            case 11:
                return vo.getObservacao();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(row);
        switch (column) {
            case 1:
                vo.setDataAgendamento(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 2:
                // A null id leaves the current scheduled user as it is. A lookup that fails stores
                // null, because getUsuarioAgendamento returns null after showing its dialog.
                if (aValue != null) {
                    vo.setUsuarioAgendamento(getUsuarioAgendamento((Long) aValue));
                }
                break;
            case 5:
                // Only an explicit true stores 1; unchecking or a null value stores 0. This flag
                // then decides whether columns 7 to 10 can be edited.
                Boolean valor = (Boolean) aValue;
                if (valor != null && valor) {
                    vo.setFinalizado((short) 1);
                } else {
                    vo.setFinalizado((short) 0);
                }
                break;
            // setTempo runs after each date edit so the time spent follows whichever end changed,
            // but only once both dates are present.
            case 6:
                vo.setDataInicial(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 8:
                vo.setDataFinalizacao(DateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            // A typed time stays only until the next start or end date change, because setTempo
            // then overwrites it when both dates are set.
            case 10:
                vo.setTempoDispendiado((Double) aValue);
                break;
            case 11:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        RelacionamentoPessoaLog vo = (RelacionamentoPessoaLog) getObject(row);
        if (vo != null && column == 4) {
            vo.setUsuarioAgendamento(getUsuarioAgendamento(null));
        }
        if (vo != null && column == 7 && vo.getUsuarioAgendamento() != null && vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())) {
            vo.setDataInicial(new Date());
            setTempo(vo);
        }
        if (vo != null && column == 9 && vo.getUsuarioAgendamento() != null && vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado().equals((short) 1)) {
            vo.setDataFinalizacao(new Date());
            setTempo(vo);
        }
        // the cell left of the button holds the value it changes
        fireTableCellUpdated(row, column - 1);
    }

    /**
     * Wraps UsuarioUtilities.findUsuario. Each of the three exceptions is logged and shown as its
     * own error message, and the method then returns null for the caller to store.
     */
    private Usuario getUsuarioAgendamento(Long aLong) {
        try {
            return UsuarioUtilities.findUsuario(aLong);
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
     * When either date is missing, the previous tempoDispendiado is kept. For example, setting
     * only a start date leaves a time entered earlier untouched.
     */
    private void setTempo(RelacionamentoPessoaLog vo) {
        // contabiliza tempo em horas não por segundos
        if (vo.getDataInicial() != null && vo.getDataFinalizacao() != null) {
            vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinalizacao()));
        }
    }
}
