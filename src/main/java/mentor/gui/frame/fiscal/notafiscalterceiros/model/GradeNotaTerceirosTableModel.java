/*
 * Table model over the grade entries of a third-party note item, showing the grade identifier,
 * color, manufacturing lot identifier, code and dates, and quantity. Editing a lot cell creates
 * the lot on demand, and typing a lot code may swap in a lot already saved for the product.
 * Editing the quantity truncates it for products flagged as non-fractional, then recomputes the
 * item's total from all its grade entries. The three editable lot cells are locked for products
 * whose single-lot flag is 1.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GradeNotaTerceirosTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(GradeNotaTerceirosTableModel.class);

    public GradeNotaTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 2 are never editable and quantity always is; the lot code and both lot dates
     * are editable unless the product's single-lot flag equals 1, and a null flag counts as
     * editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0://id grade
                return false;
            case 1://cor
                return false;
            case 2://id lote fab
                return false;
            case 3://lote de fabricação
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 4://data de fabricação
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 5://data de validade
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                    return false;
                } else {
                    return true;
                }
            case 6://quantidade
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Seven columns, matching the switches that handle index 6 (quantity).
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    /**
     * Only columns 3 to 6 are handled; writes to any other column are ignored.
     */
    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            // Each lot column first creates a missing lot stamped with today's manufacturing date;
            // for column 4 that date is then overwritten by the parsed text.
            case 3://lote de fabricação
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setLoteFabricacao((String) aValue);
                // The lookup can replace the whole lot object: typing a code that already exists
                // for the product discards the fresh lot and any dates it held.
                findLoteFabSalvo(g);
                break;
            case 4://data de fabricação
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5://data de validade
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            // For a product whose non-fractional flag is 1, 2.7 is stored as 2.0 and -2.7 as -2.0,
            // since intValue truncates toward zero; otherwise the Double is kept. A null value
            // changes nothing, but the total is still recomputed, and a NumberFormatException sets
            // the quantity to 0.0 without recomputing.
            case 6://quantidade
                try {
                    if (aValue instanceof Double) {
                        if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                                && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == (short) 1)) {
                            g.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            g.setQuantidade((Double) aValue);
                        }
                    } else if (aValue != null) {
                        if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
                                && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada().shortValue() == (short) 1)) {
                            g.setQuantidade((double) ((Double) aValue).intValue());
                        } else {
                            g.setQuantidade((Double) aValue);
                        }
                    }
                    recalcularQtdeTotalItem(g.getItemNotaTerceiros());
                } catch (NumberFormatException e) {
                    g.setQuantidade(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        GradeItemNotaTerceiros s = (GradeItemNotaTerceiros) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                // When the color name is null, this column shows nothing.
                return s.getGradeCor().getCor().getNome();
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
                return null;
            case 3:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                }
                return null;
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                }
                return null;
            case 6:
                // Reading this cell writes 0.0 into the grade entry when its quantity is null, so
                // displaying a row changes the object.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
        }
        return null;
    }

    /**
     * Looks the lot up by its code and the grade's product; when none is found the lot being
     * edited is kept, and a service error is shown and logged without changing it.
     */
    private void findLoteFabSalvo(GradeItemNotaTerceiros g) {
        try {
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(g.getLoteFabricacao().getLoteFabricacao(), g.getGradeCor().getProdutoGrade().getProduto());
            if (aux != null) {
                g.setLoteFabricacao(aux);
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Sums the quantity of every grade entry of the item into its total, so 2.0 and 3.5 give 5.5;
     * a null item is left alone.
     */
    private void recalcularQtdeTotalItem(ItemNotaTerceiros vo) {
        if (vo != null) {
            Double qtdeTotal = (double) 0;
            for (GradeItemNotaTerceiros g : vo.getGrade()) {
                qtdeTotal = qtdeTotal + g.getQuantidade();
            }
            vo.setQuantidadeTotal(qtdeTotal);
        }
    }
}
