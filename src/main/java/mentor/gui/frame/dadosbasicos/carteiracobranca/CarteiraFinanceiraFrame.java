/*
 * Swing form that edits one CarteiraCobranca record: screenToCurrentObject copies the controls
 * into a fresh value object, and currentObjectToScreen paints a loaded object back onto them.
 * afterShow must fill the situation and institution combos before the form is used, and it refuses
 * to open when no SituacaoCobranca exists. Before a save, isValidBeforeSave checks the object
 * built from the screen, and confirmAction turns a duplicate-name database error into a readable
 * message. The accounting account lives in the pc field and is filled by a search dialog or by the
 * reduced code typed in txtReduzido. Fifty-six toolbar buttons insert placeholder tokens into four
 * boleto instruction areas through actionPerformed and putFormat1 to putFormat4.
 */
package mentor.gui.frame.dadosbasicos.carteiracobranca;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaoCobranca.SituacaoCobrancaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Besides the lifecycle hooks it overrides, the panel is its own ActionListener. initFields
 * registers this with all fifty-six placeholder buttons, and actionPerformed sends each click to
 * the instruction area whose number ends the button's name.
 */
@SuppressWarnings("serial")
public class CarteiraFinanceiraFrame extends BasePanel implements AfterShow, New, ActionListener {

    /**
     * Logger bound to this class. It records synthetic-account and not-found lookups and failed
     * combo loads before they turn into dialogs or FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Selected accounting account, the only value saved as the record's PlanoConta. The three
     * account text fields only display it, and screenToCurrentObject reads pc, never those fields.
     * The handled lookup failures, clearPlanoConta and clearScreen all set it back to null, so an
     * account rejected by a lookup cannot be saved.
     */
    private PlanoConta pc = null;
    /**
     * Update timestamp copied from the loaded record and written back unchanged into each new
     * value object, because no control holds it. clearScreen does not reset it, so the value from
     * the last loaded record stays here until another record is loaded.
     */
    private Timestamp dataAtualizacao;
    /**
     * Payment flag with no control on the screen. currentObjectToScreen stores the loaded record's
     * value and screenToCurrentObject copies it back, so an edit keeps it. clearScreen sets it to
     * null, so a record entered after a reset saves null here.
     */
    private Short pagamentoCnab;
    /**
     * First of fifty-six placeholder buttons, laid out in four toolbars of fourteen. The digit at
     * the end of each name picks the instruction area the button writes into; for example,
     * btnJuros2 inserts its token into txtInstrucao2.
     */
    private ContatoButton btnCentroCusto1;
    private ContatoButton btnCentroCusto2;
    private ContatoButton btnCentroCusto3;
    private ContatoButton btnCentroCusto4;
    private ContatoButton btnDataEmissao1;
    private ContatoButton btnDataEmissao2;
    private ContatoButton btnDataEmissao3;
    private ContatoButton btnDataEmissao4;
    private ContatoButton btnDataLimiteDesconto1;
    private ContatoButton btnDataLimiteDesconto2;
    private ContatoButton btnDataLimiteDesconto3;
    private ContatoButton btnDataLimiteDesconto4;
    private ContatoButtonGroup btnEntradaSaida;
    private ContatoButton btnJuros1;
    private ContatoButton btnJuros2;
    private ContatoButton btnJuros3;
    private ContatoButton btnJuros4;
    private ContatoButton btnMulta1;
    private ContatoButton btnMulta2;
    private ContatoButton btnMulta3;
    private ContatoButton btnMulta4;
    private ContatoButton btnNrParcela1;
    private ContatoButton btnNrParcela2;
    private ContatoButton btnNrParcela3;
    private ContatoButton btnNrParcela4;
    private ContatoButton btnNrParcelas1;
    private ContatoButton btnNrParcelas2;
    private ContatoButton btnNrParcelas3;
    private ContatoButton btnNrParcelas4;
    private ContatoButton btnNumeroNota1;
    private ContatoButton btnNumeroNota2;
    private ContatoButton btnNumeroNota3;
    private ContatoButton btnNumeroNota4;
    private ContatoButton btnNumeroRps1;
    private ContatoButton btnNumeroRps2;
    private ContatoButton btnNumeroRps3;
    private ContatoButton btnNumeroRps4;
    private ContatoButton btnObservacaoTitulo1;
    private ContatoButton btnObservacaoTitulo2;
    private ContatoButton btnObservacaoTitulo3;
    private ContatoButton btnObservacaoTitulo4;
    private ContatoButton btnPlanoGerencial1;
    private ContatoButton btnPlanoGerencial2;
    private ContatoButton btnPlanoGerencial3;
    private ContatoButton btnPlanoGerencial4;
    private ContatoButton btnSerieNota1;
    private ContatoButton btnSerieNota2;
    private ContatoButton btnSerieNota3;
    private ContatoButton btnSerieNota4;
    private ContatoButton btnValorDesconto1;
    private ContatoButton btnValorDesconto2;
    private ContatoButton btnValorDesconto3;
    private ContatoButton btnValorDesconto4;
    private ContatoButton btnVencimento1;
    private ContatoButton btnVencimento2;
    private ContatoButton btnVencimento3;
    private ContatoButton btnVencimento4;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chkEnviarBoletoJuntoNFe;
    private ContatoComboBox cmbBancoRespEmissaBoleto;
    private ContatoComboBox cmbSituacaoCobranca;
    private ContatoButton contatoButton3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbar contatoToolbar4;
    private ContatoToolbar contatoToolbar5;
    private ContatoToolbar contatoToolbar7;
    private ContatoToolbar contatoToolbar8;
    private ContatoLabel jLabel12;
    private ContatoLabel jLabel13;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataVencimento2;
    private ContatoLabel lblDataVencimento3;
    private ContatoLabel lblLimiteCredito;
    private ContatoLabel lblSituacaoCobranca;
    /**
     * Two search panels for BusinessIntelligence entities. initFields gives both the same DAO and
     * relabels the second, and their chosen objects are saved as the record's two BI links.
     */
    private SearchEntityFrame pnlBiVincCarteiraCobrEnvioMassa;
    private SearchEntityFrame pnlBiVincCarteiraCobranca;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlContaContabil;
    /**
     * Search panel for the ContaValores. isValidBeforeSave requires its current object and
     * compares that account's agency institution with the boleto institution combo.
     */
    private SearchContaValorFrame pnlContaValor;
    private ContatoTabbedPane tabCarteiraCobranca;
    private ContatoTextField txtCodigoCarteira;
    private ContatoMaskTextField txtConta;
    private ContatoDateTextField txtData;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicialNossoNumero;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtEmpresa;
    /**
     * Read-only id of the loaded record. screenToCurrentObject treats a null or non-positive value
     * as a new record.
     */
    private ContatoLongTextField txtIdentificador;
    /**
     * Four boleto instruction areas. Each is cut to 100 characters when saved, and each has a
     * toolbar of placeholder buttons placed directly above it.
     */
    private ContatoTextArea txtInstrucao1;
    private ContatoTextArea txtInstrucao2;
    private ContatoTextArea txtInstrucao3;
    private ContatoTextArea txtInstrucao4;
    private ContatoDoubleTextField txtLimite;
    private ContatoTextField txtLocalPagamento;
    private ContatoTextField txtNossoNrInicial;
    private ContatoIntegerTextField txtNumeroDiasCompensacao;
    private ContatoIntegerTextField txtNumeroDiasTolerancia;
    private ContatoMaskTextField txtReduzido;
    private ContatoTextField txtVariacaoCarteira;

