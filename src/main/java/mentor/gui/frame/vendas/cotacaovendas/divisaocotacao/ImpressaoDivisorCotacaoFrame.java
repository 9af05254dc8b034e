/*
 * The final wizard step, offering three buttons that open the report dialog for the original, new
 * and remaining quotations. showPanel with action 1 copies these three from the shared map into
 * fields, and each button prints the object its field held at that point. The step leaves the map
 * unchanged on close and never blocks moving forward or back.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;

import contato.swing.ContatoButton;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JPanel;

public class ImpressaoDivisorCotacaoFrame extends JPanel implements WizardInterface {

    /**
     * Set only by showPanel with action 1, so closePanel returns null if that call never happened.
     */
    HashMap hash = null;
    CotacaoVendas cotacaoOld;
    CotacaoVendas cotacaoNew;
    CotacaoVendas cotacaoNewRest;

    public ImpressaoDivisorCotacaoFrame() {
        initComponents();
    }

    /**
     * Prints whatever showPanel last read; before the first call the field is null.
     */
    private void btnImprimirCotOldActionPerformed(ActionEvent evt) {
        imprimir(cotacaoOld);
    }

    private void btnImprimirCotNovaActionPerformed(ActionEvent evt) {
        imprimir(cotacaoNew);
    }

    private void btnImprimirCotRestActionPerformed(ActionEvent evt) {
        imprimir(cotacaoNewRest);
    }

    @Override
    public void showPanel(HashMap hash, int action) throws ContatoWizardException {
        if (action == 1) {
            this.hash = hash;
            // The objects are read when the step is shown, so the saved objects the editing step
            // wrote into the map are the ones printed.
            cotacaoOld = (CotacaoVendas) hash.get("cotacaoOld");
            cotacaoNew = (CotacaoVendas) hash.get("cotacaoNew");
            cotacaoNewRest = (CotacaoVendas) hash.get("cotacaoNewRest");
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        return hash;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * The report dialog is modal, so the button handler waits until that dialog closes.
     */
    private void imprimir(CotacaoVendas cotacao) {
        RelatoriosDivisorCotacaoFrame.showDialog(cotacao);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        btnImprimirCotOld = new ContatoButton();
        btnImprimirCotNova = new ContatoButton();
        btnImprimirCotRest = new ContatoButton();

        setLayout(new GridBagLayout());

        // Each button's handler calls its own action method, which picks the quotation field to
        // print.
        btnImprimirCotOld.setText("Imprimir Cotação Pai");
        btnImprimirCotOld.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirCotOldActionPerformed(evt);
            }
        });

        add(btnImprimirCotOld, new GridBagConstraints());

        btnImprimirCotNova.setText("Imprimir Cotação Nova");
        btnImprimirCotNova.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirCotNovaActionPerformed(evt);
            }
        });

        add(btnImprimirCotNova, new GridBagConstraints());

        btnImprimirCotRest.setText("Imprimir Cotação Restante");
        btnImprimirCotRest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirCotRestActionPerformed(evt);
            }
        });

        add(btnImprimirCotRest, new GridBagConstraints());
    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnImprimirCotNova;
    private ContatoButton btnImprimirCotOld;
    private ContatoButton btnImprimirCotRest;
    // End of variables declaration//GEN-END:variables

}
