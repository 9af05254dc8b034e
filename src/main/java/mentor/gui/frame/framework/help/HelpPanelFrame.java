/*
 * Shows help for the menu node that is currently selected. One tab shows the node's HTML
 * description, and the other lists its help topics along with the link of the selected topic. The
 * constructor builds the widgets, and initList then reads MenuDispatcher.getSelectedNodo to fill
 * the list and load the description. A single click selects a topic and shows its URL in txtLink.
 * A double click opens the topic, either as a link in the browser or, for download topics, through
 * a MentorRunnable that asks for a target file, downloads it through the company proxy when one is
 * configured, and opens the result.
 */
package mentor.gui.frame.framework.help;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoDescriptor;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementorlogger.TLogger;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTextPane;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.CoreDownloadFile;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class HelpPanelFrame extends JPanel {

    /**
     * Compared with TopicoAjuda.getModoAbrir in openTopicoAjuda: only ABRIR_LINK opens in the
     * browser, and DONWLOAD_ABRIR or any other value takes the download path.
     */
    public static final short DONWLOAD_ABRIR = 0;
    public static final short ABRIR_LINK = 1;
    /**
     * Logs under the HelpFrame class, so entries from this panel are filed with the dialog's
     * logger.
     */
    private static final TLogger logger = TLogger.get(HelpFrame.class);

    /**
     * initComponents must run first because the following lines use the fields it creates, and
     * initList last, so the notice or page it loads is kept in the HTML pane.
     */
    public HelpPanelFrame() {
        initComponents();
        txtDescricaoRecurso.setEditable(false);
        txtDescricaoRecurso.setContentType("text/html");
        initList();
    }

    /**
     * Builds two tabs. The first holds the description pane inside a scroll pane. The second
     * stacks the browser advice label, the read-only link field and the topic list in grid rows 1
     * to 3, and adds lblInfo with default constraints. Both list listeners are attached here,
     * before initList installs a model, and they stay in force when the model is replaced.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        scrollDescricaoRecurso = new ContatoScrollPane();
        txtDescricaoRecurso = new ContatoTextPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listTopicosAjuda = new ContatoList();
        lblInfo = new ContatoLabel();
        txtLink = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        scrollDescricaoRecurso.setViewportView(txtDescricaoRecurso);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(scrollDescricaoRecurso, gridBagConstraints);

        contatoTabbedPane1.addTab("Descrição do Recurso", contatoPanel2);

        listTopicosAjuda.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                listTopicosAjudaMouseClicked(evt);
            }
        });
        listTopicosAjuda.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listTopicosAjudaValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listTopicosAjuda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the list gets weight on this tab, so it takes the extra space when the dialog
        // grows, while the label and the link field keep their preferred height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        lblInfo.setForeground(new java.awt.Color(102, 102, 255));
        lblInfo.setText("<html>Clique duas vezes para abrir o tópico.</html>");
        lblInfo.setFont(new java.awt.Font("Tahoma", 1, 12));
        contatoPanel1.add(lblInfo, new GridBagConstraints());

        // Read-only, so the user can select and copy the topic URL but cannot type into the field.
        txtLink.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtLink, gridBagConstraints);

        contatoLabel1.setText("Recomendamos o navegador Google Chrome ou Firefox para abrir os videos de forma mais fácil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Videos e Tutoriais relacionados", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void listTopicosAjudaMouseClicked(MouseEvent evt) {
        listTopicosAjudaClicked(evt);
    }

    private void listTopicosAjudaValueChanged(ListSelectionEvent evt) {
        listTopicosAjudaValueChanged();
    }

    /**
     * Does nothing when no menu node is selected, which leaves the list empty and the description
     * pane blank. When the node has topics, each one is copied into a new DefaultListModel. When
     * it has none, whether null or empty, the list keeps its initial model and a notice replaces
     * the double-click hint in lblInfo. The description is loaded in both cases.
     */
    private void initList() {
        Nodo node = MenuDispatcher.getSelectedNodo();
        if (node != null) {
            DefaultListModel d = new DefaultListModel<>();
            if (node.getTopicoAjuda() != null && !node.getTopicoAjuda().isEmpty()) {
                for (Object o : node.getTopicoAjuda()) {
                    d.addElement(o);
                }
                listTopicosAjuda.setModel(d);
            } else {
                lblInfo.setText("Recurso ainda sem tópicos de ajuda. Em breve disponibilizaremos tópicos de ajuda para você.");
            }
            showDescricaoNodo(node);
        }
    }

    /**
     * Only a double click opens a topic; a single click just changes the selection, which
     * listTopicosAjudaValueChanged shows in txtLink.
     */
    private void listTopicosAjudaClicked(MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            openTopicoAjuda();
        }
    }

    /**
     * Works on the current selection, so the first click of the double click must already have
     * selected a row; with no selection it does nothing.
     */
    private void openTopicoAjuda() {
        TopicoAjuda t = (TopicoAjuda) listTopicosAjuda.getSelectedValue();
        if (t != null) {
            if (t.getModoAbrir() == ABRIR_LINK) {
                openLink(t);
            } else {
                startDownload(t);
            }
        }
    }

    /**
     * When getIsVideo equals 1, the topic holds a path relative to the help portal, which getUrl
     * expands. Any other value, null included, opens the stored URL as it is. A failure is logged
     * and shown in an error dialog.
     */
    private void openLink(TopicoAjuda t) {
        try {
            if (t.getIsVideo() != null && t.getIsVideo() == 1) {
                contato.util.ContatoOpenToolsUtilities.openSite(getUrl(t.getUrl()));
            } else {
                contato.util.ContatoOpenToolsUtilities.openSite(t.getUrl());
            }
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir a ajuda.");
        }
    }

    /**
     * Wraps the work in a MentorRunnable labelled with the topic URL and a Baixando message, then
     * hands it to MainFrame; downloadAndOpenTopico runs only when that runnable's run method is
     * called.
     */
    private void startDownload(TopicoAjuda t) {
        MentorRunnable m = new MentorRunnable(t.getUrl(), "Baixando " + t.getDescricao()) {
            @SuppressWarnings("empty-statement")
            @Override
            public void run() {
                downloadAndOpenTopico(t);
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * First asks for a target file through getFile, and when none is given nothing else happens.
     * Next it downloads only if that file does not exist yet, and finally it opens the file. A
     * file that already exists is opened as it is, without a new download.
     */
    private void downloadAndOpenTopico(TopicoAjuda t) {
        BufferedInputStream in = null;
        File f = null;
        try {
            f = getFile(t);
            if (f == null) {
                return;
            }
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                CoreDownloadFile.InternalProxy i = null;
                // A proxy is built only when the logged company has HTTP proxy data with host,
                // port, user and password all set; otherwise null goes to downloadFileToServer.
                if (StaticObjects.getLogedEmpresa() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
                    i = new CoreDownloadFile.InternalProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                }
                contatocore.util.CoreDownloadFile.downloadFileToServer(f, t.getUrl(), i);
            }
            // If the file will not open, its folder is tried next. Only when that also fails is
            // the user shown the full path to open by hand. The first failure is logged, but the
            // second is not.
            try {
                contato.util.ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                try {
                    contato.util.ContatoOpenToolsUtilities.openFile(f.getParent());
                } catch (ContatoOpenToolsException ex1) {
                    DialogsHelper.showError("Erro ao abrir o arquivo. Tente abrir manualmente em:\n " + f.getAbsolutePath());
                }
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao fazer o download do arquivo.");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private File getFile(TopicoAjuda t) throws IOException {
        File f = ContatoFileChooserUtilities.getFileToLoad();
        // lastIndex > 0 skips URLs with no dot and ones whose only dot is the first character; a
        // last dot before the last slash (in the host or a folder) is no extension either.
        int lastIndex = t.getUrl().lastIndexOf(".");
        // keeps the extension of the remote file on the chosen file
        if (f != null && lastIndex > 0 && lastIndex > t.getUrl().lastIndexOf("/")) {
            // For example, a chosen file C:/ajuda/manual with topic URL docs/guia.pdf becomes
            // C:/ajuda/manual.pdf, because the last dot comes after the last slash.
            f = new File(f.getAbsolutePath() + t.getUrl().substring(lastIndex));
        }
        return f;
    }

    /**
     * Plain concatenation onto a fixed base that ends in a slash, so a stored path that starts
     * with a slash would produce a doubled slash.
     */
    private String getUrl(String url) {
        return "https://www.help-portal.example/mentor/topicos_ajuda/" + url;
    }

    /**
     * Uses the same video rule as openLink, so txtLink shows the address that a double click
     * opens. When the selection is cleared, the previous text stays.
     */
    private void listTopicosAjudaValueChanged() {
        TopicoAjuda t = (TopicoAjuda) listTopicosAjuda.getSelectedValue();
        if (t != null) {
            if (t.getIsVideo() != null && t.getIsVideo() == 1) {
                txtLink.setText(getUrl(t.getUrl()));
            } else {
                txtLink.setText(t.getUrl());
            }
        }
    }

    /**
     * Looks up the single NodoDescriptor whose nodo property is n. When one is found, its
     * description is written to a temporary .html file and loaded with setPage, so the pane
     * renders it as a page; a write or load error shows an info message. Without a descriptor the
     * pane gets a short notice, and a failed lookup shows a different info message.
     */
    private void showDescricaoNodo(Nodo n) {

        try {
            NodoDescriptor desc = (NodoDescriptor) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAONodoDescriptor(), "nodo", n, 0);
            if (desc != null) {
                 File tmp = CoreUtilityFactory.getUtilityFile().crateTempFile("doc", ".html");
                 try {
                     CoreUtilityFactory.getUtilityFile().writeStringInFile(tmp.getAbsolutePath(), new String(desc.getDescricao()));
                     txtDescricaoRecurso.setPage(tmp.toURL());
                 } catch (Exception ex) {
                     logger.error(ex.getClass(), ex);
                     DialogsHelper.showInfo("Erro ao carregar a descrição do nodo.");
                 } 
            } else {
                txtDescricaoRecurso.setText("Nodo sem detalhes adicionais.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar a descrição do nodo.");
        }
    }
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblInfo;
    /**
     * Holds TopicoAjuda entries; both the open code and the link-display code cast the selected
     * value to that type.
     */
    private ContatoList listTopicosAjuda;
    private ContatoScrollPane scrollDescricaoRecurso;
    private ContatoTextPane txtDescricaoRecurso;
    private ContatoTextField txtLink;
}
