/*
 * Supplies cell values and edits for the consumption grid built by ProdutoColumnModel, backed by a
 * list of ProdutoPrevManutencao rows. getValueAt reads product fields through the row's grade
 * chain. setValueAt writes edits back to the row, turning TipoConsumo items into Short codes and
 * booleans into 0 or 1 flags. The stock column is computed by a balance lookup that is cached per
 * lot, grade and centre, and the cache is cleared when a centre changes or rows are added.
 * Rendering that stock column with an internal consumption type also overwrites the row's unit
 * value with the average cost.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ProdutoPrevManutencao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ProdutoTableModel extends StandardTableModel {

    // Saldos already looked up, keyed by lote id, grade id and centre id
    private HashMap saldosCache = new HashMap();
    private static final TLogger logger = TLogger.get(ProdutoTableModel.class);

    public ProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 4 is declared as String, although getValueAt returns the row's Short code there.
     * Display goes through ProdutoColumnModel's custom renderer.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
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
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Consumption type and both quantities are locked when the row is tied to a diagnosis item.
     * Stock (column 8) is always read-only because it is computed.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                return vo.getItemDiagnostico() == null;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return false;
            case 9:
                return vo.getItemDiagnostico() == null;
            case 10:
                return vo.getItemDiagnostico() == null;
            case 11:
                // The unit value is editable only for external consumption. For the internal
                // types, getQuantidadeEstoque overwrites it with the average cost on the next
                // render.
                return ((vo.getTipoMovProdutoCons() != null) && (ToolMethods.isEquals(vo.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())));
            case 12:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    /**
     * Columns 0 to 3 walk gradeCor, then produtoGrade, then produto, so every row needs that chain
     * filled.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getTipoMovProdutoCons();
            case 5:
                return vo.getNaturezaRequisicao();
            case 6:
                return vo.getCentroEstoque();
            case 7:
                return vo.getLoteFabricacao();
            case 8:
                return getQuantidadeEstoque(vo);
            case 9:
                return vo.getQtdPrevista();
            case 10:
                return vo.getQtdReal();
            case 11:
                return vo.getValorUnitario();
            case 12:
                // Only the stored value 1 shows as checked. Null and any other value show as
                // unchecked.
                if (vo.getGerarPagamentoAgregado() != null && vo.getGerarPagamentoAgregado().equals((short) 1)) {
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

        ProdutoPrevManutencao vo = (ProdutoPrevManutencao) getObject(row);

        switch (column) {
            case 4:
                // The editor commits a TipoConsumo item, whose code is stored. Any other value is
                // assumed to be a Short already.
                if (aValue != null && aValue instanceof ProdutoColumnModel.TipoConsumo) {
                    vo.setTipoMovProdutoCons(((ProdutoColumnModel.TipoConsumo) aValue).getCodigo());
                } else {
                    vo.setTipoMovProdutoCons((Short) aValue);
                }
                break;
            case 5:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 6:
                vo.setCentroEstoque((CentroEstoque) aValue);
                // The whole cache is dropped whenever a centre changes.
                saldosCache = new HashMap();
                break;
            case 7:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 9:
                vo.setQtdPrevista((Double) aValue);
                break;
            case 10:
                vo.setQtdReal((Double) aValue);
                break;
            case 11:
                vo.setValorUnitario((Double) aValue);
                break;
            case 12:
                // Stores 1 for true and 0 for false, matching the read in getValueAt.
                if ((Boolean) aValue == true) {
                    vo.setGerarPagamentoAgregado((short) 1);
                } else {
                    vo.setGerarPagamentoAgregado((short) 0);
                }
                break;
        }
    }

    /**
     * Returns the stock quantity for the row's lot, or 0.00 when there is no lot, no balance is
     * found, or the lookup fails. For internal consumption it also sets the row's unit value from
     * the balance's average cost.
     */
    private Object getQuantidadeEstoque(ProdutoPrevManutencao vo) {
        try {
            if (vo.getLoteFabricacao() == null) {
                return 0.00;
            }

            // Lote, grade and centre ids joined with a separator so distinct rows never share an entry.
            String chave = vo.getLoteFabricacao().getIdentificador().toString() + "_" + vo.getGradeCor().getIdentificador().toString()
                    + "_" + (vo.getCentroEstoque() != null ? vo.getCentroEstoque().getIdentificador() : null);

            // Example key: lot 5, grade 12, centre 3 gives "5_12_3". A row without a centre gives
            // "5_12_null".
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) saldosCache.get(chave);

            if (saldo == null) {
                if (vo != null) {

                    // The balance is queried as of the row's registration date, for all centre
                    // availabilities. When the row has no centre, the own-stock centre type is
                    // passed.
                    saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                            vo.getGradeCor().getProdutoGrade().getProduto(),
                            vo.getGradeCor(),
                            vo.getDataCadastro(), vo.getLoteFabricacao(),
                            vo.getCentroEstoque(),
                            StaticObjects.getLogedEmpresa(),
                            EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                            EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                            EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                            (vo.getCentroEstoque() != null ? vo.getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()),
                            null);

                    // Only found balances are cached, so a missing balance is queried again on
                    // every render.
                    if (saldo != null) {
                        saldosCache.put(chave, saldo);
                    }

                }
            }
            if (saldo == null) {
                return 0.00;
            }
            // Both internal types, with and without stock deduction, take the average cost as the
            // unit value. External consumption keeps the value the user typed.
            if (vo.getTipoMovProdutoCons() != null) {
                if ((ToolMethods.isEquals(vo.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())
                        || (ToolMethods.isEquals(vo.getTipoMovProdutoCons(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue())))) {
                    vo.setValorUnitario(saldo.getValorMedio());
                }
            }
            return saldo.getQuantidade();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
        }
        return 0.00;
    }

    /**
     * New rows may reuse lot, grade and centre ids with balances that have since changed, so
     * cached balances are discarded.
     */
    @Override
    public void addRows(List newObjects) {
        super.addRows(newObjects);
        saldosCache = new HashMap();
    }
}
