/*
 * Panel, opened only through showDialog, that lists VersaoURL entries on the left and shows the
 * selected version's page on the right. Selecting an entry downloads its URL into a temporary HTML
 * file, through the company's HTTP proxy when one is fully configured. That file is loaded into a
 * read-only text pane, and the file it replaces is deleted. The blue label below opens the
 * selected URL in the system browser as a fallback. showDialog fills the list and selects its last
 * entry, which fires the first download.
 */
package mentor.gui.frame.framework.automatictasks.mentornovasversoes;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import contatocore.util.CoreDownloadFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.frame.framework.aboutmentor.VersaoURL;
import mentor.service.StaticObjects;

public class DadosNovasVersoesFrame extends JPanel {

    private static final TLogger logger = TLogger.get(DadosNovasVersoesFrame.class);
    private ContatoPanel contatoPanel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lblLinkVersao;
    private JList listVersoes;
    private JTextPane txtDadosVersao;
    /**
     * Temporary file behind the page now shown; kept so it can be deleted once a newer one
     * replaces it.
     */
    private File arquivoVersao;

    /**
     * Creates new form DadosNovasVersoesFrame
     */
    private DadosNovasVersoesFrame() {
        // Private, so the panel is built only by showDialog, which also fills its list.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        txtDadosVersao = new JTextPane();
        jScrollPane2 = new JScrollPane();
        listVersoes = new JList<>();
        lblLinkVersao = new JLabel();

        setLayout(new GridBagLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder("Novas Atualizações"));
        jPanel1.setLayout(new GridBagLayout());

        txtDadosVersao.setEditable(false);
        jScrollPane1.setViewportView(txtDadosVersao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The text pane sits at column 1 and takes all extra width and height, beside the list at
        // column 0 on the same row.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // Fixed minimum and preferred size. With only vertical fill, the list keeps its 260-pixel
        // width while the text pane grows.
        jScrollPane2.setMinimumSize(new Dimension(260, 130));
        jScrollPane2.setPreferredSize(new Dimension(260, 130));

        // Each selection change, including the one made by constructList, triggers a download.
        // Events are not filtered for value-is-adjusting, so each intermediate change while
        // dragging also downloads.
        listVersoes.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                DadosNovasVersoesFrame.this.listVersoesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listVersoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        lblLinkVersao.setForeground(new Color(0, 102, 255));
        lblLinkVersao.setText("Clique aqui para acessar o site, caso não visualize os dados da versão");
        lblLinkVersao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                DadosNovasVersoesFrame.this.lblLinkVersaoMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                DadosNovasVersoesFrame.this.lblLinkVersaoMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                DadosNovasVersoesFrame.this.lblLinkVersaoMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Spans both columns, below the list and the text pane.
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(lblLinkVersao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * These forwarding handlers drop the event objects, which none of the actions reads.
     */
    private void listVersoesValueChanged(ListSelectionEvent evt) {
        listVersoesValueChanged();
    }

    private void lblLinkVersaoMouseClicked(MouseEvent evt) {
        lblLinkVersaoMouseClicked();
    }

    private void lblLinkVersaoMouseEntered(MouseEvent evt) {
        lblLinkVersaoMouseEntered();
    }

    private void lblLinkVersaoMouseExited(MouseEvent evt) {
        lblLinkVersaoMouseExited();
    }

    private void listVersoesValueChanged() {
        try {
            VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
            // Skips null or blank URLs. isVisible is the panel's own flag, true by default for a
            // JPanel, so the call from constructList still downloads before the dialog appears.
            if (v != null && v.getUrl() != null && v.getUrl().trim().length() > 0 && isVisible()) {
                // A new temp file per selection; deleteOnExit covers files left behind when the
                // download or page load fails.
                File aux = File.createTempFile("versao", ".html");
                aux.deleteOnExit();
                CoreDownloadFile.InternalProxy i = null;
                // The proxy is passed only when the company and every proxy field (host, port,
                // user, password) are present; otherwise i stays null.
                if (StaticObjects.getLogedEmpresa() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
                    i = new CoreDownloadFile.InternalProxy(
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort().intValue(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                }
                CoreDownloadFile.downloadFileToServer(aux, v.getUrl(), i);
                // setPage loads the local copy, so the pane shows the downloaded file rather than
                // fetching the URL again.
                txtDadosVersao.setPage(aux.toURI().toURL());
                // The previous file is deleted only after the new page is set; an IOException
                // before this leaves the old page and file in place.
                if (arquivoVersao != null) {
                    arquivoVersao.delete();
                }
                arquivoVersao = aux;
            }
        } catch (IOException ex) {
            // Failures are only logged; the pane keeps whatever it showed before.
            logger.error(ex.getClass(), ex);
        }
    }

    private void lblLinkVersaoMouseEntered() {
        // The hand cursor over the label marks it as clickable; leaving restores the default
        // cursor.
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblLinkVersaoMouseExited() {
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void lblLinkVersaoMouseClicked() {
        // Needs a selected entry with a URL; otherwise the click does nothing.
        VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        if (v == null || v.getUrl() == null) {
            return;
        }
        try {
            // Both failure paths log and show the URL in a message so the user can open it by
            // hand.
            Desktop.getDesktop().browse(new URI(v.getUrl()));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        } catch (URISyntaxException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + v.getUrl());
        }
    }

    /**
     * Entry point. The list must not be null and must hold only VersaoURL elements, or
     * constructList throws. The dialog opens at 800 by 600, centred on screen.
     */
    public static void showDialog(List versoes) {
        ContatoDialog cd = new ContatoDialog();
        DadosNovasVersoesFrame v = new DadosNovasVersoesFrame();
        v.constructList(versoes);
        cd.setContentPane(v);
        cd.setSize(new Dimension(800, 600));
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void constructList(List url) {
        DefaultListModel d = new DefaultListModel<>();
        for (Object o : url) {
            VersaoURL v = (VersaoURL) o;
            d.addElement(v);
        }

        listVersoes.setModel(d);
        // Selects the last entry, e.g. index 2 of three, which fires the download; with an empty
        // list the index is -1 and nothing is selected.
        listVersoes.setSelectedIndex(d.getSize() - 1);
    }
}
