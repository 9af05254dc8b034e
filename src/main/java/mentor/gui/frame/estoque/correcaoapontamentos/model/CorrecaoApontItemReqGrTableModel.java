/*
 * Table model that shows and edits the per-grade correction rows (CorrecaoApontItemReqGr) of one
 * requisition item correction. Each row reads its grade color and lot from the linked
 * GradeItemRequisicao. The balance column is fetched from the stock balance utilities for that
 * lot, color and CentroEstoque, and is kept in a cache for the life of the model. Edits to a
 * quantity column write into the row object and then add up every sibling row's correction
 * quantity into the parent CorrecaoApontItemReq, so the parent total follows the grid. Which
 * quantity column can be edited depends on flags held by that parent.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.DoubleStream;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class CorrecaoApontItemReqGrTableModel extends StandardTableModel {

    /**
     * Used only by getSaldo to record balance lookup failures.
     */
    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * Balance cache keyed by the lot identifier followed by the color name, so lot 42 with color
     * "Azul" gives "42Azul". Only getSaldo fills it and nothing removes entries, so the first
     * balance found for a key is reused for as long as this model lives.
     */
    private HashMap saldoCache = new HashMap();

    public CorrecaoApontItemReqGrTableModel(List objects) {
        super(objects);
    }

    public int getColumnCount() {
        return 2;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return java.lang.String.class;
            case 1:
                return java.lang.Long.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.String.class;
            case 4:
                return java.util.Date.class;
            case 5:
                return java.util.Date.class;
            case 6:
                return java.lang.Double.class;
            case 7:
                return java.lang.Double.class;
            case 8:
                return java.lang.Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns 1 to 5 return null whenever the grade has no lot. Column 3 returns the lot object
     * itself rather than one of its fields, and column 6 triggers the cached balance lookup.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeItemRequisicao().getGradeCor();
            case 1:
                return vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getIdentificador() : null;
            case 2:
                return vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getLoteFabricacao() : null;
            case 3:
                return vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao() : null;
            case 4:
                return vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getDataFabricacao() : null;
            case 5:
                return vo.getGradeItemRequisicao().getLoteFabricacao() != null ? vo.getGradeItemRequisicao().getLoteFabricacao().getDataValidade() : null;
            case 6:
                return getSaldo(vo);
            case 7:
                return vo.getQuantidadeOriginal();
            case 8:
                return vo.getQuantidadeCorrecao();
            default:
                return null;
        }
    }

    /**
     * Only the two quantity columns are written, with the value cast straight to Double. Any other
     * column index is ignored. After either write the parent total is recomputed.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) this.getObject(rowIndex);
        switch (columnIndex) {
            case 7: {
                vo.setQuantidadeOriginal((Double) aValue);
                recalcItem(vo);
                break;
            }
            case 8: {
                vo.setQuantidadeCorrecao((Double) aValue);
                recalcItem(vo);
                break;
            }
        }
    }

    /**
     * Editability is decided per row from the parent item. The original quantity can be edited
     * only when the parent's prodSubstituido is 1, and the correction quantity only when its
     * corrigirQuantidade is 1. Every other column is read-only.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        final CorrecaoApontItemReqGr vo = (CorrecaoApontItemReqGr) this.getObject(rowIndex);
        switch (columnIndex) {
            case 7:
                return vo.getCorrecaoApontItemReq().getProdSubstituido() == 1 ? true : false;
            case 8:
                return vo.getCorrecaoApontItemReq().getCorrigirQuantidade() == 1 ? true : false;
            default:
                return false;
        }
    }

    /**
     * Sums quantidadeCorrecao over every grade row of the parent, including the row just edited,
     * and stores the total on the parent. With grades holding 2.0 and 3.5 the parent gets 5.5. An
     * edit of the original quantity also runs this, but only correction quantities enter the sum.
     */
    private void recalcItem(final CorrecaoApontItemReqGr vo) {
        DoubleStream ds = vo.getCorrecaoApontItemReq().getCorrecaoApontItemReqGr().stream().mapToDouble(i -> i.getQuantidadeCorrecao());
        vo.getCorrecaoApontItemReq().setQuantidadeCorrecao(ds.sum());
    }

    /**
     * Returns null without any query when the grade has no lot or the lot has no identifier,
     * because the cache key is built from that identifier.
     */
    private SaldoEstoqueGeral getSaldo(final CorrecaoApontItemReqGr vo) {

        LoteFabricacao lt = vo.getGradeItemRequisicao().getLoteFabricacao();

        try {
            if (lt == null || lt.getIdentificador() == null) {
                return null;
            }
            String chave = lt.getIdentificador().toString() + vo.getGradeItemRequisicao().getGradeCor().getCor().getNome();
            SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldoCache.get(chave);
            // Only a cache miss runs the query. It asks for the lot-level balance of the lot's
            // product and the grade color at the grade's movement date, in the requisition item's
            // CentroEstoque and for the logged company. Quantities are loaded without values,
            // across every availability type.
            if (s == null) {
                s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                        //Produto
                        lt.getProduto(),
                        //Grade cor
                        vo.getGradeItemRequisicao().getGradeCor(),
                        //Data Movimentacao
                        vo.getGradeItemRequisicao().getDataMovimentacao(),
                        //Lote Fabricacao
                        lt,
                        //Centro estoque
                        vo.getGradeItemRequisicao().getItemRequisicao().getCentroEstoque(),
                        // Empresa
                        StaticObjects.getLogedEmpresa(),
                        //Tipo Saldo Lote
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                        //Tipo quantidade Saldo
                        EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        //Tipo carregamento saldo
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        //Disponibilidade
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        //Tipo aplicacao centro estoque
                        vo.getGradeItemRequisicao().getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros(),
                        null);
                // A null result is not stored, so a lot and color with no balance is queried again
                // on each read of the cell.
                if (s != null) {
                    saldoCache.put(chave, s);
                }
            }
            return s;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return null;
        }
    }
}
