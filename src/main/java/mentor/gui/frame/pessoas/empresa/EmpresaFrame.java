/*
 * Provides the Swing editing screen for the company record (Empresa) and its detail record
 * (EmpresaDados), with tabs for registration data, address, complement, logos, proxies, time zone
 * and display colours. afterShow fills every lookup combo from its DAO and then loads the company
 * of the logged-in user. currentObjectToScreen copies that entity into the widgets.
 * screenToCurrentObject builds brand-new entity objects back from the widgets and a few carried
 * fields, isValidBeforeSave checks them and confirmAction saves them through the company service.
 * Identifiers, update timestamps and logo bytes live in instance fields between load and save,
 * because the rebuilt objects would otherwise lose them. An option menu adds a password-guarded
 * advanced-options dialog and an activate/deactivate toggle that saves directly.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.ClassificacaoIndustria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.FusoHorario;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndicadorAtividade;
import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import com.touchcomp.basementor.model.vo.PerfilSpedFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Proxy;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TipoEmpresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.empresa.ServiceEmpresaImpl;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.tributos.cnae.CNAEFrame;
import mentor.gui.frame.dadosbasicos.proxy.ProxyFrame;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as a BasePanel that the surrounding framework drives through the New, Edit, AfterShow and
 * OptionMenuClass hooks, and listens for entity changes from the person lookup. The ActionListener
 * and FocusListener methods it declares have empty bodies, so registering this panel as such a
 * listener has no effect.
 */
public class EmpresaFrame extends BasePanel implements New, Edit, ActionListener, FocusListener, AfterShow, OptionMenuClass, EntityChangedListener {

    /**
     * Holds the update timestamp of the loaded EmpresaDados. screenToCurrentObject creates a fresh
     * EmpresaDados on every call, so this field is the only way the loaded timestamp gets back
     * into the object that is saved. clearScreen nulls it so that a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Holds the update timestamp of the loaded Empresa itself, kept separately from the detail
     * record's timestamp. It is copied back onto the rebuilt Empresa in screenToCurrentObject and
     * is reset by clearScreen.
     */
    private Timestamp dataAtualizacaoEmp;
    /**
     * Holds the raw bytes of the report logo. They are set when a record loads or when the user
     * picks a file, and cleared by the Limpar button and by clearScreen. They are the only source
     * both for the value written to EmpresaDados and for salvarLogo's export, because the path
     * text field is never read back.
     */
    private byte[] logoRelatorios;
    /**
     * Shows the address of the selected person, filled in objectChanged. The panel is inserted as
     * the second tab in initFields. It is locked in newAction and editAction and is never read in
     * screenToCurrentObject, so it only displays data.
     */
    private EnderecoFrame pnlEndereco = new EnderecoFrame();
    /**
     * Shows the complement data of the selected person. Like the address panel it is filled in
     * objectChanged, locked in newAction and editAction, and never written back to the entity.
     */
    private ComplementoFrame pnlComplementos = new ComplementoFrame();
    /**
     * Holds the raw bytes of the boleto logo. It follows the same life cycle as logoRelatorios but
     * has no export button.
     */
    private byte[] logoBoleto;
    /**
     * Edits the HTTP proxy, hosted inside scrollProxyHTTP. Its own screenToCurrentObject must run
     * before its current object is read, which screenToCurrentObject here does in that order.
     */
    private ProxyFrame pnlProxyHttp = new ProxyFrame();
    /**
     * Edits the e-mail proxy, hosted inside scrollProxyEmail. It is handled in parallel with
     * pnlProxyHttp in load, save, validation and processProxy.
     */
    private ProxyFrame pnlProxyEmail = new ProxyFrame();
    /**
     * Holds the primary key of the loaded EmpresaDados. It is carried into the new detail object
     * on save so that the save can target the existing row instead of a new one, and it is null
     * after clearScreen.
     */
    private Long idEmpresaDados;
    private ContatoButton btnCarregarCorFundo;
    private ContatoButton btnCarregarCorfonte;
    private ContatoButton btnLimparImagem;
    private ContatoButton btnLimparImagemBoleto;
    private ContatoButton btnProcurarImagem;
    private ContatoButton btnProcurarImagemBoleto;
    private ContatoButton btnSalvar;
    private ContatoButtonGroup buttonGroupLimite;
    private ContatoButtonGroup buttonOptante;
    private ContatoCheckBox chcExcluirBIsSincronizar;
    private ContatoCheckBox chcFiltrarProdutoModeloFiscal;
    private ContatoCheckBox chcInformarLancCtoCusto;
    private ContatoCheckBox chcMatriz;
    private ContatoCheckBox chcNaoSalvarProdutoSemNCM;
    private ContatoCheckBox chcUtilizarTabPrecosCustoEntrada;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkPermitirAlterarNcm;
    private ContatoComboBox cmbCNAE;
    private ContatoComboBox cmbClassificacaoIndustria;
    private ContatoComboBox cmbFusosHorarios;
    private ContatoComboBox cmbIndicadorAtividade;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbPerfilSpedFiscal;
    private ContatoComboBox cmbRegimeTributario;
    private ContatoComboBox cmbTipoEmpresa;
    private ContatoComboBox cmbVersaoLayoutPisConfins;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup goupApuracaoIPI;
    private ContatoButtonGroup groupFusoHorario;
    private ContatoLabel jLabel36;
    private ContatoLabel jLabel38;
    private ContatoPanel jPanel6;
    private ContatoLabel lblExemplo;
    private ContatoLabel lblIdEmp;
    private ContatoLabel lblImagem;
    private ContatoLabel lblImagemBoleto;
    private ContatoLabel lblPerfilSpedFiscal;
    private ContatoLabel lblVersaoLayoutPisConfins;
    private ContatoLabel lblVersaoLayoutPisConfins2;
    private ContatoLabel lblVersaoLayoutPisConfins3;
    private ContatoPanel pnlCadastro;
    private SearchEntityFrame pnlCentroResultado;
    private SearchEntityFrame pnlFornecedorFolha;
    private SearchEntityFrame pnlGrupoEmpresas;
    private ContatoPanel pnlLogo;
    private ContatoPanel pnlLogoBoleto;
    private SearchEntityFrame pnlPessoa;
    private SearchEntityFrame pnlTabelaPrecosBase;
    /**
     * Belongs with the other two radios to goupApuracaoIPI, which makes them mutually exclusive.
     * Their selection maps to the IPI indicator as 1 for decendial, 0 for monthly and 5 for
     * anything else.
     */
    private ContatoRadioButton rdbApuracaoDecendial;
    private ContatoRadioButton rdbApuracaoMensal;
    /**
     * Belongs with rdbFusoHorarioManual to groupFusoHorario. initEvents selects this radio, so the
     * time-zone type is saved as 0 unless the user picks the manual option.
     */
    private ContatoRadioButton rdbFusoHorarioComputador;
    private ContatoRadioButton rdbFusoHorarioManual;
    private ContatoRadioButton rdbSemApuracaoIpi;
    private ContatoScrollPane scrollProxyEmail;
    private ContatoScrollPane scrollProxyHTTP;
    /**
     * Sets the order of the top-level tabs. The final order is Cadastro, Endereço, Complemento,
     * Logo, Logo Boleto, Proxy, Fuso Horario and Outros, because initFields inserts the address
     * and complement panels at indexes 1 and 2 after initComponents has added the rest.
     */
    private JTabbedPane tbmEmpresa;
    private ContatoTextField textField10;
    private ContatoTextField txtANTT;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoTextField txtCodigoEmpresa;
    private ContatoTextField txtCorFonte;
    private ContatoTextField txtCorFundo;
    private ContatoDateTextField txtDtCad;
    private ContatoTextField txtGoogleAPI;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtInscricaoSusep;
    private ContatoTextField txtNrInscricaoBancoCentral;
    private ContatoTextField txtNrInscricaoJuntaComercial;
    private ContatoTextField txtNumeroCVM;
    private ContatoTextField txtPathImagem;
    private ContatoTextField txtPathImagemBoleto;
    private ContatoTextField txtSiglaEmpresa;
    /**
     * Is read and written only through getUnidadeFederativa and setUnidadeFederativa. Nothing else
     * in this panel reads it.
     */
    private UnidadeFederativa uf;

