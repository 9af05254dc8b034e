/*
 * Table model over a list of ItemEmbalagemProducao rows with nine columns whose indexes match
 * ItemProducaoColumnModel. getValueAt loads the row's GradeCor, ProdutoGrade and Produto through
 * Service.initialize before the nested getters read them, and it returns null for the cell if a
 * load fails. Only the lot columns and the quantity can be edited. The lot columns lock for
 * products whose loteUnico is 1. The quantity opens only when editQuantidade is set and the item
 * was posted today. A typed lot number is resolved to an existing LoteFabricacao for the row's
 * product and is never created here.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Hibernate;

public class ItemProducaoTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(ItemProducaoTableModel.class);

    /**
     * Set by the owning screen through setEditQuantidade. It is false by default, so column 8
     * stays read-only until the screen enables it.
     */
    private boolean editQuantidade = false;

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemEmbalagemProducao g = (ItemEmbalagemProducao) getObjects().get(rowIndex);

        // Both dates go through the same dateToStr/strToDate round trip, so column 8 compares them
        // in the form DateUtil's string keeps rather than as raw timestamps.
        Date dataEmbalagem = DateUtil.strToDate(DateUtil.dateToStr(g.getDataLancamento()));
        Date dataDia = DateUtil.strToDate(DateUtil.dateToStr(new Date()));

        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                // A product whose loteUnico is 1 keeps its lot fixed. A null loteUnico counts as
                // editable.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            // The fabrication date follows the same loteUnico rule as column 4.
            case 5:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 6:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 7:
                return false;
            case 8:
                // Both conditions must hold. For example, an item posted yesterday stays read-only
                // even when editQuantidade is true.
                return isEditQuantidade() && dataDia.equals(dataEmbalagem);
            default:
                return false;
        }
    }

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;

            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the column count of ItemProducaoColumnModel and to the cases handled
        // below.
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducao g = (ItemEmbalagemProducao) getObjects().get(rowIndex);

        // The grade/color association may still be an unloaded Hibernate proxy, so it is
        // initialized the first time a cell of the row is read.
        if (!Hibernate.isInitialized(g.getGradeCor())) {
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor(), 1);
            } catch (ExceptionService ex) {
                // A failed load is logged and the cell is left empty, since the getter chains below
                // would fail on an uninitialized proxy.
                Logger.getLogger(ItemProducaoTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        }

        // If either the product grade or the product is unloaded, the ProdutoGrade is initialized.
        if ((!Hibernate.isInitialized(g.getGradeCor().getProdutoGrade()) || !Hibernate.isInitialized(g.getGradeCor().getProdutoGrade().getProduto()))) {
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, g.getGradeCor().getProdutoGrade(), 1);
            } catch (ExceptionService ex) {
                Logger.getLogger(ItemProducaoTableModel.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        }
        switch (columnIndex) {
            case 0:
                return g.getIdentificador();
            case 1:
                return g.getDataLancamento();
            case 2:
                // Shows the product's identifier and name joined by a dash. For example,
                // identifier 15 and name X give "15 - X".
                return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + g.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // With no lot, execution continues into case 4, whose own null check returns null.
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getIdentificador();
                }
            case 4:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 5:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataFabricacao();
                }
                return null;

            case 6:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataValidade();
                }
                return null;

            case 7:
                return g.getGradeCor().getCor().getNome();
            case 8:
                return g.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemEmbalagemProducao g = (ItemEmbalagemProducao) getObjects().get(row);

        switch (column) {
            case 4:
                // The typed lot number replaces the row's lot only if that lot already exists; see
                // findLoteFabSalvo.
                findLoteFabSalvo(g, (String) aValue);
                break;
            case 5:
                // A row without a lot gets a new, unsaved LoteFabricacao to carry the typed date.
                // Its fabrication date is first set to now and then overwritten by the parsed
                // value.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));
                break;
            case 6:
                // Uses the same placeholder lot as column 5. Here the fabrication date stays at
                // now and only the expiry date takes the typed text.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }
                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                // The cast matches the Double class that getColumnClass reports for column 8.
                g.setQuantidade((Double) aValue);
                break;

        }
    }

    public boolean isEditQuantidade() {
        return editQuantidade;
    }

    public void setEditQuantidade(boolean editQuantidade) {
        this.editQuantidade = editQuantidade;
    }

    /**
     * Resolves a typed lot number to a saved LoteFabricacao of the row's product. Blank input
     * leaves the row unchanged. The text is upper-cased first, so "ab12" and "AB12" find the same
     * lot. A result with no identifier counts as not yet saved: the user is told to create it
     * first and the row's lot is cleared. A lookup error is shown and logged, and the current lot
     * is kept.
     */
    private void findLoteFabSalvo(ItemEmbalagemProducao g, String lote) {
        if (lote == null || lote.trim().length() == 0) {
            return;
        }

        try {
            lote = lote.toUpperCase();
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
            if (aux.getIdentificador() != null) {
                g.setLoteFabricacao(aux);
            } else {
                DialogsHelper.showError("Primeiro, crie o lote de fabricação no recurso Lote de Fabricação.");
                g.setLoteFabricacao(null);
            }

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
    }
}
