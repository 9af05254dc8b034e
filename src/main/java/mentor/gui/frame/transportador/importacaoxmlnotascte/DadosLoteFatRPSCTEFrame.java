/*
 * Groups the billing-lot panels for CTe, RPS and Pre RPS into one tabbed wizard step. The step's
 * map is split by the keys "cte", "rps" and "prerps", the same keys the CTE/RPS step writes in its
 * closePanel. Each child gets its own sub-map on showPanel. The results are stored back into the
 * original map on closePanel, and that map is returned. Moving forward or back is allowed only
 * when every child agrees, and the children are checked in tab order.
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

import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.LoteFatPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame;

public class DadosLoteFatRPSCTEFrame extends JPanel implements WizardInterface {


    private LoteFatCteAuxImpFrame pnlLoteFatCteAuxImpFrame;
    private LoteFatRPSAuxImpFrame pnlLoteFatRPSAuxImpFrame;
    private LoteFatPreRPSXmlFrame pnlLoteFatPreRPSAuxImpFrame;
    /**
     * Stored by showPanel and mutated and returned by closePanel, so showPanel must run before
     * closePanel or this field is null.
     */
    private HashMap parameters;

    /**
     * Creates new form DadosLoteFatRPSCTEFrame
     */
    public DadosLoteFatRPSCTEFrame() {
        initComponents();
        pnlLoteFatCteAuxImpFrame = new LoteFatCteAuxImpFrame();
        pnlLoteFatRPSAuxImpFrame = new LoteFatRPSAuxImpFrame();
        pnlLoteFatPreRPSAuxImpFrame = new LoteFatPreRPSXmlFrame();
        // Tab order matches the order in which showPanel, closePanel and the validity checks visit
        // the three panels.
        tabbedLoteFat.addTab("CTe", pnlLoteFatCteAuxImpFrame);
        tabbedLoteFat.addTab("RPS", pnlLoteFatRPSAuxImpFrame);
        tabbedLoteFat.addTab("Pre RPS", pnlLoteFatPreRPSAuxImpFrame);
    }

    @SuppressWarnings (value = "unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        tabbedLoteFat = new ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabbedLoteFat, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoTabbedPane tabbedLoteFat;
    // End of variables declaration//GEN-END:variables

    @Override
    @SuppressWarnings (value = "unchecked")
    public void showPanel(HashMap parameters, int INICIALIZANDO) throws ContatoWizardException {
        this.parameters = parameters;

        // Sub-maps are cast straight to HashMap; a key that is absent yields null, which the child
        // panel then receives as its parameters.
        HashMap cteParams = (HashMap) parameters.get("cte");
        HashMap rpsParams = (HashMap) parameters.get("rps");
        HashMap preRpsParams = (HashMap) parameters.get("prerps");

        // All three children are initialised with the same INICIALIZANDO flag this step received.
        pnlLoteFatCteAuxImpFrame.showPanel(cteParams, INICIALIZANDO);
        pnlLoteFatRPSAuxImpFrame.showPanel(rpsParams, INICIALIZANDO);
        pnlLoteFatPreRPSAuxImpFrame.showPanel(preRpsParams, INICIALIZANDO);

    }

    @Override
    public HashMap closePanel(int INICIALIZANDO) throws ContatoWizardException {
        // All three children are closed before anything is written back, so an exception from a
        // later child leaves the stored map untouched.
        HashMap cteResult = pnlLoteFatCteAuxImpFrame.closePanel(INICIALIZANDO);
        HashMap rpsResult = pnlLoteFatRPSAuxImpFrame.closePanel(INICIALIZANDO);
        HashMap preRpsResult = pnlLoteFatPreRPSAuxImpFrame.closePanel(INICIALIZANDO);

        // Writing under the same keys overwrites the sub-maps that were handed to the children in
        // showPanel.
        parameters.put("cte", cteResult);
        parameters.put("rps", rpsResult);
        parameters.put("prerps", preRpsResult);

        return parameters;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {

        boolean ret = true;

        // Returns false as soon as one child refuses; for example, a CTe refusal means neither the
        // RPS nor the Pre RPS panel is consulted.
        ret = pnlLoteFatCteAuxImpFrame.isValidNext();
        if (!ret) {
            return ret;
        }


        ret = pnlLoteFatRPSAuxImpFrame.isValidNext();
        if (!ret) {
            return ret;
        }


        ret = pnlLoteFatPreRPSAuxImpFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        return ret;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {

        boolean ret = true;

        // Backward navigation uses the same first-refusal-wins rule over the children, in tab
        // order.
        ret = pnlLoteFatCteAuxImpFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlLoteFatRPSAuxImpFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlLoteFatPreRPSAuxImpFrame.isValidPrior();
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
        // Step title shown by the wizard.
        return "Lote de faturamento";
    }

}