    /**
     * Builds the widgets first, because initEvents and initFields and the wiring below all
     * dereference fields that initComponents creates. Changing this order would make those calls
     * fail with a NullPointerException.
     */
    public EmpresaFrame() {
        initComponents();
        initEvents();
        initFields();
        // These calls run after initFields, so they replace its 800x810 minimum and preferred
        // sizes, and 616x900 and 769x900 are what finally apply. The setSize of 800x810 from
        // initFields is left in place.
        setMinimumSize(new Dimension(616, 900));
        setPreferredSize(new Dimension(769, 900));
        // Registers the time-zone combo with the manual radio button for enable control.
        // editAction also sets the combo's enabled state directly from the radios, and initFields
        // starts it disabled.
        rdbFusoHorarioManual.addComponentToControlEnable(cmbFusosHorarios, true);
        // Sets the DAO that each lookup panel searches with. The person and company-group lookups
        // get theirs in initFields instead, where their editing mode and listener are also
        // configured.
        pnlFornecedorFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlTabelaPrecosBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlCentroResultado.setBaseDAO(mentorcore.dao.CoreDAOFactory.getInstance().getDAOCentroResultadoContFin());
        // Ties the visibility of the base price-table lookup to this checkbox. That lookup only
        // shows while the price-table costing option is ticked.
        chcUtilizarTabPrecosCustoEntrada.addComponentToControlVisibility(pnlTabelaPrecosBase);
    }

