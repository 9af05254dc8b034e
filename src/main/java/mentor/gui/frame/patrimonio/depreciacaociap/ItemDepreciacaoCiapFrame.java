/*
 * Swing panel that edits one ItemCiapDepreciacaoBaixaBem: a read-only identifier, a Bem chosen
 * through a search field, and three tabs of child lists (CiapBem, DepreciacaoBem,
 * MovBemSpedPisCofins), each held by its own sub-panel. currentObjectToScreen spreads a loaded
 * record across these widgets, and screenToCurrentObject builds a fresh record from them, pointing
 * every child back at that new record. The three sub-panels get a reference to this panel at
 * construction. The optional parent frames, DepreciacaoCiapFrame2 and BaixaBemFrame2, are injected
 * through setters and null-checked before each use.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.patrimonio.baixabem.BaixaBemFrame2;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItemDepreciacaoCiapFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Parent depreciation frame, null until setDepreciacaoCiapFrame is called;
     * calcularTotalizadores forwards to it only when it is set.
     */
    private DepreciacaoCiapFrame2 depreciacaoCiapFrame;
    /**
     * Write-off frame, null until setBaseBemFrame is called; deleteAction reaches it only when
     * set.
     */
    private BaixaBemFrame2 baixaBemFrame;

    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlBem;
    private CiapBemFrame pnlCiapBem;
    private DepreciacaoBemFrame pnlDepreciacaoBem;
    private DepreciacaoPisCofinsFrame pnlDepreciacaoSpedPisCofins;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because initFields and the wiring below dereference the
     * widgets it creates. Each sub-panel is handed this panel so it can reach back to it, and the
     * toolbar's New button is hidden here.
     */
    public ItemDepreciacaoCiapFrame() {
        initComponents();
        initFields();
        contatoToolbarItens1.setBasePanel(this);
        pnlCiapBem.setItemDepreciacaoCiapFrame(this);
        pnlDepreciacaoBem.setItemDepreciacaoCiapFrame(this);
        pnlDepreciacaoSpedPisCofins.setItemDepreciacaoCiapFrame(this);
        contatoToolbarItens1.getBtnNew().setVisible(false);
    }

    private void initFields() {
        // The identifier can only be shown, not typed; screenToCurrentObject copies it back only
        // when it is positive.
        txtIdentificador.setReadOnly();
        pnlBem.setBaseDAO(DAOFactory.getInstance().getDAOBem());
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlBem = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCiapBem = new CiapBemFrame();
        pnlDepreciacaoBem = new DepreciacaoBemFrame();
        pnlDepreciacaoSpedPisCofins = new DepreciacaoPisCofinsFrame();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlBem, gridBagConstraints);

        contatoTabbedPane1.addTab("Ciap Bem", pnlCiapBem);
        contatoTabbedPane1.addTab("Depreciação Ciap", pnlDepreciacaoBem);
        contatoTabbedPane1.addTab("Depreciação Pis/Cofins - Sped Contribuições", pnlDepreciacaoSpedPisCofins);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was.
        ItemCiapDepreciacaoBaixaBem vo = (ItemCiapDepreciacaoBaixaBem) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlBem.setAndShowCurrentObject(vo.getBem());
            pnlCiapBem.setList(vo.getCiapBem());
            pnlCiapBem.first();
            // The CIAP sub-panel also receives the record's Bem, after its list has been loaded.
            pnlCiapBem.setBem(vo.getBem());
            pnlDepreciacaoBem.setList(vo.getDepreciacaoBem());
            pnlDepreciacaoBem.first();
            pnlDepreciacaoSpedPisCofins.setList(vo.getMovBemSpedPisCofins());
            pnlDepreciacaoSpedPisCofins.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call rather than updating currentObject in place. The
        // identifier is copied only when it is present and above zero, so an empty or 0 field
        // leaves the new record without one.
        ItemCiapDepreciacaoBaixaBem vo = new ItemCiapDepreciacaoBaixaBem();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setBem((Bem) pnlBem.getCurrentObject());
        // Each child's back-reference is pointed at the new vo before the list is attached, so
        // both sides of the relation name the same instance. Skipping this would leave children
        // referring to an earlier record, or to none.
        for (Object o : pnlCiapBem.getList()) {
            CiapBem c = (CiapBem) o;
            c.setItemCiapDepreciacaoBaixaBem(vo);
        }
        vo.setCiapBem(pnlCiapBem.getList());
        for (Object o : pnlDepreciacaoBem.getList()) {
            DepreciacaoBem c = (DepreciacaoBem) o;
            c.setItemCiapDepreciacaoBaixaBem(vo);
        }
        vo.setDepreciacaoBem(pnlDepreciacaoBem.getList());
        for (Object o : pnlDepreciacaoSpedPisCofins.getList()) {
            MovBemSpedPisCofins c = (MovBemSpedPisCofins) o;
            c.setItemCiapDepreciacaoBaixaBem(vo);
        }
        vo.setMovBemSpedPisCofins(pnlDepreciacaoSpedPisCofins.getList());

        // Replaces the previous currentObject entirely; isValidBeforeSave reads this instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOItemCiapDepreciacaoBaixaBem();
    }

    @Override
    public void getFirstFocus() {
        pnlCiapBem.requestFocus();
    }

    public DepreciacaoCiapFrame2 getDepreciacaoCiapFrame() {
        return depreciacaoCiapFrame;
    }

    public void setDepreciacaoCiapFrame(DepreciacaoCiapFrame2 depreciacaoCiapFrame) {
        this.depreciacaoCiapFrame = depreciacaoCiapFrame;
    }

    @Override
    public void clearScreen() {
        // Base fields are cleared first, then each sub-panel through its own clearScreen.
        super.clearScreen();
        pnlCiapBem.clearScreen();
        pnlDepreciacaoBem.clearScreen();
        pnlDepreciacaoSpedPisCofins.clearScreen();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs before the three sub-panels, and any FrameDependenceException
        // they raise propagates to the caller.
        super.afterShow();
        pnlCiapBem.afterShow();
        pnlDepreciacaoBem.afterShow();
        pnlDepreciacaoSpedPisCofins.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so screenToCurrentObject must already have filled it. When no
        // Bem is set, an error is shown, focus moves to the Bem field, and the save is refused.
        ItemCiapDepreciacaoBaixaBem vo = (ItemCiapDepreciacaoBaixaBem) currentObject;
        Boolean retValue = TextValidation.validateRequired(vo.getBem());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o Bem");
            pnlBem.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Editing an existing record locks the Bem field, while newAction unlocks it, so the Bem
        // can only be picked on a new record.
        pnlBem.setReadOnly();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlBem.setReadWrite();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Only when a write-off frame is attached, it is told bloquearDesbloquearCampos(true).
        if (getBaixaBemFrame() != null) {
            getBaixaBemFrame().bloquearDesbloquearCampos(true);
        }

    }

    /**
     * Does nothing when no parent depreciation frame is attached; otherwise it delegates the whole
     * calculation to the parent.
     */
    public void calcularTotalizadores() {
        if (getDepreciacaoCiapFrame() != null) {
            getDepreciacaoCiapFrame().calcularTotalizadores();
        }
    }

    public BaixaBemFrame2 getBaixaBemFrame() {
        return baixaBemFrame;
    }

    public void setBaixaBemFrame(BaixaBemFrame2 baixaBemFrame) {
        this.baixaBemFrame = baixaBemFrame;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

}
