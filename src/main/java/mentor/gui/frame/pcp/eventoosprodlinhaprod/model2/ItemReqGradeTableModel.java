/*
 * Backs a 14-column Swing table in which each row wraps a TempGradeItemRequisicao and edits its
 * GradeItemRequisicao and the owning ItemRequisicao: stock centre, colour grade, production lot
 * and requested quantity. Column 11, and the check that setValueAt makes for column 12, both go
 * through getSaldo. getSaldo asks SaldoEstoqueUtilities for the lot balance and memoises it for
 * each lot, colour and stock centre. Typing a lot code in column 7 runs findLoteFabricacao, which
 * resolves the text by lot code or barcode and stores the result on the grade. It then empties
 * both balance caches and refreshes the table, so every balance is fetched again.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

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
import mentor.gui.frame.pcp.eventoosprodlinhaprod.TempGradeItemRequisicao;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemReqGradeTableModel extends StandardTableModel {

    private final static TLogger logger = TLogger.get(ItemReqGradeTableModel.class);

    public ItemReqGradeTableModel(List objects) {
        super(objects);
    }
    /**
     * Balance cache keyed by the lot identifier, colour name and grade stock-centre identifier
     * joined as text; for example lot 12, colour "Azul" and centre 3 give "12Azul3". Only non-null
     * results are stored, so a combination with no balance record is queried again on every call.
     */
    private HashMap saldos = new HashMap();

    /**
     * Keys whose balance lookup failed, so repainting does not repeat the lookup and the error;
     * cleared together with the balance cache.
     */
    private HashSet saldosComErro = new HashSet();

    /**
     * The row and its grade are fetched before the switch, so every row must hold a
     * GradeItemRequisicao whatever column is asked. Columns 4, 5 and 12 are always editable, and
     * the lot columns 7 and 8 follow the product's loteUnico flag.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        TempGradeItemRequisicao t = (TempGradeItemRequisicao) getObjects().get(rowIndex);
        GradeItemRequisicao g = t.getGradeItemRequisicao();

        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return true;
            case 5: return true;
            case 6: return false;
            case 7: {
                // A null loteUnico counts the same as any value other than 1: the lot cell stays
                // editable.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            }
            case 8: {
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            }
            case 9: return false;
            case 10: return false;
            case 11: return false;
            case 12: return true;
            case 13: return false;
            default: return false;
        }

    }

    /**
     * Must agree with the 0 to 13 indexes handled in getValueAt and getColumnClass.
     */
    public int getColumnCount() {
        return 14;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return Long.class;
            case 7: return String.class;
            case 8: return String.class;
            case 9: return Date.class;
            case 10: return Date.class;
            case 11: return Double.class;
            case 12: return Double.class;
            case 13: return Double.class;
            default: return Object.class;
        }
    }

    /**
     * Only columns 4, 5, 7, 8 and 12 react; writes to any other column are ignored.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TempGradeItemRequisicao t = (TempGradeItemRequisicao) getObjects().get(rowIndex);
        GradeItemRequisicao g = t.getGradeItemRequisicao();
        ItemRequisicao i = g.getItemRequisicao();

        switch (columnIndex) {
            case 4: {
                //Centro Estoque
                i.setCentroEstoque((CentroEstoque) aValue);
                // The centre goes to both the item and the grade. getSaldo tests the item's centre
                // for presence but builds its cache key from the grade's centre.
                g.setCentroEstoque((CentroEstoque) aValue);
                break;
            }
            case 5: {
                //Grade Item Requisição
                g.setGradeCor((GradeCor) aValue);
                break;
            }
            case 7: {
                // Column 7 receives typed text, not a lot. findLoteFabricacao resolves it and
                // leaves the grade untouched when the text is null or empty.
                String lote = (String) aValue;
                findLoteFabricacao(lote, g);
                break;
            }
            case 8: {
                //Lote Fabricação
                g.setLoteFabricacao((LoteFabricacao) aValue);
                // No cache clear is done here; the lot identifier is part of the balance key, so a
                // new lot gets its own cache entry.
                refresh();
                break;
            }

            case 12: {

                // The balance comparison only decides whether the warning dialog appears. In both
                // branches the value is stored and the item's total quantity is recomputed through
                // the requisition utility.
                if (getSaldo(g) >= ((Double) aValue)) {
                    g.setQuantidade((Double) aValue);

                    // The total is recalculated only when the grade is linked to an item.
                    if (g.getItemRequisicao() != null) {
                        g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                    }

                } else {
                    DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    g.setQuantidade((Double) aValue);

                    if (g.getItemRequisicao() != null) {
                        g.getItemRequisicao().setQuantidadeTotal(CoreUtilityFactory.getUtilityRequisicao().getQuantidadeTotalItemRequisicao(g.getItemRequisicao()));
                    }
                }


                break;
            }

        }
    }

    /**
     * Lot columns 6, 7, 9 and 10 return null when the grade has no lot, while column 8 returns the
     * lot object itself, which may be null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempGradeItemRequisicao t = (TempGradeItemRequisicao) getObjects().get(rowIndex);
        GradeItemRequisicao s = t.getGradeItemRequisicao();
        ItemRequisicao i = s.getItemRequisicao();

        switch (columnIndex) {
            case 0: {
                return i.getProduto().getIdentificador();
            }
            case 1: {
                return i.getProduto().getCodigoAuxiliar();
            }
            case 2: {
                return i.getProduto().getNome();
            }
            case 3: {
                return i.getProduto().getUnidadeMedida().getSigla();
            }
            case 4: {
                return i.getCentroEstoque();
            }
            case 5: {

                return s.getGradeCor().getCor().getNome();
            }
            case 6: {

                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                } else {
                    return null;
                }
            }
            case 7: {

                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            }
            case 8: {
                return s.getLoteFabricacao();
            }
            case 9: {

                if (s.getLoteFabricacao() != null) {

                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }

            }
            case 10: {

                if (s.getLoteFabricacao() != null) {

                    return s.getLoteFabricacao().getDataValidade();

                } else {
                    return null;
                }
            }
            case 11: {
                return getSaldo(s);
            }
            case 12: {
                // A null quantity is replaced by 0.0 on the entity itself, so just displaying the
                // row changes the grade.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            }
            case 13: {
                return t.getQtdeAcumulada();
            }
        }
        // Reached for indexes outside 0 to 13.
        return null;
    }

    /**
     * Looks up the available quantity for the grade's product, colour and lot, in the item's stock
     * centre, at the grade's movement date and for the logged company, across every centre
     * availability type. It returns 0.0 when the lot or its identifier is missing, when the item
     * has no centre, when the key already failed, or when no balance is found.
     */
    private Double getSaldo(GradeItemRequisicao gr) {
        LoteFabricacao lt = gr.getLoteFabricacao();
        String chave = null;

        try {
            if ((gr != null) && (lt != null) && (lt.getIdentificador() != null)) {
                if (gr.getItemRequisicao().getCentroEstoque() != null) {

                    chave = lt.getIdentificador().toString() + gr.getGradeCor().getCor().getNome() + gr.getCentroEstoque().getIdentificador();
                    if (saldosComErro.contains(chave)) {
                        return 0.0;
                    }
                    SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
                    if (s == null) {
                        s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                                gr.getGradeCor().getProdutoGrade().getProduto(),
                                gr.getGradeCor(),
                                gr.getDataMovimentacao(),
                                lt,
                                gr.getItemRequisicao().getCentroEstoque(),
                                StaticObjects.getLogedEmpresa(),
                                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                gr.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(),
                                null);
                        if (s != null) {
                            saldos.put(chave, s);
                        }
                    }
                    return (s != null) ? s.getQuantidade() : 0.0;
                }
            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            // The key is null only if the failure came before it was built; such a failure is not
            // remembered and will be reported again on the next call.
            logger.error(ex.getClass(), ex);
            if (chave != null) {
                saldosComErro.add(chave);
            }
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
        }
        // Reached after a caught failure and when the item has no stock centre.
        return 0.0;
    }

    /**
     * Empties the balance cache and the failure set together, so the next paint queries every
     * visible row again. The movement date is not part of the key, so a change to it is one case
     * that needs this call.
     */
    public void clearCacheSaldos() {
        saldos.clear();
        saldosComErro.clear();
    }

    /**
     * Promove a busca do lote de fabricação através do codigo do lote de fabricação ou do seu codigo de barras.
     * Se encontrado, seta o mesmo na grade do item de requisição.
     *
     * @param lote codigo ou codigo de barras do lote
     * @param g grade do item de requisição a ser atualizada
     */
    private void findLoteFabricacao(String lote, GradeItemRequisicao g) {

        if ((lote != null) && (!lote.isEmpty())) {
            LoteFabricacao loteFab = null;
            // valores com 15 caracteres são tratados primeiro como codigo de barras
            if (lote.trim().length() != 15) {
                try {
                    loteFab = LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }
            // Numeric text next goes to the barcode service, restricted to lot barcodes of the
            // logged company. A lot belonging to another product is rejected with a message, and
            // setting lote to null also skips the final code lookup.
            if ((loteFab == null) && (ToolString.isAIntegerNumber(lote))) {

                ServiceCodigoBarrasGenericImpl service = Context.get(ServiceCodigoBarrasGenericImpl.class);
                ServiceLoteFabricacaoImpl serviceLote = Context.get(ServiceLoteFabricacaoImpl.class);
                try {
                    loteFab = service.getEntityByCodBarras(lote, serviceLote, StaticObjects.getLogedEmpresa(), new EnumConstCodigoBarras[]{EnumConstCodigoBarras.CODIGO_BARRAS_LOTE_FABRICACAO});
                    if (loteFab != null && !loteFab.getProduto().equals(g.getGradeCor().getProdutoGrade().getProduto())) {
                        DialogsHelper.showError("O lote informado não pertence ao produto do item selecionado!");
                        loteFab = null;
                        lote = null;
                    }
                } catch (ExceptionInvalidData ex) {
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }

            // Fallback for 15-character values whose barcode lookup found nothing: the text is
            // tried as a plain lot code. A 10-character code, by contrast, was already tried in
            // the first step and does not come here.
            if ((loteFab == null) && (lote != null) && (lote.trim().length() == 15)) {
                try {
                    loteFab = LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    loteFab = null;
                }
            }
            // A search that found nothing stores null, clearing any lot the grade had. The caches
            // are emptied and the table repainted so column 11 reflects the new lot.
            g.setLoteFabricacao(loteFab);
            clearCacheSaldos();
            refresh();
        }
    }
}
