/*
 * Writes cancellation-event XML files for manifests into a directory the user picks. Rows are
 * loaded either from the object open on the main screen (public constructor) or from a list of
 * cancellation events handed to showDialog (private constructor). Each row is a two-element array
 * holding the entity and a Boolean check mark. When the user presses Exportar, the directory is
 * validated and each checked row is turned into XML and written as one file. The chosen directory
 * is kept in MentorProperties so the next window opens with it filled in.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.evento.EventoCancelamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.evento.LoteEventoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.EventosMDFeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.EventosMDFeTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeTableModel;
import mentor.service.Service;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarXMLCancManifestoCteFrame extends JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(ExportarXMLCancManifestoCteFrame.class);

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Each row is an Object[2]: index 0 holds a ManifestoCteEletronico or an
     * EventoCancelamentoManifestoCte, and index 1 holds a Boolean that marks the row for export.
     */
    private ContatoTable tblMdfeProcessados;
    /**
     * This text is the export directory. It is read-only, and only the directory chooser or the
     * saved property fill it.
     */
    private ContatoTextField txtDiretorio;

    /**
     * Fills the table from whatever object the main window is showing. initComponents must run
     * first because it creates the table and the text field used by the later calls.
     */
    public ExportarXMLCancManifestoCteFrame() {
        initComponents();
        initTable();
        initListeners();
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportXMLMdfe());
    }

    /**
     * Only showDialog uses this constructor. It fills the table from the given cancellation events
     * instead of from the main window.
     */
    private ExportarXMLCancManifestoCteFrame(List eventos) {
        initComponents();
        initTableEventos(eventos);
        initListeners();
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportXMLMdfe());
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblMdfeProcessados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        // This placeholder model is replaced by initTable or initTableEventos right after
        // construction.
        tblMdfeProcessados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblMdfeProcessados);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 127;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // Because the field is not editable, the directory can only change through the Pesquisar
        // button.
        txtDiretorio.setEditable(false);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 106, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void initTable() {
        tblMdfeProcessados.setModel(new ManifestoCteMdfeTableModel(null));
        tblMdfeProcessados.setColumnModel(new ManifestoCteMdfeColumnModel());
        preencherManifestos();
    }

    private void initTableEventos(List eventos) {
        tblMdfeProcessados.setModel(new EventosMDFeTableModel(null));
        tblMdfeProcessados.setColumnModel(new EventosMDFeColumnModel());
        preencherEventos(eventos);
    }

    private void initListeners() {
        btnPesquisarDiretorio.addActionListener(this);
        btnExportarArquivos.addActionListener(this);
    }

    /**
     * Reads the current object and the panel from the same body panel of the main window. A row is
     * added only when the object type matches its frame type. With no current object, nothing is
     * added at all.
     */
    private void preencherManifestos() {
        Object ob = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List aux = new ArrayList();
        List manifestos = new ArrayList();
        if (ob != null) {
            if ((ob instanceof LoteFaturamentoManifestoCte) && base instanceof LoteFaturamentoManifestoCteFrame) {
                LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) ob;
                if ((lote != null) && (lote.getManifestoCte() != null && !lote.getManifestoCte().isEmpty())) {
                    for (ManifestoCteEletronico o : lote.getManifestoCte()) {
                        // Inside a billing lot, only manifests whose status is 101 are kept. For
                        // example, statuses 101, 100 and null keep only the first manifest.
                        if (o.getStatus() != null && o.getStatus().shortValue() == 101) {
                            manifestos.add(o);
                        }
                    }
                }
            } else if ((ob instanceof ManifestoCteEletronico) && base instanceof ManifestoCteEletronicoFrame) {
                ManifestoCteEletronico m = (ManifestoCteEletronico) ob;
                if (m != null && m.getStatus() != null && m.getStatus().shortValue() == 101) {
                    manifestos.add(m);
                }
            } else if ((ob instanceof LoteEventoManifestoCte) && base instanceof LoteEventoManifestoCteFrame) {
                LoteEventoManifestoCte loteEv = (LoteEventoManifestoCte) ob;
                // The two event branches take the manifest linked to the cancellation event, and
                // the status loop below filters these as well.
                if (loteEv != null && loteEv.getEventoCancelamento() != null) {
                    manifestos.add(loteEv.getEventoCancelamento().getManifestoCteEletronico());
                }
            } else if ((ob instanceof EventoCancelamentoManifestoCte) && base instanceof EventoCancelamentoManifestoCteFrame) {
                EventoCancelamentoManifestoCte ev = (EventoCancelamentoManifestoCte) ob;
                if (ev != null && ev.getManifestoCteEletronico() != null) {
                    manifestos.add(ev.getManifestoCteEletronico());
                }
            } else {
                // Any other object or frame pairing only shows this error, and the table gets no
                // rows.
                ContatoDialogsHelper.showError("Tipo de exportação não suportada!");
            }
            // This second status-101 check also applies to manifests that came from the event
            // branches, so only status-101 manifests ever appear. Each of them starts checked.
            for (Object o : manifestos) {
                ManifestoCteEletronico m = (ManifestoCteEletronico) o;
                if (m.getStatus().shortValue() == 101) {
                    Object[] obb = new Object[2];
                    obb[0] = m;
                    obb[1] = true;
                    aux.add(obb);
                }
            }
            tblMdfeProcessados.addRows(aux, false);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides which action runs.
        if (e.getSource().equals(btnPesquisarDiretorio)) {
            pesquisarDiretorio();
        } else if (e.getSource().equals(btnExportarArquivos)) {
            exportarArquivos();
        }
    }

    private void pesquisarDiretorio() {
        // The chosen path is shown in the field and also saved in the properties, so the next
        // window starts in this directory.
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("exportar_cancelamento");
        txtDiretorio.setText((selected.getAbsolutePath()));
        MentorProperties.getInstance().setLastDirectoryExportXMLMdfe((selected.getAbsolutePath()));
    }

    private void exportarArquivos() {
        if (isValidBeforeExport()) {
            gravarManifestos();
        }
    }

    private boolean isValidBeforeExport() {
        // The directory text must have at least two characters after trimming. For example, "C:"
        // passes, while "" or " " stops the export with an error.
        if ((txtDiretorio.getText() != null) && (txtDiretorio.getText().trim().length() >= 2)) {
            // This only tests for a null row list, so a table that is present but has no checked
            // rows still passes.
            if (tblMdfeProcessados.getObjects() == null) {
                DialogsHelper.showError("Primeiro, selecione os Manifesto(s) a ser(em) exportado(s)F.");
                return false;
            }
            return true;
        } else {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return false;
        }
    }

    /**
     * export holds the result of the last checked row, and falha records whether any checked row
     * failed. No checked rows leaves export false.
     */
    private void gravarManifestos() {
        // For example, with three checked rows where the first fails and the last succeeds, export
        // ends true and falha ends true, so the partial-failure message is shown.
        try {
            boolean export = false;
            boolean falha = false;
            for (Object o : tblMdfeProcessados.getObjects()) {
                Object[] ob = (Object[]) o;
                // Unchecked rows are skipped. A row built from an event exports that event's
                // manifest.
                if ((Boolean) ob[1]) {
                    if (ob[0] instanceof ManifestoCteEletronico) {
                        export = gravarManifesto((ManifestoCteEletronico) ob[0]);
                        falha = falha || !export;
                    } else if (ob[0] instanceof EventoCancelamentoManifestoCte) {
                        export = gravarManifesto(((EventoCancelamentoManifestoCte) ob[0]).getManifestoCteEletronico());
                        falha = falha || !export;
                    }
                }
            }
            if (export && !falha) {
                DialogsHelper.showInfo("Manifestos Exportados com sucesso!");
            } else {
                DialogsHelper.showError("Alguns Manifestos não foram exportados!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    private boolean gravarManifesto(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        try {
            // The file name is the directory, the platform's name separator and the manifest key
            // with the suffix "-canc.xml". For a directory C:\x and key K, the result is
            // C:\x\K-canc.xml.
            String fileName = txtDiretorio.getText() + File.separator + manifesto.getChaveManifestoCte() + "-canc.xml";
            // The event XML is produced from the manifest and written to the file. Any exception
            // here shows an error and returns false, so the calling loop goes on to the next row.
            String m = CoreUtilityFactory.getUtilityManifestoCte().toXMLStringEvento(manifesto);
            CoreUtilityFactory.getUtilityFile().writeStringInFile(fileName, m);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao exportar o arquivo.");
            return false;
        }
    }

    /**
     * Opens a modal 600x400 dialog centred on the screen, and this call blocks until the user
     * closes it.
     */
    public static void showDialog(List eventos) {
        ExportarXMLCancManifestoCteFrame imp = new ExportarXMLCancManifestoCteFrame(eventos);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de Eventos NFe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Only the events returned by filtraEventosVinculados become rows, and each starts checked.
     */
    private void preencherEventos(List eventos) {
        List aux = new ArrayList();
        for (Object o : filtraEventosVinculados(eventos)) {
            EventoCancelamentoManifestoCte n = (EventoCancelamentoManifestoCte) o;
            Object[] obb = new Object[2];
            obb[0] = n;
            obb[1] = true;
            aux.add(obb);
        }
        tblMdfeProcessados.addRows(aux, false);
    }

    /**
     * Asks the cancellation-event service, through the "getEventoVinculadosFromLote" action with
     * the list under the "eventos" attribute, for the linked events. If the service fails, an
     * error is shown and an empty list is returned.
     */
    private List filtraEventosVinculados(List eventos) {
        List res = new ArrayList();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("eventos", eventos);
        try {
            res = (List) CoreServiceFactory.getServiceEventoCancelamentoManifestoCte().execute(r, "getEventoVinculadosFromLote");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao verificar eventos vinculados!");
        }
        if (res != null) {
            initializeEventos(res);
        }
        return res;
    }

    /**
     * The loads must run in this order because each call reaches its object through the one loaded
     * before it: manifest, then transport set, then aggregated carrier, then person. One failure
     * ends the loop, so the remaining events are left unloaded.
     */
    private void initializeEventos(List res) {
        try {
            for (Object object : res) {
                Service.initialize(
                        CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(),
                        ((EventoCancelamentoManifestoCte) object).getManifestoCteEletronico(), 0);
                Service.initialize(
                        DAOFactory.getInstance().getConjuntoTransportadorDAO(),
                        ((EventoCancelamentoManifestoCte) object).getManifestoCteEletronico().getConjuntoTransportador(), 0);
                Service.initialize(
                        CoreDAOFactory.getInstance().getDAOTransportadorAgregado(),
                        ((EventoCancelamentoManifestoCte) object).getManifestoCteEletronico().getConjuntoTransportador().getTransportadorAgregado(), 0);
                Service.initialize(
                        DAOFactory.getInstance().getPessoaDAO(),
                        ((EventoCancelamentoManifestoCte) object).getManifestoCteEletronico().getConjuntoTransportador().getTransportadorAgregado().getPessoa(), 0);
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao inicializar Manifesto!");
            logger.error(ex.getMessage(), ex);
        }

    }

}
