/*
 * Backs an editable table of managerial accounting entries (LancamentoCtbGerencial), one entry per
 * row from the list given to the constructor. getValueAt flattens each entry's managerial account
 * and cost center into id, code and description columns, with placeholder values when either is
 * absent. setValueAt turns a typed id in column 0 or 4 into a lookup through findPcGerencial or
 * findCentroCusto, which report failures in a dialog and yield null. Clicking button column 3 or 7
 * runs the same lookups with a null id. Edits are written straight into the entry objects held by
 * the model.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Implementing ContatoButtonColumnListener lets this model act as the click handler of the button
 * columns; action below handles columns 3 and 7.
 */
public class LancContabilGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(LancContabilGerencialTableModel.class);

    public LancContabilGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column: the account id (0), its search button (3), the cost center id (4), its
     * button (7), history (8) and value (9) are editable. Codes, descriptions and the credit flag
     * (10) are read-only. The length must stay equal to getColumnCount, since isCellEditable
     * indexes the array directly.
     */
    boolean[] canEdit = new boolean[]{true, false, false, true, true, false, false, true, true, true, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Fixed at 11 to match canEdit and the cases in getColumnClass and getValueAt; changing
        // one of them requires changing all.
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                // The button columns report ContatoButtonColumn as their class, while getValueAt
                // returns null for them, so these cells carry no data of their own.
                return ContatoButtonColumn.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return String.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                }
                // Without a managerial account the id shows as 0 and the code and description as
                // empty strings, so a blank row still renders.
                return 0l;
            case 1:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                }
                return "";
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                }
                return "";
            case 3:
                return null;

            case 4:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return 0l;

            case 5:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
                return "";
            case 6:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                return "";

            case 7:
                return null;

            case 8:
                return lanc.getHistorico();
            case 9:
                return lanc.getValor();

            case 10:
                // True only when debCred is set and its short value equals the CREDITO enum value;
                // a null debCred shows as false. The column is read-only, so the flag cannot be
                // toggled from the table.
                return ((lanc.getDebCred() == null) ? false : lanc.getDebCred().shortValue() == EnumLancamentoCTBGerencial.CREDITO.getValue());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        // Only columns 0, 4, 8 and 9 are written; writes to any other index, including the button
        // columns, are ignored here.
        switch (columnIndex) {
            case 0:
                // The typed Long id replaces the account with whatever findPcGerencial returns.
                // When the lookup fails, a dialog is shown and the account becomes null rather
                // than keeping its previous value.
                lanc.setPlanoContaGerencial(findPcGerencial((Long) aValue));
                break;

            case 4:
                // The same rule applies to the cost center: a failed lookup, or a center not
                // allowed for the logged company, leaves the entry with no cost center.
                lanc.setCentroCusto(findCentroCusto((Long) aValue));
                break;

            case 8:
                lanc.setHistorico((String) aValue);
                break;

            case 9:
                // The cast expects the editor to deliver a Double, which getColumnClass declares
                // for column 9.
                lanc.setValor((Double) aValue);
                break;
        }
    }


    /**
     * Looks up an analytic managerial account by id. A not-found, Sintetico or service exception
     * is logged, its message is shown in an error dialog, and null is returned.
     */
    private PlanoContaGerencial findPcGerencial(Long aValue) {
        try {
            PlanoContaGerencial pc = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(aValue);
            return pc;
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Looks up an analytic cost center by id, then checks that the company from
     * StaticObjects.getLogedEmpresa may use it. A refused center produces an information dialog
     * rather than an error, and also returns null.
     */
    private CentroCusto findCentroCusto(Long aLong) {
        try {
            CentroCusto c = CentroCustoUtilities.findCentroCustoAnalitico(aLong);
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(c, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return null;
            }
            return c;
        } catch (CentroCustoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (CentroCustoSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Reached only after one of the three exceptions has been caught and reported.
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        LancamentoCtbGerencial l = (LancamentoCtbGerencial) getObject(row);
        if (column == 3) {
            l.setPlanoContaGerencial(findPcGerencial(null));
        } else if (column == 7) {
            l.setCentroCusto(findCentroCusto(null));
        }
    }
}
