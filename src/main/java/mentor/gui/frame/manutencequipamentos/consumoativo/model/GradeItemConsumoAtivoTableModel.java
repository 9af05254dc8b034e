/*
 * Presents GradeItemConsumoAtivo rows, one per grade color, showing the color, the chosen
 * fabrication lot with its dates, the stock balance and the quantity to consume. The caller sets
 * the context (product, movement date, requisition and stock centre), which the balance lookups
 * read. Balances per color and lot are cached in saldos until clearSaldos is called.
 * getQuantidadeEstoque adds the requisition's quantities of the current product to the stock
 * centre's balance.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.ConsumoAtivoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemConsumoAtivoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(GradeItemConsumoAtivoTableModel.class);

    /**
     * produto, dataMovimentacao, requisicao and centroEstoque are the context read by getSaldo,
     * getQuantidadeEstoque and getQuantidadeRequisicao. They should be set before column 4 is
     * rendered, because getValueAt triggers the balance lookup.
     */
    private Produto produto;
    private Date dataMovimentacao;
    private Requisicao requisicao;
    private CentroEstoque centroEstoque;

    /**
     * Maps a "gradeColorId_lotId" key to a SaldoEstoqueGeral. Entries survive changes to the stock
     * centre or date until clearSaldos is called, so stale balances are returned if that call is
     * skipped.
     */
    private HashMap saldos = new HashMap();

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the lot column and the quantity column accept edits. The lot is locked when the product
     * has a single lot; for example, loteUnico 1 makes column 1 read-only, while null or any other
     * value allows it.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo g = (GradeItemConsumoAtivo) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return false;
            case 1: {
                // Checking for null first keeps the comparison with 1 from unboxing a null.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            }
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
        }

        return false;
    }

    /**
     * Six columns, the same count and order as GradeItemConsumoAtivoSaldoColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    /**
     * Column 1 receives the LoteFabricacao chosen in the lot editor and column 5 a Double. Other
     * columns are ignored. A new lot needs no cache clearing, because the balance key includes the
     * lot id.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        GradeItemConsumoAtivo vo = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 5:
                vo.setQuantidade((Double) aValue);
                break;
        }

    }

    /**
     * Uses the model's stock centre if set, otherwise the centre from the equipment-maintenance
     * options. With neither, it returns 0.0 without the requisition amount. A missing balance
     * counts as 0. For example, a balance of 10 plus requisition items of 2 and 3 for the product
     * gives 15. On a service error it shows a dialog and returns 0.0.
     */
    public Double getQuantidadeEstoque(GradeCor g) {
        try {
            SaldoEstoqueGeralBasico s;
            if (centroEstoque != null) {
                s = ConsumoAtivoUtilities.findQuantidadeEstoqueAtualizada(centroEstoque, dataMovimentacao, g);
                if (s == null) {
                    return 0.0 + getQuantidadeRequisicao();
                } else {
                    return s.getQuantidade() + getQuantidadeRequisicao();
                }
            } else if ((StaticObjects.getOpcoesManutencEquip() != null) && (StaticObjects.getOpcoesManutencEquip().getCentroEstoque() != null)) {
                s = ConsumoAtivoUtilities.findQuantidadeEstoqueAtualizada(StaticObjects.getOpcoesManutencEquip().getCentroEstoque(), dataMovimentacao, g);
                if (s == null) {
                    return 0.0 + getQuantidadeRequisicao();
                }
                return s.getQuantidade() + getQuantidadeRequisicao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao atualizar quantidade do Estoque!");
        }
        return 0.0;
    }

    /**
     * Columns 2 and 3 return null when no lot is chosen, because the break reaches the final
     * return. Column 4 goes through the cached getSaldo.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemConsumoAtivo vo = (GradeItemConsumoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataFabricacao();
                }
                break;
            case 3:
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataValidade();
                }
                break;
            case 4: {
                Double saldo = getSaldo(vo.getGradeCor(), vo.getLoteFabricacao());
                return saldo;
            }
            case 5:
                return vo.getQuantidade();
        }
        return null;
    }

    /**
     * Sums getQuantidadeTotal of the requisition items whose product equals the model's produto. A
     * null requisition gives 0.0, and so does a null produto under the equals contract.
     */
    private Double getQuantidadeRequisicao() {
        Double qtdToReturn = 0.0;
        if (requisicao != null) {
            for (ItemRequisicao item : requisicao.getItensRequisicao()) {
                if (item.getProduto().equals(produto)) {
                    qtdToReturn += item.getQuantidadeTotal();
                }
            }
        }
        return qtdToReturn;
    }

    /**
     * Resets all four context fields, but the saldos cache is kept.
     */
    public void clearObjects() {
        this.produto = null;
        this.dataMovimentacao = null;
        this.requisicao = null;
        this.centroEstoque = null;
    }

    /**
     * Same as clearObjects except the requisition is kept, so getQuantidadeEstoque still adds its
     * quantities afterwards.
     */
    public void clearObjectsItem() {
        this.produto = null;
        this.dataMovimentacao = null;
        this.centroEstoque = null;
    }

    /**
     * No lot, or a lot without an id, returns 0.0 without querying or caching anything.
     */
    private Double getSaldo(GradeCor vo, LoteFabricacao lote) {
        try {
            if ((lote == null) || (lote.getIdentificador() == null)) {
                return 0.0;
            }
            // The two ids are joined as strings with a separator, so ids 1 and 23 give a different key than 12 and 3.
            String chave = vo.getIdentificador() + "_" + lote.getIdentificador().toString();
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
            if (s == null) {
                Produto prod = vo != null ? vo.getProdutoGrade().getProduto() : null;
                // The query covers all availability types. Without a stock centre, it asks for
                // own-stock centres, and the lookup runs at the movement date for the logged-in
                // company.
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        prod,
                        vo,
                        dataMovimentacao,
                        lote,
                        centroEstoque,
                        StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        (centroEstoque != null) ? (centroEstoque.getTipoEstProprioTerceiros()) : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                        null);

            }
            // A missing result is replaced by an empty SaldoEstoqueGeral, so the miss is cached
            // too and later calls for the same key skip the query.
            if (s == null) {
                s = new SaldoEstoqueGeral();
            }
            saldos.put(chave, s);
            return s.getQuantidade();
        } catch (ExceptionService ex) {
            // Nothing is cached on failure, so the next call for the same key queries again.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return 0.0;
        }
    }

    /**
     * Call after changing the stock centre or movement date so balances are fetched again with the
     * new context.
     */
    public void clearSaldos() {
        this.saldos.clear();
    }
}
