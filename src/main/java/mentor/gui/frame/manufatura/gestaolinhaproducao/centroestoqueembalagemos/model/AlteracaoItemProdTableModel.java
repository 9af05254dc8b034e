/*
 * Exposes rows of packed production-order items, each stored as a HashMap, as an 11-column table
 * where only the destination stock center can be edited. getValueAt reads the item under
 * "itemEmbalagemOS" and the chosen destination under "centroEstoqueDest". setValueAt writes the
 * picked destination back into the same map, so the row map is the only place the user's choice is
 * kept. Helper methods look up a manufacturing lot and resolve a SubOS from the stored order
 * codes. When the SubOS is valid, its grade, first active phase and lot are copied onto the item.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class AlteracaoItemProdTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(ItemProducaoOSTableModel.class);
    /**
     * Order number shown in column 0 when the item has no SubOS, and the first key findSubOS needs
     * to look one up.
     */
    private Long codigoOS;
    /**
     * Sub-order number shown in column 1 when the item has no SubOS, and the second key findSubOS
     * needs.
     */
    private Short subCodigoOS;

    public AlteracaoItemProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 10 (destination stock center) is editable; the origin center in column 9 and
     * every descriptive column stay read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Double.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of columns added by AlteracaoItemProdColumModel, which is
        // 11 (indices 0 to 10).
        return 11;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Both lookups below assume every row map holds an ItemEmbalagemProducaoOS; the
        // destination may be missing until the user picks one.
        HashMap h = (HashMap) getObjects().get(rowIndex);
        ItemEmbalagemProducaoOS g = (ItemEmbalagemProducaoOS) h.get("itemEmbalagemOS");
        CentroEstoque centroEstoque = (CentroEstoque) h.get("centroEstoqueDest");
        switch (columnIndex) {
            case 0:
                if (g.getSubOS() != null) {
                    return g.getSubOS().getOrdemServicoProdLinhaProd().getCodigo();
                }
                return codigoOS;
            case 1:
                if (g.getSubOS() != null) {
                    return g.getSubOS().getNrOrdem();
                }
                return subCodigoOS;
            case 2:
                return g.getFaseProdutiva();
            case 3:
                return g.getTurnoDeTrabalho();
            case 4:
                // Product columns 4 to 6 need the grade/color; an item without one shows empty
                // cells instead of failing.
                if (g.getGradeCor() != null) {
                    return g.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                }
                return null;
            case 5:
                if (g.getGradeCor() != null) {
                    return g.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return null;
            case 6:
                if (g.getGradeCor() != null){
                    return g.getGradeCor().getCor().getNome();
                } return null;
            case 7:
                if (g.getLoteFabricacao() != null){
                    return g.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 8:
                return g.getQuantidade();
            case 9:
                if (g.getCentroEstoque() != null){
                    return g.getCentroEstoque().getDescricao();
                }
                return null;
            // With no destination chosen, this case falls through to default and returns null, so
            // the cell is blank.
            case 10:
                if (centroEstoque != null){
                    return centroEstoque.getDescricao();
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Stores the edited value as-is in the row map; other columns are ignored because only
        // column 10 can be edited.
        HashMap h = (HashMap) getObjects().get(row);
        switch (column) {
            case 10:
                h.put("centroEstoqueDest", aValue);
                break;
        }
    }

    /**
     * Returns null for a null or blank lot, for example "  ". Otherwise the lot text is
     * uppercased, but not trimmed, and searched for the item's product. The item must already have
     * a grade/color, because the product is reached through it. A lookup error is shown to the
     * user, logged, and also answered with null.
     */
    private LoteFabricacao findOrCreateLoteFab(ItemEmbalagemProducaoOS g, String lote) {
        if (lote == null || lote.trim().length() == 0) {
            return null;
        }
        try {
            lote = lote.toUpperCase();
            LoteFabricacao aux = LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
            return aux;
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Needs both order codes to be set; if either is null, the item is left untouched.
     */
    protected void findSubOS(ItemEmbalagemProducaoOS g) {
        try {
            if ((codigoOS == null) || (subCodigoOS == null)) {
                return;
            }
            // The search is limited to the company of the logged-in user.
            g.setSubOS(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(codigoOS, subCodigoOS, StaticObjects.getLogedEmpresa()));
            if (g.getSubOS() == null) {
                DialogsHelper.showInfo("SubOS não encontrada.");
                g.setSubOS(null);
                return;
            }
            // A SubOS with a closing date is rejected and removed from the item, so closed orders
            // cannot receive packed items.
            if (g.getSubOS().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                g.setSubOS(null);
                return;
            }
            // Only a valid, open SubOS gets here. Its grade/color, first active routing phase and
            // manufacturing lot become the item's values.
            g.setGradeCor(g.getSubOS().getGradeCor());
            g.setFaseProdutiva(CompRoteiroProducao.getFirstAtiva(g.getSubOS().getRoteiroProducao()));
            g.setLoteFabricacao(g.getSubOS().getLoteFabricacao());
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
