/*
 * Backs a table of LancamentoCTBCentroCustos rows and lets the user edit each row's value and set
 * its cost centre, either by typing the cost centre id or by pressing the search button. Both
 * paths call CentroCustoUtilities.findCentroCustoAnalitico and then check with containsEmpresa
 * that the cost centre fits the logged company before storing it on the row. Lookup failures are
 * logged and shown in a dialog. The canEdit and types arrays are indexed by column, so they must
 * stay in step with getColumnCount and the column model.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCTBCentroCustos;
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

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class LancamentoCTBCentroCustoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public LancamentoCTBCentroCustoTableModel(List objects) {
        super(objects);
    }
    /**
     * The editable columns are the cost centre id, the search button and the value, while the
     * posting id and the cost centre name are read-only. An index beyond 4 throws
     * ArrayIndexOutOfBoundsException here and in getColumnClass.
     */
    boolean[] canEdit = {false, true, false, true, true};
    Class[] types = {Long.class, Long.class, String.class, ContatoButtonColumn.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCTBCentroCustos lanc = (LancamentoCTBCentroCustos) getObjects().get(rowIndex);
        // Column 3, the button column, has no case here and shows null.
        switch (columnIndex) {
            case 0:
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                }
                return 0L;
            case 1:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                }
                return null;
            case 2:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                }
                // Without a cost centre the name column shows an empty String.
                return "";
            case 4:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                }
                // A null value shows as Double 0.0, matching the column type.
                return 0.0;
        }
        return null;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        LancamentoCTBCentroCustos vo = (LancamentoCTBCentroCustos) getObject(rowIndex);
        // Only clicks on the search button column do anything, and every other column is ignored.
        if (columnIndex == 3) {
            setCentroCustoFinder(vo);
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCTBCentroCustos vo = (LancamentoCTBCentroCustos) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 1:
                // getCentroCusto returns null for an id of zero or less, for a failed lookup or
                // when the company check refuses. That null is stored and clears any cost centre
                // already on the row; only a null aValue leaves the row unchanged.
                if (aValue != null) {
                    vo.setCentroCusto(getCentroCusto(aValue));
                }
                break;
            case 4:
                if (aValue != null) {
                    // Assumes the editor supplies a Double, as the column type declares.
                    vo.setValor((Double) aValue);
                }
                break;
        }
    }

    /**
     * A non-numeric value makes Long.parseLong throw NumberFormatException, which is not caught
     * here. For example, typing 42 looks up cost centre 42 and returns it only if containsEmpresa
     * accepts it for the logged company; every other case shows a message.
     */
    private CentroCusto getCentroCusto(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        // An id of zero or less skips the lookup and gives null without any message.
        if (id > 0) {
            try {
                CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(id);
                if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                    return cc;
                } else {
                    DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                    return null;
                }

            } catch (CentroCustoNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (CentroCustoSinteticoException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            }
        }
        return null;
    }

    private void setCentroCustoFinder(LancamentoCTBCentroCustos vo) {
        try {
            // Passes a null id rather than a typed one. The result goes through the same company
            // check as in getCentroCusto, but here a refusal leaves the row's cost centre as it
            // was.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
            } else {
                vo.setCentroCusto(cc);
            }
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
    }
}
