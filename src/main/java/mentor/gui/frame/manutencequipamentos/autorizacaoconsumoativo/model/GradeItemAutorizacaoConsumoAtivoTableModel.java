/*
 * Shows each GradeItemAutConsumoAtivo row as six columns: colour name, lot, the lot's fabrication
 * and expiry dates, stock balance and quantity. Only the lot and the quantity can be edited, and
 * the lot is locked when the product has a single lot. The balance column is computed when it is
 * rendered by getSaldo, which queries SaldoEstoqueUtilities with the authorisation date and stock
 * centre held here and caches each result by grade colour and lot. The setters do not empty that
 * cache, so a changed date or centre only takes effect after clearSaldos.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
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

/**
 * 
 * Tabela para a grade dos itens nos Consumos/Baixas para
 * Equipamento
 */
public class GradeItemAutorizacaoConsumoAtivoTableModel extends StandardTableModel {
    private static final TLogger logger = TLogger.get(GradeItemAutorizacaoConsumoAtivoTableModel.class);
    /**
     * Kept for callers only; getSaldo takes the product from each row's grade instead.
     */
    private Produto produto;
    /**
     * Passed to the balance query as the reference date.
     */
    private Date dataAutorizacao;
    /**
     * Passed to the balance query; when null, the query uses the own-stock centre type.
     */
    private CentroEstoque centroEstoque;

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(Date dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    /**
     * Raw map from "gradeCorId-loteId" to SaldoEstoqueGeral; for example grade colour 12 with lot
     * 7 uses the key "12-7".
     */
    private HashMap saldos = new HashMap();

    public GradeItemAutorizacaoConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    /**
     * 
     * METODO PADRAO
     * 
     * Metodo para quando abrir o formulario se a linha da tabela tem que ser
     * editavel ou nao
     * 
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // Every row object must be a GradeItemAutConsumoAtivo, or the cast fails.
        GradeItemAutConsumoAtivo g = ((GradeItemAutConsumoAtivo) getObject(rowIndex));

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // The lot cell is locked only when loteUnico equals 1. A null or any other value
                // leaves it editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                        && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1) {
                    return false;
                } else {
                    return true;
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
     * 
     * METODO PADRAO
     * 
     * Indica a quantidade de colunas da tabela
     * 
     */
    public int getColumnCount() {
        // Must agree with the indices 0 to 5 handled in getValueAt and declared by the column
        // models.
        return 6;
    }

    /**
     * 
     * METODO PADRAO
     * 
     * Metodo que estabele a classe de cada coluna(objeto)
     * 
     */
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
     * 
     * METODO PADRAO
     * 
     * Metodo que estabele os valores que serao guardados na coluna(objetos)
     * 
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemAutConsumoAtivo vo = (GradeItemAutConsumoAtivo) (getObject(rowIndex));
        switch (columnIndex) {
            // Receives the LoteFabricacao chosen in the combo editor. Changing it changes the
            // cache key, so column 4 then shows the balance for the new lot.
            case 1:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 5:
                vo.setQuantidade((Double) aValue);
                break;
        }
    }

    /**
     * 
     * METODO PADRAO
     * 
     * Metodo que estabele a textox na coluna da tabela
     * 
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemAutConsumoAtivo vo = (GradeItemAutConsumoAtivo) (getObject(rowIndex));
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getCor().getNome();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                // With no lot chosen, this case and the expiry case fall through to return null,
                // leaving the date cells empty.
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataFabricacao();
                }
                break;
            case 3:
                if (vo.getLoteFabricacao() != null) {
                    return vo.getLoteFabricacao().getDataValidade();
                }
                break;
            case 4:
                Double saldo = getSaldo(vo.getGradeCor(), vo.getLoteFabricacao());
                return saldo;
            case 5:
                return vo.getQuantidade();
        }
        return null;
    }

    /**
     * Resets only the query context. The cached balances and the row list are left as they are.
     */
    public void clearObjects() {
        produto = null;
        dataAutorizacao = null;
        centroEstoque = null;
    }

    /**
     * Clears the same three fields as clearObjects.
     */
    public void clearObjectsItem() {
        produto = null;
        dataAutorizacao = null;
        centroEstoque = null;
    }

    private Double getSaldo(GradeCor vo, LoteFabricacao lote) {
        try {
            // A row without a lot, or with an unsaved lot that has no identifier, shows 0.0 and is
            // neither queried nor cached.
            if ((lote != null) && (lote.getIdentificador() != null)) {
                SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(vo.getIdentificador() + "-" + lote.getIdentificador().toString());
                if (s == null) {
                    Produto prod = vo != null ? vo.getProdutoGrade().getProduto() : null;
                    // Asks for the grade-level balance of all quantities, loading quantity only,
                    // across every availability of stock centre. It uses the centre's own or
                    // third-party type, or the own-stock type when no centre is set.
                    s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(prod, vo, dataAutorizacao, lote, centroEstoque,
                            StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                            EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                            centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                }
                // A missing balance becomes an empty SaldoEstoqueGeral and is cached, so the same
                // lot is not queried again.
                if (s == null) {
                    s = new SaldoEstoqueGeral();
                }
                // Also stores an entry that came from the cache, which leaves the map unchanged.
                saldos.put(vo.getIdentificador() + "-" + lote.getIdentificador().toString(), s);
                return s.getQuantidade();

            } else {
                return 0.0;
            }
        } catch (ExceptionService ex) {
            // A failed query is not cached, so the next render queries again and may show the
            // error again; the cell shows 0.0.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
            return 0.0;
        }
    }

    /**
     * Empties the cache so that every balance is queried again on the next render.
     */
    public void clearSaldos() {
        saldos.clear();
    }
}
