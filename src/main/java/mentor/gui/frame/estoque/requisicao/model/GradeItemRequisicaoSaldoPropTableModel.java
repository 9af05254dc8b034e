/*
 * Presents the grade entries of a requisition item, one GradeItemRequisicao per row, with color,
 * fabrication lot, lot dates, that lot's stock balance in the model's stock center, and the
 * requested quantity. Every getValueAt and setValueAt call first fetches the balance through
 * getSaldo, and the result is cached in cacheSaldos under the lot id plus the color name. The date
 * and stock-center setters and each row-replacing method empty that cache. Editing the quantity
 * also recomputes the parent item's total over all of its grade entries.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemRequisicaoSaldoPropTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * The constructor overwrites this default with the date it receives.
     */
    private Date dataMovimentacao = new Date();

    private CentroEstoque centroEstoque;
    /**
     * Raw map from a lot-id-plus-color-name string to SaldoEstoqueGeral. Only non-null results are
     * stored, so a missing balance is queried again on every read.
     */
    private HashMap cacheSaldos = new HashMap();

    public GradeItemRequisicaoSaldoPropTableModel(List objects, Date dataMovi, CentroEstoque centro) {
        super(objects);
        dataMovimentacao = dataMovi;
        this.centroEstoque = centro;
    }

    /**
     * Columns 2 and 3 (lot typed as text and lot picked from the combo) are locked when the
     * product's loteUnico equals 1; a null loteUnico leaves them editable. Column 7 is always
     * editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                if (gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                } else {
                    return true;
                }
            }
            case 3: {
                if (gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && gradeItem.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                } else {
                    return true;
                }
            }
            case 4: {
                return false;
            }
            case 5: {
                return false;
            }
            case 6: {
                return false;
            }
            case 7: {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return String.class;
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
                return Date.class;
            }
            case 6: {
                return Double.class;
            }
            case 7: {
                return Double.class;
            }
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        // The balance is computed before the switch from the lot the row holds before this edit;
        // only the quantity branch uses it.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());

        switch (columnIndex) {
            case 2: {
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        // The typed text is resolved to a LoteFabricacao of this row's product; if
                        // the lookup throws, the error is shown and the row's lot stays unchanged.
                        gradeItem.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, gradeItem.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                    }
                    // The cache is cleared and the table refreshed even when the lookup failed.
                    clearCacheSaldos();
                    refresh();
                }
                break;
            }
            case 3: {
                // The combo editor supplies a LoteFabricacao, which is stored as is. Cache entries
                // are keyed by lot id, so a different lot uses a different entry.
                gradeItem.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            }
            case 7: {
                // Quantidade aceita sem aviso somente quando ha saldo suficiente no lote
                boolean temSaldo = saldoEstProprio != null && saldoEstProprio.getQuantidade() >= (Double) aValue;
                // For products marked as non-fractional the value is truncated toward zero, e.g.
                // 2.7 becomes 2.0 and -2.7 becomes -2.0. The stock check above still compares the
                // untruncated value.
                if (ToolMethods.isEquals(gradeItem.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    gradeItem.setQuantidade(((Double) aValue).intValue() + 0.0);
                } else {
                    gradeItem.setQuantidade(((Double) aValue));
                }
                // The quantity is stored even when it exceeds the balance or no balance exists;
                // the dialog only warns.
                if (!temSaldo) {
                    DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                }

                // Keeps the parent ItemRequisicao's total equal to the sum of its grade
                // quantities.
                atualizarQtdTotalItem(gradeItem);
            }
        }

    }

    /**
     * Returns null when there is no lot, when the lot has no id, or when no stock center is set
     * and nothing is cached. Otherwise it builds the key from the row's lot id and the color name
     * (lot 12 with color "Azul" gives "12Azul"). On a cache miss it queries the lot balance for
     * the logged company at dataMovimentacao. The shown callers pass the row's own lot, so
     * loteAtual and lote are the same object. Service errors are logged, shown and turned into
     * null.
     */
    private SaldoEstoqueGeral getSaldo(GradeCor vo, int row, LoteFabricacao lote) {
        LoteFabricacao loteAtual = ((GradeItemRequisicao) getObjects().get(row)).getLoteFabricacao();
        try {
            if (lote != null) {
                if (lote.getIdentificador() == null) {
                    return null;
                }
            } else {
                return null;
            }
            String chave = loteAtual.getIdentificador().toString() + vo.getCor().getNome();
            SaldoEstoqueGeral saldo = (SaldoEstoqueGeral) cacheSaldos.get(chave);
            if ((saldo == null) && (getCentroEstoque() != null)) {
                saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getProdutoGrade().getProduto(), vo, dataMovimentacao, lote, getCentroEstoque(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), getCentroEstoque().getTipoEstProprioTerceiros(), null);
                if (saldo != null) {
                    cacheSaldos.put(chave, saldo);
                }
            }
            return saldo;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao gradeItem = (GradeItemRequisicao) getObjects().get(rowIndex);
        // The balance is fetched for every cell, whatever the column, so the cache spares repeated
        // service calls while the table renders.
        SaldoEstoqueGeral saldoEstProprio = getSaldo(gradeItem.getGradeCor(), rowIndex, gradeItem.getLoteFabricacao());

        switch (columnIndex) {
            case 0: {
                return gradeItem.getGradeCor().getCor().getNome();
            }
            // With no lot, case 1 falls through to case 2, which also finds no lot and breaks, so
            // null is returned.
            case 1: {
                if (gradeItem.getLoteFabricacao() != null)
                    return gradeItem.getLoteFabricacao().getIdentificador();
            }
            case 2: {
                if (gradeItem.getLoteFabricacao() != null)
                    return gradeItem.getLoteFabricacao().getLoteFabricacao();
                break;
            }
            case 3:
                return gradeItem.getLoteFabricacao();
            case 4:
                if (gradeItem.getLoteFabricacao() != null)
                    return gradeItem.getLoteFabricacao().getDataFabricacao();
                else
                    return null;
            case 5:
                if (gradeItem.getLoteFabricacao() != null)
                    return gradeItem.getLoteFabricacao().getDataValidade();
                else
                    return null;
            case 6: {
                // A missing balance shows as 0.0. The grade color is then initialized through the
                // product-grade DAO; a failure there is only logged, and the balance is still
                // returned.
                Double s = (saldoEstProprio == null) ? 0.0 : saldoEstProprio.getQuantidade();
                try {
                    Service.initialize(DAOFactory.getInstance().getProdutoGradeDAO(), gradeItem.getGradeCor(), 2);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                return s;
            }
            case 7: {
                // A null quantity is replaced by 0.0 on read, so displaying the row writes to the
                // entity.
                if (gradeItem.getQuantidade() == null) {
                    gradeItem.setQuantidade(0.0);
                }
                return gradeItem.getQuantidade();
            }
        }
        return null;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        // Balances are looked up at this date, so cached results are discarded.
        clearCacheSaldos();
    }

    @Override
    public void addRows(List objects, boolean append) {
        super.addRows(objects, append);
        // Assigning a new map here has the same effect as clearCacheSaldos.
        cacheSaldos = new HashMap();
    }

    @Override
    public void addRows(List newObjects
    ) {
        super.addRows(newObjects);
        clearCacheSaldos();
    }

    @Override
    public void setObjects(List objects
    ) {
        super.setObjects(objects);
        clearCacheSaldos();
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centro) {
        this.centroEstoque = centro;
        clearCacheSaldos();
    }

    public void clearCacheSaldos() {
        cacheSaldos = new HashMap<>();
    }

    /**
     * Does nothing when the entry has no parent item. Otherwise it sums the quantity of every
     * sibling, this one included, and overwrites the parent total; for example, 2.0 and 3.5 give
     * 5.5.
     */
    private void atualizarQtdTotalItem(GradeItemRequisicao gradeItem) {
        if (gradeItem.getItemRequisicao() == null) {
            return;
        }

        double total = 0d;

        for (GradeItemRequisicao gradeItemRequisicao : gradeItem.getItemRequisicao().getGradeItemRequisicao()) {
            total += gradeItemRequisicao.getQuantidade();
        }

        gradeItem.getItemRequisicao().setQuantidadeTotal(total);
    }

}
