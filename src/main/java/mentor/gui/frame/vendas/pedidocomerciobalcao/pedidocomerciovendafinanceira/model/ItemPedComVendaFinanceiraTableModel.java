/*
 * Backs an item grid over a list of ItemPedidoComercio that is read-only except for column 8,
 * which toggles the item's stock-movement flag. Reading a row derives the stock balance and the
 * delivered quantity through a balance lookup and a service call, each memoised in a HashMap held
 * by the model. Setting column 8 to true stamps the current date and, when the item has no lot,
 * takes one from the balance lookup. Any failure shows an error and restores a flag of 0 and the
 * previous date.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.pedidocomerciovendafinanceira.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemPedComVendaFinanceiraTableModel extends StandardTableModel {

    private final static TLogger logger = TLogger.get(ItemPedComVendaFinanceiraTableModel.class);

    /**
     * Balance per List(product, grade, stock centre) key, created lazily on first read; only
     * non-null lookup results are stored.
     */
    private HashMap hash;
    /**
     * Delivered quantity keyed by the item object itself, created lazily; only non-null service
     * results are stored.
     */
    private HashMap hashEntregue;

    public ItemPedComVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the stock-movement column can ever be edited; every other column returns false.
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 8: {
                // A null cancelled flag counts as not cancelled, as in getValueAt.
                if (vo.getItemCancelado() != null && vo.getItemCancelado().equals((short) 1)) {
                    return false;
                } else {
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 1 to 3 dereference the product and its unit of measure without null checks, so
        // each item must carry both.
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getNrItemPedido();
            }
            case 1: {
                return vo.getProduto().getIdentificador();
            }
            case 2: {
                return vo.getProduto().getNome();
            }
            case 3: {
                return vo.getProduto().getUnidadeMedida().getSigla();
            }
            case 4: {
                // Stock balance for the item's product, grade and centre, or 0.0 when none is
                // found.
                return getSaldoEstoque(vo);
            }
            case 5: {
                return vo.getQuantidadeTotal();
            }
            case 6: {
                return vo.getValorTotal();
            }
            case 7: {
                // A null flag reads as "Não", the same as 0.
                return vo.getItemCancelado() != null && vo.getItemCancelado().shortValue() == 1 ? "Sim" : "Não";
            }
            case 8: {
                // Only a stored value of 1 gives true; null and any other value give false.
                return vo.getMovimentarEstoque() == null || vo.getMovimentarEstoque().shortValue() != (short) 1 ? false : true;
            }
            case 9: {
                // Delivered quantity from the service, or 0.0 for items without identifier and on
                // failure.
                return getQuantidadeEntregue(vo);
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // Only column 8 is handled; values set on any other column are ignored.
        ItemPedidoComercio vo = (ItemPedidoComercio) getObject(row);
        switch (column) {

            case 8: {
                // The previous date is kept so every failure branch below can restore it together
                // with a flag of 0.
                Date dataOld = vo.getDataMovimentacao();
                vo.setMovimentarEstoque(((Boolean) aValue) ? ((short) 1) : ((short) 0));

                // Unticking just stores 0 and leaves the movement date and lot as they were;
                // lookups run only when ticking.
                if (vo.getMovimentarEstoque().equals((short) 1)) {

                    try {
                        // The date is set before the lookup, so each failing path must put dataOld
                        // back, as every branch below does.
                        vo.setDataMovimentacao(new Date());
                        if (vo.getLoteFabricacao() == null) {
                            // Sem lote informado, busca um lote com saldo para o item.
                            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                                    vo.getProduto(),
                                    vo.getGradeCor(),
                                    new Date(),
                                    null,
                                    vo.getCentroEstoque(),
                                    vo.getPedidoComercio().getEmpresa(),
                                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                    vo.getCentroEstoque() != null ? vo.getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                                    null);

                            if (saldo != null && saldo.getLoteFabricacao() != null) {
                                // Example: a lot balance of 3.0 against an item quantity of 5.0
                                // shows the error and undoes the tick; a balance of 5.0 or more
                                // assigns the lot.
                                if (saldo.getQuantidade() < vo.getQuantidadeTotal()) {
                                    DialogsHelper.showError("O saldo disponível para este produto: " + ToolFormatter.formataNumero(saldo.getQuantidade(), 4) + " é  menor que a quantidade do item no pedido: " + ToolFormatter.formataNumero(vo.getQuantidadeTotal(), 4));
                                    vo.setMovimentarEstoque((short) 0);
                                    vo.setDataMovimentacao(dataOld);
                                } else {
                                    vo.setLoteFabricacao(saldo.getLoteFabricacao());
                                }
                            } else {
                                // No balance, or a balance without a lot, also undoes the tick.
                                DialogsHelper.showError(
                                        "Não foi encontrado lote de fabricação para o produto. Verifique se há saldo no centro de estoque informado em opções pedido comércio: " + vo.getProduto().getIdentificador() + " - " + vo.getProduto().getNome()
                                );
                                vo.setMovimentarEstoque((short) 0);
                                vo.setDataMovimentacao(dataOld);
                            }
                        }
                    } catch (ExceptionService ex) {
                        // A service failure is logged with its stack trace, shown to the user and
                        // undoes the tick like the other failure branches.
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        vo.setMovimentarEstoque((short) 0);
                        vo.setDataMovimentacao(dataOld);
                    }
                }
            }
        }
    }

    /**
     * The balance is cached per product, grade and stock centre for the life of this model, so
     * later stock changes are not shown.
     */
    private Object getSaldoEstoque(ItemPedidoComercio vo) {
        if (hash == null) {
            hash = new HashMap();
        }

        // Arrays.asList gives a list whose equals and hashCode follow its three elements, so items
        // sharing product, grade and centre share one entry; a null grade or centre is allowed in
        // the key.
        Object chave = Arrays.asList(vo.getProduto(), vo.getGradeCor(), vo.getCentroEstoque());
        // A stored 0.0 still counts as a hit, but a null lookup result is never stored, so such
        // items query again on every read.
        if ((hash.get(chave)) != null) {
            Double saldo = (Double) hash.get(chave);
            return saldo;
        } else {
            try {
                SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        vo.getProduto(),
                        vo.getGradeCor(),
                        new Date(),
                        null,
                        vo.getCentroEstoque(),
                        vo.getPedidoComercio().getEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        vo.getCentroEstoque() != null ? vo.getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);

                if (saldo != null) {
                    hash.put(chave, saldo.getQuantidade());
                    return saldo.getQuantidade();
                }

            } catch (ExceptionService ex) {
                // Failures are only logged, without stack trace or dialog, and the cell shows 0.0.
                logger.error(ex.getMessage());
            }
        }
        return 0.0;
    }

    /**
     * Delivered quantity from the delivery-control service operation, cached per item; returns 0.0
     * for items without identifier, null results and failures.
     */
    private Double getQuantidadeEntregue(ItemPedidoComercio vo) {
        try {
            if (hashEntregue == null) {
                hashEntregue = new HashMap();
            }
            if (hashEntregue.get(vo) != null) {
                return (Double) hashEntregue.get(vo);
            } else {
                // An item without identifier skips the service and is not cached, so this check
                // repeats on each read.
                if (vo.getIdentificador() == null) {
                    return 0.0;
                }
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("itemPedidoComercio", vo);
                Double qtdeEntregue = (Double) ServiceFactory.getServiceControleEntregaPedidoComercio().execute(r, "getQtdeEntregueItemPedidoComercio");
                if (qtdeEntregue != null) {
                    hashEntregue.put(vo, qtdeEntregue);
                    return qtdeEntregue;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            // Unlike the balance lookup, a failure here shows a dialog; since nothing is cached,
            // each later read of the cell calls the service again.
            DialogsHelper.showError(ex.getMessage());
        }
        return 0.0;
    }
}
