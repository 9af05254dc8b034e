/*
 * Table model for ItemEmbalagemProducaoOS rows where the user types an OS number and a SubOS
 * number. From the resolved SubOS, the model fills in the product grade/color, the first active
 * phase and the lot. The two typed numbers are kept in fields shared by all rows until both are
 * present. findSubOS then runs and clears them on success. Rows that already have an identifier
 * are read-only. The editable and editableQtd flags let the screen lock the whole table or only
 * the quantity.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class ItemProducaoOSTableModel extends StandardTableModel {

    protected static final TLogger logger = TLogger.get(ItemProducaoOSTableModel.class);

    /**
     * A global lock checked after the saved-row test. When false, every cell is read-only.
     */
    private boolean editable = true;
    /**
     * Pending OS and SubOS numbers typed into columns 0 and 1. They belong to the model, not to a
     * row, and are shown for rows without a SubOS until findSubOS resolves and resets them.
     */
    private Long codigoOS;
    private Short subCodigoOS;
    private boolean editableQtd = true;

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS g = (ItemEmbalagemProducaoOS) getObjects().get(rowIndex);

        // A row with an identifier is treated as already saved and is never editable, whatever the
        // flags say.
        if (g.getIdentificador() != null) {
            return false;
        }
        if (!editable) {
            return false;
        }

        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                // The lot locks only when the SubOS has infLoteFabricaoEvt equal to 0. Without a
                // SubOS, or with a null value, it stays editable.
                if (g.getSubOS() != null && g.getSubOS().getInfLoteFabricaoEvt() != null && g.getSubOS().getInfLoteFabricaoEvt() == 0) {
                    return false;
                } else {
                    return true;
                }
            case 8:
                return editableQtd;
            case 9:
                return false;
            default:
                return false;
        }
    }

    public ItemProducaoOSTableModel(List objects) {
        super(objects);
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
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemProducaoOS g = (ItemEmbalagemProducaoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Until a SubOS is set, the pending typed number is shown so the user sees what
                // was entered.
                if (g.getSubOS() != null) {
                    return g.getSubOS().getOrdemServicoProdLinhaProd().getCodigo();
                } else {
                    return codigoOS;
                }
            case 1:
                if (g.getSubOS() != null) {
                    return g.getSubOS().getNrOrdem();
                } else {
                    return subCodigoOS;
                }
            case 2:
                return g.getFaseProdutiva();
            case 3:
                return g.getTurnoDeTrabalho();
            case 4:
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
                if (g.getGradeCor() != null) {
                    return g.getGradeCor().getCor().getNome();
                }
                return null;
            case 7:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 8:
                return g.getQuantidade();

            case 9:
                // Without a stock center, the break reaches the final return null.
                if (g.getCentroEstoque() != null) {
                    return g.getCentroEstoque().getDescricao();
                }
                break;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemEmbalagemProducaoOS g = (ItemEmbalagemProducaoOS) getObjects().get(row);

        switch (column) {
            case 0:
                // Setting either number triggers the SubOS lookup, which runs only once both are
                // filled in. A row that has a SubOS takes the other number from it.
                this.codigoOS = (Long) aValue;
                if (g.getSubOS() != null) {
                    this.subCodigoOS = g.getSubOS().getNrOrdem();
                }
                findSubOS(g);
                break;
            case 1:
                this.subCodigoOS = (Short) aValue;
                if (g.getSubOS() != null) {
                    this.codigoOS = g.getSubOS().getOrdemServicoProdLinhaProd().getCodigo();
                }
                findSubOS(g);
                break;
            case 2:
                g.setFaseProdutiva((FaseProdutiva) aValue);
                break;
            case 3:
                g.setTurnoDeTrabalho((TurnoDeTrabalho) aValue);
                break;
            case 7:
                // A blank entry, a row without grade/color, or a failed lookup yields null, which
                // clears the row's lot.
                LoteFabricacao lote = findOrCreateLoteFab(g, (String) aValue);
                g.setLoteFabricacao(lote);
                break;
            case 8:
                g.setQuantidade((Double) aValue);
                break;

        }
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Switches every unsaved row between editable and read-only.
     */
    public void setEditable(boolean editQuantidade) {
        this.editable = editQuantidade;
    }

    /**
     * Upper-cases the text and looks it up for the row's product; for example, "lt5" is searched
     * as "LT5". It returns null for blank text or a missing GradeCor. On ExceptionService it shows
     * and logs an error and also returns null.
     */
    private LoteFabricacao findOrCreateLoteFab(ItemEmbalagemProducaoOS g, String lote) {
        if (lote == null || lote.trim().length() == 0 || g.getGradeCor() == null) {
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
     * Needs both pending numbers; if either is missing it returns with no change, so the lookup
     * fires on whichever of the two is entered second. A SubOS that is not found, or that has a
     * non-null dataFechamento, is reported and left unset.
     */
    protected void findSubOS(ItemEmbalagemProducaoOS g) {
        try {
            if (codigoOS == null || subCodigoOS == null) {
                return;
            }
            // The search is limited to the logged-in company.
            g.setSubOS(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(codigoOS, subCodigoOS, StaticObjects.getLogedEmpresa()));
            if (g.getSubOS() == null) {
                DialogsHelper.showInfo("SubOS não encontrada.");
                g.setSubOS(null);
                return;
            }

            if (g.getSubOS().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                g.setSubOS(null);
                return;
            }
            // On success the row takes the SubOS's grade/color, the first active phase of its
            // route and its lot.
            g.setGradeCor(g.getSubOS().getGradeCor());
            g.setFaseProdutiva(CompRoteiroProducao.getFirstAtiva(g.getSubOS().getRoteiroProducao()));
            g.setLoteFabricacao(g.getSubOS().getLoteFabricacao());
            // The pending numbers are reset only here, so after a failed lookup they remain for
            // another attempt.
            codigoOS = null;
            subCodigoOS = null;
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Lets the screen lock column 8 independently of the editable flag.
     */
    public void setEditableQtd(boolean b) {
        this.editableQtd = b;
    }
}
