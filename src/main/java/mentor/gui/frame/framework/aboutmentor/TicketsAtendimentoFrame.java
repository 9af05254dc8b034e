/*
 * Shows one of three child views at a time in a central panel: the user's attendance list, a notes
 * form and a new-ticket form. A row of buttons changes visibility to match the view shown.
 * position records the current view and decides what Save and Cancel do. Starting a new ticket
 * first asks a service whether the user has attendances awaiting notes; if so the notes form comes
 * first, and saving it moves on to the new-ticket form. Saving a ticket or cancelling either form
 * returns to the list, which reloads for the current user each time it is shown.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class TicketsAtendimentoFrame extends javax.swing.JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(TicketsAtendimentoFrame.class);
    private final NovoTicketAtendFrame ticketFrame;
    private final NotasAtendimentoFrame notasAtendimentoFrame;
    private final ListaAtendimentosFrame listaAtendimentosFrame;
    /**
     * Holds one of the SHOW_ constants, and is 0 only until the constructor shows the list.
     * Assigning the int constants to a short compiles because they are constant variables.
     */
    private short position = 0;
    private final int SHOW_ATENDIMENTOS = 1;
    private final int SHOW_NOTAS = 2;
    private final int SHOW_NOVO_ATENDIMENTO = 3;

    /**
     * addToPanel needs both the panel from initComponents and the three child views, so it runs
     * last and opens on the list.
     */
    public TicketsAtendimentoFrame() {
        initComponents();
        this.ticketFrame = new NovoTicketAtendFrame();
        this.notasAtendimentoFrame = new NotasAtendimentoFrame();
        this.listaAtendimentosFrame = new ListaAtendimentosFrame();
        initFields();
        addToPanel(SHOW_ATENDIMENTOS);
    }

    private void initFields() {
        btnAtualizar.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnCancelarTicket.addActionListener(this);
        btnNovo.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        groupStatus = new contato.swing.ContatoButtonGroup();
        panel = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAtualizar = new contato.swing.ContatoButton();
        btnNovo = new contato.swing.ContatoButton();
        btnSalvar = new contato.swing.ContatoButton();
        btnCancelarTicket = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(panel, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(130, 25));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel1.add(btnAtualizar, new java.awt.GridBagConstraints());

        btnNovo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.setText("Novo Ticket");
        btnNovo.setMinimumSize(new java.awt.Dimension(130, 25));
        btnNovo.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel1.add(btnNovo, new java.awt.GridBagConstraints());

        btnSalvar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(130, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel1.add(btnSalvar, new java.awt.GridBagConstraints());

        btnCancelarTicket.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelarTicket.setText("Cancelar");
        btnCancelarTicket.setMinimumSize(new java.awt.Dimension(130, 25));
        btnCancelarTicket.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel1.add(btnCancelarTicket, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * All four buttons share this listener; the event source picks the action, and any other
     * source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtualizar)) {
            listaAtendimentosFrame.atualizarAtendimento(StaticObjects.getUsuario());
        } else if (e.getSource().equals(btnNovo)) {
            novoAtendimento();
        } else if (e.getSource().equals(btnCancelarTicket)) {
            cancelar();
        } else if (e.getSource().equals(btnSalvar)) {
            salvar();
        }
    }

    /**
     * Pending notes take priority: while the service reports any, this path never reaches the
     * new-ticket form.
     */
    private void novoAtendimento() {
        if (existeAtendimentosParaNota()) {
            addToPanel(SHOW_NOTAS);
            return;
        }
        ticketFrame.novoAtendimento();
        addToPanel(SHOW_NOVO_ATENDIMENTO);
    }

    /**
     * Rebuilds the central panel from scratch so only one child view is present. The chosen view
     * fills the whole cell and is refreshed as it is shown. An unknown panelType leaves the panel
     * empty and position unchanged. Validation runs after the buttons are updated so the new
     * contents get laid out.
     */
    void addToPanel(int panelType) {
        panel.removeAll();

        panel.setLayout(new java.awt.GridBagLayout());
        java.awt.GridBagConstraints gb = new java.awt.GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.BOTH;

        if (panelType == SHOW_ATENDIMENTOS) {
            position = SHOW_ATENDIMENTOS;
            panel.add(listaAtendimentosFrame, gb);
            listaAtendimentosFrame.atualizarAtendimento(StaticObjects.getUsuario());
        } else if (panelType == SHOW_NOTAS) {
            position = SHOW_NOTAS;
            panel.add(notasAtendimentoFrame, gb);
            notasAtendimentoFrame.buildPanel();
        } else if (panelType == SHOW_NOVO_ATENDIMENTO) {
            position = SHOW_NOVO_ATENDIMENTO;
            panel.add(ticketFrame, gb);
            ticketFrame.novoAtendimento();
        }
        setVisibleButtons();
        repaint();
        validate();
    }

    /**
     * The list view offers Refresh and New, and both forms offer Save and Cancel. A position
     * matching none of the constants leaves visibility as it was.
     */
    private void setVisibleButtons() {
        if (position == SHOW_ATENDIMENTOS) {
            btnAtualizar.setVisible(true);
            btnNovo.setVisible(true);
            btnCancelarTicket.setVisible(false);
            btnSalvar.setVisible(false);
        }

        if (position == SHOW_NOTAS) {
            btnAtualizar.setVisible(false);
            btnNovo.setVisible(false);
            btnCancelarTicket.setVisible(true);
            btnSalvar.setVisible(true);
        }

        if (position == SHOW_NOVO_ATENDIMENTO) {
            btnAtualizar.setVisible(false);
            btnNovo.setVisible(false);
            btnCancelarTicket.setVisible(true);
            btnSalvar.setVisible(true);
        }
    }

    /**
     * Stays on the form when validation or sending fails, so the entered data is kept; only a
     * successful send returns to the refreshed list.
     */
    private void salvarTicket() {
        if (ticketFrame.isValidBefore()) {
            try {
                ticketFrame.salvarTicket();
                addToPanel(SHOW_ATENDIMENTOS);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível enviar o ticket. \n" + ex.getMessage());
            }
        }
    }

    /**
     * Asks the service from getServiceRelPessoaContato whether the current user has attendances
     * awaiting notes. A service error is reported and treated as none, so the user goes on to the
     * new-ticket form.
     */
    private boolean existeAtendimentosParaNota() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            return (Boolean) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "existeAtendimentosNotaAtendimento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar os atendimentos.");
            return false;
        }
    }

    /**
     * From either form this goes back to the list; in the list view nothing happens, and Cancel is
     * hidden there anyway.
     */
    private void cancelar() {
        if (SHOW_NOVO_ATENDIMENTO == position) {
            addToPanel(SHOW_ATENDIMENTOS);
        } else if (SHOW_NOTAS == position) {
            addToPanel(SHOW_ATENDIMENTOS);
        }
    }

    /**
     * Save means something different in each form; in the list view, where Save is hidden, it does
     * nothing.
     */
    private void salvar() {
        if (SHOW_NOVO_ATENDIMENTO == position) {
            salvarTicket();
        } else if (SHOW_NOTAS == position) {
            salvarNotas();
        }
    }

    /**
     * After the notes are saved the flow continues to the new-ticket form, finishing the step that
     * novoAtendimento redirected.
     */
    private void salvarNotas() {
        if (notasAtendimentoFrame.isValidBeforeSave()) {
            notasAtendimentoFrame.salvarNotas();
            addToPanel(SHOW_NOVO_ATENDIMENTO);
        }
    }

    // Variables declaration - do not modify  
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoButton btnCancelarTicket;
    private contato.swing.ContatoButton btnNovo;
    private contato.swing.ContatoButton btnSalvar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoButtonGroup groupStatus;
    private contato.swing.ContatoPanel panel;
    // End of variables declaration  
}
