/*
 * Backs the scanning grid. Each row is a HashMap that holds a GradeItemRequisicao under
 * "GRADE_ITEM_REQUISICAO", plus an index and an accumulated quantity, and cells read and write
 * that grid line and its ItemRequisicao. The stock in column 12 is fetched per lot, colour and
 * centre and cached; the cache is emptied when the centre changes or a lot is resolved from typed
 * text. Text typed into column 8 is resolved first as a lot barcode, then as a lot code of the
 * row's product, while column 9 sets the lot straight from the combo. Quantities are checked
 * against that stock, and the item total is recomputed after each change.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.codigobarras.EnumConstCodigoBarras;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.codigobarras.ServiceCodigoBarrasGenericImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemReqGradeBipagemTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemReqGradeBipagemTableModel.class);

    /**
     * Stock balances cached by lot id plus colour name. The cache is cleared whenever a lot is
     * found by text or a row's stock centre changes.
     */
    private HashMap saldos = new HashMap();

    /**
     * Keys whose balance lookup failed, so repainting does not repeat the lookup and the error;
     * cleared together with the balance cache.
     */
    private HashSet saldosComErro = new HashSet();

    public ItemReqGradeBipagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Besides columns 8 and 9, only columns 5, 6 and 13 are editable; every other column, and
        // any index outside the switch, gives false.
        HashMap h = (HashMap) this.getObjects().get(rowIndex);
        GradeItemRequisicao g = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
        switch (columnIndex) {
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            //Se o produto não for Lote único o lote pode ser alterado.
            case 8:
                // A null loteUnico counts as not single-lot, so the lot stays editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
                    return false;
                }
                return true;
            case 9:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
                    return false;
                }
                return true;
            case 10:
                return false;
            case 11:
                return false;
            case 12:
                return false;
            case 13:
                return true;
            case 14:
                return false;
        }
        return false;

    }

    @Override
    public int getColumnCount() {
        // Must match the fifteen columns built by ItemReqGradeBipagemColumnModel; a smaller count
        // would hide the trailing columns.
        return 15;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Short matches the row's "INDICE" entry, which getValueAt casts to Short.
                return Short.class;
            case 1:
                return Long.class;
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
                return Long.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return Date.class;
            case 11:
                return Date.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) this.getObject(rowIndex);
        GradeItemRequisicao g = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
        ItemRequisicao i = g.getItemRequisicao();

        switch (columnIndex) {
            case 5:
                // The centre is written to both the item and the grid line. The cache is cleared
                // because every cached balance was computed for the previous centre.
                i.setCentroEstoque((CentroEstoque) aValue);
                g.setCentroEstoque((CentroEstoque) aValue);
                clearCacheSaldos();
                break;
            case 6:
                // No cache clear is needed here, since the cache key already contains the colour
                // name.
                g.setGradeCor((GradeCor) aValue);
                break;
            case 8:
                String lote = (String) aValue;
                // findLoteFabricacao clears the cache and refreshes the table itself.
                findLoteFabricacao(lote, g);
                break;
            case 9:
                // The lot's id is part of the cache key, so no clearing is needed before the
                // refresh shows its dates and stock.
                g.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 13:
                // The value is compared with getSaldo, which returns 0 when no lot is set and may
                // query stock on a cache miss. Both branches store the quantity and recompute the
                // item total; a value above the balance only adds the message. For example, with a
                // balance of 5.0, entering 8.0 shows the message and still stores 8.0.
                if (getSaldo(g) >= (Double) aValue) {
                    g.setQuantidade((Double) aValue);
                    if (g.getItemRequisicao() != null) {
                        // The total is recomputed only after setQuantidade, so the new quantity is
                        // in place when it is worked out.
                        g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                    }
                    break;
                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    g.setQuantidade((Double) aValue);
                    if (g.getItemRequisicao() != null) {
                        g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                    }
                }
    }
}

