/*
 * Gathers support tools into tabs: a ticket panel, patch download, a log console, a list of
 * downloadable remote-access programs, a cache reset, contact links, and a memory-settings tab
 * added after the generated layout. For remote access, the constructor downloads a catalog XML and
 * lists its entries. Clicking an entry, on a background MentorRunnable, checks it by id against a
 * local XML index of earlier downloads, downloads the program again when it is missing or older,
 * rewrites the index and opens the program. A patch is found either by number in a downloaded
 * index or by a URL typed in, saved under the user directory, and its path is stored in
 * LocalProperties so it is applied after leaving the system. The console tab reads, clears or
 * truncates the TLogger log file.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorlogger.TLoggerUtils;
import com.touchcomp.basementorservice.cache.CacheManagerUtil;
import com.touchcomp.basementorservice.helpers.impl.empresa.HelperEmpresa;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoLabel;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.CoreDownloadFile;

import java.awt.Cursor;
import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Panel whose shared state is the local index file, the memory panel and the generated Swing
 * fields; every long download runs through MentorRunnable except the catalog load in the
 * constructor.
 */
public class SuporteFrame extends javax.swing.JPanel {

    /**
     * Index of downloaded remote-access programs, under user.dir/remoteaccess; the programs
     * themselves are saved as .exe files in the same directory by downloadRemoteAcess.
     */
    private final File local_file;
    private final static TLogger logger = TLogger.get(SuporteFrame.class);
    /**
     * Added as the last tab by the constructor and refreshed through readMemory only when its tab
     * is selected, not when the panel is built.
     */
    private PanelMemoryChangeFrame pnlMemory = new PanelMemoryChangeFrame();

