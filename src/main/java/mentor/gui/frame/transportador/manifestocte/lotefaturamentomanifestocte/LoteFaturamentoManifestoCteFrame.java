/*
 * Swing panel for editing one billing lot of electronic manifests (ManifestoCteEletronico): header
 * fields, a version combo, an emission-period combo and a table of the lot's manifests.
 * currentObjectToScreen copies the inherited currentObject onto the widgets. screenToCurrentObject
 * builds a fresh lot from them and links every table row back to that lot. isValidBeforeSave then
 * checks it, and confirmBeforeAction hands it to FaturamentoManifestoCteUtilities.enviarLote. The
 * five buttons all route through actionPerformed to search, remove, export an XML file, transmit
 * in contingency or preview the manifests. dataAtualizacao and the period combo carry state
 * between loading, searching and saving.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeConfirm;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import manifestocteeletronico.exception.ManifestoCteException;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.model.ManifestoCteColumnModel;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.model.ManifestoCteTableModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeBIFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;
import mentor.utilities.faturamentomanifestocte.FaturamentoManifestoCteUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the single ActionListener for its own buttons and keeps the edited lot in the inherited
 * currentObject field, casting it to LoteFaturamentoManifestoCte wherever it is read.
 */
public class LoteFaturamentoManifestoCteFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm {

    /**
     * Used only in catch blocks, to record the exception before an error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows this timestamp, so it is held here between currentObjectToScreen and
     * screenToCurrentObject. Without it a re-save would send a null update date. clearScreen
     * resets it so a new lot does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnEnviarLoteFat;
    private ContatoButton btnGerarXmlSemValidade;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPreVisualizarMdfes;
    private ContatoButton btnRemover;
    private ContatoCheckBox chkEnviadoReceita;
    private ContatoComboBox cmbPeriodoEmissaoManifestoCte;
    private ContatoComboBox cmbVersaoManifestoCte;
    private ContatoTabbedPane ctpManifestoCte;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private ContatoLabel lblCodStatus;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumeroReciboManifestoCte;
    private ContatoLabel lblPeriodoEmissaoManifestoCte;
    private ContatoLabel lblStatus;
    private ContatoLabel lblVersaoManifestoCte;
    private ContatoPanel pnlComponentesManifestoCte;
    private ContatoPanel pnlManifestoCte;
    private ContatoPanel pnlStatusLote;
    private ContatoTable tblManifestoCte;
    private ContatoShortTextField txtCodStatus;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextArea txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumeroReciboManifestoCte;
    private ContatoTextArea txtStatus;

    /**
     * The order matters: initComponents creates every widget, and the three init methods after it
     * dereference those fields. initTable must also run after initComponents, because it replaces
     * the placeholder four-column model set there.
     */
    public LoteFaturamentoManifestoCteFrame() {
        super();
        initComponents();
        initFields();
        initListeners();
        initTable();
    }

    /**
     * The checkbox only mirrors the loaded lot's enviadoReceita flag; the user cannot toggle it.
     * The two action buttons get the library's setDontController marking.
     */
    private void initFields() {
        chkEnviadoReceita.setReadOnly();
        btnGerarXmlSemValidade.setDontController();
        btnEnviarLoteFat.setDontController();
    }

    /**
     * All five buttons share this panel as listener; actionPerformed tells them apart by event
     * source.
     */
    private void initListeners() {
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnGerarXmlSemValidade.addActionListener(this);
        btnEnviarLoteFat.addActionListener(this);
        btnPreVisualizarMdfes.addActionListener(this);
    }

