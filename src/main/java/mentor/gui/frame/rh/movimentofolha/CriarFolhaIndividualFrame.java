/*
 * Shows a modal dialog in which the user picks a collaborator and an opened payroll period before
 * an individual payroll sheet is created, and hands both back to the caller. A caller builds an
 * instance with the public constructor and calls criarFolhaIndividual. That method opens a second,
 * modal instance, waits until it closes, and returns that instance's request context. Selecting a
 * collaborator refreshes a red notice that tells whether that person's pay falls in the same
 * period or the next month.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

/**
 * The dialog also listens to the collaborator finder's change events so it can update the
 * payment-timing notice.
 */
public class CriarFolhaIndividualFrame extends JDialog implements EntityChangedListener {

    /**
     * Holds the result. It stays without the COLABORADOR and ABERTURA_PERIODO attributes unless
     * the add button is pressed with both fields filled, so closing the window any other way
     * returns an empty context.
     */
    CoreRequestContext requestContext = new CoreRequestContext();
    private ContatoButton btnCriarFolha;
    private ContatoLabel lblPagamentoPosterior;
    private ContatoLabel lblPagamentoUltimo;
    private SearchEntityFrame pnlAberturaPeriodo;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame searchEntityFrame1;

    /**
     * Non-modal instance used as the entry point. criarFolhaIndividual never shows this one; it
     * builds a new modal dialog through the private constructor.
     */
    public CriarFolhaIndividualFrame() {
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Sets up the collaborator autocomplete to search on the person's name.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaborador.setLiberarPesquisaGeral((short) 1);
        // Both notices start hidden, and preencherAvisoTipoFolha decides which one to show once a
        // collaborator is chosen.
        lblPagamentoPosterior.setVisible(false);
        lblPagamentoUltimo.setVisible(false);
        lblPagamentoPosterior.setForeground(Color.RED);
        lblPagamentoUltimo.setForeground(Color.RED);
        pnlColaborador.addEntityChangedListener(this);
    }

    /**
     * Builds the modal instance that is actually shown. It is set up the same way as the public
     * constructor but has a parent frame and a modal flag.
     */
    private CriarFolhaIndividualFrame(JFrame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        pnlColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaborador.setLiberarPesquisaGeral((short) 1);
        pnlColaborador.addEntityChangedListener(this);
        lblPagamentoPosterior.setVisible(false);
        lblPagamentoUltimo.setVisible(false);
        lblPagamentoPosterior.setForeground(Color.RED);
        lblPagamentoUltimo.setForeground(Color.RED);
    }

    private void initComponents() {

        searchEntityFrame1 = new SearchEntityFrame();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        pnlAberturaPeriodo = new SearchEntityFrame();
        btnCriarFolha = new ContatoButton();
        lblPagamentoPosterior = new ContatoLabel();
        lblPagamentoUltimo = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        pnlColaborador.setMinimumSize(new Dimension(640, 42));
        pnlColaborador.setPreferredSize(new Dimension(640, 42));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        getContentPane().add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(pnlAberturaPeriodo, gridBagConstraints);

        btnCriarFolha.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnCriarFolha.setText("Adicionar Colaborador");
        btnCriarFolha.setMaximumSize(new Dimension(170, 30));
        btnCriarFolha.setMinimumSize(new Dimension(170, 30));
        btnCriarFolha.setPreferredSize(new Dimension(170, 30));
        btnCriarFolha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCriarFolhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 220, 0, 0);
        getContentPane().add(btnCriarFolha, gridBagConstraints);

        lblPagamentoPosterior.setText("PAGAMENTO MES POSTERIOR");
        lblPagamentoPosterior.setFont(new Font("Tahoma", 0, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The next-month notice sits at row 5, below the same-period notice at row 4, and its
        // vertical weight takes up the spare height.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(lblPagamentoPosterior, gridBagConstraints);

        lblPagamentoUltimo.setText("PAGAMENTO MESMA COMPETENCIA");
        lblPagamentoUltimo.setFont(new Font("Tahoma", 0, 24));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(lblPagamentoUltimo, gridBagConstraints);
    }

    private void btnCriarFolhaActionPerformed(ActionEvent evt) {
        criarFolhaInidividual();
    }

    /**
     * Requires a collaborator first and then a period, stopping at the first one missing. Only
     * when both are present are they stored in requestContext. dispose then closes the modal
     * dialog, which lets the blocked setVisible call in criarFolhaIndividual return.
     */
    private void criarFolhaInidividual() {
        if (pnlColaborador.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe um colaborador.");
            return;
        }
        if (pnlAberturaPeriodo.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe uma abertura de Periodo");
            return;
        }
        requestContext.setAttribute("COLABORADOR", (Colaborador) pnlColaborador.getCurrentObject());
        requestContext.setAttribute("ABERTURA_PERIODO", (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());
        dispose();
    }

    /**
     * setVisible(true) blocks because the dialog is modal, so the context is read only after the
     * user has finished.
     */
    public CoreRequestContext criarFolhaIndividual() {
        CriarFolhaIndividualFrame dialog = new CriarFolhaIndividualFrame(new JFrame(), true);
        dialog.setBounds(0, 0, 800, 250);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Criar Folha por colaborador");
        dialog.setVisible(true);
        // The owner is a throwaway JFrame created only to parent the dialog, so it is disposed
        // once the dialog has closed.
        dialog.getOwner().dispose();
        return dialog.requestContext;
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            preencherAvisoTipoFolha();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlColaborador)) {
            preencherAvisoTipoFolha();
        }
    }

    /**
     * Acts only when a collaborator is selected and the company's payment variation equals 1.
     * Otherwise both notices keep their current visibility. Payment type 0 shows the same-period
     * notice. Any other type, or a collaborator with no payment type, shows the next-month notice,
     * so exactly one of the two is visible.
     */
    private void preencherAvisoTipoFolha() {
        if ((pnlColaborador.getCurrentObject() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha() != null)
                && (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 1))) {
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            lblPagamentoPosterior.setVisible(false);
            lblPagamentoUltimo.setVisible(false);
            if ((colaborador.getTipoPagamentoFolha() != null) && (colaborador.getTipoPagamentoFolha().getTipoPagamento().equals((short) 0))) {
                lblPagamentoUltimo.setVisible(true);
                lblPagamentoPosterior.setVisible(false);
            } else {
                lblPagamentoPosterior.setVisible(true);
                lblPagamentoUltimo.setVisible(false);
            }
        }
    }
}
