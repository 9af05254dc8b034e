package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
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
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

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

}
