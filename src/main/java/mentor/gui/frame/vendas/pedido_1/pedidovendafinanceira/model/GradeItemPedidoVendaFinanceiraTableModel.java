/*
 * Presents GradeItemPedido lines of an order as table rows, reading product data through each
 * line's order item and showing a stock balance and a delivery checkbox. getValueAt computes the
 * stock column through getSaldoEstoque, which queries stock once per product and grade color and
 * keeps the result in a map. Ticking the checkbox in setValueAt marks the line for physical
 * movement and then picks a manufacturing lot: first the product's single lot if it uses one,
 * otherwise one found in stock with enough quantity. Any failure shows an error and restores the
 * flag and the previous movement date.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemPedidoVendaFinanceiraTableModel extends StandardTableModel {

    /**
     * Logs service errors raised while reading stock or choosing a lot.
     */
    private static final TLogger logger = TLogger.get(GradeItemPedidoVendaFinanceiraTableModel.class);
    /**
     * Caches stock balance per product and grade color so repainting does not query stock again
     * for each cell.
     */
    private HashMap hash;
    private HashMap hashEntregue;

    public GradeItemPedidoVendaFinanceiraTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the delivery checkbox at index 9 is editable; every other cell is read-only.
        return columnIndex == 9;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                // Boolean makes a standard JTable render and edit this column as a checkbox.
                return Boolean.class;
        }
        return Object.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemPedido vo = (GradeItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getItemPedido().getIdentificador();
            case 1:
                // Columns 1 to 4 read through the order item's product, so every line needs an
                // item with a product, and column 4 also needs a unit of measure.
                return vo.getItemPedido().getProduto().getIdentificador();
            case 2:
                return vo.getItemPedido().getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getItemPedido().getProduto().getNome();
            case 4:
                return vo.getItemPedido().getProduto().getUnidadeMedida().getSigla();
            case 5:
                // Stock is computed, not stored on the line; see getSaldoEstoque for when it is
                // queried again.
                return this.getSaldoEstoque(vo);
            case 6:
                return vo.getItemPedido().getQuantidadeTotal();
            case 7:
                return vo.getQuantidade();
            case 8:
                return vo.getItemPedido().getValorTotal();
            case 9:
                // The checkbox shows as ticked only when the movement flag equals 1.
                return ToolMethods.isEquals(vo.getMovimentacaoFisica(), (short) 1);
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GradeItemPedido vo = (GradeItemPedido) getObject(row);
        switch (column) {
            case 9: {
                // The old movement date is kept so each failure branch below can restore it along
                // with the flag.
                Date dataOld = vo.getDataMovimentacao();
                // The flag is set before any check; unticking stops here and leaves the date and
                // any chosen lot as they were.
                vo.setMovimentacaoFisica((((Boolean) aValue).booleanValue()) ? (short) 1 : (short) 0);
                if (ToolMethods.isEquals(vo.getMovimentacaoFisica(), (short) 1)) {
                    try {

                        // For products flagged with a single lot, that lot is looked up by grade
                        // color through the service; a lot already on the line is left alone.
                        if (vo.getLoteFabricacao() == null && TMethods.isAffirmative(vo.getItemPedido().getProduto().getLoteUnico())) {
                            ServiceLoteFabricacaoImpl serviceLoteFabricacao = Context.get(ServiceLoteFabricacaoImpl.class);
                            vo.setLoteFabricacao(serviceLoteFabricacao.findLoteUnico(vo.getGradeCor()));
                        }
                        // The movement date is set to now and is rolled back only if a later check
                        // fails.
                        vo.setDataMovimentacao(new Date());
                        // Without a lot, the stock query asks for balances per manufacturing lot
                        // with quantity above zero, in the item's stock center, using the
                        // own-stock type when the item has no center.
                        if (vo.getLoteFabricacao() == null) {
                            SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getItemPedido().getProduto(),
                                    vo.getGradeCor(), new Date(), null, vo.getItemPedido().getCentroEstoque(),
                                    vo.getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                                    (vo.getItemPedido().getCentroEstoque() != null) ? (vo.getItemPedido().getCentroEstoque().getTipoEstProprioTerceiros())
                                            : (EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()),
                                    null);
                            if (saldo != null && saldo.getLoteFabricacao() != null) {
                                // Example: a lot balance of 5 against a line quantity of 8 fails
                                // here, reverts the flag and date, and the break leaves the
                                // switch; a balance of 10 assigns that lot to the line.
                                if (saldo.getQuantidade() < vo.getQuantidade()) {
                                    DialogsHelper.showError("O saldo disponível para este produto: " + ToolFormatter.formataNumero(saldo.getQuantidade(), 4)
                                            + " é  menor que a quantidade do item no pedido: " + ToolFormatter.formataNumero(vo.getQuantidade(), 4));
                                    vo.setMovimentacaoFisica((short) 0);
                                    vo.setDataMovimentacao(dataOld);
                                    break;
                                } else {
                                    vo.setLoteFabricacao(saldo.getLoteFabricacao());
                                }
                            } else {
                                // Reached when no balance or no lot came back; the line is
                                // reverted so it is not marked for movement without a lot.
                                DialogsHelper.showError("Não foi encontrado lote de fabricação para o produto. "
                                        + "Verifique se há saldo no centro de estoque informado em opções pedido comércio: " + vo.getItemPedido().getProduto().getIdentificador() + " - " +
                                        vo.getItemPedido().getProduto().getNome());
                                vo.setMovimentacaoFisica((short) 0);
                                vo.setDataMovimentacao(dataOld);
                            }
                        }
                    } catch (ExceptionService ex) {
                        // Service failures from either lookup are logged with the stack trace and
                        // shown to the user, and the line is reverted as in the other failure
                        // branches.
                        logger.error(ex.getMessage(), ex);
                        DialogsHelper.showError(ex.getMessage());
                        vo.setMovimentacaoFisica((short) 0);
                        vo.setDataMovimentacao(dataOld);
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns the cached balance for the product and grade color, or queries it; 0 when nothing is
     * found or the query fails.
     */
    private Object getSaldoEstoque(GradeItemPedido vo) {
        if (hash == null) hash = new HashMap<>();
        // The key is a two-element list of product and grade color, so lookups match by the
        // elements' equals and hashCode rather than by key identity.
        Object key = Arrays.asList(vo.getItemPedido().getProduto(), vo.getGradeCor());
        if (hash.get(key) != null) {
            Double saldo = (Double) hash.get(key);
            return saldo;
        } else {
            try {
                // Uses the same query arguments as the lot search in setValueAt.
                SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(vo.getItemPedido().getProduto(),
                        vo.getGradeCor(), new Date(), null, vo.getItemPedido().getCentroEstoque(),
                        vo.getEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        (vo.getItemPedido().getCentroEstoque() != null) ? (vo.getItemPedido().getCentroEstoque().getTipoEstProprioTerceiros())
                                : (EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()),
                        null);

                // Only a found balance is stored; when nothing is found or the query throws, 0 is
                // returned without caching, so the next repaint queries again.
                if (saldo != null) {
                    hash.put(key, saldo.getQuantidade());
                    return saldo.getQuantidade();
                }
            } catch (ExceptionService ex) {
                // Only the message is logged here, without the stack trace.
                logger.error(ex.getMessage());
            }
        }
        return 0D;
    }
}
