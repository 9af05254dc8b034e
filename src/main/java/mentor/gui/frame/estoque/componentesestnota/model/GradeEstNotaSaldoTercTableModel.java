/*
 * Table model for a grade of nota items, where each row is either an own-issue or a third-party
 * grade item, showing colour, lot, third-party stock balance and quantity. Reads and edits cast
 * each row to one of the two item types and walk to its parent third-party stock entry to find the
 * origin item. That origin item, with the stock type, movement type, partner and movement date,
 * keys a balance lookup. Balances are cached per row index in saldoCache, which the three filter
 * setters and both addRows overloads reset. A quantity edit is accepted only when it does not
 * exceed the row's balance.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;

import mentorcore.exceptions.ExceptionService;

public class GradeEstNotaSaldoTercTableModel
        extends StandardTableModel {

    private boolean[] editable = {false, false, false, true};
    private Integer tipoEstoque;
    private Integer tipoMovimento;
    private Pessoa parceiro;
    /**
     * Maps a row index to the balance found for that row; created lazily by getSaldo and replaced
     * by newHashMap. Keys are row positions, not items, so the map must be reset whenever the rows
     * change.
     */
    private HashMap saldoCache;
    private Date dataMovimento;

    /**
     * The filter values are kept as given and the cache stays null until the first balance is
     * read; dataMovimento has no setter, so it stays fixed for the model's life.
     */
    public GradeEstNotaSaldoTercTableModel(List objects, Integer tipoEstoque, Integer tipoMovimento, Pessoa parceiro, Date dataMovimento) {
        super(objects);
        this.tipoEstoque = tipoEstoque;
        this.tipoMovimento = tipoMovimento;
        this.parceiro = parceiro;
        this.dataMovimento = dataMovimento;
    }
    private TLogger logger = TLogger.get(GradeEstNotaSaldoTercTableModel.class);

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A row that is not a GradeItemNotaFiscalPropria is cast to GradeItemNotaTerceiros, so the
        // list may hold only those two types.
        Object g = getObject(rowIndex);

        GradeCor gc = null;

        if (g instanceof GradeItemNotaFiscalPropria) {
            gc = ((GradeItemNotaFiscalPropria) g).getGradeCor();
        } else {
            gc = ((GradeItemNotaTerceiros) g).getGradeCor();
        }

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // A product whose loteUnico equals 1 has its lot locked, making both the typed lot
                // search and the lot picker read-only; a null loteUnico or any other value leaves
                // them editable.
                if ((gc.getProdutoGrade().getProduto().getLoteUnico() != null) && (gc.getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            case 2:
                if ((gc.getProdutoGrade().getProduto().getLoteUnico() != null) && (gc.getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                    return false;
                }
                return true;
            // Besides the two lot columns only the quantity column is editable; colour and the
            // balance in column 3 are read-only.
            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex,
            int columnIndex) {
        // Column 1 resolves a typed lot code, column 2 stores the lot chosen in the picker, and
        // column 4 sets the quantity after a balance check; other columns are ignored.
        Object s = getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                String lote = (String) aValue;
                // A null entry leaves the current lot unchanged; otherwise the code is resolved
                // against the row's own product.
                if (aValue != null) {
                    try {
                        if (s instanceof GradeItemNotaFiscalPropria) {
                            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) s;
                            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                        } else if (s instanceof GradeItemNotaTerceiros) {
                            GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) s;
                            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto()));
                        }
                    } catch (ExceptionService ex) {
                        // On a lookup failure the error is logged and the user told, and the item
                        // keeps its previous lot.
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showInfo("Erro ao pesquisar o lote.");
                    }
                }
                break;
            case 2:
                // The picker's editor supplies a LoteFabricacao object, which is stored as given.
                if (s instanceof GradeItemNotaFiscalPropria) {
                    ((GradeItemNotaFiscalPropria) s).setLoteFabricacao((LoteFabricacao) aValue);
                } else if (s instanceof GradeItemNotaTerceiros) {
                    ((GradeItemNotaTerceiros) s).setLoteFabricacao((LoteFabricacao) aValue);
                }
                break;
            case 4:
                // The origin item comes from the parent stock entry, preferring the own-issue item
                // over the third-party one. It stays null when there is no stock entry, no parent
                // or neither origin.
                Object grade = null;
                if (s instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) s;
                    if ((g.getEstoqueTerceiros() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
                    } else if ((g.getEstoqueTerceiros() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
                    }
                    // Example: with a balance of 10, entering 12 sets the quantity to 0 and shows
                    // an error. Entering 7.8 stores 7.8, or 7.0 when qtdeNaoFracionada equals 1,
                    // since intValue truncates. A null origin or a failed lookup gives a balance
                    // of 0, so any positive amount is rejected.
                    if ((Double) aValue <= getSaldo(g.getGradeCor(), grade, rowIndex)) {
                        if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                                && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == 1)) {
                            g.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            g.setQuantidade((Double) aValue);
                        }
                    } else {
                        // A rejected amount resets the quantity to 0 rather than keeping the
                        // earlier value.
                        g.setQuantidade(0d);
                        DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                    }
                } else if (s instanceof GradeItemNotaTerceiros) {
                    // Same origin lookup, balance check and whole-unit rounding as the own-issue
                    // branch, applied to a third-party item.
                    GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) s;
                    if ((g.getEstoqueTerceiros() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
                    } else if ((g.getEstoqueTerceiros() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                        grade = g.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
                    }
                    if ((Double) aValue <= getSaldo(g.getGradeCor(), grade, rowIndex)) {
                        if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                                && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == 1)) {
                            g.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            g.setQuantidade((Double) aValue);
                        }
                    } else {
                        g.setQuantidade(0d);
                        DialogsHelper.showError("A quantidade informada é maior do que a disponível em estoque.");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks the balance up through SaldoEstoqueTerceirosUtilities only on the first request for a
     * row and only when an origin item is known. Example: the first call for row 3 with an origin
     * stores the result under key 3, and later calls return it with no lookup until the cache is
     * reset. With a null origin and nothing cached, 0 is returned and nothing is stored.
     */
    private Double getSaldo(GradeCor grade, Object estoqueMae, int row) {
        try {
            if (saldoCache == null) {
                saldoCache = new HashMap();
            }

            // A lookup that returns null stores null, so the next call for that row tries again.
            if ((saldoCache.get(row) == null) && (estoqueMae != null)) {
                saldoCache.put(row, SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(grade, getTipoEstoque(), getTipoMovimento(), getParceiro(), estoqueMae, dataMovimento));
            }

            if (((Double) saldoCache.get(row)) != null) {
                return (Double) saldoCache.get(row);
            }
            return 0d;
        } catch (ExceptionService ex) {
            logger.error(ex);
            return 0d;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every cell read resolves the origin item and calls getSaldo before choosing the column,
        // so the first read of any cell in a row triggers that row's balance lookup.
        Object s = getObjects().get(rowIndex);
        Object grade = null;
        if (s instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria gp = ((GradeItemNotaFiscalPropria) s);
            if ((gp.getEstoqueTerceiros() != null) && (gp.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                grade = gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
            } else if ((gp.getEstoqueTerceiros() != null) && (gp.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                grade = gp.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
            }
            Double saldo = getSaldo(gp.getGradeCor(), grade, rowIndex);

            switch (columnIndex) {
                case 0:
                    return gp.getGradeCor().getCor().getNome();
                // Column 1 shows the lot code as text, column 2 the LoteFabricacao object the
                // picker needs; a row without a lot shows null in both.
                case 1:
                    if (gp.getLoteFabricacao() != null) {
                        return gp.getLoteFabricacao().getLoteFabricacao();
                    }
                    return null;
                case 2:
                    return gp.getLoteFabricacao();
                case 3:
                    return saldo;
                case 4:
                    return gp.getQuantidade();
                default:
                    break;
            }
        } else if (s instanceof GradeItemNotaTerceiros) {
            // Third-party rows mirror the own-issue branch column by column.
            GradeItemNotaTerceiros gt = ((GradeItemNotaTerceiros) s);
            if ((gt.getEstoqueTerceiros() != null) && (gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
                grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaPropria();
            } else if ((gt.getEstoqueTerceiros() != null) && (gt.getEstoqueTerceiros().getEstoqueTerceirosMae() != null) && (gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
                grade = gt.getEstoqueTerceiros().getEstoqueTerceirosMae().getGradeItemNotaTerceiros();
            }
            Double saldo = getSaldo(gt.getGradeCor(), grade, rowIndex);

            switch (columnIndex) {
                case 0:
                    return gt.getGradeCor().getCor().getNome();
                case 1:
                    if (gt.getLoteFabricacao() != null) {
                        return gt.getLoteFabricacao().getLoteFabricacao();
                    }
                    return null;
                case 2:
                    return gt.getLoteFabricacao();
                case 3:
                    return saldo;
                case 4:
                    return gt.getQuantidade();
                default:
                    break;
            }
        }
        // Reached for unknown columns and for rows of neither item type.
        return null;
    }

    public Integer getTipoEstoque() {
        return tipoEstoque;
    }

    /**
     * Each filter setter replaces the cache, since every cached balance was found with the old
     * filter values.
     */
    public void setTipoEstoque(Integer tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
        newHashMap();
    }

    public Pessoa getParceiro() {
        return parceiro;
    }

    public void setParceiro(Pessoa parceiro) {
        this.parceiro = parceiro;
        newHashMap();
    }

    private void newHashMap() {
        saldoCache = new HashMap();
    }

    public Integer getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Integer tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
        newHashMap();
    }

    @Override
    public void addRows(List newObjects) {
        // Row positions can change when rows are added or replaced, so the cache is dropped first
        // and no later read can pair a new row with an old row's balance.
        newHashMap();
        super.addRows(newObjects);
    }

    @Override
    public void addRows(List objects, boolean append) {
        newHashMap();
        super.addRows(objects, append);
    }
}
