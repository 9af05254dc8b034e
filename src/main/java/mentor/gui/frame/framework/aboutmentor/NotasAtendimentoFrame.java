/*
 * Builds a rating form that lists the support tickets fetched for the logged user, one block per
 * ticket, so the user can score each ticket and leave a remark. buildPanel loads the tickets into
 * the tickets field and gives each one a new note preset to 5.0. For each ticket it lays out a
 * date label, a read-only summary, a five-star rating and a remark field. The rating and the field
 * hold their ticket as a client property, and this panel, as their listener, writes each star
 * click or text change straight into that ticket's note. isValidBeforeSave and salvarNotas then
 * check and save the list from the last buildPanel call.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.vo.LocalTicketAtendNotaTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoStarRating;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class NotasAtendimentoFrame extends JPanel implements ContatoStarRating.StarListener, CaretListener{

    private static final TLogger logger = TLogger.get(NotasAtendimentoFrame.class);

    /**
     * Tickets from the last successful buildPanel call. The listeners, isValidBeforeSave and
     * salvarNotas all work on these same objects, and a failed load leaves the previous list in
     * place.
     */
    private List<LocalTicketAtendTouch> tickets;

    /**
     * Creates new form NotasAtendimentoFrame
     */
    public NotasAtendimentoFrame() {
        initComponents();
    }

    /**
     * Only two rows are used: the prompt label at gridy 2 and, under it at gridy 3, the scroll
     * pane holding pnlConteudo. The scroll pane is the only weighted cell, so it takes all spare
     * space.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoScrollPane1 = new ContatoScrollPane();
        pnlConteudo = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        setLayout(new GridBagLayout());

        contatoScrollPane1.setViewportView(pnlConteudo);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Por favor, dê sua nota ao nosso atendimento para que possamos aprimorá-lo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    /**
     * Rebuilds pnlConteudo from scratch, so calling it again drops any scores and remarks entered
     * so far and replaces them with fresh notes. Each ticket uses three grid rows, so y grows by 3
     * per ticket: row 3k has the date, row 3k+1 has the summary in column 1 and the stars in
     * column 2, and row 3k+2 has the remark field across all three columns.
     */
    public void buildPanel(){
        try {
            pnlConteudo.removeAll();
            pnlConteudo.setLayout(new GridBagLayout());
            tickets = getTicketsNota();
            int y = 0;
            for (LocalTicketAtendTouch localTicketAtendTouch : tickets) {
                LocalTicketAtendNotaTouch nota = new LocalTicketAtendNotaTouch();
                // Preset to 5.0 to match rating.setSelection(5) below, so a ticket whose stars are
                // never clicked keeps the top score and passes the under-3 check.
                nota.setNotaAtendimento(5.0);
                localTicketAtendTouch.setNotaAtendimento(nota);
                nota.setLocalTicketAtendTouch(localTicketAtendTouch);
                // Data de cadastro do atendimento
                String text = "<html>";
                text += "<b>" + DateUtil.dateToStr(localTicketAtendTouch.getDataCadastro()) + " </b>";
                text += "</html>";

                ContatoLabel dateLabel = new ContatoLabel();
                dateLabel.setText(text);

                GridBagConstraints constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.gridy = y;
                constraints.anchor = GridBagConstraints.NORTHWEST;
                pnlConteudo.add(dateLabel, constraints);

                y++;

                text = this.getTextSub(localTicketAtendTouch);
                ContatoScrollPane observationScroll = new ContatoScrollPane();
                ContatoTextArea observationArea = new ContatoTextArea();
                observationArea.setWrapStyleWord(true);
                observationScroll.setViewportView(observationArea);
                observationScroll.setAutoscrolls(true);
                observationScroll.setSize(300, 80);
                observationScroll.setPreferredSize(observationScroll.getSize());
                observationScroll.setMinimumSize(observationScroll.getSize());
                observationArea.setEditable(false);
                observationArea.setText(text);

                constraints = new GridBagConstraints();
                constraints.gridx = 1;
                constraints.gridy = y;
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.anchor = GridBagConstraints.NORTHWEST;
                constraints.weightx = 1;
                pnlConteudo.add(observationScroll, constraints);

                constraints = new GridBagConstraints();
                constraints.gridx = 2;
                constraints.gridy = y;
                constraints.anchor = GridBagConstraints.NORTHEAST;

                ContatoStarRating rating = new ContatoStarRating(5);
                // The ticket is stored on the widget so that handleSelection can find the note to
                // update from the event source alone.
                rating.putClientProperty("ticket", localTicketAtendTouch);
                rating.setSelection(5);
                rating.addStarListener(this);
                pnlConteudo.add(rating, constraints);

                y++;
                // campo texto de notas
                text = "Digite aqui suas observações como críticas e elogios";
                ContatoTextField observationField = new ContatoTextField();
                // Same idea under the key textField, which caretUpdate reads back.
                observationField.putClientProperty("textField", localTicketAtendTouch);
                observationField.addCaretListener(this);
                constraints = new GridBagConstraints();
                constraints.insets = new Insets(0, 0, 5, 0);
                constraints.gridx = 0;
                constraints.gridy = y;
                constraints.gridwidth = 3;
                constraints.fill  = GridBagConstraints.HORIZONTAL;
                constraints.anchor = GridBagConstraints.NORTHWEST;
                constraints.weightx = 1;
                // Only the last ticket's observation row gets weighty 1, so that row
                // takes the leftover vertical space.
                if(tickets.size() * 3 == y + 1){
                    // For example, with 2 tickets the last remark row is y = 5, and 2 * 3 == 5 + 1
                    // holds only there.
                    constraints.weighty = 1;
                }
                observationField.setText(localTicketAtendTouch.getNotaAtendimento().getObservacao());
                pnlConteudo.add(observationField, constraints);
                y++;
            }
        } catch (ExceptionService ex) {
            // On a load failure the panel may be left empty or only partly built; the error is
            // logged and shown, not rethrown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os atendimentos.");
        }
    }

    /**
     * Each ticket is checked in turn. A ticket with no note fails without a message, and a score
     * under 3 needs a remark of at least 20 characters after trimming. For example, score 2 with
     * the remark "ruim" is rejected, while score 3 with no remark is accepted. The first failing
     * ticket ends the loop.
     */
    public boolean isValidBeforeSave(){
        for (LocalTicketAtendTouch ticket : tickets) {
            if(ticket.getNotaAtendimento() == null)
                return false;
            if((ticket.getNotaAtendimento().getNotaAtendimento() < 3)
              && (ticket.getNotaAtendimento().getObservacao() == null
              || ticket.getNotaAtendimento().getObservacao().trim().length() < 20)){
                DialogsHelper.showInfo("Informe o motivo pela nota, para os atendimentos com nota menor que 3. Informe ao menos 20 caracteres.");
                return false;
            }
        }
        return true;
    }

    /**
     * Saves the whole list in one simpleSaveCollection call; the notes are not saved separately
     * and are held only through each ticket's note link. A failure is logged and reported, and the
     * caller is not told.
     */
    public void salvarNotas(){
        try {
            CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), tickets);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Houve um problema ao salvar/atualizar os atendimentos.");
        }
    }

    /**
     * Asks the relationship service to run its getAtendimentosNotaAtendimento command, with the
     * logged user under the usuario attribute, and casts the untyped result to the ticket list.
     */
    private List<LocalTicketAtendTouch> getTicketsNota() throws ExceptionService{
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("usuario", StaticObjects.getUsuario());
        return (List) CoreServiceFactory.getServiceRelPessoaContato().execute(requestContext, "getAtendimentosNotaAtendimento");
    }

    /**
     * Gives two lines; for example, protocol 123 with text Erro no login becomes "Protocolo: 123"
     * followed by "Texto: Erro no login".
     */
    private String getTextSub(LocalTicketAtendTouch localTicketAtendTouch){
        String text = "Protocolo: " + localTicketAtendTouch.getNrProtocolo();
        text += "\nTexto: " + localTicketAtendTouch.getObservacao();
        return text;
    }


    // Variables declaration - do not modify
    private ContatoLabel contatoLabel1;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoPanel pnlConteudo;
    // End of variables declaration

    public void handleSelection(ContatoStarRating source, int selection) {
        // Turns the selected star count into the Double score kept in the note of the ticket
        // stored on that rating.
        LocalTicketAtendTouch ticket = (LocalTicketAtendTouch) source.getClientProperty("ticket");
        ticket.getNotaAtendimento().setNotaAtendimento(new Double(selection));
    }

    @Override
    public void caretUpdate(CaretEvent ce) {
        LocalTicketAtendTouch ticket = (LocalTicketAtendTouch) ((ContatoTextField) ce.getSource()).getClientProperty("textField");
        ticket.getNotaAtendimento().setObservacao(((ContatoTextField) ce.getSource()).getText());
    }
}
