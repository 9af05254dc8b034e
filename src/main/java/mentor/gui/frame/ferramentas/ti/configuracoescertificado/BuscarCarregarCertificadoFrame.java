/*
 * Swing panel, opened as a modal dialog by showAndGetCfgFile, where the user can enter a password
 * and press a button to search for and test certificate configurations. The selected configuration
 * file is handed back to the caller. The button passes a MentorRunnable to the main frame, and
 * that runnable only shows a notice that A3 certificate support has ended. The helper methods
 * download and parse an XML list and record each test as a TesteToken in the left-hand list. They
 * also set the preview image and the cfgFile field that showAndGetCfgFile returns after the dialog
 * closes.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;

import contatocore.util.CoreDownloadFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class BuscarCarregarCertificadoFrame extends javax.swing.JPanel implements ActionListener, ListSelectionListener {

    private TLogger logger = TLogger.get(this.getClass());

    private final String URL_CFG = "URL.REPOSITORIO.CFG";
    private final String defaultUrl = "https://www.repositorio.example/mentor/conf_certificado_a3/conf_certificado_a3.xml";
    private boolean isConfigured;
    /**
     * Set only by testar. It stays null otherwise, and showAndGetCfgFile returns it unchanged, so
     * callers get null when no test has stored a file.
     */
    private File cfgFile;

    /**
     * initComponents must run before initFields, because the listeners are attached to components
     * it creates. The password is only pre-filled into the Senha field.
     */
    public BuscarCarregarCertificadoFrame(String senha) {
        initComponents();
        initFields();
        txtSenha.setText(senha);
    }

    private void initFields() {
        btnTestar.addActionListener(this);
        listTestes.addListSelectionListener(this);
    }

    /**
     * Top block: contatoPanel1 at row 0, spanning three columns and seven rows, holds the password
     * label and field, the button and two status labels. Grid row 7 holds the test list (column
     * 0), the image preview (column 1) and the read-only log (column 2). Only the preview has
     * weights, so it takes any extra space when the dialog grows.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        txtLog = new contato.swing.ContatoTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        listTestes = new contato.swing.ContatoList();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnTestar = new contato.swing.ContatoButton();
        lblStatus = new contato.swing.ContatoLabel();
        lblTesteAtual = new contato.swing.ContatoLabel();
        txtSenha = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        lblImage = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 96));

        txtLog.setEditable(false);
        txtLog.setColumns(20);
        txtLog.setRows(5);
        jScrollPane1.setViewportView(txtLog);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(250, 130));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(250, 130));
        jScrollPane2.setViewportView(listTestes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(jScrollPane2, gridBagConstraints);

        btnTestar.setText("Realizar busca e testar configurações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnTestar, gridBagConstraints);

        lblStatus.setText("Testando configurações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(lblStatus, gridBagConstraints);

        lblTesteAtual.setText("Testando Safenet");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(lblTesteAtual, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(txtSenha, gridBagConstraints);

        contatoLabel1.setText("Senha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 7;
        add(contatoPanel1, gridBagConstraints);

        lblImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        contatoScrollPane1.setViewportView(lblImage);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoScrollPane1, gridBagConstraints);
    }

    /**
     * Only the test button starts work, and that work goes through startThread instead of running
     * inside the event handler.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnTestar)) {
            startThread();
        }
    }

    /**
     * Body of the runnable built by startThread. It tests nothing and only informs the user, so
     * cfgFile keeps its current value.
     */
    private void testarCertificado() {
        //somente a solução pra A1 funciona.
        DialogsHelper.showInfo("O suporte a certificados A3 terminou. O Sistema Acme somente suporta certificados A1.");
    }

    /**
     * Downloads the XML at url into a temp file through getFile, parses it with JDOM and returns
     * the direct children of the root element. Download and parse errors propagate to the caller.
     */
    private List<Element> getElements(String url) throws IOException, JDOMException {
        SAXBuilder builder = new SAXBuilder();
        // bloqueia entidades externas e DTDs externos no XML baixado
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder.build(getFile(url, "configuracoes", ".xml")).getRootElement().getChildren();
    }

    /**
     * Shows the tested configuration's image in the preview and stores cfg as the file that
     * showAndGetCfgFile returns. An ImageIcon built from a missing path does not throw; it simply
     * has no image.
     */
    private boolean testar(String descricao, File image, File cfg, String senha) throws Exception {
        lblImage.setIcon(new ImageIcon(image.getAbsolutePath()));
        isConfigured = true;
        cfgFile = cfg;
        return true;
    }

    /**
     * createTempFile makes an empty file named prefix, random part and ext in the default temp
     * directory. CoreDownloadFile then writes the content of url into that file.
     */
    private File getFile(String url, String prefix, String ext) throws IOException {
        File temp = File.createTempFile(prefix, ext);
        CoreDownloadFile.downloadFileToServer(temp, url);
        return temp;
    }

    /**
     * Builds a TesteToken with the description and image and runs testar. On an exception it logs
     * the error, appends the stack trace and blank lines to the log area, and stores the same
     * trace in the token. The token is added to the list whether the test passed or failed, and a
     * passing token keeps a null log.
     */
    private boolean testarEParar(String descricao, File image, File cfg, String senha) {
        boolean ret = false;
        TesteToken t = new TesteToken();
        t.setDescricao(descricao);
        t.setImagem(image);
        try {
            ret = testar(descricao, image, cfg, senha);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            txtLog.append(getSTrackTrace(ex));
            txtLog.append("\n\n\n");
            t.setLog(getSTrackTrace(ex));
            ret = false;
        }
        listTestes.addObject(t);
        return false;
    }

    /**
     * setVisible(true) on a modal dialog blocks until the dialog closes, so cfgFile is read only
     * after the user is done. The dialog takes the main frame's on-screen size, and
     * setLocationRelativeTo(null) centres it on the screen.
     */
    public static File showAndGetCfgFile(String senha) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        BuscarCarregarCertificadoFrame b = new BuscarCarregarCertificadoFrame(senha);
        cd.setContentPane(b);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        return b.cfgFile;
    }

    /**
     * Prints the full stack trace, including causes, into an in-memory writer and returns it as
     * text for the log area and the token.
     */
    private String getSTrackTrace(Exception ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        ex.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    /**
     * Wraps testarCertificado in a MentorRunnable named after this class and registers it with the
     * main frame through registerStartMentorRunnable.
     */
    private void startThread() {
        final MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Testando certifiacdo") {
            public void run() {
                testarCertificado();

            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Runs on every selection change, including the intermediate ones while the user drags.
     * showItem just redraws for whatever is currently selected.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listTestes)) {
            showItem();
        }
    }

    /**
     * When the selection is cleared this gets null and leaves the display unchanged. Otherwise the
     * entry's image replaces the preview and its log replaces the text. A passing entry has no
     * log, and setText(null) empties the area.
     */
    private void showItem() {
        TesteToken t = (TesteToken) listTestes.getSelectedValue();
        if (t == null) {
            return;
        }
        lblImage.setIcon(new ImageIcon(t.getImagem().getAbsolutePath()));
        txtLog.setText(t.log);
    }

    private contato.swing.ContatoButton btnTestar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblImage;
    private contato.swing.ContatoLabel lblStatus;
    private contato.swing.ContatoLabel lblTesteAtual;
    private contato.swing.ContatoList listTestes;
    private contato.swing.ContatoTextArea txtLog;
    private contato.swing.ContatoTextField txtSenha;

    /**
     * Result of one configuration test: its description, its image file, and the stack trace text
     * if it failed. toString returns the description, which a list that renders entries by
     * toString shows as the entry text.
     */
    private class TesteToken {

        private String descricao;
        private File imagem;
        private String log;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public File getImagem() {
            return imagem;
        }

        public void setImagem(File imagem) {
            this.imagem = imagem;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String toString() {
            return descricao;
        }
    }
}
