/*
 * Shows the change notes for each version of the program. On construction it downloads an XML list
 * of versions, sorts it newest first and fills the list with one VersaoURL per version. Selecting
 * an entry starts a background task that finds the entry's notes address, asking the version
 * service when the entry has none. The task downloads that page to a temporary HTML file and loads
 * it into the text pane. The label below the list opens the selected entry's own address in the
 * desktop browser, and both downloads use the logged company's HTTP proxy when all four of its
 * values are set.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemasTouch;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.file.ToolFile;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorversao.model.temp.DTOInfoVersao;
import com.touchcomp.basementorversao.service.impl.versoes.ServiceVersaoVersoesImpl;

import contato.swing.ContatoPanel;

import contatocore.util.CoreDownloadFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

public class DadosVersaoFrame extends javax.swing.JPanel {

    private final static TLogger logger = TLogger.get(DadosVersaoFrame.class);

    /**
     * The components must exist before preencherDadosVersoes sets the list model. The version list
     * is downloaded on the calling thread, so building this panel waits for the network.
     */
    public DadosVersaoFrame() {
        initComponents();
        preencherDadosVersoes();
    }

    /**
     * Places the version list in column 0 at a fixed 260x130 size, and the text pane in column 1,
     * which takes all extra space through its weights of 1.0. The link label sits on row 6 and
     * spans both columns.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDadosVersao = new javax.swing.JTextPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        listVersoes = new javax.swing.JList();
        lblLinkVersao = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Atualização de Sistema"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        txtDadosVersao.setEditable(false);
        jScrollPane1.setViewportView(txtDadosVersao);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(260, 130));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(260, 130));
        // Every selection change queues a new download task, so moving through the list starts one
        // task per entry visited.
        listVersoes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listVersoesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listVersoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        lblLinkVersao.setForeground(new java.awt.Color(0, 102, 255));
        lblLinkVersao.setText("Clique aqui para acessar o site, caso não visualize os dados da versão");
        lblLinkVersao.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseClicked(evt);
            }

            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseEntered(evt);
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(lblLinkVersao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * The event-typed handlers only forward to the no-argument methods below, which hold the
     * logic.
     */
    private void listVersoesValueChanged(javax.swing.event.ListSelectionEvent evt) {
        listVersoesValueChanged();
    }

    private void lblLinkVersaoMouseClicked(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseClicked();
    }

    private void lblLinkVersaoMouseEntered(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseEntered();
    }

    private void lblLinkVersaoMouseExited(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseExited();
    }

    /**
     * Reads the selection on the event thread and does the lookup and download inside a
     * MentorRunnable. The method returns as soon as the task is registered.
     */
    private void listVersoesValueChanged() {
        final VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        // The task name is the class name plus the version code, so each version gives a distinct
        // name. With no selection, only the class name is used.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName() + (v != null ? v.getCodigoVersao() : ""), "Download arquivos...") {
            @Override
            public void run() {
                try {
                    // v was captured before the task was built, so a later selection change does
                    // not alter this task.
                    if (v == null) {
                        DialogsHelper.showInfo("Relatorio de Alterações de versao nao encontrado.");
                        return;
                    }
                    String urlVersao = v.getUrl();
                    // An entry with no notes address asks the service for this version code and
                    // the desktop system type. A non-null result supplies the file address.
                    if (!TMethods.isStrWithData(urlVersao)) {
                        ServiceVersaoVersoesImpl service = Context.get(ServiceVersaoVersoesImpl.class);
                        DTOInfoVersao info = service.getNewVersionApp(v.getCodigoVersao().longValue(), EnumConstTipoSistemasTouch.MENTOR_DESKTOP);
                        if (info != null) {
                            urlVersao = info.getUrlArquivoVersao();
                        }
                    }
                    if (!TMethods.isStrWithData(urlVersao)) {
                        DialogsHelper.showInfo("Versao sem Relatorio.");
                        return;
                    }
                    // If the panel was hidden while the address was being resolved, the task stops
                    // before downloading.
                    if (!DadosVersaoFrame.this.isVisible()) {
                        return;
                    }

                    // A new temporary file is made for each selection and is removed when the JVM
                    // exits.
                    File aux = File.createTempFile("versao", ".html");
                    aux.deleteOnExit();

                    CoreDownloadFile.InternalProxy proxy = null;
                    // A proxy is built only when a company is logged in and its host, port, user
                    // and password are all non-null. Otherwise null is passed, and the download is
                    // made without one.
                    if (StaticObjects.getLogedEmpresa() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
                            proxy = new CoreDownloadFile.InternalProxy(
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                    }

                    CoreDownloadFile.downloadFileToServer(aux, urlVersao, proxy);

                    // The pane loads the downloaded local copy, not the remote address.
                    txtDadosVersao.setPage(aux.toURI().toURL());
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao carregar os dados da versão.");
                }
            }
        };
        // Hands the task to the main frame, which starts it.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * The hand cursor marks the label as clickable; mouseExited restores the default cursor.
     */
    private void lblLinkVersaoMouseEntered() {
        lblLinkVersao.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    private void lblLinkVersaoMouseExited() {
        lblLinkVersao.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    /**
     * Uses only the entry's own address and treats a blank or all-space one as absent. There is no
     * service lookup here, so an entry whose notes come only from the service still shows the
     * message.
     */
    private void lblLinkVersaoMouseClicked() {
        VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        String url = null;
        if ((v != null)
            && (v.getUrl() != null)
            && (v.getUrl().trim().length() > 0)) {
            url = v.getUrl();
        }
        if (url == null) {
            DialogsHelper.showInfo("Versão sem dados de modificações.");
            return;
        }
        try {
            // A malformed address throws URISyntaxException and a browser failure throws
            // IOException. Both show the address so the user can open it by hand.
            java.awt.Desktop.getDesktop().browse(
                new java.net.URI(url));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        } catch (URISyntaxException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        }
    }

    /**
     * Downloads the version XML synchronously, parses it and replaces the list model only after
     * every version has been read. Any exception, whether network, XML or number parsing, is
     * logged and shown, and the list keeps its previous model.
     */
    private void preencherDadosVersoes() {
        try {
            String link = "https://www.vendor.example/mentor/suite_update/mentor_suite_versao.xml";
            File temp = ToolFile.createTempFile("temp_versoes.xml");

            CoreDownloadFile.InternalProxy proxy = null;
            if (StaticObjects.getLogedEmpresa() != null
                    && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null
                    && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null
                    && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null
                    && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null
                    && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
                proxy = new CoreDownloadFile.InternalProxy(
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                        StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
            }

            CoreDownloadFile.downloadFileToServer(temp, link, proxy);

            // Each direct child of the root is one version element carrying a "codigo" attribute.
            // Its own children are items that may carry a notes address.
            org.jdom2.Element root = ToolJdom.getRootElement(temp);

            DefaultListModel model = new DefaultListModel();

            List<org.jdom2.Element> versoes = root.getChildren();
            // Version codes are compared as numbers, so "10" sorts above "9". A version element
            // without a "codigo" attribute throws here, and the outer catch then leaves the list
            // without a model.
            Collections.sort(versoes, (v1, v2) -> Integer.compare(Integer.valueOf(v2.getAttributeValue("codigo")), Integer.valueOf(v1.getAttributeValue("codigo"))));

            // Because of the descending sort, codes 9, 10 and 8 are added as 10, 9, 8.
            for (org.jdom2.Element child : versoes) {
                String codVersao = child.getAttributeValue("codigo");
                String url = null;
                List<org.jdom2.Element> itens = child.getChildren();
                // Takes the first item whose "urlArquivoModificacoes" has data. If no item has
                // one, url stays null, and selecting that entry falls back to the version service.
                Optional<org.jdom2.Element> found = itens.stream().filter(j -> ToolMethods.isStrWithData(j.getAttributeValue("urlArquivoModificacoes"))).findFirst();
                if (found.isPresent()) {
                    url = found.orElse(null).getAttributeValue("urlArquivoModificacoes");
                }
                    // The code is parsed again here, so a non-numeric "codigo" would also fail at
                    // this point and end up in the catch block.
                    VersaoURL v = new VersaoURL(Integer.valueOf(codVersao), 0, url);
                model.addElement(v);
            }
            // The model is set only after the loop completes, so the list never shows a partial
            // set of versions.
            listVersoes.setModel(model);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados da versão.");
        }
    }

    private ContatoPanel contatoPanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblLinkVersao;
    private javax.swing.JList listVersoes;
    private javax.swing.JTextPane txtDadosVersao;
}
