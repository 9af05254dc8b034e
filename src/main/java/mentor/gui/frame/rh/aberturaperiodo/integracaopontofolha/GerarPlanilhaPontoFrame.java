/*
 * Shows a modal dialog that collects a start date, an end date, a cost center and a final hour,
 * and returns them in a map. The static showPlanilhaEventos builds the dialog under a hidden owner
 * frame. setVisible blocks until the dialog is disposed, and then the method returns the map.
 * Clicking the button runs buscarDados. It requires both dates, fills the map with four keys and
 * disposes the dialog, which releases the blocked caller. If the window is closed without
 * confirming, the map comes back empty.
 */
package mentor.gui.frame.rh.aberturaperiodo.integracaopontofolha;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;

public class GerarPlanilhaPontoFrame extends JDialog {
    
    /**
     * Result map read by showPlanilhaEventos. It is filled only after a successful confirmation,
     * under the keys DATA_INICIAL, DATA_FINAL, CENTRO_CUSTO and HORA_FINAL.
     */
    private HashMap hashRetorno = new HashMap();
    
    /**
     * Creates the dialog with no owner and without modality, so setVisible on it would not block.
     * The map comes from the field initializer.
     */
    public GerarPlanilhaPontoFrame() {
        initComponents();
    }
    
    /**
     * Used only by showPlanilhaEventos. The modal flag is what makes setVisible wait there until
     * dispose is called.
     */
    private GerarPlanilhaPontoFrame(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();        
        hashRetorno = new HashMap();
    }
    
    /**
     * GridBag rows run top to bottom: date labels in row 4, date fields in row 5, hour label in
     * row 6, hour field in row 7, cost center search spanning both columns in row 8, and the
     * confirm button in column 1 of row 9.
     */
    private void initComponents() {
        
        lblCodigo4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblCodigo1 = new ContatoLabel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        btnConfirmar = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtHoraFinal = new ContatoDoubleTextField();
        
        getContentPane().setLayout(new GridBagLayout());
        
        lblCodigo4.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(lblCodigo4, gridBagConstraints);
        
        // Both date fields stay editable here, since buscarDados requires both of them to hold a
        // date.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtDataInicial, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(txtDataFinal, gridBagConstraints);
        
        lblCodigo1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(lblCodigo1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(pnlCentroCusto, gridBagConstraints);
        
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnConfirmar.setText("Gerar Planilha");
        // The button is the only path into buscarDados and so the only way the result map gets
        // filled.
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        getContentPane().add(btnConfirmar, gridBagConstraints);
        
        contatoLabel1.setText("Hora Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtHoraFinal, gridBagConstraints);
        
    }
    
    private void btnConfirmarActionPerformed(ActionEvent evt) {
        buscarDados();
    }
    
    /**
     * Checks the start date first, then the end date. On a missing date it shows an error, focuses
     * that field and returns without disposing, so the dialog stays open for correction. The cost
     * center and hour are not checked and are stored as their components report them.
     */
    private void buscarDados() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a Data Final.");
            txtDataFinal.requestFocus();
            return;
        }
        
        // All four keys are written together, so a caller that finds one key can expect the others
        // to be present as well.
        hashRetorno.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
        hashRetorno.put("DATA_FINAL", txtDataFinal.getCurrentDate());
        hashRetorno.put("CENTRO_CUSTO", pnlCentroCusto.getCurrentObject());
        hashRetorno.put("HORA_FINAL", txtHoraFinal.getDouble());
        // Disposing closes the modal dialog, which lets the pending setVisible call in
        // showPlanilhaEventos return.
        dispose();
    }
    

    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo4;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDoubleTextField txtHoraFinal;

    /**
     * Blocks the calling thread until the dialog closes, then returns its map. The map is empty
     * when the user closes the window instead of confirming.
     */
    public static HashMap showPlanilhaEventos() {
        // An invisible frame acts as the owner of the modal dialog and is disposed once the dialog
        // has closed.
        JFrame owner = new JFrame();
        GerarPlanilhaPontoFrame cc = new GerarPlanilhaPontoFrame(owner, true);
        cc.setSize(800, 200);
        // Passing null centers the 800x200 dialog on the screen rather than over a component.
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.hashRetorno;
    }

}