    /**
     * Creates every widget and lays each tab out with GridBagLayout, then adds the tab pane as the
     * panel's only child. Event handlers are attached here as anonymous listeners that forward to
     * the private *ActionPerformed methods.
     */
    private void initComponents() {
        buttonGroupLimite = new ContatoButtonGroup();
        textField10 = new ContatoTextField();
        buttonOptante = new ContatoButtonGroup();
        goupApuracaoIPI = new ContatoButtonGroup();
        groupFusoHorario = new ContatoButtonGroup();
        tbmEmpresa = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblIdEmp = new ContatoLabel();
        txtDtCad = new ContatoDateTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNrInscricaoBancoCentral = new ContatoTextField();
        txtInscricaoSusep = new ContatoTextField();
        txtNumeroCVM = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtANTT = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        cmbCNAE = new ContatoComboBox();
        cmbNaturezaJuridica = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSiglaEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        rdbApuracaoDecendial = new ContatoRadioButton();
        rdbApuracaoMensal = new ContatoRadioButton();
        rdbSemApuracaoIpi = new ContatoRadioButton();
        chcInformarLancCtoCusto = new ContatoCheckBox();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        chcMatriz = new ContatoCheckBox();
        chkAtivo = new ContatoCheckBox();
        chkPermitirAlterarNcm = new ContatoCheckBox();
        contatoPanel11 = new ContatoPanel();
        lblVersaoLayoutPisConfins = new ContatoLabel();
        cmbVersaoLayoutPisConfins = new ContatoComboBox();
        cmbIndicadorAtividade = new ContatoComboBox();
        cmbPerfilSpedFiscal = new ContatoComboBox();
        lblPerfilSpedFiscal = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        cmbRegimeTributario = new ContatoComboBox();
        contatoLabel10 = new ContatoLabel();
        cmbTipoEmpresa = new ContatoComboBox();
        lblVersaoLayoutPisConfins3 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        cmbClassificacaoIndustria = new ContatoComboBox();
        pnlFornecedorFolha = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();
        pnlGrupoEmpresas = new SearchEntityFrame();
        chcNaoSalvarProdutoSemNCM = new ContatoCheckBox();
        chcExcluirBIsSincronizar = new ContatoCheckBox();
        chcUtilizarTabPrecosCustoEntrada = new ContatoCheckBox();
        pnlTabelaPrecosBase = new SearchEntityFrame();
        chcFiltrarProdutoModeloFiscal = new ContatoCheckBox();
        contatoLabel22 = new ContatoLabel();
        txtNrInscricaoJuntaComercial = new ContatoTextField();
        contatoLabel20 = new ContatoLabel();
        txtCodigoEmpresa = new ContatoTextField();
        pnlCentroResultado = new SearchEntityFrame();
        pnlLogo = new ContatoPanel();
        jPanel6 = new ContatoPanel();
        jLabel36 = new ContatoLabel();
        txtPathImagem = new ContatoTextField();
        btnProcurarImagem = new ContatoButton();
        btnLimparImagem = new ContatoButton();
        contatoScrollPane1 = new ContatoScrollPane();
        lblImagem = new ContatoLabel();
        btnSalvar = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        pnlLogoBoleto = new ContatoPanel();
        jLabel38 = new ContatoLabel();
        txtPathImagemBoleto = new ContatoTextField();
        btnProcurarImagemBoleto = new ContatoButton();
        btnLimparImagemBoleto = new ContatoButton();
        contatoScrollPane2 = new ContatoScrollPane();
        lblImagemBoleto = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        scrollProxyHTTP = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        scrollProxyEmail = new ContatoScrollPane();
        contatoPanel6 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        rdbFusoHorarioComputador = new ContatoRadioButton();
        rdbFusoHorarioManual = new ContatoRadioButton();
        cmbFusosHorarios = new ContatoComboBox();
        lblVersaoLayoutPisConfins2 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        contatoLabel17 = new ContatoLabel();
        txtGoogleAPI = new ContatoTextField();
        contatoLabel18 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtCorFundo = new ContatoTextField();
        txtCorFonte = new ContatoTextField();
        btnCarregarCorFundo = new ContatoButton();
        btnCarregarCorfonte = new ContatoButton();
        lblExemplo = new ContatoLabel();
        textField10.setText("textField10");
        // These sizes are temporary. initFields and then the constructor set larger minimum and
        // preferred sizes afterwards.
        setMinimumSize(new Dimension(616, 650));
        setPreferredSize(new Dimension(769, 650));
        setLayout(new GridBagLayout());
        tbmEmpresa.setMinimumSize(new Dimension(616, 550));
        tbmEmpresa.setPreferredSize(new Dimension(769, 550));
        pnlCadastro.setMinimumSize(new Dimension(315, 309));
        pnlCadastro.setPreferredSize(new Dimension(628, 336));
        lblIdEmp.setText("Identificador");
        lblIdEmp.setPreferredSize(new Dimension(70, 16));
        // A fresh GridBagConstraints is created before each add, so no setting such as gridwidth,
        // weight or insets carries over from one component to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdEmp, gridBagConstraints);
        txtDtCad.setToolTipText("Data de Cadastro da Empresa");
        // Carries the same ACCESS client property that is set on txtIdentificador and on the
        // address and complement panels.
        txtDtCad.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDtCad, gridBagConstraints);
        // Groups the external registration numbers together with the CNAE and legal-nature combos.
        // The group is placed at row 32 of pnlCadastro, below the ICMS rate that occupies rows 30
        // and 31.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Instituição responsável pelo cadastro"));
        contatoLabel4.setText("Nr. inscrição no Banco Central");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);
        contatoLabel5.setText("Nr. inscrição na Susep");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);
        contatoLabel6.setText("Nr. inscrição na CVM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);
        txtNrInscricaoBancoCentral.setToolTipText("Número da inscrição no Banco Central");
        txtNrInscricaoBancoCentral.setColuns(25);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtNrInscricaoBancoCentral, gridBagConstraints);
        txtInscricaoSusep.setToolTipText("Número da inscrição na Susep");
        txtInscricaoSusep.setColuns(25);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtInscricaoSusep, gridBagConstraints);
        txtNumeroCVM.setToolTipText("Número da inscrição na CVM");
        txtNumeroCVM.setColuns(25);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtNumeroCVM, gridBagConstraints);
        contatoLabel7.setText("Nr. inscrição na ANTT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel7, gridBagConstraints);
        txtANTT.setToolTipText("Número da inscrição na ANTT");
        txtANTT.setColuns(25);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtANTT, gridBagConstraints);
        contatoLabel8.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(cmbCNAE, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(cmbNaturezaJuridica, gridBagConstraints);
        contatoLabel14.setText("Indicador Natureza Juridica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel14, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        // Row numbers on pnlCadastro skip values, for example nothing uses rows 2, 6 to 9 or 20.
        // GridBagLayout gives empty rows no height, so the gaps do not show on screen.
        pnlCadastro.add(contatoPanel3, gridBagConstraints);
        contatoLabel3.setText("Código(pode ser utilizado na geração de arquivos específicos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(contatoLabel3, gridBagConstraints);
        txtSiglaEmpresa.setToolTipText("Número da inscrição na Junta Comercial");
        txtSiglaEmpresa.setColuns(11);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlCadastro.add(txtSiglaEmpresa, gridBagConstraints);
        txtIdentificador.setToolTipText("Empresa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Período Apuração IPI"));
        // No radio in this group is selected at construction. A new record saved without a choice
        // therefore falls into the last branch of screenToCurrentObject and gets indicator 5.
        goupApuracaoIPI.add(rdbApuracaoDecendial);
        rdbApuracaoDecendial.setText("Decendial");
        contatoPanel1.add(rdbApuracaoDecendial, new GridBagConstraints());
        goupApuracaoIPI.add(rdbApuracaoMensal);
        rdbApuracaoMensal.setText("Mensal");
        contatoPanel1.add(rdbApuracaoMensal, new GridBagConstraints());
        goupApuracaoIPI.add(rdbSemApuracaoIpi);
        rdbSemApuracaoIpi.setText("Sem Apuração");
        contatoPanel1.add(rdbSemApuracaoIpi, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoPanel1, gridBagConstraints);
        chcInformarLancCtoCusto.setText("Entrada de notas: obrigar informar centro de custos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcInformarLancCtoCusto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtAliquotaICMSSimples, gridBagConstraints);
        contatoLabel1.setText("Alíquota ICMS Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);
        chcMatriz.setText("Matriz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        pnlCadastro.add(chcMatriz, gridBagConstraints);
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCadastro.add(chkAtivo, gridBagConstraints);
        chkPermitirAlterarNcm.setText("Permitir alterar o NCM no cadastro do produto (essa alteração pode acarretar problemas na transmissão dos arquivos Sped´s).");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chkPermitirAlterarNcm, gridBagConstraints);
        lblVersaoLayoutPisConfins.setText("Versão do Layout do Sped Pis/Confins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblVersaoLayoutPisConfins, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbVersaoLayoutPisConfins, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbIndicadorAtividade, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbPerfilSpedFiscal, gridBagConstraints);
        lblPerfilSpedFiscal.setText("Perfil Sped Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblPerfilSpedFiscal, gridBagConstraints);
        contatoLabel11.setText("Regime Tributário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel11, gridBagConstraints);
        cmbRegimeTributario.setToolTipText("Defina o Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbRegimeTributario, gridBagConstraints);
        contatoLabel10.setText("Classificação Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel10, gridBagConstraints);
        cmbTipoEmpresa.setToolTipText("Defina o Tipo de Serviço");
        // Fires on user selection and also when currentObjectToScreen calls setSelectedItem,
        // because JComboBox raises an action event there. Either way the classification combo's
        // enabled state follows the chosen company type.
        cmbTipoEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbTipoEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbTipoEmpresa, gridBagConstraints);
        lblVersaoLayoutPisConfins3.setText("Indicador de Atividade (Sped Contribuições)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblVersaoLayoutPisConfins3, gridBagConstraints);
        contatoLabel21.setText("Tipo de Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel21, gridBagConstraints);
        cmbClassificacaoIndustria.setToolTipText("Defina o Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbClassificacaoIndustria, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The tax panel spans 15 columns and 7 rows, from row 13 to row 19, so the checkboxes that
        // start at row 21 sit below it.
        pnlCadastro.add(contatoPanel11, gridBagConstraints);
        pnlFornecedorFolha.setBorder(BorderFactory.createTitledBorder("Fornecedor Folha"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 33;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row of the Cadastro tab takes all leftover vertical space, which
        // keeps the rows above packed against the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlFornecedorFolha, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlPessoa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlGrupoEmpresas, gridBagConstraints);
        chcNaoSalvarProdutoSemNCM.setText("Não salvar Produto sem NCM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcNaoSalvarProdutoSemNCM, gridBagConstraints);
        chcExcluirBIsSincronizar.setText("Excluir BI's ao sincronizar quando houver uma nova versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcExcluirBIsSincronizar, gridBagConstraints);
        chcUtilizarTabPrecosCustoEntrada.setText("Utilizar Tabela de Preços para definir valor de custo para entradas a partir do comunicado de produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcUtilizarTabPrecosCustoEntrada, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlTabelaPrecosBase, gridBagConstraints);
        chcFiltrarProdutoModeloFiscal.setText("Filtrar somente produtos nas pesquisas de modelos fiscais nas entradas e saídas (ignorar NCM)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chcFiltrarProdutoModeloFiscal, gridBagConstraints);
        contatoLabel22.setText("Nr. inscrição na Junta Comercial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(contatoLabel22, gridBagConstraints);
        txtNrInscricaoJuntaComercial.setToolTipText("Número da inscrição na Junta Comercial");
        txtSiglaEmpresa.setColuns(11);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlCadastro.add(txtNrInscricaoJuntaComercial, gridBagConstraints);
        contatoLabel20.setText("Sigla Empresa(Será utilizado em relatórios)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(contatoLabel20, gridBagConstraints);
        txtCodigoEmpresa.setToolTipText("Número da inscrição na Junta Comercial");
        txtSiglaEmpresa.setColuns(11);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlCadastro.add(txtCodigoEmpresa, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(pnlCentroResultado, gridBagConstraints);
        // Cadastro is the first tab. isValidBeforeSave switches back to this panel whenever a
        // required field on it fails.
        tbmEmpresa.addTab(" Cadastro", pnlCadastro);
        jPanel6.setMinimumSize(new Dimension(615, 200));
        jPanel6.setPreferredSize(new Dimension(615, 200));
        jLabel36.setText("Imagem para Emissão de Relatórios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(jLabel36, gridBagConstraints);
        // The path field is display-only. It is filled by the browse handler and cleared by
        // Limpar, and screenToCurrentObject never reads it.
        txtPathImagem.setEditable(false);
        txtPathImagem.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem.setEnabled(false);
        txtPathImagem.setMinimumSize(new Dimension(400, 18));
        txtPathImagem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(txtPathImagem, gridBagConstraints);
        // The icons are loaded from the classpath. getResource returns null for a missing
        // resource, and ImageIcon's URL constructor fails on that null, so these images must be
        // packaged with the application.
        btnProcurarImagem.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProcurarImagem.setText("Procurar");
        btnProcurarImagem.setToolTipText("Clique para procurar");
        btnProcurarImagem.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagem.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnProcurarImagem, gridBagConstraints);
        btnLimparImagem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnLimparImagem.setText("Limpar");
        btnLimparImagem.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagem.setMinimumSize(new Dimension(100, 20));
        btnLimparImagem.setPreferredSize(new Dimension(100, 20));
        btnLimparImagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel6.add(btnLimparImagem, gridBagConstraints);
        lblImagem.setBorder(BorderFactory.createTitledBorder(""));
        // The preview label sits inside a scroll pane, so an image larger than the tab can be
        // scrolled instead of clipped.
        contatoScrollPane1.setViewportView(lblImagem);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(contatoScrollPane1, gridBagConstraints);
        // This button exports the in-memory report logo to a file through salvarLogo. It does not
        // save the company record.
        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new Dimension(106, 20));
        btnSalvar.setPreferredSize(new Dimension(106, 20));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        jPanel6.add(btnSalvar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLogo.add(jPanel6, gridBagConstraints);
        tbmEmpresa.addTab("Logo", pnlLogo);
        pnlLogoBoleto.setMinimumSize(new Dimension(615, 200));
        pnlLogoBoleto.setPreferredSize(new Dimension(615, 200));
        jLabel38.setText("Imagem para Emissão de Boletos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        pnlLogoBoleto.add(jLabel38, gridBagConstraints);
        txtPathImagemBoleto.setEditable(false);
        txtPathImagemBoleto.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemBoleto.setEnabled(false);
        txtPathImagemBoleto.setMinimumSize(new Dimension(400, 18));
        txtPathImagemBoleto.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        pnlLogoBoleto.add(txtPathImagemBoleto, gridBagConstraints);
        btnProcurarImagemBoleto.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnProcurarImagemBoleto.setText("Procurar");
        btnProcurarImagemBoleto.setToolTipText("Clique para procurar");
        btnProcurarImagemBoleto.setMinimumSize(new Dimension(120, 20));
        btnProcurarImagemBoleto.setPreferredSize(new Dimension(120, 20));
        btnProcurarImagemBoleto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarImagemBoletoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        pnlLogoBoleto.add(btnProcurarImagemBoleto, gridBagConstraints);
        btnLimparImagemBoleto.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnLimparImagemBoleto.setText("Limpar");
        btnLimparImagemBoleto.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparImagemBoleto.setMinimumSize(new Dimension(100, 20));
        btnLimparImagemBoleto.setPreferredSize(new Dimension(100, 20));
        btnLimparImagemBoleto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparImagemBoletoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        pnlLogoBoleto.add(btnLimparImagemBoleto, gridBagConstraints);
        lblImagemBoleto.setBorder(BorderFactory.createTitledBorder(""));
        // Shows the boleto logo preview in its own scroll pane, the same way the report logo is
        // shown.
        contatoScrollPane2.setViewportView(lblImagemBoleto);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLogoBoleto.add(contatoScrollPane2, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(pnlLogoBoleto, gridBagConstraints);
        tbmEmpresa.addTab("Logo Boleto", contatoPanel9);
        // Puts the proxy sub-tabs on the left. Each sub-tab holds a scroll pane that initFields
        // later fills with one of the proxy panels.
        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollProxyHTTP, gridBagConstraints);
        contatoTabbedPane1.addTab("Proxy HTTP", contatoPanel4);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(scrollProxyEmail, gridBagConstraints);
        contatoTabbedPane1.addTab("Proxy Email", contatoPanel5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoTabbedPane1, gridBagConstraints);
        tbmEmpresa.addTab("Proxy", contatoPanel2);
        // The time-zone tab has a radio pair and a combo. The combo matters only when the manual
        // radio is chosen, both in validation and in editAction's enabling.
        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Tipo de Fuso Horario"));
        groupFusoHorario.add(rdbFusoHorarioComputador);
        rdbFusoHorarioComputador.setText("Respeitar o Fuso Horario do computador");
        contatoPanel10.add(rdbFusoHorarioComputador, new GridBagConstraints());
        groupFusoHorario.add(rdbFusoHorarioManual);
        rdbFusoHorarioManual.setText("Definir o Fuso Horario manualmente");
        contatoPanel10.add(rdbFusoHorarioManual, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoPanel10, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbFusosHorarios, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel6.add(lblVersaoLayoutPisConfins2, gridBagConstraints);
        contatoLabel12.setText("Fusos Horarios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel6.add(contatoLabel12, gridBagConstraints);
        tbmEmpresa.addTab("Fuso Horario", contatoPanel6);
        contatoLabel17.setText("Key Google API");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel12.add(contatoLabel17, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(txtGoogleAPI, gridBagConstraints);
        contatoLabel18.setText("Cor de Fundo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(contatoLabel18, gridBagConstraints);
        contatoLabel19.setText("Cor de Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(contatoLabel19, gridBagConstraints);
        // The colour fields are not editable, so their text only ever comes from getCor or from a
        // loaded record. Both sources supply the "#rrggbb" form that changeColor decodes.
        txtCorFundo.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel12.add(txtCorFundo, gridBagConstraints);
        txtCorFonte.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(txtCorFonte, gridBagConstraints);
        btnCarregarCorFundo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarCorFundo.setText("Carregar");
        btnCarregarCorFundo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarCorFundoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel12.add(btnCarregarCorFundo, gridBagConstraints);
        btnCarregarCorfonte.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarCorfonte.setText("Carregar");
        btnCarregarCorfonte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarCorfonteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel12.add(btnCarregarCorfonte, gridBagConstraints);
        lblExemplo.setText("Nome da Empresa");
        // JLabel is not opaque by default. Without this call the background colour applied by
        // changeColor would never be painted.
        lblExemplo.setOpaque(true);
        lblExemplo.setPreferredSize(new Dimension(86, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel12.add(lblExemplo, gridBagConstraints);
        tbmEmpresa.addTab("Outros", contatoPanel12);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane fills the whole panel in both directions, so resizing the frame resizes the
        // tabs.
        add(tbmEmpresa, gridBagConstraints);
    }

    /**
     * Lets the user pick an image file, reads it fully into memory, stores the bytes as the report
     * logo and shows a preview. Any exception is printed and reported with an error dialog.
     */
    private void btnProcurarImagemActionPerformed(ActionEvent evt) {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            // A null file means the chooser was cancelled, and in that case the path, the bytes
            // and the preview all stay as they were.
            if (f != null) {
                txtPathImagem.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte byteArray[] = new byte[inputStream.available()];
                inputStream.read(byteArray);
                inputStream.close();
                // Only these bytes reach the entity and the export. The file itself is not
                // referenced again after it is read.
                logoRelatorios = byteArray;
                putImage(byteArray, lblImagem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }

    }

    /**
     * Clearing sets an empty icon and a null byte array. A save after this stores no report logo,
     * and salvarLogo refuses to export.
     */
    private void btnLimparImagemActionPerformed(ActionEvent evt) {
        lblImagem.setIcon(new ImageIcon());
        txtPathImagem.setText(null);
        logoRelatorios = null;
    }

    /**
     * Does the same as the report-logo browse handler, but for the boleto logo, its path field and
     * its preview label.
     */
    private void btnProcurarImagemBoletoActionPerformed(ActionEvent evt) {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemBoleto.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
                inputStream.close();
                logoBoleto = byteArray;
                putImage(byteArray, lblImagemBoleto);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Clears the boleto logo bytes, its preview and its path. The next save then stores no boleto
     * logo.
     */
    private void btnLimparImagemBoletoActionPerformed(ActionEvent evt) {
        lblImagemBoleto.setIcon(new ImageIcon());
        logoBoleto = null;
        txtPathImagemBoleto.setText(null);
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvarLogo();
    }

    /**
     * Writes the chosen colour as "#rrggbb" text and refreshes the sample label. If the colour
     * dialog is cancelled, getCor returns null, the field is emptied and changeColor falls back to
     * the panel's own background.
     */
    private void btnCarregarCorFundoActionPerformed(ActionEvent evt) {
        txtCorFundo.setText(getCor());
        changeColor();
    }

    /**
     * Does the same for the font colour. A cancelled dialog empties the field and the sample text
     * reverts to black.
     */
    private void btnCarregarCorfonteActionPerformed(ActionEvent evt) {
        txtCorFonte.setText(getCor());
        changeColor();
    }

    private void cmbTipoEmpresaActionPerformed(ActionEvent evt) {
        habilitaDesabilitaClassificacaoIndustria();
    }

    /**
     * This is an instance field, so its initialiser runs before the constructor body even though
     * it is declared here. It is therefore available in every method.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Besides the base clearing, resets the date to today and drops every value carried between
     * load and save. Without this, a new record could pick up the previous record's detail id,
     * timestamps or logos.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDtCad.setCurrentDate(new Date());
        pnlComplementos.clearScreen();
        dataAtualizacao = null;
        dataAtualizacaoEmp = null;
        logoBoleto = null;
        logoRelatorios = null;
        pnlProxyEmail.setCurrentObject(null);
        pnlProxyHttp.setCurrentObject(null);
        idEmpresaDados = null;
    }

    /**
     * afterShow uses this DAO to look up the logged-in company by its identifier.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getEmpresaDAO();
    }

    /**
     * Copies the company and its detail record into the widgets and remembers the values that
     * screenToCurrentObject cannot recover from the screen. It expects getEmpresaDados() to be
     * non-null, because its identifier is read straight away. A null currentObject leaves the
     * screen unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Empresa
                    emp = (Empresa) currentObject;
            EmpresaDados vo = emp.getEmpresaDados();
            // Remembered, not shown. These values and the two logo arrays below are written back
            // unchanged in screenToCurrentObject.
            dataAtualizacaoEmp = emp.getDataAtualizacao();
            idEmpresaDados = vo.getIdentificador();
            txtIdentificador.setLong(emp.getIdentificador());
            txtSiglaEmpresa.setText(emp.getSiglaEmpresa());
            txtDtCad.setCurrentDate(vo.getDataCadastro());
            txtNrInscricaoJuntaComercial.setText(vo.getInscJuntaComercial());
            txtNrInscricaoBancoCentral.setText(vo.getInscBancoCentral());
            txtInscricaoSusep.setText(vo.getInscSusep());
            txtNumeroCVM.setText(vo.getInscCVM());
            txtANTT.setText(vo.getInscANTT());
            dataAtualizacao = vo.getDataAtualizacao();
            logoBoleto = vo.getLogoBoleto();
            logoRelatorios = vo.getLogoRelatorios();
            // putImage clears the preview when the stored array is null, so a record without a
            // logo does not keep the previous record's image on screen.
            putImage(vo.getLogoRelatorios(), lblImagem);
            putImage(vo.getLogoBoleto(), lblImagemBoleto);
            cmbCNAE.setSelectedItem(vo.getCnae());
            cmbTipoEmpresa.setSelectedItem(vo.getTipoEmpresa());
            pnlPessoa.setCurrentObject(emp.getPessoa());
            // Lookup panels need both steps, setting the object and then rendering it.
            // setAndShowCurrentObject, used further down, does both in one call.
            pnlPessoa.currentObjectToScreen();
            pnlGrupoEmpresas.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresas.currentObjectToScreen();
            chcMatriz.setSelectedFlag(vo.getMatriz());
            cmbPerfilSpedFiscal.setSelectedItem(vo.getPerfilSpedFiscal());
            chcInformarLancCtoCusto.setSelectedFlag(vo.getLancarCtoCustoEntrada());
            chcNaoSalvarProdutoSemNCM.setSelectedFlag(vo.getBloquearProdutoSemNcm());
            txtAliquotaICMSSimples.setDouble(vo.getAliquotaICMSSimples());
            // 0 = mensal, 1 = decendial, demais = sem apuração
            if (vo.getIndicadorApuracaoIpi() != null) {
                if (vo.getIndicadorApuracaoIpi() == 0) {
                    rdbApuracaoMensal.setSelected(true);
                } else if (vo.getIndicadorApuracaoIpi() == 1) {
                    rdbApuracaoDecendial.setSelected(true);
                } else {
                    rdbSemApuracaoIpi.setSelected(true);
                }
            }
            cmbIndicadorAtividade.setSelectedItem(vo.getIndicadorAtividade());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            pnlProxyEmail.setCurrentObject(vo.getProxyEmail());
            pnlProxyEmail.currentObjectToScreen();
            pnlProxyHttp.setCurrentObject(vo.getProxyHTTP());
            pnlProxyHttp.currentObjectToScreen();
            chkPermitirAlterarNcm.setSelectedFlag(vo.getPermitirAlterarNCM());
            // The comparison uses only 0 and 1, the two values screenToCurrentObject writes. Any
            // other value leaves the radio selection as it was before.
            if (vo.getTipoFusoHorario() == 0) {
                rdbFusoHorarioComputador.setSelected(true);
            } else if (vo.getTipoFusoHorario() == 1) {
                rdbFusoHorarioManual.setSelected(true);
            }
            // The combo is filled even when the computer time zone is selected. The stored zone is
            // then kept but is not validated.
            cmbFusosHorarios.setSelectedItem(vo.getFusoHorario());
            pnlCentroResultado.setAndShowCurrentObject(vo.getCentroResultadoContFin());
            pnlFornecedorFolha.setCurrentObject(vo.getFornecedorFolhaPagamento());
            pnlFornecedorFolha.currentObjectToScreen();
            cmbNaturezaJuridica.setSelectedItem(vo.getIndicadorNaturezaJuridica());
            chcExcluirBIsSincronizar.setSelectedFlag(vo.getExcluirBIInativar());
            chcUtilizarTabPrecosCustoEntrada.setSelectedFlag(vo.getUtilizarTabPrecoEntProdutos());
            pnlTabelaPrecosBase.setAndShowCurrentObject(vo.getTabelaPrecoBase());
            txtGoogleAPI.setText(vo.getKeyAPIGoogle());
            txtCorFonte.setText(vo.getCorForeground());
            txtCorFundo.setText(vo.getCorBackground());
            // Runs after both colour fields are set, so the sample label shows the stored colours.
            // Empty values fall back to black text on the panel background.
            changeColor();
            chcFiltrarProdutoModeloFiscal.setSelectedFlag(vo.getFiltrarProdutosModeloFiscal());
            cmbRegimeTributario.setSelectedItem(vo.getRegimeTributario());
            cmbClassificacaoIndustria.setSelectedItem(vo.getClassificacaoIndustria());
            txtCodigoEmpresa.setText(vo.getCodigoEmpresa());
            // Runs after the classification was selected above. For any company type other than
            // code 2 it disables the combo and clears that selection again. For example, with a
            // type of code 3 the stored classification is loaded and then immediately deselected.
            habilitaDesabilitaClassificacaoIndustria();
        }
    }

    /**
     * Always builds a new Empresa and a new EmpresaDados from the widgets and the carried fields,
     * links them together and makes the result currentObject. The previously loaded object is not
     * modified, so any property not set here keeps the default of a newly constructed entity.
     */
    @Override
    public void screenToCurrentObject() {
        Empresa emp = new Empresa();
        EmpresaDados vo = new EmpresaDados();
        // Restoring the detail id and both timestamps ties the rebuilt objects to the row that was
        // loaded. For a new record they are null after clearScreen.
        vo.setIdentificador(idEmpresaDados);
        emp.setIdentificador(txtIdentificador.getLong());
        emp.setDataAtualizacao(dataAtualizacaoEmp);
        emp.setSiglaEmpresa(txtSiglaEmpresa.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDtCad.getText()));
        vo.setInscJuntaComercial(txtNrInscricaoJuntaComercial.getText());
        vo.setInscBancoCentral(txtNrInscricaoBancoCentral.getText());
        vo.setInscSusep(txtInscricaoSusep.getText());
        vo.setInscCVM(txtNumeroCVM.getText());
        vo.setInscANTT(txtANTT.getText());
        // The logo bytes come from fields, not from widgets. They hold whatever was loaded,
        // browsed or cleared since the record was shown.
        vo.setLogoRelatorios(logoRelatorios);
        vo.setLogoBoleto(logoBoleto);
        vo.setTipoEmpresa((TipoEmpresa) cmbTipoEmpresa.getSelectedItem());
        vo.setPerfilSpedFiscal((PerfilSpedFiscal) cmbPerfilSpedFiscal.getSelectedItem());
        vo.setRegimeTributario((RegimeTributario) cmbRegimeTributario.getSelectedItem());
        vo.setLancarCtoCustoEntrada(chcInformarLancCtoCusto.isSelectedFlag());
        vo.setBloquearProdutoSemNcm(chcNaoSalvarProdutoSemNCM.isSelectedFlag());
        // Maps the radios to the IPI indicator, matching the reading in currentObjectToScreen. If
        // decendial is selected the value is 1, if monthly it is 0, and if "Sem Apuração" or no
        // radio is selected it is 5.
        if (rdbApuracaoDecendial.isSelected()) {
            vo.setIndicadorApuracaoIpi((short) 1);
        } else if (rdbApuracaoMensal.isSelected()) {
            vo.setIndicadorApuracaoIpi((short) 0);
        } else {
            vo.setIndicadorApuracaoIpi((short) 5);
        }
        vo.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        vo.setIndicadorAtividade((IndicadorAtividade) cmbIndicadorAtividade.getSelectedItem());
        vo.setMatriz(chcMatriz.isSelectedFlag());
        vo.setGrupoEmpresa((GrupoEmpresa) pnlGrupoEmpresas.getCurrentObject());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        emp.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // Each proxy panel must first build its own object from its fields. Reading
        // getCurrentObject before these calls would return stale proxies.
        pnlProxyEmail.screenToCurrentObject();
        pnlProxyHttp.screenToCurrentObject();
        vo.setProxyEmail((Proxy) pnlProxyEmail.getCurrentObject());
        vo.setProxyHTTP((Proxy) pnlProxyHttp.getCurrentObject());
        vo.setCnae((CNAE) cmbCNAE.getSelectedItem());
        vo.setPermitirAlterarNCM(chkPermitirAlterarNcm.isSelectedFlag());
        emp.setEmpresaDados(vo);
        // If neither time-zone radio is selected, the type is left unset on the new object.
        // initEvents selects the computer option at construction, so normally one of them is
        // selected.
        if (rdbFusoHorarioComputador.isSelected()) {
            vo.setTipoFusoHorario((short) 0);
        } else if (rdbFusoHorarioManual.isSelected()) {
            vo.setTipoFusoHorario((short) 1);
        }
        vo.setFusoHorario((FusoHorario) cmbFusosHorarios.getSelectedItem());
        vo.setCentroResultadoContFin((CentroResultadoContFin) pnlCentroResultado.getCurrentObject());
        vo.setFornecedorFolhaPagamento((Pessoa) pnlFornecedorFolha.getCurrentObject());
        vo.setIndicadorNaturezaJuridica((IndicadorNaturezaPessoaJuridica) cmbNaturezaJuridica.getSelectedItem());
        vo.setExcluirBIInativar(chcExcluirBIsSincronizar.isSelectedFlag());
        vo.setUtilizarTabPrecoEntProdutos(chcUtilizarTabPrecosCustoEntrada.isSelectedFlag());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecosBase.getCurrentObject());
        vo.setKeyAPIGoogle(txtGoogleAPI.getText());
        vo.setCorForeground(txtCorFonte.getText());
        vo.setCorBackground(txtCorFundo.getText());
        vo.setFiltrarProdutosModeloFiscal(chcFiltrarProdutoModeloFiscal.isSelectedFlag());
        vo.setClassificacaoIndustria((ClassificacaoIndustria) cmbClassificacaoIndustria.getSelectedItem());
        // The code is trimmed before it is stored, so "  AB1 " is saved as "AB1".
        vo.setCodigoEmpresa(txtCodigoEmpresa.getText().trim());
        // Stamps the modification date with the local clock on every rebuild, whether or not any
        // field actually changed.
        emp.setDataUltModificacao(new Date());
        currentObject = emp;
    }

    /**
     * Checks the rebuilt entity in a fixed order and stops at the first failure. Failures on the
     * Cadastro tab switch to that tab, show a message and focus the offending widget. It returns
     * false on the first problem and true only when every check passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Empresa emp = (Empresa) currentObject;
        EmpresaDados vo = emp.getEmpresaDados();
        if (emp == null) {
            return false;
        }
        if (emp.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }
        // The Junta Comercial number is required. The other registration numbers on the Cadastro
        // tab are not checked here.
        retValue = TextValidation.validateRequired(vo.getInscJuntaComercial());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Número de Inscrição na Junta Comercial é Obrigatório!");
            txtNrInscricaoJuntaComercial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRegimeTributario());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Regime Tributário é Obrigatório!");
            cmbRegimeTributario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoEmpresa());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Tipo de Empresa é Obrigatório!");
            cmbTipoEmpresa.requestFocus();
            return false;
        }
        // From this point the Cadastro tab is selected even if every later check passes, so a
        // successful validation also leaves the user on that tab.
        tbmEmpresa.setSelectedComponent(pnlCadastro);
        retValue = TextValidation.validateRequired(vo.getPerfilSpedFiscal());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Perfil Sped Fiscal Obrigatorio");
            cmbPerfilSpedFiscal.requestFocus();
            return false;
        }
        // screenToCurrentObject always writes 1, 0 or 5, so this check passes for any object built
        // there.
        retValue = TextValidation.validateRequired(vo.getIndicadorApuracaoIpi());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Periodo de Apuração IPI é Obrigatorio");
            rdbApuracaoDecendial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorAtividade());
        if (retValue == false) {
            tbmEmpresa.setSelectedComponent(pnlCadastro);
            ContatoDialogsHelper.showError("Campo Indicador de Atividade é Obrigatorio");
            cmbIndicadorAtividade.requestFocus();
            return false;
        }
        // getTipoEmpresa() is non-null here because the required check above would already have
        // returned. Only a company type of code 5 requires an ANTT number.
        retValue = (vo.getTipoEmpresa().getCodigo() != 5) || (!txtANTT.getText().isEmpty());
        if (retValue == false) {
            DialogsHelper.showError("Campo Número da Inscrição na ANTT é obrigatório para este tipo de empresa.");
            txtANTT.requestFocus();
            return false;
        }
        // For type code 5 only the length of the text is checked. "1234567" fails and "12345678"
        // passes, and longer values also pass.
        retValue = (vo.getTipoEmpresa().getCodigo() != 5) || (txtANTT.getText().length() >= 8);
        if (retValue == false) {
            DialogsHelper.showError("Numero da inscrição na ANTT deve ter 8 dígitos.");
            txtANTT.requestFocus();
            return false;
        }
        // Each proxy panel validates its own fields. A failure simply returns false here without
        // any further message from this method.
        retValue = pnlProxyEmail.isValidBeforeSave();
        if (retValue == false) {
            return false;
        }
        retValue = pnlProxyHttp.isValidBeforeSave();
        if (retValue == false) {
            return false;
        }
        // The time zone is required only in manual mode. With the computer option selected, an
        // empty combo is accepted.
        if (rdbFusoHorarioManual.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getFusoHorario());
            if (!retValue) {
                DialogsHelper.showError("Selecione um fuso horario!");
                cmbFusosHorarios.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    /**
     * Obtém o valor para a propriedade uf.
     *
     * @return Retorna o objeto uf.
     */
    public UnidadeFederativa getUnidadeFederativa() {
        return uf;
    }

    /**
     * Atribui um valor a propriedade uf.
     *
     * @param uf Objeto uf a ser atribuído.
     */
    public void setUnidadeFederativa(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * Saves through the company service bean and replaces currentObject with the object that comes
     * back, then tells the user to restart for the changes to apply. A failure whose message chain
     * contains UNQ1_EMPRESA becomes a readable duplicate-person error, and every other failure is
     * rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            currentObject = getBean(ServiceEmpresaImpl.class).saveOrUpdate((Empresa) currentObject);
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
            return;
        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA")) {
                throw new ExceptionService("Já existe Empresa cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }

        }
    }

    /**
     * Focus starts on the person lookup, which is the first required field checked by
     * isValidBeforeSave.
     */
    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Prepares the screen for a new company. The address and complement panels are locked, and
     * both proxies have their host and authentication sections locked until a proxy type is
     * chosen. The company is marked active by default, and the classification rule is applied to
     * whatever type is currently selected.
     */
    public void newAction() throws ExceptionService {
        pnlComplementos.bloquearCampos();
        pnlEndereco.bloquearCampos();
        pnlProxyEmail.bloqueiaDesbloqueiaPnlHost(false);
        pnlProxyEmail.bloqueiaDesbloqueiaPnlAutenticacao(false);
        pnlProxyHttp.bloqueiaDesbloqueiaPnlHost(false);
        pnlProxyHttp.bloqueiaDesbloqueiaPnlAutenticacao(false);
        chkAtivo.setSelected(true);
        habilitaDesabilitaClassificacaoIndustria();
    }

    /**
     * Allows editing only of the company the user is logged into, comparing it through isEquals.
     * Otherwise it throws, and no panel is unlocked.
     */
    public void editAction() throws ExceptionService {
        Empresa emp = (Empresa) currentObject;
        if (!isEquals(emp, getLoggedEmpresa())) {
            throw new ExceptionService("Somente é possível editar a empresa, logado nela, devido as características da mesma.");
        }
        pnlComplementos.bloquearCampos();
        pnlEndereco.bloquearCampos();
        // Unlocks the proxy sections according to the stored proxy settings. After that the
        // time-zone combo is enabled only in manual mode.
        processProxy();
        if (rdbFusoHorarioComputador.isSelected()) {
            cmbFusosHorarios.setEnabled(false);
        } else {
            cmbFusosHorarios.setEnabled(true);
        }
        habilitaDesabilitaClassificacaoIndustria();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Shows the bytes as an icon, or removes the icon when they are null. Callers pass either
     * stored logo bytes or bytes read from a file.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }
    }

    /**
     * Asks the person service whether the chosen person is already linked to a company. A match is
     * rejected only while currentObject is null, meaning no record is loaded. In that case the
     * lookup is cleared and false is returned. With a record loaded, or when no match is found, it
     * returns true. On a service error the lookup is cleared, the error is logged and shown, and
     * false is returned.
     */
    public boolean validarPessoa(Pessoa p) {
        CoreRequestContext r = new CoreRequestContext();

        // The service reads the person's id from this request attribute under the name idPessoa.
        r.setAttribute("idPessoa", p.getIdentificador());

        try {
            Empresa empresa = (Empresa) currentObject;
            Boolean achou = ((Boolean) ServiceFactory.getPessoaService().execute(r, "verificarPessoa"));

            if (achou && empresa == null) {
                DialogsHelper.showInfo("Já existe uma Empresa cadastrada com esta Pessoa!");
                pnlPessoa.setCurrentObject(null);
                return false;
            }
            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            pnlPessoa.setCurrentObject(null);
            DialogsHelper.showError("Erro ao validar a Pessoa!");
            return false;
        }
    }

    /**
     * Exports only the report logo, not the boleto logo. Without bytes it shows an error and
     * returns. If the user cancels the save dialog, nothing is written. An IOException is logged
     * and reported instead of being propagated.
     */
    private void salvarLogo() {
        if (logoRelatorios == null) {
            DialogsHelper.showError("Nenhuma imagem informada.");
            return;
        }
        try {
            File
                    f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);

            if (f != null) {
                FileOutputStream
                        out = new FileOutputStream(f);
                out.write(logoRelatorios);
                out.flush();
                out.close();
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Imagem.");
        }
    }

    /**
     * Fills each lookup combo in turn and then loads the logged-in company. Every required list
     * that fails to load or comes back empty throws FrameDependenceException, which stops the rest
     * of this method. For example, an empty company-type table stops execution before the SPED
     * profiles are even queried.
     */
    public void afterShow() throws FrameDependenceException {
        Collection tiposEmpresa;

        tiposEmpresa = null;
        try {
            tiposEmpresa = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmpresaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Tipo de Empresa." + e.getMessage());
        }
        // The exception carries a LinkClass with the message to register the company types first.
        if (tiposEmpresa == null || tiposEmpresa.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(EmpresaFrame.class).setTexto("Primeiro, cadastre os Tipos de Empresa!"));
        } else {
            cmbTipoEmpresa.setModel(new DefaultComboBoxModel(tiposEmpresa.toArray()));
        }

        Collection sped;
        sped = null;

        try {
            sped = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getPerfilSpedFiscalDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Perfil-Sped-Fiscal." + e.getMessage());
        }
        if (sped == null || sped.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(EmpresaFrame.class).setTexto("Primeiro, cadastre os Perfil Sped Fiscal!"));
        } else {
            cmbPerfilSpedFiscal.setModel(new DefaultComboBoxModel(sped.toArray()));
        }

        Collection rt;
        rt = null;
        try {
            rt = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegimeTributarioDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Regimes Tributários." + e.getMessage());
        }
        if (rt == null || rt.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(EmpresaFrame.class).setTexto("Primeiro, cadastre os Regimes Tributários!"));
        } else {
            cmbRegimeTributario.setModel(new DefaultComboBoxModel(rt.toArray()));
        }

        Collection pc;
        pc = null;
        try {
            pc = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getVersaoLayoutSpedPisConfinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Vers\u00f5es do Layout do Sped Pis/Confins." + e.getMessage());
        }
        if (pc == null && pc.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(EmpresaFrame.class).setTexto("Primeiro, cadastre as Versões do Layout do Sped Pis/Confins."));
        } else {
            cmbVersaoLayoutPisConfins.setModel(new DefaultComboBoxModel(pc.toArray()));
        }
        Collection ia;
        ia = null;
        try {
            ia = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIndicadorAtividadeDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Indicadores de Atividade." + e.getMessage());
        }
        // An empty list of activity indicators is reported twice: first as an info dialog, then as
        // a FrameDependenceException with a plain message and no link.
        if (ia == null || ia.isEmpty()) {
            DialogsHelper.showInfo("Não existe Indicadores de Atividade cadastrados. Comunique ao suporte.");
            throw new FrameDependenceException("Erro ao pesquisar os Indicadores de Atividade.");
        } else {
            cmbIndicadorAtividade.setModel(new DefaultComboBoxModel(ia.toArray()));
        }

        Collection cnae;
        cnae = null;
        try {
            cnae = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCNAE());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os CNAE's." + e.getMessage());
        }
        if (cnae == null && cnae.isEmpty()) {
            throw new FrameDependenceException(LinkClass.newInstance(CNAEFrame.class).setTexto("Primeiro cadastre os CNAE's."));
        } else {
            cmbCNAE.setModel(new DefaultComboBoxModel(cnae.toArray()));
        }

        Collection fusoHorario = null;
        try {
            fusoHorario = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFusoHorario());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao Pesquisar os Fusos Horarios." + ex.getMessage());
        }

        // There is no emptiness check for time zones or industry classifications. An empty table
        // just leaves that combo empty and the screen still opens.
        cmbFusosHorarios.setModel(new DefaultComboBoxModel(fusoHorario.toArray()));

        Collection classificacaoIndustria = null;
        try {
            classificacaoIndustria = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoIndustria());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao Pesquisar as Classificações de Industrias." + ex.getMessage());
        }

        cmbClassificacaoIndustria.setModel(new DefaultComboBoxModel(classificacaoIndustria.toArray()));

        // If the query fails, the error is shown and lista keeps its empty initial value. That
        // sends execution to the else branch, so a failed query and an empty table both end in the
        // same FrameDependenceException.
        Collection lista = new ArrayList();
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getIndicadorNaturezaPessoaJuridicaDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            cmbNaturezaJuridica.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre o Indicador Natureza de Pessoa Jurídica!");
            throw new FrameDependenceException(l);
        }

        try {
            // Loads the company whose identificador equals the logged-in company's, then renders
            // it. This is why the screen always opens on that company rather than on an empty
            // form.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "identificador", StaticObjects.getLogedEmpresa().getIdentificador(), 0);

            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa.");
        }
    }

    /**
     * Selects the computer time-zone option before any record is loaded, which makes 0 the default
     * time-zone type for new records.
     */
    private void initEvents() {
        rdbFusoHorarioComputador.setSelected(true);
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Wires the panels that are not built in initComponents: it inserts the address and complement
     * tabs, puts the proxy panels into their scroll panes and configures the person and group
     * lookups. It also makes the Matriz flag and the NCM permission read-only. The NCM flag can
     * then change only through the advanced-options dialog.
     */
    private void initFields() {
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplementos.putClientProperty("ACCESS", 0);
        this.setMinimumSize(new Dimension(800, 810));
        this.setSize(new Dimension(800, 810));
        this.setPreferredSize(new Dimension(800, 810));
        tbmEmpresa.insertTab("Endereço", null, pnlEndereco, null, 1);
        tbmEmpresa.insertTab("Complemento", null, pnlComplementos, null, 2);
        txtANTT.setColuns(8);
        scrollProxyEmail.setViewportView(pnlProxyEmail);
        chkPermitirAlterarNcm.setReadOnly();
        scrollProxyHTTP.setViewportView(pnlProxyHttp);
        chcMatriz.setReadOnly();
        cmbFusosHorarios.setEnabled(false);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.setReadWriteDontUpdate();
        // Registering this panel means each change of person in the lookup arrives at
        // objectChanged, which validates the person and fills the address and complement tabs.
        pnlPessoa.addEntityChangedListener(this);
        pnlGrupoEmpresas.setBaseDAO(CoreDAOFactory.getInstance().getDAOGrupoEmpresa());
        pnlGrupoEmpresas.setReadWriteDontUpdate();
        pnlCentroResultado.setReadOnly();
    }

    /**
     * Sets the lock state of the host and authentication sections of each proxy panel from its
     * stored proxy. A proxy type of 2 unlocks the host section, and it also unlocks authentication
     * when requerAutenticacao is 1. No proxy, or any other type, locks both sections. For example,
     * type 2 with requerAutenticacao 0 unlocks the host and leaves authentication in whatever
     * state it already had.
     */
    private void processProxy() {
        Proxy proxy = (Proxy) pnlProxyHttp.getCurrentObject();
        if (proxy != null && proxy.getTipoProxy() == (short) 2) {
            pnlProxyHttp.bloqueiaDesbloqueiaPnlHost(true);
            if (proxy.getRequerAutenticacao() == (short) 1) {
                pnlProxyHttp.bloqueiaDesbloqueiaPnlAutenticacao(true);
            }
        } else {
            pnlProxyHttp.bloqueiaDesbloqueiaPnlHost(false);
            pnlProxyHttp.bloqueiaDesbloqueiaPnlAutenticacao(false);
        }

        Proxy proxyEmail = (Proxy) pnlProxyEmail.getCurrentObject();
        if (proxyEmail != null && proxyEmail.getTipoProxy() == (short) 2) {
            pnlProxyEmail.bloqueiaDesbloqueiaPnlHost(true);
            if (proxyEmail.getRequerAutenticacao() == (short) 1) {
                pnlProxyEmail.bloqueiaDesbloqueiaPnlAutenticacao(true);
            }
        } else {
            pnlProxyEmail.bloqueiaDesbloqueiaPnlHost(false);
            pnlProxyEmail.bloqueiaDesbloqueiaPnlAutenticacao(false);
        }
    }

    public void print() throws ExceptionService {
    }

    /**
     * Copies the record through the base class and then removes the person and the result centre
     * from the copy. Without a person, the copy does not collide with the one-company-per-person
     * rule that validarPessoa and the UNQ1_EMPRESA handling in confirmAction enforce. Any clone
     * failure is logged and rethrown with a generic message.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            Empresa empresa = (Empresa) super.cloneObject(toClone);
            empresa.setPessoa(null);
            empresa.getEmpresaDados().setCentroResultadoContFin(null);
            return empresa;
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new ExceptionService("Erro ao clonar o objeto.");
        }
    }

    /**
     * The ids given here are the ones processOption dispatches on: 1 opens the advanced options
     * and 2 toggles the active flag.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> aux = new LinkedList<>();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Ativar/Inativar"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        } else if (option.getIdOption() == 2) {
            ativarInativarEmpresa();
        }
    }

    /**
     * Opens a small modal dialog in which the NCM-change permission can be toggled. This happens
     * only when the current state is not 0 and the entered password matches the local
     * configuration. A cancelled or wrong password returns silently. Confirming only changes the
     * read-only checkbox on screen, and the value reaches the database on the next normal save
     * through screenToCurrentObject.
     */
    private void alterarOpcoesAvancadas() {
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, clique em editar. Altere e salve.");
            return;
        }
        // as opções avançadas só são liberadas com a senha das configurações locais
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return;
        }
        if (!password.equals(LocalProperties.getInstance().getSenhaOpcoesAvancadas())) {
            return;
        }
        JPanel j = new ContatoPanel();
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoCheckBox chAltNcm = new ContatoCheckBox();
        chAltNcm.setText("Permitir alterar NCM");
        // The dialog checkbox starts from the current screen value, so pressing Confirmar without
        // changing it leaves the flag as it was.
        chAltNcm.setSelectedFlag(chkPermitirAlterarNcm.isSelectedFlag());
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 2;
        gb.weighty = 1;
        j.add(chAltNcm, gb);
        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);
        final ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(j);
        btnConfirmar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Copies the choice back to the read-only checkbox, which screenToCurrentObject
                // reads. Closing the dialog any other way discards the choice.
                chkPermitirAlterarNcm.setSelectedFlag(chAltNcm.isSelectedFlag());
                cd.dispose();
            }
        });
        // Because the dialog is modal, setVisible below blocks until Confirmar disposes the dialog
        // or the user closes it.
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);

    }

    /**
     * Reacts to a new person in the lookup. A non-null person that passes validarPessoa fills the
     * complement and address tabs from that person. A null or rejected person clears both tabs and
     * the identifier field.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        Pessoa p = (Pessoa) change;
        if (p != null && validarPessoa(p)) {
            pnlComplementos.setCurrentObject(p.getComplemento());
            pnlComplementos.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
        } else {
            pnlComplementos.clearScreen();
            pnlEndereco.clearScreen();
            txtIdentificador.clear();
        }
    }

    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Returns the chosen colour as "#rrggbb", or null when the dialog is cancelled. Masking with
     * 0xffffff drops the alpha byte, and the loop restores leading zeros that toHexString omits.
     * For example, RGB (10, 20, 255) gives 0x0a14ff, toHexString gives "a14ff", padding gives
     * "0a14ff" and the result is "#0a14ff".
     */
    private String getCor() {
        Color
                cor = JColorChooser.showDialog(null, "Escolha uma cor", this.getBackground());
        if (cor != null) {
            String hex = Integer.toHexString(cor.getRGB() & 0xffffff);
            while (hex.length() < 6) {
                hex = "0" + hex;
            }
            hex = "#" + hex;
            return hex;
        }
        return null;
    }

    /**
     * Applies the two colour fields to the sample label. Color.decode parses the "#rrggbb" text
     * and throws NumberFormatException on text it cannot read. Empty or null fields fall back to
     * black text on the panel's own background.
     */
    private void changeColor() {
        String fore = txtCorFonte.getText();
        String background = txtCorFundo.getText();
        if (fore != null && fore.length() > 0) {
            lblExemplo.setForeground(Color.decode(fore));
        } else {
            lblExemplo.setForeground(Color.BLACK);
        }
        if (background != null && background.length() > 0) {
            lblExemplo.setBackground(Color.decode(background));
        } else {
            lblExemplo.setBackground(getBackground());
        }
    }

    /**
     * Enables the industry classification only for a selected company type with code 2. For any
     * other type, or for no selection, the combo is disabled and its selection cleared with index
     * -1, so screenToCurrentObject then stores a null classification.
     */
    private void habilitaDesabilitaClassificacaoIndustria() {
        TipoEmpresa
                tipoEmpresa = (TipoEmpresa) cmbTipoEmpresa.getSelectedItem();
        if ((tipoEmpresa != null) && (tipoEmpresa.getCodigo().equals((short) 2))) {
            cmbClassificacaoIndustria.setEnabled(true);
        } else {
            cmbClassificacaoIndustria.setEnabled(false);
            cmbClassificacaoIndustria.setSelectedIndex(-1);
        }
    }

    /**
     * Flips the active flag of the currently held company after a yes/no confirmation and saves it
     * directly through the company DAO, then redisplays it. This path does not call
     * screenToCurrentObject or isValidBeforeSave, so unsaved edits on the screen are not collected
     * and validation is not run. A save failure is logged and shown as an error.
     */
    private void ativarInativarEmpresa() {
        try {
            Empresa vo = (Empresa) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione uma Empresa!");
                return;
            }
            // A flag equal to the SIM value counts as active and leads to the deactivate question.
            // Any other value, including null, leads to the activate question.
            if (isEquals(vo.getEmpresaDados().getAtivo(), EnumConstantsMentorSimNao.SIM.value)) {
                int op = DialogsHelper.showQuestion("Deseja inativar a Empresa?");
                if (op == JOptionPane.YES_OPTION) {
                    vo.getEmpresaDados().setAtivo(EnumConstantsMentorSimNao.NAO.value);
                    currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOEmpresa(), vo);
                    callCurrentObjectToScreen();
                }
            } else {
                int op = DialogsHelper.showQuestion("Deseja ativar a Empresa?");
                if (op == JOptionPane.YES_OPTION) {
                    vo.getEmpresaDados().setAtivo(EnumConstantsMentorSimNao.SIM.value);
                    currentObject = Service.simpleSave(CoreDAOFactory.getInstance().getDAOEmpresa(), vo);
                    callCurrentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a Empresa!");
        }
    }
}
