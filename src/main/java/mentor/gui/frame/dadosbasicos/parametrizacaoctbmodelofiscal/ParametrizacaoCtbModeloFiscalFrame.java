package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalCategoriaPessoa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalClassPessoa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalEmpresa;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalSubEspecie;
import com.touchcomp.basementor.model.vo.ParamCtbModFiscalUF;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.unidadefederativa.ServiceUnidadeFederativaImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.clone.ToolClone;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscCatPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscClaPessoaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscModeloFiscalColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscNatOperColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscSubEspecieColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscUFColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscUFTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalCatPessoaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalClasPessoaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalEmpresaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalEmpresaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalModeloFiscalTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalNatOperTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model.ParamModFiscalSubEspecieTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/*
 * Accounting-parameter frame for fiscal models. The constructor builds the screen
 * and sets the group-company search's data access object.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    /**
     * The logger is looked up with the runtime class rather than a class literal, so a subclass of
     * this frame logs under its own name.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Holds a Timestamp, which carries nanoseconds as well as millisecond time. It starts null,
     * like every field below without an initializer, until something assigns it.
     */
    private Timestamp dataAtualizacao;
    /**
     * The chart-of-account fields below have no initializer, so each is null until a value is
     * assigned. Code that reads one must allow for null when no account has been chosen for that
     * slot.
     */
    private PlanoConta pcCredora;
    private PlanoConta pcDevedora;
    private PlanoConta planoContaIcmsDevedor;
    private PlanoConta planoContaIcmsCredor;
    private PlanoConta planoContaPisDevedor;
    private PlanoConta planoContaPisCredor;
    private PlanoConta planoContaCofinsDevedor;
    private PlanoConta planoContaCofinsCredor;
    private PlanoConta planoContaIpiDevedor;
    private PlanoConta planoContaIpiCredor;
    private PlanoConta planoContaIcmsStDevedor;
    private PlanoConta planoContaIcmsStCredor;
    private PlanoConta planoContaIrrf;
    private PlanoConta planoContaIssDevedora;
    private PlanoConta planoContaIssCredora;
    private PlanoConta planoContaInss;
    private PlanoConta planoContaRat;
    private PlanoConta planoContaSenar;
    private PlanoConta planoContaLei10833;
    private PlanoConta planoContaFunrural;
    private PlanoConta planoContaContSocial;
    private PlanoConta planoContaSestSenat;
    private PlanoConta planoContaDifAliquota;
    private PlanoConta planoContaOutros;
    private PlanoConta planoContaPisSt;
    private PlanoConta planoContaCofinsSt;
    private PlanoConta planoContaCredCustoProd;
    private PlanoConta planoContaDebCustoProd;
    private PlanoConta planoContaValorAgregCred;
    private PlanoConta planoContaValorAgregDeb;
    private PlanoConta planoContaInssNaoRetDeb;
    private PlanoConta planoContaInssNaoRetCred;
    /**
     * The buttons, check boxes, tables and text fields below are declared without initializers.
     * Each stays null until the constructor's setup calls assign it, so none may be touched before
     * those calls finish.
     */
    private ContatoButton btnCofinsCredora;
    private ContatoButton btnCofinsDevedora;
    private ContatoButton btnCofinsSt;
    private ContatoButton btnContSoc;
    private ContatoButton btnContaCredora;
    private ContatoButton btnContaDevedora;
    private ContatoButton btnCredCustoProd;
    private ContatoButton btnDebCustoProd;
    private ContatoButton btnDifAliquota;
    private ContatoButton btnFunrural;
    private ContatoButton btnIcmsCredora;
    private ContatoButton btnIcmsDevedora;
    private ContatoButton btnIcmsStCredora;
    private ContatoButton btnIcmsStDevedora;
    private ContatoButton btnInss;
    private ContatoButton btnInssNaoRetCred;
    private ContatoButton btnInssNaoRetDeb;
    private ContatoButton btnIpiCredora;
    private ContatoButton btnIpiDevedora;
    private ContatoButton btnIrrf;
    private ContatoButton btnIssCredora;
    private ContatoButton btnIssDevedora;
    private ContatoButton btnLei10833;
    private ContatoButton btnOutros;
    private ContatoSearchButton btnPesquisarCategoriaPessoa;
    private ContatoSearchButton btnPesquisarClassificacao;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoSearchButton btnPesquisarModeloFiscal;
    private ContatoSearchButton btnPesquisarNatOperacao;
    private ContatoSearchButton btnPesquisarSubEspecie;
    private ContatoSearchButton btnPesquisarUF;
    private ContatoButton btnPisCredora;
    private ContatoButton btnPisDevedora;
    private ContatoButton btnPisSt;
    private ContatoButton btnRat;
    private ContatoDeleteButton btnRemoverCategoriaPessoa;
    private ContatoDeleteButton btnRemoverClassificacao;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverModeloFiscal;
    private ContatoDeleteButton btnRemoverNatOperacao;
    private ContatoDeleteButton btnRemoverSubEspecie;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoButton btnSenar;
    private ContatoButton btnSestSenat;
    private ContatoButton btnValorAgregadoCredito;
    private ContatoButton btnValorAgregadoDebito;
    private ContatoCheckBox chcNaoContabilizarDebCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoContSoc;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDifAliq;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoFunrural;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoInss;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIrrf;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoLei10833;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoOutros;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoRat;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSenar;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSestSenat;
    /**
     * These four check boxes are the only ones in the group whose names refer to UF rather than
     * Produto. They pair with the fund and difal account search frames declared further down.
     */
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalCredor;
    private ContatoCheckBox chcRespeitarPlanoContaUFIcmsDifalDevedor;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoLabel jLabel56;
    private ContatoLabel jLabel57;
    private ContatoLabel jLabel68;
    private ContatoLabel jLabel69;
    private ContatoLabel jLabel71;
    private ContatoLabel jLabel72;
    private ContatoLabel jLabel74;
    private ContatoLabel jLabel75;
    private ContatoLabel jLabel77;
    private ContatoLabel jLabel78;
    private ContatoLabel jLabel80;
    private ContatoLabel jLabel81;
    private ContatoLabel jLabel83;
    private ContatoLabel jLabel84;
    private ContatoLabel jLabel88;
    private ContatoLabel jLabel89;
    private ContatoLabel jLabel90;
    private ContatoLabel jLabel91;
    private ContatoLabel jLabel92;
    private ContatoLabel jLabel93;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lbValorAgregadoDebito;
    private ContatoLabel lblCofinsSt2;
    private ContatoLabel lblCofinsSt3;
    private ContatoLabel lblCofinsSt4;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInssNaoRetCred;
    private ContatoLabel lblInssNaoRetDeb;
    private ContatoLabel lblPisSt3;
    private ContatoLabel lblPisSt4;
    private ContatoLabel lblPisSt5;
    private ContatoLabel lblValorAgregadoCredito;
    private ContatoPanel pnlCategoriaPessoa;
    private ContatoPanel pnlCategoriaPessoa1;
    private ContatoPanel pnlCategoriaPessoa2;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlEspecie;
    /**
     * These are PlanoContaSearchFrame components rather than the button, code and description
     * fields used by the other accounts. Their selections therefore live in the components
     * themselves, not in the PlanoConta fields above.
     */
    private PlanoContaSearchFrame pnlFundoPobrezaCredor;
    private PlanoContaSearchFrame pnlFundoPobrezaDevedor;
    /**
     * This is the only generic SearchEntityFrame here. The constructor gives it a group-company
     * data access object; the typed PlanoConta search frames get none in the shown code.
     */
    private SearchEntityFrame pnlGrupoEmpresa;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoCredor;
    private PlanoContaSearchFrame pnlIcmsDifalDestinoDevedor;
    private PlanoContaSearchFrame pnlIcmsDifalOrigemCredor;
    private PlanoContaSearchFrame pnlIcmsDifalOrigemDevedor;
    private ContatoPanel pnlModeloFiscal;
    private ContatoPanel pnlNaturezaOperacao;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencialCustoProd;
    private ContatoPanel pnlProdutos;
    private ContatoTable tblCategoriaPessoa;
    private ContatoTable tblClassifiacaoPessoas;
    private ContatoTable tblEmpresas;
    private ContatoTable tblModeloFiscal;
    private ContatoTable tblNatOperacao;
    private ContatoTable tblSubEspecie;
    private ContatoTable tblUFs;
    private ContatoMaskTextField txtCodigoCredora;
    private ContatoMaskTextField txtCodigoDevedora;
    private ContatoMaskTextField txtContaCofinsCredora;
    private ContatoMaskTextField txtContaCofinsDevedora;
    private ContatoMaskTextField txtContaCofinsSt;
    private ContatoMaskTextField txtContaContSoc;
    private ContatoMaskTextField txtContaCredCustoProd;
    private ContatoMaskTextField txtContaDebCustoProd;
    private ContatoMaskTextField txtContaDifAliquota;
    private ContatoMaskTextField txtContaFunrural;
    private ContatoMaskTextField txtContaIcmsCredora;
    private ContatoMaskTextField txtContaIcmsDevedora;
    private ContatoMaskTextField txtContaIcmsStCredora;
    private ContatoMaskTextField txtContaIcmsStDevedora;
    private ContatoMaskTextField txtContaInss;
    private ContatoMaskTextField txtContaInssNaoRetCred;
    private ContatoMaskTextField txtContaInssNaoRetDeb;
    private ContatoMaskTextField txtContaIpiCredora;
    private ContatoMaskTextField txtContaIpiDevedora;
    private ContatoMaskTextField txtContaIrrf;
    private ContatoMaskTextField txtContaIssCredora;
    private ContatoMaskTextField txtContaIssDevedora;
    private ContatoMaskTextField txtContaLei10833;
    private ContatoMaskTextField txtContaOutros;
    private ContatoMaskTextField txtContaPisCredora;
    private ContatoMaskTextField txtContaPisDevedora;
    private ContatoMaskTextField txtContaPisSt;
    private ContatoMaskTextField txtContaRat;
    private ContatoMaskTextField txtContaSenar;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoMaskTextField txtContaValorAgregadoCredito;
    private ContatoMaskTextField txtContaValorAgregadoDebito;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoCofinsCredora;
    private ContatoTextField txtDescricaoCofinsDevedora;
    private ContatoTextField txtDescricaoCofinsSt;
    private ContatoTextField txtDescricaoContSoc;
    private ContatoTextField txtDescricaoCredCustoProd;
    private ContatoTextField txtDescricaoCredora;
    private ContatoTextField txtDescricaoDebCustoProd;
    private ContatoTextField txtDescricaoDevedora;
    private ContatoTextField txtDescricaoDifAliquota;
    private ContatoTextField txtDescricaoFunrural;
    private ContatoTextField txtDescricaoIcmsCredora;
    private ContatoTextField txtDescricaoIcmsDevedora;
    private ContatoTextField txtDescricaoIcmsStCredora;
    private ContatoTextField txtDescricaoIcmsStDevedora;
    private ContatoTextField txtDescricaoInss;
    private ContatoTextField txtDescricaoInssNaoRetCred;
    private ContatoTextField txtDescricaoInssNaoRetDeb;
    private ContatoTextField txtDescricaoIpiCredora;
    private ContatoTextField txtDescricaoIpiDevedora;
    private ContatoTextField txtDescricaoIrrf;
    private ContatoTextField txtDescricaoIssCredora;
    private ContatoTextField txtDescricaoIssDevedora;
    private ContatoTextField txtDescricaoLei10833;
    private ContatoTextField txtDescricaoOutros;
    private ContatoTextField txtDescricaoPisCredora;
    private ContatoTextField txtDescricaoPisDevedora;
    private ContatoTextField txtDescricaoPisSt;
    private ContatoTextField txtDescricaoRat;
    private ContatoTextField txtDescricaoSenar;
    private ContatoTextField txtDescricaoSestSenat;
    private ContatoTextField txtDescricaoValorAgregadoCredito;
    private ContatoTextField txtDescricaoValorAgregadoDebito;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtReduzidaCofinsCredora;
    private ContatoTextField txtReduzidaCofinsDevedora;
    private ContatoTextField txtReduzidaCofinsSt;
    private ContatoTextField txtReduzidaContSoc;
    private ContatoTextField txtReduzidaContaCredora;
    private ContatoTextField txtReduzidaContaDevedora;
    private ContatoTextField txtReduzidaCredCustoProd;
    private ContatoTextField txtReduzidaDebCustoProd;
    private ContatoTextField txtReduzidaDifAliquota;
    private ContatoTextField txtReduzidaFunrural;
    private ContatoTextField txtReduzidaIcmsCredora;
    private ContatoTextField txtReduzidaIcmsDevedora;
    private ContatoTextField txtReduzidaIcmsStCredora;
    private ContatoTextField txtReduzidaIcmsStDevedora;
    private ContatoTextField txtReduzidaInss;
    private ContatoTextField txtReduzidaInssNaoRetCred;
    private ContatoTextField txtReduzidaInssNaoRetDeb;
    private ContatoTextField txtReduzidaIpiCredora;
    private ContatoTextField txtReduzidaIpiDevedora;
    private ContatoTextField txtReduzidaIrrf;
    private ContatoTextField txtReduzidaIssCredora;
    private ContatoTextField txtReduzidaIssDevedora;
    private ContatoTextField txtReduzidaLei10833;
    private ContatoTextField txtReduzidaOutros;
    private ContatoTextField txtReduzidaPisCredora;
    private ContatoTextField txtReduzidaPisDevedora;
    private ContatoTextField txtReduzidaPisSt;
    private ContatoTextField txtReduzidaRat;
    private ContatoTextField txtReduzidaSenar;
    private ContatoTextField txtReduzidaSestSenat;
    private ContatoTextField txtReduzidaValorAgregadoCredito;
    private ContatoTextField txtReduzidaValorAgregadoDebito;

	/**
	 * The constructor builds the screen in a fixed order: components first, then fields, then
	 * tables. Only after that does it wire the group-company search to its data source.
	 */
	public ParametrizacaoCtbModeloFiscalFrame() {
        // This call must stay first. The component fields are null until something assigns them,
        // and the later steps and the data-access wiring below work on those components.
        initComponents();
        initFields();
        initTable();

        // This runs last because pnlGrupoEmpresa has no initializer and is null until the setup
        // calls above create it. Moving this line above them would throw a NullPointerException.
        // The DAO comes from the shared DAOFactory instance, so this frame does not own or create
        // its own data access object.
        pnlGrupoEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOGrupoEmpresa());
    }

    // Builds the form layout: tabs, panels, masked fields, labels, buttons and check boxes.
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlProdutos = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        txtReduzidaPisCredora = new ContatoTextField();
        txtReduzidaIpiDevedora = new ContatoTextField();
        txtReduzidaIcmsStDevedora = new ContatoTextField();
        txtReduzidaIpiCredora = new ContatoTextField();
        txtReduzidaCofinsDevedora = new ContatoTextField();
        txtReduzidaPisDevedora = new ContatoTextField();
        txtReduzidaIcmsStCredora = new ContatoTextField();
        txtReduzidaIssDevedora = new ContatoTextField();
        txtReduzidaIcmsDevedora = new ContatoTextField();
        txtReduzidaCofinsCredora = new ContatoTextField();
        txtReduzidaIrrf = new ContatoTextField();
        txtReduzidaIcmsCredora = new ContatoTextField();
        txtReduzidaFunrural = new ContatoTextField();
        txtReduzidaLei10833 = new ContatoTextField();
        txtReduzidaSestSenat = new ContatoTextField();
        txtReduzidaInss = new ContatoTextField();
        txtReduzidaDifAliquota = new ContatoTextField();
        txtReduzidaContSoc = new ContatoTextField();
        txtReduzidaOutros = new ContatoTextField();
        txtReduzidaPisSt = new ContatoTextField();
        txtReduzidaCofinsSt = new ContatoTextField();
        txtReduzidaDebCustoProd = new ContatoTextField();
        txtReduzidaCredCustoProd = new ContatoTextField();
        jLabel68 = new ContatoLabel();
        jLabel69 = new ContatoLabel();
        jLabel71 = new ContatoLabel();
        jLabel72 = new ContatoLabel();
        jLabel74 = new ContatoLabel();
        jLabel77 = new ContatoLabel();
        jLabel80 = new ContatoLabel();
        jLabel88 = new ContatoLabel();
        jLabel89 = new ContatoLabel();
        jLabel90 = new ContatoLabel();
        jLabel83 = new ContatoLabel();
        jLabel56 = new ContatoLabel();
        jLabel75 = new ContatoLabel();
        jLabel78 = new ContatoLabel();
        jLabel81 = new ContatoLabel();
        jLabel84 = new ContatoLabel();
        jLabel91 = new ContatoLabel();
        jLabel92 = new ContatoLabel();
        jLabel93 = new ContatoLabel();
        lblPisSt3 = new ContatoLabel();
        lblCofinsSt2 = new ContatoLabel();
        lblPisSt4 = new ContatoLabel();
        lblPisSt5 = new ContatoLabel();
        txtReduzidaIssCredora = new ContatoTextField();
        jLabel57 = new ContatoLabel();
        lblCofinsSt3 = new ContatoLabel();
        lblCofinsSt4 = new ContatoLabel();
        txtReduzidaRat = new ContatoTextField();
        txtReduzidaSenar = new ContatoTextField();
        lbValorAgregadoDebito = new ContatoLabel();
        txtReduzidaValorAgregadoDebito = new ContatoTextField();
        lblValorAgregadoCredito = new ContatoLabel();
        txtReduzidaValorAgregadoCredito = new ContatoTextField();
        lblInssNaoRetDeb = new ContatoLabel();
        txtReduzidaInssNaoRetDeb = new ContatoTextField();
        lblInssNaoRetCred = new ContatoLabel();
        txtReduzidaInssNaoRetCred = new ContatoTextField();
        contatoPanel10 = new ContatoPanel();
        txtContaIcmsDevedora = new ContatoMaskTextField();
        txtContaIcmsCredora = new ContatoMaskTextField();
        txtContaPisDevedora = new ContatoMaskTextField();
        txtContaPisCredora = new ContatoMaskTextField();
        txtContaCofinsDevedora = new ContatoMaskTextField();
        txtContaCofinsCredora = new ContatoMaskTextField();
        txtContaIpiDevedora = new ContatoMaskTextField();
        txtContaIpiCredora = new ContatoMaskTextField();
        txtContaIcmsStDevedora = new ContatoMaskTextField();
        txtContaIcmsStCredora = new ContatoMaskTextField();
        txtContaIrrf = new ContatoMaskTextField();
        txtContaIssDevedora = new ContatoMaskTextField();
        txtContaInss = new ContatoMaskTextField();
        txtContaSestSenat = new ContatoMaskTextField();
        txtContaDifAliquota = new ContatoMaskTextField();
        txtContaLei10833 = new ContatoMaskTextField();
        txtContaFunrural = new ContatoMaskTextField();
        txtContaContSoc = new ContatoMaskTextField();
        txtContaOutros = new ContatoMaskTextField();
        txtContaPisSt = new ContatoMaskTextField();
        txtContaCofinsSt = new ContatoMaskTextField();
        txtContaCredCustoProd = new ContatoMaskTextField();
        txtContaDebCustoProd = new ContatoMaskTextField();
        txtContaIssCredora = new ContatoMaskTextField();
        txtContaRat = new ContatoMaskTextField();
        txtContaSenar = new ContatoMaskTextField();
        txtContaValorAgregadoCredito = new ContatoMaskTextField();
        txtContaValorAgregadoDebito = new ContatoMaskTextField();
        txtContaInssNaoRetDeb = new ContatoMaskTextField();
        txtContaInssNaoRetCred = new ContatoMaskTextField();
        contatoPanel11 = new ContatoPanel();
        txtDescricaoIcmsDevedora = new ContatoTextField();
        txtDescricaoIcmsCredora = new ContatoTextField();
        txtDescricaoPisDevedora = new ContatoTextField();
        txtDescricaoPisCredora = new ContatoTextField();
        txtDescricaoCofinsDevedora = new ContatoTextField();
        txtDescricaoCofinsCredora = new ContatoTextField();
        txtDescricaoIpiDevedora = new ContatoTextField();
        txtDescricaoIpiCredora = new ContatoTextField();
        txtDescricaoIcmsStDevedora = new ContatoTextField();
        txtDescricaoIcmsStCredora = new ContatoTextField();
        txtDescricaoIrrf = new ContatoTextField();
        txtDescricaoIssDevedora = new ContatoTextField();
        txtDescricaoInss = new ContatoTextField();
        txtDescricaoFunrural = new ContatoTextField();
        txtDescricaoLei10833 = new ContatoTextField();
        txtDescricaoContSoc = new ContatoTextField();
        txtDescricaoDifAliquota = new ContatoTextField();
        txtDescricaoSestSenat = new ContatoTextField();
        txtDescricaoOutros = new ContatoTextField();
        txtDescricaoPisSt = new ContatoTextField();
        txtDescricaoCofinsSt = new ContatoTextField();
        txtDescricaoCredCustoProd = new ContatoTextField();
        txtDescricaoDebCustoProd = new ContatoTextField();
        txtDescricaoIssCredora = new ContatoTextField();
        txtDescricaoSenar = new ContatoTextField();
        txtDescricaoRat = new ContatoTextField();
        txtDescricaoValorAgregadoCredito = new ContatoTextField();
        txtDescricaoValorAgregadoDebito = new ContatoTextField();
        txtDescricaoInssNaoRetDeb = new ContatoTextField();
        txtDescricaoInssNaoRetCred = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnIcmsDevedora = new ContatoButton();
        btnIcmsCredora = new ContatoButton();
        btnPisDevedora = new ContatoButton();
        btnPisCredora = new ContatoButton();
        btnCofinsDevedora = new ContatoButton();
        btnCofinsCredora = new ContatoButton();
        btnIpiDevedora = new ContatoButton();
        btnIpiCredora = new ContatoButton();
        btnIcmsStDevedora = new ContatoButton();
        btnIcmsStCredora = new ContatoButton();
        btnIrrf = new ContatoButton();
        btnIssDevedora = new ContatoButton();
        btnInss = new ContatoButton();
        btnFunrural = new ContatoButton();
        btnLei10833 = new ContatoButton();
        btnDifAliquota = new ContatoButton();
        btnSestSenat = new ContatoButton();
        btnContSoc = new ContatoButton();
        btnOutros = new ContatoButton();
        btnPisSt = new ContatoButton();
        btnCofinsSt = new ContatoButton();
        btnDebCustoProd = new ContatoButton();
        btnCredCustoProd = new ContatoButton();
        btnIssCredora = new ContatoButton();
        chcRespeitarPlanoContaProdutoIcmsDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsCredor = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIpiCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIpiDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsStDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsStCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIssDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIssCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIrrf = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoInss = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoFunrural = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoLei10833 = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoContSoc = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoDifAliq = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoSestSenat = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoOutros = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisSt = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsSt = new ContatoCheckBox();
        chcRespeitarPlanoContaClienteIpiCred = new ContatoCheckBox();
        chcRespeitarPlanoContaClienteIpiDev = new ContatoCheckBox();
        btnSenar = new ContatoButton();
        chcRespeitarPlanoContaProdutoRat = new ContatoCheckBox();
        btnRat = new ContatoButton();
        chcRespeitarPlanoContaProdutoSenar = new ContatoCheckBox();
        btnValorAgregadoCredito = new ContatoButton();
        btnValorAgregadoDebito = new ContatoButton();
        btnInssNaoRetDeb = new ContatoButton();
        btnInssNaoRetCred = new ContatoButton();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel17 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        txtReduzidaContaDevedora = new ContatoTextField();
        txtReduzidaContaCredora = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtCodigoDevedora = new ContatoMaskTextField();
        txtCodigoCredora = new ContatoMaskTextField();
        contatoPanel12 = new ContatoPanel();
        txtDescricaoDevedora = new ContatoTextField();
        txtDescricaoCredora = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        chcRespeitarPlanoContaProdutoCredor = new ContatoCheckBox();
        btnContaDevedora = new ContatoButton();
        btnContaCredora = new ContatoButton();
        chcRespeitarPlanoContaProdutoDevedor = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        chcNaoContabilizarDebCred = new ContatoCheckBox();
        pnlPlanoContaGerencialCustoProd = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new ContatoPanel();
        pnlIcmsDifalOrigemCredor = new PlanoContaSearchFrame();
        pnlIcmsDifalDestinoDevedor = new PlanoContaSearchFrame();
        pnlIcmsDifalDestinoCredor = new PlanoContaSearchFrame();
        pnlIcmsDifalOrigemDevedor = new PlanoContaSearchFrame();
        chcRespeitarPlanoContaUFIcmsDifalDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaUFIcmsDifalCredor = new ContatoCheckBox();
        pnlFundoPobrezaDevedor = new PlanoContaSearchFrame();
        pnlFundoPobrezaCredor = new PlanoContaSearchFrame();
        chcRespeitarPlanoContaUFFundoPobrezaDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaUFFundoPobrezaCredor = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblSubEspecie = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarSubEspecie = new ContatoSearchButton();
        btnRemoverSubEspecie = new ContatoDeleteButton();
        pnlNaturezaOperacao = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNatOperacao = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarNatOperacao = new ContatoSearchButton();
        btnRemoverNatOperacao = new ContatoDeleteButton();
        pnlModeloFiscal = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblModeloFiscal = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarModeloFiscal = new ContatoSearchButton();
        btnRemoverModeloFiscal = new ContatoDeleteButton();
        pnlEmpresa = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        pnlCategoriaPessoa = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnPesquisarCategoriaPessoa = new ContatoSearchButton();
        btnRemoverCategoriaPessoa = new ContatoDeleteButton();
        pnlCategoriaPessoa1 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblUFs = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        btnPesquisarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        pnlCategoriaPessoa2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblClassifiacaoPessoas = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnPesquisarClassificacao = new ContatoSearchButton();
        btnRemoverClassificacao = new ContatoDeleteButton();
        pnlGrupoEmpresa = new SearchEntityFrame();
        // Minimum and preferred are both 804x1500, so a scrolling host keeps the full height
        // instead of squeezing the tabbed pane below it.
        setMinimumSize(new Dimension(804, 1500));
        setPreferredSize(new Dimension(804, 1500));
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is shown but never typed, so the user cannot edit the key here.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Row 2 is left empty. That gap puts the description label on row 3 and its field on row
        // 4.
        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spans five columns so the description field can run under the date field's column.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 2);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset pushes the date to the right of the identifier on the same row,
        // gridy 1.
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // The outer tabbed pane is fixed at 800x1200, while the inner "Contábil" pane is 948 wide.
        // The wider inner content relies on the scroll pane below rather than on the outer size.
        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 1200));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 1200));
        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(948, 1000));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(948, 1000));
        pnlProdutos.setMinimumSize(new java.awt.Dimension(738, 1000));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(738, 1000));
        // Minimum height is 900 but preferred is 800, so the scroll pane normally shows less than
        // its 900-high content and a vertical scrollbar appears.
        contatoScrollPane1.setMaximumSize(new java.awt.Dimension(800, 900));
        contatoScrollPane1.setMinimumSize(new java.awt.Dimension(800, 900));
        contatoScrollPane1.setPreferredSize(new java.awt.Dimension(800, 800));
        contatoPanel2.setMaximumSize(new java.awt.Dimension(9999, 1999));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(800, 900));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(800, 900));
        // This is the first of four side-by-side column panels: Reduzida, Conta Contábil,
        // Descrição and the button column. Each tax line uses the same gridy in all four panels so
        // the rows line up horizontally. Moving a line means changing that gridy in every panel.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Reduzida"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(180, 867));
        contatoPanel6.setName("");
        contatoPanel6.setPreferredSize(new java.awt.Dimension(180, 867));
        // Rows in these columns run from gridy 2 to 31. Rows 0 and 1 are unused, so the first line
        // starts just under the titled border.
        txtReduzidaPisCredora.setToolTipText("Conta Reduzida de Atualização Monetaria Pagas");
        txtReduzidaPisCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisCredora, gridBagConstraints);

        txtReduzidaIpiDevedora.setToolTipText("Conta Reduzida de Despesas Bancarias Recebidas");
        txtReduzidaIpiDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIpiDevedora, gridBagConstraints);

        txtReduzidaIcmsStDevedora.setToolTipText("Conta Reduzida de Juros Recebidos");
        txtReduzidaIcmsStDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsStDevedora, gridBagConstraints);

        txtReduzidaIpiCredora.setToolTipText("Conta Reduzida de Despesas Bancarias Pagas");
        txtReduzidaIpiCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIpiCredora, gridBagConstraints);

        txtReduzidaCofinsDevedora.setToolTipText("Conta Reduzida de Multas Recebidas");
        txtReduzidaCofinsDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsDevedora, gridBagConstraints);

        txtReduzidaPisDevedora.setToolTipText("Conta Reduzida de Atualização Monetaria Recebidas");
        txtReduzidaPisDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisDevedora, gridBagConstraints);

        txtReduzidaIcmsStCredora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIcmsStCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsStCredora, gridBagConstraints);

        txtReduzidaIssDevedora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIssDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Some rows carry weightx 1.0 and others do not. Within one column this only matters when
        // the panel is wider than its fields, because the weight decides which cell takes the
        // extra width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIssDevedora, gridBagConstraints);

        txtReduzidaIcmsDevedora.setToolTipText("Conta Reduzida de Descontos Concebidos");
        txtReduzidaIcmsDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsDevedora, gridBagConstraints);

        txtReduzidaCofinsCredora.setToolTipText("Conta Reduzida de Multas Pagas");
        txtReduzidaCofinsCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsCredora, gridBagConstraints);

        txtReduzidaIrrf.setToolTipText("Conta Reduzida de Despesas Bancarias Pagas");
        txtReduzidaIrrf.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIrrf, gridBagConstraints);

        txtReduzidaIcmsCredora.setToolTipText("Conta Reduzida de Descontos Recebidos");
        txtReduzidaIcmsCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsCredora, gridBagConstraints);

        txtReduzidaFunrural.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaFunrural.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaFunrural.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaFunrural, gridBagConstraints);

        txtReduzidaLei10833.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaLei10833.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaLei10833.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaLei10833, gridBagConstraints);

        txtReduzidaSestSenat.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaSestSenat.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaSestSenat.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaSestSenat, gridBagConstraints);

        txtReduzidaInss.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaInss.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaInss.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInss, gridBagConstraints);

        txtReduzidaDifAliquota.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaDifAliquota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaDifAliquota.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaDifAliquota, gridBagConstraints);

        txtReduzidaContSoc.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaContSoc.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContSoc.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaContSoc, gridBagConstraints);

        txtReduzidaOutros.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaOutros.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaOutros.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaOutros, gridBagConstraints);

        // The St, cost and value-added reduced fields set only a minimum size, so their preferred
        // width comes from the text field's own default.
        txtReduzidaPisSt.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisSt, gridBagConstraints);

        txtReduzidaCofinsSt.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsSt, gridBagConstraints);

        // The product-cost rows are ordered with credit on 26 and debit on 27. The labels, account
        // fields and buttons follow that same order.
        txtReduzidaDebCustoProd.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaDebCustoProd, gridBagConstraints);

        txtReduzidaCredCustoProd.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCredCustoProd, gridBagConstraints);

        jLabel68.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel68.setText("Icms Devedora");
        jLabel68.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel68.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel68, gridBagConstraints);

        jLabel69.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel69.setText("Icms Credora");
        jLabel69.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel69.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel69, gridBagConstraints);

        jLabel71.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel71.setText("Pis Devedora");
        jLabel71.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel71.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel71, gridBagConstraints);

        jLabel72.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel72.setText("Pis Credora");
        jLabel72.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel72.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel72, gridBagConstraints);

        jLabel74.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel74.setText("Cofins Devedora");
        jLabel74.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel74.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel74, gridBagConstraints);

        jLabel77.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel77.setText("Cofins Credora");
        jLabel77.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel77.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel77, gridBagConstraints);

        jLabel80.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel80.setText("Ipi Devedora");
        jLabel80.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel80.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel80, gridBagConstraints);

        jLabel88.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel88.setText("Ipi Credora");
        jLabel88.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel88.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel88, gridBagConstraints);

        jLabel89.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel89.setText("IcmsSt Devedora");
        jLabel89.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel89.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel89, gridBagConstraints);

        jLabel90.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel90.setText("IcmsSt Credora");
        jLabel90.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel90.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel90, gridBagConstraints);

        jLabel83.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel83.setText("Irrf");
        jLabel83.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel83.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel83, gridBagConstraints);

        jLabel56.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel56.setText("Iss Credora");
        jLabel56.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel56.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel56, gridBagConstraints);

        jLabel75.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel75.setText("Inss");
        jLabel75.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel75.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel75, gridBagConstraints);

        jLabel78.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel78.setText("Funrural");
        jLabel78.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel78.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel78, gridBagConstraints);

        jLabel81.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel81.setText("Lei 10833");
        jLabel81.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel81.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel81, gridBagConstraints);

        jLabel84.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel84.setText("Cont. Social");
        jLabel84.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel84.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel84, gridBagConstraints);

        jLabel91.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel91.setText("Dif. Alíquota");
        jLabel91.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel91.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel91, gridBagConstraints);

        jLabel92.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel92.setText("Sest/Senat");
        jLabel92.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel92.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel92, gridBagConstraints);

        jLabel93.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel93.setText("Outros");
        jLabel93.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel93.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel93, gridBagConstraints);

        lblPisSt3.setText("Pis St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        // These later labels anchor to the right edge with a 5-7 pixel top inset instead of fixed
        // 100x18 sizes. Their vertical position can therefore drift a pixel or two from the fields
        // beside them.
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblPisSt3, gridBagConstraints);

        lblCofinsSt2.setText("Rat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt2, gridBagConstraints);

        lblPisSt4.setText("Custo Cred Prod.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblPisSt4, gridBagConstraints);

        lblPisSt5.setText("Custo Deb Prod.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblPisSt5, gridBagConstraints);

        txtReduzidaIssCredora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIssCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIssCredora, gridBagConstraints);

        jLabel57.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel57.setText("Iss Devedora");
        jLabel57.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel57.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel57, gridBagConstraints);

        lblCofinsSt3.setText("Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt3, gridBagConstraints);

        lblCofinsSt4.setText("Cofins St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt4, gridBagConstraints);

        txtReduzidaRat.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaRat, gridBagConstraints);

        txtReduzidaSenar.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaSenar, gridBagConstraints);

        lbValorAgregadoDebito.setText("Valor Agreg Deb ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lbValorAgregadoDebito, gridBagConstraints);

        txtReduzidaValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaValorAgregadoDebito, gridBagConstraints);

        lblValorAgregadoCredito.setText("Valor Agreg Cred ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblValorAgregadoCredito, gridBagConstraints);

        txtReduzidaValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaValorAgregadoCredito, gridBagConstraints);

        lblInssNaoRetDeb.setText("Inss Não Ret. Deb");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblInssNaoRetDeb, gridBagConstraints);

        txtReduzidaInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInssNaoRetDeb, gridBagConstraints);

        lblInssNaoRetCred.setText("Inss Não Ret. Cred");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblInssNaoRetCred, gridBagConstraints);

        txtReduzidaInssNaoRetCred.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The last row takes all spare vertical space with weighty 1.0, so rows 2-30 stay packed
        // against the top instead of spreading out.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Here gridheight counts rows of contatoPanel2, not of this column. The four columns share
        // rows 1-14 there, and the managerial account panel sits below them on row 15.
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Conta Contábil"));
        // The 867-pixel height is shared by all three field columns. Adding a row without raising
        // it on each panel would clip the bottom line.
        contatoPanel10.setMinimumSize(new java.awt.Dimension(150, 867));
        contatoPanel10.setPreferredSize(new java.awt.Dimension(150, 867));
        txtContaIcmsDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.putClientProperty("ACCESS", 0);
        try {
            // The mask has ten digit slots in five groups. Because literals are excluded from the
            // value, typing 1101012345 displays "1.1.0.10.12345" while the stored value stays
            // "1101012345".
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is used for default, display and edit, so the field looks
            // identical whether or not it has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsDevedora, gridBagConstraints);

        txtContaIcmsCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsCredora, gridBagConstraints);

        txtContaPisDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisDevedora, gridBagConstraints);

        txtContaPisCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisCredora, gridBagConstraints);

        txtContaCofinsDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsDevedora, gridBagConstraints);

        txtContaCofinsCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsCredora, gridBagConstraints);

        txtContaIpiDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIpiDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIpiDevedora, gridBagConstraints);

        txtContaIpiCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIpiCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIpiCredora, gridBagConstraints);

        txtContaIcmsStDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsStDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsStDevedora, gridBagConstraints);

        txtContaIcmsStCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsStCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsStCredora, gridBagConstraints);

        txtContaIrrf.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIrrf.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIrrf, gridBagConstraints);

        txtContaIssDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIssDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIssDevedora, gridBagConstraints);

        txtContaInss.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaInss.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaInss.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInss, gridBagConstraints);

        txtContaSestSenat.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaSestSenat.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaSestSenat, gridBagConstraints);

        txtContaDifAliquota.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaDifAliquota.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaDifAliquota, gridBagConstraints);

        txtContaLei10833.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaLei10833.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaLei10833, gridBagConstraints);

        txtContaFunrural.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaFunrural.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaFunrural, gridBagConstraints);

        txtContaContSoc.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaContSoc.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaContSoc, gridBagConstraints);

        txtContaOutros.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaOutros.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaOutros.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaOutros, gridBagConstraints);

        txtContaPisSt.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisSt.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisSt, gridBagConstraints);

        txtContaCofinsSt.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsSt.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsSt, gridBagConstraints);

        txtContaCredCustoProd.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCredCustoProd.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCredCustoProd, gridBagConstraints);

        txtContaDebCustoProd.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaDebCustoProd.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaDebCustoProd, gridBagConstraints);

        txtContaIssCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIssCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIssCredora, gridBagConstraints);

        txtContaRat.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaRat.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaRat.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaRat.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaRat.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaRat, gridBagConstraints);

        txtContaSenar.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaSenar.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaSenar.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaSenar.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaSenar.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaSenar, gridBagConstraints);

        txtContaValorAgregadoCredito.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoCredito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaValorAgregadoCredito, gridBagConstraints);

        txtContaValorAgregadoDebito.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoDebito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaValorAgregadoDebito, gridBagConstraints);

        txtContaInssNaoRetDeb.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetDeb.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetDeb.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaInssNaoRetDeb.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInssNaoRetDeb, gridBagConstraints);

        txtContaInssNaoRetCred.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetCred.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetCred.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetCred.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaInssNaoRetCred.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Same role as the last reduced-code row: it soaks up spare height so the account column
        // stays top-aligned with the others.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Descrição"));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(300, 867));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(300, 867));
        txtDescricaoIcmsDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsDevedora, gridBagConstraints);

        txtDescricaoIcmsCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsCredora, gridBagConstraints);

        txtDescricaoPisDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisDevedora, gridBagConstraints);

        txtDescricaoPisCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisCredora, gridBagConstraints);

        txtDescricaoCofinsDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsDevedora, gridBagConstraints);

        txtDescricaoCofinsCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsCredora, gridBagConstraints);

        txtDescricaoIpiDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIpiDevedora, gridBagConstraints);

        txtDescricaoIpiCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIpiCredora, gridBagConstraints);

        txtDescricaoIcmsStDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsStDevedora, gridBagConstraints);

        txtDescricaoIcmsStCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsStCredora, gridBagConstraints);

        txtDescricaoIrrf.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIrrf, gridBagConstraints);

        txtDescricaoIssDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIssDevedora, gridBagConstraints);

        txtDescricaoInss.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInss, gridBagConstraints);

        txtDescricaoFunrural.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoFunrural, gridBagConstraints);

        txtDescricaoLei10833.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoLei10833, gridBagConstraints);

        txtDescricaoContSoc.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoContSoc, gridBagConstraints);

        txtDescricaoDifAliquota.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoDifAliquota, gridBagConstraints);

        txtDescricaoSestSenat.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoSestSenat, gridBagConstraints);

        txtDescricaoOutros.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoOutros, gridBagConstraints);

        txtDescricaoPisSt.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisSt, gridBagConstraints);

        txtDescricaoCofinsSt.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsSt, gridBagConstraints);

        txtDescricaoCredCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCredCustoProd, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoDebCustoProd, gridBagConstraints);

        txtDescricaoIssCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIssCredora, gridBagConstraints);

        txtDescricaoSenar.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoSenar, gridBagConstraints);

        txtDescricaoRat.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoRat, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoValorAgregadoCredito, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoValorAgregadoDebito, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInssNaoRetDeb, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weight 2.0 here against 1.0 in the sibling columns makes the description column take the
        // larger share of any extra width inside its own panel.
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 2.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 2-pixel bottom inset gives only the description column a small gap above the
        // managerial account panel on row 15.
        gridBagConstraints.insets = new Insets(5, 0, 2, 0);
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This panel spans all five columns on row 0, above the four tax columns.
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        // 847 is 20 less than the 867 of the field columns, compensating for the 23-pixel top
        // inset applied when this panel is placed.
        contatoPanel16.setMinimumSize(new java.awt.Dimension(700, 847));
        contatoPanel16.setPreferredSize(new java.awt.Dimension(700, 847));
        btnIcmsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsDevedora.setText("Pesquisar");
        btnIcmsDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsDevedora, gridBagConstraints);

        btnIcmsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsCredora.setText("Pesquisar");
        btnIcmsCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsCredora, gridBagConstraints);

        btnPisDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisDevedora.setText("Pesquisar");
        btnPisDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnPisDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisDevedora, gridBagConstraints);

        btnPisCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisCredora.setText("Pesquisar");
        btnPisCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnPisCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisCredora, gridBagConstraints);

        btnCofinsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsDevedora.setText("Pesquisar");
        btnCofinsDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnCofinsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsDevedora, gridBagConstraints);

        btnCofinsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsCredora.setText("Pesquisar");
        btnCofinsCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnCofinsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsCredora, gridBagConstraints);

        btnIpiDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIpiDevedora.setText("Pesquisar");
        btnIpiDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIpiDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIpiDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIpiDevedora, gridBagConstraints);

        btnIpiCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIpiCredora.setText("Pesquisar");
        btnIpiCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIpiCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIpiCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIpiCredora, gridBagConstraints);

        btnIcmsStDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsStDevedora.setText("Pesquisar");
        btnIcmsStDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsStDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsStDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsStDevedora, gridBagConstraints);

        btnIcmsStCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsStCredora.setText("Pesquisar");
        btnIcmsStCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsStCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsStCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsStCredora, gridBagConstraints);

        btnIrrf.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIrrf.setText("Pesquisar");
        btnIrrf.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIrrf.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIrrf.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIrrf, gridBagConstraints);

        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIssDevedora.setText("Pesquisar");
        btnIssDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIssDevedora, gridBagConstraints);

        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInss.setText("Pesquisar");
        btnInss.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInss.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInss, gridBagConstraints);

        btnFunrural.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnFunrural.setText("Pesquisar");
        btnFunrural.setMinimumSize(new java.awt.Dimension(110, 18));
        btnFunrural.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnFunrural, gridBagConstraints);

        btnLei10833.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnLei10833.setText("Pesquisar");
        btnLei10833.setMinimumSize(new java.awt.Dimension(110, 18));
        btnLei10833.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnLei10833, gridBagConstraints);

        btnDifAliquota.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnDifAliquota.setText("Pesquisar");
        btnDifAliquota.setMinimumSize(new java.awt.Dimension(110, 18));
        btnDifAliquota.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnDifAliquota, gridBagConstraints);

        btnSestSenat.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSestSenat.setText("Pesquisar");
        btnSestSenat.setMinimumSize(new java.awt.Dimension(110, 18));
        btnSestSenat.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnSestSenat, gridBagConstraints);

        btnContSoc.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContSoc.setText("Pesquisar");
        btnContSoc.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContSoc.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnContSoc, gridBagConstraints);

        btnOutros.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnOutros.setText("Pesquisar");
        btnOutros.setMinimumSize(new java.awt.Dimension(110, 18));
        btnOutros.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnOutros, gridBagConstraints);

        btnPisSt.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisSt.setText("Pesquisar");
        btnPisSt.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisSt.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisSt, gridBagConstraints);

        btnCofinsSt.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsSt.setText("Pesquisar");
        btnCofinsSt.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsSt.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsSt, gridBagConstraints);

        btnDebCustoProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnDebCustoProd.setText("Pesquisar");
        btnDebCustoProd.setMinimumSize(new java.awt.Dimension(110, 18));
        btnDebCustoProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnDebCustoProd, gridBagConstraints);

        btnCredCustoProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCredCustoProd.setText("Pesquisar");
        btnCredCustoProd.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCredCustoProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCredCustoProd, gridBagConstraints);

        btnIssCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIssCredora.setText("Pesquisar");
        btnIssCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIssCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIssCredora, gridBagConstraints);

        // Each check box sits in column 1 on the same gridy as its tax's button, so it reads as an
        // option of that row.
        chcRespeitarPlanoContaProdutoIcmsDevedor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsDevedor, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsCredor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsCredor, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisDev.setText("Respeitar o Plano de Conta do Produto");
        // Only the PIS debit check box reacts to clicks here. The other check boxes are read, not
        // listened to, in this method.
        chcRespeitarPlanoContaProdutoPisDev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcRespeitarPlanoContaProdutoPisDevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIpiCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIpiCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIpiDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIpiDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsStDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsStDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsStCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsStCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIssDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIssDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIssCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIssCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIrrf.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIrrf, gridBagConstraints);

        chcRespeitarPlanoContaProdutoInss.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoInss, gridBagConstraints);

        chcRespeitarPlanoContaProdutoFunrural.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoFunrural, gridBagConstraints);

        chcRespeitarPlanoContaProdutoLei10833.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoLei10833, gridBagConstraints);

        chcRespeitarPlanoContaProdutoContSoc.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoContSoc, gridBagConstraints);

        chcRespeitarPlanoContaProdutoDifAliq.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoDifAliq, gridBagConstraints);

        chcRespeitarPlanoContaProdutoSestSenat.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoSestSenat, gridBagConstraints);

        chcRespeitarPlanoContaProdutoOutros.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoOutros, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisSt.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisSt, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsSt.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Weighty on the Cofins St row splits spare height with the other weighted rows below it,
        // rather than leaving it all to the last row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsSt, gridBagConstraints);

        // The IPI rows alone get a second, customer-account option in column 2. Its weightx 1.0
        // lets that column absorb the extra width.
        chcRespeitarPlanoContaClienteIpiCred.setText("Respeitar o Plano de Conta do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaClienteIpiCred, gridBagConstraints);

        chcRespeitarPlanoContaClienteIpiDev.setText("Respeitar o Plano de Conta do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaClienteIpiDev, gridBagConstraints);

        btnSenar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSenar.setText("Pesquisar");
        btnSenar.setMinimumSize(new java.awt.Dimension(110, 18));
        btnSenar.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnSenar, gridBagConstraints);

        chcRespeitarPlanoContaProdutoRat.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoRat, gridBagConstraints);

        btnRat.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRat.setText("Pesquisar");
        btnRat.setMinimumSize(new java.awt.Dimension(110, 18));
        btnRat.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnRat, gridBagConstraints);

        chcRespeitarPlanoContaProdutoSenar.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoSenar, gridBagConstraints);

        btnValorAgregadoCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnValorAgregadoCredito.setText("Pesquisar");
        btnValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(110, 18));
        btnValorAgregadoCredito.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        // The gridwidth of 2 lets these lower buttons overlap the check-box column, since rows
        // 26-31 have no product-account check box.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnValorAgregadoCredito, gridBagConstraints);

        btnValorAgregadoDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnValorAgregadoDebito.setText("Pesquisar");
        btnValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(110, 18));
        btnValorAgregadoDebito.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnValorAgregadoDebito, gridBagConstraints);

        btnInssNaoRetDeb.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInssNaoRetDeb.setText("Pesquisar");
        btnInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInssNaoRetDeb.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInssNaoRetDeb, gridBagConstraints);

        btnInssNaoRetCred.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInssNaoRetCred.setText("Pesquisar");
        btnInssNaoRetCred.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInssNaoRetCred.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The very large weights make this last cell take practically all leftover space, so
        // everything above stays pinned to the top-left.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The button column has no titled border. The 23-pixel top inset stands in for the title
        // height of the bordered columns, so the first button lines up with the first field row.
        gridBagConstraints.insets = new Insets(23, 0, 0, 0);
        contatoPanel2.add(contatoPanel16, gridBagConstraints);

        // The managerial account search goes on row 15, directly below the 14 rows spanned by the
        // tax columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(pnlPlanoContaGerencial, gridBagConstraints);

        // The 1049-pixel width is wider than the scroll pane's 800. This row is one of the reasons
        // horizontal scrolling can appear.
        contatoPanel17.setBorder(BorderFactory.createTitledBorder("Contas Débito/Crédito"));
        contatoPanel17.setMinimumSize(new java.awt.Dimension(1049, 180));
        contatoPanel17.setPreferredSize(new java.awt.Dimension(1049, 180));
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Reduzida"));
        txtReduzidaContaDevedora.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaContaDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        // The constructor argument is 5, the same for both debit and credit reduced codes.
        txtReduzidaContaDevedora.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(txtReduzidaContaDevedora, gridBagConstraints);

        txtReduzidaContaCredora.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaContaCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaCredora.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(txtReduzidaContaCredora, gridBagConstraints);

        contatoLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel13.setText("Conta Devedora");
        contatoLabel13.setMinimumSize(new java.awt.Dimension(100, 18));
        contatoLabel13.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The debit label has a 10-pixel top inset against 3 for the credit label, to sit level
        // with the field below the titled border.
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel14.setText("Conta Credora");
        contatoLabel14.setMinimumSize(new java.awt.Dimension(100, 18));
        contatoLabel14.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Conta Contabil"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(150, 81));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(150, 81));
        txtCodigoDevedora.setToolTipText("Informe o Código ");
        txtCodigoDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoDevedora.putClientProperty("ACCESS", 0);
        // Both debit and credit code fields get identical settings and the same ten-digit mask as
        // the tax account fields.
        txtCodigoDevedora.setCompletaZerosDireita(true);
        txtCodigoDevedora.setQtdCaracteres(4);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtCodigoDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(txtCodigoDevedora, gridBagConstraints);

        txtCodigoCredora.setToolTipText("Informe o Código ");
        txtCodigoCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoCredora.putClientProperty("ACCESS", 0);
        txtCodigoCredora.setCompletaZerosDireita(true);
        txtCodigoCredora.setQtdCaracteres(4);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtCodigoCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(txtCodigoCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel5, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Descrição"));
        contatoPanel12.setMinimumSize(new java.awt.Dimension(300, 81));
        contatoPanel12.setPreferredSize(new java.awt.Dimension(300, 81));
        txtDescricaoDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        // gridx 10-12 in these small panels only set the left-to-right order. GridBagLayout
        // collapses the empty columns before them.
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel12.add(txtDescricaoDevedora, gridBagConstraints);

        txtDescricaoCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel12.add(txtDescricaoCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setMinimumSize(new java.awt.Dimension(405, 81));
        contatoPanel13.setPreferredSize(new java.awt.Dimension(405, 81));
        chcRespeitarPlanoContaProdutoCredor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel13.add(chcRespeitarPlanoContaProdutoCredor, gridBagConstraints);

        btnContaDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContaDevedora.setText("Pesquisar");
        btnContaDevedora.setMaximumSize(new java.awt.Dimension(110, 20));
        btnContaDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContaDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnContaDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contatoPanel13.add(btnContaDevedora, gridBagConstraints);

        btnContaCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContaCredora.setText("Pesquisar");
        btnContaCredora.setMaximumSize(new java.awt.Dimension(110, 20));
        btnContaCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContaCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnContaCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel13.add(btnContaCredora, gridBagConstraints);

        chcRespeitarPlanoContaProdutoDevedor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Weight 10 against 1 on the credit check box gives the debit row's cell nearly all extra
        // width in this panel.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contatoPanel13.add(chcRespeitarPlanoContaProdutoDevedor, gridBagConstraints);
        // contatoPanel14 and contatoPanel15 are added with default constraints and no content.
        // They take the next free cells and add no visible controls.
        contatoPanel13.add(contatoPanel14, new GridBagConstraints());

        contatoPanel13.add(contatoPanel15, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel13, gridBagConstraints);

        // Spans three columns on row 0, above the reduced, account and description boxes of the
        // debit/credit block.
        chcNaoContabilizarDebCred.setText("Não contabilizar operação de débito e crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(chcNaoContabilizarDebCred, gridBagConstraints);

        // This goes on row 0 of contatoPanel2 across five columns, so the debit/credit block heads
        // the "Geral" content.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Product-cost managerial account on row 16. Its weights let it take the remaining space
        // at the bottom of the scrolled panel.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(pnlPlanoContaGerencialCustoProd, gridBagConstraints);

        // The whole "Geral" content scrolls as one panel, so the header fields outside the tabs
        // stay visible.
        contatoScrollPane1.setViewportView(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // fill BOTH with both weights 1.0 makes the scroll pane grow with the tab instead of
        // staying at its preferred size.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutos.add(contatoScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Geral", pnlProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalOrigemCredor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalDestinoDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalDestinoCredor, gridBagConstraints);

        // The DIFAL rows go origin debit (0), origin credit (2), destination debit (4),
        // destination credit (6), then poverty fund debit (8) and credit (10). Each uses a height
        // of 2 so a check box can sit beside it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalOrigemDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFIcmsDifalDevedor.setText("Respeitar o Plano de Conta Difal da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The debit check box is on row 5, the second row of the destination-debit panel. The
        // credit one spans rows 6-7 with a 21-pixel top inset to drop it level with its panel's
        // field.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFIcmsDifalDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFIcmsDifalCredor.setText("Respeitar o Plano de Conta Difal da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(21, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFIcmsDifalCredor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlFundoPobrezaDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlFundoPobrezaCredor, gridBagConstraints);

        chcRespeitarPlanoContaUFFundoPobrezaDevedor.setText("Respeitar o Plano de Conta de Fundo de Pobreza da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFFundoPobrezaDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFFundoPobrezaCredor.setText("Respeitar o Plano de Conta de Fundo de Pobreza da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Heavy weights on the last DIFAL cell push everything to the top-left of the tab.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(21, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFFundoPobrezaCredor, gridBagConstraints);

        contatoTabbedPane2.addTab("DIFAL", contatoPanel1);

        contatoTabbedPane1.addTab("Contábil", contatoTabbedPane2);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // The designer model holds four rows of nulls under generic titles. Each list tab starts
        // with this placeholder shape.
        tblSubEspecie.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblSubEspecie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans 17 columns with fill BOTH and small weights, so the table takes the width of the
        // tab and grows with it.
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEspecie.add(jScrollPane2, gridBagConstraints);

        // The search and delete buttons are added with default constraints, so they sit side by
        // side in a bar above the table on row 0.
        contatoPanel7.add(btnPesquisarSubEspecie, new GridBagConstraints());

        contatoPanel7.add(btnRemoverSubEspecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEspecie.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("SubEspécies", pnlEspecie);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 402));

        tblNatOperacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblNatOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNaturezaOperacao.add(jScrollPane3, gridBagConstraints);

        contatoPanel8.add(btnPesquisarNatOperacao, new GridBagConstraints());

        contatoPanel8.add(btnRemoverNatOperacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlNaturezaOperacao.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Natureza de Operação", pnlNaturezaOperacao);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 402));

        tblModeloFiscal.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblModeloFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlModeloFiscal.add(jScrollPane4, gridBagConstraints);

        contatoPanel9.add(btnPesquisarModeloFiscal, new GridBagConstraints());

        contatoPanel9.add(btnRemoverModeloFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlModeloFiscal.add(contatoPanel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Modelo Fiscal", pnlModeloFiscal);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(452, 402));

        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEmpresa.add(jScrollPane5, gridBagConstraints);

        contatoPanel18.add(btnPesquisarEmpresa, new GridBagConstraints());

        contatoPanel18.add(btnRemoverEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEmpresa.add(contatoPanel18, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", pnlEmpresa);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(452, 402));

        tblCategoriaPessoa.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa.add(jScrollPane6, gridBagConstraints);

        contatoPanel19.add(btnPesquisarCategoriaPessoa, new GridBagConstraints());

        contatoPanel19.add(btnRemoverCategoriaPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Categoria Pessoa", pnlCategoriaPessoa);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(452, 402));

        tblUFs.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane7.setViewportView(tblUFs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa1.add(jScrollPane7, gridBagConstraints);

        // In this method, only the UF search and remove buttons get click handlers. The other list
        // tabs' buttons are not wired here.
        btnPesquisarUF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarUFActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnPesquisarUF, new GridBagConstraints());

        btnRemoverUF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUFActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnRemoverUF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa1.add(contatoPanel20, gridBagConstraints);

        contatoTabbedPane1.addTab("UF's", pnlCategoriaPessoa1);

        jScrollPane8.setMinimumSize(new java.awt.Dimension(452, 402));

        tblClassifiacaoPessoas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane8.setViewportView(tblClassifiacaoPessoas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa2.add(jScrollPane8, gridBagConstraints);

        contatoPanel21.add(btnPesquisarClassificacao, new GridBagConstraints());

        contatoPanel21.add(btnRemoverClassificacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa2.add(contatoPanel21, gridBagConstraints);

        contatoTabbedPane1.addTab("Classificação Pessoas/Clientes", pnlCategoriaPessoa2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The tab block starts at row 11 and spans 13 rows. It is the only part of the top level
        // with weights, so it takes all resized space.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The company-group search sits on row 8, between the description (row 4) and the tabs
        // (row 11).
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);
    }

    /**
     * Empty handler. The PIS debit checkbox it is named after has no effect here.
     */
    private void chcRespeitarPlanoContaProdutoPisDevActionPerformed(ActionEvent evt) {
    }

    /**
     * Removes only the rows selected in the UF table. With no row selected the table is left as it
     * is.
     */
    private void btnRemoverUFActionPerformed(ActionEvent evt) {
        tblUFs.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Searching for UFs is a click registered in initFields, but this method body does nothing.
     */
    private void btnPesquisarUFActionPerformed(ActionEvent evt) {

    }

    /**
     * Registers this panel as listener on every component. It must run after the components and
     * search panels exist, because it dereferences all of them, and it must run only once: each
     * addActionListener call adds another registration, so a second run would fire every handler
     * twice per click.
     */
    private void initFields() {

        btnPesquisarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnPesquisarClassificacao.addActionListener(this);
        btnRemoverClassificacao.addActionListener(this);
        btnPesquisarEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        btnCofinsDevedora.addActionListener(this);
        btnCofinsCredora.addActionListener(this);
        btnCofinsSt.addActionListener(this);
        btnContSoc.addActionListener(this);
        btnDifAliquota.addActionListener(this);
        btnFunrural.addActionListener(this);
        btnIcmsCredora.addActionListener(this);
        btnIcmsDevedora.addActionListener(this);
        btnIcmsStCredora.addActionListener(this);
        btnIcmsStDevedora.addActionListener(this);
        btnInss.addActionListener(this);
        btnIpiCredora.addActionListener(this);
        btnIpiDevedora.addActionListener(this);
        btnIrrf.addActionListener(this);
        btnIssDevedora.addActionListener(this);
        btnIssCredora.addActionListener(this);
        btnLei10833.addActionListener(this);
        btnOutros.addActionListener(this);
        btnContaCredora.addActionListener(this);
        btnContaDevedora.addActionListener(this);
        btnPisCredora.addActionListener(this);
        btnPisDevedora.addActionListener(this);
        btnPisSt.addActionListener(this);
        btnRat.addActionListener(this);
        btnSenar.addActionListener(this);
        btnSestSenat.addActionListener(this);
        btnPesquisarModeloFiscal.addActionListener(this);
        btnPesquisarNatOperacao.addActionListener(this);
        btnPesquisarSubEspecie.addActionListener(this);
        btnPesquisarCategoriaPessoa.addActionListener(this);
        btnRemoverModeloFiscal.addActionListener(this);
        btnRemoverNatOperacao.addActionListener(this);
        btnRemoverSubEspecie.addActionListener(this);
        btnRemoverCategoriaPessoa.addActionListener(this);
        btnDebCustoProd.addActionListener(this);
        btnCredCustoProd.addActionListener(this);
        btnValorAgregadoCredito.addActionListener(this);
        btnValorAgregadoDebito.addActionListener(this);
        btnInssNaoRetDeb.addActionListener(this);
        btnInssNaoRetCred.addActionListener(this);
        // The four "respect the UF chart of accounts" checkboxes go to the shared actionPerformed,
        // so toggling them reaches the same dispatch as the buttons and can be told apart only by
        // the event source.
        chcRespeitarPlanoContaUFIcmsDifalDevedor.addActionListener(this);
        chcRespeitarPlanoContaUFIcmsDifalCredor.addActionListener(this);
        chcRespeitarPlanoContaUFFundoPobrezaDevedor.addActionListener(this);
        chcRespeitarPlanoContaUFFundoPobrezaCredor.addActionListener(this);
        // Focus listeners are added only to the reduced-code text fields. Leaving one of these
        // fields is the point at which this panel's focus handler is notified.
        txtReduzidaRat.addFocusListener(this);
        txtReduzidaSenar.addFocusListener(this);
        txtReduzidaCofinsCredora.addFocusListener(this);
        txtReduzidaCofinsDevedora.addFocusListener(this);
        txtReduzidaCofinsSt.addFocusListener(this);
        txtReduzidaContSoc.addFocusListener(this);
        txtReduzidaDifAliquota.addFocusListener(this);
        txtReduzidaFunrural.addFocusListener(this);
        txtReduzidaIcmsCredora.addFocusListener(this);
        txtReduzidaIcmsDevedora.addFocusListener(this);
        txtReduzidaIcmsStCredora.addFocusListener(this);
        txtReduzidaIcmsStDevedora.addFocusListener(this);
        txtReduzidaInss.addFocusListener(this);
        txtReduzidaIpiCredora.addFocusListener(this);
        txtReduzidaIpiDevedora.addFocusListener(this);
        txtReduzidaIrrf.addFocusListener(this);
        txtReduzidaIssDevedora.addFocusListener(this);
        txtReduzidaIssCredora.addFocusListener(this);
        txtReduzidaLei10833.addFocusListener(this);
        txtReduzidaOutros.addFocusListener(this);
        txtReduzidaPisCredora.addFocusListener(this);
        txtReduzidaPisDevedora.addFocusListener(this);
        txtReduzidaPisSt.addFocusListener(this);
        txtReduzidaSestSenat.addFocusListener(this);
        txtReduzidaContaCredora.addFocusListener(this);
        txtReduzidaContaDevedora.addFocusListener(this);
        txtReduzidaCredCustoProd.addFocusListener(this);
        txtReduzidaDebCustoProd.addFocusListener(this);
        txtReduzidaValorAgregadoCredito.addFocusListener(this);
        txtReduzidaValorAgregadoDebito.addFocusListener(this);
        txtReduzidaInssNaoRetDeb.addFocusListener(this);
        txtReduzidaInssNaoRetCred.addFocusListener(this);
        // Only active management accounts can be selected
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        // Same filter as the management-account panel above: the search for the product-cost
        // management account lists only records whose "ativo" field equals the YES value, stored
        // as a Short.
        pnlPlanoContaGerencialCustoProd.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        // The four ICMS DIFAL panels and the two poverty-fund panels share the
        // PlanoContaSearchFrame type, so the custom label is the only thing that tells them apart
        // on screen.
        pnlPlanoContaGerencialCustoProd.getLblCustom().setText("Plano Conta Gerencial Custo Prod.");
        pnlIcmsDifalOrigemDevedor.getLblCustom().setText("Icms Difal Origem Devedor");
        pnlIcmsDifalOrigemCredor.getLblCustom().setText("Icms Difal Origem Credor");
        pnlIcmsDifalDestinoDevedor.getLblCustom().setText("Icms Difal Destino Devedor");
        pnlIcmsDifalDestinoCredor.getLblCustom().setText("Icms Difal Destino Credor");
        pnlFundoPobrezaDevedor.getLblCustom().setText("Fundo Pobreza Devedor");
        pnlFundoPobrezaCredor.getLblCustom().setText("Fundo Pobreza Credor");
    }

    @Override
    public void currentObjectToScreen() {
        // When there is no current object, nothing is loaded, and whatever the controls already
        // show stays as it is.
        if (currentObject != null) {
            ParametrizacaoCtbModFiscal vo = ((ParametrizacaoCtbModFiscal) currentObject);
            // Without an identifier (for example a record not yet saved) the id field is not
            // written, so it keeps its previous content.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company group panel gets its object first and is then told to refresh its
            // display, in two steps.
            pnlGrupoEmpresa.setCurrentObject(vo.getGrupoEmpresa());
            pnlGrupoEmpresa.currentObjectToScreen();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The update timestamp is only kept in a field and has no control on this screen, so
            // it survives the round trip without being shown.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            // Each account is stored in its field before being shown, so the field and the screen
            // hold the same reference for this record.
            pcCredora = vo.getPlanoContaCredora();
            planoContaToScreenCredora(pcCredora);
            pcDevedora = vo.getPlanoContaDevedora();
            planoContaToScreenDevedora(pcDevedora);
            //ICMS
            planoContaIcmsDevedor = (vo.getPlanoContaIcmsDevedor());
            planoContaToScreenIcmsDevedora(planoContaIcmsDevedor);
            planoContaIcmsCredor = (vo.getPlanoContaIcmsCredor());
            planoContaToScreenIcmsCredora(planoContaIcmsCredor);
            //PIS
            planoContaPisDevedor = (vo.getPlanoContaPisDevedor());
            planoContaToScreenPisDevedora(planoContaPisDevedor);
            planoContaPisCredor = (vo.getPlanoContaPisCredor());
            planoContaToScreenPisCredora(planoContaPisCredor);
            //COFINS
            planoContaCofinsDevedor = (vo.getPlanoContaCofinsDevedor());
            planoContaToScreenCofinsDevedora(planoContaCofinsDevedor);
            planoContaCofinsCredor = (vo.getPlanoContaCofinsCredor());
            planoContaToScreenCofinsCredora(planoContaCofinsCredor);
            //IPI
            planoContaIpiDevedor = (vo.getPlanoContaIpiDevedor());
            planoContaToScreenIpiDevedora(planoContaIpiDevedor);
            planoContaIpiCredor = (vo.getPlanoContaIpiCredor());
            planoContaToScreenIpiCredora(planoContaIpiCredor);
            //ICMS_ST
            planoContaIcmsStDevedor = (vo.getPlanoContaIcmsStDevedor());
            planoContaToScreenIcmsStDevedora(planoContaIcmsStDevedor);
            planoContaIcmsStCredor = (vo.getPlanoContaIcmsStCredor());
            planoContaToScreenIcmsStCredora(planoContaIcmsStCredor);
            //IRRF
            planoContaIrrf = (vo.getPlanoContaIrrf());
            planoContaToScreenIrrf(planoContaIrrf);
            //ISS
            planoContaIssDevedora = (vo.getPlanoContaIssDebito());
            planoContaToScreenIssDevedora(planoContaIssDevedora);
            planoContaIssCredora = (vo.getPlanoContaIssCredito());
            planoContaToScreenIssCredora(planoContaIssCredora);
            //INSS
            planoContaInss = (vo.getPlanoContaInss());
            planoContaToScreenInss(planoContaInss);
            //LEI_10833
            planoContaLei10833 = (vo.getPlanoContaLei10833());
            planoContaToScreenLei10833(planoContaLei10833);
            //FUNRURAL
            planoContaFunrural = (vo.getPlanoFunrural());
            planoContaToScreenFunrural(planoContaFunrural);
            //CONT_SOCIAL
            planoContaContSocial = (vo.getPlanoContSocial());
            planoContaToScreenContSocial(planoContaContSocial);
            //SEST_SENAT
            planoContaSestSenat = (vo.getPlanoSestSenat());
            planoContaToScreenSestSenat(planoContaSestSenat);
            //DIF_ALIQUOTA
            planoContaDifAliquota = (vo.getPlanoDifAliquota());
            planoContaToScreenDifAliquota(planoContaDifAliquota);
            //OUTROS
            planoContaOutros = (vo.getPlanoContaOutros());
            planoContaToScreenOutros(planoContaOutros);
            //RAT
            planoContaRat = (vo.getPlanoContaRat());
            planoContaToScreenRat(planoContaRat);
            //SENAR
            planoContaSenar = (vo.getPlanoContaSenar());
            planoContaToScreenSenar(planoContaSenar);
            //PIS_ST
            planoContaPisSt = (vo.getPlanoContaPisSt());
            planoContaToScreenPisSt(planoContaPisSt);
            //COFINS_ST
            planoContaCofinsSt = (vo.getPlanoContaCofinsSt());
            planoContaToScreenCofinsSt(planoContaCofinsSt);
            //GERENCIAL
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencialCustoProd.setAndShowCurrentObject(vo.getPlanoContaGerencialCustoProd());
            //CRED_CUSTO_PROD
            planoContaCredCustoProd = vo.getPlanoContaCredCustoProd();
            planoContaToScreenCredCustoProd(planoContaCredCustoProd);
            //DEB_CUSTO_PROD
            planoContaDebCustoProd = vo.getPlanoContaDebCustoProd();
            planoContaToScreenDebCustoProd(planoContaDebCustoProd);
            //PLANO_CONTA_VALOR_AGREG_CRED
            planoContaValorAgregCred = vo.getPlanoContaValorAgregadoCredito();
            planoContaToScreenValorAgregCred(planoContaValorAgregCred);
            //PLANO_CONTA_VALOR_AGREG_DEB
            planoContaValorAgregDeb = vo.getPlanoContaValorAgregadoDebito();
            planoContaToScreenValorAgregDeb(planoContaValorAgregDeb);

            // The non-withheld INSS debit and credit accounts are loaded like the others, but no
            // check box or enabling call is paired with them below.
            planoContaInssNaoRetDeb = vo.getPlanoContaInssNaoRetDeb();
            planoContaToScreenInssNaoRetDeb(planoContaInssNaoRetDeb);

            planoContaInssNaoRetCred = vo.getPlanoContaInssNaoRetCred();
            planoContaToScreenInssNaoRetCred(planoContaInssNaoRetCred);

            // The model, operation nature and subspecies lists are added as rows. Their order
            // comes from the record's collections as given.
            tblModeloFiscal.addRows(vo.getModelosFiscais(), false);
            tblNatOperacao.addRows(vo.getNaturezaOperacao(), false);
            tblSubEspecie.addRows(vo.getSubEspecie(), false);
            // Every flag is set before any enabling call below runs, so any enabling that depends
            // on these check boxes sees this record's values.
            chcRespeitarPlanoContaProdutoCredor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCredor());
            chcRespeitarPlanoContaProdutoDevedor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoDevedor());
            chcRespeitarPlanoContaProdutoIcmsDevedor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsDevedor());
            chcRespeitarPlanoContaProdutoIcmsCredor.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsCredor());
            chcRespeitarPlanoContaProdutoPisCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisCredor());
            chcRespeitarPlanoContaProdutoPisDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisDevedor());
            chcRespeitarPlanoContaProdutoCofinsCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsCredor());
            chcRespeitarPlanoContaProdutoCofinsDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsDevedor());
            chcRespeitarPlanoContaProdutoIpiCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIpiCredor());
            chcRespeitarPlanoContaProdutoIpiDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIpiDevedor());
            chcRespeitarPlanoContaProdutoIcmsStCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsStCredor());
            chcRespeitarPlanoContaProdutoIcmsStDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIcmsStDevedor());
            chcRespeitarPlanoContaProdutoIssCred.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIssCredor());
            chcRespeitarPlanoContaProdutoIssDev.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIssDevedor());
            chcRespeitarPlanoContaProdutoIrrf.setSelectedFlag(vo.getRespeitarPlanoContaProdutoIrrf());
            chcRespeitarPlanoContaProdutoInss.setSelectedFlag(vo.getRespeitarPlanoContaProdutoInss());
            chcRespeitarPlanoContaProdutoFunrural.setSelectedFlag(vo.getRespeitarPlanoContaProdutoFunrural());
            chcRespeitarPlanoContaProdutoLei10833.setSelectedFlag(vo.getRespeitarPlanoContaProdutoLei10833());
            chcRespeitarPlanoContaProdutoContSoc.setSelectedFlag(vo.getRespeitarPlanoContaProdutoContSocial());
            chcRespeitarPlanoContaProdutoDifAliq.setSelectedFlag(vo.getRespeitarPlanoContaProdutoDifAliq());
            chcRespeitarPlanoContaProdutoSestSenat.setSelectedFlag(vo.getRespeitarPlanoContaProdutoSestSenat());
            chcRespeitarPlanoContaProdutoOutros.setSelectedFlag(vo.getRespeitarPlanoContaProdutoOutros());
            chcRespeitarPlanoContaProdutoPisSt.setSelectedFlag(vo.getRespeitarPlanoContaProdutoPisSt());
            chcRespeitarPlanoContaProdutoCofinsSt.setSelectedFlag(vo.getRespeitarPlanoContaProdutoCofinsSt());
            chcRespeitarPlanoContaProdutoRat.setSelectedFlag(vo.getRespeitarPlanoContaProdutoRat());
            chcRespeitarPlanoContaProdutoSenar.setSelectedFlag(vo.getRespeitarPlanoContaProdutoSenar());
            // The two IPI client flags have no matching enabling call in the sequence below.
            chcRespeitarPlanoContaClienteIpiDev.setSelectedFlag(vo.getRespeitarPlanoContaClienteIpiDevedor());
            chcRespeitarPlanoContaClienteIpiCred.setSelectedFlag(vo.getRespeitarPlanoContaClienteIpiCredor());

            // This runs only after all flags are loaded. Moving it above the flag block would base
            // the enabled state on the previous record's check boxes.
            habilitaPCProdutoCredor();
            habilitaPCProdutoDevedor();
            habilitaPCProdutoIcmsDevedor();
            habilitaPCProdutoIcmsCredor();
            habilitaPCProdutoPisDevedor();
            habilitaPCProdutoPisCredor();
            habilitaPCProdutoCofinsDevedor();
            habilitaPCProdutoCofinsCredor();
            habilitaPCProdutoIpiDevedor();
            habilitaPCProdutoIpiCredor();
            habilitaPCProdutoIcmsStDevedor();
            habilitaPCProdutoIcmsStCredor();
            habilitaPCProdutoIssDevedor();
            habilitaPCProdutoIssCredor();
            habilitaPCProdutoIrrf();
            habilitaPCProdutoInss();
            habilitaPCProdutoLei10833();
            habilitaPCProdutoContSocial();
            habilitaPCProdutoFunrural();
            habilitaPCProdutoDifAliq();
            habilitaPCProdutoSestSenat();
            habilitaPCProdutoOutros();
            habilitaPCProdutoPisSt();
            // Senar and Rat are enabled here, after their product flags are loaded above.
            habilitaPCProdutoSenar();
            habilitaPCProdutoRat();

            // The DIFAL and poverty fund accounts have no field and go straight to their search
            // panels. The panels themselves then hold the selection.
            pnlIcmsDifalOrigemDevedor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalOrigemDevedor());
            pnlIcmsDifalOrigemCredor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalOrigemCredor());
            pnlIcmsDifalDestinoDevedor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalDestinoDevedor());
            pnlIcmsDifalDestinoCredor.setAndShowCurrentObject(vo.getPlanoContaIcmsDifalDestinoCredor());
            pnlFundoPobrezaDevedor.setAndShowCurrentObject(vo.getPlanoContaFundoPobrezaDevedor());
            pnlFundoPobrezaCredor.setAndShowCurrentObject(vo.getPlanoContaFundoPobrezaCredor());
            // The per-state flags are set before their enabling calls for the same reason as the
            // product flags.
            chcRespeitarPlanoContaUFIcmsDifalDevedor.setSelectedFlag(vo.getRespeitarPlanoContaIcmsDifalUFDevedor());
            chcRespeitarPlanoContaUFIcmsDifalCredor.setSelectedFlag(vo.getRespeitarPlanoContaIcmsDifalUFCredor());
            chcRespeitarPlanoContaUFFundoPobrezaDevedor.setSelectedFlag(vo.getRespeitarPlanoContaFundoPobrezaUFDevedor());
            chcRespeitarPlanoContaUFFundoPobrezaCredor.setSelectedFlag(vo.getRespeitarPlanoContaFundoPobrezaUFCredor());

            // These depend on the state flags just set, so they must stay after them.
            habilitaPcUFIcmsDifalDevedor();
            habilitaPcUFIcmsDifalCredor();
            habilitaPcUFFundoPobrezaDevedor();
            habilitaPcUFFundoPobrezaCredor();

            // The "do not post debit/credit" flag is loaded last among the flags and has no
            // enabling call here.
            chcNaoContabilizarDebCred.setSelectedFlag(vo.getNaoContabilizarDebCred());
            // Company, person category and state tables are filled after all accounts and flags.
            // Each uses the same addRows call as the earlier tables.
            tblEmpresas.addRows(vo.getEmpresas(), false);
            tblCategoriaPessoa.addRows(vo.getCategoriaPessoa(), false);
            tblUFs.addRows(vo.getUfs(), false);

            tblClassifiacaoPessoas.addRows(vo.getClassificacoesPessoa(), false);
        }
    }

    /**
     * Copies every field of the screen into a new ParametrizacaoCtbModFiscal and makes it the
     * current object. Child collections are taken from their tables, and each child is pointed
     * back at the new parent.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoCtbModFiscal vo = new ParametrizacaoCtbModFiscal();
        // The identifier is copied only when it is positive. A null or zero value leaves the new
        // object without an id, so it is treated as a new record rather than an update of row 0.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        // The update timestamp comes from the field kept by the panel, not from a screen control.
        // An edit that never loaded a record passes null here.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(this.txtDescricao.getText());
        vo.setGrupoEmpresa((GrupoEmpresa) this.pnlGrupoEmpresa.getCurrentObject());

        // Every nature-of-operation row in the table must point back to the new parent before the
        // list is attached. The child side holds the link, so a row left pointing at an older
        // instance, or at nothing, would be written without the right owner. The cast assumes the
        // table holds only ParamCtbModFiscalNatOperacao; anything else fails with a
        // ClassCastException.
        for (Object o : this.tblNatOperacao.getObjects()) {
            ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }

        vo.setNaturezaOperacao(this.tblNatOperacao.getObjects());

        // Same back-reference rule for the sub-species rows. The loop runs before the list is
        // assigned so the table's objects are linked whether or not the setter copies the list.
        for (Object o : tblSubEspecie.getObjects()) {
            ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }
        vo.setSubEspecie(tblSubEspecie.getObjects());

        // As with natures of operation, each fiscal-model row gets its parent reference before the
        // list is handed over. Rows with no parent would be kept in the collection but not tied to
        // this record when saved.
        for (Object o : tblModeloFiscal.getObjects()) {
            ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) o;
            p.setParametrizacaoCtbModFiscal(vo);
        }
        vo.setModelosFiscais(tblModeloFiscal.getObjects());
        // These accounts come from fields that the search button actions fill in, not from screen
        // components. An account the user never picked stays null. The DIFAL and poverty-fund
        // accounts further down are read straight from their search panels instead.
        vo.setPlanoContSocial(planoContaContSocial);
        vo.setPlanoContaCofinsCredor(planoContaCofinsCredor);
        vo.setPlanoContaCofinsDevedor(planoContaCofinsDevedor);
        vo.setPlanoContaCofinsSt(planoContaCofinsSt);
        vo.setPlanoContaIcmsCredor(planoContaIcmsCredor);
        vo.setPlanoContaIcmsDevedor(planoContaIcmsDevedor);
        vo.setPlanoContaIcmsStCredor(planoContaIcmsStCredor);
        vo.setPlanoContaIcmsStDevedor(planoContaIcmsStDevedor);
        vo.setPlanoContaInss(planoContaInss);
        vo.setPlanoContaIpiDevedor(planoContaIpiDevedor);
        vo.setPlanoContaIpiCredor(planoContaIpiCredor);
        vo.setPlanoContaIrrf(planoContaIrrf);
        // The ISS fields are named Devedora/Credora here but map to Debito/Credito on the object;
        // debtor goes to debit and creditor to credit.
        vo.setPlanoContaIssDebito(planoContaIssDevedora);
        vo.setPlanoContaIssCredito(planoContaIssCredora);
        vo.setPlanoContaLei10833(planoContaLei10833);
        vo.setPlanoContaOutros(planoContaOutros);
        vo.setPlanoContaPisCredor(planoContaPisCredor);
        vo.setPlanoContaPisDevedor(planoContaPisDevedor);
        vo.setPlanoContaPisSt(planoContaPisSt);
        vo.setPlanoDifAliquota(planoContaDifAliquota);
        vo.setPlanoFunrural(planoContaFunrural);
        vo.setPlanoSestSenat(planoContaSestSenat);
        vo.setPlanoContaRat(planoContaRat);
        vo.setPlanoContaSenar(planoContaSenar);
        vo.setPlanoContaCredora(pcCredora);
        vo.setPlanoContaDevedora(pcDevedora);
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setPlanoContaGerencialCustoProd((PlanoContaGerencial) pnlPlanoContaGerencialCustoProd.getCurrentObject());
        vo.setPlanoContaCredCustoProd(planoContaCredCustoProd);
        vo.setPlanoContaDebCustoProd(planoContaDebCustoProd);
        vo.setPlanoContaValorAgregadoCredito(planoContaValorAgregCred);
        vo.setPlanoContaValorAgregadoDebito(planoContaValorAgregDeb);
        vo.setPlanoContaInssNaoRetDeb(planoContaInssNaoRetDeb);
        vo.setPlanoContaInssNaoRetCred(planoContaInssNaoRetCred);
        // Each "respeitar" flag is copied independently of whether the matching account is filled
        // in. Selecting one with no account chosen is stored as it is.
        vo.setRespeitarPlanoContaProdutoCredor(chcRespeitarPlanoContaProdutoCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoDevedor(chcRespeitarPlanoContaProdutoDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsDevedor(chcRespeitarPlanoContaProdutoIcmsDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsCredor(chcRespeitarPlanoContaProdutoIcmsCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisDevedor(chcRespeitarPlanoContaProdutoPisDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisCredor(chcRespeitarPlanoContaProdutoPisCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsDevedor(chcRespeitarPlanoContaProdutoCofinsDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsCredor(chcRespeitarPlanoContaProdutoCofinsCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIpiDevedor(chcRespeitarPlanoContaProdutoIpiDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIpiCredor(chcRespeitarPlanoContaProdutoIpiCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsStDevedor(chcRespeitarPlanoContaProdutoIcmsStDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIcmsStCredor(chcRespeitarPlanoContaProdutoIcmsStCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIssDevedor(chcRespeitarPlanoContaProdutoIssDev.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIssCredor(chcRespeitarPlanoContaProdutoIssCred.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoIrrf(chcRespeitarPlanoContaProdutoIrrf.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoInss(chcRespeitarPlanoContaProdutoInss.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoFunrural(chcRespeitarPlanoContaProdutoFunrural.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoLei10833(chcRespeitarPlanoContaProdutoLei10833.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoContSocial(chcRespeitarPlanoContaProdutoContSoc.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoDifAliq(chcRespeitarPlanoContaProdutoDifAliq.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoSestSenat(chcRespeitarPlanoContaProdutoSestSenat.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoOutros(chcRespeitarPlanoContaProdutoOutros.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoPisSt(chcRespeitarPlanoContaProdutoPisSt.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoCofinsSt(chcRespeitarPlanoContaProdutoCofinsSt.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoRat(chcRespeitarPlanoContaProdutoRat.isSelectedFlag());
        vo.setRespeitarPlanoContaProdutoSenar(chcRespeitarPlanoContaProdutoSenar.isSelectedFlag());
        vo.setRespeitarPlanoContaClienteIpiDevedor(chcRespeitarPlanoContaClienteIpiDev.isSelectedFlag());
        vo.setRespeitarPlanoContaClienteIpiCredor(chcRespeitarPlanoContaClienteIpiCred.isSelectedFlag());

        // These six accounts are read from the search panels at save time, so whatever is shown in
        // each panel is what gets stored, including null when it is empty.
        vo.setPlanoContaIcmsDifalOrigemDevedor((PlanoConta) pnlIcmsDifalOrigemDevedor.getCurrentObject());
        vo.setPlanoContaIcmsDifalOrigemCredor((PlanoConta) pnlIcmsDifalOrigemCredor.getCurrentObject());
        vo.setPlanoContaIcmsDifalDestinoDevedor((PlanoConta) pnlIcmsDifalDestinoDevedor.getCurrentObject());
        vo.setPlanoContaIcmsDifalDestinoCredor((PlanoConta) pnlIcmsDifalDestinoCredor.getCurrentObject());
        vo.setPlanoContaFundoPobrezaDevedor((PlanoConta) pnlFundoPobrezaDevedor.getCurrentObject());
        vo.setPlanoContaFundoPobrezaCredor((PlanoConta) pnlFundoPobrezaCredor.getCurrentObject());
        // The state-based flags for DIFAL and poverty fund are stored alongside the accounts
        // above. Their checkboxes also change which panels are enabled; see actionPerformed.
        vo.setRespeitarPlanoContaIcmsDifalUFDevedor(chcRespeitarPlanoContaUFIcmsDifalDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaIcmsDifalUFCredor(chcRespeitarPlanoContaUFIcmsDifalCredor.isSelectedFlag());
        vo.setRespeitarPlanoContaFundoPobrezaUFDevedor(chcRespeitarPlanoContaUFFundoPobrezaDevedor.isSelectedFlag());
        vo.setRespeitarPlanoContaFundoPobrezaUFCredor(chcRespeitarPlanoContaUFFundoPobrezaCredor.isSelectedFlag());
        vo.setNaoContabilizarDebCred(chcNaoContabilizarDebCred.isSelectedFlag());
        vo.setEmpresas(tblEmpresas.getObjects());
        // Here the list is assigned first and the parent is set through the getter. This works
        // because the back-reference is set on the same row objects the table returned. An empty
        // table simply leaves nothing to link.
        vo.getEmpresas().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setCategoriaPessoa(tblCategoriaPessoa.getObjects());
        // Category-of-person rows follow the same pattern as the companies: assign, then set the
        // back-reference on every element.
        vo.getCategoriaPessoa().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setUfs(tblUFs.getObjects());
        // State rows are linked to the parent in the same way. Without this they would not be tied
        // to the record when saved.
        vo.getUfs().forEach(e -> {
            e.setParametrizacaoCtbModFiscal(vo);
        });
        vo.setClassificacoesPessoa(tblClassifiacaoPessoas.getObjects());
        // Classification rows are linked one by one, as with the other child collections above.
        vo.getClassificacoesPessoa().forEach(i -> i.setParametrizacaoCtbModFiscal(vo));

        // The form's object is replaced only here, after every field is copied, so callers never
        // see a half-filled instance. Each call builds a new ParametrizacaoCtbModFiscal rather
        // than editing the previous one, although the child rows taken from the tables are the
        // same objects and now point at the new parent.
        this.currentObject = vo;
    }

    /**
     * Persistence for this screen goes through the DAO for ParametrizacaoCtbModFiscal taken from
     * the shared factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtbModFiscal();
    }

    /**
     * Focus starts on the description field when the screen opens.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * One listener serves every button and the four state-based checkboxes. The event source is
     * compared with each component in turn, and only the first match runs. A source that is not
     * listed is ignored. Adding a new button means registering this listener on it and adding a
     * branch here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The debtor and creditor account buttons open a chart-of-accounts search, and the result
        // goes into the matching PlanoConta field read by screenToCurrentObject.
        if (e.getSource().equals(btnContaDevedora)) {
            btnPesquisarContaDevedoraAction();
        } else if (e.getSource().equals(btnContaCredora)) {
            btnPesquisarContaCredoraAction();
        } else if (e.getSource().equals(btnIcmsCredora)) {
            btnIcmsCredoraAction();
        } else if (e.getSource().equals(btnIcmsDevedora)) {
            btnIcmsDevedoraAction();
        } else if (e.getSource().equals(btnPisCredora)) {
            btnPisCredoraAction();
        } else if (e.getSource().equals(btnPisDevedora)) {
            btnPisDevedoraAction();
        } else if (e.getSource().equals(btnCofinsCredora)) {
            btnCofinsCredoraAction();
        } else if (e.getSource().equals(btnCofinsDevedora)) {
            btnCofinsDevedoraAction();
        } else if (e.getSource().equals(btnIpiDevedora)) {
            btnIpiDevedoraAction();
        } else if (e.getSource().equals(btnIpiCredora)) {
            btnIpiCredoraAction();
        } else if (e.getSource().equals(btnIcmsStDevedora)) {
            btnIcmsStDevedoraAction();
        } else if (e.getSource().equals(btnIcmsStCredora)) {
            btnIcmsStCredoraAction();
        } else if (e.getSource().equals(btnIrrf)) {
            btnIrrfAction();
        } else if (e.getSource().equals(btnIssDevedora)) {
            btnIssDevedoraAction();
        } else if (e.getSource().equals(btnIssCredora)) {
            btnIssCredoraAction();
        } else if (e.getSource().equals(btnInss)) {
            btnInssAction();
        } else if (e.getSource().equals(btnLei10833)) {
            btnLei10833Action();
        } else if (e.getSource().equals(btnFunrural)) {
            btnFunruralAction();
        } else if (e.getSource().equals(btnContSoc)) {
            btnContSocialAction();
        } else if (e.getSource().equals(btnDifAliquota)) {
            btnDifAliquotaAction();
        } else if (e.getSource().equals(btnSestSenat)) {
            btnSestSenatAction();
        } else if (e.getSource().equals(btnRat)) {
            btnRatAction();
        } else if (e.getSource().equals(btnSenar)) {
            btnSenarAction();
        } else if (e.getSource().equals(btnOutros)) {
            btnOutrosAction();
        } else if (e.getSource().equals(btnPisSt)) {
            btnPisStAction();
        } else if (e.getSource().equals(btnCofinsSt)) {
            btnCofinsStAction();
        } else if (e.getSource().equals(btnCredCustoProd)) {
            btnCredCustoProdAction();
        } else if (e.getSource().equals(btnDebCustoProd)) {
            btnDebCustoProdAction();
        } else if (e.getSource().equals(btnValorAgregadoCredito)) {
            btnValorAgregadoCreditoAction();
        } else if (e.getSource().equals(btnValorAgregadoDebito)) {
            btnValorAgregadoDebitoAction();
        } else if (e.getSource().equals(btnInssNaoRetDeb)) {
            btnInssNaoRetDebAction();
        } else if (e.getSource().equals(btnInssNaoRetCred)) {
            btnInssNaoRetCredAction();
        } else if (e.getSource().equals(btnPesquisarModeloFiscal)) {
            findModeloFiscal();
        } else if (e.getSource().equals(btnRemoverModeloFiscal)) {
            removerModeloFiscal();
        } else if (e.getSource().equals(btnPesquisarNatOperacao)) {
            findNaturezaOperacao();
        } else if (e.getSource().equals(btnRemoverNatOperacao)) {
            removerNaturezaOperacao();
        } else if (e.getSource().equals(btnPesquisarSubEspecie)) {
            findSubEspecie();
        } else if (e.getSource().equals(btnRemoverSubEspecie)) {
            removerSubEspecie();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFIcmsDifalDevedor)) {
            habilitaPcUFIcmsDifalDevedor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFIcmsDifalCredor)) {
            habilitaPcUFIcmsDifalCredor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFFundoPobrezaDevedor)) {
            habilitaPcUFFundoPobrezaDevedor();
        } else if (e.getSource().equals(chcRespeitarPlanoContaUFFundoPobrezaCredor)) {
            habilitaPcUFFundoPobrezaCredor();
        } else if (e.getSource().equals(btnPesquisarEmpresa)) {
            pesquisarEmpresa();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removerEmpresa();
        } else if (e.getSource().equals(btnPesquisarCategoriaPessoa)) {
            pesquisarCategoriaPessoa();
        } else if (e.getSource().equals(btnRemoverCategoriaPessoa)) {
            removerCategoriaPessoa();
        } else if (e.getSource().equals(btnPesquisarUF)) {
            pesquisarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarClassificacao)) {
            pesquisarClassificacao();
        } else if (e.getSource().equals(btnRemoverClassificacao)) {
            removerClassificacao();
        }
    }

    /**
     * The panel is registered as a FocusListener, but gaining focus does nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Single focus listener shared by every reduced-account field; the event source picks the
     * handler. A field registered as a listener but missing from this chain is silently ignored,
     * and its typed code is never padded or validated.
     */
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtReduzidaContaDevedora))) {
            txtPlanoContaDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaContaCredora)) {
            txtPlanoContaCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsDevedora)) {
            txtReduzidaIcmsDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsCredora)) {
            txtReduzidaIcmsCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaPisDevedora)) {
            txtReduzidaPisDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaPisCredora)) {
            txtReduzidaPisCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsDevedora)) {
            txtReduzidaCofinsDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsCredora)) {
            txtReduzidaCofinsCredoraFocus();
        } else if ((e.getSource().equals(txtReduzidaIpiDevedora))) {
            txtReduzidaIpiDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIpiCredora)) {
            txtReduzidaIpiCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsStDevedora)) {
            txtReduzidaIcmsStDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIcmsStCredora)) {
            txtReduzidaIcmsStCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaIrrf)) {
            txtReduzidaIrrfFocus();
        } else if (e.getSource().equals(txtReduzidaIssDevedora)) {
            txtReduzidaIssDevedoraFocus();
        } else if (e.getSource().equals(txtReduzidaIssCredora)) {
            txtReduzidaIssCredoraFocus();
        } else if (e.getSource().equals(txtReduzidaInss)) {
            txtReduzidaInssFocus();
        } else if (e.getSource().equals(txtReduzidaFunrural)) {
            txtReduzidaFunruralFocus();
        } else if (e.getSource().equals(txtReduzidaLei10833)) {
            txtReduzidaLei10833Focus();
        } else if (e.getSource().equals(txtReduzidaContSoc)) {
            txtReduzidaContSocFocus();
        } else if (e.getSource().equals(txtReduzidaDifAliquota)) {
            txtReduzidaDifAliquotaFocus();
        } else if (e.getSource().equals(txtReduzidaSestSenat)) {
            txtReduzidaSestSenatFocus();
        } else if (e.getSource().equals(txtReduzidaOutros)) {
            txtReduzidaOutrosFocus();
        } else if (e.getSource().equals(txtReduzidaPisSt)) {
            txtReduzidaPisStFocus();
        } else if (e.getSource().equals(txtReduzidaCofinsSt)) {
            txtReduzidaCofinsStFocus();
        } else if (e.getSource().equals(txtReduzidaCredCustoProd)) {
            txtReduzidaCredCustoProdFocus();
        } else if (e.getSource().equals(txtReduzidaDebCustoProd)) {
            txtReduzidaDebCustoProdFocus();
        } else if (e.getSource().equals(txtReduzidaSenar)) {
            txtReduzidaSenarFocus();
        } else if (e.getSource().equals(txtReduzidaRat)) {
            txtReduzidaRatFocus();
        } else if (e.getSource().equals(txtReduzidaValorAgregadoCredito)) {
            txtReduzidaValorAgregadoCreditoFocus();
        } else if (e.getSource().equals(txtReduzidaValorAgregadoDebito)) {
            txtReduzidaValorAgregadoDebitoFocus();
        } else if (e.getSource().equals(txtReduzidaInssNaoRetDeb)) {
            txtReduzidaInssNaoRetDebFocus();
        } else if (e.getSource().equals(txtReduzidaInssNaoRetCred)) {
            txtReduzidaInssNaoRetCredFocus();
        }
    }

    private void txtPlanoContaDevedoraFocus() {
        // An empty or blank field counts as removing the account, so the debtor account and its
        // dependent state are reset.
        if ((txtReduzidaContaDevedora.getText() != null) && (txtReduzidaContaDevedora.getText().trim().length() > 0)) {
            // Pads on the left with zeros to 5 characters before the lookup, so "42" is searched
            // as "00042". The padded text is written back into the field, so the user sees the
            // normalized code even if the lookup then fails.
            txtReduzidaContaDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContaDevedora.getText(), 5));
            // Only the debtor and creditor main accounts ask for confirmation, because they
            // replace the account carried by the customer or supplier. Answering anything but Yes,
            // including closing the dialog, clears the field the user just typed.
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá conta do cliente, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                lookupPlanoContaReduzDevedora(txtReduzidaContaDevedora.getText());
            } else {
                clearPlanoContaDevedora();
            }
        } else {
            clearPlanoContaDevedora();
        }
    }

    /*
     * Efetua a Pesquisa pela Conta Devedora e caso não encontre conta, limpa os campos da Conta Devedora da Tela
     */
    private boolean lookupPlanoContaReduzDevedora(String pcReduz) {
        // Returns true when the lookup ran without an exception, even if no account came back and
        // the fields were cleared. Returns false only on the exception paths.
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenDevedora(conta);
                return true;
            } else {
                clearPlanoContaDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                return true;
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDevedora();
        }
        return false;
    }

    /*
     * Metódo para limpar os campos da Conta Devedora da Tela
     */
    private void clearPlanoContaDevedora() {
        txtDescricaoDevedora.clear();
        txtCodigoDevedora.clear();
        txtReduzidaContaDevedora.clear();
        pcDevedora = null;
        // Must run after pcDevedora is updated, since it reacts to the current account.
        habilitaPCProdutoDevedor();
    }

    /*
     * Seta as informações da Conta Devedora que foram encontradas na pesquisa aso seus respectivos campos da Tela
     */
    private void planoContaToScreenDevedora(PlanoConta conta) {
        // A null account leaves the screen unchanged rather than clearing it; callers that need a
        // clear must do it themselves.
        if (conta != null) {
            txtReduzidaContaDevedora.setText(conta.getReduzida());
            txtCodigoDevedora.setText(conta.getCodigo());
            txtDescricaoDevedora.setText(conta.getDescricao());
            pcDevedora = conta;
            // Called after pcDevedora is assigned, so the product-level controls react to the new
            // account.
            habilitaPCProdutoDevedor();
        }
    }

    /*
     * Pesquisa pela Conta Devedora
     */
    private void btnPesquisarContaDevedoraAction() {
        // Declining the confirmation keeps the current account, unlike the focus path, which
        // clears it.
        if (ContatoDialogsHelper.showQuestion("Conta informada substituirá conta do cliente, Deseja Continuar?") == JOptionPane.YES_OPTION) {
            try {
                // Opens the interactive account search with no code. A null result, meaning
                // nothing was chosen, clears the debtor account and reports an error.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                if (conta != null) {
                    planoContaToScreenDevedora(conta);
                } else {
                    clearPlanoContaDevedora();
                    ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                }
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void txtPlanoContaCredoraFocus() {
        // Creditor counterpart of the debtor flow, with the same padding to 5 characters, the same
        // confirmation and the same clearing rules.
        if ((txtReduzidaContaCredora.getText() != null) && (txtReduzidaContaCredora.getText().trim().length() > 0)) {
            txtReduzidaContaCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContaCredora.getText(), 5));
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá a conta do fornecedor, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                lookupPlanoContaReduzCredora(txtReduzidaContaCredora.getText());
            } else {
                clearPlanoContaCredora();
            }
        } else {
            clearPlanoContaCredora();
        }
    }

    /**
     * Same return contract as the debtor lookup: true unless an exception was caught, including
     * when the account was not found and was cleared.
     */
    private boolean lookupPlanoContaReduzCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCredora(conta);
                return true;
            } else {
                clearPlanoContaCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
                return true;
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCredora();
        }
        return false;
    }

    private void clearPlanoContaCredora() {
        txtDescricaoCredora.clear();
        txtCodigoCredora.clear();
        txtReduzidaContaCredora.clear();
        pcCredora = null;
        // Runs after pcCredora is reset so the product controls see no creditor account.
        habilitaPCProdutoCredor();
    }

    private void planoContaToScreenCredora(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaContaCredora.setText(conta.getReduzida());
            txtCodigoCredora.setText(conta.getCodigo());
            txtDescricaoCredora.setText(conta.getDescricao());
            pcCredora = conta;
            // Refreshes the product controls only after pcCredora holds the new account.
            habilitaPCProdutoCredor();
        }
    }

    private void btnPesquisarContaCredoraAction() {
        try {
            // Here declining clears the creditor account, whereas the debtor button keeps it.
            if (ContatoDialogsHelper.showQuestion("Conta informada substituirá a conta do fornecedor, Deseja Continuar?") == JOptionPane.YES_OPTION) {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                // A null result from the search leaves the screen untouched, because
                // planoContaToScreenCredora ignores null; no error is shown.
                planoContaToScreenCredora(conta);
            } else {
                clearPlanoContaCredora();
            }
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
            clearPlanoContaCredora();
            logger.error(ex.getClass(), ex);
        }
    }

    //************************CONTA ICMS DEVEDORA
    private void txtReduzidaIcmsDevedoraFocus() {
        if ((txtReduzidaIcmsDevedora.getText() != null) && (txtReduzidaIcmsDevedora.getText().trim().length() > 0)) {
            // The padded text is written back before the lookup, so the field keeps the
            // 5-character form.
            txtReduzidaIcmsDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsDevedora.getText(), 5));
            lookupIcmsDevedora(txtReduzidaIcmsDevedora.getText());
        } else {
            clearPlanoContaIcmsDevedora();
        }
    }

    //************************CONTA ICMS CREDORA
    private void txtReduzidaIcmsCredoraFocus() {
        if ((txtReduzidaIcmsCredora.getText() != null) && (txtReduzidaIcmsCredora.getText().trim().length() > 0)) {
            txtReduzidaIcmsCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsCredora.getText(), 5));
            lookupIcmsCredora(txtReduzidaIcmsCredora.getText());
        } else {
            clearPlanoContaIcmsCredora();
        }
    }

    //************************CONTA PIS DEVEDORA
    private void txtReduzidaPisDevedoraFocus() {
        if ((txtReduzidaPisDevedora.getText() != null) && (txtReduzidaPisDevedora.getText().trim().length() > 0)) {
            txtReduzidaPisDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisDevedora.getText(), 5));
            lookupPisDevedora(txtReduzidaPisDevedora.getText());
        } else {
            clearPlanoContaPisDevedora();
        }
    }

    //************************CONTA PIS CREDORA
    private void txtReduzidaPisCredoraFocus() {
        if ((txtReduzidaPisCredora.getText() != null) && (txtReduzidaPisCredora.getText().trim().length() > 0)) {
            txtReduzidaPisCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisCredora.getText(), 5));
            lookupPisCredora(txtReduzidaPisCredora.getText());
        } else {
            clearPlanoContaPisCredora();
        }
    }

    //************************CONTA COFINS DEVEDORA
    private void txtReduzidaCofinsDevedoraFocus() {
        if ((txtReduzidaCofinsDevedora.getText() != null) && (txtReduzidaCofinsDevedora.getText().trim().length() > 0)) {
            txtReduzidaCofinsDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsDevedora.getText(), 5));
            lookupCofinsDevedora(txtReduzidaCofinsDevedora.getText());
        } else {
            clearPlanoContaCofinsDevedora();
        }
    }

    //************************CONTA COFINS CREDORA
    private void txtReduzidaCofinsCredoraFocus() {
        if ((txtReduzidaCofinsCredora.getText() != null) && (txtReduzidaCofinsCredora.getText().trim().length() > 0)) {
            txtReduzidaCofinsCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsCredora.getText(), 5));
            lookupCofinsCredora(txtReduzidaCofinsCredora.getText());
        } else {
            clearPlanoContaCofinsCredora();
        }
    }

    //************************CONTA IPI DEVEDORA
    private void txtReduzidaIpiDevedoraFocus() {
        if ((txtReduzidaIpiDevedora.getText() != null) && (txtReduzidaIpiDevedora.getText().trim().length() > 0)) {
            txtReduzidaIpiDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIpiDevedora.getText(), 5));
            lookupIpiDevedora(txtReduzidaIpiDevedora.getText());
        } else {
            clearPlanoContaIpiDevedora();
        }
    }

    //************************CONTA IPI CREDORA
    private void txtReduzidaIpiCredoraFocus() {
        if ((txtReduzidaIpiCredora.getText() != null) && (txtReduzidaIpiCredora.getText().trim().length() > 0)) {
            txtReduzidaIpiCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIpiCredora.getText(), 5));
            lookupIpiCredora(txtReduzidaIpiCredora.getText());
        } else {
            clearPlanoContaIpiCredora();
        }
    }

    //************************ICMS ST DEVEDORA
    private void txtReduzidaIcmsStDevedoraFocus() {
        if ((txtReduzidaIcmsStDevedora.getText() != null) && (txtReduzidaIcmsStDevedora.getText().trim().length() > 0)) {
            txtReduzidaIcmsStDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsStDevedora.getText(), 5));
            lookupIcmsStDevedora(txtReduzidaIcmsStDevedora.getText());
        } else {
            clearPlanoContaIcmsStDevedora();
        }
    }

    //************************ICMS ST CREDORA
    private void txtReduzidaIcmsStCredoraFocus() {
        if ((txtReduzidaIcmsStCredora.getText() != null) && (txtReduzidaIcmsStCredora.getText().trim().length() > 0)) {
            txtReduzidaIcmsStCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIcmsStCredora.getText(), 5));
            lookupIcmsStCredora(txtReduzidaIcmsStCredora.getText());
        } else {
            clearPlanoContaIcmsStCredora();
        }
    }

    //************************CONTA IRRF
    private void txtReduzidaIrrfFocus() {
        if ((txtReduzidaIrrf.getText() != null) && (txtReduzidaIrrf.getText().trim().length() > 0)) {
            txtReduzidaIrrf.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIrrf.getText(), 5));
            lookupIrrf(txtReduzidaIrrf.getText());
        } else {
            clearPlanoContaIrrf();
        }
    }

    //************************CONTA ISS DEVEDORA
    private void txtReduzidaIssDevedoraFocus() {
        if ((txtReduzidaIssDevedora.getText() != null) && (txtReduzidaIssDevedora.getText().trim().length() > 0)) {
            txtReduzidaIssDevedora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIssDevedora.getText(), 5));
            lookupIssDevedora(txtReduzidaIssDevedora.getText());
        } else {
            clearPlanoContaIssDevedora();
        }
    }

    //************************CONTA ISS CREDORA
    private void txtReduzidaIssCredoraFocus() {
        if ((txtReduzidaIssCredora.getText() != null) && (txtReduzidaIssCredora.getText().trim().length() > 0)) {
            txtReduzidaIssCredora.setText(FormatUtil.completaZerosEsquerda(txtReduzidaIssCredora.getText(), 5));
            lookupIssCredora(txtReduzidaIssCredora.getText());
        } else {
            clearPlanoContaIssCredora();
        }
    }

    //************************CONTA INSS
    private void txtReduzidaInssFocus() {
        if ((txtReduzidaInss.getText() != null) && (txtReduzidaInss.getText().trim().length() > 0)) {
            txtReduzidaInss.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInss.getText(), 5));
            lookupInss(txtReduzidaInss.getText());
        } else {
            clearPlanoContaInss();
        }
    }

    //************************CONTA SEST SENAT
    private void txtReduzidaSestSenatFocus() {
        if ((txtReduzidaSestSenat.getText() != null) && (txtReduzidaSestSenat.getText().trim().length() > 0)) {
            txtReduzidaSestSenat.setText(FormatUtil.completaZerosEsquerda(txtReduzidaSestSenat.getText(), 5));
            lookupSestSenat(txtReduzidaSestSenat.getText());
        } else {
            clearPlanoContaSestSenat();
        }
    }

    //************************CONTA CONT SOCIAL
    private void txtReduzidaContSocFocus() {
        if ((txtReduzidaContSoc.getText() != null) && (txtReduzidaContSoc.getText().trim().length() > 0)) {
            txtReduzidaContSoc.setText(FormatUtil.completaZerosEsquerda(txtReduzidaContSoc.getText(), 5));
            lookupContSocial(txtReduzidaContSoc.getText());
        } else {
            clearPlanoContaContSoc();
        }
    }

    //************************CONTA DIF ALIQUOTA
    private void txtReduzidaDifAliquotaFocus() {
        if ((txtReduzidaDifAliquota.getText() != null) && (txtReduzidaDifAliquota.getText().trim().length() > 0)) {
            txtReduzidaDifAliquota.setText(FormatUtil.completaZerosEsquerda(txtReduzidaDifAliquota.getText(), 5));
            lookupDifAliquota(txtReduzidaDifAliquota.getText());
        } else {
            clearPlanoContaDifAliquota();
        }
    }

    //************************CONTA FUNRURAL
    private void txtReduzidaFunruralFocus() {
        if ((txtReduzidaFunrural.getText() != null) && (txtReduzidaFunrural.getText().trim().length() > 0)) {
            txtReduzidaFunrural.setText(FormatUtil.completaZerosEsquerda(txtReduzidaFunrural.getText(), 5));
            lookupFunrural(txtReduzidaFunrural.getText());
        } else {
            clearPlanoContaFunrural();
        }
    }

    //*****************************Lei 10.833
    private void txtReduzidaLei10833Focus() {
        if ((txtReduzidaLei10833.getText() != null) && (txtReduzidaLei10833.getText().trim().length() > 0)) {
            txtReduzidaLei10833.setText(FormatUtil.completaZerosEsquerda(txtReduzidaLei10833.getText(), 5));
            lookupLei10833(txtReduzidaLei10833.getText());
        } else {
            clearPlanoContaLei10833();
        }
    }

    //************************CONTA ICMS CREDORA
    private void btnIcmsCredoraAction() {
        if (txtReduzidaIcmsCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                // A cancelled search returns null, and the current ICMS creditor account is then
                // kept or cleared according to the behaviour of planoContaToScreenIcmsCredora.
                planoContaToScreenIcmsCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Picks an account for the ICMS debit role. It does nothing while the field is disabled, so a
     * read-only screen cannot be changed through this path.
     */
    private void btnIcmsDevedoraAction() {
        if (txtReduzidaIcmsDevedora.isEnabled()) {
            try {
                // The no-argument finder returns only analytic accounts. A synthetic choice
                // arrives as ContaSinteticaException rather than as a value.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                // Clearing after the error means a rejected synthetic account never stays on
                // screen as if it had been accepted.
                clearPlanoContaIcmsDevedora();
                // Only ContaSinteticaException is handled here. Any other exception from the
                // finder goes up to the caller.
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same pattern as the ICMS debit action, for the IPI credit field: it runs only while the
     * field is enabled, and a synthetic account clears the field.
     */
    private void btnIpiCredoraAction() {
        if (txtReduzidaIpiCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIpiCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIpiCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * IPI debit variant of the same enabled check, pick, show, or clear-on-synthetic sequence.
     */
    private void btnIpiDevedoraAction() {
        if (txtReduzidaIpiDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIpiDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIpiDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnPisCredoraAction() {
        if (txtReduzidaPisCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * PIS debit variant. The field's enabled state gates the pick, and a synthetic account clears
     * only this field.
     */
    private void btnPisDevedoraAction() {
        if (txtReduzidaPisDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * COFINS credit variant of the pick action.
     */
    private void btnCofinsCredoraAction() {
        if (txtReduzidaCofinsCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * COFINS debit variant of the pick action.
     */
    private void btnCofinsDevedoraAction() {
        if (txtReduzidaCofinsDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ICMS-ST credit variant of the pick action.
     */
    private void btnIcmsStCredoraAction() {
        if (txtReduzidaIcmsStCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsStCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsStCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ICMS-ST debit variant of the pick action.
     */
    private void btnIcmsStDevedoraAction() {
        if (txtReduzidaIcmsStDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIcmsStDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIcmsStDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * IRRF variant of the pick action.
     */
    private void btnIrrfAction() {
        if (txtReduzidaIrrf.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIrrf(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIrrf();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Funrural variant of the pick action.
     */
    private void btnFunruralAction() {
        if (txtReduzidaFunrural.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenFunrural(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaFunrural();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Lei10833 variant of the pick action.
     */
    private void btnLei10833Action() {
        if (txtReduzidaLei10833.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenLei10833(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaLei10833();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Variant of the pick action for the rate-difference account.
     */
    private void btnDifAliquotaAction() {
        if (txtReduzidaDifAliquota.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenDifAliquota(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaDifAliquota();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Variant of the pick action for the social contribution account.
     */
    private void btnContSocialAction() {
        if (txtReduzidaContSoc.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenContSocial(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaContSoc();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * SestSenat variant of the pick action.
     */
    private void btnSestSenatAction() {
        if (txtReduzidaSestSenat.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenSestSenat(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaSestSenat();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * ISS debit variant of the pick action.
     */
    private void btnIssDevedoraAction() {
        if (txtReduzidaIssDevedora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIssDevedora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIssDevedora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnIssCredoraAction() {
        if (txtReduzidaIssCredora.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenIssCredora(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaIssCredora();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnInssAction() {
        if (txtReduzidaInss.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInss(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInss();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Resolves a typed reduced code into the ICMS debit account. It returns true whenever the
     * finder itself completes, even when the result is null, and false only when one of the three
     * handled exceptions was raised.
     */
    private Boolean lookupIcmsDevedora(String pcReduz) {
        try {
            // The finder signals a synthetic account, a service failure or an unknown code each
            // with its own exception type. That lets each case below show its own message.
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsDevedora(conta);
            } else {
                clearPlanoContaIcmsDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Every failure path clears the field. This keeps the screen from pairing a stale
            // account with a code that did not resolve.
            clearPlanoContaIcmsDevedora();
        }
        return false;
    }

    /**
     * ICMS credit variant of the reduced-code lookup. It returns true when the finder completes,
     * including a null result, and false after a handled exception.
     */
    private Boolean lookupIcmsCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsCredora(conta);
            } else {
                clearPlanoContaIcmsCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsCredora();
        }
        return false;
    }

    /**
     * PIS debit variant of the reduced-code lookup, with the same true and false rules as the ICMS
     * debit lookup.
     */
    private Boolean lookupPisDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisDevedora(conta);
            } else {
                clearPlanoContaPisDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisDevedora();
        }
        return false;
    }

    /**
     * PIS credit variant of the reduced-code lookup.
     */
    private Boolean lookupPisCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisCredora(conta);
            } else {
                clearPlanoContaPisCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisCredora();
        }
        return false;
    }

    /**
     * COFINS debit variant of the reduced-code lookup.
     */
    private Boolean lookupCofinsDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsDevedora(conta);
            } else {
                clearPlanoContaCofinsDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsDevedora();
        }
        return false;
    }

    /**
     * COFINS credit variant of the reduced-code lookup.
     */
    private Boolean lookupCofinsCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsCredora(conta);
            } else {
                clearPlanoContaCofinsCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsCredora();
        }
        return false;
    }

    /**
     * IPI debit variant of the reduced-code lookup.
     */
    private Boolean lookupIpiDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIpiDevedora(conta);
            } else {
                clearPlanoContaIpiDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIpiDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIpiDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIpiDevedora();
        }
        return false;
    }

    /**
     * IPI credit variant of the reduced-code lookup.
     */
    private Boolean lookupIpiCredora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIpiCredora(conta);
            } else {
                clearPlanoContaIpiCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIpiCredora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIpiCredora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIpiCredora();
        }
        return false;
    }

    /**
     * ICMS-ST debit variant of the reduced-code lookup. It clears the field on every failure path,
     * and on a null result as well.
     */
    private Boolean lookupIcmsStDevedora(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenIcmsStDevedora(conta);
            } else {
                clearPlanoContaIcmsStDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsStDevedora();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas"
                    + "\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsStDevedora();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsStDevedora();
        }
        return false;
    }

    /**
     * Resolves a reduced account code to an analytic account for the ICMS ST credit slot. It
     * returns true only when the lookup itself completes, even if it finds nothing and clears the
     * slot, so a caller cannot use true to mean a valid account was set.
     */
    private Boolean lookupIcmsStCredora(String pcReduz) {
        try {
            // A synthetic account comes back as ContaSinteticaException, not as null, so only
            // analytic accounts can reach the screen.
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIcmsStCredora(planoConta);
            } else {
                clearPlanoContaIcmsStCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIcmsStCredora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIcmsStCredora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIcmsStCredora();

        }
        // Reached only after one of the caught exceptions, so false always means the lookup failed
        // with an exception.
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the IRRF slot. True means no exception, not that
     * an account was found.
     */
    private Boolean lookupIrrf(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIrrf(planoConta);
            } else {
                clearPlanoContaIrrf();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIrrf();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIrrf();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIrrf();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the Funrural slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupFunrural(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenFunrural(planoConta);
            } else {
                clearPlanoContaFunrural();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaFunrural();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaFunrural();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaFunrural();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * ContSocial helpers.
     */
    private Boolean lookupContSocial(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenContSocial(planoConta);
            } else {
                clearPlanoContaContSoc();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaContSoc();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaContSoc();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaContSoc();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * Lei10833 helpers.
     */
    private Boolean lookupLei10833(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenLei10833(planoConta);
            } else {
                clearPlanoContaLei10833();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaLei10833();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaLei10833();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaLei10833();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the rate difference slot. True means no exception,
     * not that an account was found.
     */
    private Boolean lookupDifAliquota(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenDifAliquota(planoConta);
            } else {
                clearPlanoContaDifAliquota();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDifAliquota();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaDifAliquota();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDifAliquota();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the Sest/Senat slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupSestSenat(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenSestSenat(planoConta);
            } else {
                clearPlanoContaSestSenat();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaSestSenat();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaSestSenat();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaSestSenat();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * IssDevedora helpers.
     */
    private Boolean lookupIssDevedora(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIssDevedora(planoConta);
            } else {
                clearPlanoContaIssDevedora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIssDevedora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIssDevedora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIssDevedora();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * IssCredora helpers.
     */
    private Boolean lookupIssCredora(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenIssCredora(planoConta);
            } else {
                clearPlanoContaIssCredora();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaIssCredora();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaIssCredora();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaIssCredora();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, but the account is written and cleared through the
     * Inss helpers.
     */
    private Boolean lookupInss(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenInss(planoConta);
            } else {
                clearPlanoContaInss();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInss();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInss();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInss();

        }
        return false;
    }

    /**
     * Same contract as lookupIcmsStCredora, for the "other" slot. True means no exception, not
     * that an account was found.
     */
    private Boolean lookupOutros(String pcReduz) {
        try {
            PlanoConta planoConta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (planoConta != null) {
                planoContaToScreenOutros(planoConta);
            } else {
                clearPlanoContaOutros();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaOutros();
            logger.error(ex.getClass(), ex);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaOutros();

        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaOutros();

        }
        return false;
    }

    /**
     * Clears the ICMS debit slot: description, full code, reduced code and the held account. The
     * three fields and the field stay in step, so that none of them shows an account the others do
     * not.
     */
    private void clearPlanoContaIcmsDevedora() {
        txtDescricaoIcmsDevedora.clear();
        txtContaIcmsDevedora.clear();
        txtReduzidaIcmsDevedora.clear();
        // The account field must be nulled together with the text. Otherwise a later save could
        // still use the old account although the screen is blank.
        planoContaIcmsDevedor = null;
        // This runs last, after the account is null, so the enable rule that follows sees the
        // cleared state.
        habilitaPCProdutoIcmsDevedor();
    }

    /**
     * Clears the "other" slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaOutros() {
        txtDescricaoOutros.clear();
        txtContaOutros.clear();
        txtReduzidaOutros.clear();
        planoContaOutros = null;
        habilitaPCProdutoOutros();
    }

    /**
     * Clears the ICMS credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIcmsCredora() {
        txtDescricaoIcmsCredora.clear();
        txtContaIcmsCredora.clear();
        txtReduzidaIcmsCredora.clear();
        planoContaIcmsCredor = null;
        habilitaPCProdutoIcmsCredor();
    }

    /**
     * Clears the PIS credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaPisCredora() {
        txtDescricaoPisCredora.clear();
        txtContaPisCredora.clear();
        txtReduzidaPisCredora.clear();
        planoContaPisCredor = null;
        habilitaPCProdutoPisCredor();
    }

    /**
     * Clears the PIS debit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaPisDevedora() {
        txtDescricaoPisDevedora.clear();
        txtContaPisDevedora.clear();
        txtReduzidaPisDevedora.clear();
        planoContaPisDevedor = null;
        habilitaPCProdutoPisDevedor();
    }

    /**
     * Clears the COFINS debit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaCofinsDevedora() {
        txtDescricaoCofinsDevedora.clear();
        txtContaCofinsDevedora.clear();
        txtReduzidaCofinsDevedora.clear();
        planoContaCofinsDevedor = null;
        habilitaPCProdutoCofinsDevedor();
    }

    /**
     * Clears the COFINS credit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaCofinsCredora() {
        txtDescricaoCofinsCredora.clear();
        txtContaCofinsCredora.clear();
        txtReduzidaCofinsCredora.clear();
        planoContaCofinsCredor = null;
        habilitaPCProdutoCofinsCredor();
    }

    /**
     * Clears the IPI credit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIpiCredora() {
        txtDescricaoIpiCredora.clear();
        txtContaIpiCredora.clear();
        txtReduzidaIpiCredora.clear();
        planoContaIpiCredor = null;
        habilitaPCProdutoIpiCredor();
    }

    /**
     * Clears the IPI debit slot in the same order: text first, then the account, then the enable
     * rule.
     */
    private void clearPlanoContaIpiDevedora() {
        txtDescricaoIpiDevedora.clear();
        txtContaIpiDevedora.clear();
        txtReduzidaIpiDevedora.clear();
        planoContaIpiDevedor = null;
        habilitaPCProdutoIpiDevedor();
    }

    /**
     * Clears the ICMS ST debit slot in the same order: text first, then the account, then the
     * enable rule.
     */
    private void clearPlanoContaIcmsStDevedora() {
        txtDescricaoIcmsStDevedora.clear();
        txtContaIcmsStDevedora.clear();
        txtReduzidaIcmsStDevedora.clear();
        planoContaIcmsStDevedor = null;
        habilitaPCProdutoIcmsStDevedor();
    }

    /**
     * Clears the ICMS ST credit slot. Every failed lookupIcmsStCredora ends here.
     */
    private void clearPlanoContaIcmsStCredora() {
        txtDescricaoIcmsStCredora.clear();
        txtContaIcmsStCredora.clear();
        txtReduzidaIcmsStCredora.clear();
        planoContaIcmsStCredor = null;
        habilitaPCProdutoIcmsStCredor();
    }

    /**
     * Clears the IRRF slot. Here the fields are blanked by setting Constants.EMPTY rather than by
     * calling clear(), but the order is the same, ending with the enable rule.
     */
    private void clearPlanoContaIrrf() {
        txtDescricaoIrrf.setText(Constants.EMPTY);
        txtContaIrrf.setText(Constants.EMPTY);
        txtReduzidaIrrf.setText(Constants.EMPTY);
        planoContaIrrf = null;
        habilitaPCProdutoIrrf();
    }

    /**
     * Clears the Funrural slot by setting Constants.EMPTY, then nulls the account and reapplies
     * the enable rule.
     */
    private void clearPlanoContaFunrural() {
        txtDescricaoFunrural.setText(Constants.EMPTY);
        txtContaFunrural.setText(Constants.EMPTY);
        txtReduzidaFunrural.setText(Constants.EMPTY);
        planoContaFunrural = null;
        habilitaPCProdutoFunrural();
    }

    /**
     * Clears the Sest/Senat slot by setting Constants.EMPTY, then nulls the account and reapplies
     * the enable rule.
     */
    private void clearPlanoContaSestSenat() {
        txtDescricaoSestSenat.setText(Constants.EMPTY);
        txtContaSestSenat.setText(Constants.EMPTY);
        txtReduzidaSestSenat.setText(Constants.EMPTY);
        planoContaSestSenat = null;
        habilitaPCProdutoSestSenat();
    }

    /**
     * Clears the RAT slot by setting Constants.EMPTY, then nulls the account and reapplies the
     * enable rule.
     */
    private void clearPlanoContaRat() {
        txtDescricaoRat.setText(Constants.EMPTY);
        txtContaRat.setText(Constants.EMPTY);
        txtReduzidaRat.setText(Constants.EMPTY);
        planoContaRat = null;
        habilitaPCProdutoRat();
    }

    /**
     * Clears the Senar slot by setting Constants.EMPTY, then nulls the account and reapplies the
     * enable rule.
     */
    private void clearPlanoContaSenar() {
        txtDescricaoSenar.setText(Constants.EMPTY);
        txtContaSenar.setText(Constants.EMPTY);
        txtReduzidaSenar.setText(Constants.EMPTY);
        planoContaSenar = null;
        habilitaPCProdutoSenar();
    }

    /**
     * Clears the rate difference slot by setting Constants.EMPTY. Its enable rule is named
     * habilitaPCProdutoDifAliq, not DifAliquota.
     */
    private void clearPlanoContaDifAliquota() {
        txtDescricaoDifAliquota.setText(Constants.EMPTY);
        txtContaDifAliquota.setText(Constants.EMPTY);
        txtReduzidaDifAliquota.setText(Constants.EMPTY);
        planoContaDifAliquota = null;
        habilitaPCProdutoDifAliq();
    }

    //FUNCOES GENERICAS
    private void clearPlanoContaContSoc() {
        // Blanks all three fields and nulls the account, so screen and field never disagree. The
        // habilita call must come after the null, because it runs against the account field's new
        // state.
        this.txtDescricaoContSoc.setText(Constants.EMPTY);
        this.txtContaContSoc.setText(Constants.EMPTY);
        this.txtReduzidaContSoc.setText(Constants.EMPTY);
        this.planoContaContSocial = null;
        habilitaPCProdutoContSocial();
    }

    private void clearPlanoContaLei10833() {
        this.txtDescricaoLei10833.setText(Constants.EMPTY);
        this.txtContaLei10833.setText(Constants.EMPTY);
        this.txtReduzidaLei10833.setText(Constants.EMPTY);
        this.planoContaLei10833 = null;
        habilitaPCProdutoLei10833();
    }

    /**
     * Same reset as the text-based clears above, done through clear() on each field.
     */
    private void clearPlanoContaIssDevedora() {
        this.txtDescricaoIssDevedora.clear();
        this.txtContaIssDevedora.clear();
        this.txtReduzidaIssDevedora.clear();
        this.planoContaIssDevedora = null;
        habilitaPCProdutoIssDevedor();
    }

    private void clearPlanoContaIssCredora() {
        this.txtDescricaoIssCredora.clear();
        this.txtContaIssCredora.clear();
        this.txtReduzidaIssCredora.clear();
        this.planoContaIssCredora = null;
        habilitaPCProdutoIssCredor();
    }

    private void clearPlanoContaInss() {
        this.txtDescricaoInss.clear();
        this.txtContaInss.clear();
        this.txtReduzidaInss.clear();
        this.planoContaInss = null;
        habilitaPCProdutoInss();
    }

    /**
     * Loads an account onto the screen only when one was found. A null argument leaves the fields
     * and the previous account untouched, so callers that need to reset on a missing account must
     * clear it themselves.
     */
    private void planoContaToScreenIcmsCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsCredora.setText(conta.getReduzida());
            this.txtContaIcmsCredora.setText(conta.getCodigo());
            this.txtDescricaoIcmsCredora.setText(conta.getDescricao());
            // Keeps the account field aligned with the text just shown, so the fields and the
            // stored account describe the same entry.
            this.planoContaIcmsCredor = conta;
            // Runs after the account is stored, so any enabling logic that depends on it sees the
            // new value.
            habilitaPCProdutoIcmsCredor();
        }
    }

    private void planoContaToScreenIcmsDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsDevedora.setText(conta.getReduzida());
            this.txtContaIcmsDevedora.setText(conta.getCodigo());
            this.txtDescricaoIcmsDevedora.setText(conta.getDescricao());
            this.planoContaIcmsDevedor = conta;
            habilitaPCProdutoIcmsDevedor();
        }
    }

    private void planoContaToScreenPisCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisCredora.setText(conta.getReduzida());
            this.txtContaPisCredora.setText(conta.getCodigo());
            this.txtDescricaoPisCredora.setText(conta.getDescricao());
            this.planoContaPisCredor = conta;
            habilitaPCProdutoPisCredor();
        }
    }

    private void planoContaToScreenPisDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisDevedora.setText(conta.getReduzida());
            this.txtContaPisDevedora.setText(conta.getCodigo());
            this.txtDescricaoPisDevedora.setText(conta.getDescricao());
            this.planoContaPisDevedor = conta;
            habilitaPCProdutoPisDevedor();
        }
    }

    private void planoContaToScreenCofinsCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsCredora.setText(conta.getReduzida());
            this.txtContaCofinsCredora.setText(conta.getCodigo());
            this.txtDescricaoCofinsCredora.setText(conta.getDescricao());
            this.planoContaCofinsCredor = conta;
            habilitaPCProdutoCofinsCredor();
        }
    }

    private void planoContaToScreenCofinsDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsDevedora.setText(conta.getReduzida());
            this.txtContaCofinsDevedora.setText(conta.getCodigo());
            this.txtDescricaoCofinsDevedora.setText(conta.getDescricao());
            this.planoContaCofinsDevedor = conta;
            habilitaPCProdutoCofinsDevedor();
        }
    }

    private void planoContaToScreenIpiCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIpiCredora.setText(conta.getReduzida());
            this.txtContaIpiCredora.setText(conta.getCodigo());
            this.txtDescricaoIpiCredora.setText(conta.getDescricao());
            this.planoContaIpiCredor = conta;
            habilitaPCProdutoIpiCredor();
        }
    }

    private void planoContaToScreenIpiDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIpiDevedora.setText(conta.getReduzida());
            this.txtContaIpiDevedora.setText(conta.getCodigo());
            this.txtDescricaoIpiDevedora.setText(conta.getDescricao());
            this.planoContaIpiDevedor = conta;
            habilitaPCProdutoIpiDevedor();
        }
    }

    private void planoContaToScreenIcmsStCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsStCredora.setText(conta.getReduzida());
            this.txtContaIcmsStCredora.setText(conta.getCodigo());
            this.txtDescricaoIcmsStCredora.setText(conta.getDescricao());
            this.planoContaIcmsStCredor = conta;
            habilitaPCProdutoIcmsStCredor();
        }
    }

    private void planoContaToScreenIcmsStDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIcmsStDevedora.setText(conta.getReduzida());
            this.txtContaIcmsStDevedora.setText(conta.getCodigo());
            this.txtDescricaoIcmsStDevedora.setText(conta.getDescricao());
            this.planoContaIcmsStDevedor = conta;
            habilitaPCProdutoIcmsStDevedor();
        }
    }

    private void planoContaToScreenIrrf(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIrrf.setText(conta.getReduzida());
            this.txtContaIrrf.setText(conta.getCodigo());
            this.txtDescricaoIrrf.setText(conta.getDescricao());
            this.planoContaIrrf = conta;
            habilitaPCProdutoIrrf();
        }
    }

    /**
     * Same contract as the other loaders: a null argument is ignored, and a non-null account fills
     * short code, full code and description before the enable refresh.
     */
    private void planoContaToScreenFunrural(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaFunrural.setText(conta.getReduzida());
            this.txtContaFunrural.setText(conta.getCodigo());
            this.txtDescricaoFunrural.setText(conta.getDescricao());
            this.planoContaFunrural = conta;
            habilitaPCProdutoFunrural();
        }
    }

    private void planoContaToScreenContSocial(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaContSoc.setText(conta.getReduzida());
            this.txtContaContSoc.setText(conta.getCodigo());
            this.txtDescricaoContSoc.setText(conta.getDescricao());
            this.planoContaContSocial = conta;
            habilitaPCProdutoContSocial();
        }
    }

    private void planoContaToScreenSestSenat(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaSestSenat.setText(conta.getReduzida());
            this.txtContaSestSenat.setText(conta.getCodigo());
            this.txtDescricaoSestSenat.setText(conta.getDescricao());
            this.planoContaSestSenat = conta;
            habilitaPCProdutoSestSenat();
        }
    }

    private void planoContaToScreenDifAliquota(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaDifAliquota.setText(conta.getReduzida());
            this.txtContaDifAliquota.setText(conta.getCodigo());
            this.txtDescricaoDifAliquota.setText(conta.getDescricao());
            this.planoContaDifAliquota = conta;
            // This heading refreshes through habilitaPCProdutoDifAliq, a shorter name than the
            // field suffix DifAliquota.
            habilitaPCProdutoDifAliq();
        }
    }

    private void planoContaToScreenLei10833(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaLei10833.setText(conta.getReduzida());
            this.txtContaLei10833.setText(conta.getCodigo());
            this.txtDescricaoLei10833.setText(conta.getDescricao());
            this.planoContaLei10833 = conta;
            habilitaPCProdutoLei10833();
        }
    }

    private void planoContaToScreenIssDevedora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIssDevedora.setText(conta.getReduzida());
            this.txtContaIssDevedora.setText(conta.getCodigo());
            this.txtDescricaoIssDevedora.setText(conta.getDescricao());
            this.planoContaIssDevedora = conta;
            habilitaPCProdutoIssDevedor();
        }
    }

    private void planoContaToScreenIssCredora(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaIssCredora.setText(conta.getReduzida());
            this.txtContaIssCredora.setText(conta.getCodigo());
            this.txtDescricaoIssCredora.setText(conta.getDescricao());
            this.planoContaIssCredora = conta;
            habilitaPCProdutoIssCredor();
        }
    }

    private void planoContaToScreenInss(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaInss.setText(conta.getReduzida());
            this.txtContaInss.setText(conta.getCodigo());
            this.txtDescricaoInss.setText(conta.getDescricao());
            this.planoContaInss = conta;
            habilitaPCProdutoInss();
        }
    }

    private void planoContaToScreenRat(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaRat.setText(conta.getReduzida());
            this.txtContaRat.setText(conta.getCodigo());
            this.txtDescricaoRat.setText(conta.getDescricao());
            this.planoContaRat = conta;
            habilitaPCProdutoRat();
        }
    }

    private void planoContaToScreenSenar(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaSenar.setText(conta.getReduzida());
            this.txtContaSenar.setText(conta.getCodigo());
            this.txtDescricaoSenar.setText(conta.getDescricao());
            this.planoContaSenar = conta;
            habilitaPCProdutoSenar();
        }
    }

    private void planoContaToScreenOutros(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaOutros.setText(conta.getReduzida());
            this.txtContaOutros.setText(conta.getCodigo());
            this.txtDescricaoOutros.setText(conta.getDescricao());
            this.planoContaOutros = conta;
            habilitaPCProdutoOutros();
        }
    }

    /**
     * Focus handler for the short-code field. A non-blank entry is zero-padded to five characters
     * and looked up. A blank or whitespace-only entry clears the whole heading, so emptying the
     * field drops the selected account.
     */
    private void txtReduzidaOutrosFocus() {
        if (this.txtReduzidaOutros.getText() != null
                && this.txtReduzidaOutros.getText().trim().length() > 0) {
            // Left-pads with zeros to length 5 before the lookup, so "42" is searched as "00042".
            // The padded value is also written back into the field the user sees.
            this.txtReduzidaOutros.setText(FormatUtil.completaZerosEsquerda(this.txtReduzidaOutros.getText(), 5));
            this.lookupOutros(this.txtReduzidaOutros.getText());
        } else {
            this.clearPlanoContaOutros();
        }
    }

    /**
     * Same focus rule as above for the PisSt heading: pad a non-blank short code to five digits
     * and look it up, or clear when blank.
     */
    private void txtReduzidaPisStFocus() {
        if (txtReduzidaPisSt.getText() != null
                && txtReduzidaPisSt.getText().trim().length() > 0) {
            txtReduzidaPisSt.setText(FormatUtil.completaZerosEsquerda(txtReduzidaPisSt.getText(), 5));
            lookupPisSt(txtReduzidaPisSt.getText());
        } else {
            clearPlanoContaPisSt();
        }
    }

    /**
     * Resolves a short code to an analytic account. Returns true whenever the search call itself
     * returned, even with a null result, and false on any caught exception. In every failure path
     * the heading is cleared, so no stale account survives a bad entry.
     */
    private Boolean lookupPisSt(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenPisSt(conta);
            } else {
                clearPlanoContaPisSt();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaPisSt();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaPisSt();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaPisSt();
        }
        return false;
    }

    /**
     * Loader for the PisSt heading, with the same null-is-ignored rule as the other loaders.
     */
    private void planoContaToScreenPisSt(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaPisSt.setText(conta.getReduzida());
            this.txtContaPisSt.setText(conta.getCodigo());
            this.txtDescricaoPisSt.setText(conta.getDescricao());
            this.planoContaPisSt = conta;
            habilitaPCProdutoPisSt();
        }
    }

    /**
     * Reset for the PisSt heading. The habilita refresh runs after the account is nulled.
     */
    private void clearPlanoContaPisSt() {
        this.txtDescricaoPisSt.clear();
        this.txtContaPisSt.clear();
        this.txtReduzidaPisSt.clear();
        this.planoContaPisSt = null;
        habilitaPCProdutoPisSt();
    }

    /**
     * Opens the account search only while the short-code field is enabled, so a disabled heading
     * cannot be changed through the button. Only the synthetic-account case is caught here. If the
     * search yields null, the loader leaves the current selection as it was.
     */
    private void btnPisStAction() {
        if (txtReduzidaPisSt.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenPisSt(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaPisSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Focus rule for CofinsSt: pad a non-blank short code to five characters and look it up,
     * otherwise clear the heading.
     */
    private void txtReduzidaCofinsStFocus() {
        if (txtReduzidaCofinsSt.getText() != null
                && txtReduzidaCofinsSt.getText().trim().length() > 0) {
            txtReduzidaCofinsSt.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCofinsSt.getText(), 5));
            lookupCofinsSt(txtReduzidaCofinsSt.getText());
        } else {
            clearPlanoContaCofinsSt();
        }
    }

    /**
     * Same lookup contract as lookupPisSt. Returns true when the search returned, false after any
     * handled exception, and clears the CofinsSt heading on every failure.
     */
    private Boolean lookupCofinsSt(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenCofinsSt(conta);
            } else {
                clearPlanoContaCofinsSt();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCofinsSt();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCofinsSt();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCofinsSt();
        }
        return false;
    }

    /**
     * Loader for the CofinsSt heading. A null account is ignored.
     */
    private void planoContaToScreenCofinsSt(PlanoConta conta) {
        if (conta != null) {
            this.txtReduzidaCofinsSt.setText(conta.getReduzida());
            this.txtContaCofinsSt.setText(conta.getCodigo());
            this.txtDescricaoCofinsSt.setText(conta.getDescricao());
            this.planoContaCofinsSt = conta;
            habilitaPCProdutoCofinsSt();
        }
    }

    /**
     * Reset for the CofinsSt heading, ending with its enable refresh.
     */
    private void clearPlanoContaCofinsSt() {
        this.txtDescricaoCofinsSt.clear();
        this.txtContaCofinsSt.clear();
        this.txtReduzidaCofinsSt.clear();
        this.planoContaCofinsSt = null;
        habilitaPCProdutoCofinsSt();
    }

    /**
     * Search button for CofinsSt. It acts only while the short-code field is enabled, and a
     * synthetic pick clears the heading.
     */
    private void btnCofinsStAction() {
        if (txtReduzidaCofinsSt.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCofinsSt(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCofinsSt();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Search button for the CredCustoProd heading, gated on its short-code field being enabled.
     * When a synthetic account is picked, the clear call made here resets the CredCustoProd heading.
     */
    private void btnCredCustoProdAction() {
        if (txtReduzidaCredCustoProd.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenCredCustoProd(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaCredCustoProd();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Search button for the DebCustoProd heading, gated the same way. As in the handler above, the
     * clear call after a synthetic pick resets the DebCustoProd heading.
     */
    private void btnDebCustoProdAction() {
        if (txtReduzidaDebCustoProd.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenDebCustoProd(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaDebCustoProd();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Opens the analytic account picker only while the "Outros" field is editable. A synthetic
     * choice is rejected and clears the "Outros" account.
     */
    private void btnOutrosAction() {
        if (txtReduzidaOutros.isEnabled()) {
            PlanoConta conta;
            try {
                conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenOutros(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaOutros();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void findModeloFiscal() {
        List modelos = FinderFrame.find(DAOFactory.getInstance().getDAOModeloFiscal());
        // A null result from the finder adds nothing.
        if (modelos != null) {
            addModelosFiscaisToTable(modelos);
        }
    }

    /**
     * Appends a new link row for each chosen fiscal model not already in the table. Duplicates are
     * detected with equals against each row's model and skipped. One info message is shown at the
     * end if any were skipped, not one message per duplicate.
     */
    private void addModelosFiscaisToTable(List modelos) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : modelos) {
            ModeloFiscal m = (ModeloFiscal) o;
            // Reset for each candidate so that one duplicate does not block the candidates that
            // follow it.
            exists = false;
            for (Object ob : tblModeloFiscal.getObjects()) {
                ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) ob;
                if (m.equals(p.getModeloFiscal())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalModeloFiscal pp = new ParamCtbModFiscalModeloFiscal();
                pp.setModeloFiscal((ModeloFiscal) o);
                tblModeloFiscal.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Alguns modelos fiscais não puderam ser adicionados pois já existem na tabela!");
        }
    }

    private void removerModeloFiscal() {
        tblModeloFiscal.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findNaturezaOperacao() {
        List naturezas = FinderFrame.find(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        if (naturezas != null) {
            addNatOperacaoToTable(naturezas);
        }
    }

    /**
     * Same duplicate-skipping rule as addModelosFiscaisToTable, applied to operation natures.
     */
    private void addNatOperacaoToTable(List naturezas) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : naturezas) {
            NaturezaOperacao m = (NaturezaOperacao) o;
            exists = false;
            for (Object ob : tblNatOperacao.getObjects()) {
                ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) ob;
                if (m.equals(p.getNaturezaOperacao())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalNatOperacao pp = new ParamCtbModFiscalNatOperacao();
                pp.setNaturezaOperacao((NaturezaOperacao) o);
                tblNatOperacao.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas Naturezas de Operação não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerNaturezaOperacao() {
        tblNatOperacao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void findSubEspecie() {
        List subespecies = FinderFrame.find(DAOFactory.getInstance().getSubEspecieDAO());
        if (subespecies != null) {
            addSubEspecieToTable(subespecies);
        }
    }

    /**
     * Same duplicate-skipping rule as addModelosFiscaisToTable, applied to sub-species.
     */
    private void addSubEspecieToTable(List subespecies) {
        Boolean show = false;
        Boolean exists = false;
        for (Object o : subespecies) {
            SubEspecie m = (SubEspecie) o;
            exists = false;
            for (Object ob : tblSubEspecie.getObjects()) {
                ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) ob;
                if (m.equals(p.getSubEspecie())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                ParamCtbModFiscalSubEspecie pp = new ParamCtbModFiscalSubEspecie();
                pp.setSubEspecie((SubEspecie) o);
                tblSubEspecie.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas SubEspécies não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerSubEspecie() {
        tblSubEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Resets the date field to today and drops the held account references, so they don't leak
     * into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        pcCredora = null;
        pcDevedora = null;
        planoContaIcmsDevedor = null;
        planoContaIcmsCredor = null;
        planoContaPisDevedor = null;
        planoContaPisCredor = null;
        planoContaCofinsDevedor = null;
        planoContaCofinsCredor = null;
        planoContaIpiDevedor = null;
        planoContaIpiCredor = null;
        planoContaIcmsStDevedor = null;
        planoContaIcmsStCredor = null;
        planoContaIrrf = null;
        planoContaIssDevedora = null;
        planoContaIssCredora = null;
        planoContaInss = null;
        planoContaLei10833 = null;
        planoContaFunrural = null;
        planoContaContSocial = null;
        planoContaSestSenat = null;
        planoContaDifAliquota = null;
        planoContaOutros = null;
        planoContaCredCustoProd = null;
        planoContaDebCustoProd = null;
        planoContaRat = null;
        planoContaSenar = null;
        planoContaValorAgregCred = null;
        planoContaValorAgregDeb = null;
        planoContaInssNaoRetDeb = null;
        planoContaInssNaoRetCred = null;
        planoContaPisSt = null;
        planoContaCofinsSt = null;
        pnlPlanoContaGerencial.setAndShowCurrentObject(null);
        pnlPlanoContaGerencialCustoProd.setAndShowCurrentObject(null);
    }

    /**
     * Each table gets a model built with null, so it starts empty, and is made editable.
     */
    private void initTable() {
        tblModeloFiscal.setModel(new ParamModFiscalModeloFiscalTableModel(null));
        tblModeloFiscal.setColumnModel(new ParamModFiscModeloFiscalColumnModel());
        tblModeloFiscal.setReadWrite();
        tblNatOperacao.setModel(new ParamModFiscalNatOperTableModel(null));
        tblNatOperacao.setColumnModel(new ParamModFiscNatOperColumnModel());
        tblNatOperacao.setReadWrite();
        tblSubEspecie.setModel(new ParamModFiscalSubEspecieTableModel(null));
        tblSubEspecie.setColumnModel(new ParamModFiscSubEspecieColumnModel());
        tblSubEspecie.setReadWrite();
        tblEmpresas.setModel(new ParamModFiscalEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new ParamModFiscalEmpresaColumnModel());
        tblEmpresas.setReadWrite();
        tblCategoriaPessoa.setModel(new ParamModFiscalCatPessoaTableModel(null));
        tblCategoriaPessoa.setColumnModel(new ParamModFiscCatPessoaColumnModel());
        tblCategoriaPessoa.setReadWrite();
        tblUFs.setModel(new ParamModFiscUFTableModel(null));
        tblUFs.setColumnModel(new ParamModFiscUFColumnModel());
        tblUFs.setReadWrite();
        tblClassifiacaoPessoas.setModel(new ParamModFiscalClasPessoaTableModel(null));
        tblClassifiacaoPessoas.setColumnModel(new ParamModFiscClaPessoaColumnModel());
        tblClassifiacaoPessoas.setReadWrite();
    }

    /**
     * Requires a description, a company group and at least one UF, checked in that order. Only the
     * first failure is reported; focus moves to the field when there is one.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) this.currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getGrupoEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Informe o Grupo de Empresa!");
            pnlGrupoEmpresa.requestFocus();
            return false;
        }
        // The UF check has no field to focus, so only the error message is shown.
        retValue = TextValidation.validateRequired(vo.getUfs());
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma UF!");
            return false;
        }
        return retValue;
    }

    private void txtReduzidaCredCustoProdFocus() {
        // Non-blank input is padded with leading zeros to 5 characters before lookup, so typing
        // "12" searches for reduzida "00012". Blank or whitespace-only input clears the credit
        // cost-of-production account instead of searching.
        if (txtReduzidaCredCustoProd.getText() != null && txtReduzidaCredCustoProd.getText().trim().length() > 0) {
            txtReduzidaCredCustoProd.setText(FormatUtil.completaZerosEsquerda(txtReduzidaCredCustoProd.getText(), 5));
            lookupCredCustoProd(txtReduzidaCredCustoProd.getText());
        } else {
            clearPlanoContaCredCustoProd();
        }
    }

    /**
     * Resolves a reduced account code to an analytic account for the credit cost-of-production
     * slot. Returns true when the search itself completes, even if it found nothing and the slot
     * was cleared. Returns false only when one of the caught exceptions occurred. Every failure
     * path leaves the slot and its three text fields empty, so no stale account survives a bad
     * entry.
     */
    private Boolean lookupCredCustoProd(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            // A null result is reported and cleared like a failure, but still returns true.
            if (conta != null) {
                planoContaToScreenCredCustoProd(conta);
            } else {
                clearPlanoContaCredCustoProd();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaCredCustoProd();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaCredCustoProd();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaCredCustoProd();
        }
        return false;
    }

    private void planoContaToScreenCredCustoProd(PlanoConta conta) {
        // The field is only overwritten when an account is given. A null argument leaves both the
        // screen and the stored account as they were.
        if (conta != null) {
            txtReduzidaCredCustoProd.setText(conta.getReduzida());
            txtContaCredCustoProd.setText(conta.getCodigo());
            txtDescricaoCredCustoProd.setText(conta.getDescricao());
            planoContaCredCustoProd = conta;
        }
    }

    private void clearPlanoContaCredCustoProd() {
        txtDescricaoCredCustoProd.clear();
        txtContaCredCustoProd.clear();
        txtReduzidaCredCustoProd.clear();
        planoContaCredCustoProd = null;
    }

    private void txtReduzidaDebCustoProdFocus() {
        // Same rule as the credit field: non-blank text is zero-padded to 5 characters, for
        // example "7" becomes "00007", then looked up; blank text clears the debit
        // cost-of-production account.
        if (txtReduzidaDebCustoProd.getText() != null && txtReduzidaDebCustoProd.getText().trim().length() > 0) {
            txtReduzidaDebCustoProd.setText(FormatUtil.completaZerosEsquerda(txtReduzidaDebCustoProd.getText(), 5));
            lookupDebCustoProd(txtReduzidaDebCustoProd.getText());
        } else {
            clearPlanoContaDebCustoProd();
        }
    }

    private void txtReduzidaRatFocus() {
        // Zero-pads non-blank input to 5 characters before the RAT lookup, and clears the RAT
        // account when the field is blank.
        if (txtReduzidaRat.getText() != null && txtReduzidaRat.getText().trim().length() > 0) {
            txtReduzidaRat.setText(FormatUtil.completaZerosEsquerda(txtReduzidaRat.getText(), 5));
            lookupRat(txtReduzidaRat.getText());
        } else {
            clearPlanoContaRat();
        }
    }

    private void txtReduzidaSenarFocus() {
        // Zero-pads non-blank input to 5 characters before the SENAR lookup, and clears the SENAR
        // account when the field is blank.
        if (txtReduzidaSenar.getText() != null && txtReduzidaSenar.getText().trim().length() > 0) {
            txtReduzidaSenar.setText(FormatUtil.completaZerosEsquerda(txtReduzidaSenar.getText(), 5));
            lookupSenar(txtReduzidaSenar.getText());
        } else {
            clearPlanoContaSenar();
        }
    }

    /**
     * Same contract as lookupCredCustoProd, applied to the debit cost-of-production slot: true
     * means the search ran, and any caught exception clears the slot and returns false.
     */
    private Boolean lookupDebCustoProd(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenDebCustoProd(conta);
            } else {
                clearPlanoContaDebCustoProd();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaDebCustoProd();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaDebCustoProd();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaDebCustoProd();
        }
        return false;
    }

    /**
     * Same lookup contract as the cost-of-production lookups, targeting the RAT account.
     */
    private Boolean lookupRat(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenRat(conta);
            } else {
                clearPlanoContaRat();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaRat();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaRat();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaRat();
        }
        return false;
    }

    /**
     * Same lookup contract as the cost-of-production lookups, targeting the SENAR account.
     */
    private Boolean lookupSenar(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenSenar(conta);
            } else {
                clearPlanoContaSenar();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaSenar();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\nNão foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaSenar();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaSenar();
        }
        return false;
    }

    private void planoContaToScreenDebCustoProd(PlanoConta conta) {
        // A null argument leaves the current debit account and its fields untouched.
        if (conta != null) {
            txtReduzidaDebCustoProd.setText(conta.getReduzida());
            txtContaDebCustoProd.setText(conta.getCodigo());
            txtDescricaoDebCustoProd.setText(conta.getDescricao());
            planoContaDebCustoProd = conta;
        }
    }

    private void clearPlanoContaDebCustoProd() {
        txtDescricaoDebCustoProd.clear();
        txtContaDebCustoProd.clear();
        txtReduzidaDebCustoProd.clear();
        planoContaDebCustoProd = null;
    }

    /**
     * The incoming parameter is ignored; currentObject is initialized instead. The loops then
     * initialize each child link one level deep so the tables can read their fields.
     */
    @Override
    public void initializeObject(Object o) {
        ParametrizacaoCtbModFiscal vo = (ParametrizacaoCtbModFiscal) this.currentObject;
        initializeObject(BaseDAO.GENERIC_DAO, vo, 1);
        for (Object ob : vo.getModelosFiscais()) {
            ParamCtbModFiscalModeloFiscal p = (ParamCtbModFiscalModeloFiscal) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
        }
        for (Object ob : vo.getNaturezaOperacao()) {
            ParamCtbModFiscalNatOperacao p = (ParamCtbModFiscalNatOperacao) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
        }
        for (Object ob : vo.getSubEspecie()) {
            ParamCtbModFiscalSubEspecie p = (ParamCtbModFiscalSubEspecie) ob;
            initializeObject(BaseDAO.GENERIC_DAO, p, 1);
            // For sub-species, the referenced SubEspecie is initialized as well, one level deeper
            // than the other link types.
            initializeObject(BaseDAO.GENERIC_DAO, p.getSubEspecie(), 1);
        }

    }

    @Override
    public List getOptions() {
        // The ids 0 to 3 here are the contract with processOption. Renumbering one side without
        // the other silently routes a menu entry to the wrong search.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Modelo Fiscal"));
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por Natureza Operação"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar por Subespecie"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar por Empresa"));
        return l;
    }

    @Override
    public void processOption(final OptionMenu option) {
        // Ids must match those in getOptions. An unknown id does nothing.
        if (option.getIdOption() == 0) {
            pesquisarParametrizacaoPorModelo();
        } else if (option.getIdOption() == 1) {
            pesquisarParametrizacaoPorNaturezaOperacao();
        } else if (option.getIdOption() == 2) {
            pesquisarParametrizacaoPorSubespecie();
        } else if (option.getIdOption() == 3) {
            pesquisarParametrizacaoPorEmpresa();
        }
    }

    private void pesquisarParametrizacaoPorModelo(){
        // The finder returns child rows (model links), not parametrizations. Each row is mapped to
        // its owning ParametrizacaoCtbModFiscal before being shown. A null result means the dialog
        // was cancelled, and the panel is then left untouched.
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalModeloFiscal());
        List parametrizacoes = new ArrayList();
        if(modelos != null){
            for(Object o : modelos){
                ParamCtbModFiscalModeloFiscal i = (ParamCtbModFiscalModeloFiscal)o;
                ParametrizacaoCtbModFiscal v = i.getParametrizacaoCtbModFiscal();
                // Many model rows can point to the same parametrization. For example, three rows
                // sharing one parent yield a single entry. Without this check, navigation would
                // show the same record repeatedly.
                if (!existsParametrizacao(v, parametrizacoes)){
                    parametrizacoes.add(v);
                }
            }
            // The list, the move to the first record and the component state are only applied when
            // the search returned something. An empty list still clears the panel.
            setList(parametrizacoes);
            first();
            // The panel is put back into view state (mode 0) after loading, so fields stay
            // read-only until the user edits.
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Linear membership test using equals, so a parametrization reached through several search
     * rows is listed once. Each call costs O(n), so building a list of n rows is O(n²), which is
     * fine for the sizes a finder dialog returns.
     */
    private boolean existsParametrizacao(ParametrizacaoCtbModFiscal v, List modelos){
        for(Object o : modelos){
            ParametrizacaoCtbModFiscal param = (ParametrizacaoCtbModFiscal)o;
            if (param.equals(v)){
                return true;
            }
        }
        return false;
    }

    private void pesquisarParametrizacaoPorNaturezaOperacao(){
        // Same flow as the model search, but driven by nature-of-operation rows. Duplicates are
        // collapsed through the same equality check.
        List natOpe = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalNatOperacao());
        List parametrizacoes = new ArrayList();
        if(natOpe != null){
            for(Object o : natOpe){
                ParamCtbModFiscalNatOperacao i = (ParamCtbModFiscalNatOperacao)o;
                ParametrizacaoCtbModFiscal v = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(v, parametrizacoes)){
                    parametrizacoes.add(v);
                }
            }
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Rule shared by every habilitaPCProduto* method. When no fixed credit account is chosen, the
     * user may opt to use the product's own account. Once an account is set, the option is forced
     * off and locked, so the two sources can never both apply.
     */
    private void habilitaPCProdutoCredor() {
        if (pcCredora == null) {
            chcRespeitarPlanoContaProdutoCredor.setEnabled(true);
            chcRespeitarPlanoContaProdutoCredor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCredor.setEnabled(false);
            chcRespeitarPlanoContaProdutoCredor.setReadOnly();
            // Clearing the selection matters, and not only disabling it. A checkbox that was
            // ticked earlier would otherwise remain true in the saved entity even though it is
            // greyed out.
            chcRespeitarPlanoContaProdutoCredor.setSelected(false);
        }
    }

    /**
     * Debit counterpart. It is enabled only while pcDevedora is null.
     */
    private void habilitaPCProdutoDevedor() {
        if (pcDevedora == null) {
            chcRespeitarPlanoContaProdutoDevedor.setEnabled(true);
            chcRespeitarPlanoContaProdutoDevedor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoDevedor.setEnabled(false);
            chcRespeitarPlanoContaProdutoDevedor.setReadOnly();
            chcRespeitarPlanoContaProdutoDevedor.setSelected(false);
        }
    }

    /**
     * A set ICMS debit account locks and unticks the product-account option.
     */
    private void habilitaPCProdutoIcmsDevedor() {
        if (planoContaIcmsDevedor == null) {
            chcRespeitarPlanoContaProdutoIcmsDevedor.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsDevedor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsDevedor.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsDevedor.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsDevedor.setSelected(false);
        }
    }

    /**
     * A set ICMS credit account locks and unticks the product-account option.
     */
    private void habilitaPCProdutoIcmsCredor() {
        if (planoContaIcmsCredor == null) {
            chcRespeitarPlanoContaProdutoIcmsCredor.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsCredor.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsCredor.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsCredor.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsCredor.setSelected(false);
        }
    }

    /**
     * Governed by planoContaCofinsDevedor, following the same null rule.
     */
    private void habilitaPCProdutoCofinsDevedor() {
        if (planoContaCofinsDevedor == null) {
            chcRespeitarPlanoContaProdutoCofinsDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsDev.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaCofinsCredor, following the same null rule.
     */
    private void habilitaPCProdutoCofinsCredor() {
        if (planoContaCofinsCredor == null) {
            chcRespeitarPlanoContaProdutoCofinsCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsCred.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaPisDevedor.
     */
    private void habilitaPCProdutoPisDevedor() {
        if (planoContaPisDevedor == null) {
            chcRespeitarPlanoContaProdutoPisDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisDev.setReadOnly();
            chcRespeitarPlanoContaProdutoPisDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaPisCredor.
     */
    private void habilitaPCProdutoPisCredor() {
        if (planoContaPisCredor == null) {
            chcRespeitarPlanoContaProdutoPisCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisCred.setReadOnly();
            chcRespeitarPlanoContaProdutoPisCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIpiDevedor.
     */
    private void habilitaPCProdutoIpiDevedor() {
        if (planoContaIpiDevedor == null) {
            chcRespeitarPlanoContaProdutoIpiDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIpiDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIpiDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIpiDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIpiDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIpiCredor.
     */
    private void habilitaPCProdutoIpiCredor() {
        if (planoContaIpiCredor == null) {
            chcRespeitarPlanoContaProdutoIpiCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIpiCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIpiCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIpiCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIpiCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIcmsStDevedor.
     */
    private void habilitaPCProdutoIcmsStDevedor() {
        if (planoContaIcmsStDevedor == null) {
            chcRespeitarPlanoContaProdutoIcmsStDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsStDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsStDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsStDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsStDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIcmsStCredor.
     */
    private void habilitaPCProdutoIcmsStCredor() {
        if (planoContaIcmsStCredor == null) {
            chcRespeitarPlanoContaProdutoIcmsStCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIcmsStCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIcmsStCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIcmsStCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIcmsStCred.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIssDevedora.
     */
    private void habilitaPCProdutoIssDevedor() {
        if (planoContaIssDevedora == null) {
            chcRespeitarPlanoContaProdutoIssDev.setEnabled(true);
            chcRespeitarPlanoContaProdutoIssDev.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIssDev.setEnabled(false);
            chcRespeitarPlanoContaProdutoIssDev.setReadOnly();
            chcRespeitarPlanoContaProdutoIssDev.setSelected(false);
        }
    }

    /**
     * Governed by planoContaIssCredora.
     */
    private void habilitaPCProdutoIssCredor() {
        if (planoContaIssCredora == null) {
            chcRespeitarPlanoContaProdutoIssCred.setEnabled(true);
            chcRespeitarPlanoContaProdutoIssCred.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIssCred.setEnabled(false);
            chcRespeitarPlanoContaProdutoIssCred.setReadOnly();
            chcRespeitarPlanoContaProdutoIssCred.setSelected(false);
        }
    }

    /**
     * IRRF has a single account rather than a debit/credit pair, so it has one toggle.
     */
    private void habilitaPCProdutoIrrf() {
        if (planoContaIrrf == null) {
            chcRespeitarPlanoContaProdutoIrrf.setEnabled(true);
            chcRespeitarPlanoContaProdutoIrrf.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoIrrf.setEnabled(false);
            chcRespeitarPlanoContaProdutoIrrf.setReadOnly();
            chcRespeitarPlanoContaProdutoIrrf.setSelected(false);
        }
    }

    /**
     * Single INSS account, with one toggle.
     */
    private void habilitaPCProdutoInss() {
        if (planoContaInss == null) {
            chcRespeitarPlanoContaProdutoInss.setEnabled(true);
            chcRespeitarPlanoContaProdutoInss.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoInss.setEnabled(false);
            chcRespeitarPlanoContaProdutoInss.setReadOnly();
            chcRespeitarPlanoContaProdutoInss.setSelected(false);
        }
    }

    /**
     * Single RAT account, with one toggle.
     */
    private void habilitaPCProdutoRat() {
        if (planoContaRat == null) {
            chcRespeitarPlanoContaProdutoRat.setEnabled(true);
            chcRespeitarPlanoContaProdutoRat.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoRat.setEnabled(false);
            chcRespeitarPlanoContaProdutoRat.setReadOnly();
            chcRespeitarPlanoContaProdutoRat.setSelected(false);
        }
    }

    private void habilitaPCProdutoSenar() {
        if (planoContaSenar == null) {
            chcRespeitarPlanoContaProdutoSenar.setEnabled(true);
            chcRespeitarPlanoContaProdutoSenar.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoSenar.setEnabled(false);
            chcRespeitarPlanoContaProdutoSenar.setReadOnly();
            chcRespeitarPlanoContaProdutoSenar.setSelected(false);
        }
    }

    /**
     * Governed by planoContaFunrural.
     */
    private void habilitaPCProdutoFunrural() {
        if (planoContaFunrural == null) {
            chcRespeitarPlanoContaProdutoFunrural.setEnabled(true);
            chcRespeitarPlanoContaProdutoFunrural.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoFunrural.setEnabled(false);
            chcRespeitarPlanoContaProdutoFunrural.setReadOnly();
            chcRespeitarPlanoContaProdutoFunrural.setSelected(false);
        }
    }

    /**
     * Governed by planoContaLei10833.
     */
    private void habilitaPCProdutoLei10833() {
        if (planoContaLei10833 == null) {
            chcRespeitarPlanoContaProdutoLei10833.setEnabled(true);
            chcRespeitarPlanoContaProdutoLei10833.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoLei10833.setEnabled(false);
            chcRespeitarPlanoContaProdutoLei10833.setReadOnly();
            chcRespeitarPlanoContaProdutoLei10833.setSelected(false);
        }
    }

    /**
     * Governed by planoContaContSocial.
     */
    private void habilitaPCProdutoContSocial() {
        if (planoContaContSocial == null) {
            chcRespeitarPlanoContaProdutoContSoc.setEnabled(true);
            chcRespeitarPlanoContaProdutoContSoc.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoContSoc.setEnabled(false);
            chcRespeitarPlanoContaProdutoContSoc.setReadOnly();
            chcRespeitarPlanoContaProdutoContSoc.setSelected(false);
        }
    }

    /**
     * Governed by planoContaDifAliquota.
     */
    private void habilitaPCProdutoDifAliq() {
        if (planoContaDifAliquota == null) {
            chcRespeitarPlanoContaProdutoDifAliq.setEnabled(true);
            chcRespeitarPlanoContaProdutoDifAliq.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoDifAliq.setEnabled(false);
            chcRespeitarPlanoContaProdutoDifAliq.setReadOnly();
            chcRespeitarPlanoContaProdutoDifAliq.setSelected(false);
        }
    }

    /**
     * Governed by planoContaSestSenat.
     */
    private void habilitaPCProdutoSestSenat() {
        if (planoContaSestSenat == null) {
            chcRespeitarPlanoContaProdutoSestSenat.setEnabled(true);
            chcRespeitarPlanoContaProdutoSestSenat.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoSestSenat.setEnabled(false);
            chcRespeitarPlanoContaProdutoSestSenat.setReadOnly();
            chcRespeitarPlanoContaProdutoSestSenat.setSelected(false);
        }
    }

    /**
     * Governed by planoContaOutros.
     */
    private void habilitaPCProdutoOutros() {
        if (planoContaOutros == null) {
            chcRespeitarPlanoContaProdutoOutros.setEnabled(true);
            chcRespeitarPlanoContaProdutoOutros.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoOutros.setEnabled(false);
            chcRespeitarPlanoContaProdutoOutros.setReadOnly();
            chcRespeitarPlanoContaProdutoOutros.setSelected(false);
        }
    }

    /**
     * Governed by planoContaPisSt.
     */
    private void habilitaPCProdutoPisSt() {
        if (planoContaPisSt == null) {
            chcRespeitarPlanoContaProdutoPisSt.setEnabled(true);
            chcRespeitarPlanoContaProdutoPisSt.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoPisSt.setEnabled(false);
            chcRespeitarPlanoContaProdutoPisSt.setReadOnly();
            chcRespeitarPlanoContaProdutoPisSt.setSelected(false);
        }
    }

    /**
     * Governed by planoContaCofinsSt.
     */
    private void habilitaPCProdutoCofinsSt() {
        if (planoContaCofinsSt == null) {
            chcRespeitarPlanoContaProdutoCofinsSt.setEnabled(true);
            chcRespeitarPlanoContaProdutoCofinsSt.setReadWrite();
        } else {
            chcRespeitarPlanoContaProdutoCofinsSt.setEnabled(false);
            chcRespeitarPlanoContaProdutoCofinsSt.setReadOnly();
            chcRespeitarPlanoContaProdutoCofinsSt.setSelected(false);
        }
    }

    /**
     * This is the inverse direction of the product toggles. Here the checkbox drives the account
     * field: choosing to respect the destination state's account clears and disables the fixed
     * DIFAL debit account.
     */
    private void habilitaPcUFIcmsDifalDevedor(){
        if (chcRespeitarPlanoContaUFIcmsDifalDevedor.isSelected()){
            // The current value is cleared before disabling, so a stale account cannot be
            // persisted alongside the "respect state" choice.
            pnlIcmsDifalDestinoDevedor.setAndShowCurrentObject(null);
            pnlIcmsDifalDestinoDevedor.setEnabled(false);
        } else {
            // Unticking only re-enables the field. It does not restore the previously cleared
            // account, so the user must pick it again.
            pnlIcmsDifalDestinoDevedor.setEnabled(true);
        }        
    }

    /**
     * Credit side of the DIFAL rule, with the same clear-then-disable order.
     */
    private void habilitaPcUFIcmsDifalCredor(){
        if (chcRespeitarPlanoContaUFIcmsDifalCredor.isSelected()){
            pnlIcmsDifalDestinoCredor.setAndShowCurrentObject(null);
            pnlIcmsDifalDestinoCredor.setEnabled(false);
        } else {
            pnlIcmsDifalDestinoCredor.setEnabled(true);
        }       
    }

    /**
     * Poverty fund debit. A ticked state option empties and locks the fixed account.
     */
    private void habilitaPcUFFundoPobrezaDevedor(){
        if (chcRespeitarPlanoContaUFFundoPobrezaDevedor.isSelected()){
            pnlFundoPobrezaDevedor.setAndShowCurrentObject(null);
            pnlFundoPobrezaDevedor.setEnabled(false);            
        } else {
            pnlFundoPobrezaDevedor.setEnabled(true);            
        }         
    }

    /**
     * Poverty fund credit, following the same rule as the debit side.
     */
    private void habilitaPcUFFundoPobrezaCredor(){
        if (chcRespeitarPlanoContaUFFundoPobrezaCredor.isSelected()){
            pnlFundoPobrezaCredor.setAndShowCurrentObject(null);
            pnlFundoPobrezaCredor.setEnabled(false);
        } else {
            pnlFundoPobrezaCredor.setEnabled(true);
        }        
    }

    private void removerEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerCategoriaPessoa() {
        tblCategoriaPessoa.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisarEmpresa() {
        List<Empresa> empresas = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<ParamCtbModFiscalEmpresa> empresasAdicionadas = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            // Skips companies that already have a row, so picking the same company twice adds one
            // row only. Unlike the UF and classification searches, duplicates are dropped with no
            // message.
            Optional<ParamCtbModFiscalEmpresa> found = empresasAdicionadas.stream().filter(i -> isEquals(empresa, i.getEmpresa())).findFirst();
            if (!found.isPresent()) {
                ParamCtbModFiscalEmpresa p = new ParamCtbModFiscalEmpresa();
                p.setEmpresa(empresa);
                tblEmpresas.addRow(p);
            }
        }
    }

    private void pesquisarCategoriaPessoa() {
        List<CategoriaPessoa> categorias = finderLista(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
        List<ParamCtbModFiscalCategoriaPessoa> categoriasAdicionadas = tblCategoriaPessoa.getObjects();
        for (CategoriaPessoa categoriaPessoa : categorias) {
            // Existing rows are matched by category through isEquals, so a category picked again
            // adds no second row.
            Optional<ParamCtbModFiscalCategoriaPessoa> found = categoriasAdicionadas.stream().filter(i -> isEquals(categoriaPessoa, i.getCategoriaPessoa())).findFirst();
            if (!found.isPresent()) {
                ParamCtbModFiscalCategoriaPessoa p = new ParamCtbModFiscalCategoriaPessoa();
                p.setCategoriaPessoa(categoriaPessoa);
                tblCategoriaPessoa.addRow(p);
            }
        }
    }

    /**
     * Several company rows can point to the same parametrization, so results are collapsed to
     * distinct parametrizations before they are listed. A null result, meaning nothing was chosen,
     * leaves the screen as it was.
     */
    private void pesquisarParametrizacaoPorEmpresa() {
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalEmpresa());
        List parametrizacoes = new ArrayList();
        if (modelos != null) {
            for (Object o : modelos) {
                ParamCtbModFiscalEmpresa i = (ParamCtbModFiscalEmpresa) o;
                ParametrizacaoCtbModFiscal vo = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(vo, parametrizacoes)) {
                    parametrizacoes.add(vo);
                }
            }
            // The list is replaced only after deduplication. Then the first record is shown and
            // the components are put in their view state.
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Same flow as pesquisarParametrizacaoPorEmpresa, but the search starts from subspecies rows.
     */
    private void pesquisarParametrizacaoPorSubespecie() {
        List modelos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOParamCtbModFiscalSubEspecie());
        List parametrizacoes = new ArrayList();
        if (modelos != null) {
            for (Object o : modelos) {
                ParamCtbModFiscalSubEspecie i = (ParamCtbModFiscalSubEspecie) o;
                ParametrizacaoCtbModFiscal vo = i.getParametrizacaoCtbModFiscal();
                if (!existsParametrizacao(vo, parametrizacoes)) {
                    parametrizacoes.add(vo);
                }
            }
            setList(parametrizacoes);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    private void pesquisarUF() {
        List<UnidadeFederativa> ufs = finderLista(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        Boolean show = false;
        Boolean exists = false;
        // exists is reset for each picked UF. show remains true once any duplicate is found, so
        // the user gets a single notice after the loop, not one per duplicate.
        for (UnidadeFederativa o : ufs) {
            exists = false;
            for (Object ob : tblUFs.getObjects()) {
                ParamCtbModFiscalUF p = (ParamCtbModFiscalUF) ob;
                // Compares with equals on UnidadeFederativa. The company and category searches use
                // isEquals instead.
                if (o.equals(p.getUnidadeFederativa())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (exists == false) {
                ParamCtbModFiscalUF pp = new ParamCtbModFiscalUF();
                pp.setUnidadeFederativa(o);
                tblUFs.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas UFs não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerUF() {
        tblUFs.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A new record starts with one row for every UF returned by findAll, so the user removes the
     * rows that do not apply instead of adding the rest.
     */
    @Override
    public void newAction() throws ExceptionService {
        addTodasUfs();
    }

    /**
     * Adds rows without checking what the table already holds. Calling this on a table that has
     * rows gives duplicate UFs.
     */
    private void addTodasUfs() {
        List<UnidadeFederativa> ufs = getBean(ServiceUnidadeFederativaImpl.class).findAll();
        for (UnidadeFederativa uf : ufs) {
            ParamCtbModFiscalUF pp = new ParamCtbModFiscalUF();
            pp.setUnidadeFederativa(uf);
            tblUFs.addRow(pp);
        }
    }

    private void btnRatAction() {
        // Does nothing while the field is disabled, so the finder cannot change the account
        // outside edit mode.
        if (txtReduzidaRat.isEnabled()) {
            try {
                // A null result, meaning the finder was closed without a choice, is ignored by the
                // toScreen method, so the current account stays. A synthetic account clears the
                // picker.
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenRat(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaRat();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnSenarAction() {
        if (txtReduzidaSenar.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenSenar(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaSenar();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same duplicate rules as pesquisarUF, applied to client classifications.
     */
    private void pesquisarClassificacao() {
        List<ClassificacaoClientes> clas = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        Boolean show = false;
        Boolean exists = false;
        for (ClassificacaoClientes o : clas) {
            exists = false;
            for (Object ob : tblClassifiacaoPessoas.getObjects()) {
                ParamCtbModFiscalClassPessoa p = (ParamCtbModFiscalClassPessoa) ob;
                if (o.equals(p.getClassificacaoPessoa())) {
                    show = true;
                    exists = true;
                    break;
                }
            }
            if (exists == false) {
                ParamCtbModFiscalClassPessoa pp = new ParamCtbModFiscalClassPessoa();
                pp.setClassificacaoPessoa(o);
                tblClassifiacaoPessoas.addRow(pp);
            }
        }
        if (show) {
            DialogsHelper.showInfo("Algumas Classificações não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    private void removerClassificacao() {
        tblClassifiacaoPessoas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * A null account is ignored, so the previous choice stays. Fields and the held account are set
     * together.
     */
    private void planoContaToScreenValorAgregCred(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaValorAgregadoCredito.setText(conta.getReduzida());
            txtContaValorAgregadoCredito.setText(conta.getCodigo());
            txtDescricaoValorAgregadoCredito.setText(conta.getDescricao());
            planoContaValorAgregCred = conta;
        }
    }

    private void planoContaToScreenValorAgregDeb(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaValorAgregadoDebito.setText(conta.getReduzida());
            txtContaValorAgregadoDebito.setText(conta.getCodigo());
            txtDescricaoValorAgregadoDebito.setText(conta.getDescricao());
            planoContaValorAgregDeb = conta;
        }
    }

    /**
     * Opens the analytic account finder only while the picker is enabled. Cancelling keeps the
     * current account. Choosing a synthetic account clears the picker and shows an error.
     */
    private void btnValorAgregadoCreditoAction() {
        if (txtReduzidaValorAgregadoCredito.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenValorAgregCred(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaValorAgregCred();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnValorAgregadoDebitoAction() {
        if (txtReduzidaValorAgregadoDebito.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenValorAgregDeb(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaValorAgregDeb();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void clearPlanoContaValorAgregCred() {
        txtDescricaoValorAgregadoCredito.clear();
        txtContaValorAgregadoCredito.clear();
        txtReduzidaValorAgregadoCredito.clear();
        planoContaValorAgregCred = null;
    }

    private void clearPlanoContaValorAgregDeb() {
        txtDescricaoValorAgregadoDebito.clear();
        txtContaValorAgregadoDebito.clear();
        txtReduzidaValorAgregadoDebito.clear();
        planoContaValorAgregDeb = null;
    }

    private void txtReduzidaValorAgregadoCreditoFocus() {
        // Runs when the field loses focus. Blank or whitespace-only input clears the whole picker,
        // including the held PlanoConta, instead of searching.
        if ((txtReduzidaValorAgregadoCredito.getText() != null) && (txtReduzidaValorAgregadoCredito.getText().trim().length() > 0)) {
            // Pads the typed code to five digits with leading zeros before the lookup, so "123" is
            // searched as "00123". The padded text stays in the field even when the lookup then
            // fails and clears it.
            txtReduzidaValorAgregadoCredito.setText(FormatUtil.completaZerosEsquerda(txtReduzidaValorAgregadoCredito.getText(), 5));
            lookupValorAgregadoCredito(txtReduzidaValorAgregadoCredito.getText());
        } else {
            clearPlanoContaValorAgregCred();
        }
    }

    /**
     * Returns true when the lookup finished without an exception, even when no account came back
     * and the picker was cleared. False means one of the handled exceptions occurred. Every
     * failure path clears the picker, so a stale account never stays behind a changed code.
     */
    private Boolean lookupValorAgregadoCredito(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            // A null result with no exception still clears the picker and reports an error, but
            // the method returns true.
            if (conta != null) {
                planoContaToScreenValorAgregCred(conta);
            }
            else {
                clearPlanoContaValorAgregCred();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaValorAgregCred();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaValorAgregCred();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaValorAgregCred();
        }
        return false;
    }

    private void txtReduzidaValorAgregadoDebitoFocus() {
        if ((txtReduzidaValorAgregadoDebito.getText() != null) && (txtReduzidaValorAgregadoDebito.getText().trim().length() > 0)) {
            txtReduzidaValorAgregadoDebito.setText(FormatUtil.completaZerosEsquerda(txtReduzidaValorAgregadoDebito.getText(), 5));
            lookupValorAgregadoDebito(txtReduzidaValorAgregadoDebito.getText());
        } else {
            clearPlanoContaValorAgregDeb();
        }
    }

    /**
     * Same contract as lookupValorAgregadoCredito, for the debit picker: true when no exception
     * was thrown, false after a handled error. Every failure path clears the fields and the held
     * account.
     */
    private Boolean lookupValorAgregadoDebito(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenValorAgregDeb(conta);
            }
            else {
                clearPlanoContaValorAgregDeb();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaValorAgregDeb();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaValorAgregDeb();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaValorAgregDeb();
        }
        return false;
    }

    /**
     * Edits work on a deep entity copy made by ToolClone. A reflection failure is logged and
     * rethrown as ExceptionService, so the caller sees the usual service error.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            // The parameter is reassigned; the argument the caller passed is not changed.
            toClone = ToolClone.cloneEntity(toClone);
            return toClone;
        } catch (ExceptionReflection ex) {
            logger.error(ex);
            throw new ExceptionService(ex);
        }
    }

    private void txtReduzidaInssNaoRetDebFocus() {
        if ((txtReduzidaInssNaoRetDeb.getText() != null) && (txtReduzidaInssNaoRetDeb.getText().trim().length() > 0)) {
            txtReduzidaInssNaoRetDeb.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInssNaoRetDeb.getText(), 5));
            lookupInssNaoRetDeb(txtReduzidaInssNaoRetDeb.getText());
        } else {
            clearPlanoContaInssNaoRetDeb();
        }
    }

    private void txtReduzidaInssNaoRetCredFocus() {
        if ((txtReduzidaInssNaoRetCred.getText() != null) && (txtReduzidaInssNaoRetCred.getText().trim().length() > 0)) {
            txtReduzidaInssNaoRetCred.setText(FormatUtil.completaZerosEsquerda(txtReduzidaInssNaoRetCred.getText(), 5));
            lookupInssNaoRetCred(txtReduzidaInssNaoRetCred.getText());
        } else {
            clearPlanoContaInssNaoRetCred();
        }
    }

    /**
     * Same contract as the other lookups, for the INSS not withheld debit picker.
     */
    private Boolean lookupInssNaoRetDeb(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenInssNaoRetDeb(conta);
            }
            else {
                clearPlanoContaInssNaoRetDeb();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInssNaoRetDeb();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInssNaoRetDeb();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInssNaoRetDeb();
        }
        return false;
    }

    /**
     * Clears the text fields and the held account together, so what is shown never disagrees with
     * what is held.
     */
    private void clearPlanoContaInssNaoRetDeb() {
        txtDescricaoInssNaoRetDeb.clear();
        txtContaInssNaoRetDeb.clear();
        txtReduzidaInssNaoRetDeb.clear();
        planoContaInssNaoRetDeb = null;
    }

    private void planoContaToScreenInssNaoRetDeb(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaInssNaoRetDeb.setText(conta.getReduzida());
            txtContaInssNaoRetDeb.setText(conta.getCodigo());
            txtDescricaoInssNaoRetDeb.setText(conta.getDescricao());
            planoContaInssNaoRetDeb = conta;
        }
    }

    /**
     * Same contract as the other lookups, for the INSS not withheld credit picker.
     */
    private Boolean lookupInssNaoRetCred(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            if (conta != null) {
                planoContaToScreenInssNaoRetCred(conta);
            }
            else {
                clearPlanoContaInssNaoRetCred();
                ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas");
            }
            return true;
        } catch (ContaSinteticaException ex) {
            ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintetico!");
            clearPlanoContaInssNaoRetCred();
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erros ao pesquisar o Plano de Contas\n\n"
                    + "Não foi encontrado Plano de Contas Reduzido igual a " + pcReduz);
            logger.error(ex.getClass(), ex);
            clearPlanoContaInssNaoRetCred();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaInssNaoRetCred();
        }
        return false;
    }

    private void clearPlanoContaInssNaoRetCred() {
        txtDescricaoInssNaoRetCred.clear();
        txtContaInssNaoRetCred.clear();
        txtReduzidaInssNaoRetCred.clear();
        planoContaInssNaoRetCred = null;
    }

    private void planoContaToScreenInssNaoRetCred(PlanoConta conta) {
        if (conta != null) {
            txtReduzidaInssNaoRetCred.setText(conta.getReduzida());
            txtContaInssNaoRetCred.setText(conta.getCodigo());
            txtDescricaoInssNaoRetCred.setText(conta.getDescricao());
            planoContaInssNaoRetCred = conta;
        }
    }

    /**
     * Same guard and synthetic account handling as btnValorAgregadoCreditoAction, for the INSS not
     * withheld debit picker.
     */
    private void btnInssNaoRetDebAction() {
        if (txtReduzidaInssNaoRetDeb.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInssNaoRetDeb(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInssNaoRetDeb();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    private void btnInssNaoRetCredAction() {
        if (txtReduzidaInssNaoRetCred.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreenInssNaoRetCred(conta);
            } catch (ContaSinteticaException ex) {
                ContatoDialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoContaInssNaoRetCred();
                logger.error(ex.getClass(), ex);
            }
        }
    }

}
