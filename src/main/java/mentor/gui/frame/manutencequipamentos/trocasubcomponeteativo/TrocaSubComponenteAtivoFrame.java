/*
 * Screen for one sub-component swap record. screenToCurrentObject builds a TrocaSubComponenteAtivo
 * from the identifier field and the two asset search panels, isValidBeforeSave checks that object,
 * and confirmAction saves it through ColetaUtilities. currentObjectToScreen fills the widgets from
 * a loaded record. Validation reads currentObject, so screenToCurrentObject has to run before it.
 */
package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Swap of a sub-component: the asset that is a sub-component and the asset it goes to. The
 * equipment screen's pop-up opens it with the sub-component already filled.
 */
public class TrocaSubComponenteAtivoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private AtivoSearchFrame pnlSubComponente;
    private AtivoSearchFrame pnlAtivoDestino;

    public TrocaSubComponenteAtivoFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlSubComponente = new AtivoSearchFrame();
        pnlSubComponente.setBorder(javax.swing.BorderFactory.createTitledBorder("Sub-Componente"));
        pnlAtivoDestino = new AtivoSearchFrame();
        pnlAtivoDestino.setBorder(javax.swing.BorderFactory.createTitledBorder("Ativo de Destino"));

        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Identificador");
        addComponent(lbl, 0, 0);
        addComponent(txtIdentificador, 1, 0);
        addComponent(pnlSubComponente, 2, 0);
        // The destination panel is the only row given vertical weight, so spare height goes to
        // that last row and everything stays packed at the top.
        addComponent(pnlAtivoDestino, 3, 1);
    }

    /**
     * Puts comp alone in column 0 at row y, anchored top-left, with full horizontal weight but no
     * fill, so each widget keeps its preferred width.
     */
    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the widgets keep whatever they showed before.
        if (currentObject != null) {
            TrocaSubComponenteAtivo vo = (TrocaSubComponenteAtivo) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlSubComponente.setAndShowCurrentObject(vo.getAtivoSubComponente());
            pnlAtivoDestino.setAndShowCurrentObject(vo.getAtivoDestino());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so it carries only the identifier and the two assets
        // taken from the screen.
        TrocaSubComponenteAtivo vo = new TrocaSubComponenteAtivo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivoSubComponente((Equipamento) pnlSubComponente.getCurrentObject());
        vo.setAtivoDestino((Equipamento) pnlAtivoDestino.getCurrentObject());
        currentObject = vo;
    }

    /**
     * The object returned by the save replaces currentObject, so later steps work on the saved
     * record rather than the one built from the screen.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // the swap service moves the sub-component from its old parent to the destination
        currentObject = ColetaUtilities.saveTrocaSubComponenteAtivo((TrocaSubComponenteAtivo) currentObject);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTrocaSubComponenteAtivo();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the destination, the field still to fill when the sub-component arrives
        // preset.
        pnlAtivoDestino.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in order and stop at the first failure, which shows its message, moves focus
        // to the panel concerned and returns false.
        TrocaSubComponenteAtivo vo = (TrocaSubComponenteAtivo) currentObject;
        if (!TextValidation.validateRequired(vo.getAtivoSubComponente())) {
            DialogsHelper.showError("Informe o Sub-Componente!");
            pnlSubComponente.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getAtivoDestino())) {
            DialogsHelper.showError("Informe o Ativo de Destino!");
            pnlAtivoDestino.requestFocus();
            return false;
        }
        // Compared with Equipamento.equals, so choosing the same asset in both panels is refused.
        if (vo.getAtivoDestino().equals(vo.getAtivoSubComponente())) {
            DialogsHelper.showError("O Ativo de Destino deve ser diferente do Sub-Componente!");
            pnlAtivoDestino.requestFocus();
            return false;
        }
        return true;
    }
}
