/*
 * Table model for requisition grade rows (GradeItemRequisicao). It shows product data from the
 * parent ItemRequisicao, the stock centre, the colour, lot details, the stock balance and the
 * quantity. Edits to centre, colour, lot and quantity are written back into the row, and quantity
 * edits also recompute the parent item's total through the requisition utility. Lot balances come
 * from SaldoEstoqueUtilities and are kept in the saldos map; setValueAt empties that map through
 * clearCacheSaldos after a typed lot search. Column indices must agree with
 * ItemReqGradeSobEncColumnModel.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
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

public class ItemReqGradeSobEncTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemReqGradeSobEncTableModel.class);
    /**
     * Keys are the lot identifier followed directly by the colour name, so lot 15 in colour "Azul"
     * gives "15Azul". Values are SaldoEstoqueGeral results. getSaldo stores an entry only when the
     * item has a centre and the lookup returned a balance.
     */
    private HashMap saldos = new HashMap();

    public ItemReqGradeSobEncTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Columns 7 and 8 navigate gradeCor, produtoGrade and produto, so those must be non-null
        // for rows whose lot cells are queried.
        GradeItemRequisicao g = (GradeItemRequisicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 4: //Centro de Estoque
                return true;
            case 5:
                return true;
            case 6: //Id do lote
                return false;
            case 7: //lote fabricacao
                // A product whose loteUnico is exactly 1 has both lot columns (typed lot 7 and lot
                // picker 8) locked. A null flag or any other value leaves them editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 8: //lote fabricacao
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 9: //Data de fab do lote
                return false;
            case 10: //data de validade do lote
                return false;
            case 11: //Estoque
                return false;
            case 12: //Quantidade
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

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
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Date.class;
            case 10:
                return Date.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRequisicao g = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao i = g.getItemRequisicao();
        switch (columnIndex) {
            case 4: //Centro de Estoque
                i.setCentroEstoque((CentroEstoque) aValue);
                // The centre is set on both the parent item and the grade, so the lot editor and
                // getSaldo, which read the item's centre, see the choice.
                g.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 5: //Grade Cor
                g.setGradeCor((GradeCor) aValue);
                refresh();
                break;

            case 7: //Lote fabricacao
                // Column 7 receives the lot number typed as text, which is resolved to a
                // LoteFabricacao for the grade's product. A null value changes nothing. On
                // ExceptionService the dialog is shown, and the inner break skips the cache clear
                // and refresh, leaving the previous lot in place.
                String lote = (String) aValue;
                if (aValue != null) {
                    try {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o Lote de Fabricação.");
                        break;
                    }
                    // Emptying the cache ensures that no balance stored before the new lot was set
                    // is returned for this or any other row.
                    clearCacheSaldos();
                    refresh();
                }
                break;
            case 8: //Lote fabricacao
                g.setLoteFabricacao((LoteFabricacao) aValue);
                refresh();
                break;
            case 12: //Quantidade
                // The balance check only decides whether a warning appears. Both branches store
                // the quantity and recompute the item total. For example, with a balance of 5.0
                // and an entry of 8.0, the dialog appears and the quantity still becomes 8.0.
                if (getSaldo(g) >= (Double) aValue) {
                    g.setQuantidade((Double) aValue);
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

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRequisicao s = (GradeItemRequisicao) getObject(rowIndex);
        ItemRequisicao i = s.getItemRequisicao();
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 come from the parent item's product, so every row needs an
                // ItemRequisicao with a product and unit of measure.
                return i.getProduto().getIdentificador();
            case 1:
                return i.getProduto().getCodigoAuxiliar();
            case 2:
                return i.getProduto().getNome();
            case 3:
                return i.getProduto().getUnidadeMedida().getSigla();
            case 4:
                return i.getCentroEstoque();
            case 5:
                // The colour name shown here is what the colour editor receives as its value,
                // which is why that editor reads the row object instead.
                return s.getGradeCor().getCor().getNome();
            case 6:
                // Cases 6 and 7 have no break. With no lot, each falls through to case 8, which
                // returns the row's null lot, so all three cells show null.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 7:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
            case 8:
                return s.getLoteFabricacao();
            case 9:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 10:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 11:
                // The balance is computed on every render of this cell through getSaldo.
                return getSaldo(s);
            case 12:
                // A null quantity is replaced by 0 in the row itself, so simply displaying a row
                // initialises its quantity.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0d);
                }
                return s.getQuantidade();
            default:
                return null;
        }
    }

    /**
     * Returns 0 when there is no lot or the lot has no identifier. When the item has a centre, a
     * fresh lookup runs for the grade's movement date, the logged company, the lot balance type,
     * quantity only and all availability types. That result replaces any cached value and, if
     * found, is stored in the cache. Without a centre, only a previously cached balance can be
     * returned, otherwise 0. On ExceptionService a dialog is shown and 0 is returned.
     */
    private Double getSaldo(GradeItemRequisicao gr) {
        LoteFabricacao lt = gr.getLoteFabricacao();
        try {
            if (lt == null || lt.getIdentificador() == null) {
                return 0d;
            }
            String chave = lt.getIdentificador().toString() + gr.getGradeCor().getCor().getNome();
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
            if (gr.getItemRequisicao().getCentroEstoque() != null) {

                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(gr.getGradeCor().getProdutoGrade().getProduto(), gr.getGradeCor(),
                        gr.getDataMovimentacao(), lt, gr.getItemRequisicao().getCentroEstoque(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        gr.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(), null);
                if (s != null) {
                    saldos.put(chave, s);
                }

            }
            return s != null ? s.getQuantidade() : 0d;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return 0d;
        }
    }

    /**
     * Public so callers can force balances to be looked up again, for example after a row's lot or
     * centre changes outside this model.
     */
    public void clearCacheSaldos() {
        saldos.clear();
    }
}
