/*
 * Dialog content that lists NF-e events and writes an XML file for each marked event into a
 * directory the user chooses. Each table row is an Object[2] of {EventoNFe, Boolean flag} built by
 * preencherEventos, which skips events whose status fails NFeConstStatusEventoNFe.isEventoValido.
 * The events come either from the screen open in the main window (getEventos) or from a list
 * passed in. Export checks the directory and the row count, then gravarNotas writes each flagged
 * event through the NF-e utility, logs any failure per event, and ends with a single success or
 * error message. The chosen directory is saved in MentorProperties and shown again next time.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoDialog;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.eventonfe.model.EventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.EventosNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarXMLEventoNFeFrame extends javax.swing.JPanel {

    private final static TLogger logger = TLogger.get(ExportarXMLEventoNFeFrame.class);

    /**
     * Lists events from the screen open in the main window; preencherEventos replaces the rows, so
     * a list passed later takes their place.
     */
    public ExportarXMLEventoNFeFrame() {
        initComponents();
        // Replaces the placeholder model that initComponents sets with the event model and column
        // model before any rows are added.
        tblEventos.setModel(new EventosNFeTableModel(null));
        tblEventos.setColumnModel(new EventosNFeColumnModel());
        preencherEventos(getEventos());
        // Starts from the directory used in the last export, which
        // btnPesquisarDiretorioActionPerformed stores.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    /**
     * Fills the table from the given list instead of the open screen. preencherEventos casts every
     * element, so each one must be an EventoNFe.
     */
    public ExportarXMLEventoNFeFrame(List notas) {
        initComponents();
        tblEventos.setModel(new NotaPropriaNFeTableModel(null));
        tblEventos.setColumnModel(new NotaPropriaNFeColumnModel());
        preencherEventos(notas);
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblEventos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnExportarArquivos = new contato.swing.ContatoButton();
        btnPesquisarDiretorio = new contato.swing.ContatoButton();
        txtDiretorio = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // Keeps the table at least 400x200 even when the dialog is small.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 200));

        // Placeholder model only; both constructors replace it straight after initComponents.
        tblEventos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEventos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The table is the only component at this level with weights, so it takes the space the
        // dialog gains on resize.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // Not editable, so its text comes only from the chooser or the saved property.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

    }

    private void btnPesquisarDiretorioActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed(java.awt.event.ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    private void btnPesquisarDiretorioActionPerformed() {
        // Asks for a directory, with a file name suggested. The absolute path is shown in the
        // field and also saved as the default for later exports.
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("eventos.xml");
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // Blank or too short text is rejected after trimming: "" and "C" fail, while "C:" has
        // length 2 and passes.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().length() < 2) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // Only checks that rows exist, not that any are flagged. If every row is unflagged,
        // nothing is written, exporta stays true and the success message is shown.
        if (tblEventos.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione os Eventos(s) a ser(em) exportados.");
            return;
        }
        gravarNotas();
    }

    private void gravarNotas() {
        try {
            boolean exporta = true;
            // Each row is the Object[] made in preencherEventos: index 0 is the event and index 1
            // is its export flag.
            for (Object o : tblEventos.getObjects()) {
                Object[] ob = (Object[]) o;
                if ((Boolean) ob[1]) {
                    // a single failure marks the whole export as incomplete
                    if (!gravarEvento((EventoNFe) ob[0])) {
                        exporta = false;
                    }
                }
            }
            if (exporta) {
                DialogsHelper.showInfo("Eventos Exportados com sucesso!");
            } else {
                DialogsHelper.showError("Alguns Eventos não foram exportadas!");
            }
        } catch (ExceptionFileManipulation ex) {
            // The error is logged with its class before the message is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    private void preencherEventos(List notas) {
        List aux = new ArrayList<>();
        for (Object o : notas) {
            EventoNFe n = (EventoNFe) o;
            // Events whose status fails isEventoValido never get a row, so they cannot be
            // exported.
            if (NFeConstStatusEventoNFe.isEventoValido(n.getStatus())) {
                Object[] obb = new Object[2];
                obb[0] = n;
                // New rows start flagged, so every listed event is exported unless the user
                // unmarks it.
                obb[1] = true;
                aux.add(obb);
            }
        }
        tblEventos.addRows(aux, false);
    }

    private List getEventos() {
        List eventos = new ArrayList<>();
        // Reads the panel shown in the main window's body; it is cast to BasePanel before the
        // checks below.
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // On the batch screen, events come from the current LoteEventosNFe. A null batch or a null
        // event list leaves the empty list.
        if (base instanceof LoteEventosNFeFrame) {
            LoteEventosNFe lote = (LoteEventosNFe) base.getCurrentObject();
            if (lote != null && lote.getEventosNFe() != null) {
                eventos = lote.getEventosNFe();
            }
        } else if (base instanceof EvtNFeCancelamentoFrame) {
            // The cancellation and correction-letter screens provide their listed events through
            // getList.
            eventos = base.getList();
        } else if (base instanceof EvtNFeCartaCorrecaoFrame) {
            eventos = base.getList();
        }
        // Any other screen gives an empty list, so preencherEventos adds no rows.
        return eventos;
    }

    private boolean gravarEvento(EventoNFe evento) throws ExceptionFileManipulation {
        try {
            // Writes the event into the directory typed in txtDiretorio. Any exception is caught,
            // logged and turned into false, so one failed event does not stop the rest of the
            // loop.
            CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(evento, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * The no-argument constructor loads events from the open screen; those rows are replaced by the
     * passed list before the modal dialog blocks.
     */
    public static void showDialog(List eventos) {
        // The no-argument constructor also loads events from the open screen before the given list
        // is applied below.
        ExportarXMLEventoNFeFrame imp = new ExportarXMLEventoNFeFrame();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de Eventos NFe");
        // Modal, so setVisible below blocks the caller until the dialog closes.
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        // A null parent centres the dialog on the screen.
        cd.setLocationRelativeTo(null);
        imp.preencherEventos(eventos);
        cd.setVisible(true);
    }

    private contato.swing.ContatoButton btnExportarArquivos;
    private contato.swing.ContatoButton btnPesquisarDiretorio;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblEventos;
    private contato.swing.ContatoTextField txtDiretorio;

}
