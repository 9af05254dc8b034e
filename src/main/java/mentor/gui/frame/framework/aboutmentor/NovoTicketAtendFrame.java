/*
 * Collects a new support ticket from the logged user. The user picks a contact email from a combo
 * filled from their person record, types an observation, and attaches files through a file chooser
 * after size and type checks. Button clicks go through actionPerformed to add or remove list
 * entries. novoAtendimento clears the form and refills the emails, and isValidBefore checks the
 * email and the text length. salvarTicket then builds a LocalTicketAtendTouch from the form plus
 * session data, links the listed attachments to it, saves it and returns the saved instance.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchFile;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;

import org.apache.xmlbeans.impl.piccolo.io.FileFormatException;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

public class NovoTicketAtendFrame extends javax.swing.JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(NovoTicketAtendFrame.class);

    public NovoTicketAtendFrame() {
        initComponents();
        // initFields runs after initComponents because it wires listeners to the buttons that
        // initComponents creates.
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbEmail = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        listArquivos = new contato.swing.ContatoList();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Email para contato");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(cmbEmail, gridBagConstraints);

        contatoLabel2.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 150));

        jScrollPane2.setViewportView(listArquivos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Arquivos/Anexos (pdf, xls, xlsx, txt, csv, doc, docx, rtf, log, png, jpg)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(130, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(130, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        txtObservacao.setColuns(20000);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener; the event source picks the action, and any other
        // source is ignored.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarArquivos();
        } else if (e.getSource().equals(btnRemover)) {
            removerArquivos();
        }
    }

    /**
     * Each chosen file is checked in its own try, so a rejected file shows its error and the loop
     * goes on with the rest. Only files that pass become LocalTicketAtendTouchFile entries holding
     * the absolute path; the file content is not read here.
     */
    private void adicionarArquivos() {
        List<File> files = ContatoFileChooserUtilities.getFiles();
        for (File f : files) {
            try {
                boolean isFile = f.isFile() && f.exists();
                if (!isFile) {
                    // A path that does not exist or is not a regular file gets the same
                    // invalid-extension message as a wrong file type.
                    throw new FileFormatException();
                }
                validarArquivo(f);

                LocalTicketAtendTouchFile arquivo = new LocalTicketAtendTouchFile();
                arquivo.setCaminhoArquivo(f.getAbsolutePath());
                listArquivos.addObject(arquivo);

            } catch (MaxUploadSizeExceededException ex) {
                DialogsHelper.showError("O arquivo não pode ter mais do que 3 Mb's");
            } catch (FileFormatException ex) {
                DialogsHelper.showError("Extensão do arquivo " + f.getName() + " é inválido");
            } catch (Exception ex) {
                DialogsHelper.showError("Não foi possível adicionar o arquivo " + f.getName());
            }
        }
    }

    /**
     * Checks size first, then extension, so a file that is both too big and of a wrong type
     * reports only the size error. The extension match is case-insensitive and tests the end of
     * the file name.
     */
    private void validarArquivo(File f) throws MaxUploadSizeExceededException, FileFormatException {
        //Validando extensões
        String[] extencoes = {"pdf", "jpg", "png", "doc", "docx", "txt", "log", "xls", "xlsx", "csv"};
        boolean extencaoValida = false;

        //Validando tamanho do arquivo
        Double fileSize = Double.valueOf(f.length());

        // Converts bytes to megabytes by two divisions by 1024. For example, 3,200,000 bytes gives
        // about 3.05, which is above 3 and rejected, while exactly 3,145,728 bytes gives 3.0 and
        // passes.
        fileSize = fileSize / (double) 1024;
        fileSize = fileSize / (double) 1024;

        if (fileSize > 3) {
            throw new MaxUploadSizeExceededException(f.length());
        }

        for (String extencao : extencoes) {
            if (f.getName().toLowerCase().endsWith(extencao)) {
                extencaoValida = true;
                break;
            }
        }

        if (!extencaoValida) {
            throw new FileFormatException();
        }
    }

    private void removerArquivos() {
        listArquivos.removeSelectedObject();
    }

    /**
     * When identificador is null or 0 the user only gets a message, and the combo keeps the empty
     * model set by clearFields, so isValidBefore then fails for lack of an email. Otherwise the
     * main email comes first, followed by the person's other emails.
     */
    private void initEmails() {
        Usuario user = StaticObjects.getUsuario();
        if (user.getIdentificador() == null || user.getIdentificador() == 0) {
            DialogsHelper.showInfo("Usuário logado não pode abrir atendimentos");
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel();

            String emailPrincipal = user.getUsuarioBasico()
                    .getPessoa()
                    .getComplemento()
                    .getEmailPrincipal();

            if (emailPrincipal != null && emailPrincipal.trim().length() > 0) {
                model.addElement(emailPrincipal);
            }

            for (EmailPessoa em : user.getUsuarioBasico().getPessoa().getComplemento().getEmails()) {

                if ((emailPrincipal != null) && (emailPrincipal.equalsIgnoreCase(em.getEmail()))) {
                    continue;
                }

                model.addElement(em.getEmail());
            }
            cmbEmail.setModel(model);
        }
    }

    /**
     * Sets each attachment's back link to the ticket and returns the same list object, not a copy.
     */
    private List<LocalTicketAtendTouchFile> getArquivos(List objects, LocalTicketAtendTouch atend) {
        for (Object o : objects) {
            ((LocalTicketAtendTouchFile) o).setLocalTicketAtendTouch(atend);
        }
        return objects;
    }

    /**
     * Starts a new ticket by clearing the form and then filling the email choices for the current
     * user.
     */
    void novoAtendimento() {
        clearFields();
        initEmails();
    }

    /**
     * The selected email must pass TextValidation.validateRequiredEmail. The observation must be
     * at least 30 characters as typed, so 29 is rejected and 30 accepted. The first failure shows
     * its message and returns false.
     */
    boolean isValidBefore() {
        String email = (String) cmbEmail.getSelectedItem();
        String observacao = txtObservacao.getText();

        if (email == null || !TextValidation.validateRequiredEmail(email)) {
            DialogsHelper.showInfo("Email informado invalido.");
            return false;
        }

        if (observacao == null || (observacao.length() < 30)) {
            DialogsHelper.showInfo("Informe uma observação clara e detalhada, com pelo menos 30 caracteres.");
            return false;
        }
        return true;
    }

    /**
     * Makes no checks of its own; those are in isValidBefore. Fills the new ticket with the
     * current date, the selected email, the logged company and user, the menu node selected in
     * MenuDispatcher and the local version code. The observation passes through
     * ToolString.clearSpecialCharacXMLFile first. Returns the instance Service.simpleSave gives
     * back and lets ExceptionService reach the caller.
     */
    LocalTicketAtendTouch salvarTicket() throws ExceptionService {
        LocalTicketAtendTouch atendimento = new LocalTicketAtendTouch();
        atendimento.setDataCadastro(new Date());
        atendimento.setEmail((String) cmbEmail.getSelectedItem());
        atendimento.setEmpresa(StaticObjects.getLogedEmpresa());
        atendimento.setObservacao(ToolString.clearSpecialCharacXMLFile(txtObservacao.getText()));
        atendimento.setUsuario(StaticObjects.getUsuario());
        atendimento.setNodo(MenuDispatcher.getSelectedNodo());
        atendimento.setCodigoVersao(LocalProperties.getInstance().getCodigoVersao());
        // Attachments get their link to this ticket before the save call.
        atendimento.setArquivos(getArquivos(listArquivos.getObjects(), atendimento));
        atendimento = (LocalTicketAtendTouch) Service.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), atendimento);
        return atendimento;
    }

    private void clearFields() {
        // Sets a fresh empty model, so the combo has no selection until initEmails fills it.
        cmbEmail.setModel(new DefaultComboBoxModel());
        txtObservacao.clear();
        listArquivos.clear();
    }

    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoComboBox cmbEmail;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoList listArquivos;
    private contato.swing.ContatoTextArea txtObservacao;
    // End of variables declaration
}
