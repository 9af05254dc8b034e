/*
 * Panel that reviews and sends a batch of prepared Email objects. showEmails fills the left table;
 * picking a row calls mostrarEmail, which refreshes the read-only subject, body, recipients and
 * attachments on the right. The send buttons pass the selected rows, or all rows, to enviar, which
 * copies them and sends them one by one inside a MentorRunnable, then reports how many went out
 * and which failed. Remover deletes the selected rows and blanks the details.
 */
package mentor.gui.frame.marketing.email;

import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.model.AnexoEmailColumnModel;
import mentor.gui.frame.marketing.email.model.DestEmailColumnModel;
import mentor.gui.frame.marketing.email.model.DestEmailTableModel;
import mentor.gui.frame.marketing.email.model.EmaiEmMassaTableModel;
import mentor.gui.frame.marketing.email.model.EmailEmMassaColumnModel;

/**
 * Sending of e-mails in mass: the e-mails prepared by another screen (boletos, notes, receipts)
 * are listed with their recipients, subject, body and attachments, and are sent by the server
 * given, in the background.
 */
public class SendEmailFrame extends JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(SendEmailFrame.class);

    private ContatoButton btnEnviarSelecionados;
    private ContatoButton btnEnviarTodos;
    private ContatoButton btnRemover;
    private ContatoLabel lblAssunto;
    private ContatoLabel lblModelo;
    private ContatoLabel lblServidor;
    private JScrollPane scrollAnexos;
    private JScrollPane scrollCorpo;
    private JScrollPane scrollDestinatarios;
    private JScrollPane scrollEmails;
    private ContatoTable tblAnexos;
    private ContatoTable tblDestinatarios;
    private ContatoTable tblEmails;
    private ContatoTextField txtAssunto;
    private ContatoTextArea txtCorpo;

    public SendEmailFrame() {
        // initComponents has to come first, because initTables configures tables, fields and
        // buttons that exist only once initComponents has created them.
        initComponents();
        initTables();
    }

    private void initTables() {
        tblEmails.setModel(new EmaiEmMassaTableModel(null));
        tblEmails.setColumnModel(new EmailEmMassaColumnModel());
        tblEmails.setReadWrite();
        tblEmails.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Events whose value is still adjusting are skipped, so the details are rebuilt
                // once per settled selection and not for each intermediate step of a drag or
                // shift-click.
                if (!e.getValueIsAdjusting()) {
                    mostrarEmail((Email) tblEmails.getSelectedObject());
                }
            }
        });
        tblDestinatarios.setModel(new DestEmailTableModel(null));
        tblDestinatarios.setColumnModel(new DestEmailColumnModel());
        tblDestinatarios.setReadOnly();
        tblAnexos.setModel(new AnexoTableModel(null));
        tblAnexos.setColumnModel(new AnexoEmailColumnModel());
        tblAnexos.setReadOnly();
        txtAssunto.setReadOnly();
        txtCorpo.setEditable(false);
        btnEnviarSelecionados.addActionListener(this);
        btnEnviarTodos.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * Lists the e-mails to send; the server and template are shown for reference, each e-mail
     * already carries the server it goes through.
     */
    public void showEmails(List emails, ServidorEmail servidorEmail, ModeloEmail modeloEmail) {
        // emails must not be null, since isEmpty is called on it below.
        tblEmails.addRows(emails, false);
        lblServidor.setText("Servidor: " + (servidorEmail != null ? servidorEmail.toString() : "não informado"));
        lblModelo.setText("Modelo: " + (modeloEmail != null ? modeloEmail.toString() : "não informado"));
        // Row 0 is selected only when the batch has e-mails; an empty batch leaves nothing
        // selected.
        if (!emails.isEmpty()) {
            tblEmails.setSelectRows(0, 0);
        }
    }

    private void mostrarEmail(Email email) {
        // Every detail widget is cleared first. A null e-mail, as after Remover, therefore leaves
        // the right side blank, and a new e-mail never shows leftovers of the previous one.
        tblDestinatarios.clear();
        tblAnexos.clear();
        txtAssunto.clear();
        txtCorpo.setText(null);
        if (email != null) {
            txtAssunto.setText(email.getAssunto());
            txtCorpo.setText(email.getCorpoMensagem());
            // Recipients and attachments are copied into new lists before going to the tables.
            // Both collections must be non-null, since ArrayList's copy constructor rejects null.
            tblDestinatarios.addRows(new ArrayList(email.getDestinatarios()), false);
            tblAnexos.addRows(new ArrayList(email.getAnexos()), false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnEnviarSelecionados)) {
            enviar(tblEmails.getSelectedObjects());
        } else if (e.getSource().equals(btnEnviarTodos)) {
            enviar(tblEmails.getObjects());
        } else if (e.getSource().equals(btnRemover)) {
            // After the rows are deleted, the details are blanked directly rather than waiting for
            // a selection event.
            tblEmails.deleteSelectedRowsFromStandardTableModel(true);
            mostrarEmail(null);
        }
    }

    private void enviar(final List emails) {
        // Null or empty input stops with an error and starts no task.
        if (emails == null || emails.isEmpty()) {
            DialogsHelper.showError("Nenhum e-mail selecionado.");
            return;
        }
        // The task sends from its own copy. Rows removed from the table while it runs are still
        // sent, and changes to the table's list do not disturb the loop.
        final List<Email> aEnviar = new ArrayList<Email>(emails);
        // The task id joins the class name with the current time in milliseconds, so sends started
        // at different moments get distinct ids. The title shows the count, for example Enviando 3
        // e-mail(s).
        MentorRunnable envio = new MentorRunnable(SendEmailFrame.class.getCanonicalName() + System.currentTimeMillis(),
                "Enviando " + aEnviar.size() + " e-mail(s)") {
            @Override
            public void run() {
                StringBuilder erros = new StringBuilder();
                int enviados = 0;
                for (Email email : aEnviar) {
                    // Each e-mail has its own try, so an ExceptionEmail is logged and recorded
                    // with that e-mail's description, and the loop moves on; enviados counts only
                    // successes.
                    try {
                        ToolSendEmail.sendEmailWithException(email);
                        enviados++;
                    } catch (ExceptionEmail ex) {
                        logger.error(ex.getMessage(), ex);
                        erros.append(email.getDescricao()).append(": ").append(ex.getMessage()).append("\n");
                    }
                }
                // With three e-mails where the second fails, the dialog reads 2 e-mail(s)
                // enviado(s). Não enviados: followed by one "description: message" line. With no
                // failures, only the count is shown.
                if (erros.length() > 0) {
                    DialogsHelper.showBigInfo(enviados + " e-mail(s) enviado(s). Não enviados:\n" + erros);
                } else {
                    DialogsHelper.showInfo(enviados + " e-mail(s) enviado(s).");
                }
            }
        };
        envio.setStateScreen(MentorRunnable.FREE_SCREEN);
        // enviar returns once the task is registered; the sending itself happens in the task's
        // run.
        MainFrame.getInstance().registerStartMentorRunnable(envio);
    }

    /**
     * Table model for the attachment list: rows are File objects, and its single read-only column
     * shows only the file name, without its path.
     */
    private static class AnexoTableModel extends StandardTableModel {

        AnexoTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return ((File) getObject(rowIndex)).getName();
        }
    }

    private void initComponents() {
        lblServidor = new ContatoLabel();
        lblModelo = new ContatoLabel();
        scrollEmails = new JScrollPane();
        tblEmails = new ContatoTable();
        lblAssunto = new ContatoLabel();
        txtAssunto = new ContatoTextField();
        scrollCorpo = new JScrollPane();
        txtCorpo = new ContatoTextArea();
        scrollDestinatarios = new JScrollPane();
        tblDestinatarios = new ContatoTable();
        scrollAnexos = new JScrollPane();
        tblAnexos = new ContatoTable();
        btnEnviarSelecionados = new ContatoButton();
        btnEnviarTodos = new ContatoButton();
        btnRemover = new ContatoButton();

        // Grid layout: rows 0 and 1 hold the server and template labels across both columns.
        // Column 0 holds the e-mail list over rows 2 to 6. Column 1 stacks the subject label,
        // subject, body, recipients and attachments in rows 2 to 6. Row 7 holds the buttons across
        // both columns.
        setLayout(new GridBagLayout());

        add(lblServidor, constraints(0, 0, 2, new Insets(5, 5, 0, 0)));
        add(lblModelo, constraints(0, 1, 2, new Insets(3, 5, 0, 0)));

        scrollEmails.setBorder(BorderFactory.createTitledBorder("E-mails"));
        // Setting the minimum size equal to the preferred size keeps GridBagLayout from shrinking
        // the list to its small minimum when the window is narrower than the preferred layout.
        scrollEmails.setMinimumSize(new Dimension(300, 300));
        scrollEmails.setPreferredSize(new Dimension(300, 300));
        scrollEmails.setViewportView(tblEmails);
        GridBagConstraints c = constraints(0, 2, 1, new Insets(5, 5, 0, 0));
        // Spanning five rows lets the list run down beside the subject, body, recipients and
        // attachments, and with weighty 1 it can also take spare height.
        c.gridheight = 5;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 1.0;
        add(scrollEmails, c);

        lblAssunto.setText("Assunto");
        add(lblAssunto, constraints(1, 2, 1, new Insets(5, 5, 0, 0)));
        txtAssunto.setMinimumSize(new Dimension(400, 18));
        txtAssunto.setPreferredSize(new Dimension(400, 18));
        add(txtAssunto, constraints(1, 3, 1, new Insets(0, 5, 0, 5)));

        scrollCorpo.setBorder(BorderFactory.createTitledBorder("Mensagem"));
        scrollCorpo.setMinimumSize(new Dimension(400, 150));
        scrollCorpo.setPreferredSize(new Dimension(400, 150));
        scrollCorpo.setViewportView(txtCorpo);
        c = constraints(1, 4, 1, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // The body gets fill BOTH and weight in both directions, so it can grow into spare space;
        // recipients and attachments get only horizontal weight.
        c.weighty = 1.0;
        add(scrollCorpo, c);

        scrollDestinatarios.setBorder(BorderFactory.createTitledBorder("Destinatários"));
        scrollDestinatarios.setMinimumSize(new Dimension(400, 80));
        scrollDestinatarios.setPreferredSize(new Dimension(400, 80));
        scrollDestinatarios.setViewportView(tblDestinatarios);
        c = constraints(1, 5, 1, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollDestinatarios, c);

        scrollAnexos.setBorder(BorderFactory.createTitledBorder("Anexos"));
        scrollAnexos.setMinimumSize(new Dimension(400, 80));
        scrollAnexos.setPreferredSize(new Dimension(400, 80));
        scrollAnexos.setViewportView(tblAnexos);
        c = constraints(1, 6, 1, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        add(scrollAnexos, c);

        JPanel pnlBotoes = new JPanel();
        btnEnviarSelecionados.setText("Enviar Selecionados");
        pnlBotoes.add(btnEnviarSelecionados);
        btnEnviarTodos.setText("Enviar Todos");
        pnlBotoes.add(btnEnviarTodos);
        btnRemover.setText("Remover");
        pnlBotoes.add(btnRemover);
        add(pnlBotoes, constraints(0, 7, 2, new Insets(5, 5, 5, 0)));
    }

    /**
     * Shared base constraints: cell, column span, top-left anchor and insets, with no fill and
     * zero weights. Callers change fill, weights or gridheight on the returned object before
     * adding.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