    /**
     * initComponents must run first, because initFields sets wrapping, column counts and listeners
     * on components that exist only after it. Swapping the two calls would throw
     * NullPointerException on the first component initFields touches.
     */
    public CarteiraFinanceiraFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds a brand-new CarteiraCobranca from the controls and replaces currentObject with it, so
     * any property of the old object that is not copied here is dropped on save. pc,
     * dataAtualizacao and pagamentoCnab come from fields of this class rather than from controls.
     */
    @Override
    public void screenToCurrentObject() {
        CarteiraCobranca vo = new CarteiraCobranca();
        // An id above zero marks an existing record. The id is kept, and the company comes from
        // the current object, which must then be a CarteiraCobranca. A null or 0 id means a new
        // record owned by the logged-in company.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getLong()));
            vo.setEmpresa(((CarteiraCobranca) this.currentObject).getEmpresa());
        } else {
            vo.setEmpresa(getLogedEmpresa());
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNossoNumeroInicial(txtNossoNrInicial.getText());
        vo.setVariacaoCarteira(txtVariacaoCarteira.getText());
        vo.setDataInNossoNumero(txtDataInicialNossoNumero.getCurrentDate());
        vo.setCodigoCarteira(txtCodigoCarteira.getText());
        // The name is stored in upper case, so "Carteira a" and "CARTEIRA A" save the same text
        // and run into the same unique-name rule that confirmAction reports.
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setSituacaoCobranca((SituacaoCobranca) cmbSituacaoCobranca.getSelectedItem());
        vo.setPlanoConta(pc);
        // The typed int is narrowed to short with shortValue, which keeps only the low 16 bits: 40
        // stays 40, but 40000 becomes -25536. An empty field yields null, and the property is then
        // left unset. The tolerance days below follow the same rule.
        if (txtNumeroDiasCompensacao.getInteger() != null) {
            vo.setDiasCompensacao(txtNumeroDiasCompensacao.getInteger().shortValue());
        }
        if (txtNumeroDiasTolerancia.getInteger() != null) {
            vo.setDiasToleranciaVencimento(txtNumeroDiasTolerancia.getInteger().shortValue());
        }
        vo.setVrLimite((Double) txtLimite.getValue());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastroVencContrato(txtData.getCurrentDate());
        // The registration date is parsed back from the field's text by DateUtil.strToDate rather
        // than read as a date, so the stored value depends on that text form.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        String instrucao1 = txtInstrucao1.getText();
        String instrucao2 = txtInstrucao2.getText();
        String instrucao3 = txtInstrucao3.getText();
        String instrucao4 = txtInstrucao4.getText();
        // Each instruction is cut to its first 100 characters, and the length test runs on the
        // untrimmed text. A string longer than 100 is cut from the start, so any leading
        // blanks count toward the 100 kept characters.
        if (instrucao1 != null && instrucao1.length() > 100) {
            instrucao1 = instrucao1.substring(0, 100);
        }
        if (instrucao2 != null && instrucao2.length() > 100) {
            instrucao2 = instrucao2.substring(0, 100);
        }
        if (instrucao3 != null && instrucao3.length() > 100) {
            instrucao3 = instrucao3.substring(0, 100);
        }
        if (instrucao4 != null && instrucao4.length() > 100) {
            instrucao4 = instrucao4.substring(0, 100);
        }
        // The cut values go only into the saved object. The text areas keep showing the full text
        // until the record is painted again.
        vo.setInstrucaoBoleto1(instrucao1);
        vo.setInstrucaoBoleto2(instrucao2);
        vo.setInstrucaoBoleto3(instrucao3);
        vo.setInstrucaoBoleto4(instrucao4);
        vo.setLocalPagamento(txtLocalPagamento.getText());
        vo.setPagamentoCnab(pagamentoCnab);
        // Objects chosen in the search panels and the combo are stored as they are. A missing
        // ContaValores is caught later by the required check in isValidBeforeSave.
        vo.setContaValor((ContaValores) pnlContaValor.getCurrentObject());
        vo.setBiVincCarteiraCobranca((BusinessIntelligence) pnlBiVincCarteiraCobranca.getCurrentObject());
        vo.setBiVincCartCobEnvioMassa((BusinessIntelligence) pnlBiVincCarteiraCobrEnvioMassa.getCurrentObject());
        vo.setInstValorRespEmissaoBoleto((InstituicaoValores) cmbBancoRespEmissaBoleto.getSelectedItem());
        vo.setEnviarBoletoJuntoNFe(chkEnviarBoletoJuntoNFe.isSelectedFlag());
        // From here on currentObject is the new object, and isValidBeforeSave and getChavePrimaria
        // read it.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCarteiraCobranca();
    }

