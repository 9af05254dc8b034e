/*
 * Backs an editable table of LancamentoCtbGerencial rows. Each row shows a managerial account
 * plan, a cost center, a value and a credit/debit flag. Ids typed into cells go through setValueAt
 * to getPlanoContaGer or getCentroCusto, which look up the analytic record; the cost center must
 * also pass a check against the logged company. Button clicks arrive through action, which runs
 * the same lookups without an id and writes the result straight onto the row object. Every lookup
 * failure is logged and shown in a dialog rather than thrown.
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

public class TituloLancCtbGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Used by every catch block to record the exception class and stack trace before the error
     * dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public TituloLancCtbGerencialTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and must stay ten entries long to match getColumnCount.
     * Columns 1, 4, 5, 7, 8 and 9 are editable. Columns 6 and 7 are typed ContatoButtonColumn, so
     * their clicks reach action.
     */
    boolean[] canEdit = new boolean[]{false, true, false, false, true, true, false, true, true, true};
    Class[] types = new Class[]{Long.class, Integer.class, String.class, String.class, Long.class, String.class, ContatoButtonColumn.class, ContatoButtonColumn.class, Double.class, Boolean.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Reads the row's entry and maps each column to one of its fields. Columns 4 and 7 have no
     * case and fall through to null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing identifier shows as 0L, so the Long column never receives null.
                if (lanc.getIdentificador() != null) {
                    return lanc.getIdentificador();
                } else {
                    return 0L;
                }
            case 1:
                // Without a plan, column 1 shows 0 and columns 2 and 3 show empty strings.
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getIdentificador();
                } else {
                    return 0;
                }
            case 2:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getCodigo();
                } else {
                    return "";
                }
            case 3:
                if (lanc.getPlanoContaGerencial() != null) {
                    return lanc.getPlanoContaGerencial().getDescricao();
                } else {
                    return "";
                }
            case 5:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getIdentificador();
                } else {
                    return null;
                }
            case 6:
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getNome();
                } else {
                    return 0;
                }
            case 8:
                if (lanc.getValor() != null) {
                    return lanc.getValor();
                } else {
                    return 0;
                }
            case 9:
                // True only when debCred is set and equals the CREDITO value. A null debCred
                // therefore shows as false, the same as a debit.
                return (lanc.getDebCred() != null) && (lanc.getDebCred().shortValue() == EnumLancamentoCTBGerencial.CREDITO.getValue());
        }
        return null;
    }

    /**
     * Column 7 triggers the cost center lookup. Any other column that delivers a button click
     * triggers the plan lookup.
     */
    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObject(rowIndex);
        if (columnIndex == 7){
            setCentroCustoFinder(vo);
        } else {
            setPlanoContaGerencialFinder(vo);
        }
    }

    /**
     * A null value is ignored and leaves the field as it was. For columns 1 and 5 the helpers
     * return null on any failure, so a non-null id that cannot be resolved clears the existing
     * reference.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        PlanoContaGerencial plano = null;
        switch (columnIndex) {
            case 1:
                if (aValue != null) {
                    vo.setPlanoContaGerencial(getPlanoContaGer(aValue));
                }
                break;
            case 5:
                if (aValue != null) {
                    vo.setCentroCusto(getCentroCusto(aValue));
                }
                break;
            case 8:
                if (aValue != null) {
                    // The cast relies on the editor producing a Double, as declared in types[8].
                    vo.setValor((Double) aValue);
                }
                break;
            case 9: {
                if (aValue != null) {
                    // True stores CREDITO and false stores DEBITO. This mirrors the comparison in
                    // getValueAt column 9.
                    vo.setDebCred(((Boolean) aValue).booleanValue() ? EnumLancamentoCTBGerencial.CREDITO.getValue() : EnumLancamentoCTBGerencial.DEBITO.getValue());
                }
                break;
            }
        }
    }

    /**
     * Parses the cell text as a Long. Non-numeric text raises NumberFormatException, which is not
     * caught here. An id of 0 or less returns null without a lookup, so typing 0 clears the row's
     * plan. Each of the three lookup exceptions is logged, shown as an error dialog and also
     * turned into null.
     */
    private PlanoContaGerencial getPlanoContaGer(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                PlanoContaGerencial plano = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(id);
                return plano;
            } catch (PlanoContaGerencialNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                return null;
            } catch (PlanoContaGerencialSinteticoException ex) {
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

    /**
     * Works like getPlanoContaGer, but a found cost center is returned only if containsEmpresa
     * accepts it for the logged company. If it is rejected, an info dialog is shown and the method
     * falls through to return null. The row's cost center is then cleared by setValueAt.
     */
    private CentroCusto getCentroCusto(Object aValue) {
        String aux = aValue.toString();
        Long id = Long.parseLong(aux);
        if (id > 0) {
            try {
                CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico(id);
                if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                    return cc;
                } else {
                    DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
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

    /**
     * The cast makes the null argument select the Long overload of findCentroCustoAnalitico. The
     * result is assigned only after the same company check used by getCentroCusto. On rejection or
     * any exception the row keeps its current cost center, whereas the typed-id path would clear
     * it.
     */
    private void setCentroCustoFinder(LancamentoCtbGerencial vo) {
        try {
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            if (CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                vo.setCentroCusto(cc);
            } else {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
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

    /**
     * Unlike the cost center path, there is no company check here, and the lookup result is
     * assigned directly. If an exception is caught, the row keeps its current plan.
     */
    private void setPlanoContaGerencialFinder(LancamentoCtbGerencial vo) {
        try {
            vo.setPlanoContaGerencial(PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico((Long) null));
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
    }
}
