package mentor.gui.frame.financeiro.chequeterceiros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BaixaChequeTerceiros;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.baixachequeterceiros.ServiceBaixaChequeTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.chequeterceiros.ServiceChequeTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.others.cpfcnpj.ValidadeCPFCNPJ;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.financeiro.chequeterceiros.tabelaBordero.BorderoChequeColumnModel;
import mentor.gui.frame.financeiro.chequeterceiros.tabelaBordero.BorderoChequeTableModel;
import mentor.gui.frame.financeiro.relatorios.ListagemEmissaoChequeTerceirosFrame;
import mentor.gui.frame.financeiro.relatorios.ListagemEntradaChequeTerceirosDataEntradaFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * BasePanel subclass that also implements Edit and New. Its editAction and newAction set the
 * carteira panel's state for each mode, and the inherited currentObject holds either a
 * ChequeTerceiros or null.
 */
public class ChequeTerceirosFrame extends BasePanel implements Edit, New {

    /**
     * Paying and receiving baixa groups of the loaded record, which screenToCurrentObject writes
     * back unchanged. Both start as empty GrupoDeBaixaFormas objects and clearScreen sets them to
     * null. currentObjectToScreenInterno replaces each one only when the loaded record has that
     * group, so a record without a group keeps whatever value the field already held.
     */
    GrupoDeBaixaFormas grupoRec = new GrupoDeBaixaFormas();
    GrupoDeBaixaFormas grupoPag = new GrupoDeBaixaFormas();
    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here and copied
     * into the new object on save; clearScreen resets it to null for a new cheque.
     */
    Timestamp dataAtualizacao = null;
    private final TLogger logger = TLogger.get(ChequeTerceirosFrame.class);
    /**
     * Compensation of the loaded record, set in currentObjectToScreenInterno and set to null by
     * clearScreen. screenToCurrentObject assigns it after the value read from
     * pnlCompensacaoChequeTerceiros, so this field, not the read-only panel, decides what is
     * saved.
     */
    CompensacaoChequeTerceiros compensacao = null;
    /**
     * Resolved from the Context once, when the form is built. buscarBaixaCheque uses it to list a
     * cheque's baixas before editing is allowed.
     */
    private final ServiceBaixaChequeTerceirosImpl serviceBaixaChequeTerceirosImpl = Context.get(ServiceBaixaChequeTerceirosImpl.class);
    /**
     * Every widget field below is created and laid out in initComponents, so none of them may be
     * used before the constructor has called that method.
     */
    private MentorComboBox cmbClassificacaoPessoas;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupStatusCheque;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblAgencia;
    private ContatoLabel lblAgencia1;
    private ContatoLabel lblAgencia2;
    private ContatoLabel lblAgenciaDC;
    private ContatoLabel lblBanco;
    private ContatoLabel lblBanco1;
    private ContatoLabel lblBanco2;
    private ContatoLabel lblCNPJTitular;
    private ContatoLabel lblCNPJTitular1;
    private ContatoLabel lblClassificacaoPessoas;
    private ContatoLabel lblContaCorrente;
    private ContatoLabel lblContaCorrente2;
    private ContatoLabel lblDataEntrada;
    private ContatoLabel lblDataEntrada1;
    private ContatoLabel lblDataEntrada2;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIdentificador2;
    private ContatoLabel lblInstFinanceira;
    private ContatoLabel lblInstFinanceira1;
    private ContatoLabel lblTitular;
    private ContatoLabel lblValor;
    private ContatoLabel lblValor1;
    private ContatoLabel lblValor2;
    private ContatoLabel lblValor3;
    private ContatoLabel lblValor4;
    private ContatoLabel lblValor5;
    private ContatoLabel lblValor6;
    private ContatoLabel lblValorSaldo;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private SearchEntityFrame pnlCompensacaoChequeTerceiros;
    private ContatoPanel pnlContaCred;
    private ContatoPanel pnlContaDeb;
    private ContatoPanel pnlDadosCheque;
    private SearchEntityFrame pnlDevolucaoChequeTerceirosEmissor;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlMovCred;
    private ContatoPanel pnlMovDeb;
    private SearchEntityFrame pnlPessoa;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlTipoLanc;
    private ContatoPanel pnlTipoLancDeb;
    private ContatoRadioButton rdbCredorCred;
    private ContatoRadioButton rdbCredorDeb;
    private ContatoRadioButton rdbDevedorCred;
    private ContatoRadioButton rdbDevedorDeb;
    private ContatoTable tblBorderoCheques;
    private ContatoTextField txtAgencia;
    private ContatoTextField txtAgenciaDC;
    private ContatoTextField txtBanco;
    private ContatoTextField txtC1C2C3;
    private ContatoTextField txtCMC;
    protected ContatoMaskTextField txtCNPJTitular;
    private ContatoLongTextField txtCodPagamento;
    private ContatoLongTextField txtCodigoContaCred;
    private ContatoTextField txtContaCorrente;
    private ContatoTextField txtContaCorrenteDC;
    private ContatoDateTextField txtDataBomPara;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompensacaoCred;
    private ContatoDateTextField txtDataCompensacaoDeb;
    private ContatoDateTextField txtDataEntrada;
    private ContatoDateTextField txtDataLancCred;
    private ContatoDateTextField txtDataLancDeb;
    private ContatoDateTextField txtDataLiquidacaoPagamento;
    private ContatoDateTextField txtDataLiquidacaoRecebimento;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtDescricaoContaCred;
    private ContatoTextField txtDescricaoContaDeb;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdContaMovDeb;
    private ContatoLongTextField txtIdGrupoBaixaRec;
    private IdentificadorTextField txtIdMovCredito;
    private IdentificadorTextField txtIdMovDebito;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtNumeroCheque;
    private ContatoTextField txtNumeroChequeDC;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtTitular;
    private ContatoDoubleTextField txtValor;
    private ContatoDoubleTextField txtValorCred;
    private ContatoDoubleTextField txtValorDeb;
    private ContatoDoubleTextField txtValorSaldo;

    /**
     * The order matters here. initComponents creates every widget, initTableBorderoCheque then
     * swaps the table's placeholder model for the real one, and only after that are DAOs and
     * read-only states set on the components. The search panels receive the DAO they look records
     * up with. The compensation and BaixaChequeTerceiros panels are read-only, so they only
     * display what currentObjectToScreenInterno sets on them.
     */
    public ChequeTerceirosFrame() {
        initComponents();
        initTableBorderoCheque();
        txtCodPagamento.setReadOnly();
        // The three DC fields get a column width of 2 through setColuns; their text is saved as
        // typed by screenToCurrentObject.
        txtAgenciaDC.setColuns(2);
        txtContaCorrenteDC.setColuns(2);
        txtNumeroChequeDC.setColuns(2);
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        txtIdGrupoBaixaRec.setReadOnly();
        txtDataLiquidacaoRecebimento.setReadOnly();

        pnlCompensacaoChequeTerceiros.setReadOnly();
        pnlCompensacaoChequeTerceiros.setBaseDAO(DAOFactory.getInstance().getDAOGrupoCompensacaoTerceiros());

        pnlDevolucaoChequeTerceirosEmissor.setReadOnly();
        pnlDevolucaoChequeTerceirosEmissor.setBaseDAO(CoreDAOFactory.getInstance().getDAOBaixaChequeteTerceiros());

        // Tags both movement panels with the client property ACCESS set to 0, while initComponents
        // gives txtCNPJTitular and txtObservacao the value 1. Nothing in this class reads the
        // property back.
        pnlMovDeb.putClientProperty("ACCESS", 0);
        pnlMovCred.putClientProperty("ACCESS", 0);

        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Representante lookups are limited to records whose ativo equals the SIM value of
        // EnumConstantsMentorSimNao, passed as a Short.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))));
        cmbClassificacaoPessoas.setCoreBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
    }