    /**
     * initComponents must run first, because the list and tabbed pane used below are created
     * there. The directory is created before loading so that later downloads and index writes have
     * a place to go. The catalog download here runs on the calling thread; if it fails, an error
     * dialog is shown and the panel is still built with an empty list.
     */
    public SuporteFrame() {
        initComponents();
        local_file = new File(System.getProperty("user.dir") + File.separator + "remoteaccess" + File.separator + "remote_access.xml");
        listAcessoRemoto.setModel(new DefaultListModel<>());
        local_file.getParentFile().mkdirs();
        loadRemoteAcess();
        // Added after the six generated tabs, so it always comes last.
        contatoTabbedPane1.addTab("Configurações", pnlMemory);
        contatoTabbedPane1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // Checked on every tab change, so the memory data is read again each time the user
                // returns to this tab.
                if(contatoTabbedPane1.getSelectedComponent().equals(pnlMemory)){
                    pnlMemory.readMemory();
                }

            }
        });
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel12 = new contato.swing.ContatoPanel();
        pnlAtendimentos = new mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        btnCarregarPatch = new contato.swing.ContatoButton();
        txtPatch = new javax.swing.JTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnLimpar1 = new contato.swing.ContatoButton();
        btnLimpar = new contato.swing.ContatoButton();
        btnAtualizar = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listAcessoRemoto = new contato.swing.ContatoList();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnLimparCache = new contato.swing.ContatoButton();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoPanel11 = new contato.swing.ContatoPanel();
        lblTelefones = new contato.swing.ContatoLabel();
        lblEmail = new contato.swing.ContatoLabel();
        lblChat = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(pnlAtendimentos, gridBagConstraints);

        // Generated tab order is Atendimentos, Patch, Console, Acesso Remoto, Cache, Canais de
        // atendimento; the constructor then appends the memory tab.
        contatoTabbedPane1.addTab("Atendimentos", contatoPanel12);

        contatoLabel3.setText("Numero ou Endereço do Patch");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel10.add(contatoLabel3, gridBagConstraints);

        btnCarregarPatch.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnCarregarPatch.setText("Carregar Patch");
        btnCarregarPatch.setMinimumSize(new java.awt.Dimension(127, 20));
        btnCarregarPatch.setPreferredSize(new java.awt.Dimension(127, 20));
        btnCarregarPatch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarPatchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(btnCarregarPatch, gridBagConstraints);

        txtPatch.setMinimumSize(new java.awt.Dimension(250, 22));
        txtPatch.setPreferredSize(new java.awt.Dimension(250, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(txtPatch, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoPanel10, gridBagConstraints);

        contatoTabbedPane1.addTab("Patch", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        btnLimpar1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimpar1.setText("Limpar Tela");
        btnLimpar1.setMinimumSize(new java.awt.Dimension(160, 20));
        btnLimpar1.setPreferredSize(new java.awt.Dimension(160, 20));
        btnLimpar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimpar1ActionPerformed(evt);
            }
        });
        // Button positions come from gridx, not from creation order: Atualizar is at 2, Limpar
        // Tela at 3 and Limpar Tela e Arquivo at 4, so Atualizar is shown first.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnLimpar1, gridBagConstraints);

        btnLimpar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnLimpar.setText("Limpar Tela e Arquivo");
        btnLimpar.setMinimumSize(new java.awt.Dimension(160, 20));
        btnLimpar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnLimpar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnLimpar, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnAtualizar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        txtLog.setColumns(20);
        txtLog.setRows(5);
        jScrollPane2.setViewportView(txtLog);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The log area spans the full twelve columns under the button row, and its fill and
        // weights let it take the extra space when the panel grows.
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Console", contatoPanel2);

        // Only a mouse click starts a download, and any single click counts; choosing an item with
        // the keyboard does nothing until it is clicked.
        listAcessoRemoto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listAcessoRemotoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(listAcessoRemoto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Acesso Remoto", contatoPanel1);

        btnLimparCache.setText("Limpar Cache");
        btnLimparCache.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparCacheActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(btnLimparCache, gridBagConstraints);

        contatoLabel4.setText("Ao mudar Opçoes do sistema e parametrizações, não é necessário sair do sistema. Poderá ser utilizado, portanto esta opção para limpar os dados em cache.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("O Exemplo ERP possui cache de informações inteligente e dinâmico em alguns recursos, conforme o uso. Para limpar o cache, clique no botão abaixo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Cache", contatoPanel4);

        lblTelefones.setText("Telefones: 00-0000-0000");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        contatoPanel11.add(lblTelefones, gridBagConstraints);

        // The blue text together with the hand cursor on hover makes the label look like a link;
        // the phone label has no listener.
        lblEmail.setForeground(new java.awt.Color(0, 153, 255));
        lblEmail.setText("Email: suporte@empresa.example");
        lblEmail.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblEmailMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblEmailMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblEmailMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        contatoPanel11.add(lblEmail, gridBagConstraints);

        lblChat.setForeground(new java.awt.Color(0, 153, 255));
        lblChat.setText("WhatsApp (000 0-0000-0000)");
        lblChat.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblChatMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblChatMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblChatMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel11.add(lblChat, gridBagConstraints);

        contatoTabbedPane1.addTab("Canais de atendimento", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each generated handler below only forwards to a private method further down that holds the
     * logic.
     */
    private void listAcessoRemotoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listAcessoRemotoMouseClicked
        listAcessoRemotoMouseClicked();
    }//GEN-LAST:event_listAcessoRemotoMouseClicked

    /**
     * Clears only the text area; the log file keeps its contents.
     */
    private void btnLimpar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimpar1ActionPerformed
        limparTela();
    }//GEN-LAST:event_btnLimpar1ActionPerformed

    /**
     * Truncates the log file on disk as well as clearing the text area.
     */
    private void btnLimparActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimparActionPerformed
        limparArquivo();
    }//GEN-LAST:event_btnLimparActionPerformed

    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        atualizarArquivo();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    private void btnCarregarPatchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarPatchActionPerformed
        carregarPatch();
    }//GEN-LAST:event_btnCarregarPatchActionPerformed

    private void lblEmailMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseEntered
        mouseEvent(lblEmail, Cursor.HAND_CURSOR);
    }//GEN-LAST:event_lblEmailMouseEntered

    private void lblEmailMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseExited
        mouseEvent(lblEmail, Cursor.DEFAULT_CURSOR);
    }//GEN-LAST:event_lblEmailMouseExited

    private void lblChatMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseEntered
        mouseEvent(lblChat, Cursor.HAND_CURSOR);
    }//GEN-LAST:event_lblChatMouseEntered

    private void lblChatMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseExited
        mouseEvent(lblChat, Cursor.DEFAULT_CURSOR);
    }//GEN-LAST:event_lblChatMouseExited

    private void lblEmailMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseClicked
        mouseClickedEmail();
    }//GEN-LAST:event_lblEmailMouseClicked

    private void lblChatMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseClicked
        mouseClickedSuporte();
    }//GEN-LAST:event_lblChatMouseClicked

    private void btnLimparCacheActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimparCacheActionPerformed
        limparCache();
    }//GEN-LAST:event_btnLimparCacheActionPerformed

    // Parser that does not resolve external entities or DTDs
    private SAXBuilder newSafeSAXBuilder() {
        // A new builder is created on each call; it is shared by the catalog, local index and
        // patch index readers and by the index rewrite.
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return builder;
    }

    /**
     * Downloads the catalog fresh on each construction into a temp file named with prefix remote
     * and suffix xml, then parses it. Any failure, whether download, XML or a bad number
     * attribute, is logged and reported in a single error dialog, and the list keeps whatever it
     * held.
     */
    private void loadRemoteAcess() {
        try {
            String url = "https://www.empresa.example/mentor/suporte/programas/remote_access.xml"; //url do acessor
            File aux = File.createTempFile("remote", "xml");
            downloadFile(url, aux);
            List<SuporteFrame.RemoteAccess> remoteAcess = readFile(aux);
            listAcessoRemoto.addObjects(remoteAcess, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível inicializar o download dos arquivos.");

        }
    }

    /**
     * Every child of the root becomes one entry, whatever its element name, reading id as a Short,
     * name, link as the url and version as an Integer. For example id="3" name="X" version="2"
     * gives id 3 and version 2. A missing id or version, or an id above 32767, throws
     * NumberFormatException to the caller.
     */
    private List<SuporteFrame.RemoteAccess> readFile(File aux) throws JDOMException, IOException {
        List<SuporteFrame.RemoteAccess> toRet = new LinkedList<SuporteFrame.RemoteAccess>();
        Document doc = newSafeSAXBuilder().build(aux);
        for (Element el : doc.getRootElement().getChildren()) {
            RemoteAccess a = new RemoteAccess();
            a.id = Short.valueOf(el.getAttributeValue("id"));
            a.name = el.getAttributeValue("name");
            a.url = el.getAttributeValue("link");
            a.version = Integer.valueOf(el.getAttributeValue("version"));
            toRet.add(a);
        }
        return toRet;
    }

    /**
     * The index is read again after each possible download, because downloadRemoteAcess only
     * rewrites the file and returns nothing. Example: the catalog has version 3 and the local
     * entry has version 2 with its file present. The first check passes, the second finds 2 < 3
     * and downloads, and the third read yields the version 3 entry that is opened. With no local
     * entry, the first download writes the catalog version, so the second check finds the versions
     * equal.
     */
    private void listAcessoRemotoMouseClicked() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName() + "remote", "Download de arquivos...") {
            @Override
            public void run() {
                try {
                    // No selection ends the task quietly, with no dialog.
                    RemoteAccess a = (RemoteAccess) listAcessoRemoto.getSelectedValue();
                    if (a == null) {
                        return;
                    }
                    List<LocalRemoteAccess> localAccess = getLocalRemoteAccess();
                    LocalRemoteAccess local = findLocalRemoteAccess(a, localAccess);
                    if (local == null || local.path == null || !new File(local.path).exists()) {
                        downloadRemoteAcess(a);
                    }
                    localAccess = getLocalRemoteAccess();
                    local = findLocalRemoteAccess(a, localAccess);
                    if (local.version < a.version) {
                        downloadRemoteAcess(a);
                    }
                    localAccess = getLocalRemoteAccess();
                    local = findLocalRemoteAccess(a, localAccess);
                    startRemoteAcess(local);
                } catch (JDOMException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Arquivo corrompido. Tente novamente.");
                    local_file.delete();
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Não foi possível acessar o arquivo.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * A missing index gives an empty list, which makes findLocalRemoteAccess return null and so
     * forces a download. Attributes are parsed as in readFile, with path in place of link.
     */
    private List<LocalRemoteAccess> getLocalRemoteAccess() throws JDOMException, IOException {
        List<LocalRemoteAccess> toRet = new LinkedList<LocalRemoteAccess>();
        if (!local_file.exists()) {
            return toRet;
        }
        Document doc = newSafeSAXBuilder().build(local_file);
        for (Element el : doc.getRootElement().getChildren()) {
            LocalRemoteAccess a = new LocalRemoteAccess();
            a.id = Short.valueOf(el.getAttributeValue("id"));
            a.name = el.getAttributeValue("name");
            a.path = el.getAttributeValue("path");
            a.version = Integer.valueOf(el.getAttributeValue("version"));
            toRet.add(a);
        }
        return toRet;
    }

    /**
     * Linear search by value equality of the Short ids; the first match wins, and null means the
     * program has never been recorded.
     */
    private LocalRemoteAccess findLocalRemoteAccess(SuporteFrame.RemoteAccess a, List<LocalRemoteAccess> localAccess) {
        for (LocalRemoteAccess loc : localAccess) {
            if (loc.id.equals(a.id)) {
                return loc;
            }
        }
        return null;
    }

    /**
     * The program is saved as <name>.exe next to the index, replacing any earlier download with
     * that name. If the index cannot be parsed, a new empty mentor root is used and the old
     * entries are dropped. The entry for this id is taken out, updated and appended at the end.
     * Example: an index holding ids 1 and 2, after downloading id 1 at version 5, holds 2 and then
     * 1 with version 5. The whole index is then written again.
     */
    private void downloadRemoteAcess(RemoteAccess a) throws IOException {
        File aux = new File(local_file.getParentFile().getAbsolutePath() + File.separator + a.name + ".exe");
        downloadFile(a.url, aux);
        Element root = null;
        if (local_file.exists()) {
            try {
                // The root is detached because a JDOM element can belong to only one document, and
                // it is placed into a new Document when the file is written.
                root = newSafeSAXBuilder().build(local_file).detachRootElement();
            } catch (JDOMException e) {
            }
        }
        if (root == null) {
            root = new Element("mentor");
        }
        Element found = null;
        for (Element el : root.getChildren()) {
            // Ids are compared as strings, so id 7 matches only the attribute value "7".
            if (el.getAttributeValue("id").equals(a.id.toString())) {
                // The loop must stop right after detach, since detach changes the live child list
                // that is being iterated.
                found = el.detach();
                break;
            }
        }
        if (found == null) {
            found = new Element("remoteAcess");
        }
        found.setAttribute("id", a.id.toString());
        found.setAttribute("version", a.version.toString());
        found.setAttribute("name", a.name);
        found.setAttribute("path", aux.getAbsolutePath());
        // The live child list appends the entry at the end of the root.
        root.getChildren().add(found);
        try (FileWriter writer = new FileWriter(local_file)) {
            new XMLOutputter().output(new Document(root), writer);
        }
    }

    /**
     * Asks the desktop to open the downloaded program. If that fails, the path is shown and its
     * directory is opened instead; if that also fails, only a message is shown.
     */
    private void startRemoteAcess(LocalRemoteAccess local) {
        try {
            Desktop.getDesktop().open(new File(local.path));
        } catch (IOException ex) {
            DialogsHelper.showError("Não foi possível abrir automaticamente o arquivo, será exibido o diretório.\n" + local.path);
            try {
                Desktop.getDesktop().open(new File(local.path).getParentFile());
            } catch (IOException ex1) {
                DialogsHelper.showError("Não foi possível abrir o diretório.\n");
            }
        }
    }

    /**
     * Runs in the background. Empty text stops with a prompt; otherwise the text is trimmed and
     * the user is told first that the download runs in the background. Text accepted as a long
     * number, such as "1234", is looked up with realizarDownloadPatch(1234). Any other text is
     * used directly as the download URL, and the fixed number 11 only names the saved file
     * patch11.
     */
    private void carregarPatch() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + "patch", "baixando patch...") {
            @Override
            public void run() {
                String patch = txtPatch.getText();
                if (!ToolMethods.isStrWithData(patch)) {
                    DialogsHelper.showInfo("Informe o numero ou endereço do patch.");
                    return;
                }
                patch = ToolString.trim(patch);
                DialogsHelper.showInfo("O download será feito em segundo plano. Você será avisado ao final do processo.");
                if (ToolString.isALongNumber(patch)) {
                    Long numero = Long.valueOf(patch);
                    realizarDownloadPatch(numero);
                } else {
                    downloadPatch(patch, 11L);
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Returns the link attribute of the first child whose numero equals numeroInf, falling back to
     * its url attribute when link is absent, or null when no child matches. Example: numero="1234"
     * with only a url attribute returns that url. A child without numero throws
     * NumberFormatException, which the caller reports as a download error.
     */
    private String getURLPatch(File f, Long numeroInf) throws Exception {
        SAXBuilder s = newSafeSAXBuilder();
        Document d = s.build(f);
        Element e = d.getRootElement();
        for (Element child : e.getChildren()) {
            String numero = child.getAttributeValue("numero");

            if (numeroInf.longValue() == new Long(numero).longValue()) {
                String found = child.getAttributeValue("link");
                if (found == null) {
                    return child.getAttributeValue("url");
                }
                return found;
            }

        }
        return null;
    }

    /**
     * Downloads the patch index into a temp file and looks the number up. A missing number ends
     * with an info message; a match is passed to downloadPatch with the same number, so the file
     * is named patch<number>. Any exception is logged and reported as a download error.
     */
    private void realizarDownloadPatch(Long numero) {
        try {
            String urlFile = "https://www.empresa.example/mentor/patch/paths.touch";
            File f = CoreUtilityFactory.getUtilityFile().crateTempFile("xml_conf", "");

            // The proxy comes from HelperEmpresa for the logged-in company, unlike downloadFile,
            // which builds a CoreDownloadFile proxy itself.
            ToolDownloadWeb.InternalProxy i = Context.get(HelperEmpresa.class).build(StaticObjects.getLogedEmpresa()).getProxy();
            ToolDownloadWeb.downloadFileToServer(f, urlFile, i);

            String url = getURLPatch(f, numero);
            System.out.println(url);
            if (url == null) {
                DialogsHelper.showInfo("Patch não encontrado com o numero informado.");
                return;
            }
            f = new File(CoreUtilityFactory.getUtilityFile().getUserDir() + "//patch" + numero);
            f.getParentFile().mkdirs();
            downloadPatch(url, numero);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao realizar o download do arquivo.");
        }
    }

    /**
     * The target path is the user directory plus "//patch" plus the number; for 1234 that is
     * <userDir>//patch1234. After the download, the absolute path is stored through
     * setXMLPathToUpdate, which is why the message asks the user to leave the system. Errors are
     * shown as info dialogs.
     */
    private void downloadPatch(String url, Long numero) {
        try {
            ToolDownloadWeb.InternalProxy i = Context.get(HelperEmpresa.class).build(StaticObjects.getLogedEmpresa()).getProxy();
            File f = new File(CoreUtilityFactory.getUtilityFile().getUserDir() + "//patch" + numero);
            f.getParentFile().mkdirs();
            ToolDownloadWeb.downloadFileToServer(f, url, i);
            LocalProperties.getInstance().setXMLPathToUpdate(f.getAbsolutePath());

            DialogsHelper.showInfo("Foi realizado o download do patch com sucesso. É necessário sair do sistema para aplicá-lo.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao realizar o download do arquivo.");
        }
    }

    /**
     * Reads the whole log file, following each line with "\n\r", so lines "a" and "b" give
     * "a\n\rb\n\r". Returns null when the file does not exist or when reading fails, after logging
     * the failure.
     */
    private String getTextoLog() {
        try {
            File log = TLoggerUtils.getLogFile();
            if (!log.exists()) {
                return null;
            }
            StringBuilder linha = new StringBuilder();
            String st = "";
            try (BufferedReader leitor = new BufferedReader(new FileReader(log))) {
                while ((st = leitor.readLine()) != null) {
                    linha.append(st).append("\n\r");
                }
            }
            return linha.toString();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * A null result from getTextoLog leaves the area empty. Moving the vertical bar to its maximum
     * shows the end of the log, where the newest lines are.
     */
    private void atualizarArquivo() {
        try {
            txtLog.setText(null);
            txtLog.setText(getTextoLog());
            txtLog.repaint();
            JScrollBar vertical = jScrollPane2.getVerticalScrollBar();
            vertical.setValueIsAdjusting(true);
            vertical.setValue(vertical.getMaximum());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exibir o arquivo de LOG.");
        }
    }

    /**
     * Opening the stream without append truncates the log file to zero length; writing the empty
     * array adds nothing.
     */
    private void limparArquivo() {
        try {
            FileOutputStream f = new FileOutputStream(TLoggerUtils.getLogFile());
            f.write(new byte[0]);
            f.flush();
            f.close();
            txtLog.setText(null);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exibir o arquivo de LOG.");
        }

    }

    private void limparTela() {
        txtLog.setText(null);
    }

    /**
     * A proxy is used only when a company is logged in and its HTTP proxy has a host, port, user
     * and password that are all non-null; otherwise null is passed. This method serves the catalog
     * and program downloads.
     */
    private void downloadFile(String url, File aux) throws IOException {
        CoreDownloadFile.InternalProxy i = null;
        if (StaticObjects.getLogedEmpresa() != null && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null &&
                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null &&
                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null &&
                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null &&
                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
            i = new CoreDownloadFile.InternalProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(), StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(), StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
        }

        CoreDownloadFile.downloadFileToServer(aux, url, i);
    }

    /**
     * Gives the link-style labels a hand cursor on enter and the default cursor on exit.
     */
    private void mouseEvent(ContatoLabel label, int cursor) {
        label.setCursor(Cursor.getPredefinedCursor(cursor));
    }

    /**
     * Opens the mail client addressed to support; a failure is logged and reported in a dialog.
     */
    private void mouseClickedEmail() {
        try {
            ContatoOpenToolsUtilities.openEmail("suporte@empresa.example");
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir seu gerenciador de emails.");
        }
    }

    /**
     * Shows where to find the chat on the site before opening it in the browser.
     */
    private void mouseClickedSuporte() {
        try {
            DialogsHelper.showInfo("No site, clique no botão no canto inferior direito no ícone com um ponto de interrogação.");
            ContatoOpenToolsUtilities.openSite("http://www.empresa.example/");
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao abrir seu nagevador.\n");
        }
    }

    /**
     * Reloads the dynamic cache manager and then the static objects, both taken from the Spring
     * context, so changed settings apply without restarting.
     */
    private void limparCache() {
        CacheManagerUtil dataCacheDynamic = Context.get(CacheManagerUtil.class);
        InterfaceStaticObjects dataCacheStatic = Context.get(InterfaceStaticObjects.class);
        dataCacheDynamic.reloadCache();
        dataCacheStatic.reloadCache();
        DialogsHelper.showInfo("Caches de informações foram resetados. Utilize normalmente o sistema.");
    }

    /**
     * One catalog entry. toString returns the name shown for the entry, and hashCode depends only
     * on id.
     */
    private class RemoteAccess {

        Short id;
        String name;
        String url;
        Integer version;

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * One entry of the local index, where path is the absolute path of the .exe written by
     * downloadRemoteAcess.
     */
    private class LocalRemoteAccess {

        Short id;
        String name;
        String path;
        Integer version;

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoButton btnCarregarPatch;
    private contato.swing.ContatoButton btnLimpar;
    private contato.swing.ContatoButton btnLimpar1;
    private contato.swing.ContatoButton btnLimparCache;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblChat;
    private contato.swing.ContatoLabel lblEmail;
    private contato.swing.ContatoLabel lblTelefones;
    /**
     * Holds the RemoteAccess entries from the catalog.
     */
    private contato.swing.ContatoList listAcessoRemoto;
    private mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame pnlAtendimentos;
    /**
     * Shows the log text loaded by atualizarArquivo.
     */
    private javax.swing.JTextArea txtLog;
    /**
     * Patch number or URL read by carregarPatch.
     */
    private javax.swing.JTextField txtPatch;
    // End of variables declaration//GEN-END:variables
}
