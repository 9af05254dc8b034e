/*
 * Lets a user ask to reopen a support ticket: a text area collects the reason, and the confirm
 * button turns it into a reopen request attached to the ticket. confirmar checks the text, marks
 * the ticket as reopened locally, appends the request to the ticket's reopen list and persists the
 * whole ticket through salvarNotas. The ticket passed in is changed in place, so the caller sees
 * the new status and request. The enclosing dialog is closed only after a successful save.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstTicketAtendStatus;
import com.touchcomp.basementor.model.vo.LocalTicketAtSolReab;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoStarRating;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class SolicitacaoReaberturaTicketFrame extends javax.swing.JPanel implements ContatoStarRating.StarListener, javax.swing.event.CaretListener {

    private static final TLogger logger = TLogger.get(SolicitacaoReaberturaTicketFrame.class);
    /**
     * Ticket being reopened; confirmar mutates it directly, and it is the only object handed to
     * the save.
     */
    private LocalTicketAtendTouch tickets;
    /**
     * Dialog hosting this panel; disposed after a successful confirm and left open when validation
     * or saving fails, so the user can retry.
     */
    private ContatoDialog cd;

    public SolicitacaoReaberturaTicketFrame(LocalTicketAtendTouch tickets, ContatoDialog cd) {
        initComponents();
        this.tickets = tickets;
        this.cd = cd;
        // Runs after initComponents, because the text area only exists once that method has
        // created it.
        txtInformacoesAdicionais.setColuns(5000);
    }

    /**
     * Single-column grid: the instruction label is in row 1, the field title in row 4 and the
     * scrollable text area in row 5, which takes the spare space through its weights; the button
     * panel gets default constraints.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        txtInformacoesAdicionais = new contato.swing.ContatoTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoConfirmButton();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtInformacoesAdicionais.setColumns(20);
        txtInformacoesAdicionais.setRows(5);
        jScrollPane1.setViewportView(txtInformacoesAdicionais);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        add(contatoPanel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Reabra o atendimento, caso não tenha sido efetivamente solucionado e informe os detalhes abaixo. ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Informações Adicionais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        confirmar();
    }

    /**
     * A validation failure returns quietly after its own message. Any ExceptionService from saving
     * ends in the outer catch, which logs it and shows a generic message while the dialog stays
     * open.
     */
    public void confirmar() {
        try {
            if (!isValidBeforeSave()) {
                return;
            }
            LocalTicketAtSolReab nota = new LocalTicketAtSolReab();
            // The request is stamped with the local clock at the moment of confirming.
            nota.setDataSolicitacao(new java.util.Date());
            nota.setDescMotivo(txtInformacoesAdicionais.getText());
            nota.setLocalTicketAtendTouch(tickets);

            // A failed save puts the ticket back as it was, so a retry adds one request only.
            Short status = tickets.getStatus();
            // Status and list change before the save because the request is stored only as part of
            // the ticket: salvarNotas passes the ticket alone to the DAO.
            tickets.setStatus(EnumConstTicketAtendStatus.FECHADO_REABERTO_LOCALMENTE.getValue());
            tickets.getSolicitacoesReabertura().add(nota);
            try {
                salvarNotas();
            } catch (ExceptionService ex) {
                tickets.getSolicitacoesReabertura().remove(nota);
                tickets.setStatus(status);
                // Rethrown so the outer handler logs the error and informs the user.
                throw ex;
            }
            cd.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Houve um problema ao salvar/atualizar os atendimentos.");
        }
    }

    /**
     * Accepts only text of at least 20 characters, spaces included: 19 characters shows the prompt
     * and returns false, while 20 passes. Null is checked first so length is never called on it.
     */
    public boolean isValidBeforeSave() {
        if ((txtInformacoesAdicionais.getText() == null) || (txtInformacoesAdicionais.getText().length() < 20)) {
            DialogsHelper.showInfo("Descreva o motivo da reabertura.");
            return false;
        }
        return true;
    }

    /**
     * Saves the ticket through the generic simpleSave with the ticket DAO; a failure reaches
     * confirmar as ExceptionService.
     */
    public void salvarNotas() throws ExceptionService {
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), tickets);
    }

    private String getTextSub(LocalTicketAtendTouch localTicketAtendTouch) {
        String str = "Protocolo: " + localTicketAtendTouch.getNrProtocolo();
        str += "\nTexto: " + localTicketAtendTouch.getObservacao();
        return str;
    }

    public void handleSelection(ContatoStarRating source, int selection) {
    }

    @Override
    public void caretUpdate(javax.swing.event.CaretEvent ce) {
    }
    // Variables declaration - do not modify  
    private contato.swing.ContatoConfirmButton btnConfirmar;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTextArea txtInformacoesAdicionais;
    // End of variables declaration  
}