    /**
     * Installs an empty BorderoChequeTableModel and its column model, replacing the four-row
     * placeholder model that initComponents sets. Rows arrive later from adicionarBorderoCheque.
     * The selection listener added here is the only thing that feeds the movement panels beside
     * the table.
     */
    private void initTableBorderoCheque() {
        tblBorderoCheques.setModel(new BorderoChequeTableModel(new ArrayList<BorderoChequeTerceirosMovBancario>()));
        tblBorderoCheques.setColumnModel(new BorderoChequeColumnModel());
        tblBorderoCheques.setAutoKeyEventListener(true);
        tblBorderoCheques.setReadWrite();
        tblBorderoCheques.setDontController();
        // The listener fires on every selection change, including when the selection is cleared.
        // getSelectedRow returns -1 when no row is selected, and that case is skipped, so the
        // movement panels keep the values of the last row shown.
        tblBorderoCheques.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblBorderoCheques.getSelectedRow();
                if (index > -1) {
                    BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) tblBorderoCheques.getSelectedObject();
                    movimentosToScreen(b);
                }
            }
        });
    }

    /**
     * Upper-cases the holder when the field loses focus. screenToCurrentObject upper-cases it
     * again, so the saved holder is upper case even if the field never lost focus.
     */
    private void caixaAlta() {
        txtTitular.setText(txtTitular.getText().toUpperCase());
    }

    /**
     * Duplicate check that runs while the user types. It acts only while currentObject is null;
     * once a record is loaded or built it does nothing. For records without identificador, the
     * save-time check in isValidBeforeSave still runs. A hit needs bank, agency, account and
     * number all equal, and it compares the raw field text, which the focus handlers have
     * upper-cased by then.
     */
    private void buscarNumeroCheque() throws ExceptionService {
        ChequeTerceiros cheque = (ChequeTerceiros) currentObject;
        if (cheque == null) {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getChequeDeTerceirosDAO().getVOClass());
            b.and().equal("banco", txtBanco.getText());
            b.and().equal("agencia", txtAgencia.getText());
            b.and().equal("contaCorrente", txtContaCorrente.getText());
            b.and().equal("numero", txtNumeroCheque.getInteger());
            // On a match the code shows the error, returns focus to the number field and empties
            // it, so the number has to be typed again.
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret != null) {
                DialogsHelper.showError("Este cheque já esta cadastrado para este Banco/Agência/Conta Corrente!");
                txtNumeroCheque.requestFocus();
                txtNumeroCheque.clear();
            }
        }
    }

    /**
     * Opens the shared RelatoriosBaseFrame with two listing panels registered under the given
     * titles, then makes it visible. No data from this form is passed to the reports.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Listagem por Data de Entrada", new ListagemEntradaChequeTerceirosDataEntradaFrame());
        relatorio.putPanel("Listabem Movimentações Cheques de Terceiros", new ListagemEmissaoChequeTerceirosFrame());
        relatorio.setVisible(true);
    }

    /**
     * Fetches the holder from the cheque that getUltChequeTerceirosSugestao returns for the
     * current bank, agency and account text, even if some of those fields are still empty. Each of
     * the three fields calls this on focus loss. When no cheque comes back, txtTitular is cleared,
     * so a holder typed before those fields are complete is erased the next time one of them loses
     * focus.
     */
    private void buscarTitular() throws ExceptionService {
        ServiceChequeTerceirosImpl service = Context.get(ServiceChequeTerceirosImpl.class);
        ChequeTerceiros cheque = service.getUltChequeTerceirosSugestao(txtBanco.getText(), txtAgencia.getText(), txtContaCorrente.getText());
        if (cheque != null) {
            txtTitular.setText(cheque.getTitular());
        } else {
            txtTitular.clear();
        }

    }

    /**
     * Builds the widget tree with GridBagLayout. On the panel itself, pnlEmpresa sits at row 0 and
     * pnlDadosCheque spans rows 1 to 5 of column 0. Column 1 holds the receiving baixa group at
     * row 1, the paying group at row 2, and the saldo label and field at rows 3 and 4. pnlPessoa,
     * pnlRepresentante and pnlCarteiraCobranca take rows 6 to 8, the classification label and
     * combo take rows 9 and 10, and the tabbed pane fills row 11 across three columns.
     */
    private void initComponents() {

        groupStatusCheque = new ContatoButtonGroup();
        contatoPanel4 = new ContatoPanel();
        txtDataLiquidacaoPagamento = new ContatoDateTextField();
        lblValor = new ContatoLabel();
        lblValor2 = new ContatoLabel();
        txtCodPagamento = new ContatoLongTextField();
        contatoPanel5 = new ContatoPanel();
        txtDataLiquidacaoRecebimento = new ContatoDateTextField();
        lblValor3 = new ContatoLabel();
        lblValor4 = new ContatoLabel();
        txtIdGrupoBaixaRec = new ContatoLongTextField();
        pnlDadosCheque = new ContatoPanel();
        txtAgencia = new ContatoTextField();
        lblAgencia = new ContatoLabel();
        txtContaCorrente = new ContatoTextField();
        lblAgenciaDC = new ContatoLabel();
        txtNumeroCheque = new ContatoIntegerTextField();
        lblContaCorrente = new ContatoLabel();
        lblAgencia1 = new ContatoLabel();
        txtAgenciaDC = new ContatoTextField();
        lblContaCorrente2 = new ContatoLabel();
        txtContaCorrenteDC = new ContatoTextField();
        lblAgencia2 = new ContatoLabel();
        txtNumeroChequeDC = new ContatoTextField();
        lblTitular = new ContatoLabel();
        txtTitular = new ContatoTextField();
        lblDataEntrada = new ContatoLabel();
        txtDataEntrada = new ContatoDateTextField();
        lblDataEntrada1 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        lblBanco = new ContatoLabel();
        txtBanco = new ContatoTextField();
        lblValor1 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();
        txtCMC = new ContatoTextField();
        lblBanco1 = new ContatoLabel();
        lblDataEntrada2 = new ContatoLabel();
        txtDataBomPara = new ContatoDateTextField();
        lblCNPJTitular = new ContatoLabel();
        txtC1C2C3 = new ContatoTextField();
        lblBanco2 = new ContatoLabel();
        lblCNPJTitular1 = new ContatoLabel();
        txtCNPJTitular = new ContatoMaskTextField();
        pnlEmpresa = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblBorderoCheques = new ContatoTable();
        pnlMovDeb = new ContatoPanel();
        lblIdentificador1 = new ContatoLabel();
        txtIdMovDebito = new IdentificadorTextField();
        lblValor5 = new ContatoLabel();
        txtValorDeb = new ContatoDoubleTextField();
        pnlTipoLancDeb = new ContatoPanel();
        rdbDevedorDeb = new ContatoRadioButton();
        rdbCredorDeb = new ContatoRadioButton();
        pnlContaDeb = new ContatoPanel();
        lblInstFinanceira = new ContatoLabel();
        txtDescricaoContaDeb = new ContatoTextField();
        txtIdContaMovDeb = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        txtDataLancDeb = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtDataCompensacaoDeb = new ContatoDateTextField();
        pnlMovCred = new ContatoPanel();
        lblIdentificador2 = new ContatoLabel();
        txtIdMovCredito = new IdentificadorTextField();
        lblValor6 = new ContatoLabel();
        txtValorCred = new ContatoDoubleTextField();
        pnlContaCred = new ContatoPanel();
        txtCodigoContaCred = new ContatoLongTextField();
        lblInstFinanceira1 = new ContatoLabel();
        txtDescricaoContaCred = new ContatoTextField();
        pnlTipoLanc = new ContatoPanel();
        rdbCredorCred = new ContatoRadioButton();
        rdbDevedorCred = new ContatoRadioButton();
        txtDataLancCred = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataCompensacaoCred = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        pnlDevolucaoChequeTerceirosEmissor = new SearchEntityFrame();
        pnlCompensacaoChequeTerceiros = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();
        pnlRepresentante = new SearchEntityFrame();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        lblValorSaldo = new ContatoLabel();
        txtValorSaldo = new ContatoDoubleTextField();
        lblClassificacaoPessoas = new ContatoLabel();
        cmbClassificacaoPessoas = new MentorComboBox();

        setLayout(new GridBagLayout());

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Grupo de Baixa Pagamento"));
        contatoPanel4.setMinimumSize(new Dimension(220, 65));
        contatoPanel4.setPreferredSize(new Dimension(220, 65));

        txtDataLiquidacaoPagamento.setToolTipText("Data de Liquidação");
        txtDataLiquidacaoPagamento.setReadOnly();
        // A new GridBagConstraints is made before each add, so a setting such as weightx or insets
        // given to one component never carries over to the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel4.add(txtDataLiquidacaoPagamento, gridBagConstraints);

        lblValor.setText("Data Liquidacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel4.add(lblValor, gridBagConstraints);

        lblValor2.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(lblValor2, gridBagConstraints);

        txtCodPagamento.setToolTipText("Código Grupo de Baixa");

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(txtCodPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Grupo de Baixa Recebimento"));
        contatoPanel5.setMinimumSize(new Dimension(220, 65));
        contatoPanel5.setPreferredSize(new Dimension(220, 65));

        txtDataLiquidacaoRecebimento.setToolTipText("Data de Liquidação");
        // txtDataLiquidacaoRecebimento, the field added just below, is made read-only in the
        // constructor rather than here.
        txtDataLiquidacaoPagamento.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel5.add(txtDataLiquidacaoRecebimento, gridBagConstraints);

        lblValor3.setText("Data Liquidacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel5.add(lblValor3, gridBagConstraints);

        lblValor4.setText("Codigo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblValor4, gridBagConstraints);

        txtIdGrupoBaixaRec.setToolTipText("Código Grupo de Baixa");

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(txtIdGrupoBaixaRec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // Cheque data grid. Row 0 holds the labels. Row 1 holds the entry date, vencimento,
        // bom-para, CMC, C1+C2+C3, bank, agency and agency DC fields at gridx 0, 4, 8, 9, 19, 21,
        // 24 and 30. Row 3 holds account, account DC, number, number DC and value at gridx 0, 4,
        // 10, 19 and 22, with their labels on row 2. Rows 4 to 8 hold the holder, the CPF/CNPJ and
        // the C1+C2+C3 note.
        pnlDadosCheque.setBorder(BorderFactory.createTitledBorder("Dados do Cheque"));

        txtAgencia.setToolTipText("Agência");
        txtAgencia.setMinimumSize(new Dimension(80, 18));
        txtAgencia.setPreferredSize(new Dimension(80, 18));
        txtAgencia.setFixedSize(5);
        // Agency, account and bank share one focus-loss path: the text is upper-cased, then
        // buscarTitular is asked for a holder suggestion.
        txtAgencia.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAgenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtAgencia, gridBagConstraints);

        lblAgencia.setText("Agencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 24;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblAgencia, gridBagConstraints);

        txtContaCorrente.setToolTipText("Conta Corrente");
        txtContaCorrente.setMinimumSize(new Dimension(90, 18));
        txtContaCorrente.setPreferredSize(new Dimension(90, 18));
        txtContaCorrente.setFixedSize(15);
        txtContaCorrente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtContaCorrenteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(txtContaCorrente, gridBagConstraints);

        lblAgenciaDC.setText("DC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosCheque.add(lblAgenciaDC, gridBagConstraints);

        txtNumeroCheque.setToolTipText("Número do Cheque");
        // When the number field loses focus, buscarNumeroCheque runs the typing-time duplicate
        // check.
        txtNumeroCheque.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtNumeroChequeFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosCheque.add(txtNumeroCheque, gridBagConstraints);

        lblContaCorrente.setText("Nº do Cheque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        pnlDadosCheque.add(lblContaCorrente, gridBagConstraints);

        lblAgencia1.setText("DC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        pnlDadosCheque.add(lblAgencia1, gridBagConstraints);

        txtAgenciaDC.setToolTipText("Agência");
        txtAgenciaDC.setMinimumSize(new Dimension(40, 18));
        txtAgenciaDC.setPreferredSize(new Dimension(40, 18));
        txtAgencia.setFixedSize(5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosCheque.add(txtAgenciaDC, gridBagConstraints);

        lblContaCorrente2.setText("C. Corrente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlDadosCheque.add(lblContaCorrente2, gridBagConstraints);

        txtContaCorrenteDC.setToolTipText("Conta Corrente");
        txtContaCorrenteDC.setMinimumSize(new Dimension(40, 18));
        txtContaCorrenteDC.setPreferredSize(new Dimension(40, 18));
        txtContaCorrente.setFixedSize(15);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosCheque.add(txtContaCorrenteDC, gridBagConstraints);

        lblAgencia2.setText("DC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 6, 0, 0);
        pnlDadosCheque.add(lblAgencia2, gridBagConstraints);

        txtNumeroChequeDC.setToolTipText("Conta Corrente");
        txtNumeroChequeDC.setMinimumSize(new Dimension(40, 18));
        txtNumeroChequeDC.setPreferredSize(new Dimension(40, 18));
        txtContaCorrente.setFixedSize(15);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDadosCheque.add(txtNumeroChequeDC, gridBagConstraints);

        lblTitular.setText("Titular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCheque.add(lblTitular, gridBagConstraints);

        txtTitular.setToolTipText("Titular");
        txtTitular.setFixedSize(40);
        txtTitular.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtTitularFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosCheque.add(txtTitular, gridBagConstraints);

        lblDataEntrada.setText("Dt. Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(lblDataEntrada, gridBagConstraints);

        txtDataEntrada.setToolTipText("Data de Entrada");
        // The entry date and the vencimento both end in validaDataVencimento, so the pair is
        // checked whichever of the two the user leaves last.
        txtDataEntrada.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataEntradaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosCheque.add(txtDataEntrada, gridBagConstraints);

        lblDataEntrada1.setText("Dt. Bom Para");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblDataEntrada1, gridBagConstraints);

        txtDataVencimento.setToolTipText("Data de Vencimento");
        txtDataVencimento.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataVencimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtDataVencimento, gridBagConstraints);

        lblBanco.setText("CMC (Leitora de Cheques)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblBanco, gridBagConstraints);

        txtBanco.setToolTipText("Banco");
        txtBanco.setMinimumSize(new Dimension(70, 18));
        txtBanco.setPreferredSize(new Dimension(70, 18));
        txtBanco.setFixedSize(5);
        txtBanco.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtBancoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtBanco, gridBagConstraints);

        lblValor1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDadosCheque.add(lblValor1, gridBagConstraints);

        txtValor.setToolTipText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtValor, gridBagConstraints);

        txtCMC.setToolTipText("Banco");
        txtCMC.setMinimumSize(new Dimension(160, 18));
        txtCMC.setPreferredSize(new Dimension(160, 18));
        txtBanco.setFixedSize(5);
        // Leaving the CMC field passes the reader line to preencherDadosCheque, which fills bank,
        // agency, account, account DC and number.
        txtCMC.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCMCFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtCMC, gridBagConstraints);

        lblBanco1.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblBanco1, gridBagConstraints);

        lblDataEntrada2.setText("Dt. Venc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblDataEntrada2, gridBagConstraints);

        txtDataBomPara.setToolTipText("Data de Vencimento");
        txtDataBomPara.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataBomParaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtDataBomPara, gridBagConstraints);

        // Note shown under the cheque block. isValidBeforeSave checks only the length of C1+C2+C3:
        // exactly 3 characters when the field is not empty.
        lblCNPJTitular.setText("*** Informar o campo C1 + C2 + C3 somente quando o cheque for enviado juntamente ao banco via remessa e o codigo CMC for digitado manualmente.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCheque.add(lblCNPJTitular, gridBagConstraints);

        txtC1C2C3.setToolTipText("Banco");
        txtC1C2C3.setMinimumSize(new Dimension(70, 18));
        txtC1C2C3.setPreferredSize(new Dimension(70, 18));
        txtBanco.setFixedSize(5);
        txtC1C2C3.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtC1C2C3FocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(txtC1C2C3, gridBagConstraints);

        lblBanco2.setText("C1+C2+C3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosCheque.add(lblBanco2, gridBagConstraints);

        lblCNPJTitular1.setText("CPF/CNPJ Titular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDadosCheque.add(lblCNPJTitular1, gridBagConstraints);

        txtCNPJTitular.setMinimumSize(new Dimension(300, 18));
        txtCNPJTitular.setPreferredSize(new Dimension(300, 18));
        txtCNPJTitular.putClientProperty("ACCESS", 1);
        txtCNPJTitular.setDocument(new FixedLengthDocument(18));
        // Leaving the CPF/CNPJ field commits the masked text, then reformats and validates it
        // through cgcFocus.
        txtCNPJTitular.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCNPJTitularFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlDadosCheque.add(txtCNPJTitular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDadosCheque, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Cheque de Terceiros");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi Efetuado o Cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 27, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlEmpresa, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(552, 300));
        jScrollPane1.setPreferredSize(new Dimension(552, 300));

        // Placeholder model with four empty rows and generic titles. The constructor replaces it
        // through initTableBorderoCheque right after initComponents returns, before the form can
        // be shown.
        tblBorderoCheques.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblBorderoCheques);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        pnlMovDeb.setBorder(BorderFactory.createTitledBorder("Movimento Financeiro de Debito"));

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(txtIdMovDebito, gridBagConstraints);

        lblValor5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMovDeb.add(lblValor5, gridBagConstraints);

        txtValorDeb.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMovDeb.add(txtValorDeb, gridBagConstraints);

        pnlTipoLancDeb.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));

        rdbDevedorDeb.setText("Devedor");
        pnlTipoLancDeb.add(rdbDevedorDeb, new GridBagConstraints());

        rdbCredorDeb.setText("Credor");
        pnlTipoLancDeb.add(rdbCredorDeb, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlTipoLancDeb, gridBagConstraints);

        lblInstFinanceira.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaDeb.add(lblInstFinanceira, gridBagConstraints);

        txtDescricaoContaDeb.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaDeb.setMinimumSize(new Dimension(350, 18));
        txtDescricaoContaDeb.setPreferredSize(new Dimension(350, 18));
        txtDescricaoContaDeb.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaDeb.add(txtDescricaoContaDeb, gridBagConstraints);

        txtIdContaMovDeb.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaDeb.add(txtIdContaMovDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlContaDeb, gridBagConstraints);

        contatoLabel5.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlMovDeb.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlMovDeb.add(txtDataLancDeb, gridBagConstraints);

        contatoLabel6.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlMovDeb.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovDeb.add(txtDataCompensacaoDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(pnlMovDeb, gridBagConstraints);

        pnlMovCred.setBorder(BorderFactory.createTitledBorder("Movimento Financeiro de Credito"));

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(lblIdentificador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(txtIdMovCredito, gridBagConstraints);

        lblValor6.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlMovCred.add(lblValor6, gridBagConstraints);

        txtValorCred.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMovCred.add(txtValorCred, gridBagConstraints);

        txtCodigoContaCred.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaCred.add(txtCodigoContaCred, gridBagConstraints);

        lblInstFinanceira1.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaCred.add(lblInstFinanceira1, gridBagConstraints);

        txtDescricaoContaCred.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaCred.setMinimumSize(new Dimension(350, 18));
        txtDescricaoContaCred.setPreferredSize(new Dimension(350, 18));
        txtDescricaoContaDeb.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaCred.add(txtDescricaoContaCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlContaCred, gridBagConstraints);

        pnlTipoLanc.setBorder(BorderFactory.createTitledBorder("Tipo de Lancamento"));

        rdbCredorCred.setText("Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbCredorCred, gridBagConstraints);

        rdbDevedorCred.setText("Devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbDevedorCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlTipoLanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlMovCred.add(txtDataLancCred, gridBagConstraints);

        contatoLabel3.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlMovCred.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlMovCred.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlMovCred.add(txtDataCompensacaoCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        contatoPanel2.add(pnlMovCred, gridBagConstraints);

        // Tabs in order: Borderôs holds the table and the two movement panels, Observação holds
        // the free text, and Outros holds the read-only BaixaChequeTerceiros and compensation
        // panels.
        contatoTabbedPane1.addTab("Borderôs", contatoPanel2);

        jScrollPane2.setMinimumSize(new Dimension(23, 80));
        jScrollPane2.setPreferredSize(new Dimension(23, 80));

        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(5000));
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(pnlDevolucaoChequeTerceirosEmissor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(pnlCompensacaoChequeTerceiros, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        lblValorSaldo.setText("Valor do Saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValorSaldo, gridBagConstraints);

        // The saldo is display-only. It is never editable, it is disabled here, and editAction,
        // newAction and cloneObject disable it again. screenToCurrentObject never reads it back.
        txtValorSaldo.setEditable(false);
        txtValorSaldo.setEnabled(false);
        txtValorSaldo.setMinimumSize(new Dimension(110, 25));
        txtValorSaldo.setPreferredSize(new Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorSaldo, gridBagConstraints);

        lblClassificacaoPessoas.setText("Classificações de Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblClassificacaoPessoas, gridBagConstraints);

        cmbClassificacaoPessoas.setMinimumSize(new Dimension(450, 25));
        cmbClassificacaoPessoas.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbClassificacaoPessoas, gridBagConstraints);
    }

    /**
     * An ExceptionService from the suggestion lookup is only logged. The user sees no dialog, and
     * the holder keeps its text because the call fails before touching the field.
     */
    private void txtContaCorrenteFocusLost(FocusEvent evt) {
        txtContaCorrente.setText(txtContaCorrente.getText().toUpperCase());
        try {
            buscarTitular();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Upper-casing an integer field's text leaves digits unchanged; the step that does the work is
     * buscarNumeroCheque, whose ExceptionService is logged without a dialog.
     */
    private void txtNumeroChequeFocusLost(FocusEvent evt) {
        txtNumeroCheque.setText(txtNumeroCheque.getText().toUpperCase());
        try {
            buscarNumeroCheque();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void txtAgenciaFocusLost(FocusEvent evt) {
        txtAgencia.setText(txtAgencia.getText().toUpperCase());
        try {
            buscarTitular();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void txtBancoFocusLost(FocusEvent evt) {
        txtBanco.setText(txtBanco.getText().toUpperCase());
        try {
            buscarTitular();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void txtDataEntradaFocusLost(FocusEvent evt) {
        validaDataEntrada();
    }

    private void txtDataVencimentoFocusLost(FocusEvent evt) {
        validaDataVencimento();
    }

    private void txtTitularFocusLost(FocusEvent evt) {
        caixaAlta();
    }

    /**
     * This runs on every focus loss, so leaving the CMC field again parses the line again and
     * overwrites any manual changes made since then to bank, agency, account, account DC or
     * number.
     */
    private void txtCMCFocusLost(FocusEvent evt) {
        preencherDadosCheque();
    }

    private void txtDataBomParaFocusLost(FocusEvent evt) {
    }

    private void txtC1C2C3FocusLost(FocusEvent evt) {
    }

    private void txtCNPJTitularFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    /*Exibe na tela os dados do currentObject*/
    @Override
    public void currentObjectToScreen() {
        // Delegates to currentObjectToScreenInterno, which buildInfo also uses. A null
        // currentObject leaves every field as it was.
        currentObjectToScreenInterno((ChequeTerceiros) currentObject);
    }

    /**
     * Copies each displayed property of the record into the widgets and keeps the values no widget
     * edits in fields. It also queries borderôs for the table. Setting text in code fires no focus
     * events, so loading a record never triggers the holder suggestion, the duplicate check or the
     * CMC parse.
     */
    private void currentObjectToScreenInterno(ChequeTerceiros vo) {
        if (vo == null) {
            return;
        }
        compensacao = vo.getCompensacaoCheque();
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtBanco.setText(vo.getBanco());
        txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        txtDataEntrada.setCurrentDate(vo.getDataEntrada());
        txtAgencia.setText(vo.getAgencia());
        txtNumeroCheque.setText(vo.getNumero().toString());
        txtContaCorrente.setText(vo.getContaCorrente());
        txtValor.setDouble(vo.getValor());
        dataAtualizacao = vo.getDataAtualizacao();
        txtTitular.setText(vo.getTitular());
        txtAgenciaDC.setText(vo.getAgenciaDC());
        txtContaCorrenteDC.setText(vo.getContaCorrenteDC());
        // Number DC is written only when the record has one. A record without it leaves this
        // field's text unchanged, whereas agency DC and account DC are always passed to setText.
        if (vo.getNumeroDC() != null) {
            txtNumeroChequeDC.setText(vo.getNumeroDC().toString());
        }
        // For each baixa group, the code and date shown come from the parent GrupoDeBaixa's
        // identificador and dataCadastro. The GrupoDeBaixaFormas itself is kept in a field so
        // screenToCurrentObject can write it back.
        if (vo.getGrupoDeBaixaFormasRec() != null) {
            //receber
            txtIdGrupoBaixaRec.setLong(vo.getGrupoDeBaixaFormasRec().getGrupoDeBaixa().getIdentificador());
            txtDataLiquidacaoRecebimento.setCurrentDate(vo.getGrupoDeBaixaFormasRec().getGrupoDeBaixa().getDataCadastro());
            grupoRec = vo.getGrupoDeBaixaFormasRec();
        }
        if (vo.getGrupoDeBaixaFormasPag() != null) {
            //pagar
            txtCodPagamento.setLong(vo.getGrupoDeBaixaFormasPag().getGrupoDeBaixa().getIdentificador());
            txtDataLiquidacaoPagamento.setCurrentDate(vo.getGrupoDeBaixaFormasPag().getGrupoDeBaixa().getDataCadastro());
            grupoPag = vo.getGrupoDeBaixaFormasPag();
        }
        // Each search panel gets setCurrentObject followed by currentObjectToScreen, the same pair
        // buildInfo uses for pessoa and representante.
        pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
        pnlCarteiraCobranca.currentObjectToScreen();
        pnlCompensacaoChequeTerceiros.setCurrentObject(vo.getCompensacaoCheque());
        pnlCompensacaoChequeTerceiros.currentObjectToScreen();
        txtObservacao.setText(vo.getObservacao());
        // Runs a service query for the borderô rows; for a record without identificador it returns
        // at once.
        adicionarBorderoCheque(vo);
        pnlPessoa.setCurrentObject(vo.getPessoa());
        pnlPessoa.currentObjectToScreen();
        pnlRepresentante.setCurrentObject(vo.getRepresentante());
        pnlRepresentante.currentObjectToScreen();

        // The stored CPF/CNPJ passes through FormatUtil.formatCNPJCPF for display; on save,
        // screenToCurrentObject runs ToolString.refina on the text again.
        txtCNPJTitular.setText(FormatUtil.formatCNPJCPF(vo.getCnpjTitular()));
        txtDataBomPara.setCurrentDate(vo.getDataBomPara());
        txtCMC.setText(vo.getCodigoCMC());
        txtC1C2C3.setText(vo.getC1c2c3());
        txtValorSaldo.setDouble(vo.getValorSaldo());
        cmbClassificacaoPessoas.setSelectedItem(vo.getClassificacaoPessoa());
    }

    /*Monta o VO a partir do preenchimento na tela*/
    @Override
    public void screenToCurrentObject() {
        // Builds a new ChequeTerceiros rather than changing the loaded one, and at the end makes
        // it currentObject. Only the properties set here reach it; for example, the baixa list of
        // the loaded record is not copied.
        ChequeTerceiros vo = new ChequeTerceiros();

        // An identificador that is null or 0 leaves the new object's identificador unset.
        // isValidBeforeSave treats such an object as a new cheque and runs the duplicate check for
        // it.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getLong()));
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Bank, agency, account and holder are upper-cased here too, so the saved values match
        // what the focus handlers show even when a field never lost focus.
        vo.setAgencia(txtAgencia.getText().toUpperCase());
        vo.setBanco(txtBanco.getText().toUpperCase());
        vo.setContaCorrente(txtContaCorrente.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEntrada(txtDataEntrada.getCurrentDate());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        // Overwritten below by the compensacao field. On load, the read-only panel and that field
        // are both set from the same record property.
        vo.setCompensacaoCheque((CompensacaoChequeTerceiros) pnlCompensacaoChequeTerceiros.getCurrentObject());
        if (txtNumeroCheque.getInteger() != null) {
            vo.setNumero(txtNumeroCheque.getInteger());
        }
        vo.setTitular(txtTitular.getText().toUpperCase());
        vo.setValor(txtValor.getDouble());
        vo.setGrupoDeBaixaFormasRec(grupoRec);
        vo.setGrupoDeBaixaFormasPag(grupoPag);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        // Number DC is stored only when its text is not empty, and stays null otherwise. Agency DC
        // and account DC are stored as typed, empty text included.
        if (txtNumeroChequeDC.getText() != null && !txtNumeroChequeDC.getText().isEmpty()) {
            vo.setNumeroDC(txtNumeroChequeDC.getText());
        }
        vo.setAgenciaDC(txtAgenciaDC.getText());
        vo.setContaCorrenteDC(txtContaCorrenteDC.getText());
        vo.setCompensacaoCheque(compensacao);
        vo.setObservacao(txtObservacao.getText());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        // Blank CPF/CNPJ text becomes null. Otherwise the trimmed text goes through
        // ToolString.refina, the same call mascaraCgcCPF makes before reformatting.
        if (txtCNPJTitular.getText() != null && txtCNPJTitular.getText().trim().length() != 0) {
            vo.setCnpjTitular(ToolString.refina(txtCNPJTitular.getText().trim()));
        } else {
            vo.setCnpjTitular(null);
        }
        vo.setDataBomPara(txtDataBomPara.getCurrentDate());
        vo.setCodigoCMC(txtCMC.getText());
        vo.setC1c2c3(txtC1C2C3.getText());
        // Both branches give the saldo the typed value, because vo.getValor() was set from
        // txtValor just above. A cheque of 250.00 is therefore saved with a saldo of 250.00, new
        // or existing, and txtValorSaldo is never read.
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            vo.setValorSaldo(txtValor.getDouble());
        } else {
            vo.setValorSaldo(vo.getValor());
        }
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoas.getSelectedItem());

        // Replaces currentObject, so getChavePrimaria and isValidBeforeSave see this new object
        // from here on.
        currentObject = vo;
    }

    @Override
    public Long getChavePrimaria() {
        return ((ChequeTerceiros) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOChequeTerceiros();
    }

    @Override
    public void getFirstFocus() {
        txtDataEntrada.requestFocus();
    }

    /**
     * After the base clearing, the three dates default to today and the company field shows the
     * logged company's person name. The fields kept from load to save go back to null, so a new
     * cheque inherits no baixa group, compensation or timestamp from a record shown earlier.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtDataVencimento.setCurrentDate(new Date());
        txtDataEntrada.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        grupoPag = null;
        grupoRec = null;
        compensacao = null;
    }

    /**
     * Checks the object built by screenToCurrentObject, not the widgets, in a fixed order; the
     * first failure shows its message, focuses the matching field and returns false. The required
     * fields come first, then the date order, value, carteira and pessoa, then the duplicate check
     * for new cheques, the borderô guards and the C1+C2+C3 length.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ChequeTerceiros vo = (ChequeTerceiros) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataEntrada());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Entrada é Obrigatório!");
            txtDataEntrada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Vencimento é Obrigatório!");
            txtDataVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getBanco());
        if (!retValue) {
            DialogsHelper.showError("Campo Banco é Obrigatório!");
            txtBanco.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAgencia());
        if (!retValue) {
            DialogsHelper.showError("Campo Agência é Obrigatório!");
            txtAgencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaCorrente());
        if (!retValue) {
            DialogsHelper.showError("Campo Conta Corrente é Obrigatório!");
            txtContaCorrente.requestFocus();
            return false;
        }

        // The number is checked directly because both null and 0 count as missing.
        if (vo.getNumero() == null || vo.getNumero().equals(0)) {
            DialogsHelper.showError("Campo Número do Cheque é Obrigatório!");
            txtNumeroCheque.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTitular());
        if (!retValue) {
            DialogsHelper.showError("Campo Titular é Obrigatório!");
            txtTitular.requestFocus();
            return false;
        }
        // Both dates are non-null here, after the checks above. The after test is strict, so equal
        // dates pass. An entry date one day after the vencimento fails, and the entry date is
        // cleared.
        if (vo.getDataEntrada().after(vo.getDataVencimento())) {
            DialogsHelper.showError("Data de Entrada não pode ser Maior que Data de Vencimento!");
            txtDataEntrada.clear();
            txtDataEntrada.requestFocus();
            return false;
        }
        // Only null and 0 are refused; a negative value passes this check.
        if (vo.getValor() == null || vo.getValor() == 0) {
            DialogsHelper.showError("Campo Valor é Obrigatório!");
            txtValor.requestFocus();
            return false;
        }

        // The carteira is required both for new cheques and for edits, even though editAction
        // makes its panel read-only.
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo Carteira de Cobrança é Obrigatório!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }

        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa responsável pelo cheque.");
            pnlPessoa.requestFocus();
            return false;
        }

        // Only new cheques, those with a null identificador, go to the service; existing ones skip
        // it with FALSE. A null result means the service call failed and existeDadosCheque has
        // already shown an error, so only focus is moved here.
        Boolean existe = vo.getIdentificador() == null ? existeDadosCheque(vo) : Boolean.FALSE;
        if (existe == null) {
            txtBanco.requestFocus();
            return false;
        }
        if (Boolean.TRUE.equals(existe)) {
            DialogsHelper.showError("Já existe um cheque cadastrado com os mesmos dados (Banco, agência, conta corrente, número do cheque)!");
            txtBanco.requestFocus();
            return false;
        }

        // A baixa group whose getBorderoTitulos is set blocks the save: the receiving group is
        // checked here, the paying group next, and both use the same message.
        if ((vo.getGrupoDeBaixaFormasRec() != null) && (vo.getGrupoDeBaixaFormasRec().getBorderoTitulos() != null)) {
            DialogsHelper.showError("Não é possível alterar o cheque pois já existe um Borderô de Títulos utilizando este cheque.");
            txtBanco.requestFocus();
            return false;
        }

        if ((vo.getGrupoDeBaixaFormasPag() != null) && (vo.getGrupoDeBaixaFormasPag().getBorderoTitulos() != null)) {
            DialogsHelper.showError("Não é possível alterar o cheque pois já existe um Borderô de Títulos utilizando este cheque.");
            txtBanco.requestFocus();
            return false;
        }
        // An empty or null C1+C2+C3 passes. Otherwise exactly 3 characters are required, so 12 is
        // refused and 123 is accepted.
        if (vo.getC1c2c3() != null && !vo.getC1c2c3().isEmpty()) {
            if (vo.getC1c2c3().length() != 3) {
                DialogsHelper.showError("Campo C1 + C2 + C3 tem que haver 3 caracters!");
                txtC1C2C3.requestFocus();
                return false;
            }
        }

        // Every failed check has already returned, so retValue still holds true from the last
        // validateRequired call.
        return retValue;
    }

    /**
     * If the service call fails, the error is logged and shown, and the result is null, so the
     * save does not go ahead without the duplicate check.
     */
    private Boolean existeDadosCheque(ChequeTerceiros vo) {
        List l = null;
        try {
            l = (List) ServiceFactory.getServiceChequeTerceiros().execute(criarRequest(vo), "verificarDadosCheque");
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Não foi possível verificar se o cheque já está cadastrado.");
            return null;
        }
        // Any row returned by verificarDadosCheque counts as a duplicate; a null or empty list
        // means there is none.
        if (l != null && !l.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Packs the four duplicate-check keys into the request for verificarDadosCheque. The account
     * goes under the key conta, not contaCorrente, so renaming a key here changes what the service
     * receives.
     */
    private CoreRequestContext criarRequest(ChequeTerceiros vo) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("banco", vo.getBanco());
        request.setAttribute("agencia", vo.getAgencia());
        request.setAttribute("conta", vo.getContaCorrente());
        request.setAttribute("numero", vo.getNumero());

        return request;
    }

    /**
     * Runs the pair check only once a vencimento exists. On a conflict, validaDataVencimento
     * clears the vencimento, not the entry date that was just edited.
     */
    private void validaDataEntrada() {
        if (txtDataVencimento.getCurrentDate() != null) {
            validaDataVencimento();
        }
    }

    /**
     * Clears and refocuses the vencimento when it falls strictly before the entry date. A missing
     * date on either side skips the check. A vencimento one day before the entry date is cleared,
     * while equal dates pass.
     */
    private void validaDataVencimento() {
        Date dataEntrada = txtDataEntrada.getCurrentDate();
        Date dataVencimento = txtDataVencimento.getCurrentDate();
        if (dataVencimento != null && dataEntrada != null && dataVencimento.before(dataEntrada)) {
            DialogsHelper.showError("Data de Vencimento não pode ser Menor que Data de Entrada!");
            txtDataVencimento.clear();
            txtDataVencimento.requestFocus();
        }
    }

    /**
     * buscarBaixaCheque returns true when no baixa exists, so any baixa makes this throw and
     * blocks editing; otherwise a caution dialog appears. The carteira becomes read-only while
     * editing, whereas newAction leaves it writable.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (!buscarBaixaCheque((ChequeTerceiros) getCurrentObject())) {
            throw new ExceptionService("Este cheque possui baixa, não é possível editar!");
        } else {
            DialogsHelper.showInfo("Altere os dados com cuidado!");
        }
        pnlCarteiraCobranca.setReadOnly();
        pnlCarteiraCobranca.manageStateComponents();
        txtValorSaldo.setEnabled(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlCarteiraCobranca.setReadWrite();
        pnlCarteiraCobranca.manageStateComponents();
        txtValorSaldo.setEnabled(false);
    }

    /**
     * True when the service lists no BaixaChequeTerceiros for the cheque; editAction treats false
     * as a blocking condition.
     */
    private boolean buscarBaixaCheque(ChequeTerceiros chequeTerceiros) {
        List<BaixaChequeTerceiros> listBaixa = serviceBaixaChequeTerceirosImpl.pesquisarBaixaChequeTerceirosPorChequeTerceiros(chequeTerceiros);
        return listBaixa.isEmpty();
    }

    /**
     * Unsaved cheques, with a null or 0 identificador, skip the query. Otherwise verificaBordero
     * is called with idChequeTerceiros and the returned rows are added to the table. A service
     * error is logged and reported, and the table keeps what it had.
     */
    private void adicionarBorderoCheque(ChequeTerceiros vo) {
        if (vo.getIdentificador() == null || vo.getIdentificador() == 0) {
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("idChequeTerceiros", vo.getIdentificador());
        try {
            List l = (List) ServiceFactory.getServiceChequeTerceiros().execute(request, "verificaBordero");

            tblBorderoCheques.addRows(l, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível adicionar o borderô.");
        }
    }

    /**
     * Parses the line read from the cheque reader. Lines of 29 trimmed characters or fewer are
     * ignored. The length is checked after the "<", ">" and "Ç" separators are removed, as the
     * offsets below apply to the stripped string. The first 3 characters pick the layout. In every
     * layout the agency is characters 3–6 and the cheque number is characters 11–16; only the
     * account slice differs.
     */
    private void preencherDadosCheque() {
        String cmc = txtCMC.getText();
        // Stripping happens before the length check, so the separators do not count toward the 30
        // characters needed.
        if (cmc != null) {
            cmc = cmc.replace("<", "").replace(">", "").replace("Ç", "");
        }
        // More than 29 trimmed characters means the untrimmed string has at least 30, enough for
        // the widest slice, which ends at 30 for bank 356. Offsets count from the first character
        // of the untrimmed text, so leading spaces would shift every slice.
        if (cmc != null && cmc.trim().length() > 29) {
            // The bank is the first 3 characters and also picks the case. substring end indexes
            // are exclusive, so (3, 7) is the 4 characters at 3 to 6 and (11, 17) is the 6
            // characters at 11 to 16.
            String banco = cmc.substring(0, 3);
            txtBanco.setText(banco);
            switch (banco) {
                // Account is the 7 characters at 21 to 27, and the DC is the single character at
                // 28.
                case "033":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(21, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // Account is 8 characters, at 20 to 27.
                case "104":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(20, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // Account is 5 characters, at 23 to 27.
                case "341":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(23, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // Account is 9 characters, at 19 to 27. These are the same slices as case 389 and
                // the default.
                case "756":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(19, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // Account is 6 characters, at 22 to 27.
                case "237":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(22, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                case "389":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(19, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // The only layout that moves the DC: the account is the 7 characters at 22 to 28
                // and the DC is the character at 29.
                case "356":
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(22, 29));
                    txtContaCorrenteDC.setText(cmc.substring(29, 30));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
                // Any other bank code uses the 9-character account at 19 to 27 and the DC at 28.
                default:
                    txtAgencia.setText(cmc.substring(3, 7));
                    txtContaCorrente.setText(cmc.substring(19, 28));
                    txtContaCorrenteDC.setText(cmc.substring(28, 29));
                    txtNumeroCheque.setText(cmc.substring(11, 17));
                    break;
            }
            // Focus moves to the value field only when the line was parsed. setText fires no focus
            // events, so the bank, agency, account and number set above do not run buscarTitular
            // or buscarNumeroCheque.
            txtValor.requestFocus();
        }
    }

    /**
     * Shows the two movements of the selected borderô row. A debCred of 1 selects Credor and 0
     * selects Devedor; any other value leaves the radio buttons as they were. A null movement
     * leaves its panel with the previous row's values.
     */
    private void movimentosToScreen(BorderoChequeTerceirosMovBancario vo) {
        MovimentoBancario movCred = vo.getMovimentoBancarioCredito();
        MovimentoBancario movDeb = vo.getMovimentoBancarioDebito();
        if (movCred != null) {
            txtIdMovCredito.setLong(movCred.getIdentificador());
            if (movCred.getDebCred() == 1) {
                rdbCredorCred.setSelected(true);
            } else if (movCred.getDebCred() == 0) {
                rdbDevedorCred.setSelected(true);
            }
            txtValorCred.setDouble(movCred.getValor());
            txtCodigoContaCred.setLong(movCred.getContaValor().getIdentificador());
            txtDescricaoContaCred.setText(movCred.getContaValor().toString());
            txtDataLancCred.setCurrentDate(movCred.getDataLancamento());
            txtDataCompensacaoCred.setCurrentDate(movCred.getDataCompensacao());
        }
        if (movDeb != null) {
            txtIdMovDebito.setLong(movDeb.getIdentificador());
            if (movDeb.getDebCred() == 1) {
                rdbCredorDeb.setSelected(true);
            } else if (movDeb.getDebCred() == 0) {
                rdbDevedorDeb.setSelected(true);
            }
            txtValorDeb.setDouble(movDeb.getValor());
            txtIdContaMovDeb.setLong(movDeb.getContaValor().getIdentificador());
            txtDescricaoContaDeb.setText(movDeb.getContaValor().toString());
            txtDataLancDeb.setCurrentDate(movDeb.getDataLancamento());
            txtDataCompensacaoDeb.setCurrentDate(movDeb.getDataCompensacao());
        }
    }

    /**
     * Presets the responsible pessoa and representante, then, when base is given, copies base's
     * fields into the form. currentObjectToScreenInterno also sets pessoa and representante from
     * base, so with a non-null base the first two arguments are replaced by base's own values.
     */
    public void buildInfo(Pessoa responsavel, Representante rep, ChequeTerceiros base) {
        pnlPessoa.setCurrentObject(responsavel);
        pnlPessoa.currentObjectToScreen();
        pnlRepresentante.setCurrentObject(rep);
        pnlRepresentante.currentObjectToScreen();

        if (base == null) {
            return;
        }
        currentObjectToScreenInterno(base);
    }

    /**
     * Refuses deletion, in this order, when the cheque has a paying or receiving baixa group, any
     * BaixaChequeTerceiros, or a compensation. Only a cheque with none of these reaches the base
     * delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ChequeTerceiros ch = (ChequeTerceiros) currentObject;
        if ((ch.getGrupoDeBaixaFormasPag() != null) || (ch.getGrupoDeBaixaFormasRec() != null)) {
            throw new ExceptionService("Cheque está vinculado a uma baixa e não pode ser excluído.");
        }
        if (!ch.getBaixaChequeTerceiros().isEmpty()) {
            throw new ExceptionService("Cheque está vinculado a uma baixa de cheque de terceiros.");
        }
        if (ch.getCompensacaoCheque() != null) {
            throw new ExceptionService("Cheque está vinculado a uma compensação de cheque de terceiros.");
        }
        super.deleteAction();
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Bulk delete is always refused, so each cheque has to go through the per-record checks in
        // deleteAction.
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * The copy drops its baixas, compensation and both baixa groups, so it starts with no links.
     * That means the borderô guards in isValidBeforeSave and the checks in deleteAction find
     * nothing to block on. The saldo field stays disabled.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ChequeTerceiros ch = (ChequeTerceiros) super.cloneObject(toClone);
        ch.setBaixaChequeTerceiros(null);
        ch.setCompensacaoCheque(null);
        ch.setGrupoDeBaixaFormasPag(null);
        ch.setGrupoDeBaixaFormasRec(null);

        txtValorSaldo.setEnabled(false);
        return ch;
    }

    //CNPJ E CPF        
    public void cgcFocus() {
        // commitEdit throws ParseException when the text cannot be committed; in that case the
        // mask step is skipped and only a log entry is written.
        try {
            txtCNPJTitular.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Blank input empties the field. Otherwise the text is reformatted and then validated, and the
     * true or false result of validarMascaraCgc is not used here.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCNPJTitular.getText());

        if ((string != null) && (string.trim().length() > 0)) {

            txtCNPJTitular.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCNPJTitular.setText(null);
        }
    }

    /**
     * Returns true only for non-blank text that ValidadeCPFCNPJ accepts or that equals the literal
     * compared below, and reformats that text. Any other non-blank text has the field's value and
     * text emptied and an error shown. Blank text returns false with no message.
     */
    public boolean validarMascaraCgc() {

        String string = ToolString.refina(txtCNPJTitular.getString());

        if ((string != null) && (string.trim().length() > 0)) {
            if ((string.equalsIgnoreCase("00000000000000")) || (ValidadeCPFCNPJ.isValid(string))) {
                txtCNPJTitular.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                txtCNPJTitular.setValue(null);
                txtCNPJTitular.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
        return false;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();

        // Unless the financial option getVisualizarSaldosMovFinancOutEmp equals 1, the search is
        // limited to the logged company.
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }

        // The list holds at most the company filter, so this branch runs exactly when that filter
        // was added; otherwise findAction(false) runs with no filter.
        if (filters.size() > 0) {
            return super.findAction(filters);
        }

        return super.findAction(false);
    }

    /**
     * Reloads the classification combo each time the form is shown. An ExceptionService and an
     * ExceptionNotFound each become a FrameDependenceException with its own message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbClassificacaoPessoas.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Classificação de Pessoas!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Classificação de Pessoas não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

}
