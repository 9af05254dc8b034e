/*
 * Edits the single accounting-options record (OpcoesContabeis) of the logged-in company in a Swing
 * panel whose tabs group the settings by area. afterShow prepares the combo and the sub-panels,
 * looks the record up by the "empresa" criterion and displays it. currentObjectToScreen copies the
 * record into the widgets and hands nested objects to the sub-panels. screenToCurrentObject does
 * the reverse, building a new record and linking each nested object back to it. isValidBeforeSave
 * checks the person accounts through checarConta, while newAction and confirmAction keep one
 * record per company.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumIntegTipoIntegContabil;
import com.touchcomp.basementor.constants.enums.opcoescontabeis.EnumConstOpContabeisTipoCont;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesContabeisDifal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class OpcoesContabeisFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp, which no widget shows, so the round trip does
     * not lose it. currentObjectToScreen stores it, screenToCurrentObject writes it into the new
     * record, and clearScreen resets it to null so a blank screen carries none.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only by afterShow, which logs a failed lookup before wrapping it in a
     * FrameDependenceException.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoPanel abaTransferecnias;
    private ContatoCheckBox chcBloquearDataEmissaoDataBaixaTit;
    private ContatoCheckBox chcBloquearDataEntradaEmissaoDataBaixaTit;
    private ContatoCheckBox chcContabilizarBorderos;
    private ContatoCheckBox chcNFCeContabilizarCatPessoa;
    private ContatoCheckBox chcNaoAgruparLancBaixa;
    private ContatoCheckBox chcNaoContabilizarBorderosInternos;
    private ContatoCheckBox chcParamContabilPorCategoria;
    private ContatoCheckBox chcParamContabilPorEmpresa;
    private ContatoCheckBox chkAlterarCentroResultadoLanc;
    private ContatoCheckBox chkIntegrarLancamentoCtb;
    private ContatoCheckBox chkNaoContabilizarTransferencias;
    private ContatoCheckBox chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos;
    private ContatoComboBox cmbTipoContabilizacaoApCoop;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel36;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoCheckBox gerarEncerramentoContabilPorCentroResultado;
    private ContatoButtonGroup groupTipoContabiliacaoContCaixa;
    private ContatoButtonGroup groupTipoContabilizacaoRequisicao;
    private ContatoLabel lblIdentificador;
    private PlanoContaGerencialSearchFrame pnlChequeTerceiros;
    private SearchEntityFrame pnlContaPrescricaoCheque;
    private OpcoesContabeisGerContaPessoaFrame pnlGeracaoContasPessoas;
    private OpcoesContabeisImpostosRetFrame pnlImpostosRetidos;
    private OpcoesContabeisComProdReqFrame pnlIntegRequisicoesComunicados;
    private OpcoesContabeisDifalFrame pnlOpcoesContabeisDifal;
    private ContatoPanel pnlOpcoesGerais;
    private ContatoRadioButton rdbContContCaixaNFCeNaoCont;
    private ContatoRadioButton rdbContContCaixaNFCeOffline;
    private ContatoRadioButton rdbContContCaixaNFCeOnline;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Creates new form OpcoesContabeisFrame
     */
    public OpcoesContabeisFrame() {
        // Every widget field is created here, and the methods that copy between record and screen
        // use these fields directly, so they can only work once construction has finished.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        // This group makes the three NFCe cash-control radio buttons mutually exclusive.
        // screenToCurrentObject relies on that, because it tests the buttons one after another and
        // takes the first one selected.
        groupTipoContabiliacaoContCaixa = new ContatoButtonGroup();
        groupTipoContabilizacaoRequisicao = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlGeracaoContasPessoas = new OpcoesContabeisGerContaPessoaFrame();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlOpcoesGerais = new ContatoPanel();
        chkIntegrarLancamentoCtb = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        chcBloquearDataEmissaoDataBaixaTit = new ContatoCheckBox();
        chcBloquearDataEntradaEmissaoDataBaixaTit = new ContatoCheckBox();
        chcNaoAgruparLancBaixa = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        chcParamContabilPorEmpresa = new ContatoCheckBox();
        chcParamContabilPorCategoria = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        chcNFCeContabilizarCatPessoa = new ContatoCheckBox();
        contatoPanel10 = new ContatoPanel();
        rdbContContCaixaNFCeNaoCont = new ContatoRadioButton();
        rdbContContCaixaNFCeOnline = new ContatoRadioButton();
        rdbContContCaixaNFCeOffline = new ContatoRadioButton();
        contatoPanel36 = new ContatoPanel();
        pnlIntegRequisicoesComunicados = new OpcoesContabeisComProdReqFrame();
        contatoPanel9 = new ContatoPanel();
        chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos = new ContatoCheckBox();
        // Search panel for a PlanoContaGerencial. Its current object is both read from and written
        // to the record's planoChequeTerceirosGerencial.
        pnlChequeTerceiros = new mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame();
        abaTransferecnias = new ContatoPanel();
        chkNaoContabilizarTransferencias = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        chcNaoContabilizarBorderosInternos = new ContatoCheckBox();
        chcContabilizarBorderos = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        pnlImpostosRetidos = new OpcoesContabeisImpostosRetFrame();
        contatoPanel16 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        cmbTipoContabilizacaoApCoop = new ContatoComboBox();
        contatoPanel12 = new ContatoPanel();
        gerarEncerramentoContabilPorCentroResultado = new ContatoCheckBox();
        contatoPanel13 = new ContatoPanel();
        chkAlterarCentroResultadoLanc = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        // Generic search panel for the cheque-prescription account. screenToCurrentObject casts
        // its current object to PlanoConta, so anything of another type held here would raise a
        // ClassCastException on save.
        pnlContaPrescricaoCheque = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        // The root grid has the header panel (contatoPanel3) in row 0 and the main tabbed pane in
        // row 1. The tabbed pane takes all extra space.
        setLayout(new GridBagLayout());

        // Shows only the loaded record's company text. Its content is never read back, because
        // screenToCurrentObject always stores the logged-in company instead.
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        // Filled from the record's dataCadastro, or set to today by clearScreen.
        // screenToCurrentObject reads it back unchanged.
        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only, so the identifier only ever comes from a loaded record. A blank value here
        // leaves the new record's identifier unset when the screen is saved.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        // The header panel spans two columns at the top-left, with small top and left insets.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // The person-account generation sub-panel fills its whole tab. Its object is the one whose
        // ten accounts isValidBeforeSave checks.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlGeracaoContasPessoas, gridBagConstraints);

        contatoTabbedPane1.addTab("Geração Conta Pessoa", contatoPanel1);

        // Maps to integrarLancamentoCtb in both directions.
        chkIntegrarLancamentoCtb.setText("Integrar centro de custo nos lançamentos contabeis (Nota terceiros, COmunicado de produção, requisição e folha de pagamento)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOpcoesGerais.add(chkIntegrarLancamentoCtb, gridBagConstraints);

        // contatoTabbedPane3 holds the integration sub-tabs. It is placed in contatoPanel2, which
        // becomes the "Integrações" tab of the main tabbed pane.
        contatoTabbedPane3.addTab("Opções Gerais", pnlOpcoesGerais);

        // Maps to bloqIntDataBaixaMenorEmissao. The next checkbox maps to
        // bloqIntDataBaixaMenorEntEmi.
        chcBloquearDataEmissaoDataBaixaTit.setText("Bloquear Integração onde a data da baixa seja menor que a data de Emissão do título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcBloquearDataEmissaoDataBaixaTit, gridBagConstraints);

        chcBloquearDataEntradaEmissaoDataBaixaTit.setText("Bloquear Integração onde a data da baixa seja menor que a data de Entrada/Emissão do título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcBloquearDataEntradaEmissaoDataBaixaTit, gridBagConstraints);

        // Maps to naoAgruparLancamentoBaixaTitulo.
        chcNaoAgruparLancBaixa.setText("Não agrupar lançamentos contábeis Baixa de Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(chcNaoAgruparLancBaixa, gridBagConstraints);

        contatoTabbedPane3.addTab("Baixa Títulos", contatoPanel4);

        // Maps to paramCtbNotaFiltrarEmp. The category checkbox below maps to
        // paramCtbNotaFiltrarCategoria.
        chcParamContabilPorEmpresa.setText("Parametrização Contábil Modelo Fiscal por empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel5.add(chcParamContabilPorEmpresa, gridBagConstraints);

        chcParamContabilPorCategoria.setText("Parametrização Contábil Modelo Fiscal por categoria pessoa e Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 1, 0);
        contatoPanel5.add(chcParamContabilPorCategoria, gridBagConstraints);

        contatoTabbedPane3.addTab("Notas Fiscais", contatoPanel5);

        // Maps to nfceContabilizarPorCatPessoa, separate from the radio choice of how cash control
        // is integrated.
        chcNFCeContabilizarCatPessoa.setText("Contabilizar por Categoria Pessoa e Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(chcNFCeContabilizarCatPessoa, gridBagConstraints);

        // The three radio buttons in this titled panel together encode the single field
        // nfceContabilizarControleCaixas as NAO_INTEGRAR, INTEGRAR_ONLINE or INTEGRAR_OFFLINE.
        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Tipo Contabilização Controle Caixa"));

        groupTipoContabiliacaoContCaixa.add(rdbContContCaixaNFCeNaoCont);
        rdbContContCaixaNFCeNaoCont.setText("Não Contabilizar");
        contatoPanel10.add(rdbContContCaixaNFCeNaoCont, new GridBagConstraints());

        groupTipoContabiliacaoContCaixa.add(rdbContContCaixaNFCeOnline);
        rdbContContCaixaNFCeOnline.setText("Contabilizar Online");
        contatoPanel10.add(rdbContContCaixaNFCeOnline, new GridBagConstraints());

        groupTipoContabiliacaoContCaixa.add(rdbContContCaixaNFCeOffline);
        rdbContContCaixaNFCeOffline.setText("Contabilizar offline, agrupado");
        contatoPanel10.add(rdbContContCaixaNFCeOffline, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel6.add(contatoPanel10, gridBagConstraints);

        contatoTabbedPane3.addTab("NFCe - Controle Caixa", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The requisitions/production-notices sub-panel. Its object becomes the record's
        // opcoesContabeisComProdReq.
        contatoPanel36.add(pnlIntegRequisicoesComunicados, gridBagConstraints);

        contatoTabbedPane3.addTab("Requisições/Comunicados", contatoPanel36);

        // Maps to usarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos.
        chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos.setText("Utilizar Conta Contábil, do borderô ao gerar títulos Cheques devolvidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel9.add(chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos, gridBagConstraints);

        // Spans four columns under the checkbox in the same tab.
        pnlChequeTerceiros.setBorder(BorderFactory.createTitledBorder("Cheque Terceiros"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlChequeTerceiros, gridBagConstraints);

        contatoTabbedPane3.addTab("Cheques de Terceiros", contatoPanel9);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The nested tabbed pane fills contatoPanel2, so the integration sub-tabs grow with the
        // main tab.
        contatoPanel2.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Integrações", contatoPanel2);

        // Maps to naoContabilizarTransferecias. Its action listener forwards to
        // chkNaoContabilizarTransferenciasActionPerformed.
        chkNaoContabilizarTransferencias.setText("Não Contabilizar Transferências");
        chkNaoContabilizarTransferencias.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkNaoContabilizarTransferenciasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        abaTransferecnias.add(chkNaoContabilizarTransferencias, gridBagConstraints);

        contatoTabbedPane1.addTab("Transferencias", abaTransferecnias);

        // Maps to naoContabilizarBorderosInternos. The checkbox below maps to
        // contabilizarBorderosCheque.
        chcNaoContabilizarBorderosInternos.setText("Não Contabilizar Borderôs Internos (Mesma Instituição Valores das contas de origem e destino)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(chcNaoContabilizarBorderosInternos, gridBagConstraints);

        chcContabilizarBorderos.setText("Contabilizar Borderôs de Cheques");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcContabilizarBorderos, gridBagConstraints);

        contatoTabbedPane1.addTab("Borderô Cheques Terceiros", contatoPanel7);

        contatoPanel11.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The withheld-taxes sub-panel sits in contatoPanel11, which fills row 1 of contatoPanel8.
        // Its object becomes the record's opcoesContabeisImpRetidos.
        contatoPanel11.add(pnlImpostosRetidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros Impostos (Ex: Retidos)", contatoPanel8);

        contatoLabel1.setText("Tipo Contabilização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        contatoPanel16.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // No model is set here. afterShow fills the combo with the EnumConstOpContabeisTipoCont
        // values, so it is empty until then.
        contatoPanel16.add(cmbTipoContabilizacaoApCoop, gridBagConstraints);

        contatoTabbedPane1.addTab("Apuração Cooperados", contatoPanel16);

        // Maps to gerarEncerramentoContabilPorCentroResultado.
        gerarEncerramentoContabilPorCentroResultado.setText("Gerar Encerramento Contabil Por Centro de Resultado.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(gerarEncerramentoContabilPorCentroResultado, gridBagConstraints);

        contatoTabbedPane1.addTab("Encerramento", contatoPanel12);

        // Maps to alterarCentroResultadoLanc. Its action listener forwards to
        // chkAlterarCentroResultadoLancActionPerformed.
        chkAlterarCentroResultadoLanc.setText("Permitir alterar Centro de Resultado no cadastro de lançamento");
        chkAlterarCentroResultadoLanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAlterarCentroResultadoLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel13.add(chkAlterarCentroResultadoLanc, gridBagConstraints);

        contatoTabbedPane1.addTab("Lancamento", contatoPanel13);

        contatoPanel14.setToolTipText("");
        // The titled search panel shown in the "Compensacao Cheque" tab. It is filled through
        // setAndShowCurrentObject in a single call.
        pnlContaPrescricaoCheque.setBorder(BorderFactory.createTitledBorder("Conta Prescrição Cheque"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel14.add(pnlContaPrescricaoCheque, gridBagConstraints);

        contatoTabbedPane1.addTab("Compensacao Cheque", contatoPanel14);

        // The DIFAL panel is created here and given a reference to this frame before becoming the
        // last main tab. Its list is filled in currentObjectToScreen and copied back in
        // screenToCurrentObject.
        pnlOpcoesContabeisDifal = new OpcoesContabeisDifalFrame();
        pnlOpcoesContabeisDifal.setOpcoesContabeisFrame(this);
        contatoTabbedPane1.addTab("DIFAL", pnlOpcoesContabeisDifal);

        // The main tabbed pane occupies row 1 across three columns, fills both directions and
        // takes all extra space. The 23-pixel top inset separates it from the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(23, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chkNaoContabilizarTransferenciasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkNaoContabilizarTransferenciasActionPerformed
    }//GEN-LAST:event_chkNaoContabilizarTransferenciasActionPerformed

    private void chkAlterarCentroResultadoLancActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkAlterarCentroResultadoLancActionPerformed
    }//GEN-LAST:event_chkAlterarCentroResultadoLancActionPerformed


    @Override
    public void currentObjectToScreen() {
        // currentObject is null when afterShow found no record for the company. In that case
        // nothing below runs and the widgets keep their current state.
        OpcoesContabeis vo = (OpcoesContabeis) currentObject;
        if (vo != null) {
            // A record without an identifier leaves the identifier field as it is.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().toString());
            // Kept aside so screenToCurrentObject can copy it into the record it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcBloquearDataEmissaoDataBaixaTit.setSelectedFlag(vo.getBloqIntDataBaixaMenorEmissao());
            chcBloquearDataEntradaEmissaoDataBaixaTit.setSelectedFlag(vo.getBloqIntDataBaixaMenorEntEmi());
            chkIntegrarLancamentoCtb.setSelectedFlag(vo.getIntegrarLancamentoCtb());
            chcParamContabilPorEmpresa.setSelectedFlag(vo.getParamCtbNotaFiltrarEmp());
            chcParamContabilPorCategoria.setSelectedFlag(vo.getParamCtbNotaFiltrarCategoria());
            // The stored code picks a radio button. INTEGRAR_ONLINE selects "online",
            // INTEGRAR_OFFLINE selects "offline", and any other value selects "Não Contabilizar".
            // Saving afterwards writes NAO_INTEGRAR in that last case, so an unrecognised stored
            // code becomes NAO_INTEGRAR on the next save.
            if (isEquals(vo.getNfceContabilizarControleCaixas(), ConstEnumIntegTipoIntegContabil.INTEGRAR_ONLINE.getValue())) {
                rdbContContCaixaNFCeOnline.setSelected(true);
            } else if (isEquals(vo.getNfceContabilizarControleCaixas(), ConstEnumIntegTipoIntegContabil.INTEGRAR_OFFLINE.getValue())) {
                rdbContContCaixaNFCeOffline.setSelected(true);
            } else {
                rdbContContCaixaNFCeNaoCont.setSelected(true);
            }
            chcNFCeContabilizarCatPessoa.setSelectedFlag(vo.getNfceContabilizarPorCatPessoa());
            chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos.setSelectedFlag(vo.getUsarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos());
            chcNaoAgruparLancBaixa.setSelectedFlag(vo.getNaoAgruparLancamentoBaixaTitulo());
            chkNaoContabilizarTransferencias.setSelectedFlag(vo.getNaoContabilizarTransferecias());
            chcContabilizarBorderos.setSelectedFlag(vo.getContabilizarBorderosCheque());
            chcNaoContabilizarBorderosInternos.setSelectedFlag(vo.getNaoContabilizarBorderosInternos());
            // The stored short is turned into its enum constant for the combo. This needs the
            // model that afterShow installs before it loads the record, otherwise there is no
            // matching item to select.
            cmbTipoContabilizacaoApCoop.setSelectedItem(EnumConstOpContabeisTipoCont.get(vo.getTipoContabilizacaoApCooperados()));
            // Each nested options object is handed to the sub-panel that edits it.
            // screenToCurrentObject later collects them back from the same sub-panels.
            pnlIntegRequisicoesComunicados.currentObjectToScreen(vo.getOpcoesContabeisComProdReq());
            pnlGeracaoContasPessoas.currentObjectToScreen(vo.getOpcoesContabeisGerContaPessoa());
            pnlImpostosRetidos.currentObjectToScreen(vo.getOpcoesContabeisImpRetidos());
            gerarEncerramentoContabilPorCentroResultado.setSelectedFlag(vo.getGerarEncerramentoContabilPorCentroResultado());
            chkAlterarCentroResultadoLanc.setSelectedFlag(vo.getAlterarCentroResultadoLanc());
            // This search panel needs the object set and then shown in two calls. The prescription
            // panel below does both in one call.
            pnlChequeTerceiros.setCurrentObject(vo.getPlanoChequeTerceirosGerencial());
            pnlChequeTerceiros.currentObjectToScreen();
            pnlContaPrescricaoCheque.setAndShowCurrentObject(vo.getContaPrescricaoCheque());
            // The DIFAL panel receives the record's list and then shows its first entry.
            pnlOpcoesContabeisDifal.setList(vo.getOpcoesContabeisDifal());
            pnlOpcoesContabeisDifal.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so the saved record carries only what is set below,
        // plus the kept identifier and timestamp.
        OpcoesContabeis vo = new OpcoesContabeis();
        // The identifier is copied only when it is present and positive. A null or 0 leaves it
        // unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in company, whatever text the company field
        // shows.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setBloqIntDataBaixaMenorEntEmi(chcBloquearDataEntradaEmissaoDataBaixaTit.isSelectedFlag());
        vo.setBloqIntDataBaixaMenorEmissao(chcBloquearDataEmissaoDataBaixaTit.isSelectedFlag());
        vo.setIntegrarLancamentoCtb(chkIntegrarLancamentoCtb.isSelectedFlag());
        vo.setParamCtbNotaFiltrarEmp(chcParamContabilPorEmpresa.isSelectedFlag());
        vo.setParamCtbNotaFiltrarCategoria(chcParamContabilPorCategoria.isSelectedFlag());
        // The radio buttons are tested in the order offline, then online. If neither is selected,
        // the value falls to NAO_INTEGRAR, so a screen with no button chosen still saves a defined
        // code.
        if (rdbContContCaixaNFCeOffline.isSelected()) {
            vo.setNfceContabilizarControleCaixas(ConstEnumIntegTipoIntegContabil.INTEGRAR_OFFLINE.getValue());
        } else if (rdbContContCaixaNFCeOnline.isSelected()) {
            vo.setNfceContabilizarControleCaixas(ConstEnumIntegTipoIntegContabil.INTEGRAR_ONLINE.getValue());
        } else {
            vo.setNfceContabilizarControleCaixas(ConstEnumIntegTipoIntegContabil.NAO_INTEGRAR.getValue());
        }
        vo.setNfceContabilizarPorCatPessoa(chcNFCeContabilizarCatPessoa.isSelectedFlag());
        vo.setNaoContabilizarTransferecias(chkNaoContabilizarTransferencias.isSelectedFlag());
        vo.setContabilizarBorderosCheque(chcContabilizarBorderos.isSelectedFlag());
        vo.setNaoContabilizarBorderosInternos(chcNaoContabilizarBorderosInternos.isSelectedFlag());
        // An empty selection stores null. Otherwise the constant's value is converted with
        // Short.valueOf.
        EnumConstOpContabeisTipoCont sel = (EnumConstOpContabeisTipoCont)cmbTipoContabilizacaoApCoop.getSelectedItem();
        vo.setTipoContabilizacaoApCooperados((sel!=null) ? Short.valueOf(sel.getValue()) : null);
        // Each sub-panel must return a non-null object here, because the back-reference to the
        // parent record is set on it immediately. Without these links the nested objects would not
        // point to their owner.
        vo.setOpcoesContabeisComProdReq(pnlIntegRequisicoesComunicados.getScreenToCurrent());
        vo.getOpcoesContabeisComProdReq().setOpcoesContabeis(vo);
        vo.setOpcoesContabeisGerContaPessoa(pnlGeracaoContasPessoas.getScreenToCurrent());
        vo.getOpcoesContabeisGerContaPessoa().setOpcoesContabeis(vo);
        vo.setOpcoesContabeisImpRetidos(pnlImpostosRetidos.getScreenToCurrent());
        vo.getOpcoesContabeisImpRetidos().setOpcoesContabeis(vo);
        vo.setUsarContaDeUltimoBorderoParaTitulosDeChequesDevolvidos(chkUsarContaUltimoBorderoParaTitulosDeChequesDevolvidos.isSelectedFlag());
        vo.setNaoAgruparLancamentoBaixaTitulo(chcNaoAgruparLancBaixa.isSelectedFlag());
        vo.setGerarEncerramentoContabilPorCentroResultado(gerarEncerramentoContabilPorCentroResultado.isSelectedFlag());
        vo.setAlterarCentroResultadoLanc(chkAlterarCentroResultadoLanc.isSelectedFlag());
        // Both casts require the search panels to hold objects of the matching type, or null.
        vo.setPlanoChequeTerceirosGerencial((PlanoContaGerencial) pnlChequeTerceiros.getCurrentObject());
        vo.setContaPrescricaoCheque((PlanoConta) pnlContaPrescricaoCheque.getCurrentObject());
        // the DIFAL accounts of each state listed in their tab belong to these options
        vo.setOpcoesContabeisDifal(new ArrayList(pnlOpcoesContabeisDifal.getList()));
        // Each DIFAL entry gets the back-reference to the new record, just as the three nested
        // options objects do above.
        for (OpcoesContabeisDifal difal : vo.getOpcoesContabeisDifal()) {
            difal.setOpcoesContabeis(vo);
        }
        // isValidBeforeSave reads the object assigned here.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The same DAO serves the company lookup in newAction and in afterShow.
        return CoreDAOFactory.getInstance().getDAOOpcoesContabeis();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the registration date becomes today and the kept timestamp is
        // dropped, so a new record starts with neither old value.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    /**
     * On a save error, only the message for the company uniqueness constraint
     * UNQ1_OPCOES_CONTABEIS gets its own message; other ExceptionService errors are rethrown.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The base panel performs the actual save. Only its ExceptionService failures are
            // handled below.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Any other error is rethrown, so a failed save is not taken as done.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_CONTABEIS")) {
                throw new ExceptionService("Só pode haver uma Opção Contabil cadastrada para cada Empresa.");
            }
            throw ex;
        }
        // This notice is shown only after a successful save.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Looks for an existing record whose "empresa" equals the logged-in company. Finding one
        // blocks creating a new record, which is the same one-per-company rule that the constraint
        // message in confirmAction reports.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Já existe uma Opção Contabil para esta empresa!");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The sub-panels run their own afterShow before the record is loaded, so they are ready
        // when currentObjectToScreen passes them data.
        super.afterShow();
        pnlIntegRequisicoesComunicados.afterShow();
        pnlGeracaoContasPessoas.afterShow();
        pnlImpostosRetidos.afterShow();
        pnlOpcoesContabeisDifal.afterShow();
        // The model is installed before the record is loaded, so currentObjectToScreen can select
        // the stored constant in the combo.
        cmbTipoContabilizacaoApCoop.setModel(new DefaultComboBoxModel(EnumConstOpContabeisTipoCont.values()));
        try {
            // The result may be null when the company has no record yet. currentObjectToScreen
            // then leaves the screen as it is.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            // The failure is logged with its stack trace. It is then rethrown as a
            // FrameDependenceException that carries only the original message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // The ten person accounts of the generation options are checked in a fixed order, and the
        // check stops at the first failure, showing that account's message. For example, if the
        // client-advance account is neither analytic nor level 4, its message appears, false is
        // returned and the other nine are never checked.
        OpcoesContabeis vo = (OpcoesContabeis) currentObject;
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoAntecipCliente())) {
            DialogsHelper.showInfo("Plano Conta antecipação de cliente deve ser sintetica de nivel 4 ou analitica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoAntecipFornecedor())) {
            DialogsHelper.showInfo("Plano Conta antecipação de fornecedor deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaCliente())) {
            DialogsHelper.showInfo("Plano Conta cliente deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaCooperado())) {
            DialogsHelper.showInfo("Plano Conta cooperado deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor())) {
            DialogsHelper.showInfo("Plano Conta fornecedor deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaInstFinanceira())) {
            DialogsHelper.showInfo("Plano Conta instituição financeira deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaMotorisa())) {
            DialogsHelper.showInfo("Plano Conta motorista deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaRepresentante())) {
            DialogsHelper.showInfo("Plano Conta representante deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaTomador())) {
            DialogsHelper.showInfo("Plano Conta tomador deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        if (!checarConta(vo.getOpcoesContabeisGerContaPessoa().getPlanoContaTransportador())) {
            DialogsHelper.showInfo("Plano Conta transportador deve ser sintetica de nivel 4 ou analítica.");
            return false;
        }
        return true;
    }

    /**
     * Accepts a null account, so an empty field passes. Otherwise the account passes if
     * HelperPlanoConta reports it as analytic, or else as level 4, and any other account is
     * rejected.
     */
    private boolean checarConta(PlanoConta pc) {
        // The helper is fetched from Context on every call, including calls where the account is
        // null.
        HelperPlanoConta helper = Context.get(HelperPlanoConta.class);
        if (pc == null) {
            return true;
        }
        if (helper.isAnalitica(pc)) {
            return true;
        }
        if (helper.isNivel4(pc)) {
            return true;
        }
        return false;
    }

}
