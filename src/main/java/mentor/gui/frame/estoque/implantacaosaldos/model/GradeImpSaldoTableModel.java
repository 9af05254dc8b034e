/*
 * Table model whose rows are GradeItemImpSaldo objects. Each row shows its grade color's
 * identifier and color name, the fields of its optional LoteFabricacao, and its quantity. Reads go
 * through getValueAt. Edits go through setValueAt, which creates a lot on demand whenever a lot
 * column is written. When the lot text changes, setValueAt calls findLoteFabSalvo, which may swap
 * in a saved lot for the same product. isCellEditable locks the lot columns for products whose
 * loteUnico is 1. The quantity column is always editable.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class GradeImpSaldoTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(GradeImpSaldoTableModel.class);

    public GradeImpSaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Each row must hold a GradeItemImpSaldo, and its grade color must lead to a product,
        // because the lot columns read loteUnico through that chain.
        GradeItemImpSaldo g = (GradeItemImpSaldo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            // Lot text, fabrication date and validity date are read-only only when loteUnico is
            // exactly 1. A null or any other value leaves them editable.
            case 3:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 4:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 5:
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1)) {
                    return false;
                } else {
                    return true;
                }
            case 6:
                return true;
        }
        // Any index outside 0 to 6 is not editable.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Seven columns, indexed 0 to 6, in the same order as GradeImpSaldoColunmModel.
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
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemImpSaldo g = (GradeItemImpSaldo) getObject(rowIndex);
        // Columns 0 to 2 and unknown indices have no case, so writes to them change nothing.
        switch (columnIndex) {
            case 3:

                // A row without a lot gets a new LoteFabricacao with today's fabrication date, so
                // the setter below has an object to write into. Cases 4 and 5 repeat this step.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }

                g.getLoteFabricacao().setLoteFabricacao((String) aValue);
                // This runs after the text is stored because the lookup searches by that text. If
                // a saved lot is found, it replaces the whole object, including any dates set on
                // the new lot.
                findLoteFabSalvo(g);

                break;
            case 4:

                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }

                // The edited value is cast to String and parsed with DateUtil.strToDate.
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 5:

                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }


                // If the row had no lot, the new lot also carries today's fabrication date, not
                // only the validity date entered.
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 6:

                try {
                    // Products with non-fractional quantity keep only the integer part
                    if (ToolMethods.isEquals(g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada(), EnumConstantsMentorSimNao.SIM.getValue())) {
                        // The Double is truncated through intValue. For example, 2.7 becomes 2 and
                        // is stored as 2.0.
                        g.setQuantidade(((Double) aValue).intValue() * 1.0);
                    } else {
                        g.setQuantidade((Double) aValue);
                    }
                } catch (NumberFormatException e) {
                    // A NumberFormatException raised here stores 0.0 as the quantity.
                    g.setQuantidade(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are read from getObjects() by index, so rowIndex must be within the list.
        GradeItemImpSaldo s = (GradeItemImpSaldo) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                return s.getGradeCor().getCor().getNome();
            case 2:
                // With no lot, cases 2 and 3 fall through to the following case and end at null.
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 3:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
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
                // Reading a row with a null quantity writes 0.0 into the entity, so displaying a
                // row also initializes it.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
        }
        // Unknown column indices return null.
        return null;
    }

    /**
     * Searches for a saved lot with the row's lot text and product. The row's lot is replaced only
     * when the search returns one. Otherwise the lot that setValueAt filled in stays. An
     * ExceptionService leaves the row untouched, shows an error dialog and logs the exception.
     */
    private void findLoteFabSalvo(GradeItemImpSaldo g) {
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
}
