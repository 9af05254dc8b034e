/*
 * Wraps three editing panels, one each for CTe, RPS and Pre RPS, as tabs inside a single wizard
 * step. Every wizard call is passed on to the three children in the same fixed order. showPanel
 * splits the incoming map by the keys "cte", "rps" and "prerps" and keeps the map. closePanel
 * writes each child's result back under the same keys. The validity checks need all three children
 * to agree, so the step advances or goes back only if each tab allows it.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.fiscal.nfeservico.EditarPreRPSTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.EditarRPSFrame;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;

public class DadosCTERPSFrame extends JPanel implements WizardInterface {

    private EditarCTeFrame pnlEditarCteFrame;
    private EditarRPSFrame pnlEditarRpsFrame;
    private EditarPreRPSTransporteFrame pnlEditarPreRpsFrame;
    /**
     * Map received in showPanel, kept so closePanel can write the children's results into it and
     * return it; closePanel assumes showPanel ran first, otherwise this is still null.
     */
    private HashMap hashMap;

    /**
     * Creates new form DadosCTERPSFrame
     *
     * @throws mentor.exception.FrameDependenceException
     */
    public DadosCTERPSFrame() throws FrameDependenceException {
        initComponents();
        pnlEditarCteFrame = new EditarCTeFrame();
        pnlEditarRpsFrame = new EditarRPSFrame();
        pnlEditarPreRpsFrame = new EditarPreRPSTransporteFrame();

        // Tabs are added in the same CTe, RPS, Pre RPS order that every wizard method uses when it
        // calls the children.
        tabDadosRPSCTE.addTab("CTe", pnlEditarCteFrame);
        tabDadosRPSCTE.addTab("RPS", pnlEditarRpsFrame);
        tabDadosRPSCTE.addTab("Pre RPS", pnlEditarPreRpsFrame);


    }

    @SuppressWarnings (value = "unchecked")

    private void initComponents() {

        tabDadosRPSCTE = new ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabDadosRPSCTE, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoTabbedPane tabDadosRPSCTE;
    // End of variables declaration//GEN-END:variables

    @Override
    @SuppressWarnings (value = "unchecked")

    public void showPanel(HashMap parameters, int INICIALIZANDO) throws ContatoWizardException {
        this.hashMap = parameters;

        // Each child sees only its own sub-map; a missing key makes that child's showPanel receive
        // null.
        HashMap cteParams = (HashMap) parameters.get("cte");
        HashMap rpsParams = (HashMap) parameters.get("rps");
        HashMap preRpsParams = (HashMap) parameters.get("prerps");

        pnlEditarCteFrame.showPanel(cteParams, INICIALIZANDO);
        pnlEditarRpsFrame.showPanel(rpsParams, INICIALIZANDO);
        pnlEditarPreRpsFrame.showPanel(preRpsParams, INICIALIZANDO);
    }

    @Override
    public HashMap closePanel(int INICIALIZANDO) throws ContatoWizardException {
        HashMap cteResult = pnlEditarCteFrame.closePanel(INICIALIZANDO);
        HashMap rpsResult = pnlEditarRpsFrame.closePanel(INICIALIZANDO);
        HashMap preRpsResult = pnlEditarPreRpsFrame.closePanel(INICIALIZANDO);

        // The children's results replace their input sub-maps in the very map given to showPanel,
        // so the returned object is that map and not a new one.
        hashMap.put("cte", cteResult);
        hashMap.put("rps", rpsResult);
        hashMap.put("prerps", preRpsResult);

        return hashMap;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {

        boolean ret = true;

        // Children are asked in tab order and the first false ends the check; for example, if the
        // RPS panel refuses, the Pre RPS panel's isValidNext is never called.
        ret = pnlEditarCteFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlEditarRpsFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlEditarPreRpsFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        return ret;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {

        boolean ret = true;

        // Same short-circuit rule as isValidNext: going back is allowed only if CTe, RPS and Pre
        // RPS all agree, checked in that order.
        ret = pnlEditarCteFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlEditarRpsFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlEditarPreRpsFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        return ret;
    }


    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        // Label the wizard uses for this step.
        return "CTE/RPS";
    }
    
}
