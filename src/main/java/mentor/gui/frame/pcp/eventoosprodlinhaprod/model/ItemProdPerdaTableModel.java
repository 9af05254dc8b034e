/*
 * Backs the loss-item table, where each row is an Object array: slot 0 holds the loss item, slot 1
 * the chosen manufacturing lot, slot 2 the quantity and slot 3 the reference quantity. Product
 * columns are read through the item's grade-formula link to its colour grade and product, and the
 * last three columns read and write the array slots. Typed lot text is looked up for the row's
 * product. A failed lookup is logged and shown in an error dialog and is not thrown further.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemProdPerdaTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemProdPerdaTableModel.class);

    public ItemProdPerdaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        Object linha[] = (Object[]) getObjects().get(rowIndex);
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];

        // The lot stays editable unless the product's single-lot flag is 1; a null flag or 0
        // allows a lot to be typed, while 1 locks the cell.
        if (columnIndex == 5) {
            return (item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == null || item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() != 1);
        } else if (columnIndex == 6) {
            return true;
        } else if (columnIndex == 7) {
            return true;
        }

        return false;

    }

    @Override
    public int getColumnCount() {
        return 11;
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
                return Double.class;
            case 7:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        try {
            Object linha[] = (Object[]) getObjects().get(rowIndex);
            ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];
            switch (columnIndex) {
                case 5: {
                    // The typed text is replaced by the lot found for this product, so slot 1
                    // holds a LoteFabricacao object rather than the string, and getValueAt reads
                    // its lot text back.
                    linha[1] = getLoteFabricacao((String) aValue, item.getGradeFormulaProdutoPerda().getGradeCor());
                    break;
                }
                case 6: {
                    linha[2] = aValue;
                    // The reference quantity follows the quantity until it holds a positive value.
                    // With slot 3 null or 0, entering 5.0 sets both slots to 5.0; once slot 3 is
                    // 3.0, a new quantity leaves it at 3.0.
                    if ((Double) linha[3] == null || (Double) linha[3] <= 0) {
                        linha[3] = aValue;
                    }
                    break;
                }
                case 7: {
                    // A direct edit always overwrites slot 3; if the new value is positive, later
                    // quantity edits no longer change it.
                    linha[3] = aValue;
                    break;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Lote de fabricação.\n" + ex.getMessage());
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObjects().get(rowIndex);
        ItemPerdaFormProduto item = (ItemPerdaFormProduto) linha[0];
        switch (columnIndex) {
            case 0:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getCor().getNome();
            case 4:
                return item.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5: {
                // Slot 1 is null until a lot is chosen, which gives an empty cell.
                LoteFabricacao lote = (LoteFabricacao) linha[1];
                if (lote != null) {
                    return lote.getLoteFabricacao();
                } else {
                    return null;
                }
            }
            case 6:
                return linha[2];
            case 7:
                return linha[3];

        }
        return null;
    }

    /**
     * Searches by the typed value within the product of the given colour grade.
     */
    private Object getLoteFabricacao(String valor, GradeCor gradeCor) throws ExceptionService {
        return LoteFabricacaoUtilities.findLoteFabricacao(valor, gradeCor.getProdutoGrade().getProduto());
    }
}
