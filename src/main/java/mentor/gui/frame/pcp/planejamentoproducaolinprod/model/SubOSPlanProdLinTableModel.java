/*
 * Table model over a list of SubdivisaoOSProdLinhaProd rows that maps thirteen column indexes onto
 * entity properties. Editing the route, the formulation or the reference quantity recomputes the
 * forecast quantity as the formula's reference quantity times the row's reference quantity. The
 * same edit then gets the forecast hours from OrdemServicoProdLinhaProdUtilities and re-sums the
 * total hours of the parent order over all of its subdivisions. Editing the lot code looks the lot
 * up for the row's product. A lot or formulation change also refreshes the technical-sheet models.
 * Lookup failures are logged and reported through DialogsHelper dialogs.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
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

public class SubOSPlanProdLinTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(SubOSPlanProdLinTableModel.class);

    public SubOSPlanProdLinTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        LoteFabricacao loteFabricacao = s.getLoteFabricacao();
        switch (columnIndex) {
            case 0: {
                return true;
            }
            case 1: {
                return false;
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
                // Lot code, manufacture date and expiry date are editable unless the product's
                // loteUnico flag equals 1. For example, flag 1 gives false, while flag 0 or null
                // gives true.
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ||
                        (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != ((short) 1));
            }
            case 6: {
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ||
                        (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != ((short) 1));
            }
            case 7: {
                return (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null) ||
                        (s.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != ((short) 1));
            }
            case 8: {
                return true;
            }
            case 9: {
                return true;
            }
            case 10: {
                return true;
            }
            case 11: {
                return true;
            }
            case 12: {
                return true;
            }
        }
        // Indexes outside 0–12 are never editable.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Returns 13 so that the cases up to 12 are shown.
        return 13;
    }

    /**
     * JTable picks its default renderer and editor per column from these classes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Short.class;
            }
            case 1: {
                return Long.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Date.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return Date.class;
            }
            case 7: {
                return Date.class;
            }
            case 8: {
                return String.class;
            }
            case 9: {
                return String.class;
            }
            case 10: {
                return Double.class;
            }
            case 11: {
                return Double.class;
            }
            case 12: {
                return String.class;
            }
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex
    ) {
        // Columns 1–3 have no case here, so any write to them is ignored.
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                s.setNrOrdem((Short) aValue);
                break;
            }
            case 4: {
                // The forecast date arrives as text and is parsed with DateUtil.strToDate.
                s.setDataPrevisao(DateUtil.strToDate((String) aValue));
                break;
            }
            case 5: {
                // The lot is replaced by the lookup result. An unknown code yields null, which
                // clears the row's lot. The technical sheets are refreshed afterwards with the new
                // lot.
                s.setLoteFabricacao(setLoteFabricacao((String) aValue, s.getGradeCor()));
                setFichasTecnicas(s);
                break;
            }
            case 6: {
                // Dates are stored on the lot itself, so they are dropped when the row has no lot.
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                }
                break;
            }
            case 7: {
                if (s.getLoteFabricacao() != null) {
                    s.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                }
                break;
            }
            case 8: {
                // Changing the route can change the hours, so the forecast is recomputed.
                s.setRoteiroProducao((RoteiroProducao) aValue);
                calcularQtdPrevista(s);
                break;
            }
            case 9: {
                s.setGradeFormulaProduto((GradeFormulaProduto) aValue);
                calcularQtdPrevista(s);
                // The formulation feeds both the forecast quantity and the technical-sheet models,
                // so both are refreshed.
                setFichasTecnicas(s);
                break;
            }
            case 10: {
                s.setQuantidadeRefPrevProd((Double) aValue);
                calcularQtdPrevista(s);
                break;
            }
            case 11: {
                // The forecast quantity is written directly. Hours and the order total are not
                // recomputed on this path.
                s.setQuantidadePrevista((Double) aValue);
                break;
            }
            case 12: {
                s.setDescricao((String) aValue);
                break;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex
    ) {
        SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return s.getNrOrdem();
            }
            case 1: {
                return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            }
            case 2: {
                return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            }
            case 3: {
                return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            }
            case 4: {
                return s.getDataPrevisao();
            }
            case 5: {
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            }
            case 6: {
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            }
            case 7: {
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            }
            // Columns 8 and 9 return entity objects rather than text, and the combo editors use
            // them as the selected item.
            case 8: {
                return s.getRoteiroProducao();
            }
            case 9: {
                return s.getGradeFormulaProduto();
            }
            case 10: {
                return s.getQuantidadeRefPrevProd();
            }
            case 11: {
                return s.getQuantidadePrevista();
            }
            case 12: {
                return s.getDescricao();
            }
        }
        return null;
    }

    /**
     * Finds the lot by code for the product of the given grade colour. A missing lot shows an info
     * dialog and still returns null. A lookup error is logged, shown as an error dialog, and also
     * returns null.
     */
    private LoteFabricacao setLoteFabricacao(String lote, GradeCor gradeCor) {
        try {
            LoteFabricacao l = LoteFabricacaoUtilities.findLoteFabricacao(lote, gradeCor.getProdutoGrade().getProduto());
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
     * Recomputes nothing until both a formulation and a route are set. Until then, the quantity
     * and hours already on the row stay as they are.
     */
    private void calcularQtdPrevista(SubdivisaoOSProdLinhaProd s) {
        try {
            if (s.getGradeFormulaProduto() == null) {
                return;
            }
            if (s.getRoteiroProducao() == null) {
                return;
            }

            // The forecast quantity is the formula's reference quantity times the row's reference
            // quantity. For example, 50.0 × 4.0 gives 200.0.
            s.setQuantidadePrevista((s.getGradeFormulaProduto().getQuantidadeReferenciaProd()) * s.getQuantidadeRefPrevProd());

            // Hours are derived from the new forecast quantity, the route, the parent order's
            // production period and the row itself. The forecast date is passed as both the start
            // and the end date.
            Double horas = OrdemServicoProdLinhaProdUtilities.setHorasPrevistas(s.getQuantidadePrevista(), s.getRoteiroProducao(), s.getOrdemServicoProdLinhaProd().getPeriodoProducao(), s, s.getDataPrevisao(), s.getDataPrevisao());

            s.setHorasPrevistas(horas);
            // The parent total is re-summed only after this row's hours are stored, so the new
            // value is counted.
            calcularTotalOS(s);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular as horas previstas.");
        }

    }

    /**
     * Sums horasPrevistas over every subdivision of the parent order, this row included, and
     * stores the result as the order's total. For example, 2.5 + 4.0 + 1.5 gives 8.0.
     */
    private void calcularTotalOS(SubdivisaoOSProdLinhaProd s) {
        Double total = 0d;
        for (SubdivisaoOSProdLinhaProd sub : s.getOrdemServicoProdLinhaProd().getSubDivisoesOS()) {
            total += sub.getHorasPrevistas();
        }
        s.getOrdemServicoProdLinhaProd().setTotalHoras(total);
    }

    private void setFichasTecnicas(SubdivisaoOSProdLinhaProd s) {
        CoreUtilityFactory.getUtilityLoteFabricacao().setModelosFichaTecnica(s.getGradeFormulaProduto(), s.getLoteFabricacao());
    }
}
