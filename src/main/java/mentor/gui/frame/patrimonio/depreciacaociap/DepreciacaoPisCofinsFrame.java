/*
 * Edits one Sped Pis/Cofins asset movement (MovBemSpedPisCofins) as a sub-resource panel.
 * currentObjectToScreen copies the movement's identifier and asset into the fields.
 * screenToCurrentObject writes the chosen asset back into the shown movement or into a new one,
 * and isValidBeforeSave refuses a movement with no asset. Besides currentObject from BasePanel,
 * the panel holds a reference to the parent ItemDepreciacaoCiapFrame, set through
 * setItemDepreciacaoCiapFrame. The before-confirm and before-delete hooks reach the parent's
 * totals only through that reference and do nothing without it.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.BemSpedPisCofins;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Movimentos do bem no Sped Contribuicoes de um item de depreciacao (sub-recurso de
 * ItemDepreciacaoCiapFrame): o cadastro Pis/Cofins do bem que o periodo credita. Cada movimento
 * confirmado ou excluido recalcula os totais da depreciacao.
 */
public class DepreciacaoPisCofinsFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Parent frame that owns the totals; it stays null until setItemDepreciacaoCiapFrame is
     * called, and while null the recalculation is skipped.
     */
    private ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlBemSpedPisCofins;

    /**
     * The widgets must be built first, because the toolbar, identifier field and search panel are
     * null until initComponents runs. The identifier is only displayed, so it is read-only, and
     * asset lookups go through the BemSpedPisCofins DAO.
     */
    public DepreciacaoPisCofinsFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        txtIdentificador.setReadOnly();
        pnlBemSpedPisCofins.setBaseDAO(CoreDAOFactory.getInstance().getDAO(BemSpedPisCofins.class));
    }

    /**
     * Stacks everything in one GridBagLayout column: the toolbar at row 0, the identifier label
     * and field at rows 2 and 3 (addField with y=1), and the asset search at row 4. An empty label
     * at row 10 has weights of 1.0, so it absorbs the spare space and keeps the rows above packed
     * at the top-left.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        pnlBemSpedPisCofins = new SearchEntityFrame();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Identificador", txtIdentificador, 1);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(pnlBemSpedPisCofins, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Each logical position y takes two grid rows, the label at y*2 and the field at y*2+1; for
     * y=1 that is rows 2 and 3. The field gets a fixed 120x18 minimum and preferred size so the
     * layout does not shrink it.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep whatever they already showed.
        if (currentObject != null) {
            MovBemSpedPisCofins vo = (MovBemSpedPisCofins) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlBemSpedPisCofins.setAndShowCurrentObject(vo.getBemSpedPisCofins());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the shown movement so its identifier and other stored values survive; a fresh
        // movement is created only when currentObject is null or of another type.
        MovBemSpedPisCofins vo = currentObject instanceof MovBemSpedPisCofins ? (MovBemSpedPisCofins) currentObject : new MovBemSpedPisCofins();
        vo.setBemSpedPisCofins((BemSpedPisCofins) pnlBemSpedPisCofins.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The cast and the null check assume screenToCurrentObject has already put a movement into
        // currentObject.
        MovBemSpedPisCofins vo = (MovBemSpedPisCofins) currentObject;
        if (vo.getBemSpedPisCofins() == null) {
            DialogsHelper.showError("Primeiro, informe o Bem Sped Pis/Cofins.");
            pnlBemSpedPisCofins.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(MovBemSpedPisCofins.class);
    }

    @Override
    public void getFirstFocus() {
        pnlBemSpedPisCofins.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Asks the parent to recalculate its totals before the confirm is carried out.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    /**
     * Same recalculation, here before the movement is deleted.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        calcularTotalizadores();
    }

    /**
     * Delegates to the parent frame; a missing parent makes this a no-op.
     */
    private void calcularTotalizadores() {
        if (itemDepreciacaoCiapFrame != null) {
            itemDepreciacaoCiapFrame.calcularTotalizadores();
        }
    }

    /**
     * Call this before any confirm or delete, otherwise the parent's totals are not recalculated
     * when movements change.
     */
    public void setItemDepreciacaoCiapFrame(ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame) {
        this.itemDepreciacaoCiapFrame = itemDepreciacaoCiapFrame;
    }
}
