/*
 * Backs an editable grid of LancContAdicDocFinanceiro rows, where each row pairs a debit and a
 * credit PlanoConta with a HistoricoPadrao and a free description. Keys typed in columns 1, 5 and
 * 9 reach setValueAt, which resolves them through findPc or findHistoricoPadrao and stores the
 * result on the row. Columns 4, 8 and 11 are button cells handled by action, which calls the same
 * finders without a key. getValueAt reads every display column back from the row's linked objects,
 * so the code, description and history text columns follow whatever the last lookup returned.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro.model;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.historicopadrao.HistoricoPadraoUtilities;
import mentor.utilities.historicopadrao.exceptions.HistoricoPadraoNotFoundException;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionService;

public class LancContAdicTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(LancContAdicTableModel.class);

    public LancContAdicTableModel(List objects) {
        super(objects);
    }

    /**
     * Editable columns are 1, 4, 5, 8, 9, 11 and 12: the typed keys, the three search buttons and
     * the free description; columns derived from a lookup stay read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return true;
            }
            case 2: {
                return false;
            }
            case 3: {
                return false;
            }
            case 4: {
                return true;
            }
            case 5: {
                return true;
            }
            case 6: {
                return false;
            }
            case 7: {
                return false;
            }
            case 8: {
                return true;
            }

            case 9: {
                return true;
            }
            case 10: {
                return false;
            }

            case 11: {
                return true;
            }
            case 12: {
                return true;
            }

        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    /**
     * Columns 0 and 9 hold identifiers as Long, which is also the type setValueAt casts column 9's
     * edited value to; every other column is String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {

            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
            case 7: {
                return String.class;
            }
            case 8: {
                return String.class;
            }

            case 9: {
                return Long.class;
            }
            case 10: {
                return String.class;
            }

            case 11: {
                return String.class;
            }
            case 12: {
                return String.class;
            }

        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only columns 1, 5, 9 and 12 store anything; edits to other editable columns, such as the
        // button columns, are ignored here.
        LancContAdicDocFinanceiro g = (LancContAdicDocFinanceiro) getObject(rowIndex);
        switch (columnIndex) {
            case 1: {
                // A failed lookup returns null, so a bad reduced code clears the debit account
                // already on the row rather than keeping it.
                g.setPcDebito(findPc((String) aValue));
                break;
            }

            case 5: {
                g.setPcCredito(findPc((String) aValue));
                break;
            }

            case 9: {
                // The cast relies on column 9 reporting Long.class so the editor hands back a
                // Long.
                g.setHistoricoPadrao(findHistoricoPadrao((Long) aValue));
                break;
            }

            case 12: {
                g.setDescricao((String) aValue);
                break;
            }

        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancContAdicDocFinanceiro s = (LancContAdicDocFinanceiro) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // For a null row the identifier column shows 0L.
                if (s != null) {
                    return s.getIdentificador();
                }
                return 0L;
            }
            case 1: {
                // Columns 1 to 3 and 5 to 7 show the reduced code, code and description of the
                // debit and credit accounts, or null when none is linked yet.
                if (s.getPcDebito() != null) {
                    return s.getPcDebito().getReduzida();
                }
                return null;
            }
            case 2: {
                if (s.getPcDebito() != null) {
                    return s.getPcDebito().getCodigo();
                }
                return null;
            }
            case 3: {
                if (s.getPcDebito() != null) {
                    return s.getPcDebito().getDescricao();
                }
                return null;
            }
            case 4: {
                // Button columns 4, 8 and 11 carry no value of their own.
                return null;
            }
            case 5: {
                if (s.getPcCredito() != null) {
                    return s.getPcCredito().getReduzida();
                }
                return null;
            }
            case 6: {
                if (s.getPcCredito() != null) {
                    return s.getPcCredito().getCodigo();
                }
                return null;
            }
            case 7: {
                if (s.getPcCredito() != null) {
                    return s.getPcCredito().getDescricao();
                }
                return null;
            }
            case 8: {
                return null;
            }

            case 9: {
                if (s.getHistoricoPadrao() != null) {
                    return s.getHistoricoPadrao().getIdentificador();
                }
                return null;
            }
            case 10: {
                if (s.getHistoricoPadrao() != null) {
                    return s.getHistoricoPadrao().getDescricao();
                }
                return null;
            }

            case 11: {
                return null;
            }
            case 12: {
                return s.getDescricao();
            }

        }
        return null;
    }

    /**
     * Columns 4 and 8 take findPc's argument-less lookup, and column 11 passes a null id to the
     * history lookup; the result, null on failure, replaces the row's current value, and clicks on
     * any other column do nothing.
     */
    @Override
    public void action(JTable table, int row, int column) {
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) getObject(row);
        if (column == 4) {
            PlanoConta pc = findPc(null);
            l.setPcDebito(pc);
        } else if (column == 8) {
            PlanoConta pc = findPc(null);
            l.setPcCredito(pc);
        } else if (column == 11) {
            HistoricoPadrao h = findHistoricoPadrao(null);
            l.setHistoricoPadrao(h);
        }
    }

    /**
     * Blank or null text uses the argument-less analytic-account lookup; otherwise the text goes
     * through completaZerosEsquerda with length 5 and is looked up as a reduced code. Any of the
     * three lookup exceptions is logged, shown to the user with its own message and turned into a
     * null result.
     */
    private PlanoConta findPc(String string) {
        try {
            // trim() makes input of only spaces count as blank.
            if (string != null && string.trim().length() > 0) {
                string = ContatoFormatUtil.completaZerosEsquerda(string, 5);
                return PlanoContaUtilities.findPlanoContaAnalitico(string);
            } else {
                return PlanoContaUtilities.findPlanoContaAnalitico();
            }
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    /**
     * Returns null after logging and showing an error: a generic message for ExceptionService, and
     * the exception's own message for HistoricoPadraoNotFoundException.
     */
    private HistoricoPadrao findHistoricoPadrao(Long aLong) {
        try {
            return HistoricoPadraoUtilities.findHistoricoPadrao(aLong);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o historico padrao.");
        } catch (HistoricoPadraoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

}
