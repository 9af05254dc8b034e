/*
 * Builds a Swing screen for a batch that gathers own invoices (NotaFiscalPropria), RPS documents
 * and loose titles, derives a bordero from their titles, generates boletos and prepares bulk
 * e-mails for them. Screen values flow into a new GeracaoBoletoEnvioMassa in
 * screenToCurrentObject, which also builds the bordero; isValidBeforeSave checks that object, and
 * confirmAction saves it through a service, generates the boletos and reloads the stored record by
 * identifier. Menu options build e-mails with PDF and XML attachments, write RPS and invoice XML
 * to a folder, or search stored batches by one chosen document, and a link hands the stored
 * bordero to the CNAB remittance screen. Financial options, NFSe options, user, user group, logged
 * company, mail server and e-mail template are all read from StaticObjects at the moment each step
 * runs.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.borderocobranca.CompBorderoTitulos;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.model.net.ProxyNet;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.NotaFiscalPropriaGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.NotaFiscalPropriaGeracaoBoletoTableModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.RpsGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.RpsGeracaoBoletoTableModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.TituloGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.TituloGeracaoBoletoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;
import mentorcore.utilities.impl.nfse.UtilNFSeBuildText;
import mentorcore.utilities.impl.notafiscalpropria.UtilNotaFiscalPropriaBuildText;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as the ActionListener for its own six search and remove buttons, as the OptionMenuClass for
 * five menu options, and as the LinkedClass for one link to RemessaCnabCobrancaFrame; BasePanel
 * supplies currentObject, logger, setList and first, which the methods below rely on.
 */
public class GeracaoBoletoEnvioEmMassaFrame extends BasePanel implements ActionListener, OptionMenuClass, LinkedClass {

    /**
     * Kept outside any widget so the update timestamp read in currentObjectToScreen is copied into
     * the fresh object built by screenToCurrentObject; clearScreen sets it back to null so a new
     * record does not inherit the timestamp of the last record shown.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarNotaFiscalPropria;
    private ContatoButton btnPesquisarRps;
    private ContatoButton btnPesquisarTitulo;
    private ContatoButton btnRemoverNotaFiscalPropria;
    private ContatoButton btnRemoverRps;
    private ContatoButton btnRemoverTitulo;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblBorderoTitulo;
    private ContatoLabel lblIdentificador;
    /**
     * Holds the carteira picked by the user; its current object becomes the batch's carteira, is
     * required by isValidBeforeSave and is one of the two carteiras passed to criarBordero.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlNotaFiscalPropria;
    private ContatoPanel pnlPesquisarRemoverNotaFiscalPropria;
    private ContatoPanel pnlPesquisarRemoverRps;
    private ContatoPanel pnlPesquisarRemoverTitulo;
    private ContatoPanel pnlRps;
    private ContatoPanel pnlTitulo;
    private ContatoTable tblNotaFiscalPropria;
    private ContatoTable tblRps;
    private ContatoTable tblTitulo;
    /**
     * Shows only the identifier of the bordero of a loaded record; it is read-only because
     * screenToCurrentObject builds a new bordero from the documents each time and never reads this
     * field.
     */
    private ContatoLongTextField txtBorderoTitulo;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * The order is required: initComponents creates the buttons and tables, and only then can
     * initEvents attach listeners and initTable install the models; running either of them first
     * would reach null fields.
     */
    public GeracaoBoletoEnvioEmMassaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Registers this panel as the single listener for all six buttons, so actionPerformed must
     * tell them apart by the event source.
     */
    private void initEvents() {
        btnPesquisarRps.addActionListener(this);
        btnRemoverRps.addActionListener(this);
        btnPesquisarNotaFiscalPropria.addActionListener(this);
        btnRemoverNotaFiscalPropria.addActionListener(this);
        btnPesquisarTitulo.addActionListener(this);
        btnRemoverTitulo.addActionListener(this);
    }

    /**
     * Installs the document-specific table and column models on the three tables, each over a new
     * empty list, over the DefaultTableModel that initComponents set while building the layout.
     */
    private void initTable() {
        tblRps.setModel(new RpsGeracaoBoletoTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsGeracaoBoletoColumnModel());
        tblRps.setAutoKeyEventListener(true);
        tblRps.setReadWrite();

        tblNotaFiscalPropria.setModel(new NotaFiscalPropriaGeracaoBoletoTableModel(new ArrayList()));
        tblNotaFiscalPropria.setColumnModel(new NotaFiscalPropriaGeracaoBoletoColumnModel());
        tblNotaFiscalPropria.setAutoKeyEventListener(true);
        tblNotaFiscalPropria.setReadWrite();

        tblTitulo.setModel(new TituloGeracaoBoletoTableModel(new ArrayList()));
        tblTitulo.setColumnModel(new TituloGeracaoBoletoColumnModel());
        tblTitulo.setAutoKeyEventListener(true);
        tblTitulo.setReadWrite();
    }

