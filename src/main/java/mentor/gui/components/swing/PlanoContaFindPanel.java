/*
 * Lets the user pick a PlanoConta and shows its reduced code, code and description in three text
 * fields. There are two ways to start a lookup. Leaving the reduced field with text in it passes
 * that text to PlanoContaUtilities.findPlanoContaAnalitico, and the search button passes null to
 * the same call. The result is stored in planoConta, and planoContaToScreen then either copies its
 * values into the fields or, when it is null, clears the panel. If any of the three caught lookup
 * errors occurs, the exception is logged, the panel is cleared and an error dialog is shown.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.exceptions.ExceptionService;

public class PlanoContaFindPanel extends JPanel implements ContatoClearComponent {

    /**
     * The account currently held by the panel. It becomes null after clearPlanoConta, after
     * clear(), or when a lookup fails or returns nothing.
     */
    private PlanoConta planoConta;
    private static TLogger logger = TLogger.get(PlanoContaFindPanel.class);

    public PlanoContaFindPanel() {
        initComponents();
    }

    /**
     * Builds a two-row grid. Captions sit in row 2 and inputs in row 3, with the reduced field at
     * column 0, the code at column 3, the description at column 6 and the search button at column
     * 13.
     */
    private void initComponents() {
        txtConta = new ContatoTextField();
        btnPesquisaContaDebito = new ContatoButton();
        lblDescricaoCredito = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        txtReduzida = new ContatoTextField();
        lblContaDebito = new ContatoLabel();

        setLayout(new GridBagLayout());

        txtConta.setToolTipText("Descrição da Conta");
        txtConta.setMinimumSize(new Dimension(240, 18));
        txtConta.setPreferredSize(new Dimension(240, 18));
        // The description and code fields get 0 under the "ACCESS" client property, while
        // txtReduzida gets 1.
        txtConta.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtConta, gridBagConstraints);

        btnPesquisaContaDebito.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaContaDebito.setText("Pesquisar");
        btnPesquisaContaDebito.setToolTipText("");
        btnPesquisaContaDebito.setMinimumSize(new Dimension(110, 20));
        btnPesquisaContaDebito.setPreferredSize(new Dimension(110, 20));
        btnPesquisaContaDebito.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        // Clicking the button runs a lookup with null instead of with the typed reduced code.
        btnPesquisaContaDebito.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaContaDebitoActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The button is the only component here with a horizontal weight, so GridBagLayout gives
        // all spare width to its cell. Because it is anchored NORTHWEST and does not fill, the
        // fields keep their preferred widths and stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(btnPesquisaContaDebito, gridBagConstraints);

        lblDescricaoCredito.setText("Descrição");
        lblDescricaoCredito.setMinimumSize(new Dimension(85, 14));
        lblDescricaoCredito.setPreferredSize(new Dimension(85, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblDescricaoCredito, gridBagConstraints);

        txtCodigo.setToolTipText("Código da Conta");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtCodigo, gridBagConstraints);

        txtReduzida.setToolTipText("Informe a Conta à Débito");
        txtReduzida.setMinimumSize(new Dimension(70, 18));
        txtReduzida.setPreferredSize(new Dimension(70, 18));
        txtReduzida.putClientProperty("ACCESS", 1);
        // The reduced field is the one the user types into; it gets a FixedLengthDocument built
        // with 5.
        txtReduzida.setDocument(new FixedLengthDocument(5));
        // A lookup by reduced code runs when this field loses focus, not on each keystroke.
        txtReduzida.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtReduzidaFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtReduzida, gridBagConstraints);

        lblContaDebito.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(lblContaDebito, gridBagConstraints);
    }

    private void btnPesquisaContaDebitoActionPerformed(ActionEvent evt) {
        findPlanoConta(null);
    }

    private void txtReduzidaFocusLost(FocusEvent evt) {
        // Text that is blank after trimming, such as "  ", clears the whole panel. Text such as
        // "123" is passed untrimmed to the lookup.
        if ((txtReduzida.getText() != null) && (txtReduzida.getText().trim().length() > 0)) {
            findPlanoConta(txtReduzida.getText());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Sets the held account to null and then empties all three fields, so the model and the screen
     * agree afterwards.
     */
    private void clearPlanoConta() {
        setPlanoConta(null);
        txtCodigo.clear();
        txtConta.clear();
        txtReduzida.clear();
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    /**
     * Only stores the value; the fields keep showing the old account until planoContaToScreen is
     * called.
     */
    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    /**
     * A null account clears the panel instead of writing empty text, which also wipes whatever the
     * user typed in the reduced field.
     */
    public void planoContaToScreen() {
        if (planoConta != null) {
            txtReduzida.setText(planoConta.getReduzida());
            txtConta.setText(planoConta.getDescricao());
            txtCodigo.setText(planoConta.getCodigo());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * The field is assigned before planoContaToScreen runs because that method reads the field
     * rather than a parameter. A null result therefore clears the panel.
     */
    private void findPlanoConta(String text) {
        try {
            planoConta = PlanoContaUtilities.findPlanoContaAnalitico(text);
            planoContaToScreen();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            clearPlanoConta();
            // For a synthetic account a fixed message is shown; the other two handlers show the
            // exception's own message.
            DialogsHelper.showError("Plano Conta sintético.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearPlanoConta();
            DialogsHelper.showError(ex.getMessage());
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearPlanoConta();
            DialogsHelper.showError(ex.getMessage());
        }
    }
    private ContatoButton btnPesquisaContaDebito;
    private ContatoLabel lblContaDebito;
    private ContatoLabel lblDescricaoCredito;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtConta;
    private ContatoTextField txtReduzida;

    /**
     * Overrides the panel's focus request and sends focus to the code field.
     */
    public void requestFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * This is the reset used through ContatoClearComponent. It drops only the held account, and
     * the text fields keep their contents.
     */
    public void clear() {
        planoConta = null;
    }
}
