/*
 * Edits the withheld-tax accounting options in a single grid column: an identifier field and two
 * managerial-account finders, one for ISS and one for IRRF. currentObjectToScreen fills the three
 * fields from an OpcoesContabeisComProdReq, and getScreenToCurrent reads them back into a new
 * instance. The panel keeps no object of its own between those calls, so the fields are the only
 * state.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis;

import com.touchcomp.basementor.model.vo.OpcoesContabeisComProdReq;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.exception.FrameDependenceException;

/**
 * Subpanel of the accounting options for withheld taxes: the managerial accounts where the ISS
 * and the IRRF withheld on service invoices are posted. Like its sibling panels it is not a
 * BasePanel; the options screen calls getScreenToCurrent and currentObjectToScreen.
 */
public class OpcoesContabeisImpostosRetFrame extends JPanel implements AfterShow {

    private IdentificadorTextField txtIdentificador;
    private PlanoContaGerencialSearchFrame pnlPlanoIssGerencial;
    private PlanoContaGerencialSearchFrame pnlPlanoIrrfGerencial;

    public OpcoesContabeisImpostosRetFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlPlanoIssGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoIssGerencial.setBorder(BorderFactory.createTitledBorder("Plano Conta Gerencial - ISS Retido"));
        pnlPlanoIrrfGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoIrrfGerencial.setBorder(BorderFactory.createTitledBorder("Plano Conta Gerencial - IRRF Retido"));

        setLayout(new GridBagLayout());
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Identificador");
        addComponent(lbl, 0, 0);
        addComponent(txtIdentificador, 1, 0);
        addComponent(pnlPlanoIssGerencial, 2, 0);
        // Only this last finder gets vertical weight 1, so it absorbs any extra height and the
        // rows above stay packed at the top.
        addComponent(pnlPlanoIrrfGerencial, 3, 1);
    }

    /**
     * Places a component in column 0 at grid row y; every row gets horizontal weight 1 and is
     * inset 5 pixels from the left and 3 from the row above.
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

    /**
     * A new object from the panel on each call; the options screen links it to its record.
     */
    public OpcoesContabeisComProdReq getScreenToCurrent() {
        OpcoesContabeisComProdReq vo = new OpcoesContabeisComProdReq();
        // Each call reads all three fields fresh, so edits made since currentObjectToScreen are
        // picked up and nothing is carried over from the object last shown.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setPlanoIssGerencial((PlanoContaGerencial) pnlPlanoIssGerencial.getCurrentObject());
        vo.setPlanoIrrfGerencial((PlanoContaGerencial) pnlPlanoIrrfGerencial.getCurrentObject());
        return vo;
    }

    public void currentObjectToScreen(OpcoesContabeisComProdReq vo) {
        // A null object leaves every field as it was instead of clearing the panel.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPlanoIssGerencial.setAndShowCurrentObject(vo.getPlanoIssGerencial());
            pnlPlanoIrrfGerencial.setAndShowCurrentObject(vo.getPlanoIrrfGerencial());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }
}
