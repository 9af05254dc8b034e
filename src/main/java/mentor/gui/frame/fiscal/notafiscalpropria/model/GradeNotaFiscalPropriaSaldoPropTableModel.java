/*
 * Backs an eight-column Swing table whose rows are the grade items of an invoice, showing each
 * row's colour, its manufacturing lot and lot dates, the lot's stock balance and the quantity
 * being moved. Reads go through getValueAt, which first loads lazy Hibernate proxies via
 * initializeObject. Edits go through setValueAt, which looks up lots by code and writes quantities
 * back onto the row objects. The balance column and the quantity check both call getSaldo, which
 * queries stock for one grade, lot and stock centre at the movement date and caches each result in
 * saldos. That cache is thrown away whenever rows are added or the stock centre changes.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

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
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Hibernate;

/**
 * TableModel das grades dos itens da Nota Fiscal Propria, com o saldo em estoque por lote.
 */
public class GradeNotaFiscalPropriaSaldoPropTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(this.getClass());

    /**
     * Date passed to the balance query; it starts as the current time, but the constructor
     * overwrites it with its argument, which may be null.
     */
    private Date dataMovimentacao = new Date();
    private boolean movEstoque = true;
    private NaturezaOperacao naturezaOperacao = null;
    /**
     * Cache of SaldoEstoqueGeral results keyed by a grade-lot-centre string; newHash replaces it
     * with a new map rather than clearing it in place.
     */
    private HashMap saldos = new HashMap();
    private CentroEstoque centroEstoque;

    /**
     * Stores the movement date, operation nature, stock-movement flag and stock centre that
     * setValueAt and getSaldo read later; the saldos cache starts empty.
     */
    public GradeNotaFiscalPropriaSaldoPropTableModel(List objects, Date dataMovi, NaturezaOperacao natureza, boolean movEstoque, CentroEstoque centroEstoque) {
        super(objects);
        this.dataMovimentacao = dataMovi;
        this.naturezaOperacao = natureza;
        this.movEstoque = movEstoque;
        this.centroEstoque = centroEstoque;
    }

    /**
     * Columns 1 to 5 (lot id, code, object and both dates) are editable only when the product's
     * loteUnico is not 1, and a null loteUnico counts as editable. The colour name and balance
     * columns are read-only, and the quantity column is always editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 2:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 3:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 5:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Must agree with the cases in getColumnClass and getValueAt: 0 colour, 1 lot id, 2 lot code,
     * 3 lot object, 4 manufacture date, 5 expiry date, 6 balance, 7 quantity.
     */
    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Writes edits straight onto the row's GradeItemNotaFiscalPropria; columns 0, 1 and 6 have no
     * case, so edits to them are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) getObject(rowIndex);

        switch (columnIndex) {

            case 2: {
                String lote = (String) aValue;
                // A null lot code is ignored and keeps the previous lot; a lookup failure is
                // logged, reported to the user and also keeps it.
                if (aValue != null) {
                    try {
                        // The lot is looked up by its code within this row's product, and the
                        // result replaces the row's current lot.
                        g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao buscar o Lote de Fabricação!");
                    }
                }
                break;
            }

            case 3:
                // Column 3 takes a LoteFabricacao object directly, so its editor must supply that
                // type rather than a code.
                g.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 4:
                // Dates are only applied when a lot is already set.
                if (g.getLoteFabricacao() != null) {
                    // The editor value is cast to String and parsed by DateUtil.strToDate, so this
                    // column expects text input.
                    g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                }
                break;
            case 5:
                if (g.getLoteFabricacao() != null) {
                    g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                }
                break;
            case 7:
                // When the operation nature's entradaSaida is 2, the quantity is stored without
                // any stock comparison. With no nature set, the stock-checking branch below is
                // taken.
                if ((getNaturezaOperacao() != null) && (getNaturezaOperacao().getEntradaSaida().shortValue() == 2)) {
                    if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                            && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == 1)) {
                        // For products whose QtdeNaoFracionada is 1, the value is cut to its
                        // integer part: for example, 2.7 becomes 2.0 and -1.5 becomes -1.0.
                        g.setQuantidade((double) ((Double) aValue).intValue());
                    } else {
                        g.setQuantidade((Double) aValue);
                    }
                } else {
                    // Only the increase over the current quantity is compared with the lot
                    // balance. With current 3, new 10 and balance 5, the increase of 7 exceeds 5
                    // and a warning is shown. The warning does not block the edit; the value is
                    // still stored below.
                    if ((isMovEstoque() == true) && (((Double) aValue - g.getQuantidade()) > getSaldo(g.getGradeCor(), g.getLoteFabricacao()))) {
                        DialogsHelper.showError("A quantidade informada parece ser é maior do que a disponível em estoque.");
                    }
                    if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                            && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == 1)) {
                        g.setQuantidade((double) ((Double) aValue).intValue());
                    } else {
                        g.setQuantidade((Double) aValue);
                    }
                }
        }
    }

    /**
     * Returns 0.0 when the lot or its identifier is null, when no stock centre is set, or when the
     * query throws, which is also logged and shown to the user.
     */
    private Double getSaldo(GradeCor vo, LoteFabricacao lote) {
        try {
            if (lote != null && (lote.getIdentificador() != null)) {
                if (centroEstoque == null) {
                    return 0.0;
                }
                // Cache key joins grade, lot and stock-centre identifiers with a separator; it is
                // only valid within the current centre, which is why setCentroEstoque resets the
                // map.
                String chave = vo.getIdentificador() + "-" + lote.getIdentificador().toString() + "-" + centroEstoque.getIdentificador().toString();
                SaldoEstoqueGeral s = (SaldoEstoqueGeral) saldos.get(chave);
                if (s == null) {
                    Produto produto = vo != null ? vo.getProdutoGrade().getProduto() : null;
                    // Asks for the grade-level quantity of this lot in this centre at
                    // dataMovimentacao, across all availability types, using the centre's
                    // own/third-party type.
                    s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, vo, dataMovimentacao, lote, centroEstoque, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                            EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                            EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                            centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                }
                // A missing balance is replaced by an empty SaldoEstoqueGeral before caching, so
                // the same key is not queried again until the cache is reset.
                if (s == null) {
                    s = new SaldoEstoqueGeral();
                }
                saldos.put(chave, s);
                return s.getQuantidade();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Saldos.");
        }
        return 0.0;
    }

    /**
     * Every read first runs initializeObject, so rendering a cell may load lazy data from the
     * database.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemNotaFiscalPropria s = (GradeItemNotaFiscalPropria) getObjects().get(rowIndex);
        initializeObject(s);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getCor().getNome();
            case 1:
                // With no lot, column 1 falls through into column 2. Both then reach the return
                // after the switch, which gives the row's null lot.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
                break;
            case 3:
                return s.getLoteFabricacao();

            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 6:
                // Computed on each read, but after the first lookup for the same grade, lot and
                // centre it is served from the saldos cache.
                Double saldo = getSaldo(s.getGradeCor(), s.getLoteFabricacao());
                return saldo;
            case 7:
                // A null quantity is replaced by 0.0 on the row itself, so reading the table
                // changes the object.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();

            default: {
                return null;
            }
        }
        return s.getLoteFabricacao();
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public boolean isMovEstoque() {
        return movEstoque;
    }

    public void setMovEstoque(boolean movEstoque) {
        this.movEstoque = movEstoque;
    }

    /**
     * Loads the row and then its lot to depth 1 when either is an uninitialized Hibernate proxy. A
     * failure is logged and shown, and getValueAt then carries on with the objects as they are.
     */
    private void initializeObject(GradeItemNotaFiscalPropria s) {
        try {
            if (!Hibernate.isInitialized(s)) {
                Service.initialize(DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria(), s, 1);
            }
            if (!Hibernate.isInitialized(s.getLoteFabricacao())) {
                Service.initialize(DAOFactory.getInstance().getDAOLoteFabricacao(), s.getLoteFabricacao(), 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o Lote de Fabricação!");

        }
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.newHash();
        this.centroEstoque = centroEstoque;
    }

    private void newHash() {
        this.saldos = new HashMap();
    }

    /**
     * Adding rows, whether they replace the list or are appended, drops every cached balance so
     * the rows are queried fresh.
     */
    @Override
    public void addRows(List newObjects) {
        this.newHash();
        super.addRows(newObjects);
    }

    @Override
    public void addRows(List objects, boolean append) {
        this.newHash();
        super.addRows(objects, append);
    }

}
