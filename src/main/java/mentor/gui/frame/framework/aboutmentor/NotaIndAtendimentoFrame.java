/*
 * Collects a star rating and an observation for one support ticket shown inside a dialog, and
 * saves them. Pressing confirm validates the input, then fills the ticket's rating record or
 * creates a new one. It marks the ticket as closed with a rating given, saves the ticket through
 * the service and disposes the dialog. A rating below 3 needs an observation of at least 20
 * characters. The star and caret listener methods are empty, so nothing reacts until the confirm
 * button is pressed.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstTicketAtendStatus;
import com.touchcomp.basementor.model.vo.LocalTicketAtendNotaTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceLocalTicketAtendTouch;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoStarRating;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionService;

public class NotaIndAtendimentoFrame
        extends javax.swing.JPanel implements ContatoStarRating.StarListener, CaretListener {

    private final static TLogger logger = TLogger.get(NotaIndAtendimentoFrame.class);

    /**
     * The single ticket being rated. It is changed in place and then saved.
     */
    private LocalTicketAtendTouch tickets;
    /**
     * The owning dialog, disposed only after a successful save. It stays open when saving fails.
     */
    private ContatoDialog cd;

    public NotaIndAtendimentoFrame(LocalTicketAtendTouch tickets, ContatoDialog cd) {
        initComponents();
        this.tickets = tickets;
        this.cd = cd;
    }

    /**
     * The two prompt labels take rows 1 and 2, the stars row 3 and the observation area row 4. The
     * area is the only part that grows with the panel.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlRating = new ContatoStarRating();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Elogie ou Critique sempre que possível. Caso sua nota seja abaixo de 3, lembre-se de descrever a observação");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoLabel1, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(pnlRating, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnConfirmar, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());

        contatoLabel2.setText("Por favor, dê sua nota ao nosso atendimento para que possamos aprimorá-lo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoLabel2, gridBagConstraints);

    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmar();
    }

    /**
     * Runs validation first, so an invalid rating leaves the ticket and its rating record
     * untouched.
     */
    public void confirmar() {
        try {
            if (!isValidBeforeSave()) {
                return;
            }
            LocalTicketAtendNotaTouch nota = tickets.getNotaAtendimento();
            // An existing rating record is reused and its receipt number cleared before the new
            // values are written. A ticket without one gets a new record.
            if (nota == null) {
                nota = new LocalTicketAtendNotaTouch();
            } else {
                nota.setNrReciboMsg(null);
            }
            // The star selection is an Integer stored as a double, so 4 stars becomes 4.0.
            nota.setNotaAtendimento(((Integer) pnlRating.getSelection()).doubleValue());
            nota.setObservacao(txtObservacao.getText());
            // The status and rating are set on the ticket before the save. If the save throws, the
            // in-memory ticket already holds them while the dialog stays open.
            tickets.setStatus(EnumConstTicketAtendStatus.FECHADO_NOTA_ATRIBUIDA.getValue());
            tickets.setNotaAtendimento(nota);
            salvarNotas();
            cd.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Houve um problema ao salvar/atualizar os atendimentos.");
        }
    }

    /**
     * For example, 2 stars with the observation "ruim" (4 characters after trimming) is rejected.
     * 2 stars with 20 or more characters passes, and 3 or more stars always passes, even with an
     * empty observation.
     */
    public boolean isValidBeforeSave() {
        if (pnlRating.getSelection() < 3) {
            if (txtObservacao.getText() == null || txtObservacao.getText().trim().length() < 20) {
                DialogsHelper.showInfo("Informe o motivo pela nota, para os atendimentos com nota menor que 3. Informe ao menos 20 caracteres.");
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the service bean on every call and saves the whole ticket together with its rating
     * record.
     */
    public void salvarNotas() throws ExceptionService {
        ConfApplicationContext.getBean(ServiceLocalTicketAtendTouch.class).saveOrUpdate(tickets);
    }

    /**
     * Builds a two-line text holding the ticket's protocol number and its observation.
     */
    private String getTextSub(LocalTicketAtendTouch localTicketAtendTouch) {
        String str = "Protocolo: " + localTicketAtendTouch.getNrProtocolo();
        str += "\nTexto: " + localTicketAtendTouch.getObservacao();
        return str;
    }

    public void handleSelection(ContatoStarRating source, int selection) {
    }

    public void caretUpdate(CaretEvent ce) {
    }

    private ContatoConfirmButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoStarRating pnlRating;
    private ContatoTextArea txtObservacao;
}