@Override
    public Object getValueAt(int rowIndex,
            int columnIndex
) {
        HashMap h = (HashMap) this.getObject(rowIndex);
        GradeItemRequisicao g = (GradeItemRequisicao) h.get("GRADE_ITEM_REQUISICAO");
        // "INDICE" and "QTDE_ACMUMULADA" (keys as spelled) are shown in columns 0 and 14 exactly
        // as stored; this model never writes them.
        Short indice = (Short) h.get("INDICE");
        Double qtdeAcumulada = (Double) h.get("QTDE_ACMUMULADA");
        ItemRequisicao i = g.getItemRequisicao();
        switch (columnIndex) {
            case 0:
                return indice;
            case 1:
                return i.getProduto().getIdentificador();
            case 2:
                return i.getProduto().getCodigoAuxiliar();
            case 3:
                return i.getProduto().getNome();
            case 4:
                return i.getProduto().getUnidadeMedida().getSigla();
            case 5:
                // Column 5 returns the CentroEstoque object, whereas column 6 returns only the
                // colour name, not the GradeCor.
                return i.getCentroEstoque();
            case 6:
                return g.getGradeCor().getCor().getNome();
            case 7:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getIdentificador();
                }
                return null;
            case 8:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 9:
                // Column 9 returns the LoteFabricacao itself, which the lot editor uses to
                // reselect it. Columns 7, 8, 10 and 11 show its id, code and dates, or null when
                // no lot is set.
                return g.getLoteFabricacao();
            case 10:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataFabricacao();
                }
                return null;

            case 11:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 12:
                // On a cache miss, reading this column runs a stock query, so painting a row can
                // cost a lookup.
                return getSaldo(g);
            case 13:
                // Reading also writes 0.0 into a null quantity, so once a row has been painted its
                // grid line always holds a number.
                if (g.getQuantidade() == null) {
                    g.setQuantidade(0.0);
                }
                return g.getQuantidade();
            case 14:
                return qtdeAcumulada;
        }
        return null;
}

    /**
     * Returns the lot's stock for the row's grade and centre. It returns 0 when there is no lot or
     * lot id, no centre, no balance found, or the key is marked as failed.
     */
    private Double getSaldo(GradeItemRequisicao g) {
        LoteFabricacao lt = g.getLoteFabricacao();
        String chave = null;
        try {
            if (g == null || lt == null || lt.getIdentificador() == null) {
                return 0D;
            }
            // The key joins the lot id and the colour name with no separator; for example, lot 12
            // with colour "Azul" gives "12Azul".
            chave = lt.getIdentificador().toString() + g.getGradeCor().getCor().getNome();
            if (saldosComErro.contains(chave)) {
                return 0D;
            }
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
            // The query runs only when the item has a centre. Without one the result is 0 and
            // nothing is cached, so the check repeats on every read.
            if (s == null && g.getItemRequisicao().getCentroEstoque() != null) {
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        g.getGradeCor().getProdutoGrade().getProduto(),
                        g.getGradeCor(),
                        g.getDataMovimentacao(),
                        lt,
                        g.getItemRequisicao().getCentroEstoque(),
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        g.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(),
                        null);

                // A null result is not cached, so a missing balance is queried again on the next
                // read.
                if (s != null) {
                    saldos.put(chave, s);
                }
            }
            return s != null
                    ? s.getQuantidade()
                    : 0D;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            if (chave != null) {
                // Marking the key makes repaints return 0 without repeating the query or the
                // dialog until clearCacheSaldos runs.
                saldosComErro.add(chave);
            }
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return 0D;
        }
    }

    public void clearCacheSaldos() {
        // Both the balances and the failure marks are emptied, so the next read of each row
        // queries again.
        this.saldos.clear();
        this.saldosComErro.clear();
    }

    /**
     * A null text leaves the row untouched. Numeric text is tried first as a lot barcode. If that
     * finds nothing or throws ExceptionInvalidData, non-empty text is looked up as a lot code of
     * the row's product. Empty text stores no lot. A service error in the code lookup keeps the
     * old lot and skips the refresh.
     */
    private void findLoteFabricacao(String lote, GradeItemRequisicao g) {
        if (lote != null) {
            LoteFabricacao loteFab = null;
            if (ToolString.isAIntegerNumber(lote)) {
                ServiceCodigoBarrasGenericImpl service = Context.get(ServiceCodigoBarrasGenericImpl.class);
                ServiceLoteFabricacaoImpl serviceLote = Context.get(ServiceLoteFabricacaoImpl.class);
                try {
                    loteFab = service.getEntityByCodBarras(lote, serviceLote, StaticObjects.getLogedEmpresa(), new EnumConstCodigoBarras[]{EnumConstCodigoBarras.CODIGO_BARRAS_LOTE_FABRICACAO});
                    if (loteFab != null) {
                        // The product comparison keeps a scanned barcode from attaching another
                        // product's lot to this row.
                        if (!loteFab.getProduto().equals(g.getGradeCor().getProdutoGrade().getProduto())) {
                            DialogsHelper.showError("O lote informado não pertence ao produto do item selecionado!");
                            loteFab = null;
                            // Clearing the text as well makes the fallback lookup below skip, so
                            // the row ends up with no lot.
                            lote = null;
                        }
                    }
                } catch (ExceptionInvalidData ex) {
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }
            if (loteFab == null) {
                if (lote != null && !lote.isEmpty()) {
                    try {
                        loteFab = LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
                    } catch (ExceptionService ex) {
                        logger.error(ex.getMessage());
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                        return;
                    }
                }
            }
            // The found lot, or null, replaces the old one. Clearing the cache and refreshing
            // reloads the dates and stock shown for the row.
            g.setLoteFabricacao(loteFab);
            clearCacheSaldos();
            refresh();
        }
    }
}
