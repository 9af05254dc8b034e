/*
 * Lets the user pick a requisition, either from a finder window or by typing its id, and hands
 * back the integration record linked to it. showDialog builds the dialog and blocks while it is
 * modal and visible, then returns the field integrandoRequisicao once the dialog closes. The
 * Pesquisar button and leaving the id field both call pesquisaRequisicao. When a requisition is
 * found, pesquisarIntegracaoRequisicao asks the service for its integration, stores it in that
 * shared field and shows its id. Confirmar closes the dialog and keeps the stored result, while
 * Cancelar clears it first.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.integracaorequisicao.ServiceIntegracaoRequisicaoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

public class PesquisarRequisicaoPanel extends JDialog implements ActionListener, FocusListener {

    /**
     * Value that showDialog returns. Every found requisition overwrites it, with null when the
     * requisition has no integration. Cancel clears it, a typed id that matches nothing clears it,
     * and Confirm leaves it as it is.
     */
    private IntegracaoRequisicao integrandoRequisicao;

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first because initFields registers listeners on the buttons and
     * fields it creates; in the other order those fields would still be null.
     */
    public PesquisarRequisicaoPanel() {
        initComponents();
        initFields();
    }

    private void initFields() {
        btnPesquisarRequisicao.addActionListener(this);
        this.btnConcluido.addActionListener(this);
        this.btnCancelar.addActionListener(this);
        // The integration id is output only: it is filled from the lookup result and is never read
        // back.
        txtIdIntegracao.setEditable(false);
        // Leaving the requisition id field triggers a lookup by the typed id (see focusLost).
        txtIdRequisicao.addFocusListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        pnlButtonsConfirmarCancelar = new ContatoPanel();
        btnConcluido = new ContatoButton();
        btnCancelar = new ContatoButton();
        lblIdIntegracao = new ContatoLabel();
        txtIdIntegracao = new ContatoLongTextField();
        btnPesquisarRequisicao = new ContatoButton();
        lblIdRequisicao = new ContatoLabel();
        txtIdRequisicao = new ContatoLongTextField();

        // The content pane grid has three rows. Row 0 holds the requisition label, its field and
        // the Pesquisar button in columns 0 to 2. Row 1 holds the integration label and field. Row
        // 2 holds the Confirmar/Cancelar panel across all three columns.
        getContentPane().setLayout(new GridBagLayout());

        btnConcluido.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConcluido.setText("Confirmar");
        btnConcluido.setMaximumSize(new Dimension(101, 20));
        btnConcluido.setMinimumSize(new Dimension(101, 20));
        btnConcluido.setPreferredSize(new Dimension(101, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 2);
        pnlButtonsConfirmarCancelar.add(btnConcluido, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(101, 20));
        btnCancelar.setMinimumSize(new Dimension(101, 20));
        btnCancelar.setPreferredSize(new Dimension(101, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 2, 0, 0);
        pnlButtonsConfirmarCancelar.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(pnlButtonsConfirmarCancelar, gridBagConstraints);

        lblIdIntegracao.setText("Id. Integração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(lblIdIntegracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        getContentPane().add(txtIdIntegracao, gridBagConstraints);

        btnPesquisarRequisicao.setText("Pesquisar");
        btnPesquisarRequisicao.setMaximumSize(new Dimension(78, 20));
        btnPesquisarRequisicao.setMinimumSize(new Dimension(78, 20));
        btnPesquisarRequisicao.setPreferredSize(new Dimension(78, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(btnPesquisarRequisicao, gridBagConstraints);

        lblIdRequisicao.setText("Id. Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        getContentPane().add(lblIdRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        getContentPane().add(txtIdRequisicao, gridBagConstraints);
    }

    /**
     * setModal(true) comes before setVisible(true), so this call blocks until the dialog is hidden
     * or disposed. Only then is the field read, so the caller gets whatever was stored last, or
     * null after Cancel or when nothing was found.
     */
    public static IntegracaoRequisicao showDialog() {
        PesquisarRequisicaoPanel pr = new PesquisarRequisicaoPanel();
        pr.setSize(300, 200);
        // Passing null centres the 300x200 dialog on the screen.
        pr.setLocationRelativeTo(null);
        pr.setModal(true);
        pr.setVisible(true);
        return pr.integrandoRequisicao;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each button shares this one listener, so the event source decides which action runs.
        if (e.getSource().equals(btnPesquisarRequisicao)) {
            pesquisaRequisicao(null);
        } else if (e.getSource().equals(btnConcluido)) {
            confirmarPesquisaPorRequisicao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarPesquisaPorRequisicao();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only ids above zero start a lookup. An empty field or a value of zero or less is ignored
        // without any message. Because this runs on every focus loss, leaving the field again
        // repeats the query.
        if ((e.getSource().equals(txtIdRequisicao)) && (txtIdRequisicao.getLong() != null && txtIdRequisicao.getLong() > 0)) {
            pesquisaRequisicao(txtIdRequisicao.getLong());
        }
    }

    /**
     * A null id means the Pesquisar button was pressed, and the user picks a requisition from the
     * finder. A non-null id comes from the text field and is fetched by primary key. Any exception
     * is logged and shown, and the earlier result stays stored.
     */
    private void pesquisaRequisicao(Long idRequisicao) {
        try {
            Requisicao requisicao = null;
            if (idRequisicao == null) {
                requisicao = (Requisicao) FinderFrame.findOne(DAOFactory.getInstance().getRequisicoesDAO());
            } else {
                requisicao = (Requisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getRequisicoesDAO(), idRequisicao);
            }
            if (requisicao != null) {
                // Writes the id back so that a requisition picked in the finder also appears in
                // the field.
                txtIdRequisicao.setLong(requisicao.getIdentificador());
                pesquisarIntegracaoRequisicao(requisicao);
            } else {
                // When the finder returns nothing, the id is null and the earlier result is kept;
                // the error message appears in both cases.
                if (idRequisicao != null) {
                    // A typed id that does not exist drops the earlier result and its shown id.
                    integrandoRequisicao = null;
                    txtIdIntegracao.setText("");
                }
                DialogsHelper.showError("Não foi encontrado a Requisição!");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar: " + ex.getMessage());
        }
    }

    private void pesquisarIntegracaoRequisicao(Requisicao requisicao) throws Exception {
        // The service is taken from Context on each lookup rather than held in a field.
        ServiceIntegracaoRequisicaoImpl service = Context.get(ServiceIntegracaoRequisicaoImpl.class);
        // Overwrites any earlier result, so a failed lookup after a successful one leaves null and
        // clears the returned value and the integration id field.
        integrandoRequisicao = service.pesquisarIntegrandoRequisicaoPorRequisicao(requisicao);
        if (integrandoRequisicao == null) {
            txtIdIntegracao.setText("");
            // The requisition id is turned into text for the message, e.g. id 42 ends the message
            // with "Requisição: 42".
            DialogsHelper.showInfo("Não foi encontrada nenhuma integração para a Requisição: " + requisicao.getIdentificador().toString());
        } else {
            txtIdIntegracao.setLong(integrandoRequisicao.getIdentificador());
        }
    }

    /**
     * Leaves integrandoRequisicao as it was last set, so showDialog returns that value.
     */
    private void confirmarPesquisaPorRequisicao() {
        dispose();
    }

    private void cancelarPesquisaPorRequisicao() {
        // Clearing happens before dispose so that showDialog, which resumes once the dialog
        // closes, returns null.
        integrandoRequisicao = null;
        dispose();
    }

    // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnConcluido;
    private ContatoButton btnPesquisarRequisicao;
    private ContatoLabel lblIdIntegracao;
    private ContatoLabel lblIdRequisicao;
    private ContatoPanel pnlButtonsConfirmarCancelar;
    private ContatoLongTextField txtIdIntegracao;
    private ContatoLongTextField txtIdRequisicao;
    // End of variables declaration
}
