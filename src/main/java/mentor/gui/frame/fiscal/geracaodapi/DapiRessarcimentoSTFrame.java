/*
 * Swing sub-panel that edits one DAPI ICMS ST reimbursement row, made up of a CFOP and a value,
 * inside a list driven by the toolbar and BasePanel. currentObjectToScreen copies the held row
 * into the fields, and screenToCurrentObject builds a fresh row from them. isValidBeforeSave
 * checks the row being edited first and then every row of the list, using one private check that
 * shows the error and moves focus. Confirm and delete have no body, and the GeracaoDapiFrame
 * reference is only stored and returned.
 */
package mentor.gui.frame.fiscal.geracaodapi;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DapiRessarcimentoST;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Rows of line 70 of the DAPI (ICMS ST reimbursement): the CFOP and the value of each
 * reimbursement, typed or calculated from the fiscal books by the DAPI screen.
 */
public class DapiRessarcimentoSTFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Set and read only through its getter and setter; no other code in this class uses it.
     */
    private GeracaoDapiFrame geracaoDapiFrame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlCfop;
    private ContatoDoubleTextField txtValor;

    public DapiRessarcimentoSTFrame() {
        initComponents();
        // Binds the toolbar to this panel, so its buttons act on this panel's current object and
        // list.
        contatoToolbarItens1.setBasePanel(this);
        // The CFOP finder searches through the CFOP DAO; it needs a DAO before it can look
        // anything up.
        pnlCfop.setBaseDAO(CoreDAOFactory.getInstance().getDAOCfop());
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        pnlCfop = new SearchEntityFrame();
        txtValor = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Gives column 0 the spare width. With no fill, the finder keeps its preferred width and
        // stays anchored north-west.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCfop, gridBagConstraints);

        ContatoLabel lblValor = new ContatoLabel();
        lblValor.setText("Valor do Ressarcimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValor, gridBagConstraints);
        // Fixes the value field at 120x25, so the layout gives it that room rather than shrinking
        // it.
        txtValor.setMinimumSize(new Dimension(120, 25));
        txtValor.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The last row takes all spare height, which keeps every field packed at the top of the
        // panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValor, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        DapiRessarcimentoST vo = (DapiRessarcimentoST) currentObject;
        // With no current object, the fields keep whatever they already show.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCfop.setAndShowCurrentObject(vo.getCfop());
            txtValor.setDouble(vo.getValor());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so nothing from the previously shown row carries
        // over except what the fields hold.
        DapiRessarcimentoST vo = new DapiRessarcimentoST();
        // The identifier is kept only when positive; an empty field or 0 leaves it unset, so the
        // row is treated as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCfop((Cfop) pnlCfop.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO is looked up by entity class from the core factory.
        return CoreDAOFactory.getInstance().getDAO(DapiRessarcimentoST.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the CFOP finder.
        pnlCfop.requestFocus();
    }

    /**
     * The row being edited and every row already in the list need a CFOP and a positive value.
     */
    @Override
    public boolean isValidBeforeSave() {
        // The row on screen is checked before the rows already in the list; the first failure
        // stops the save.
        if (currentObject != null && !isValidBeforeSave((DapiRessarcimentoST) currentObject)) {
            return false;
        }
        // Each list entry is cast to DapiRessarcimentoST, so the list must hold only rows of that
        // type.
        for (Object o : getList()) {
            if (!isValidBeforeSave((DapiRessarcimentoST) o)) {
                return false;
            }
        }
        return true;
    }

    private boolean isValidBeforeSave(DapiRessarcimentoST vo) {
        if (vo.getCfop() == null) {
            DialogsHelper.showError("Informe o CFOP do Ressarcimento de ICMS ST (Linha 70)!");
            pnlCfop.requestFocus();
            return false;
        }
        // A null or non-positive value fails: 0.0 is rejected, while 0.01 passes.
        if (vo.getValor() == null || vo.getValor() <= 0) {
            DialogsHelper.showError("Informe o Valor do Ressarcimento de ICMS ST (Linha 70)!");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Empty body: this panel does no confirm of its own.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty body: this panel does no delete of its own.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    public GeracaoDapiFrame getGeracaoDapiFrame() {
        return geracaoDapiFrame;
    }

    public void setGeracaoDapiFrame(GeracaoDapiFrame geracaoDapiFrame) {
        this.geracaoDapiFrame = geracaoDapiFrame;
    }
}
