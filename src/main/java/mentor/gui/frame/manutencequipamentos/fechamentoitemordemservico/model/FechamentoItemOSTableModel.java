/*
 * Table model for the closing entries (ItemFechamentoOS) of a service order item, with seven
 * columns that match FechamentoItemOSColumnModel. getValueAt reads each row's fields.
 * setValueAtInternal writes edits back for three columns: two of them parse date strings and
 * recompute the execution time in hours, and the third looks up the executor by id. Column 6 is a
 * button column whose action runs the same executor lookup with a null id.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model;

import com.touchcomp.basementor.model.vo.ItemFechamentoOS;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.sql.Timestamp;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Model da Table dos itens do Fechamento
 */
public class FechamentoItemOSTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * A per-instance logger, used only by findExecutante.
     */
    TLogger logger = TLogger.get(FechamentoItemOSTableModel.class);

    public FechamentoItemOSTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the opening date, the closing date, the executor id and the button column are
        // editable; the derived time, the identifier, the executor name and any out-of-range index
        // are read-only.
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            case 3: {
                return false;
            }
            case 4: {
                return true;
            }
            case 5: {
                return false;
            }
            case 6: {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the seven columns created by FechamentoItemOSColumnModel.
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Timestamp.class;
            }
            case 2: {
                return Timestamp.class;
            }
            case 3: {
                return Double.class;
            }
            case 4: {
                return Long.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must hold an ItemFechamentoOS, or this cast fails.
        ItemFechamentoOS vo = (ItemFechamentoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getDataInicial();
            }
            case 2: {
                return vo.getDataFinal();
            }
            case 3: {
                return vo.getTempoExecucao();
            }
            case 4: {
                // With no executor set, both executor columns show null rather than failing.
                if (vo.getExecutante() != null) {
                    return vo.getExecutante().getIdentificador();
                }
                return null;
            }
            case 5: {
                if (vo.getExecutante() != null) {
                    return vo.getExecutante().getNome();
                }
                return null;
            }
            case 6: {
                // The button column carries no data of its own.
                return null;
            }
        }
        return null;
    }

    /**
     * Only columns 1, 2 and 4 are stored; the others are ignored. Date values must be Strings in
     * the dd/MM/yyyy-HH:mm pattern, and executor values must be Longs, or the casts below throw.
     */
    public void setValueAtInternal(Object value, int rowIndex, int columnIndex) {
        ItemFechamentoOS vo = (ItemFechamentoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1: {
                if (value != null) {
                    vo.setDataInicial(DateUtil.toTimestamp(DateUtil.strToDate((String) value, "dd/MM/yyyy-HH:mm")));
                } else {
                    vo.setDataInicial(null);
                }
                // The time is recomputed after each date change; clearing a date leaves the
                // previous execution time in place, because calcularTempoTotal needs both dates.
                calcularTempoTotal(vo);
                break;
            }
            case 2: {
                if (value != null) {
                    vo.setDataFinal(DateUtil.toTimestamp(DateUtil.strToDate((String) value, "dd/MM/yyyy-HH:mm")));
                } else {
                    vo.setDataFinal(null);
                }
                calcularTempoTotal(vo);
                break;
            }
            case 4: {
                if (value != null) {
                    // A null id leaves the current executor untouched; an id that fails the lookup
                    // stores null and clears it.
                    vo.setExecutante(findExecutante((Long) value));
                }
                break;
            }
        }
    }

    /**
     * Returns the found Pessoa; on a service error, a not-found error or a not-active error, it
     * logs, shows an error dialog and returns null.
     */
    private Pessoa findExecutante(Long idPessoa) {
        Pessoa p = null;
        try {
            p = PessoaUtilities.findPessoa(idPessoa);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemFechamentoOS vo = (ItemFechamentoOS) getObjects().get(row);
        // The button stores whatever the lookup returns for a null id, so after a failed lookup
        // the executor becomes null.
        vo.setExecutante(findExecutante(null));
    }

    private void calcularTempoTotal(ItemFechamentoOS vo) {
        // Both dates are needed; the milliseconds between them are divided by 3,600,000. For
        // example, 08:00 to 10:30 gives 9,000,000 / 3,600,000 = 2.5 hours.
        if ((vo.getDataInicial() != null) && (vo.getDataFinal() != null)) {
            vo.setTempoExecucao((vo.getDataFinal().getTime() - vo.getDataInicial().getTime()) / (1000.0 * 60 * 60));
        }
    }
}
