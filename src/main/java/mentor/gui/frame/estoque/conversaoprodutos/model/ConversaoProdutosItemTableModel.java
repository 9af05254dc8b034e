/*
 * Adapts a list of ConversaoProdutosItem objects to an eight-column table, reading stock centres,
 * source and destination lots and quantities from each row. In the table, only the destination lot
 * and the two quantities can be edited. The lot cells unlock only once a GradeCor is set and its
 * product's loteUnico is not 1. Editing the destination lot id loads that lot by primary key.
 * Editing the lot code reuses a saved lot of the grade's product with that code, or else builds a
 * new one dated today. Lookup failures are logged and shown in an error dialog instead of being
 * thrown.
 */
package mentor.gui.frame.estoque.conversaoprodutos.model;

import com.touchcomp.basementor.model.vo.ConversaoProdutosItem;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class ConversaoProdutosItemTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(getClass());
    /**
     * Grade whose product drives lot lookups and lot creation; while it is null the lot columns
     * are read-only, setValueAt ignores column 4 and an edit to column 5 clears the destination
     * lot.
     */
    private GradeCor gradeCor;

    public ConversaoProdutosItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Matches the eight columns declared in ConversaoProdutosItemColumnModel.
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConversaoProdutosItem vo = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroEstoque();
            case 1:
                return vo.getCentroEstoqueDestino();
            // Lot cells read through the source or destination LoteFabricacao and yield null when
            // that lot is unset, so an item without a lot shows empty cells instead of failing.
            case 2:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getIdentificador() : null;
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return vo.getLoteFabricacaoDestino() != null ? vo.getLoteFabricacaoDestino().getIdentificador() : null;
            case 5:
                return vo.getLoteFabricacaoDestino() != null ? vo.getLoteFabricacaoDestino().getLoteFabricacao() : null;
            case 6:
                return vo.getQuantidadeOrigem();
            case 7:
                return vo.getQuantidadeDestino();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ConversaoProdutosItem vo = (ConversaoProdutosItem) getObject(rowIndex);
        switch (columnIndex) {
            // Column 4 receives a lot identifier; a null value leaves the current destination lot
            // untouched, otherwise the lot found by primary key replaces it.
            case 4: {
                if (getGradeCor() != null) {
                    Long loteFab = (Long) aValue;
                    if (loteFab != null) {
                        try {
                            LoteFabricacao lt = (LoteFabricacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOLoteFabricacao(), loteFab);
                            vo.setLoteFabricacaoDestino(lt);
                        } catch (ExceptionService ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação. " + ex.getMessage());
                        }
                    }
                }
                break;
            }
            // Column 5 receives a lot code typed by the user; a lot of this product already saved
            // with that code is reused when findLoteFabSalvo returns it.
            case 5: {
                if (getGradeCor() != null) {
                    String loteFab = (String) aValue;
                    LoteFabricacao lt = findLoteFabSalvo(loteFab);
                    if (lt != null) {
                        vo.setLoteFabricacaoDestino(lt);
                    }
                    // No saved lot matched: a new lot for the grade's product is built, stamped
                    // with the current date and given the typed code, then attached to the item.
                    if (lt == null) {
                        try {
                            // If NotFoundLotesException is thrown here, the destination lot is
                            // left as it was.
                            vo.setLoteFabricacaoDestino(LoteFabricacaoUtilities.createLoteProduto(this.getGradeCor().getProdutoGrade().getProduto()));
                            vo.getLoteFabricacaoDestino().setDataFabricacao(new Date());
                            vo.getLoteFabricacaoDestino().setLoteFabricacao(loteFab);
                        } catch (NotFoundLotesException ex) {
                            logger.error(ex.getClass(), ex);
                            DialogsHelper.showError(ex.getMessage());
                        }
                        break;
                    }
                } else {
                    // With no grade set, editing the lot code clears the destination lot.
                    vo.setLoteFabricacaoDestino(null);
                }
                break;
            }
            case 6: {
                // The value is cast directly to Double, matching the Double class declared for
                // columns 6 and 7.
                vo.setQuantidadeOrigem((Double) aValue);
                break;
            }
            case 7: {
                vo.setQuantidadeDestino((Double) aValue);
                break;
            }

        }
    }

    /**
     * Returns null both when no lot matches and when the query fails (after showing an error), so
     * a failed lookup makes column 5 fall through to building a new lot.
     */
    private LoteFabricacao findLoteFabSalvo(String lote) {
        try {
            return LoteFabricacaoUtilities.findLoteFabricacao(lote, getGradeCor().getProdutoGrade().getProduto());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 4:
                // Columns 4 and 5 share this rule: editable only with a grade set whose product's
                // loteUnico is null or not 1; e.g. loteUnico 1 locks them, while 0 or null unlocks
                // them.
                if ((gradeCor != null) && (gradeCor.getProdutoGrade().getProduto().getLoteUnico() == null
                        || gradeCor.getProdutoGrade().getProduto().getLoteUnico() != (short) 1)) {
                    return true;
                }
                return false;
            case 5:
                if ((gradeCor != null) && (gradeCor.getProdutoGrade().getProduto().getLoteUnico() == null
                        || gradeCor.getProdutoGrade().getProduto().getLoteUnico() != (short) 1)) {
                    return true;
                }
                return false;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    /**
     * Takes effect for every row at once, since isCellEditable and setValueAt read the field on
     * each call.
     */
    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

}