    /**
     * Resets the form for a new entry after the base reset. It clears the radio group and the
     * contract date, stamps today as the registration date and shows the logged company as owner.
     * pagamentoCnab and pc become null so nothing from the last record reaches the next save.
     * dataAtualizacao is not touched.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        btnEntradaSaida.clearSelection();
        txtData.setText(Constants.EMPTY);
        txtDataCadastro.setCurrentDate(new Date());
        // Requires a logged company that has a Pessoa; if either is null, this line throws.
        txtEmpresa.setText(getLogedEmpresa().getPessoa().getNome());
        pagamentoCnab = null;
        pc = null;
    }

    /**
     * Paints currentObject onto the form and does nothing when currentObject is null. The loaded
     * pc, dataAtualizacao and pagamentoCnab are kept in fields, because no control holds them and
     * screenToCurrentObject must write them back.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CarteiraCobranca vo = (CarteiraCobranca) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // getNome() must not be null here, or toString throws.
            txtDescricao.setText(vo.getNome().toString());
            cmbSituacaoCobranca.setSelectedItem(vo.getSituacaoCobranca());
            txtCodigoCarteira.setText(vo.getCodigoCarteira());
            txtVariacaoCarteira.setText(vo.getVariacaoCarteira());
            pc = vo.getPlanoConta();
            pnlContaValor.setAndShowCurrentObject(vo.getContaValor());
            // A record without an account empties the three account fields through
            // clearPlanoConta, which also leaves pc null.
            if (pc != null) {
                txtReduzido.setText(pc.getReduzida());
                txtConta.setText(pc.getCodigo());
                txtDescricaoConta.setText(pc.getDescricao());
            } else {
                clearPlanoConta();
            }
            txtDataInicialNossoNumero.setCurrentDate(vo.getDataInNossoNumero());
            txtNossoNrInicial.setText(vo.getNossoNumeroInicial());
            txtLimite.setValue(vo.getVrLimite());
            txtData.setCurrentDate(vo.getDataCadastroVencContrato());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The record must have a company with a Pessoa, or this line throws.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // A null count leaves the matching field as it is rather than clearing it; the
            // tolerance days below behave the same way.
            if (vo.getDiasCompensacao() != null) {
                txtNumeroDiasCompensacao.setInteger(vo.getDiasCompensacao().intValue());
            }
            if (vo.getDiasToleranciaVencimento() != null) {
                txtNumeroDiasTolerancia.setInteger(vo.getDiasToleranciaVencimento().intValue());
            }
            txtInstrucao1.setText(vo.getInstrucaoBoleto1());
            txtInstrucao2.setText(vo.getInstrucaoBoleto2());
            txtInstrucao3.setText(vo.getInstrucaoBoleto3());
            txtInstrucao4.setText(vo.getInstrucaoBoleto4());
            txtLocalPagamento.setText(vo.getLocalPagamento());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            pagamentoCnab = vo.getPagamentoCnab();
            // Each BI panel takes setCurrentObject followed by its own currentObjectToScreen; the
            // second call paints the object the first one set.
            pnlBiVincCarteiraCobranca.setCurrentObject(vo.getBiVincCarteiraCobranca());
            pnlBiVincCarteiraCobranca.currentObjectToScreen();
            pnlBiVincCarteiraCobrEnvioMassa.setCurrentObject(vo.getBiVincCartCobEnvioMassa());
            pnlBiVincCarteiraCobrEnvioMassa.currentObjectToScreen();
            cmbBancoRespEmissaBoleto.setSelectedItem(vo.getInstValorRespEmissaoBoleto());
            chkEnviarBoletoJuntoNFe.setSelectedFlag(vo.getEnviarBoletoJuntoNFe());
        }
    }

    /**
     * Opens the account search without a code and shows the result. Only ContaSinteticaException
     * is handled: it shows an error, clears the account, returns focus to the reduced code and
     * logs. If the search returns null, preecherPlanoConta empties the fields.
     */
    private void btnProcurarPlanoContaActionPerformed() {
        try {
            pc = PlanoContaUtilities.findPlanoContaAnalitico();
            preecherPlanoConta();
        } catch (ContaSinteticaException ex) {
            DialogsHelper.showError("Plano de Contas não pode ser Sintética!");
            clearPlanoConta();
            txtReduzido.requestFocus();
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Copies pc into the reduced code, full code and description fields, and a null pc empties
     * them through clearPlanoConta. Both lookups call it right after assigning pc, so what the
     * user sees matches what will be saved.
     */
    private void preecherPlanoConta() {
        if (pc != null) {
            txtReduzido.setText(pc.getReduzida());
            txtConta.setText(pc.getCodigo());
            txtDescricaoConta.setText(pc.getDescricao());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * This runs when the reduced-code field loses focus. A non-blank code is left-padded with
     * zeros to 5 digits before lookup, so "42" becomes "00042". Each failure, whether the account
     * is synthetic, the search fails, or the account is not found, clears the account fields. It
     * also sets pc to null, so no account stays selected.
     */
    private void buscarContaContabil() {
        try {
            // Padding runs only for non-blank text. A blank field is still passed to the lookup
            // unpadded, and its outcome goes through the same handlers.
            if (txtReduzido.getText() != null && txtReduzido.getText().trim().length() > 0) {
                txtReduzido.setText(FormatUtil.completaZerosEsquerda(txtReduzido.getText(), 5));
            }
            // The code is read back from the field, so the lookup receives the five-digit text
            // written just above.
            pc = PlanoContaUtilities.findPlanoContaAnalitico(txtReduzido.getString());
            preecherPlanoConta();
        } catch (ContaSinteticaException ex) {
            DialogsHelper.showError("Está é uma conta Sintética!");
            clearPlanoConta();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar um Plano de Contas!");
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            // Only the not-found case is logged; the other two failures only show a message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * No report exists for this record, so print always shows an error dialog and returns without
     * throwing.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Empties pc together with the three display fields, so the saved account and the visible one
     * cannot disagree. It is called by each handled lookup failure and by currentObjectToScreen
     * for a record without an account.
     */
    private void clearPlanoConta() {
        pc = null;
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        txtReduzido.setText(Constants.EMPTY);
    }

    /**
     * Fills the two combos once the frame is shown, in a fixed order: situations first, then
     * institutions only if situations exist. With no situation at all it throws
     * FrameDependenceException carrying a LinkClass to SituacaoCobrancaFrame and the sitError
     * text. A search error in either load is logged and rethrown as FrameDependenceException. An
     * empty institution list is not an error and leaves that combo's model as it was.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String sitError = " Primeiro, cadastre uma Situação de Cobrança!";
        try {
            // The result is cast to Collection, and a null or empty result counts as no situation
            // registered.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getSituacaoCobrancaDAO());
            if ((lista != null) && (!lista.isEmpty())) {
                // The combo gets an array copy of the list, so later changes to the collection do
                // not reach it.
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbSituacaoCobranca.setModel(model);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Situaçao de Cobrança." + e.getMessage());
        }
        // lista still holds the situation list here. This test decides whether to load
        // institutions or to stop with the link exception.
        if ((lista != null) && (!lista.isEmpty())) {
            try {
                // lista is reused for the institution list and no longer refers to situations from
                // here on.
                lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getInstituicaoValoresDAO());
                if ((lista != null) && (!lista.isEmpty())) {
                    DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                    cmbBancoRespEmissaBoleto.setModel(model);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Instituição de Valores." + ex.getMessage());
            }
        } else {
            // Reached only when the situation list is null or empty.
            throw new FrameDependenceException(new LinkClass(SituacaoCobrancaFrame.class).setTexto(sitError));
        }
    }

    /**
     * Checks currentObject, the object screenToCurrentObject built, rather than the controls. The
     * rules run in order: name present, name at most 40 characters, then ContaValores,
     * SituacaoCobranca and PlanoConta present, then the nosso número rules, then the institution
     * question. The first failure shows its message, focuses the matching control and returns
     * false. The Cadastro tab is selected first so the focused control is on the visible tab.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CarteiraCobranca vo = (CarteiraCobranca) this.currentObject;
        // No object to check means no save.
        if (vo == null) {
            return false;
        }
        tabCarteiraCobranca.setSelectedComponent(pnlCadastro);
        retValue = TextValidation.validateRequired(vo.getNome());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // The length rule is checked on save as well as on focus loss, because the field accepts
        // up to 100 characters. A 40-character name passes and a 41-character one fails.
        Boolean isValidDescricao = isValidDescricao(vo.getNome());
        if(isValidDescricao == false){
            ContatoDialogsHelper.showError("Campo Descrição deve conter no máximo 40 caracteres");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getContaValor());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Conta de Valor é Obrigatório!");
            pnlContaValor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSituacaoCobranca());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Situação é Obrigatório!");
            cmbSituacaoCobranca.requestFocus();
            return false;
        }
        // Fails whenever pc was null when screenToCurrentObject ran, for example after a failed
        // reduced-code lookup.
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Plano de Contas é Obrigatório!");
            txtReduzido.requestFocus();
            return false;
        }
        // The nosso número rules apply only when a portfolio code was typed; a null or empty code
        // skips all four checks below.
        if (vo.getCodigoCarteira() != null && vo.getCodigoCarteira().length() > 0) {
            retValue = TextValidation.validateRequired(vo.getDataInNossoNumero());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Data Nosso Número é Obrigatório!");
                txtDataInicialNossoNumero.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getNossoNumeroInicial());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Nosso Número Inicial é Obrigatório!");
                txtNossoNrInicial.requestFocus();
                return false;
            }
            // ToolString.isAIntegerNumber decides what counts as digits only. The value is kept as
            // a String, so leading zeros are saved as typed.
            if (!ToolString.isAIntegerNumber(vo.getNossoNumeroInicial())) {
                ContatoDialogsHelper.showError("Nosso Número Inicial deve conter só números!");
                txtNossoNrInicial.requestFocus();
                return false;
            }
            // The date is rejected only when it falls after the current instant; any earlier date,
            // or the current instant itself, passes.
            if ((new Date()).before(vo.getDataInNossoNumero())) {
                ContatoDialogsHelper.showError("Data Nosso Número não pode ser maior que a Data Atual!");
                txtDataInicialNossoNumero.requestFocus();
                return false;
            }
        }
        // contaValor is non-null here because its required check passed above, but its agency must
        // also be non-null for this chain to run. When a boleto institution is chosen and differs
        // by equals from the account's institution, the user decides: Yes lets the save go on, and
        // any other answer blocks it.
        if ((vo.getInstValorRespEmissaoBoleto() != null)
                && (!vo.getInstValorRespEmissaoBoleto().equals(vo.getContaValor().getAgenciaValor().getInstituicaoValor()))) {
            int op = DialogsHelper.showQuestion("A Instituição de Valor para Emissão do Boleto é diferente da Instituição de Valores da Conta de Valores. Deseja Continuar?");
            // This return ends validation directly. The final return below is reached only when no
            // boleto institution was chosen or both institutions match.
            return op == JOptionPane.YES_OPTION;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        return ((CarteiraCobranca) this.currentObject).getIdentificador();
    }

    /**
     * Runs the base save and changes only how its failures are reported. When
     * ExceptionUtilities.findMessage finds the constraint name UNQ1_CARTEIRA_COBRANCA_NOME in the
     * exception, the screen is cleared and a message about the repeated description is thrown
     * instead. Any other ExceptionService is rethrown unchanged. The screen is cleared before the
     * throw, so the typed values are gone when the message appears.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CARTEIRA_COBRANCA_NOME")) {
                clearScreen();
                throw new ExceptionService("Já existe uma Carteira de Cobrança cadastrada com mesma Descrição!");
            }
            throw ex;
        }
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Builds the widget tree with GridBagLayout. pnlCadastro, the only tab, stacks its rows:
     * header at 0, description label and field at 2 and 3, ContaValores search at 4, accounting
     * account at 7, and the situation combo at 8 and 9 beside the limits panel that spans both.
     * The two BI panels sit at 11 and 12, and the boleto panel sits at 14, where it takes the
     * spare space.
     */
    private void initComponents() {

        btnEntradaSaida = new ContatoButtonGroup();
        tabCarteiraCobranca = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        lblSituacaoCobranca = new ContatoLabel();
        cmbSituacaoCobranca = new ContatoComboBox();
        contatoPanel3 = new ContatoPanel();
        lblLimiteCredito = new ContatoLabel();
        txtLimite = new ContatoDoubleTextField();
        lblDataVencimento2 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        contatoLabel11 = new ContatoLabel();
        txtNumeroDiasCompensacao = new ContatoIntegerTextField();
        txtNumeroDiasTolerancia = new ContatoIntegerTextField();
        contatoLabel19 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtLocalPagamento = new ContatoTextField();
        lblDataVencimento3 = new ContatoLabel();
        txtDataInicialNossoNumero = new ContatoDateTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtCodigoCarteira = new ContatoTextField();
        contatoToolbar4 = new ContatoToolbar();
        btnSerieNota3 = new ContatoButton();
        btnNumeroNota3 = new ContatoButton();
        btnDataEmissao3 = new ContatoButton();
        btnJuros3 = new ContatoButton();
        btnVencimento3 = new ContatoButton();
        btnMulta3 = new ContatoButton();
        btnNumeroRps3 = new ContatoButton();
        btnNrParcela3 = new ContatoButton();
        btnNrParcelas3 = new ContatoButton();
        btnPlanoGerencial3 = new ContatoButton();
        btnCentroCusto3 = new ContatoButton();
        btnObservacaoTitulo3 = new ContatoButton();
        btnDataLimiteDesconto3 = new ContatoButton();
        btnValorDesconto3 = new ContatoButton();
        contatoToolbar5 = new ContatoToolbar();
        btnSerieNota1 = new ContatoButton();
        btnNumeroNota1 = new ContatoButton();
        btnDataEmissao1 = new ContatoButton();
        btnJuros1 = new ContatoButton();
        btnVencimento1 = new ContatoButton();
        btnMulta1 = new ContatoButton();
        btnNumeroRps1 = new ContatoButton();
        btnNrParcela1 = new ContatoButton();
        btnNrParcelas1 = new ContatoButton();
        btnPlanoGerencial1 = new ContatoButton();
        btnCentroCusto1 = new ContatoButton();
        btnObservacaoTitulo1 = new ContatoButton();
        btnDataLimiteDesconto1 = new ContatoButton();
        btnValorDesconto1 = new ContatoButton();
        contatoToolbar7 = new ContatoToolbar();
        btnSerieNota2 = new ContatoButton();
        btnNumeroNota2 = new ContatoButton();
        btnDataEmissao2 = new ContatoButton();
        btnJuros2 = new ContatoButton();
        btnVencimento2 = new ContatoButton();
        btnMulta2 = new ContatoButton();
        btnNumeroRps2 = new ContatoButton();
        btnNrParcela2 = new ContatoButton();
        btnNrParcelas2 = new ContatoButton();
        btnPlanoGerencial2 = new ContatoButton();
        btnCentroCusto2 = new ContatoButton();
        btnObservacaoTitulo2 = new ContatoButton();
        btnDataLimiteDesconto2 = new ContatoButton();
        btnValorDesconto2 = new ContatoButton();
        contatoToolbar8 = new ContatoToolbar();
        btnSerieNota4 = new ContatoButton();
        btnNumeroNota4 = new ContatoButton();
        btnDataEmissao4 = new ContatoButton();
        btnJuros4 = new ContatoButton();
        btnVencimento4 = new ContatoButton();
        btnMulta4 = new ContatoButton();
        btnNumeroRps4 = new ContatoButton();
        btnNrParcela4 = new ContatoButton();
        btnNrParcelas4 = new ContatoButton();
        btnPlanoGerencial4 = new ContatoButton();
        btnCentroCusto4 = new ContatoButton();
        btnObservacaoTitulo4 = new ContatoButton();
        btnDataLimiteDesconto4 = new ContatoButton();
        btnValorDesconto4 = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        txtInstrucao2 = new ContatoTextArea();
        jScrollPane7 = new JScrollPane();
        txtInstrucao3 = new ContatoTextArea();
        jScrollPane8 = new JScrollPane();
        txtInstrucao4 = new ContatoTextArea();
        jScrollPane1 = new JScrollPane();
        txtInstrucao1 = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        txtVariacaoCarteira = new ContatoTextField();
        cmbBancoRespEmissaBoleto = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        chkEnviarBoletoJuntoNFe = new ContatoCheckBox();
        txtNossoNrInicial = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        pnlContaContabil = new ContatoPanel();
        jLabel6 = new ContatoLabel();
        txtReduzido = new ContatoMaskTextField();
        jLabel12 = new ContatoLabel();
        txtConta = new ContatoMaskTextField();
        jLabel13 = new ContatoLabel();
        txtDescricaoConta = new ContatoTextField();
        contatoButton3 = new ContatoButton();
        pnlCabecalho = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlBiVincCarteiraCobranca = new SearchEntityFrame();
        pnlBiVincCarteiraCobrEnvioMassa = new SearchEntityFrame();
        pnlContaValor = new SearchContaValorFrame();

        setLayout(new GridBagLayout());

        txtDescricao.setToolTipText("Descrição Carteira de Cobrança");
        txtDescricao.setMinimumSize(new Dimension(474, 18));
        txtDescricao.setPreferredSize(new Dimension(470, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The document stops typing at 100 characters. The 40-character rule is separate and is
        // enforced by txtDescricaoFocusLost and isValidBeforeSave.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });

        // Each control gets a new GridBagConstraints, so insets, weights or spans from the
        // previous control cannot carry over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        lblSituacaoCobranca.setText("Situação de cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblSituacaoCobranca, gridBagConstraints);

        cmbSituacaoCobranca.setToolTipText("Situação de Cobrança");
        cmbSituacaoCobranca.setMinimumSize(new Dimension(250, 18));
        cmbSituacaoCobranca.setPreferredSize(new Dimension(250, 18));
        cmbSituacaoCobranca.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbSituacaoCobranca, gridBagConstraints);

        // contatoPanel3 holds the credit limit, contract date, compensation days and tolerance
        // days as label-over-field pairs in columns 0 to 3.
        contatoPanel3.setMinimumSize(new Dimension(500, 50));
        contatoPanel3.setPreferredSize(new Dimension(500, 50));

        lblLimiteCredito.setText("Vr. Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblLimiteCredito, gridBagConstraints);

        txtLimite.setToolTipText("Limite de Crédito");
        txtLimite.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtLimite, gridBagConstraints);

        lblDataVencimento2.setText("Venc. Cart.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataVencimento2, gridBagConstraints);

        txtData.setToolTipText("Data de vencimento da Carteira");
        txtData.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtData, gridBagConstraints);

        contatoLabel11.setText("Dias Compens.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        txtNumeroDiasCompensacao.setToolTipText("Números de Dias para Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroDiasCompensacao, gridBagConstraints);

        txtNumeroDiasTolerancia.setToolTipText("Números de Diasde Tolerância no Vencimento de títulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the tolerance field sets weighty, so all spare height of contatoPanel3 goes to row
        // 1. Spare width is shared 10 to 1 between column 3 and column 2.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroDiasTolerancia, gridBagConstraints);

        contatoLabel19.setText("Dias Tolerância no Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(contatoPanel3, gridBagConstraints);

        // Boleto panel rows: the institution combo and the nosso número fields at 0 and 1, the NFe
        // checkbox at 2 and the payment place at 3 and 4. Each instruction then takes a label,
        // toolbar and text area at rows 6 to 8, 9 to 11, 12 to 14 and 15 to 17.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Informações Boleto"));
        contatoPanel4.setMinimumSize(new Dimension(700, 700));
        contatoPanel4.setPreferredSize(new Dimension(700, 700));

        contatoLabel12.setText("Instrucao Boleto 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Instrucao Boleto 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setText("Instrucao Boleto 3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Instrucao Boleto 4");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Local de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        txtLocalPagamento.setMinimumSize(new Dimension(750, 18));
        txtLocalPagamento.setPreferredSize(new Dimension(750, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtLocalPagamento, gridBagConstraints);

        lblDataVencimento3.setText("Data Nosso Nº");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblDataVencimento3, gridBagConstraints);

        txtDataInicialNossoNumero.setToolTipText("Data de vencimento da Carteira");
        txtData.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataInicialNossoNumero, gridBagConstraints);

        contatoLabel17.setText("Nosso Nr. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Codigo da Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel18, gridBagConstraints);

        txtCodigoCarteira.setHorizontalAlignment(JTextField.RIGHT);
        txtCodigoCarteira.setMinimumSize(new Dimension(50, 18));
        txtCodigoCarteira.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodigoCarteira, gridBagConstraints);

        // contatoToolbar4 goes to row 13, above the third instruction area. Its buttons end in 3
        // and write into txtInstrucao3.
        contatoToolbar4.setRollover(true);

        // The token buttons get no listener here; their clicks reach actionPerformed only because
        // initFields registers this on them.
        btnSerieNota3.setText("Série Nota");
        btnSerieNota3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnSerieNota3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSerieNota3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnSerieNota3);

        btnNumeroNota3.setText("Nr. Nota");
        btnNumeroNota3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNumeroNota3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnNumeroNota3);

        btnDataEmissao3.setText("Data Emissão");
        btnDataEmissao3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataEmissao3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataEmissao3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnDataEmissao3);

        btnJuros3.setText("Juros/Dia");
        btnJuros3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnJuros3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnJuros3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnJuros3);

        btnVencimento3.setText("Vencimento");
        btnVencimento3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnVencimento3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVencimento3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnVencimento3);

        btnMulta3.setText("Multa");
        btnMulta3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnMulta3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMulta3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnMulta3);

        btnNumeroRps3.setText("Nr. Rps");
        btnNumeroRps3.setFont(new Font("Tahoma", 1, 11));
        btnNumeroRps3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroRps3.setVerticalTextPosition(SwingConstants.BOTTOM);
        // This anonymous listener calls an empty handler. The Nr. Rps token is inserted by the
        // second listener, this, which initFields adds.
        btnNumeroRps3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroRps3ActionPerformed(evt);
            }
        });
        contatoToolbar4.add(btnNumeroRps3);

        btnNrParcela3.setText("Nr Parcela");
        btnNrParcela3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcela3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcela3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnNrParcela3);