    /**
     * Lays the whole panel out on one GridBagLayout: label on grid row 0, identifier, registration
     * date and company on row 1, bordero label and field on rows 2 and 3, the carteira panel
     * across three columns on row 4, and on row 5 the tabbed pane holding the three document tabs.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblBorderoTitulo = new ContatoLabel();
        txtBorderoTitulo = new ContatoLongTextField();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlNotaFiscalPropria = new ContatoPanel();
        pnlPesquisarRemoverNotaFiscalPropria = new ContatoPanel();
        btnPesquisarNotaFiscalPropria = new ContatoButton();
        btnRemoverNotaFiscalPropria = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblNotaFiscalPropria = new ContatoTable();
        pnlRps = new ContatoPanel();
        pnlPesquisarRemoverRps = new ContatoPanel();
        btnPesquisarRps = new ContatoButton();
        btnRemoverRps = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblRps = new ContatoTable();
        pnlTitulo = new ContatoPanel();
        pnlPesquisarRemoverTitulo = new ContatoPanel();
        btnPesquisarTitulo = new ContatoButton();
        btnRemoverTitulo = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblTitulo = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 150-pixel left inset separates the date field from the identifier field in column 0,
        // since column 1 has no label above it.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblBorderoTitulo.setText("Bordero de Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblBorderoTitulo, gridBagConstraints);

        txtBorderoTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtBorderoTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spanning three columns lets the carteira panel run under the identifier, date and
        // company fields instead of being squeezed into column 0.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        // Each of the three tabs repeats one pattern: a small panel with Pesquisar and Remover
        // buttons anchored at PAGE_START on grid row 0, and the table's scroll pane on row 1
        // filling both directions with weights of 1.
        btnPesquisarNotaFiscalPropria.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarNotaFiscalPropria.setText("Pesquisar"); // NOI18N
        btnPesquisarNotaFiscalPropria.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarNotaFiscalPropria.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverNotaFiscalPropria.add(btnPesquisarNotaFiscalPropria, gridBagConstraints);

        btnRemoverNotaFiscalPropria.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverNotaFiscalPropria.setText("Remover"); // NOI18N
        btnRemoverNotaFiscalPropria.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverNotaFiscalPropria.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverNotaFiscalPropria.add(btnRemoverNotaFiscalPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNotaFiscalPropria.add(pnlPesquisarRemoverNotaFiscalPropria, gridBagConstraints);

        tblNotaFiscalPropria.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblNotaFiscalPropria);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlNotaFiscalPropria.add(jScrollPane2, gridBagConstraints);

        // Tab order is Nota Fiscal Própria, then Rps, then Título; the tabs themselves carry no
        // listener, only their buttons do.
        contatoTabbedPane1.addTab("Nota Fiscal Própria", pnlNotaFiscalPropria);

        btnPesquisarRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarRps.setText("Pesquisar"); // NOI18N
        btnPesquisarRps.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarRps.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverRps.add(btnPesquisarRps, gridBagConstraints);

        btnRemoverRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverRps.setText("Remover"); // NOI18N
        btnRemoverRps.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverRps.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverRps.add(btnRemoverRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRps.add(pnlPesquisarRemoverRps, gridBagConstraints);

        tblRps.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlRps.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Rps", pnlRps);

        btnPesquisarTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarTitulo.setText("Pesquisar"); // NOI18N
        btnPesquisarTitulo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarTitulo.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverTitulo.add(btnPesquisarTitulo, gridBagConstraints);

        btnRemoverTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverTitulo.setText("Remover"); // NOI18N
        btnRemoverTitulo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverTitulo.setPreferredSize(new java.awt.Dimension(120, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverTitulo.add(btnRemoverTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTitulo.add(pnlPesquisarRemoverTitulo, gridBagConstraints);

        tblTitulo.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTitulo.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Título", pnlTitulo);

        // Weights of 1.0 in both directions make the tabbed pane the only component on the main
        // panel that takes extra space when the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Copies a loaded batch into the widgets and does nothing when currentObject is null. The
        // bordero is read without a null check, so a batch shown here must carry a bordero for its
        // identifier to be displayed.
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtBorderoTitulo.setLong(vo.getBorderoTitulo().getIdentificador());
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            // The three tables receive the batch's document lists directly, in the same Nota, Rps,
            // Título order as the tabs.
            tblNotaFiscalPropria.addRows(vo.getListNotaPropria(), false);
            tblRps.addRows(vo.getListRps(), false);
            tblTitulo.addRows(vo.getListTitulo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of changing currentObject; identifier, registration date,
        // company and the stored dataAtualizacao carry over the identity and timestamps of the
        // record being edited.
        GeracaoBoletoEnvioMassa vo = new GeracaoBoletoEnvioMassa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setListNotaPropria(tblNotaFiscalPropria.getObjects());
        vo.setListRps(tblRps.getObjects());
        vo.setListTitulo(tblTitulo.getObjects());
        // Must stay after the three list setters and the carteira setter, because
        // criarBorderoTitulo reads the carteira and, through listarTitulo, all three lists from
        // vo.
        vo.setBorderoTitulo(criarBorderoTitulo(vo));
        currentObject = vo;
    }

    /**
     * Creates the bordero with CompBorderoTitulos from two carteiras: the one the financial
     * options built by HelperOpcoesFinanceiras return for key (short) 1, and the one chosen on
     * screen, together with the logged company and the titles gathered by listarTitulo.
     */
    private BorderoTitulos criarBorderoTitulo(GeracaoBoletoEnvioMassa vo) {
        return new CompBorderoTitulos().criarBordero(
                (Context.get(HelperOpcoesFinanceiras.class)).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 1),
                (vo.getCarteiraCobranca()), StaticObjects.getLogedEmpresa(), listarTitulo(vo));
    }

    /**
     * Gathers titles in a fixed order: titles of each invoice's payment entries, then each RPS's
     * titles, then the loose titles. Document titles are kept only when valorSaldo is above zero,
     * whereas the Título tab's titles are added as they stand. No duplicate check is made, so a
     * title reached through two sources appears twice. Example: one invoice with titles of saldo
     * 100 and 0, plus one loose title, yields a list of two titles.
     */
    private List<Titulo> listarTitulo(GeracaoBoletoEnvioMassa vo) {
        List<Titulo> listReturn = new ArrayList<>();
        vo.getListNotaPropria().forEach((n) -> {
            n.getInfPagamentoNfPropria().forEach((i) -> {
                for (Titulo titulo : i.getTitulos()) {
                    if (titulo.getValorSaldo() > 0) {
                        listReturn.add(titulo);
                    }
                }
            });
        });
        vo.getListRps().forEach((r) -> {
            for (Titulo titulo : r.getTitulos()) {
                if (titulo.getValorSaldo() > 0) {
                    listReturn.add(titulo);
                }
            }
        });
        // Loose titles skip the saldo test; titles added through pesquisarTitulo were searched
        // with valorSaldo greater than zero.
        listReturn.addAll(vo.getListTitulo());
        return listReturn;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa();
    }

    @Override
    public void getFirstFocus() {
        pnlCarteiraCobranca.requestFocus();
    }

    @Override
    public void clearScreen() {
        // BasePanel clears the widgets; the timestamp lives in a plain field and has to be reset
        // here by hand.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Runs on the object that screenToCurrentObject just built, so the bordero checked here is
        // the one freshly derived from the documents. Checks run in order, carteira, then at least
        // one document, then bordero items, and the first failure shows its message and stops.
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
        if (!TextValidation.validateRequired(vo.getCarteiraCobranca())) {
            DialogsHelper.showError("Carteira de Cobrança é obrigatório!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        // Passes when any one of the three lists has data; for example no invoices, no RPS and a
        // single loose title is accepted.
        if (!ToolMethods.isWithData(vo.getListNotaPropria()) && !ToolMethods.isWithData(vo.getListRps()) && !ToolMethods.isWithData(vo.getListTitulo())) {
            DialogsHelper.showError("Informe pelo menos uma Nota ou Título!");
            return false;
        }
        // Rejects a bordero that is null or has no items. Documents can pass the check above and
        // still land here, for example when every title of the chosen RPS has saldo 0, because
        // listarTitulo then hands no titles to criarBordero.
        if (ToolMethods.isNull(vo.getBorderoTitulo()) || !ToolMethods.isWithData(vo.getBorderoTitulo().getItemBorderoCobranca())) {
            DialogsHelper.showError("Os documentos (NFe ou RPS) informados não possuem títulos!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by comparing the event source with each button in turn; an event from any
        // other source matches no branch and is ignored.
        if (e.getSource().equals(btnPesquisarRps)) {
            pesquisarRps();
        } else if (e.getSource().equals(btnRemoverRps)) {
            removerRps();
        } else if (e.getSource().equals(btnPesquisarNotaFiscalPropria)) {
            pesquisarNotaFiscalPropria();
        } else if (e.getSource().equals(btnRemoverNotaFiscalPropria)) {
            removerNotaFiscalPropria();
        } else if (e.getSource().equals(btnPesquisarTitulo)) {
            pesquisarTitulo();
        } else if (e.getSource().equals(btnRemoverTitulo)) {
            removerTitulo();
        }
    }

    private void pesquisarRps() {
        // The RPS finder only offers records whose status equals (short) 1; the rows picked are
        // appended to the table.
        List<Rps> listRps = FinderFrame.find(DAOFactory.getInstance().getRpsDAO(), Arrays.asList(new BaseFilter("status", EnumConstantsCriteria.EQUAL, (short) 1)));
        tblRps.addRows(listRps, true);
    }

    private void removerRps() {
        tblRps.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarNotaFiscalPropria() {
        // The invoice finder is restricted to operation natures with entradaSaida equal to (short)
        // 1 and document situations with code "00".
        List<NotaFiscalPropria> listNotaPropria = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), Arrays.asList(new BaseFilter("naturezaOperacao.entradaSaida", EnumConstantsCriteria.EQUAL, (short) 1), new BaseFilter("situacaoDocumento.codigo", EnumConstantsCriteria.EQUAL, "00")));
        tblNotaFiscalPropria.addRows(listNotaPropria, true);
    }

    private void removerNotaFiscalPropria() {
        tblNotaFiscalPropria.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarTitulo() {
        // The title finder filters on pagRec 1, provisao 1 and valorSaldo greater than zero, so
        // each title picked here had an open balance at search time.
        List<Titulo> listTitulo = FinderFrame.find(DAOFactory.getInstance().getTituloDAO(), Arrays.asList(new BaseFilter("pagRec", EnumConstantsCriteria.EQUAL, (short) 1), new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1), new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, (double) 0)));
        tblTitulo.addRows(listTitulo, true);
    }

    private void removerTitulo() {
        tblTitulo.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Runs three steps in a fixed order: the service's salvarGeracaoBoletoEnvioMassa stores the
     * batch and returns the object used next, boletos are generated from its titles, and the
     * record is then read again by identifier so the screen shows what is stored after generation.
     * If saving throws, the method stops before any boleto is generated.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "salvarGeracaoBoletoEnvioMassa");
        // goToCreateBoleto catches its own failures and shows them in dialogs, so the reload on
        // the next line runs even when boleto generation failed.
        gerarBoletoTitulo((GeracaoBoletoEnvioMassa) currentObject);
        currentObject = Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), ((GeracaoBoletoEnvioMassa) currentObject).getIdentificador());
    }

    /**
     * Collects every title of the saved batch in the order RPS, invoice payment entries, loose
     * titles. Unlike listarTitulo, no valorSaldo filter is applied here and RPS titles come before
     * invoice titles.
     */
    private void gerarBoletoTitulo(GeracaoBoletoEnvioMassa vo) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<>();
        for (Rps r : vo.getListRps()) {
            for (Titulo t : r.getTitulos()) {
                titulos.add(t);
            }
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        for (Titulo t : vo.getListTitulo()) {
            titulos.add(t);
        }
        goToCreateBoleto(titulos, vo.getCarteiraCobranca());
    }

    /**
     * Hands the whole title list to the boleto utility with the financial options, user, user
     * group and logged company. When the result reports errors they are listed in one dialog, and
     * the loop below still opens each output that has a file; outputs without a file are skipped.
     */
    private void goToCreateBoleto(List<Titulo> titulos, CarteiraCobranca c) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            // Generation and file-opening failures are logged and shown to the user, not rethrown,
            // which keeps confirmAction going on to its reload.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1)
                .setTexto("Enviar Boleto para Cliente"));
        op.add(OptionMenu.newInstance().setIdOption(2)
                .setTexto("Gerar XML NFse"));
        op.add(OptionMenu.newInstance().setIdOption(3)
                .setTexto("Pesquisar por Nota Fiscal Própra"));
        op.add(OptionMenu.newInstance().setIdOption(4)
                .setTexto("Pesquisar por RPS"));
        op.add(OptionMenu.newInstance().setIdOption(5)
                .setTexto("Pesquisar por Título"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Dispatches on the option id; an id outside 1 to 5 matches no branch and does nothing.
        if ((isEquals(option.getIdOption(), 1))) {
            enviarEmailClienteBoleto();
        } else if (isEquals(option.getIdOption(), 2)) {
            salvarXmlNfse();
        } else if (isEquals(option.getIdOption(), 3)) {
            pesquisarPorNotaPropria();
        } else if (isEquals(option.getIdOption(), 4)) {
            pesquisarPorRps();
        } else if (isEquals(option.getIdOption(), 5)) {
            pesquisarPorTitulo();
        }
    }

    /**
     * Starts the background e-mail job only when a batch is loaded and the user accepts any
     * warnings about people without a usable e-mail.
     */
    private void enviarEmailClienteBoleto() {
        if (eValidoGerarEnvioEmail()) {
            GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
            enviarEmailGeracaoBoleto(vo);
        }
    }

    /**
     * Shared guard for the e-mail and XML options: it fails with a message when currentObject is
     * null.
     */
    private boolean eValidoGerar() {
        if (ToolMethods.isNull(currentObject)) {
            DialogsHelper.showError("Selecione uma Geração de Boleto Envio em Massa!");
            return false;
        }
        return true;
    }

    /**
     * For each bordero item, the title's person counts as reachable when at least one of their
     * e-mails is non-null, active (SIM), has text and has enviarDadosFinanceiro set to SIM;
     * otherwise a line naming the person in upper case is added. A person found on several items
     * is warned about once per item. Example: three items where one person has only an inactive
     * address give one warning line, then a yes/no question where any answer other than Yes
     * cancels.
     */
    private boolean eValidoGerarEnvioEmail() {
        if (!eValidoGerar()) {
            return false;
        }
        StringBuilder warning = new StringBuilder();
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
        for (ItemBorderoCobranca itemBorderoCobranca : vo.getBorderoTitulo().getItemBorderoCobranca()) {
            boolean pessoaSemEmail = true;
            Titulo titulo = itemBorderoCobranca.getTitulo();
            for (EmailPessoa e : titulo.getPessoa().getComplemento().getEmails()) {
                if (!isEquals(e, null) && isEquals(e.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue())
                        && isStrWithData(e.getEmail()) && isEquals(e.getEnviarDadosFinanceiro(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    pessoaSemEmail = false;
                }
            }
            if (pessoaSemEmail) {
                warning.append("A pessoa ").append(titulo.getPessoa().toString().toUpperCase()).append(" Esta sem e-mail em seu cadastro ou o mesmo esta inativo! \n");
            }
        }
        // With no warnings collected the method returns true without asking anything.
        if (ToolMethods.isStringBuilderWithData(warning)) {
            DialogsHelper.showBigInfo(warning.toString(), "Inconsistências encontradas");
            int op = DialogsHelper.showQuestion("Deseja continuar e enviar e-mail para as demais pessoas?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the e-mail build in a MentorRunnable labelled with this class's canonical name and
     * registers it with the main frame; the four checked exceptions the build can throw are caught
     * inside run, logged and shown in a dialog, so the caller never receives them.
     */
    private void enviarEmailGeracaoBoleto(GeracaoBoletoEnvioMassa vo) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando E-mail em Massa!") {
            @Override
            public void run() {
                try {
                    criarEmailEnvioEmMassa(vo);
                } catch (ExceptionService | IOException | ExceptionFileManipulation | ExceptionExportRelatorio ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Creates one Email per document, RPS first, then invoices, then loose titles, and stops at
     * the first exception, so a missing server, a missing template or a title without an active
     * boleto aborts the whole batch before the send screen opens. It then navigates to
     * SendEmailFrame and, when that frame is the main body content, passes it the list with the
     * mass-mailing server and template; nothing is sent here.
     */
    private void criarEmailEnvioEmMassa(GeracaoBoletoEnvioMassa vo) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        List emails = new ArrayList();
        for (Rps r : vo.getListRps()) {
            Email h = enviarParaEnvioEmMassa(r, vo.getBorderoTitulo());
            emails.add(h);
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            Email h = enviarParaEnvioEmMassa(n, vo.getBorderoTitulo());
            emails.add(h);
        }
        for (Titulo t : vo.getListTitulo()) {
            Email h = enviarParaEnvioEmMassa(t, vo.getBorderoTitulo());
            emails.add(h);
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        if ((c != null) && (c instanceof SendEmailFrame)) {
            ((SendEmailFrame) c).showEmails(emails, StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa(), StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        }
    }

    /**
     * RPS variant. The description joins "RPS: ", the taker's name and the service value formatted
     * with two decimals, plus the bordero identifier when a bordero is given. Attachments are the
     * RPS's boletos, its report and, when it has an NFSe number, its XML; recipients come from the
     * taker's person.
     */
    private Email enviarParaEnvioEmMassa(Rps r, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "RPS: " + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome() + " Valor: "
                + ContatoFormatUtil.formataNumero(r.getValorServico(), 2);
        if (ToolMethods.isNotNull(b)) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        // Attachments are built before the server and template checks below, so the temporary
        // files are created even when one of those checks then throws.
        em.addAnexos(getAnexos(r.getTitulos(), r, null));
        em.setDestinatariosStr(getDestinatarios(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        // A proxy is attached only when the logged company has a proxy e-mail configuration whose
        // tipoProxy is (short) 2; any other type leaves the Email without a proxy.
        if (ToolMethods.isNotNull(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()) && isEquals(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail().getTipoProxy(), (short) 2)) {
            em.setProxy(criarProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()));
        }
        // A missing mass-mailing server is a hard error that ends the whole batch in
        // criarEmailEnvioEmMassa, not just this e-mail.
        ServidorEmail servidor = StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa();
        if (ToolMethods.isNull(servidor)) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        // Copies each connection, authentication, EML and debug setting of the configured server
        // into the Email's own ServidorEmail object.
        em.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa())) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getTituloEmail());
        // Subject is the template's title as is, while the body is the template text with its
        // tokens filled from this RPS by getTextoEmail.
        em.setCorpoMensagem(getTextoEmail(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getModelo(), r));
        return em;
    }

    /**
     * Invoice variant, with the same steps as the RPS one: name and recipients come from the
     * billing unit's customer, the value is the invoice total, and attachments are the boletos of
     * all payment-entry titles, the DANFE PDF and, for status (short) 100, the invoice XML.
     */
    private Email enviarParaEnvioEmMassa(NotaFiscalPropria n, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "Nota Fiscal Própria: "
                + n.getUnidadeFatCliente().getCliente().getPessoa().getNome()
                + " Valor: "
                + ContatoFormatUtil.formataNumero(n.getValoresNfPropria().getValorTotal(), 2);
        if (ToolMethods.isNotNull(b)) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        em.addAnexos(getAnexos(getTitulosAllNFePropria(n), null, n));
        em.setDestinatariosStr(getDestinatarios(n.getUnidadeFatCliente().getCliente().getPessoa()));
        if (ToolMethods.isNotNull(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()) && isEquals(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail().getTipoProxy(), (short) 2)) {
            em.setProxy(criarProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()));
        }
        ServidorEmail servidor = StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa();
        if (ToolMethods.isNull(servidor)) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa())) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getTituloEmail());
        em.setCorpoMensagem(getTextoEmail(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getModelo(), n));
        return em;
    }

    /**
     * Title variant: the value is the title's own value, the only attachment is this title's
     * boleto, recipients come from the title's person, and the body is the raw template text with
     * no token replacement.
     */
    private Email enviarParaEnvioEmMassa(Titulo t, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "Título: " + t.getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(t.getValor(), 2);
        if (ToolMethods.isNotNull(b)) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        List<Titulo> listTitulo = new ArrayList<>();
        listTitulo.add(t);
        em.addAnexos(getAnexos(listTitulo, null, null));
        em.setDestinatariosStr(getDestinatarios(t.getPessoa()));
        if (ToolMethods.isNotNull(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()) && isEquals(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail().getTipoProxy(), (short) 2)) {
            em.setProxy(criarProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail()));
        }
        ServidorEmail servidor = StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa();
        if (ToolMethods.isNull(servidor)) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
        if (ToolMethods.isNull(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa())) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getTituloEmail());
        em.setCorpoMensagem(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa().getModelo());
        return em;
    }

    /**
     * Converts the stored proxy into a ProxyNet; getPort() must be non-null because it is unboxed
     * with intValue().
     */
    private ProxyNet criarProxy(Proxy proxyEmail) {
        ProxyNet proxy = new ProxyNet(proxyEmail.getHost(), proxyEmail.getPort().intValue(), proxyEmail.getUsuario(), proxyEmail.getSenha());
        return proxy;
    }

    /**
     * Returns a set, so an address listed twice for the person, or equal to the copy address, is
     * kept once. An address qualifies when it is non-null, active (SIM), flagged SIM for financial
     * data and has text. The financial options' copy address is added when it has text and
     * enviarCopiaEmail is SIM. Example: one qualifying address plus an enabled copy gives two
     * recipients; with no qualifying address only the copy remains.
     */
    private HashSet<String> getDestinatarios(Pessoa p) {
        HashSet h = new HashSet();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if (ToolMethods.isNotNull(e) && ToolMethods.isNotNull(e.getAtivo()) && isEquals(e.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue()) & isEquals(e.getEnviarDadosFinanceiro(), EnumConstantsMentorSimNao.SIM.getValue())
                    && isStrWithData(e.getEmail())) {
                h.add(e.getEmail());
            }
        }
        if (isStrWithData(StaticObjects.getOpcaoFinanceira().getEmailCopia()) && isEquals(StaticObjects.getOpcaoFinanceira().getEnviarCopiaEmail(), EnumConstantsMentorSimNao.SIM.getValue())) {
            h.add(StaticObjects.getOpcaoFinanceira().getEmailCopia());
        }
        return h;
    }

    /**
     * Builds the attachments in order: one boleto PDF per title, then for an RPS its report and
     * possibly its XML, then for an invoice its DANFE and possibly its XML. The callers pass at
     * most one of r and n and leave the other null; the title variant passes both as null. Any
     * exception ends the list.
     */
    private List<File> getAnexos(List<Titulo> titulos, Rps r, NotaFiscalPropria n) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        List ret = new ArrayList();
        for (Titulo t : titulos) {
            ret.add(getBoletos(t));
        }
        // Without a BI in the NFSe billing options an RPS gets neither its report nor its XML,
        // even when it already has an NFSe number, because the XML step sits inside this block.
        if (ToolMethods.isNotNull(r) && StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe() != null) {
            ret.add(gerarBIRps(r));
            if (ToolMethods.isWithData(r.getNumeroNFse())) {
                ret.add(gerarXmlRps(r));
            }
        }
        if (ToolMethods.isNotNull(n)) {
            ret.add(gerarNotaFiscalPropria(n));
            // The invoice XML is attached only for status (short) 100; the DANFE PDF above is
            // attached for every invoice.
            if (isEquals(n.getStatus(), (short) 100)) {
                ret.add(gerarXmlNotaFiscalPropria(n));
            }
        }
        return ret;
    }

    /**
     * Picks the boleto to print by scanning all of the title's boletos for ativo equal to (short)
     * 1; when several match, the last one in iteration order is used, and with none the method
     * throws. The request carries user, group, company, the title's CNAB number type and a
     * one-element boleto list for the gerarBoletoTitulo service.
     */
    private Object getBoletos(Titulo t) throws ExceptionService {
        try {
            BoletoTitulo boleto = null;
            for (BoletoTitulo b : t.getBoletoTitulo()) {
                if (isEquals(b.getAtivo(), (short) 1)) {
                    boleto = b;
                }
            }
            if (boleto == null) {
                throw new ExceptionService("O título " + t.toString() + " não possui boleto ativo.");
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoNumero", boleto.getTitulo().getConfiguracaoCnab().getTipoNumeroTitulo());
            r.setAttribute("boletos", Arrays.asList(boleto));
            // The carteira of the boleto's title must have a BI for mass boleto sending; without
            // one the method throws with a message naming the title's carteira.
            BusinessIntelligence bi = boleto.getTitulo().getCarteiraCobranca().getBiVincCartCobEnvioMassa();
            if (bi == null) {
                throw new ExceptionService("A Carteira de Cobrança " + t.getCarteiraCobranca().toString() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
            }
            // Every output the service returns is exported into this same temporary PDF, and that
            // one file is what goes into the attachment list.
            File f = File.createTempFile("Boleto", ".pdf");
            List<DataOutputBI> data = (List) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
            for (DataOutputBI out : data) {
                CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            }
            return f;
        } catch (IOException | ExceptionExportRelatorio | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * Renders the NFSe BI from the billing options for one RPS: CompBIDefaultParams first fills
     * default parameter values from the RPS and its repository objects, then the BI is built in
     * VISUALIZAR format for DESKTOP and exported to a temporary PDF. Build, I/O and export
     * failures are rethrown wrapped in ExceptionService.
     */
    private File gerarBIRps(Rps rps) throws IOException, ExceptionService, ExceptionExportRelatorio {
        try {
            BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
            CompBIDefaultParams comp = Context.get(CompBIDefaultParams.class);
            comp.buildDefValuesParams(bi, StaticObjects.getRepoObjects(rps), rps);
            DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).
                    gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(rps));
            // The taker's name, with path characters replaced, is used in the temp-file prefix.
            File dir = File.createTempFile("RPS_" + rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome().replaceAll("[\\\\/:*?\"<>|]", "_"), ".pdf");
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, dir);
            return dir;
        } catch (ExceptionBuildBI | IOException | ExceptionExportRelatorio ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Asks for a target directory and writes the XML of every RPS and invoice of the loaded batch
     * there; loose titles produce no file. The success message appears only after all files are
     * written, while a file error stops at that document and shows the error instead.
     */
    private void salvarXmlNfse() {
        try {
            if (eValidoGerar()) {
                GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
                File selected = ContatoFileChooserUtilities.getDirectoryToSave("SalvarXML");
                String diretorio = selected.getAbsolutePath();
                salvarXml(vo, diretorio);
                DialogsHelper.showInfo("Arquivos salvo com sucesso!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar XML NFse! " + ex.getMessage());
        }
    }

    /**
     * RPS files are written before invoice files, and the first ExceptionFileManipulation stops
     * the remaining writes.
     */
    private void salvarXml(GeracaoBoletoEnvioMassa vo, String diretorio) throws ExceptionFileManipulation {
        for (Rps r : vo.getListRps()) {
            gravarNotaNfse(r, diretorio);
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            gravarNotaNotaFiscalPropria(n, diretorio);
        }
    }

    private void gravarNotaNfse(Rps r, String diretorio) throws ExceptionFileManipulation {
        CoreUtilityFactory.getUtilityNFe().recordToFileNFSe(r, diretorio);
    }

    private void gravarNotaNotaFiscalPropria(NotaFiscalPropria n, String diretorio) throws ExceptionFileManipulation {
        CoreUtilityFactory.getUtilityNFe().recordToFile(n, diretorio);
    }

    /**
     * Produces the DANFE PDF: the JasperPrint from getJasperPrintNotaPropria is wrapped in a
     * DataOutputBI and exported into a temporary file. Export failures become ExceptionService,
     * while an IOException from createTempFile passes through unchanged.
     */
    private File gerarNotaFiscalPropria(NotaFiscalPropria n) throws ExceptionService, IOException {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(n);
            // The customer's name, with path characters replaced, becomes part of the file prefix.
            File f = File.createTempFile("NF_" + n.getUnidadeFatCliente().getCliente().getPessoa().getNome().replaceAll("[\\\\/:*?\"<>|]", "_"), ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            return f;
        } catch (ExceptionExportRelatorio ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Chooses the layout by status and emission type: status (short) 100 or emission type code 2,
     * 5 or 4 selects the portrait or landscape XML layout depending on formatoImpressao being 1,
     * and status 101 selects the cancelled portrait layout and refuses landscape. The first test
     * wins, so status 101 with emission type 5 gets the normal layout, not the cancelled one.
     */
    private JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {
        String fileName = "";
        if (isEquals(nf.getStatus(), (short) 100) || isEquals(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo(), (short) 2)
                || isEquals(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo(), (short) 5)
                || isEquals(nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo(), (short) 4)) {
            if (isEquals(nf.getFormatoImpressao(), (short) 1)) {
                fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            } else {
                fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
            }
        } else if (isEquals(nf.getStatus(), (short) 101)) {
            if (isEquals(nf.getFormatoImpressao(), (short) 1)) {
                fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";
            } else {
                throw new ExceptionService("Não há impressão disponível para DANFE cancelados em formato paisagem!");
            }
        }
        // Passes the auxiliary key to every report, plus protocol number, protocol time and
        // DPEC_EPEC flag from the DPEC or EPEC data. When both are present, the EPEC block runs
        // second and overwrites the protocol values, leaving DPEC_EPEC at 1.
        HashMap params = new HashMap();
        params.put("chaveAuxCont", nf.getChaveNFEAuxCont());
        if (ToolMethods.isNotNull(nf.getDpecNFe())) {
            params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
            params.put("DPEC_EPEC", 0);
        }
        if (ToolMethods.isNotNull(nf.getEvtentoEpec())) {
            params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
            params.put("DPEC_EPEC", 1);
        }
        // Serializes the invoice to XML and feeds it to the report as an XML data source with
        // /nfeProc/NFe/infNFe as the record path; report and file errors both become
        // ExceptionService with the same message prefix.
        try {
            String nota = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);
            // The XML is read as UTF-8.
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            return jp;
        } catch (JRException ex) {
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        } catch (ExceptionFileManipulation ex) {
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }

    /**
     * Writes the RPS's NFSe XML into a temporary file whose prefix is "RPS" plus the RPS number,
     * so getNumero() must be non-null; the File returned is the one writeStringInFile gives back
     * for that path.
     */
    private File gerarXmlRps(Rps r) throws ExceptionFileManipulation, IOException {
        File f = File.createTempFile("RPS" + r.getNumero().toString(), ".xml");
        String xml = CoreUtilityFactory.getUtilityNFe().toXMLStringNFSe(r);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * Same as gerarXmlRps for an invoice, using "NF" plus getNumeroNota() as prefix, which
     * therefore must be non-null.
     */
    private File gerarXmlNotaFiscalPropria(NotaFiscalPropria n) throws IOException, ExceptionFileManipulation {
        File f = File.createTempFile("NF" + n.getNumeroNota().toString(), ".xml");
        String xml = CoreUtilityFactory.getUtilityNFe().toXMLString(n);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * Lets the user pick one invoice, asks the service for each batch that contains it, loads the
     * result as the panel's record list, shows the first entry and then applies component state 0
     * to the panel; a service failure is logged and shown instead.
     */
    private void pesquisarPorNotaPropria() {
        try {
            NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaFiscalPropria", notaFiscalPropria);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoNotaFiscalPropria");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por Nota Fiscal Própria. " + ex.getMessage());
        }
    }

    /**
     * Same flow as pesquisarPorNotaPropria, keyed by the chosen RPS and the service's
     * pesquisarGeracaoBoletoRps operation.
     */
    private void pesquisarPorRps() {
        try {
            Rps rps = (Rps) FinderFrame.findOne(DAOFactory.getInstance().getRpsDAO());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("rps", rps);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoRps");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por RPS. " + ex.getMessage());
        }
    }

    /**
     * Same flow again, keyed by the chosen title and the service's pesquisarGeracaoBoletoTitulo
     * operation.
     */
    private void pesquisarPorTitulo() {
        try {
            Titulo titulo = (Titulo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTitulo());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por Título. " + ex.getMessage());
        }
    }

    /**
     * Flattens the titles of all payment entries of one invoice with no saldo filter; a null
     * invoice yields an empty list.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<>();
        if (ToolMethods.isNotNull(vo)) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * Fills a template by asking UtilNotaFiscalPropriaBuildText for the value of each token key
     * found in it, then lets ToolString.build replace the tokens. Values are keyed by token key,
     * so a key found more than once is stored as one map entry. Example: tokens A and B give a
     * two-entry map.
     */
    private String getTextoEmail(String modelo, NotaFiscalPropria vo) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object ob : tokens) {
            StringToken tk = (StringToken) ob;
            String value = UtilNotaFiscalPropriaBuildText.getInstance().getValueEmail(tk.getChave(), vo);
            values.put(tk.getChave(), value);
        }
        return (ToolString.build(modelo, values));
    }

    /**
     * RPS counterpart of the method above, resolving keys through UtilNFSeBuildText; it is static
     * and reads nothing from the panel.
     */
    private static String getTextoEmail(String modelo, Rps r) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object o : tokens) {
            StringToken tk = (StringToken) o;
            String value = UtilNFSeBuildText.getInstance().getValueEmail(tk.getChave(), r);
            values.put(tk.getChave(), value);
        }
        return (ToolString.build(modelo, values));
    }

    @Override
    public List getLinks() {
        // The single link uses id 1, which is the id processLink checks before touching the
        // remittance frame.
        List l = new ArrayList();
        l.add(LinkClass.newInstance(RemessaCnabCobrancaFrame.class).setTextoLink("Gerar Remessa Cnab Cobrança").setIdLink(1).setState(2));
        return l;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Reloads the batch by identifier before use, so the remittance screen gets the bordero as
        // stored rather than the in-memory copy. Without a batch carrying an identifier it shows
        // an error and leaves the target untouched. For link id 1 the component is cast to
        // RemessaCnabCobrancaFrame, which first gets the bordero in its panel and then validates
        // it.
        try {
            GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
            if (ToolMethods.isNotNull(vo) && ToolMethods.isWithData(vo.getIdentificador())) {
                vo = (GeracaoBoletoEnvioMassa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), vo.getIdentificador());
                if (isEquals(linkClass.getIdLink(), 1)) {
                    ((RemessaCnabCobrancaFrame) comp).preencherPnlBorderoTitulosCobranca(vo.getBorderoTitulo());
                    ((RemessaCnabCobrancaFrame) comp).validarBorderoTitulosCobranca(vo.getBorderoTitulo());
                }
            } else {
                DialogsHelper.showError("Primeiro selecione uma Geracao Boleto Massa valida!");
            }
        } catch (ExceptionService ex) {
            // A reload failure is logged with its cause and shown in a dialog; no exception leaves
            // this method.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar Geracao Boleto Envio Massa! " + ex.getMessage());
        }
    }
}
