/*
 * Adapts a list of SubdivisaoOSProdLinhaProd objects to a twelve-column table, one row per
 * subdivision. getValueAt reads the parent order's code, the product through the grade-color
 * chain, dates, the manufacturing lot and quantities; setValueAt writes back only the expected
 * date, lot, lot dates and description. Entering a lot code triggers a lookup by code and product,
 * after which the formula and the new lot go to the lot utility's setModelosFichaTecnica. The
 * private calculation helpers derive expected quantity and hours and sum hours across the parent
 * order's subdivisions.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class SubOSDataPlanProdLinTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(SubOSDataPlanProdLinTableModel.class);

    public SubOSDataPlanProdLinTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        LoteFabricacao loteFab = s.getLoteFabricacao();

        switch (columnIndex) {
            // Expected date (5) and description (11) are always editable.
            case 5: {
                return true;
            }

            case 6: {

                // Lot columns 6 to 8 are editable unless the product's loteUnico equals 1; a null
                // value leaves them editable.
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            }

            case 7: {
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            }
            case 8: {
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != (short) 1);
            }

            case 11: {
                return true;
            }
        }

        // Identifier, product and quantity columns 0 to 4, 9 and 10 are read-only.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {

            case 0: {
                return Long.class;
            }
            case 1: {
                return Short.class;
            }

            case 2: {
                return Long.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return Date.class;
            }
            case 6: {
                return String.class;
            }
            case 7: {
                return Date.class;
            }
            case 8: {
                return Date.class;
            }
            case 9: {
                return Double.class;
            }
            case 10: {
                return Double.class;
            }
            case 11: {
                return String.class;
            }

        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 5: {
                // The edited value arrives as text and is converted with DateUtil.strToDate before
                // being stored.
                s.setDataPrevisao(DateUtil.strToDate((String) aValue));
                break;
            }
            case 6: {
                // The lookup result replaces the current lot even when it is null, so an unknown
                // code or a failed search clears the row's lot; the technical-sheet call then
                // receives that same lot.
                s.setLoteFabricacao(setLoteFabricacao((String) aValue, s.getGradeCor()));
                setFichasTecnicas(s);
                break;
            }
            case 7: {
                // Manufacture and expiry dates live on the lot itself, so without a lot the typed
                // date is dropped.
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                }
                break;
            }
            case 8: {
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                }
                break;
            }
            case 11: {
                s.setDescricao((String) aValue);
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Requires the parent order to be set; the other read-only columns likewise walk
                // the grade-color and product chain without null checks.
                return s.getOrdemServicoProdLinhaProd().getCodigo();
            }

            case 1: {
                return s.getNrOrdem();
            }

            case 2: {
                return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            }

            case 3: {
                return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            }

            case 4: {
                return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            }

            case 5: {
                return s.getDataPrevisao();
            }
            case 6: {
                // Lot columns show empty cells while no lot is assigned.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }

            }
            case 7: {
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }

            }
            case 8: {
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }

            }
            case 9: {
                return s.getQuantidadeRefPrevProd();
            }

            case 10: {
                return s.getQuantidadePrevista();
            }

            case 11: {
                return s.getDescricao();
            }
        }
        return null;
    }

    /**
     * Looks up a lot by the typed code for the row's product. Returns the lot, or null in two
     * cases: not found, after an info dialog, or ExceptionService, after logging and an error
     * dialog.
     */
    private LoteFabricacao setLoteFabricacao(String string, GradeCor gradeCor) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(string, gradeCor.getProdutoGrade().getProduto());
            if (l == null) {
                DialogsHelper.showInfo("Lote não encontrado");
            }
            return l;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação.");
            return null;
        }
    }

    /**
     * Derives expected quantity as the formula's reference production quantity times the row's
     * reference quantity, e.g. 2.5 × 4 = 10, then asks the order utilities for the expected hours
     * over the row's route, period and expected date, and refreshes the order total. Nothing
     * changes if the formula or the route is missing.
     */
    private void calcularQtdPrevista(SubdivisaoOSProdLinhaProd s) {
        try {
            
            if(s.getGradeFormulaProduto() == null){
                return;
            }
            
            
            if(s.getRoteiroProducao() == null){
                return;
            }
            s.setQuantidadePrevista(s.getGradeFormulaProduto().getQuantidadeReferenciaProd() * s.getQuantidadeRefPrevProd());
            // The expected date is passed as both date arguments. If this call throws, the new
            // quantity stays set but hours and total keep their old values, and the exception is
            // only logged.
            Double horas = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(s.getQuantidadePrevista(), s.getRoteiroProducao(),
                    s.getOrdemServicoProdLinhaProd().getPeriodoProducao(), s, s.getDataPrevisao(), s.getDataPrevisao());
            s.setHorasPrevistas(horas);
            calcularTotalOS(s);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Recomputes the parent order's total hours as the sum of expected hours over all its
     * subdivisions, this row included; e.g. subdivisions with 1.5 and 2.0 hours give a total of
     * 3.5.
     */
    private void calcularTotalOS(SubdivisaoOSProdLinhaProd s) {
        Double total = 0.0;
        for (SubdivisaoOSProdLinhaProd sub : s.getOrdemServicoProdLinhaProd().getSubDivisoesOS()) {
            total = total + sub.getHorasPrevistas();
        }
        s.getOrdemServicoProdLinhaProd().setTotalHoras(total);
    }

    /**
     * Passes the row's formula and current lot, possibly null, to the shared lot utility's
     * setModelosFichaTecnica.
     */
    private void setFichasTecnicas(SubdivisaoOSProdLinhaProd s) {
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(s.getGradeFormulaProduto(), s.getLoteFabricacao());
    }
}