        btnNrParcelas3.setText("Nr Parcelas");
        btnNrParcelas3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcelas3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcelas3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnNrParcelas3);

        btnPlanoGerencial3.setText("Desc. Plano Ger.");
        btnPlanoGerencial3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPlanoGerencial3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoGerencial3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnPlanoGerencial3);

        btnCentroCusto3.setText("Desc. Centro Custo");
        btnCentroCusto3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCentroCusto3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCentroCusto3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnCentroCusto3);

        btnObservacaoTitulo3.setText("Obs. Título");
        btnObservacaoTitulo3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnObservacaoTitulo3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacaoTitulo3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnObservacaoTitulo3);

        btnDataLimiteDesconto3.setText("Data Limite Desc.");
        btnDataLimiteDesconto3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataLimiteDesconto3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataLimiteDesconto3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnDataLimiteDesconto3);

        btnValorDesconto3.setText("Desconto");
        btnValorDesconto3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnValorDesconto3.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorDesconto3.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar4.add(btnValorDesconto3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoToolbar4, gridBagConstraints);

        // contatoToolbar5 sits at row 7, above the first instruction area, and feeds
        // txtInstrucao1.
        contatoToolbar5.setRollover(true);

        btnSerieNota1.setText("Série Nota");
        btnSerieNota1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnSerieNota1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSerieNota1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnSerieNota1);

        btnNumeroNota1.setText("Nr. Nota");
        btnNumeroNota1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNumeroNota1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnNumeroNota1);

        btnDataEmissao1.setText("Data Emissão");
        btnDataEmissao1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataEmissao1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataEmissao1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnDataEmissao1);

        btnJuros1.setText("Juros/Dia");
        btnJuros1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnJuros1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnJuros1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnJuros1);

        btnVencimento1.setText("Vencimento");
        btnVencimento1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnVencimento1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVencimento1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnVencimento1);

        btnMulta1.setText("Multa");
        btnMulta1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnMulta1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMulta1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnMulta1);

        btnNumeroRps1.setText("Nr. Rps");
        btnNumeroRps1.setFont(new Font("Tahoma", 1, 11));
        btnNumeroRps1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroRps1.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroRps1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroRps1ActionPerformed(evt);
            }
        });
        contatoToolbar5.add(btnNumeroRps1);

        btnNrParcela1.setText("Nr Parcela");
        btnNrParcela1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcela1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcela1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnNrParcela1);

        btnNrParcelas1.setText("Nr Parcelas");
        btnNrParcelas1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcelas1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcelas1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnNrParcelas1);

        btnPlanoGerencial1.setText("Desc. Plano Ger.");
        btnPlanoGerencial1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPlanoGerencial1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoGerencial1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnPlanoGerencial1);

        btnCentroCusto1.setText("Desc. Centro Custo");
        btnCentroCusto1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCentroCusto1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCentroCusto1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnCentroCusto1);

        btnObservacaoTitulo1.setText("Obs. Título");
        btnObservacaoTitulo1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnObservacaoTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacaoTitulo1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnObservacaoTitulo1);

        btnDataLimiteDesconto1.setText("Data Limite Desc.");
        btnDataLimiteDesconto1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataLimiteDesconto1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataLimiteDesconto1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnDataLimiteDesconto1);

        btnValorDesconto1.setText("Desconto");
        btnValorDesconto1.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnValorDesconto1.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorDesconto1.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar5.add(btnValorDesconto1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoToolbar5, gridBagConstraints);

        // contatoToolbar7 sits at row 10, above the second instruction area, and feeds
        // txtInstrucao2.
        contatoToolbar7.setRollover(true);

        btnSerieNota2.setText("Série Nota");
        btnSerieNota2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnSerieNota2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSerieNota2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnSerieNota2);

        btnNumeroNota2.setText("Nr. Nota");
        btnNumeroNota2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNumeroNota2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnNumeroNota2);

        btnDataEmissao2.setText("Data Emissão");
        btnDataEmissao2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataEmissao2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataEmissao2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnDataEmissao2);

        btnJuros2.setText("Juros/Dia");
        btnJuros2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnJuros2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnJuros2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnJuros2);

        btnVencimento2.setText("Vencimento");
        btnVencimento2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnVencimento2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVencimento2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnVencimento2);

        btnMulta2.setText("Multa");
        btnMulta2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnMulta2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMulta2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnMulta2);

        btnNumeroRps2.setText("Nr. Rps");
        btnNumeroRps2.setFont(new Font("Tahoma", 1, 11));
        btnNumeroRps2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroRps2.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroRps2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroRps2ActionPerformed(evt);
            }
        });
        contatoToolbar7.add(btnNumeroRps2);

        btnNrParcela2.setText("Nr Parcela");
        btnNrParcela2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcela2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcela2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnNrParcela2);

        btnNrParcelas2.setText("Nr Parcelas");
        btnNrParcelas2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcelas2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcelas2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnNrParcelas2);

        btnPlanoGerencial2.setText("Desc. Plano Ger.");
        btnPlanoGerencial2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPlanoGerencial2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoGerencial2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnPlanoGerencial2);

        btnCentroCusto2.setText("Desc. Centro Custo");
        btnCentroCusto2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCentroCusto2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCentroCusto2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnCentroCusto2);

        btnObservacaoTitulo2.setText("Obs. Título");
        btnObservacaoTitulo2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnObservacaoTitulo2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacaoTitulo2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnObservacaoTitulo2);

        btnDataLimiteDesconto2.setText("Data Limite Desc.");
        btnDataLimiteDesconto2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataLimiteDesconto2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataLimiteDesconto2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnDataLimiteDesconto2);

        btnValorDesconto2.setText("Desconto");
        btnValorDesconto2.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnValorDesconto2.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorDesconto2.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar7.add(btnValorDesconto2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoToolbar7, gridBagConstraints);

        // contatoToolbar8 sits at row 16, above the fourth instruction area, and feeds
        // txtInstrucao4.
        contatoToolbar8.setRollover(true);

        btnSerieNota4.setText("Série Nota");
        btnSerieNota4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnSerieNota4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSerieNota4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnSerieNota4);

        btnNumeroNota4.setText("Nr. Nota");
        btnNumeroNota4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNumeroNota4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroNota4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnNumeroNota4);

        btnDataEmissao4.setText("Data Emissão");
        btnDataEmissao4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataEmissao4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataEmissao4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnDataEmissao4);

        btnJuros4.setText("Juros/Dia");
        btnJuros4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnJuros4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnJuros4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnJuros4);

        btnVencimento4.setText("Vencimento");
        btnVencimento4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnVencimento4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVencimento4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnVencimento4);

        btnMulta4.setText("Multa");
        btnMulta4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnMulta4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMulta4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnMulta4);

        btnNumeroRps4.setText("Nr. Rps");
        btnNumeroRps4.setFont(new Font("Tahoma", 1, 11));
        btnNumeroRps4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroRps4.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroRps4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNumeroRps4ActionPerformed(evt);
            }
        });
        contatoToolbar8.add(btnNumeroRps4);

        btnNrParcela4.setText("Nr Parcela");
        btnNrParcela4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcela4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcela4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnNrParcela4);

        btnNrParcelas4.setText("Nr Parcelas");
        btnNrParcelas4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnNrParcelas4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrParcelas4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnNrParcelas4);

        btnPlanoGerencial4.setText("Desc. Plano Ger.");
        btnPlanoGerencial4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnPlanoGerencial4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanoGerencial4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnPlanoGerencial4);

        btnCentroCusto4.setText("Desc. Centro Custo");
        btnCentroCusto4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnCentroCusto4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCentroCusto4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnCentroCusto4);

        btnObservacaoTitulo4.setText("Obs. Título");
        btnObservacaoTitulo4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnObservacaoTitulo4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacaoTitulo4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnObservacaoTitulo4);

        btnDataLimiteDesconto4.setText("Data Limite Desc.");
        btnDataLimiteDesconto4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnDataLimiteDesconto4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataLimiteDesconto4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnDataLimiteDesconto4);

        btnValorDesconto4.setText("Desconto");
        btnValorDesconto4.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        btnValorDesconto4.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorDesconto4.setVerticalTextPosition(SwingConstants.BOTTOM);
        contatoToolbar8.add(btnValorDesconto4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoToolbar8, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(262, 30));
        jScrollPane6.setPreferredSize(new Dimension(262, 30));

        // Twenty columns is only the starting width; initFields later sets 100 columns on all four
        // instruction areas.
        txtInstrucao2.setColumns(20);
        txtInstrucao2.setRows(2);
        txtInstrucao2.setMinimumSize(new Dimension(250, 30));
        txtInstrucao2.setPreferredSize(new Dimension(260, 30));
        jScrollPane6.setViewportView(txtInstrucao2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane6, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(262, 30));
        jScrollPane7.setPreferredSize(new Dimension(262, 30));

        txtInstrucao3.setColumns(20);
        txtInstrucao3.setRows(2);
        txtInstrucao3.setMinimumSize(new Dimension(250, 30));
        txtInstrucao3.setPreferredSize(new Dimension(260, 30));
        jScrollPane7.setViewportView(txtInstrucao3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane7, gridBagConstraints);

        jScrollPane8.setMinimumSize(new Dimension(262, 30));
        jScrollPane8.setPreferredSize(new Dimension(262, 30));

        txtInstrucao4.setColumns(20);
        txtInstrucao4.setRows(2);
        txtInstrucao4.setMinimumSize(new Dimension(250, 30));
        txtInstrucao4.setPreferredSize(new Dimension(260, 30));
        jScrollPane8.setViewportView(txtInstrucao4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this last scroll pane sets weighty, so all spare height of the boleto panel goes to
        // row 17.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane8, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(262, 30));
        jScrollPane1.setPreferredSize(new Dimension(262, 30));

        txtInstrucao1.setColumns(20);
        txtInstrucao1.setRows(2);
        txtInstrucao1.setMinimumSize(new Dimension(250, 30));
        txtInstrucao1.setPreferredSize(new Dimension(260, 30));
        jScrollPane1.setViewportView(txtInstrucao1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoLabel5.setText("Instituição de Valor Responsável pela Emissão Boleto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        txtVariacaoCarteira.setMinimumSize(new Dimension(120, 18));
        txtVariacaoCarteira.setPreferredSize(new Dimension(120, 18));
        txtVariacaoCarteira.putClientProperty("ACCESS", 1);
        // The variation field accepts at most five characters.
        txtVariacaoCarteira.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtVariacaoCarteira, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbBancoRespEmissaBoleto, gridBagConstraints);

        contatoLabel1.setText("Variac. Carteira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel4.add(contatoLabel1, gridBagConstraints);

        // Its state is saved and loaded as a flag through isSelectedFlag and setSelectedFlag, the
        // same way as the Ativo box.
        chkEnviarBoletoJuntoNFe.setText("Enviar Boleto junto à NFe ao Faturar.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chkEnviarBoletoJuntoNFe, gridBagConstraints);

        txtNossoNrInicial.setHorizontalAlignment(JTextField.RIGHT);
        txtNossoNrInicial.setMinimumSize(new java.awt.Dimension(180, 18));
        txtNossoNrInicial.setPreferredSize(new java.awt.Dimension(180, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtNossoNrInicial, gridBagConstraints);

        // Fill BOTH with weight 1 on each axis lets the boleto panel take the space left over in
        // pnlCadastro.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastro.add(contatoPanel4, gridBagConstraints);

        jLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel5, gridBagConstraints);

        jLabel6.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabil.add(jLabel6, gridBagConstraints);

        txtReduzido.setToolTipText("Código Reduzido da Conta Contábil");
        // Leaving the reduced-code field runs the lookup, which pads the code and then fills or
        // clears the account.
        txtReduzido.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtReduzidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaContabil.add(txtReduzido, gridBagConstraints);

        jLabel12.setText("Conta Contab.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaContabil.add(jLabel12, gridBagConstraints);

        txtConta.setMaximumSize(new Dimension(100, 18));
        txtConta.setMinimumSize(new Dimension(100, 18));
        txtConta.setPreferredSize(new Dimension(100, 18));
        txtConta.putClientProperty("ACCESS", 0);
        try {
            // Each # takes one digit and the dots are literals, so the mask holds ten digits
            // grouped 1, 1, 1, 2 and 5. For example, 1234567890 shows as 1.2.3.45.67890. With
            // setValueContainsLiteralCharacters(false) the field's value leaves the dots out. The
            // same formatter serves as default, display and edit formatter.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaContabil.add(txtConta, gridBagConstraints);

        jLabel13.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaContabil.add(jLabel13, gridBagConstraints);

        txtDescricaoConta.setToolTipText("Descrição Conta Contábil");
        txtDescricaoConta.setMinimumSize(new Dimension(300, 18));
        txtDescricaoConta.setPreferredSize(new Dimension(300, 18));
        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaContabil.add(txtDescricaoConta, gridBagConstraints);

        // The Pesquisar button opens the account search through
        // btnProcurarPlanoContaActionPerformed.
        contatoButton3.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        contatoButton3.setText("Pesquisar");
        contatoButton3.setToolTipText("Clica aqui para  pesquisar um Centro de Custo");
        contatoButton3.setMinimumSize(new Dimension(120, 20));
        contatoButton3.setPreferredSize(new Dimension(120, 20));
        contatoButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaContabil.add(contatoButton3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlContaContabil, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.setMaximumSize(new Dimension(61, 15));
        chcAtivo.setMinimumSize(new Dimension(100, 15));
        chcAtivo.setPreferredSize(new Dimension(61, 15));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlCabecalho.add(chcAtivo, gridBagConstraints);

        txtIdentificador.setToolTipText("Carteira de Cobrança");
        // The id cannot be typed; it only shows the loaded record's key.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlCadastro.add(pnlBiVincCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlBiVincCarteiraCobrEnvioMassa, gridBagConstraints);

        pnlContaValor.setBorder(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(pnlContaValor, gridBagConstraints);

        // Cadastro is the only tab, and isValidBeforeSave selects it before focusing a control.
        tabCarteiraCobranca.addTab("Cadastro", pnlCadastro);

        // The tabbed pane fills the whole panel in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabCarteiraCobranca, gridBagConstraints);
    }

    /**
     * Handler of the Pesquisar button, which runs the no-code account search.
     */
    private void contatoButton3ActionPerformed(ActionEvent evt) {
        btnProcurarPlanoContaActionPerformed();
    }

    /**
     * Each focus loss on the reduced code triggers a lookup, even when the code has not changed.
     */
    private void txtReduzidoFocusLost(FocusEvent evt) {
        buscarContaContabil();
    }

    /**
     * Warns when the name is longer than 40 characters and asks for focus back, which pulls the
     * user back to the field. The text is kept as typed, and the save check applies the rule
     * again. Empty text passes here because only length is tested.
     */
    private void txtDescricaoFocusLost(FocusEvent evt) {
        Boolean isValidDescricao = isValidDescricao(txtDescricao.getText());
        if(isValidDescricao == false){
            ContatoDialogsHelper.showInfo("Campo Descrição deve conter no máximo 40 caracteres");
            txtDescricao.requestFocus();
            return;
        }
    }

    /**
     * The four Rps handlers do nothing. The Nr. Rps buttons insert their token through
     * actionPerformed, like every other placeholder button.
     */
    private void btnNumeroRps1ActionPerformed(ActionEvent evt) {

    }

    private void btnNumeroRps2ActionPerformed(ActionEvent evt) {

    }

    private void btnNumeroRps3ActionPerformed(ActionEvent evt) {

    }

    private void btnNumeroRps4ActionPerformed(ActionEvent evt) {

    }

    @Override
    public void newAction() throws ExceptionService {
        chcAtivo.setSelected(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The first branches follow the toolbar order for seven types, and the rest group the
        // other seven types by area. Order does not matter, because each source equals exactly one
        // button.
        if (e.getSource().equals(btnSerieNota1)) {
            putFormat1("@serie np@", "");
        } else if (e.getSource().equals(btnNumeroNota1)) {
            putFormat1("@numero np@", "");
        } else if (e.getSource().equals(btnDataEmissao1)) {
            putFormat1("@data emissao np@", "");
        } else if (e.getSource().equals(btnJuros1)) {
            putFormat1("@vlrJuros@", "");
        } else if (e.getSource().equals(btnMulta1)) {
            putFormat1("@vlrMulta@", "");
        } else if (e.getSource().equals(btnVencimento1)) {
            putFormat1("@dataVencimentoTitulo@", "");
        } else if (e.getSource().equals(btnNumeroRps1)) {
            putFormat1("@numero rps@", "");
        } else if (e.getSource().equals(btnSerieNota2)) {
            putFormat2("@serie np@", "");
        } else if (e.getSource().equals(btnNumeroNota2)) {
            putFormat2("@numero np@", "");
        } else if (e.getSource().equals(btnDataEmissao2)) {
            putFormat2("@data emissao np@", "");
        } else if (e.getSource().equals(btnJuros2)) {
            putFormat2("@vlrJuros@", "");
        } else if (e.getSource().equals(btnMulta2)) {
            putFormat2("@vlrMulta@", "");
        } else if (e.getSource().equals(btnVencimento2)) {
            putFormat2("@dataVencimentoTitulo@", "");
        } else if (e.getSource().equals(btnNumeroRps2)) {
            putFormat2("@numero rps@", "");
        } else if (e.getSource().equals(btnSerieNota3)) {
            putFormat3("@serie np@", "");
        } else if (e.getSource().equals(btnNumeroNota3)) {
            putFormat3("@numero np@", "");
        } else if (e.getSource().equals(btnDataEmissao3)) {
            putFormat3("@data emissao np@", "");
        } else if (e.getSource().equals(btnJuros3)) {
            putFormat3("@vlrJuros@", "");
        } else if (e.getSource().equals(btnMulta3)) {
            putFormat3("@vlrMulta@", "");
        } else if (e.getSource().equals(btnVencimento3)) {
            putFormat3("@dataVencimentoTitulo@", "");
        } else if (e.getSource().equals(btnNumeroRps3)) {
            putFormat3("@numero rps@", "");
        } else if (e.getSource().equals(btnSerieNota4)) {
            putFormat4("@serie np@", "");
        } else if (e.getSource().equals(btnNumeroNota4)) {
            putFormat4("@numero np@", "");
        } else if (e.getSource().equals(btnDataEmissao4)) {
            putFormat4("@data emissao np@", "");
        } else if (e.getSource().equals(btnJuros4)) {
            putFormat4("@vlrJuros@", "");
        } else if (e.getSource().equals(btnMulta4)) {
            putFormat4("@vlrMulta@", "");
        } else if (e.getSource().equals(btnVencimento4)) {
            putFormat4("@dataVencimentoTitulo@", "");
        } else if (e.getSource().equals(btnNumeroRps4)) {
            putFormat4("@numero rps@", "");
        } else if (e.getSource().equals(btnNrParcela1)) {
            putFormat1("@nrParcela@", "");
        } else if (e.getSource().equals(btnNrParcelas1)) {
            putFormat1("@nrParcelas@", "");
        } else if (e.getSource().equals(btnNrParcela2)) {
            putFormat2("@nrParcela@", "");
        } else if (e.getSource().equals(btnNrParcelas2)) {
            putFormat2("@nrParcelas@", "");
        } else if (e.getSource().equals(btnNrParcela3)) {
            putFormat3("@nrParcela@", "");
        } else if (e.getSource().equals(btnNrParcelas3)) {
            putFormat3("@nrParcelas@", "");
        } else if (e.getSource().equals(btnNrParcela4)) {
            putFormat4("@nrParcela@", "");
        } else if (e.getSource().equals(btnNrParcelas4)) {
            putFormat4("@nrParcelas@", "");
        } else if (e.getSource().equals(btnPlanoGerencial1)) {
            putFormat1("@planoGerencial@", "");
        } else if (e.getSource().equals(btnPlanoGerencial2)) {
            putFormat2("@planoGerencial@", "");
        } else if (e.getSource().equals(btnPlanoGerencial3)) {
            putFormat3("@planoGerencial@", "");
        } else if (e.getSource().equals(btnPlanoGerencial4)) {
            putFormat4("@planoGerencial@", "");
        } else if (e.getSource().equals(btnCentroCusto1)) {
            putFormat1("@centroCusto@", "");
        } else if (e.getSource().equals(btnCentroCusto2)) {
            putFormat2("@centroCusto@", "");
        } else if (e.getSource().equals(btnCentroCusto3)) {
            putFormat3("@centroCusto@", "");
        } else if (e.getSource().equals(btnCentroCusto4)) {
            putFormat4("@centroCusto@", "");
        } else if (e.getSource().equals(btnObservacaoTitulo1)) {
            putFormat1("@observacao@", "");
        } else if (e.getSource().equals(btnObservacaoTitulo2)) {
            putFormat2("@observacao@", "");
        } else if (e.getSource().equals(btnObservacaoTitulo3)) {
            putFormat3("@observacao@", "");
        } else if (e.getSource().equals(btnObservacaoTitulo4)) {
            putFormat4("@observacao@", "");
        } else if (e.getSource().equals(btnValorDesconto1)) {
            putFormat1("@vlrDesconto@", "");
        } else if (e.getSource().equals(btnValorDesconto2)) {
            putFormat2("@vlrDesconto@", "");
        } else if (e.getSource().equals(btnValorDesconto3)) {
            putFormat3("@vlrDesconto@", "");
        } else if (e.getSource().equals(btnValorDesconto4)) {
            putFormat4("@vlrDesconto@", "");
        } else if (e.getSource().equals(btnDataLimiteDesconto1)) {
            putFormat1("@dataLimiteDesconto@", "");
        } else if (e.getSource().equals(btnDataLimiteDesconto2)) {
            putFormat2("@dataLimiteDesconto@", "");
        } else if (e.getSource().equals(btnDataLimiteDesconto3)) {
            putFormat3("@dataLimiteDesconto@", "");
        } else if (e.getSource().equals(btnDataLimiteDesconto4)) {
            putFormat4("@dataLimiteDesconto@", "");
        }

    }

    /**
     * Configures the components built by initComponents, so it must run after it. It wires this as
     * listener to all fifty-six placeholder buttons, and it widens the instruction areas to 100
     * columns with word wrapping and no horizontal scroll bar. It also pads the reduced code to
     * five digits and gives both BI search panels the BusinessIntelligence DAO.
     */
    private void initFields() {
        // The field itself also pads with zeros to five characters, and buscarContaContabil pads
        // again before the lookup, so both paths give the same five-digit code.
        txtReduzido.setCompletaZerosEsquerda(true);
        txtReduzido.setQtdCaracteres(5);
        txtCodigoCarteira.setColuns(5);
        btnSerieNota1.addActionListener(this);
        btnSerieNota2.addActionListener(this);
        btnSerieNota3.addActionListener(this);
        btnSerieNota4.addActionListener(this);
        btnNumeroNota1.addActionListener(this);
        btnNumeroNota2.addActionListener(this);
        btnNumeroNota3.addActionListener(this);
        btnNumeroNota4.addActionListener(this);
        btnDataEmissao1.addActionListener(this);
        btnDataEmissao2.addActionListener(this);
        btnDataEmissao3.addActionListener(this);
        btnDataEmissao4.addActionListener(this);
        btnJuros1.addActionListener(this);
        btnJuros2.addActionListener(this);
        btnJuros3.addActionListener(this);
        btnJuros4.addActionListener(this);
        btnMulta1.addActionListener(this);
        btnMulta2.addActionListener(this);
        btnMulta3.addActionListener(this);
        btnMulta4.addActionListener(this);
        btnVencimento1.addActionListener(this);
        btnVencimento2.addActionListener(this);
        btnVencimento3.addActionListener(this);
        btnVencimento4.addActionListener(this);
        // 100 columns replaces the 20 set in initComponents and matches the 100-character cut
        // applied on save.
        txtInstrucao1.setColumns(100);
        txtInstrucao2.setColumns(100);
        txtInstrucao3.setColumns(100);
        txtInstrucao4.setColumns(100);
        txtDescricao.setColumns(40);
        btnNumeroRps1.addActionListener(this);
        btnNumeroRps2.addActionListener(this);
        btnNumeroRps3.addActionListener(this);
        btnNumeroRps4.addActionListener(this);
        btnValorDesconto1.addActionListener(this);
        btnValorDesconto2.addActionListener(this);
        btnValorDesconto3.addActionListener(this);
        btnValorDesconto4.addActionListener(this);
        btnDataLimiteDesconto1.addActionListener(this);
        btnDataLimiteDesconto2.addActionListener(this);
        btnDataLimiteDesconto3.addActionListener(this);
        btnDataLimiteDesconto4.addActionListener(this);
        // Line wrapping by word, with the horizontal scroll bar turned off, keeps each instruction
        // within the visible width and breaks lines between words.
        txtInstrucao1.setLineWrap(true);
        txtInstrucao1.setWrapStyleWord(true);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        txtInstrucao2.setLineWrap(true);
        txtInstrucao2.setWrapStyleWord(true);
        jScrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        txtInstrucao3.setLineWrap(true);
        txtInstrucao3.setWrapStyleWord(true);
        jScrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        txtInstrucao4.setLineWrap(true);
        txtInstrucao4.setWrapStyleWord(true);
        jScrollPane8.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Both BI panels search through the same DAO, and only the label tells them apart, so the
        // second one gets its own caption.
        pnlBiVincCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiVincCarteiraCobrEnvioMassa.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBiVincCarteiraCobrEnvioMassa.getLblCustom().setText("Business Inteligence Envio Boleto Massa");
        btnNrParcela1.addActionListener(this);
        btnNrParcela2.addActionListener(this);
        btnNrParcela3.addActionListener(this);
        btnNrParcela4.addActionListener(this);
        btnNrParcelas1.addActionListener(this);
        btnNrParcelas2.addActionListener(this);
        btnNrParcelas3.addActionListener(this);
        btnNrParcelas4.addActionListener(this);
        btnPlanoGerencial1.addActionListener(this);
        btnPlanoGerencial2.addActionListener(this);
        btnPlanoGerencial3.addActionListener(this);
        btnPlanoGerencial4.addActionListener(this);
        btnCentroCusto1.addActionListener(this);
        btnCentroCusto2.addActionListener(this);
        btnCentroCusto3.addActionListener(this);
        btnCentroCusto4.addActionListener(this);
        btnObservacaoTitulo1.addActionListener(this);
        btnObservacaoTitulo2.addActionListener(this);
        btnObservacaoTitulo3.addActionListener(this);
        btnObservacaoTitulo4.addActionListener(this);
    }

    /**
     * Inserts formatStart at the selection start and formatEnd at the selection end. The end
     * offset moves right by the length of formatStart, because the first insert shifted the text.
     * Example: text abcdef, selection 2 to 4 and a 3-character formatStart. The start token goes
     * in at 2, giving ab, token, cdef, and formatEnd goes in at 4 + 3 = 7, right after cd. A null
     * formatStart counts as length 0. Focus then returns to the area so typing can continue.
     */
    protected void putFormat1(String formatStart, String formatEnd) {
        int start = txtInstrucao1.getSelectionStart();
        int end = txtInstrucao1.getSelectionEnd();
        int formatStartLength = formatStart != null ? formatStart.length() : 0;
        txtInstrucao1.insert(formatStart, start);
        txtInstrucao1.insert(formatEnd, end + formatStartLength);
        txtInstrucao1.setSelectionStart(start);
        txtInstrucao1.requestFocus();// requisita foco ao text area
    }

    /**
     * Same insertion as putFormat1, applied to the second instruction area; clicks on the buttons
     * ending in 2 land here.
     */
    protected void putFormat2(String formatStart, String formatEnd) {
        int start = txtInstrucao2.getSelectionStart();
        int end = txtInstrucao2.getSelectionEnd();
        int formatStartLength = formatStart != null ? formatStart.length() : 0;
        txtInstrucao2.insert(formatStart, start);
        txtInstrucao2.insert(formatEnd, end + formatStartLength);
        txtInstrucao2.setSelectionStart(start);
        txtInstrucao2.requestFocus();// requisita foco ao text area
    }

    /**
     * Same insertion as putFormat1, applied to the third instruction area; clicks on the buttons
     * ending in 3 land here.
     */
    protected void putFormat3(String formatStart, String formatEnd) {
        int start = txtInstrucao3.getSelectionStart();
        int end = txtInstrucao3.getSelectionEnd();
        int formatStartLength = formatStart != null ? formatStart.length() : 0;
        txtInstrucao3.insert(formatStart, start);
        txtInstrucao3.insert(formatEnd, end + formatStartLength);
        txtInstrucao3.setSelectionStart(start);
        txtInstrucao3.requestFocus();// requisita foco ao text area
    }

    /**
     * Same insertion as putFormat1, applied to the fourth instruction area; clicks on the buttons
     * ending in 4 land here.
     */
    protected void putFormat4(String formatStart, String formatEnd) {
        int start = txtInstrucao4.getSelectionStart();
        int end = txtInstrucao4.getSelectionEnd();
        int formatStartLength = formatStart != null ? formatStart.length() : 0;
        txtInstrucao4.insert(formatStart, start);
        txtInstrucao4.insert(formatEnd, end + formatStartLength);
        txtInstrucao4.setSelectionStart(start);
        txtInstrucao4.requestFocus();// requisita foco ao text area
    }
    
        /**
         * Returns true for names of up to 40 characters, so 40 passes and 41 fails. The name must
         * not be null, because its length is read directly.
         */
        private boolean isValidDescricao(String nome) {
        return !(nome.length() > 40);
    }
        
    /**
     * When a financial option exists and its getVisualizarSaldosMovFinancOutEmp value equals 1,
     * records are listed through FinderFrame.findWithouFixedRest, the base search is skipped, and
     * true is returned. Otherwise the base findAction runs. getOpcaoFinanceira(Boolean.FALSE) is
     * called twice, once for the null check and once for the value.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        if((getOpcaoFinanceira(Boolean.FALSE) != null)) {
            if(isEquals(getOpcaoFinanceira(Boolean.FALSE).getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
                setList(FinderFrame.findWithouFixedRest(getDAO()));
                return true;
            }
        }
        return super.findAction();
    }
    
    /**
     * The useClassFilter argument is ignored, and the base lookup always runs with true.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, true);
    }
    
    /**
     * Deletion always fails here: the method throws with a fixed message, so no record is removed
     * through this form.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }
}