    /**
     * The table starts with a ManifestoCteTableModel holding no rows. The double-click test comes
     * first, so a double right-click opens the editor rather than the popup. A single right-click
     * shows the context menu at the click point.
     */
    private void initTable() {
        tblManifestoCte.setReadWrite();
        tblManifestoCte.setModel(new ManifestoCteTableModel(null));
        tblManifestoCte.setColumnModel(new ManifestoCteColumnModel());
        tblManifestoCte.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblManifestoCteMouseClicked(evt.getX(), evt.getY());
                }
            }
        });
    }

    /**
     * Falls back to row 0 when nothing is selected, so the editor opens on the first manifest. The
     * whole row list and the start index go to the editor dialog, and the list it returns is put
     * back into the table. A FrameDependenceException from the dialog is logged and shown instead
     * of propagating to the Swing event thread.
     */
    private void openDialog() {
        int index = tblManifestoCte.getSelectedRow();
        if (index < 0) {
            index = 0;
        }
        try {
            tblManifestoCte.addRows(EditManifestoCTeFrameDialog.openDialog(tblManifestoCte.getObjects(), index), false);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A new one-item popup is built on every right-click and positioned in table coordinates. Its
     * only entry runs the same openDialog path as a double-click.
     */
    private void tblManifestoCteMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Editar MDF-e");
        jm.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        j.show(tblManifestoCte, x, y);
    }


    /**
     * Layout built with GridBagLayout. Column 0 stacks the header labels and fields in rows 0 to
     * 12. Row 13 holds the tabbed table, which spans four columns. The action buttons, company
     * field and status area sit in columns 1 to 3 of rows 1 to 4.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        lblCodStatus = new ContatoLabel();
        txtCodStatus = new ContatoShortTextField();
        pnlStatusLote = new ContatoPanel();
        chkEnviadoReceita = new ContatoCheckBox();
        lblNumeroReciboManifestoCte = new ContatoLabel();
        txtNumeroReciboManifestoCte = new ContatoTextField();
        lblVersaoManifestoCte = new ContatoLabel();
        lblPeriodoEmissaoManifestoCte = new ContatoLabel();
        cmbVersaoManifestoCte = new ContatoComboBox();
        cmbPeriodoEmissaoManifestoCte = new ContatoComboBox();
        lblDescricao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        ctpManifestoCte = new ContatoTabbedPane();
        pnlManifestoCte = new ContatoPanel();
        pnlComponentesManifestoCte = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnPreVisualizarMdfes = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblManifestoCte = new ContatoTable();
        btnGerarXmlSemValidade = new ContatoButton();
        lblStatus = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtStatus = new ContatoTextArea();
        btnEnviarLoteFat = new ContatoButton();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        lblCodStatus.setText("Cód. Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodStatus, gridBagConstraints);

        txtCodStatus.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodStatus, gridBagConstraints);

        // Fixed 155x74 size, so the titled border keeps room for the checkbox whatever the column
        // width.
        pnlStatusLote.setBorder(BorderFactory.createTitledBorder("Status do Lote"));
        pnlStatusLote.setMinimumSize(new Dimension(155, 74));
        pnlStatusLote.setPreferredSize(new Dimension(155, 74));

        chkEnviadoReceita.setText("Enviado a Receita");
        pnlStatusLote.add(chkEnviadoReceita, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlStatusLote, gridBagConstraints);

        // This label and the combos and description area below span three or four grid columns, so
        // their 300 to 400 pixel widths do not stretch column 0.
        lblNumeroReciboManifestoCte.setText("Número do Recibo Manifesto CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumeroReciboManifestoCte, gridBagConstraints);

        txtNumeroReciboManifestoCte.setMinimumSize(new Dimension(300, 18));
        txtNumeroReciboManifestoCte.setPreferredSize(new Dimension(300, 18));
        txtNumeroReciboManifestoCte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroReciboManifestoCte, gridBagConstraints);

        lblVersaoManifestoCte.setText("Versão Manifesto CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblVersaoManifestoCte, gridBagConstraints);

        lblPeriodoEmissaoManifestoCte.setText("Período de Emissão Manifesto CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPeriodoEmissaoManifestoCte, gridBagConstraints);

        cmbVersaoManifestoCte.setMinimumSize(new Dimension(300, 20));
        cmbVersaoManifestoCte.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbVersaoManifestoCte, gridBagConstraints);

        cmbPeriodoEmissaoManifestoCte.setMinimumSize(new Dimension(300, 20));
        cmbPeriodoEmissaoManifestoCte.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPeriodoEmissaoManifestoCte, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 70));
        jScrollPane1.setPreferredSize(new Dimension(400, 70));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        txtDescricao.setReadOnly();
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // Holds the Pesquisar, Remover and preview buttons in one row above the table inside the
        // tab.
        pnlComponentesManifestoCte.setMinimumSize(new Dimension(470, 18));
        pnlComponentesManifestoCte.setPreferredSize(new Dimension(470, 18));

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(153, 18));
        btnPesquisar.setPreferredSize(new Dimension(153, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlComponentesManifestoCte.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(153, 18));
        btnRemover.setPreferredSize(new Dimension(153, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlComponentesManifestoCte.add(btnRemover, gridBagConstraints);

        btnPreVisualizarMdfes.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnPreVisualizarMdfes.setText("Pré-Visualizar MDFes");
        btnPreVisualizarMdfes.setMinimumSize(new Dimension(153, 18));
        btnPreVisualizarMdfes.setPreferredSize(new Dimension(153, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // weighty on the last button pushes the row's spare vertical space below it, keeping the
        // three buttons top-aligned.
        gridBagConstraints.weighty = 1.0;
        pnlComponentesManifestoCte.add(btnPreVisualizarMdfes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlManifestoCte.add(pnlComponentesManifestoCte, gridBagConstraints);

        // Placeholder four-column model; initTable swaps it for ManifestoCteTableModel right after
        // construction.
        tblManifestoCte.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblManifestoCte);

        // fill BOTH with both weights at 1.0 lets the table's scroll pane grow with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlManifestoCte.add(jScrollPane3, gridBagConstraints);

        ctpManifestoCte.addTab("Manifesto CTe", pnlManifestoCte);

        // Only this component has non-zero weights at the panel's top level, so it absorbs all
        // resizing of the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(ctpManifestoCte, gridBagConstraints);

        // Placed on row 1 next to the company field. It is handled by gerarXMLSemValidade, which
        // acts only on a saved lot.
        btnGerarXmlSemValidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnGerarXmlSemValidade.setText("Gerar XML sem Validade");
        btnGerarXmlSemValidade.setMinimumSize(new Dimension(175, 18));
        btnGerarXmlSemValidade.setPreferredSize(new Dimension(175, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnGerarXmlSemValidade, gridBagConstraints);

        lblStatus.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblStatus, gridBagConstraints);

        // The status area is not filled by currentObjectToScreen; it spans columns 2 to 3 and rows
        // 3 to 4, beside the date and status-code fields.
        jScrollPane2.setMinimumSize(new Dimension(166, 96));
        jScrollPane2.setPreferredSize(new Dimension(166, 100));

        txtStatus.setColumns(20);
        txtStatus.setRows(5);
        txtStatus.setReadOnly();
        jScrollPane2.setViewportView(txtStatus);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // Handled by emitirLoteContingencia, which needs a lot that already has an identifier.
        btnEnviarLoteFat.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnEnviarLoteFat.setText("Transmitir Lote Contigência");
        btnEnviarLoteFat.setMinimumSize(new Dimension(200, 20));
        btnEnviarLoteFat.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnEnviarLoteFat, gridBagConstraints);

        // The company field is not set read-only here, unlike the identifier, date and status
        // fields.
        txtEmpresa.setMinimumSize(new Dimension(300, 25));
        txtEmpresa.setPreferredSize(new Dimension(300, 25));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * A null currentObject leaves the screen untouched. The status code is written only when
     * present, so a null code leaves the field as it was. atualizarComboScreen reads the first
     * manifest of the lot, so a loaded lot is expected to have at least one. The version is
     * selected only after the period combo is prepared.
     */
    @Override
    public void currentObjectToScreen() {
        LoteFaturamentoManifestoCte vo = (LoteFaturamentoManifestoCte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            tblManifestoCte.addRows(vo.getManifestoCte(),false);
            txtNumeroReciboManifestoCte.setText(vo.getNumeroReciboLote());
            chkEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            if (vo.getCodigoStatus() != null) {
                txtCodStatus.setShort(vo.getCodigoStatus());
            }
            txtDescricao.setText(vo.getMotivo());
            this.dataAtualizacao = vo.getDataAtualizacao();
            atualizarComboScreen(vo);
            cmbVersaoManifestoCte.setSelectedItem(vo.getVersaoManifestoCte());
        }
    }

    /**
     * Builds a new VO from the widgets instead of changing currentObject. Any lot property without
     * a widget is therefore dropped, apart from dataAtualizacao, which is carried over from the
     * field. The manifest list comes from the table rows, each re-linked to this new VO.
     */
    @Override
    public void screenToCurrentObject() {
        LoteFaturamentoManifestoCte vo = new LoteFaturamentoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setNumeroReciboLote(txtNumeroReciboManifestoCte.getText());
        vo.setEnviadoReceita(chkEnviadoReceita.isSelectedFlag());
        vo.setMotivo(txtDescricao.getText());
        vo.setCodigoStatus(txtCodStatus.getShort());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setManifestoCte(getManifestoCte(vo));
        vo.setVersaoManifestoCte((VersaoManifestoCte) cmbVersaoManifestoCte.getSelectedItem());
        vo.setPeriodoEmissao((PeriodoEmissaoManifestoCte) cmbPeriodoEmissaoManifestoCte.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Changes each table row in place: every manifest's lot reference is set to the VO being
     * built. The saved manifests then point at the same lot object that holds them in its list. An
     * empty table yields an empty list, which isValidBeforeSave then rejects.
     */
    private List getManifestoCte(LoteFaturamentoManifestoCte vo) {
        List dados = new ArrayList();
        for (Object o : tblManifestoCte.getObjects()) {
            ManifestoCteEletronico v = (ManifestoCteEletronico) o;
            v.setLoteFaturamentoManifestoCte(vo);
            dados.add(v);
        }
        return dados;
    }

    /**
     * DAO the base panel uses to persist and look up lots.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte();
    }

    @Override
    public void getFirstFocus() {
        cmbVersaoManifestoCte.requestFocus();
    }

    /**
     * Dispatch on the source button; an event from any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarManifestoCTe();
        } else if (e.getSource().equals(btnRemover)) {
            removerManifestoCTe();
        } else if (e.getSource().equals(btnGerarXmlSemValidade)) {
            gerarXMLSemValidade();
        } else if (e.getSource().equals(btnEnviarLoteFat)) {
            emitirLoteContingencia();
        } else if (e.getSource().equals(btnPreVisualizarMdfes)) {
            printManifesto(tblManifestoCte.getObjects());
        }
    }

    /**
     * Only one MDF-e may be picked per search. More than one result gives an error and nothing is
     * added. An empty result does nothing. Exactly one result rebuilds the period combo from that
     * manifest and adds it to the table.
     */
    public void pesquisarManifestoCTe() {
        List result = finderLista(DAOFactory.getInstance().getDAOManifestoCteEletronicoCore());
        if (result.size() > 1) {
            ContatoDialogsHelper.showError("Apenas um MDFe pode ser enviado por vez!");
        } else if (!result.isEmpty()) {
            atualizarComboPeridoEmissao(result, true);
        }

    }

    /**
     * Removes the selected table rows, but only when the base panel's isAllowAction permits it.
     */
    private void removerManifestoCTe() {
        if (isAllowAction()) {
            tblManifestoCte.deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * Loads every VersaoManifestoCte into the version combo each time the panel is shown. A lookup
     * failure is logged and rethrown as FrameDependenceException with a fixed message, so the
     * original exception text reaches only the log.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOVersaoManifestoCte());
            cmbVersaoManifestoCte.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as versoes do manifesto cte.");
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. The checks run in a fixed
     * order: emission date, at least one manifest, version, period, then per-manifest consistency.
     * Only the first failure is reported. For example, a lot with no manifests and no version
     * shows only the manifest message. Version and period failures also move focus to their combo.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteFaturamentoManifestoCte vo = (LoteFaturamentoManifestoCte) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório.");
            return false;
        }
        retValue = vo.getManifestoCte() != null && vo.getManifestoCte().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe os Manifestos CTes do Lote de Faturamento.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getVersaoManifestoCte());
        if (!retValue) {
            DialogsHelper.showError("Campo versão Manifesto CTe é obrigatorio.");
            cmbVersaoManifestoCte.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo periodo emissão Manifesto CTe é obrigatorio.");
            cmbPeriodoEmissaoManifestoCte.requestFocus();
            return false;
        }
        retValue = validarConhecimentos(vo);
        if (!retValue) {
            return false;
        }
        return true;
    }

    /**
     * Every manifest must share the lot's emission period and version, compared with equals on the
     * manifest's values. For example, a lot with period P and manifests with periods P and Q fails
     * on the second one with the period message. retValue is never reassigned, so reaching the end
     * means every manifest matched.
     */
    private boolean validarConhecimentos(LoteFaturamentoManifestoCte lote) {
        boolean retValue = true;
        for (Object o : lote.getManifestoCte()) {
            ManifestoCteEletronico vo = (ManifestoCteEletronico) o;
            if (!vo.getPeriodoemissaoManifestoCte().equals(lote.getPeriodoEmissao())) {
                DialogsHelper.showError("O periodo de emissão de todos os Manifesto CTe devem ser iguais ao do Lote de Faturamento.");
                return false;
            }
            if (!vo.getVersaoManifestoCte().equals(lote.getVersaoManifestoCte())) {
                DialogsHelper.showError("A versão dos Manifesto CTe devem ser iguais ao do Lote de Faturamento.");
                return false;
            }
        }
        return retValue;
    }

    /**
     * Besides the base clearing, drop the carried-over update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        operacoesNewAction();
    }

    /**
     * New-lot defaults: not sent, today's emission date, a fixed description text, and the version
     * taken from the manifest billing options held in StaticObjects.
     */
    public void operacoesNewAction() throws ExceptionService {
        chkEnviadoReceita.setSelected(false);
        txtDataEmissao.setCurrentDate(new Date());
        txtDescricao.setText("Lote normal, ainda não enviado a receita.");
        cmbVersaoManifestoCte.setSelectedItem(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte());
    }

    /**
     * Editing is refused once the lot was sent, meaning enviadoReceita equals 1, or once it has a
     * non-blank receipt number. For example, enviadoReceita 0 with a receipt of only spaces trims
     * to empty and is still editable. A null currentObject passes without checks.
     */
    @Override
    public void editAction() throws ExceptionService {
        LoteFaturamentoManifestoCte l = (LoteFaturamentoManifestoCte) currentObject;
        if (l != null) {
            if ((l.getEnviadoReceita() != null && l.getEnviadoReceita().shortValue() == (short) 1)
                    || (l.getNumeroReciboLote() != null && l.getNumeroReciboLote().trim().length() > 0)) {
                throw new ExceptionService("Não é possível alterar o Lote de Faturamento, pois o mesmo já foi enviado em modo normal");
            }
        }
    }

    /**
     * Unlike editAction, only the enviadoReceita flag is checked here, not the receipt number.
     * When the check passes, the base deleteAction performs the removal.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LoteFaturamentoManifestoCte l = (LoteFaturamentoManifestoCte) currentObject;
        if (l != null) {
            if ((l.getEnviadoReceita().shortValue() == (short) 1)) {
                throw new ExceptionService("Não é possível excluir o Lote de Faturamento, pois o mesmo já foi enviado em modo normal ou contigência.");
            }
        }
        super.deleteAction();
    }

    /**
     * Wraps the current lot in a one-element list, because enviarLote takes a list, and passes
     * this panel along with it.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        List<LoteFaturamentoManifestoCte> l = new ArrayList<LoteFaturamentoManifestoCte>();
        LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) currentObject;
        l.add(lote);
        FaturamentoManifestoCteUtilities.enviarLote(l, this);
    }

    /**
     * Adds nothing to the base confirm behaviour.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * A lot with an identifier is required, so it must already be saved. Before sending, the lot's
     * period is overwritten with the first manifest's period, matching the rule in
     * validarConhecimentos that all manifests share the lot's period. The manifest list must not
     * be empty.
     */
    private void emitirLoteContingencia() {
        if ((currentObject != null) && (((LoteFaturamentoManifestoCte) currentObject).getIdentificador() != null)) {
            LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) currentObject;
            lote.setPeriodoEmissao(lote.getManifestoCte().get(0).getPeriodoemissaoManifestoCte());
            FaturamentoManifestoCteUtilities.enviarLoteContingencia(lote, this);
        } else {
            DialogsHelper.showError("Primeiro, selecione um Lote de faturamento.");
        }
    }

    /**
     * Pre-fills the panel with a new, unsaved lot holding one given manifest, marked not sent and
     * dated today. currentObjectToScreen already puts the manifest into the table. The period
     * combo is therefore rebuilt with addTable false, so the same manifest is not added a second
     * time.
     */
    public void setManifesto(ManifestoCteEletronico manifesto) {
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setEnviadoReceita((short) 0);
        lote.setDataEmissao(new Date());
        List<ManifestoCteEletronico> l = new ArrayList<ManifestoCteEletronico>();
        l.add(manifesto);
        lote.setManifestoCte(l);
        currentObject = lote;
        currentObjectToScreen();
        cmbVersaoManifestoCte.setSelectedItem(manifesto.getVersaoManifestoCte());
        atualizarComboPeridoEmissao(l, false);
    }

    /**
     * Registers three report panels in the shared RelatoriosBaseFrame instance and shows it.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe", new ImpressaoDamdfeFrame(false));
        r.putPanel("Damdfe BI", new ImpressaoDamdfeBIFrame());
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame());
        r.setVisible(true);
    }

    /**
     * Works only on a lot with an identifier; otherwise it does nothing and shows no message. The
     * user picks the target with "lote_sem_validade" as the suggested XML file name. A null file,
     * as when the chooser returns none, skips generation. Both catch blocks log and show the same
     * message with the exception text.
     */
    private void gerarXMLSemValidade() {
        if ((currentObject != null) && (((LoteFaturamentoManifestoCte) currentObject).getIdentificador() != null)) {
            PrintWriter p = null;
            try {
                String arquivo = ("lote_sem_validade");
                File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xml"));
                f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xml");
                if (f != null) {
                    UtilSefazManifestoCte.getInstance().gerarArquivoLoteSemValidade((LoteFaturamentoManifestoCte) currentObject, f);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                }
            } catch (ManifestoCteException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo.\n"+ex.getMessage());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o arquivo.\n"+ex.getMessage());
            }
        }
    }

    /**
     * The combo ends up with exactly one entry: the period of the first element of result. Any
     * later elements are ignored, and an empty list would fail on get(0). With addTable true, the
     * whole result list is also added to the table.
     */
    private void atualizarComboPeridoEmissao(List result, Boolean addTable) {
        cmbPeriodoEmissaoManifestoCte.clearData();
        ManifestoCteEletronico m = (ManifestoCteEletronico) result.get(0);
        List l = new ArrayList();
        l.add(m.getPeriodoemissaoManifestoCte());
        cmbPeriodoEmissaoManifestoCte.setModel(new DefaultComboBoxModel(l.toArray()));
        if (addTable) {
            tblManifestoCte.addRows(result, true);
        }
    }

    /**
     * Acts only when the period combo has no selection, so a period set by an earlier search or by
     * setManifesto is kept. The model is rebuilt from the lot's first manifest, and then the lot's
     * stored period is selected.
     */
    private void atualizarComboScreen(LoteFaturamentoManifestoCte l) {
        if (cmbPeriodoEmissaoManifestoCte.getSelectedItem() == null){
            List<ManifestoCteEletronico> list = new ArrayList<ManifestoCteEletronico>();
            list.add(l.getManifestoCte().get(0));
            atualizarComboPeridoEmissao(list, false);
            cmbPeriodoEmissaoManifestoCte.setSelectedItem(l.getPeriodoEmissao());
        }
    }

    /**
     * Modal 500x400 preview centred on screen. It receives every manifest in the table, not just
     * the selected rows, and blocks this panel until closed.
     */
    private void printManifesto(List manifestos) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe - Pré-Visualização", new ImpressaoDamdfeFrame(manifestos, true));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setModal(true);
        r.setVisible(true);
    }
}
