/*
 * Edits a grouped billing calculation for a period and company: a service returns one item per
 * financial client, and linked tables show each item's reimbursements, other services, sales,
 * credits/debits, RPS and titles, where the user can remove details and recompute totals. Billing
 * walks every item, asks a service for the monthly RPS, then builds receivable titles with boletos
 * and management entries, subtracting RPS retentions from monthly and sale titles. The item table
 * is the shared state that screenToCurrentObject turns into the saved group, while the email,
 * boleto and batch actions read the group in currentObject. afterShow must load wallets and
 * companies first.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CustoMensalModulo;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrApuracaoCredDebValorTouch;
import com.touchcomp.basementor.model.vo.GrApuracaoItemVendaTouch;
import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracao;
import com.touchcomp.basementor.model.vo.ItemReembolsoApuracao;
import com.touchcomp.basementor.model.vo.ItemReembolsoApuracaoVinc;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.controller.type.ContatoBeforeEdit;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemApuracaoVlrColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemApuracaoVlrTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemCredDebTouchColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemCredDebTouchTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemOutrosServicosApuracaoColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemOutrosServicosApuracaoTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemReembolsoApuracaoColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemReembolsoApuracaoTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemVendaBancoHorasColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemVendaBancoHorasTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemVendaRenColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ItemVendaRenTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ReembolsoColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.ReembolsoTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.RelacionamentoColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.RelacionamentoTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.TituloApVlrColumnModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.model.TituloApVlrTableModel;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios.IndividualApuracaoVlrContSistemasFrame;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.util.UtilEnviarEmailRelValores;
import mentor.gui.frame.controleinterno.apuracaovlrcontato.util.UtilEnviarEmailRelValoresComBoletos;
import mentor.gui.frame.dadosbasicos.carteiracobranca.CarteiraFinanceiraFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.boleto.UtilityBoleto;

/**
 * Plugs into the base panel's edit cycle and implements three hooks. getOptions and processOption
 * add the email and boleto menu entries, beforeEdit locks the period fields, and getLinks with
 * processLink hand pending RPS to the batch screen. Most actions work on the rows of
 * tblItensApuracao rather than on currentObject, so the two can differ until screenToCurrentObject
 * rebuilds the group from the table.
 */
public class ApuracaoVlrContSistemasFrame extends BasePanel implements OptionMenuClass, ContatoBeforeEdit, LinkedClass {

    /**
     * Update timestamp of the loaded group. screenToCurrentObject builds a brand-new group every
     * time, so this copy, taken in currentObjectToScreen, is how that value reaches the object
     * passed on to confirmAction.
     */
    private Timestamp dataAtualizacao;
    /**
     * Embedded RPS panels for the selected item: this one shows its sales RPS and the next one its
     * monthly RPS. Both are built in the constructor, placed inside the RPS tabs' scroll panes and
     * reloaded by the item table's selection listener.
     */
    private final RpsFrame pnlRpsVendasFrame;
    private final RpsFrame pnlRpsManutFrame;
    /**
     * Passed as the last argument of getTitulo by putTituloMensal; putTituloVendaRenegociacao
     * passes RPS_VENDA and putTituloReembolso passes null.
     */
    private Short RPS_MENSAL = 0;
    private Short RPS_VENDA = 1;

    /**
     * initComponents must run first so the tables exist before the initTable methods replace their
     * placeholder models and add selection listeners. The RPS panels can be created afterwards
     * because the item table's listener reads them only when a row gets selected. Both get ACCESS
     * 0, the same value bloquearDesbloquearCampos(false) gives the reimbursement plan panel when
     * it locks it.
     */
    public ApuracaoVlrContSistemasFrame() {
        initComponents();
        initTable();
        initTableTitulos();
        initTableLancContabilGerencial();
        initTableVendasRenegociacoes();
        initTableCreditosDebitos();
        initTableItemReembolso();
        initTableItemOutrosServicos();
        txtDescricao.setColuns(120);
        pnlRpsManutFrame = new RpsFrame();
        pnlRpsVendasFrame = new RpsFrame();
        pnlRpsManutFrame.putClientProperty("ACCESS", 0);
        pnlRpsVendasFrame.putClientProperty("ACCESS", 0);
        scrollMensal.setViewportView(pnlRpsManutFrame);
        scrollVendas.setViewportView(pnlRpsVendasFrame);
    }

    /**
     * Builds and lays out every widget with GridBagLayout: the identifier, a row of action
     * buttons, then a tabbed pane with a Parâmetros tab for description, reimbursement plan,
     * billing wallet, company and dates, and a Dados/Valores tab with the item table above a
     * second tabbed pane of per-item details. Each table gets a four-column DefaultTableModel
     * placeholder here, which the constructor's initTable methods swap for the real models.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new contato.swing.ContatoLongTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCalcularEspecifico = new contato.swing.ContatoButton();
        btnCalcular = new contato.swing.ContatoButton();
        btnRecalcularItemApuracao = new contato.swing.ContatoButton();
        btnGerarFaturamento = new contato.swing.ContatoButton();
        btnRemoverItemApuracao = new contato.swing.ContatoButton();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel7 = new contato.swing.ContatoPanel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlPCGerReembolso = new PlanoContaGerencialSearchFrame();
        lblCarteiraCobrancaGeracaoBoleto = new contato.swing.ContatoLabel();
        cmbCarteiraCobranca = new contato.swing.ContatoComboBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        txtDataLimite = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataVencimento = new contato.swing.ContatoDateTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        lblCarteiraCobrancaGeracaoBoleto1 = new contato.swing.ContatoLabel();
        cmbEmpresa = new contato.swing.ContatoComboBox();
        contatoPanel8 = new contato.swing.ContatoPanel();
        pnlUp = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItensApuracao = new contato.swing.ContatoTable();
        tabDown = new contato.swing.ContatoTabbedPane();
        pnlReembolsos = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblItensReembolso = new contato.swing.ContatoTable();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblReembolsos = new contato.swing.ContatoTable();
        btnRemoverReembolso = new contato.swing.ContatoButton();
        btnRemoverItemReembolso = new contato.swing.ContatoButton();
        pnlOutrosServicos = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblItensOutroServicos = new contato.swing.ContatoTable();
        jScrollPane5 = new javax.swing.JScrollPane();
        tblRelacionamentos = new contato.swing.ContatoTable();
        btnRemoverRelacionamentos = new contato.swing.ContatoButton();
        btnRemoverItemOutrosServicos = new contato.swing.ContatoButton();
        jScrollPane11 = new javax.swing.JScrollPane();
        tblBancoHoras = new contato.swing.ContatoTable();
        pnlVendasRenegociacoes = new contato.swing.ContatoPanel();
        jScrollPane9 = new javax.swing.JScrollPane();
        tblVendasRenegociacoes = new contato.swing.ContatoTable();
        contatoButton1 = new contato.swing.ContatoButton();
        contatoButton2 = new contato.swing.ContatoButton();
        jScrollPane10 = new javax.swing.JScrollPane();
        tblCreditosDebitos = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        scrollMensal = new contato.swing.ContatoScrollPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        scrollVendas = new contato.swing.ContatoScrollPane();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblTitulos = new contato.swing.ContatoTable();
        jScrollPane12 = new javax.swing.JScrollPane();
        tblLancamentoGerencial = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        jScrollPane8 = new javax.swing.JScrollPane();
        txtObservacaoTodosClientes = new contato.swing.ContatoTextArea();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 3);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(txtIdentificador, gridBagConstraints);

        btnCalcularEspecifico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularEspecifico.setText("Calcular Específico");
        btnCalcularEspecifico.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCalcularEspecifico.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCalcularEspecifico.setPreferredSize(new java.awt.Dimension(150, 20));
        btnCalcularEspecifico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalcularEspecificoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(btnCalcularEspecifico, gridBagConstraints);

        btnCalcular.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcular.setText("Calcular");
        btnCalcular.setMaximumSize(new java.awt.Dimension(120, 20));
        btnCalcular.setMinimumSize(new java.awt.Dimension(150, 20));
        btnCalcular.setPreferredSize(new java.awt.Dimension(150, 20));
        btnCalcular.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        // Button row order, left to right: Calcular across columns 0 and 1, Calcular Específico at
        // 2, Recalc. Específico at 3, Gerar Faturamento at 4 and Remover at 5.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(btnCalcular, gridBagConstraints);

        btnRecalcularItemApuracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalcularItemApuracao.setText("Recalc. Específico");
        btnRecalcularItemApuracao.setMinimumSize(new java.awt.Dimension(150, 20));
        btnRecalcularItemApuracao.setPreferredSize(new java.awt.Dimension(150, 20));
        btnRecalcularItemApuracao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRecalcularItemApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnRecalcularItemApuracao, gridBagConstraints);

        btnGerarFaturamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarFaturamento.setText("Gerar Faturamento");
        btnGerarFaturamento.setMinimumSize(new java.awt.Dimension(150, 20));
        btnGerarFaturamento.setPreferredSize(new java.awt.Dimension(150, 20));
        btnGerarFaturamento.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarFaturamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnGerarFaturamento, gridBagConstraints);

        btnRemoverItemApuracao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItemApuracao.setText("Remover");
        btnRemoverItemApuracao.setMinimumSize(new java.awt.Dimension(150, 20));
        btnRemoverItemApuracao.setPreferredSize(new java.awt.Dimension(150, 20));
        btnRemoverItemApuracao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnRemoverItemApuracao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        pnlPCGerReembolso.setBorder(javax.swing.BorderFactory.createTitledBorder("Reembolso"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(pnlPCGerReembolso, gridBagConstraints);

        // Despite its name this label captions the company combo: it sits at row 6, right above
        // cmbEmpresa at row 7, while the wallet combo is at row 5.
        lblCarteiraCobrancaGeracaoBoleto.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(lblCarteiraCobrancaGeracaoBoleto, gridBagConstraints);

        cmbCarteiraCobranca.setMinimumSize(new java.awt.Dimension(320, 20));
        cmbCarteiraCobranca.setPreferredSize(new java.awt.Dimension(320, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbCarteiraCobranca, gridBagConstraints);

        // The four date fields share contatoPanel2 with labels on row 6 and fields on row 7,
        // ordered inicial, final, vencimento and limite from column 0 to 3; the panel itself goes
        // to row 10 of the parameters tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataLimite, gridBagConstraints);

        contatoLabel2.setText("Data Limite");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel5.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataVencimento, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(contatoPanel2, gridBagConstraints);

        // Captions cmbCarteiraCobranca on the next row; that combo supplies the wallet set on
        // every title and used when its boleto is generated.
        lblCarteiraCobrancaGeracaoBoleto1.setText("Carteira de Cobrança para Geração de Boleto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel7.add(lblCarteiraCobrancaGeracaoBoleto1, gridBagConstraints);

        cmbEmpresa.setMinimumSize(new java.awt.Dimension(320, 20));
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(320, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel7.add(cmbEmpresa, gridBagConstraints);

        contatoTabbedPane1.addTab("Parâmetros", contatoPanel7);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 352));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 352));

        tblItensApuracao.setModel(new javax.swing.table.DefaultTableModel(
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
        tblItensApuracao.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensApuracao);

        // The item table spans 23 grid rows and takes all extra width, so it stays the main
        // element of the upper panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlUp.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(pnlUp, gridBagConstraints);

        pnlReembolsos.setMinimumSize(new java.awt.Dimension(600, 275));
        pnlReembolsos.setPreferredSize(new java.awt.Dimension(600, 275));

        jScrollPane2.setMinimumSize(new java.awt.Dimension(300, 275));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(300, 275));

        tblItensReembolso.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensReembolso);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlReembolsos.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(550, 275));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(550, 275));

        tblReembolsos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblReembolsos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlReembolsos.add(jScrollPane3, gridBagConstraints);

        btnRemoverReembolso.setText("Remover");
        btnRemoverReembolso.setMinimumSize(new java.awt.Dimension(131, 20));
        btnRemoverReembolso.setPreferredSize(new java.awt.Dimension(131, 20));
        btnRemoverReembolso.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverReembolsoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        pnlReembolsos.add(btnRemoverReembolso, gridBagConstraints);

        btnRemoverItemReembolso.setText("Remover");
        btnRemoverItemReembolso.setMinimumSize(new java.awt.Dimension(131, 20));
        btnRemoverItemReembolso.setPreferredSize(new java.awt.Dimension(131, 20));
        btnRemoverItemReembolso.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemReembolsoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlReembolsos.add(btnRemoverItemReembolso, gridBagConstraints);

        // Detail tabs under the item table, in order: reimbursements, other billed services,
        // sales/renegotiations/services, credits/debits, monthly RPS, sales RPS, titles, the
        // selected item's note and the note for all clients. Their tables are filled by the
        // selection listeners set up in the initTable methods.
        tabDown.addTab("Reembolsos", pnlReembolsos);

        pnlOutrosServicos.setMinimumSize(new java.awt.Dimension(600, 275));
        pnlOutrosServicos.setPreferredSize(new java.awt.Dimension(600, 275));

        jScrollPane4.setMinimumSize(new java.awt.Dimension(300, 275));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(300, 275));

        tblItensOutroServicos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblItensOutroServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOutrosServicos.add(jScrollPane4, gridBagConstraints);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(550, 275));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(550, 275));

        tblRelacionamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblRelacionamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlOutrosServicos.add(jScrollPane5, gridBagConstraints);

        btnRemoverRelacionamentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverRelacionamentos.setText("Remover");
        btnRemoverRelacionamentos.setMinimumSize(new java.awt.Dimension(131, 20));
        btnRemoverRelacionamentos.setPreferredSize(new java.awt.Dimension(131, 20));
        btnRemoverRelacionamentos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverRelacionamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        pnlOutrosServicos.add(btnRemoverRelacionamentos, gridBagConstraints);

        btnRemoverItemOutrosServicos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverItemOutrosServicos.setText("Remover");
        btnRemoverItemOutrosServicos.setMinimumSize(new java.awt.Dimension(131, 20));
        btnRemoverItemOutrosServicos.setPreferredSize(new java.awt.Dimension(131, 20));
        btnRemoverItemOutrosServicos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverItemOutrosServicosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOutrosServicos.add(btnRemoverItemOutrosServicos, gridBagConstraints);

        jScrollPane11.setMinimumSize(new java.awt.Dimension(550, 275));
        jScrollPane11.setPreferredSize(new java.awt.Dimension(550, 275));

        tblBancoHoras.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane11.setViewportView(tblBancoHoras);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlOutrosServicos.add(jScrollPane11, gridBagConstraints);

        tabDown.addTab("Outros Serviços Tarifados", pnlOutrosServicos);

        pnlVendasRenegociacoes.setMinimumSize(new java.awt.Dimension(600, 275));
        pnlVendasRenegociacoes.setPreferredSize(new java.awt.Dimension(600, 275));

        jScrollPane9.setMinimumSize(new java.awt.Dimension(300, 275));
        jScrollPane9.setPreferredSize(new java.awt.Dimension(300, 275));

        tblVendasRenegociacoes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane9.setViewportView(tblVendasRenegociacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlVendasRenegociacoes.add(jScrollPane9, gridBagConstraints);

        // Removes the selected sales rows through deletarVendas; totals are not touched until the
        // Recalcular Valor button next to it runs recalcularValorTotal.
        contatoButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        contatoButton1.setText("Remover ");
        contatoButton1.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton1.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        pnlVendasRenegociacoes.add(contatoButton1, gridBagConstraints);

        contatoButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        contatoButton2.setText("Recalcular Valor");
        contatoButton2.setMaximumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setMinimumSize(new java.awt.Dimension(130, 20));
        contatoButton2.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton2ActionPerformed(evt);
            }
        });
        pnlVendasRenegociacoes.add(contatoButton2, new java.awt.GridBagConstraints());

        tabDown.addTab("Vendas/Renegociações/Serviços", pnlVendasRenegociacoes);

        jScrollPane10.setMinimumSize(new java.awt.Dimension(300, 275));
        jScrollPane10.setPreferredSize(new java.awt.Dimension(300, 275));

        tblCreditosDebitos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane10.setViewportView(tblCreditosDebitos);

        tabDown.addTab("Créditos/Débitos", jScrollPane10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scrollMensal, gridBagConstraints);

        // This tab and the next wrap scrollMensal and scrollVendas, whose viewports the
        // constructor sets to the two embedded RPS panels.
        tabDown.addTab("RPS Mensal/Serviços", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(scrollVendas, gridBagConstraints);

        tabDown.addTab("RPS Vendas", contatoPanel4);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(452, 250));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(452, 250));

        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane6, gridBagConstraints);

        jScrollPane12.setMinimumSize(new java.awt.Dimension(452, 302));
        jScrollPane12.setPreferredSize(new java.awt.Dimension(452, 302));

        tblLancamentoGerencial.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane12.setViewportView(tblLancamentoGerencial);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane12, gridBagConstraints);

        // The Titulos tab stacks the titles table over the management entries table;
        // initTableTitulos fills the lower one with the entries of whichever title is selected.
        tabDown.addTab("Titulos", contatoPanel5);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        // Every caret movement in this area calls txtObservacaoCaretUpdate, which copies the whole
        // text into the selected item, so the per-item note needs no separate save step.
        txtObservacao.addCaretListener(new javax.swing.event.CaretListener() {
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacaoCaretUpdate(evt);
            }
        });
        jScrollPane7.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane7, gridBagConstraints);

        tabDown.addTab("Observação para o cliente ", contatoPanel6);

        txtObservacaoTodosClientes.setColumns(20);
        txtObservacaoTodosClientes.setRows(5);
        // The handler for this area does nothing; its text reaches the group only when
        // screenToCurrentObject reads it into observacaoCliente.
        txtObservacaoTodosClientes.addCaretListener(new javax.swing.event.CaretListener() {
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacaoTodosClientesCaretUpdate(evt);
            }
        });
        jScrollPane8.setViewportView(txtObservacaoTodosClientes);

        tabDown.addTab("Observação para todos clientes", jScrollPane8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(tabDown, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados/Valores", contatoPanel8);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnCalcularActionPerformed(ActionEvent evt) {
        calcularValoresApuracao();
    }

    private void btnRecalcularItemApuracaoActionPerformed(ActionEvent evt) {
        recalcularValoresApuracaoPorCliente();
    }

    private void btnRemoverItemApuracaoActionPerformed(ActionEvent evt) {
        removerItemApuracao();
    }

    private void btnRemoverReembolsoActionPerformed(ActionEvent evt) {
        removerReembolso();
    }

    private void btnRemoverItemReembolsoActionPerformed(ActionEvent evt) {
        removerItemReembolso();
    }

    private void btnRemoverRelacionamentosActionPerformed(ActionEvent evt) {
        removerRelacionamentos();
    }

    private void btnRemoverItemOutrosServicosActionPerformed(ActionEvent evt) {
        removerItemOutrosServicos();
    }

    /**
     * Billing and the specific calculation each have a no-argument overload further down that
     * holds the logic; these event versions only forward to them.
     */
    private void btnGerarFaturamentoActionPerformed(ActionEvent evt) {
        btnGerarFaturamentoActionPerformed();
    }

    private void btnCalcularEspecificoActionPerformed(ActionEvent evt) {
        btnCalcularEspecificoActionPerformed();
    }

    private void txtObservacaoCaretUpdate(CaretEvent evt) {
        txtObservacaoCaretUpdate();
    }

    private void txtObservacaoTodosClientesCaretUpdate(CaretEvent evt) {
    }

    /**
     * recalcularValorTotal throws a plain Exception for a sale type it does not know; it is logged
     * and its message shown as information, and the item keeps its old values because the setters
     * run only after the loop.
     */
    private void contatoButton2ActionPerformed(ActionEvent evt) {
        try {
            recalcularValorTotal();
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        deletarVendas();
    }

    /**
     * Full calculation. Once the parameters pass validation it sends the three dates and the
     * chosen company to the service's findDadosApuracao operation and receives one item per
     * client. The list goes into the table only if validarClientes accepts it, and then the dates
     * and reimbursement plan are locked so later steps use the same period. Service errors are
     * logged and shown, and the table stays as it was.
     */
    private void calcularValoresApuracao() {
        if (validarDatasAndEmpresa()) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("dataLimite", txtDataLimite.getCurrentDate());
                r.setAttribute("empresa", (Empresa) cmbEmpresa.getSelectedItem());
                List apuracoes = (List) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(r,
                        "findDadosApuracao");
                if (validarClientes(apuracoes)) {
                    // The specific calculation passes true here instead, after leaving out clients
                    // already in the table.
                    tblItensApuracao.addRows(apuracoes, false);
                    bloquearDesbloquearCampos(false);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message, focuses the field at
     * fault and returns false: reimbursement plan, company, initial, final and limit dates,
     * initial not after final, and last the due date. Equal dates pass because after is strict; an
     * initial date of the 10th with a final date of the 9th fails and focuses the final date. The
     * due date is not sent with the calculation, but putTituloMensal and putTituloReembolso build
     * title due dates from it.
     */
    private boolean validarDatasAndEmpresa() {
        if (this.pnlPCGerReembolso.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Plano de contas para reembolso!");
            this.pnlPCGerReembolso.requestFocus();
            return false;
        }
        if (this.cmbEmpresa.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Empresa que será feita a apuração!");
            this.cmbEmpresa.requestFocus();
            return false;
        }
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            this.txtDataInicial.requestFocus();
            return false;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            this.txtDataFinal.requestFocus();
            return false;
        }
        if (this.txtDataLimite.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Limite!");
            this.txtDataLimite.requestFocus();
            return false;
        }
        if (this.txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            this.txtDataFinal.requestFocus();
            return false;
        }
        if (this.txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento!");
            this.txtDataVencimento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Copies a loaded group onto the screen; with no current object nothing changes. The
     * identifier field is written only when the group has one. The items take over the table, and
     * the update timestamp goes into dataAtualizacao because no widget holds it. The reimbursement
     * plan panel needs both setCurrentObject and its own currentObjectToScreen to display the
     * plan.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            GrupoApuracaoVlrContSistemas vo = (GrupoApuracaoVlrContSistemas) this.currentObject;
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDataInicial.setCurrentDate(vo.getDataInicial());
            this.txtDataFinal.setCurrentDate(vo.getDataFinal());
            this.txtDataLimite.setCurrentDate(vo.getDataLimite());
            this.tblItensApuracao.addRows(vo.getItemGrupoApuracaoVlrContSistemas(), false);
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtDescricao.setText(vo.getDescricao());
            this.pnlPCGerReembolso.setCurrentObject(vo.getPlanoContaGerReembolso());
            this.pnlPCGerReembolso.currentObjectToScreen();
            this.cmbCarteiraCobranca.setSelectedItem(vo.getCarteiraCobranca());
            this.txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            this.txtObservacaoTodosClientes.setText(vo.getObservacaoCliente());
            this.cmbEmpresa.setSelectedItem(vo.getEmpresa());
        }
    }

    /**
     * Builds a fresh group from the widgets instead of changing currentObject, so only values read
     * here, plus dataAtualizacao kept in a field for this, end up in it. The identifier is set
     * only when above zero, so a new group leaves it null. Each item and each of its credit/debit,
     * sale, other-service and reimbursement children, down to the relationships and reimbursement
     * links, is first pointed at its parent, so every back-reference leads to the object that will
     * be saved.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoApuracaoVlrContSistemas vo = new GrupoApuracaoVlrContSistemas();
        if (this.txtIdentificador.getLong() != null
                && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataInicial(this.txtDataInicial.getCurrentDate());
        vo.setDataFinal(this.txtDataFinal.getCurrentDate());
        vo.setDataLimite(this.txtDataLimite.getCurrentDate());
        for (Object o : this.tblItensApuracao.getObjects()) {
            ItemGrupoApuracaoVlrContSistemas i = (ItemGrupoApuracaoVlrContSistemas) o;
            i.setGrupoApuracaoVlrContSistemas(vo);
            for (GrApuracaoCredDebValorTouch g : i.getCreditoValorTouch()) {
                g.setItemGrupoApuracao(i);
            }
            for (GrApuracaoItemVendaTouch g : i.getItemVendaServicosTouch()) {
                g.setItemGrupoApuracao(i);
            }
            for (ItemOutrosServicosApuracao g : i.getItensOutrosServicosApuracao()) {
                g.setItemGrupoApuracaoVlrContSistemas(i);
                for (RelPessoaContatoVenda r : g.getItemOutrosServicosApurVinc()) {
                    r.setItemOutrosServicosApuracao(g);
                }
            }
            for (ItemReembolsoApuracao g : i.getItensReembolsoApuracao()) {
                g.setItemGrupoApuracaoVlrContSistemas(i);
                for (ItemReembolsoApuracaoVinc r : g.getItemReembolsoApuracaoVinc()) {
                    r.setItemReembolsoApuracao(g);
                }
            }
        }
        // getItens links the same four child collections again and returns the table's own list of
        // items.
        vo.setItemGrupoApuracaoVlrContSistemas(getItens(vo));
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDescricao(this.txtDescricao.getText());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setPlanoContaGerReembolso((PlanoContaGerencial) this.pnlPCGerReembolso.getCurrentObject());
        vo.setCarteiraCobranca((CarteiraCobranca) this.cmbCarteiraCobranca.getSelectedItem());
        vo.setObservacaoCliente(this.txtObservacaoTodosClientes.getText());
        vo.setEmpresa((Empresa) cmbEmpresa.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoApuracaoVlrContSistemas();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    /**
     * Master table of the screen. Selecting a row fills the reimbursement, other-service, sales
     * and credit/debit tables from that item, empties the reimbursement-link and relationship
     * tables, which depend on a pick in the tables above them, reloads both RPS panels, lists the
     * item's titles and shows its note. When the selection becomes empty nothing is touched, so
     * the detail tables keep the last item's data.
     */
    private void initTable() {
        this.tblItensApuracao.setModel(new ItemApuracaoVlrTableModel(new ArrayList()));
        this.tblItensApuracao.setColumnModel(new ItemApuracaoVlrColumnModel());
        this.tblItensApuracao.setDontController();
        this.tblItensApuracao.setGetOutTableLastCell(false);
        this.tblItensApuracao.setProcessFocusFirstCell(false);
        this.tblItensApuracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemGrupoApuracaoVlrContSistemas vo = (ItemGrupoApuracaoVlrContSistemas) tblItensApuracao.getSelectedObject();
                if (vo != null) {
                    tblItensReembolso.addRows(vo.getItensReembolsoApuracao(), false);
                    tblItensOutroServicos.addRows(vo.getItensOutrosServicosApuracao(), false);
                    tblVendasRenegociacoes.addRows(vo.getItemVendaServicosTouch(), false);
                    tblCreditosDebitos.addRows(vo.getCreditoValorTouch(), false);
                    tblReembolsos.addRows(new ArrayList(), false);
                    tblRelacionamentos.addRows(new ArrayList(), false);

                    // Each RPS panel is cleared before the item's RPS, which may be null, is set
                    // and displayed.
                    pnlRpsManutFrame.clearScreen();
                    pnlRpsManutFrame.setCurrentObject(vo.getRpsMensal());
                    pnlRpsManutFrame.callCurrentObjectToScreen();

                    pnlRpsVendasFrame.clearScreen();
                    pnlRpsVendasFrame.setCurrentObject(vo.getRpsVenda());
                    pnlRpsVendasFrame.callCurrentObjectToScreen();

                    tblTitulos.addRows(vo.getTitulos(), false);

                    txtObservacao.setText(vo.getObservacao());
                }

            }
        });

    }

    /**
     * Second level of detail: picking a reimbursement item lists its links in tblReembolsos. That
     * table is read-write, and removing a link there through removerReembolso recomputes the
     * values above it.
     */
    private void initTableItemReembolso() {
        this.tblItensReembolso.setModel(new ItemReembolsoApuracaoTableModel(new ArrayList()));
        this.tblItensReembolso.setColumnModel(new ItemReembolsoApuracaoColumnModel());
        this.tblItensReembolso.setDontController();
        this.tblItensReembolso.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemReembolsoApuracao vo = (ItemReembolsoApuracao) tblItensReembolso.getSelectedObject();
                if (vo != null) {
                    tblReembolsos.addRows(vo.getItemReembolsoApuracaoVinc(), false);
                }
            }
        });
        this.tblReembolsos.setModel(new ReembolsoTableModel(new ArrayList()));
        this.tblReembolsos.setColumnModel(new ReembolsoColumnModel());
        this.tblReembolsos.setReadWrite();
    }

    /**
     * Two more levels under the item: an other-service item lists its relationships, and picking a
     * relationship shows its single sale in tblBancoHoras, which is cleared first so only that one
     * row appears.
     */
    private void initTableItemOutrosServicos() {
        this.tblItensOutroServicos.setModel(new ItemOutrosServicosApuracaoTableModel(new ArrayList()));
        this.tblItensOutroServicos.setColumnModel(new ItemOutrosServicosApuracaoColumnModel());
        this.tblItensOutroServicos.setDontController();
        this.tblItensOutroServicos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ItemOutrosServicosApuracao vo = (ItemOutrosServicosApuracao) tblItensOutroServicos.getSelectedObject();
                if (vo != null) {
                    tblRelacionamentos.addRows(vo.getItemOutrosServicosApurVinc(), false);
                }
            }
        });
        this.tblRelacionamentos.setModel(new RelacionamentoTableModel(new ArrayList()));
        this.tblRelacionamentos.setColumnModel(new RelacionamentoColumnModel());
        this.tblRelacionamentos.setReadWrite();
        this.tblRelacionamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                RelPessoaContatoVenda vo = (RelPessoaContatoVenda) tblRelacionamentos.getSelectedObject();
                if (vo != null) {
                    tblBancoHoras.clear();
                    tblBancoHoras.addRow(vo.getVendaServicosTouch());
                }
            }
        });
        this.tblBancoHoras.setModel(new ItemVendaBancoHorasTableModel(new ArrayList()));
        this.tblBancoHoras.setColumnModel(new ItemVendaBancoHorasColumnModel());
        this.tblBancoHoras.setReadWrite();
    }

    /**
     * Recalculates the selected item only and does nothing when no row is selected. Unlike the
     * full calculation, the request carries the item instead of the company, and
     * findDadosApuracaoPorClienteFinanceiro returns the recalculated item. The reimbursement and
     * other-service tables are refilled from the returned item, and the two link tables are
     * emptied until a parent row is picked again.
     */
    private void recalcularValoresApuracaoPorCliente() {
        if (validarDatasAndEmpresa() && tblItensApuracao.getSelectedObject() != null) {
            try {
                ItemGrupoApuracaoVlrContSistemas i = (ItemGrupoApuracaoVlrContSistemas) tblItensApuracao.getSelectedObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("dataLimite", txtDataLimite.getCurrentDate());
                r.setAttribute("itemApuracao", i);
                i = (ItemGrupoApuracaoVlrContSistemas) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(r,
                        "findDadosApuracaoPorClienteFinanceiro");
                tblItensApuracao.repaint();
                tblItensReembolso.addRows(i.getItensReembolsoApuracao(), false);
                tblItensOutroServicos.addRows(i.getItensOutrosServicosApuracao(), false);
                tblReembolsos.addRows(new ArrayList(), false);
                tblRelacionamentos.addRows(new ArrayList(), false);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Deletes the selected item rows; the detail tables are repainted but not refilled.
     */
    private void removerItemApuracao() {
        this.tblItensApuracao.deleteSelectedRowsFromStandardTableModel(true);
        tblItensReembolso.repaint();
        tblItensReembolso.repaint();
        tblReembolsos.repaint();
        tblRelacionamentos.repaint();
    }

    /**
     * No setup for a new object; fields start as the constructor and clearScreen leave them.
     */
    @Override
    public void initializeObject(Object currentObject) {
    }

    /**
     * The parent item is read before the row is deleted, while it is still selected, and
     * recalcularItemApuracao then refreshes its reimbursement, other-service and total values.
     */
    private void removerItemReembolso() {
        if (this.tblItensReembolso.getSelectedObject() != null) {
            ItemReembolsoApuracao item = (ItemReembolsoApuracao) tblItensReembolso.getSelectedObject();
            ItemGrupoApuracaoVlrContSistemas itemApur = item.getItemGrupoApuracaoVlrContSistemas();
            tblItensReembolso.deleteSelectedRowsFromStandardTableModel(true);
            recalcularItemApuracao(itemApur);
        }
    }

    /**
     * Same pattern as removerItemReembolso, for other-service items.
     */
    private void removerItemOutrosServicos() {
        if (this.tblItensOutroServicos.getSelectedObject() != null) {
            ItemOutrosServicosApuracao item = (ItemOutrosServicosApuracao) tblItensOutroServicos.getSelectedObject();
            ItemGrupoApuracaoVlrContSistemas itemApur = item.getItemGrupoApuracaoVlrContSistemas();
            tblItensOutroServicos.deleteSelectedRowsFromStandardTableModel(true);
            recalcularItemApuracao(itemApur);
        }
    }

    /**
     * Rebuilds three values of one item from its lists: the reimbursement sum, the other-service
     * sum, and the total as monthly plus other services plus reimbursement. For example monthly
     * 500, other services 120 and reimbursement 30 give 650. This total leaves out sales,
     * renegotiation and credit, which recalcularValorTotal includes. All five detail tables are
     * repainted so the new numbers show.
     */
    private void recalcularItemApuracao(ItemGrupoApuracaoVlrContSistemas itemApuracao) {
        itemApuracao.setValorReembolso(recalcularItemReembolsos(itemApuracao.getItensReembolsoApuracao()));
        itemApuracao.setValorOutrosServicos(recalcularItemOutrosServicos(itemApuracao.getItensOutrosServicosApuracao()));
        itemApuracao.setValorTotal(
                itemApuracao.getValorMensal()
                + itemApuracao.getValorOutrosServicos()
                + itemApuracao.getValorReembolso());
        tblItensApuracao.repaint();
        tblItensReembolso.repaint();
        tblItensOutroServicos.repaint();
        tblReembolsos.repaint();
        tblRelacionamentos.repaint();
    }

    /**
     * Plain sum of the items' values; an empty list gives 0.0.
     */
    private Double recalcularItemReembolsos(List<ItemReembolsoApuracao> itensReembolsoApuracao) {
        Double valor = 0.0;
        for (Object o : itensReembolsoApuracao) {
            ItemReembolsoApuracao i = (ItemReembolsoApuracao) o;
            valor += i.getValor();
        }
        return valor;
    }

    /**
     * Same sum as recalcularItemReembolsos, over other-service items.
     */
    private Double recalcularItemOutrosServicos(List<ItemOutrosServicosApuracao> itensOutrosServicos) {
        Double valor = 0.0;
        for (Object o : itensOutrosServicos) {
            ItemOutrosServicosApuracao i = (ItemOutrosServicosApuracao) o;
            valor += i.getValor();
        }
        return valor;
    }

    /**
     * Removing a reimbursement link cascades up two levels: the reimbursement item's value is
     * re-summed from its remaining links, then the apuration item is recomputed. With links of 40
     * and 60, removing the 60 leaves the reimbursement item at 40 and the item's reimbursement
     * total 60 lower. The parents are read from the link before its row is deleted.
     */
    private void removerReembolso() {
        if (tblReembolsos.getSelectedObject() != null) {
            ItemReembolsoApuracaoVinc vinc = (ItemReembolsoApuracaoVinc) this.tblReembolsos.getSelectedObject();
            ItemReembolsoApuracao itemReembolso = vinc.getItemReembolsoApuracao();
            ItemGrupoApuracaoVlrContSistemas itemApuracao = itemReembolso.getItemGrupoApuracaoVlrContSistemas();
            tblReembolsos.deleteSelectedRowsFromStandardTableModel(true);
            itemReembolso.setValor(recalcularReembolsos(itemReembolso.getItemReembolsoApuracaoVinc()));
            recalcularItemApuracao(itemApuracao);
        }
    }

    /**
     * Same cascade for relationships, except the other-service item's value comes from
     * recalcularRelacionamentos, which asks the service to price each relationship that remains.
     */
    private void removerRelacionamentos() {
        if (tblRelacionamentos.getSelectedObject() != null) {
            RelPessoaContatoVenda vinc = (RelPessoaContatoVenda) this.tblRelacionamentos.getSelectedObject();
            ItemOutrosServicosApuracao itemOutServ = vinc.getItemOutrosServicosApuracao();
            ItemGrupoApuracaoVlrContSistemas itemApuracao = itemOutServ.getItemGrupoApuracaoVlrContSistemas();
            tblRelacionamentos.deleteSelectedRowsFromStandardTableModel(true);
            itemOutServ.setValor(recalcularRelacionamentos(itemOutServ.getItemOutrosServicosApurVinc()));
            recalcularItemApuracao(itemApuracao);
        }
    }

    /**
     * Sums the values of the reimbursements behind each link; the link itself carries no amount.
     */
    private Double recalcularReembolsos(List<ItemReembolsoApuracaoVinc> reembolsos) {
        Double valor = 0.0;
        for (Object o : reembolsos) {
            ItemReembolsoApuracaoVinc i = (ItemReembolsoApuracaoVinc) o;
            valor += i.getReembolsoContSistemas().getValor();
        }
        return valor;
    }

    /**
     * Asks the service's calcularValorRelacionamento for each relationship, passing its
     * person-contact relation and the screen's period, and adds the results. A failure for one
     * relationship is logged and shown, that relationship adds nothing, and the others are still
     * summed: relationships worth 50, 30 and 20 where the second fails give 70.
     */
    private Double recalcularRelacionamentos(List<RelPessoaContatoVenda> relacionamentos) {
        Double valor = 0.0;
        for (Object o : relacionamentos) {
            try {
                RelPessoaContatoVenda i = (RelPessoaContatoVenda) o;
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("relPessoaContato", i.getRelPessoaContato());
                request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());

                valor += (Double) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(request, "calcularValorRelacionamento");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

        }
        return valor;
    }

    /**
     * Opens the shared report window with the individual report panel; nothing from the current
     * group is passed here.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualApuracaoVlrContSistemasFrame());
        relatorio.setVisible(true);
    }

    /**
     * Sets the parent of every credit/debit, sale, reimbursement and other-service child of each
     * table row, then returns the table's list as the group's items.
     */
    private List<ItemGrupoApuracaoVlrContSistemas> getItens(GrupoApuracaoVlrContSistemas vo) {
        for (Object o : this.tblItensApuracao.getObjects()) {
            ItemGrupoApuracaoVlrContSistemas i = (ItemGrupoApuracaoVlrContSistemas) o;
            for (GrApuracaoCredDebValorTouch c : i.getCreditoValorTouch()) {
                c.setItemGrupoApuracao(i);
            }
            for (GrApuracaoItemVendaTouch c : i.getItemVendaServicosTouch()) {
                c.setItemGrupoApuracao(i);
            }
            for (ItemReembolsoApuracao c : i.getItensReembolsoApuracao()) {
                c.setItemGrupoApuracaoVlrContSistemas(i);
            }
            for (ItemOutrosServicosApuracao c : i.getItensOutrosServicosApuracao()) {
                c.setItemGrupoApuracaoVlrContSistemas(i);
            }
        }
        return this.tblItensApuracao.getObjects();
    }

    /**
     * These ids are the ones processOption dispatches on: 1 sends the summary email, 3 sends it
     * with boletos and 4 generates boletos for titles that have no active one.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).
                setTexto("Enviar acomp. por email"));

        op.add(OptionMenu.newInstance().setIdOption(3).
                setTexto("Enviar acomp. por email c/ boletos"));
        op.add(OptionMenu.newInstance().setIdOption(4).
                setTexto("Gerar Boletos não gerados"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            sendRelatoriosValores();
        } else if (option.getIdOption() == 3) {
            sendRelatoriosValoresComBoletos();
        } else if (option.getIdOption() == 4) {
            atualizarBoletoNaoGerados();
        }
    }

    /**
     * Needs a group in currentObject plus an email server and pre-billing template in the NFSE
     * billing options; each missing piece stops with a message. An answer of 0 keeps all of the
     * group's items, any other answer switches to the rows selected in the table. The copy address
     * may be left blank. A failure for one client is logged, its name added to the error text, and
     * the loop goes on, so one final message reports full success or lists the failed clients.
     */
    private void sendRelatoriosValores() {
        GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) currentObject;
        if (g == null) {
            DialogsHelper.showInfo("Selecione um grupo de apuração de valores.");
            return;
        }
        if (StaticObjects.getOpcoesFaturamentoNFSE().getServidorEmail() == null) {
            DialogsHelper.showInfo("Informe um servidor de email em opções de Faturamento NFSE.");
            return;
        }
        if (StaticObjects.getOpcoesFaturamentoNFSE().getModeloEmailPrefat() == null) {
            DialogsHelper.showInfo("Informe um modelo de email em opções de Faturamento NFSE.");
            return;
        }
        List itens = g.getItemGrupoApuracaoVlrContSistemas();
        if (0 != DialogsHelper.showQuestion("Enviar para todos os itens? Sim para todos, Não para selecionados.")) {
            itens = tblItensApuracao.getSelectedObjects();
        }
        String emailCopia = DialogsHelper.showInputDialog("Deseja enviar copia dos emails para qual endereço? Deixe em branco caso não deseje.", null);
        String error = "";
        for (Object o : itens) {
            ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) o;
            try {
                new UtilEnviarEmailRelValores().sendEmail(ig, g.getDescricao(),
                        StaticObjects.getOpcoesFaturamentoNFSE().getServidorEmail(),
                        StaticObjects.getOpcoesFaturamentoNFSE().getModeloEmailPrefat(),
                        emailCopia);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // The line names the person of the client's RPS taker, so the user knows whose
                // registered emails to check.
                error += "Erro ao enviar o acompanhamento. Verifique os emails cadastrados: " + ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                error += "\n";
            }
        }
        if (error.trim().length() > 0) {
            DialogsHelper.showBigInfo("Não foi possivel enviar alguns emails. \n\n" + error);
        } else {
            DialogsHelper.showInfo("Emails enviados com sucesso.");
        }
    }

    private void sendRelatoriosValoresComBoletos() {
        GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) currentObject;
        if (g == null) {
            DialogsHelper.showInfo("Selecione um grupo de apuração de valores.");
            return;
        }
        if (StaticObjects.getOpcoesFaturamentoNFSE().getServidorEmail() == null) {
            DialogsHelper.showInfo("Informe um servidor de email em opções de Faturamento NFSE.");
            return;
        }
        if (StaticObjects.getOpcoesFaturamentoNFSE().getModeloEmailFat() == null) {
            DialogsHelper.showInfo("Informe um modelo de email em opções de Faturamento NFSE.");
            return;
        }
        List itens = g.getItemGrupoApuracaoVlrContSistemas();
        if (0 != DialogsHelper.showQuestion("Enviar para todos os itens? Sim para todos, Não para selecionados.")) {
            itens = tblItensApuracao.getSelectedObjects();
        }
        if (!todosRpsAutorizados(itens)) {
            return;
        }
        String emailCopia = DialogsHelper.showInputDialog("Deseja enviar copia dos emails para qual endereço? Deixe em branco caso não deseje.", null);
        String error = "";
        for (Object o : itens) {
            ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) o;
            try {
                new UtilEnviarEmailRelValoresComBoletos().sendEmail(ig, g.getDescricao(),
                        StaticObjects.getOpcoesFaturamentoNFSE().getServidorEmail(),
                        StaticObjects.getOpcoesFaturamentoNFSE().getModeloEmailFat(),
                        emailCopia);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                error += "Erro ao enviar o acompanhamento. Verifique os emails cadastrados: " + ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                error += "\n";
            }
        }
        if (error.trim().length() > 0) {
            DialogsHelper.showBigInfo("Não foi possivel enviar alguns emails. \n\n" + error);
        } else {
            DialogsHelper.showInfo("Emails enviados com sucesso.");
        }
    }

    /**
     * Billing pass over every row in the table, not only the selected ones. For each item gerarRPS
     * runs first, the title steps then subtract retentions from whatever RPS the item holds, and
     * finally the item's note is replaced by the client's fixed message. Any failure stops the
     * loop at that item and is logged and shown; items before it have already gone through all
     * three steps.
     */
    private void btnGerarFaturamentoActionPerformed() {
        try {

            for (Object o : this.tblItensApuracao.getObjects()) {
                ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) o;
                gerarRPS(ig);
                gerarTitulos(ig);
                ig.setObservacao(ig.getClienteFinancContSistemas().getMensagemFixa());
            }

            DialogsHelper.showInfo("Faturamento realizado com sucesso.");
            this.tblItensApuracao.clearSelection();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o faturamento.\n" + ex.getMessage());
        }
    }

    /**
     * Packs the NFSE billing options (payment terms, operation nature, rounding mode, special tax
     * regime) and the accounting options into the request for gerarRPSMensal. The company comes
     * from the client's record, not from the company combo.
     */
    private void gerarRPS(ItemGrupoApuracaoVlrContSistemas ig) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itemGrupo", ig);
        cq.setAttribute("condicoesPagamento", StaticObjects.getOpcoesFaturamentoNFSE().getCondicoesPagamento());
        cq.setAttribute("naturezaOperacaoRps", StaticObjects.getOpcoesFaturamentoNFSE().getNaturezaOperacaoRPS());
        cq.setAttribute("modoArredondamento", StaticObjects.getOpcoesFaturamentoNFSE().getModoArredondamento());
        cq.setAttribute("regimeEspecialTributacao", StaticObjects.getOpcoesFaturamentoNFSE().getRegimeEspecialTributacaoRPS());
        cq.setAttribute("empresa", ig.getClienteFinancContSistemas().getClienteContSistemas().getEmpresa());
        cq.setAttribute("opcoesFaturamentoNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        cq.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        ServiceFactory.getServiceApuracaoVlrContSistemas().execute(cq, "gerarRPSMensal");
    }

    /**
     * Fills the wallet combo and then the company combo with every record of each type. An empty
     * list throws FrameDependenceException linking to the screen where such records are created;
     * it is not an ExceptionService, so it passes the catch blocks unchanged, while a lookup error
     * is wrapped in a new FrameDependenceException. The embedded RPS panels get their own
     * afterShow last, after both lists loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(CarteiraFinanceiraFrame.class).
                        setTexto("Primeiro, cadastre as Carteiras de Cobrança!"));
            }
            this.cmbCarteiraCobranca.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Carteiras de Cobrança!" + ex.getMessage());
        }
        try {
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(EmpresaFrame.class).
                        setTexto("Primeiro, cadastre as Empresas!"));
            }
            this.cmbEmpresa.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Empresas!" + ex.getMessage());
        }
        this.pnlRpsManutFrame.afterShow();
        this.pnlRpsVendasFrame.afterShow();
    }

    /**
     * Shows the management entries of the selected title under the titles table and clears them
     * when no title is selected.
     */
    private void initTableTitulos() {
        this.tblTitulos.setModel(new TituloApVlrTableModel(null));
        this.tblTitulos.setColumnModel(new TituloApVlrColumnModel());
        this.tblTitulos.setGetOutTableLastCell(false);
        this.tblTitulos.setProcessFocusFirstCell(false);
        this.tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblTitulos.getSelectedRow();
                if (index > -1) {
                    Titulo tit = (Titulo) tblTitulos.getSelectedObject();
                    List dados = tit.getLancCtbGerencial();
                    tblLancamentoGerencial.addRows(dados, false);
                } else {
                    tblLancamentoGerencial.clear();
                }
            }
        });
    }

    /**
     * Read-only view of the selected title's management entries.
     */
    private void initTableLancContabilGerencial() {
        this.tblLancamentoGerencial.setModel(new LancContabilGerencialTableModel(null));
        this.tblLancamentoGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        this.tblLancamentoGerencial.setReadOnly();
    }

    /**
     * Read-write sales table with automatic key handling; rows leave it through deletarVendas and
     * totals follow it through recalcularValorTotal.
     */
    private void initTableVendasRenegociacoes() {
        tblVendasRenegociacoes.setModel(new ItemVendaRenTableModel(null));
        tblVendasRenegociacoes.setColumnModel(new ItemVendaRenColumnModel());
        tblVendasRenegociacoes.setAutoKeyEventListener(true);
        tblVendasRenegociacoes.setReadWrite();
    }

    private void initTableCreditosDebitos() {
        tblCreditosDebitos.setModel(new ItemCredDebTouchTableModel(null));
        tblCreditosDebitos.setColumnModel(new ItemCredDebTouchColumnModel());
    }

    /**
     * Builds the item's receivable titles from scratch, replacing any it had. Sale titles come
     * first and their total is handed to the monthly and reimbursement steps. getTitulo appends
     * each title to the item's list as it is built, and afterwards only titles above zero are
     * kept: a monthly title of 100 fully offset by 100 of retentions is dropped.
     */
    private void gerarTitulos(ItemGrupoApuracaoVlrContSistemas ig) throws ExceptionService {
        //Gerar Titulos de Vendas
        ig.setTitulos(new ArrayList());
        Double valorVendaRen = putTituloVendaRenegociacao(ig);
        //Gerar Titulos Mensal/Reembolso
        putTituloMensal(ig, valorVendaRen);
        putTituloReembolso(ig, valorVendaRen);

        List tit = new ArrayList();
        for (int i = 0; i < ig.getTitulos().size(); i++) {
            Titulo t = ig.getTitulos().get(i);
            if (t.getValor() > 0.0) {
                tit.add(t);
            }
        }
        ig.setTitulos(tit);
    }

    /**
     * Creates one receivable title, appends it to the item's list at once, generates its boleto
     * and returns it. It is a one-installment provision for the client's person, with the selected
     * wallet, the logged-in company, the client's account plan and a balance equal to its value.
     * Issue and registration dates are now; competence and entry dates equal the due date. A
     * boleto error becomes an ExceptionService with the error list, after the title is already in
     * the list. A representative gets a commission line based on the whole title value.
     */
    private Titulo getTitulo(ItemGrupoApuracaoVlrContSistemas ig, Double valorTotal, Date dataVenc, Representante representante, Double percComissao, Short rpsVendaOrMensal) throws ExceptionService {
        Titulo t = new Titulo();
        ig.getTitulos().add(t);
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setCarteiraCobranca((CarteiraCobranca) this.cmbCarteiraCobranca.getSelectedItem());
        t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
        t.setObservacao("Apuração valores: " + this.txtDataInicial.getText() + " / " + this.txtDataFinal.getText() + ".  Id: " + ig.getGrupoApuracaoVlrContSistemas().getIdentificador());
        t.setValor(valorTotal);
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa());
        t.setClassificacaoPessoa(StaticObjects.getOpcaoFinanceira().getClassificacaoClientes());
        // The destination wallet comes from the financial-options helper for this client's person,
        // with null as the second argument.
        t.setCartCobrancaDestino(Context.get(HelperOpcoesFinanceiras.class).build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobrancaDestino(
                ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa(), null)
        );
        t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
        t.setDataEmissao(new Date());
        t.setDataVencimento(dataVenc);
        t.setDataVencimentoBase(dataVenc);
        t.setDataCompetencia(t.getDataVencimento());
        t.setDataEntradaSaida(t.getDataCompetencia());
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.setPlanoConta(ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPlanoContaCliente());
        t.setValorSaldo(t.getValor());

        ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().gerarBoletoTitulo(t);
        if (res.hasErrors()) {
            throw new ExceptionService(res.getErrosGerados().toString());
        }
        t.getBoletoTitulo().addAll(res.getBoletos());
        setarPercJurosMultaDesconto(t, StaticObjects.getOpcaoFinanceira());

        if (representante != null) {
            TituloRepresentante r = new TituloRepresentante();
            r.setTitulo(t);
            r.setRepresentante(representante);
            r.setVrBCComissao(t.getValor());
            r.setPercComissao(percComissao);
            t.getRepresentantes().add(r);
        }
        return t;
    }

    /**
     * Monthly title. The due date keeps the month and year of the form's due date and uses the
     * client's fixed day when one above zero is set. The value is monthly plus other services
     * minus credit plus debit; when reimbursement is not billed apart and is above zero, it and
     * the client's extra reimbursement amount are added; an informed monthly value flagged SIM
     * replaces all of that. Example: 1000 + 200 - 50 + 20 = 1170, plus 80 + 5 of reimbursement
     * gives 1255, or 900 if 900 was informed.
     */
    private void putTituloMensal(ItemGrupoApuracaoVlrContSistemas ig, Double valor) throws ExceptionService {
        Date venc;
        if (ig.getClienteFinancContSistemas().getDiaVencimento() != null
                && ig.getClienteFinancContSistemas().getDiaVencimento() > 0) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(this.txtDataVencimento.getCurrentDate());
            // Keeps the month and year of the form's due date and swaps in the client's fixed day.
            // An overlong day is clamped to the last day of that month, so day 31 in February
            // lands on the last day of February.
            g.set(GregorianCalendar.DAY_OF_MONTH, Math.min(ig.getClienteFinancContSistemas().getDiaVencimento(), g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)));
            venc = g.getTime();
        } else {
            venc = this.txtDataVencimento.getCurrentDate();
        }
        double valorTitulo = ig.getValorMensal() + ig.getValorOutrosServicos() - ig.getValorCredito() + ig.getValorDebito();
        if (ig.getClienteFinancContSistemas().getSepararReembolso()
                != EnumConstantsMentorSimNao.SIM.getValue()
                && ig.getValorReembolso() > 0.0) {
            valorTitulo += ig.getValorReembolso() + ig.getClienteFinancContSistemas().getVlrAdicionalReembolso();
        }
        if (ig.getInfValorFatMensal() != null
                && ig.getInfValorFatMensal() == EnumConstantsMentorSimNao.SIM.getValue()) {
            valorTitulo = ig.getValorFatMensInf();
        }

        // Only a positive value produces a title. The eight retention and deduction amounts of the
        // monthly RPS are subtracted and the result rounded to two places: with 20 of ISS and 15
        // of IR retained, 1255 becomes 1220. Without an RPS nothing is subtracted.
        if (valorTitulo > 0.0) {
            Double valorAbatido = 0.0;
            if (ig.getRpsMensal() != null) {
                valorAbatido = ig.getRpsMensal().getValorIssRetido()
                        + ig.getRpsMensal().getValorIr()
                        + ig.getRpsMensal().getValorCofinsST()
                        + ig.getRpsMensal().getValorDescontoCondicionado()
                        + ig.getRpsMensal().getValorDescontoIncondicionado()
                        + ig.getRpsMensal().getValorDeducoes()
                        + ig.getRpsMensal().getValorPisST()
                        + ig.getRpsMensal().getValorContSoc();
            }
            valorTitulo = ToolFormatter.arrredondarNumero(valorTitulo - valorAbatido, 2);
            Titulo newT = getTitulo(ig, valorTitulo, venc, null, 0.0, RPS_MENSAL);
            // Management entries follow: a credit for each credit/debit record, one per module of
            // the monthly cost, the reimbursement when it is part of this title, the other
            // services, and debits for retained ISS and IR.
            for (GrApuracaoCredDebValorTouch c : ig.getCreditoValorTouch()) {
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, newT.getDataCompetencia(), newT.getDataVencimento(),
                        EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(), c.getCreditoDebitoValor().getDescricao(), c.getCreditoDebitoValor().getPlanoContaGer(),
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, c.getCreditoDebitoValor().getValor(), null
                );
                newT.getLancCtbGerencial().add(l);
            }
            if (ig.getCustoMensal() != null) {
                for (CustoMensalModulo c : ig.getCustoMensal().getCustoMensalModulo()) {
                    // Module entries take the title's registration date as their date, where the
                    // other entries here take its due date.
                    newT.getLancCtbGerencial().add(getLancamentoCTBGerencial(newT.getDataCadastro(), newT.getDataCompetencia(), EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                            c.getModuloSistema().getClassificacaoModulo().getPlanoContaGerManut(), c.getValor(), c.getModuloSistema().getClassificacaoModulo().getDescricao()));
                }
            }
            // Same condition as the one that added the reimbursement to this title's value, so the
            // reimbursement credit never lands on both this title and a separate reimbursement
            // title.
            if (ig.getValorReembolso() > 0.0
                    && ig.getClienteFinancContSistemas().getSepararReembolso()
                    != EnumConstantsMentorSimNao.SIM.getValue()) {
                newT.getLancCtbGerencial().add(getLancamentoCTBGerencial(newT.getDataVencimento(), newT.getDataCompetencia(), EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        (PlanoContaGerencial) this.pnlPCGerReembolso.getCurrentObject(), ig.getValorReembolso(), "Reembolso de despesas"));
            }
            if (ig.getValorOutrosServicos() > 0.0) {
                addLancamentoOutrosServ(ig, newT);
            }
            // Retained ISS and IR, already subtracted from the title value, are booked as debits
            // on the retention accounts from the accounting options.
            if (ig.getRpsMensal() != null
                    && ig.getRpsMensal().getValorIssRetido() > 0.0) {
                newT.getLancCtbGerencial().add(getLancamentoCTBGerencial(newT.getDataVencimento(), newT.getDataCompetencia(), EnumLancamentoCTBGerencial.DEBITO.getValue(), newT.getEmpresa(),
                        StaticObjects.getOpcoesContabeis().getOpcoesContabeisImpRetidos().getPlanoIssGerencial(), ig.getRpsMensal().getValorIssRetido(), "Retencao de ISS."));
            }
            if (ig.getRpsMensal() != null
                    && ig.getRpsMensal().getValorIr() > 0.0) {
                newT.getLancCtbGerencial().add(getLancamentoCTBGerencial(newT.getDataVencimento(), newT.getDataCompetencia(), EnumLancamentoCTBGerencial.DEBITO.getValue(), newT.getEmpresa(),
                        StaticObjects.getOpcoesContabeis().getOpcoesContabeisImpRetidos().getPlanoIrrfGerencial(), ig.getRpsMensal().getValorIr(), "Retencao de IR."));
            }
        }
    }

    /**
     * Separate reimbursement title, built only when the client's flag is SIM and the reimbursement
     * is above zero. The due date follows the same client-day rule as the monthly title. The title
     * carries the reimbursement plus the client's extra amount, while its entry credits the
     * reimbursement alone: 80 plus 5 gives a title of 85 and an entry of 80. No RPS retentions are
     * subtracted here.
     */
    private void putTituloReembolso(ItemGrupoApuracaoVlrContSistemas ig, Double valor) throws ExceptionService {
        if (ig.getClienteFinancContSistemas().getSepararReembolso() != null
                && ig.getClienteFinancContSistemas().getSepararReembolso() == EnumConstantsMentorSimNao.SIM.getValue()) {
            Date venc;
            if (ig.getClienteFinancContSistemas().getDiaVencimento() != null
                    && ig.getClienteFinancContSistemas().getDiaVencimento() > 0) {
                GregorianCalendar g = new GregorianCalendar();
                g.setTime(this.txtDataVencimento.getCurrentDate());
                g.set(GregorianCalendar.DAY_OF_MONTH, Math.min(ig.getClienteFinancContSistemas().getDiaVencimento(), g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH)));
                venc = g.getTime();
            } else {
                venc = this.txtDataVencimento.getCurrentDate();
            }
            if (ig.getValorReembolso() > 0.0) {
                double valorTitulo = ig.getValorReembolso() + ig.getClienteFinancContSistemas().getVlrAdicionalReembolso();
                Titulo newT = getTitulo(ig, valorTitulo, venc, null, 0.0, null);
                newT.getLancCtbGerencial().add(getLancamentoCTBGerencial(newT.getDataVencimento(), newT.getDataCompetencia(), EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        (PlanoContaGerencial) this.pnlPCGerReembolso.getCurrentObject(), ig.getValorReembolso(), "Reembolso de despesas"));
            }
        }
    }

    /**
     * Wraps the helper for a realized competence entry flagged SIM. The helper receives dataComp
     * first and data second, so callers pass the due date as data and the competence date as
     * dataComp.
     */
    private LancamentoCtbGerencial getLancamentoCTBGerencial(Date data, Date dataComp, Short debCred, Empresa emp, PlanoContaGerencial pc, Double vlr, String historico) {
        LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, dataComp, data, debCred, emp,
                EnumConstantsMentorSimNao.SIM.getValue(), historico, pc, EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, vlr, null
        );
        return l;
    }

    /**
     * Sale titles. valorTotal sums every sale item, whatever its type, and the sales RPS
     * retentions and deductions are spread over items in proportion to their values. One title is
     * made per item of type 0, and per item of type 1 whose due date is flagged as different;
     * other items get no title here. Example: items of 600 and 400 with 50 deducted give shares of
     * 30 and 20 and titles of 570 and 380. The return value sums the original values of the items
     * that got titles, before deductions.
     */
    private double putTituloVendaRenegociacao(ItemGrupoApuracaoVlrContSistemas ig) throws ExceptionService {
        Double valor = 0.0;
        Double valorTotal = 0.0;
        Double valorAbatidoTotal = 0.0;

        for (GrApuracaoItemVendaTouch i : ig.getItemVendaServicosTouch()) {
            valorTotal += i.getItemVendaServicos().getValor();
        }
        if (ig.getRpsVenda() != null) {
            valorAbatidoTotal += (ig.getRpsVenda().getValorIssRetido()
                    + ig.getRpsVenda().getValorIr()
                    + ig.getRpsVenda().getValorCofinsST()
                    + ig.getRpsVenda().getValorDescontoCondicionado()
                    + ig.getRpsVenda().getValorDescontoIncondicionado()
                    + ig.getRpsVenda().getValorDeducoes()
                    + ig.getRpsVenda().getValorPisST()
                    + ig.getRpsVenda().getValorContSoc());
        }

        for (GrApuracaoItemVendaTouch i : ig.getItemVendaServicosTouch()) {
            if (i.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 1
                    && i.getItemVendaServicos().getVendaServicosTouch().getDataVencimentoDif()
                    == EnumConstantsMentorSimNao.SIM.getValue()) {
                // Type 1 entries use the competence date in both date positions; the type 0
                // entries below use the due date as the second one.
                Double valorItem = i.getItemVendaServicos().getValor();
                Double valorAbatidoTitulo = ToolFormatter.arrredondarNumero((valorAbatidoTotal * valorItem) / valorTotal, 2);
                Double valorTitulo = ToolFormatter.arrredondarNumero((valorItem) - (valorAbatidoTitulo), 2);
                Titulo newT = getTitulo(ig, valorTitulo, i.getItemVendaServicos().getDataVencimento(),
                        i.getItemVendaServicos().getVendaServicosTouch().getRepresentante(),
                        i.getItemVendaServicos().getVendaServicosTouch().getPercComissao(), RPS_VENDA);
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, newT.getDataCompetencia(), newT.getDataCompetencia(),
                        EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(), i.getItemVendaServicos().getVendaServicosTouch().getDescricao(),
                        i.getItemVendaServicos().getVendaServicosTouch().getPlanoContaGer(),
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, i.getItemVendaServicos().getValor(), null
                );
                newT.getLancCtbGerencial().add(l);
                valor += i.getItemVendaServicos().getValor();
            }
            // For type 0 the ISS and IR entries below carry the item's share of the RPS amount,
            // split in proportion to each item's value.
            if (i.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 0) {
                Double valorItem = i.getItemVendaServicos().getValor();
                Double valorAbatidoTitulo = ToolFormatter.arrredondarNumero((valorAbatidoTotal * valorItem) / valorTotal, 2);
                Double valorTitulo = ToolFormatter.arrredondarNumero((valorItem) - (valorAbatidoTitulo), 2);
                Titulo newT = getTitulo(ig, valorTitulo,
                        i.getItemVendaServicos().getDataVencimento(),
                        i.getItemVendaServicos().getVendaServicosTouch().getRepresentante(),
                        i.getItemVendaServicos().getVendaServicosTouch().getPercComissao(), RPS_VENDA);
                LancamentoCtbGerencial l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, newT.getDataCompetencia(), newT.getDataVencimento(),
                        EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        EnumConstantsMentorSimNao.SIM.getValue(), i.getItemVendaServicos().getVendaServicosTouch().getDescricao(),
                        i.getItemVendaServicos().getVendaServicosTouch().getPlanoContaGer(),
                        EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                        EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, i.getItemVendaServicos().getValor(), null
                );
                newT.getLancCtbGerencial().add(l);

                // The ISS debit is the item's share of the retained ISS: 30 retained with an item
                // of 600 out of 1000 gives 18. The IR debit below is split the same way.
                if (ig.getRpsVenda() != null
                        && ig.getRpsVenda().getValorIssRetido() > 0.0) {
                    l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, newT.getDataCompetencia(), newT.getDataVencimento(),
                            EnumLancamentoCTBGerencial.DEBITO.getValue(),
                            newT.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(), "Retencao de ISS.",
                            StaticObjects.getOpcoesContabeis().getOpcoesContabeisImpRetidos().getPlanoIssGerencial(),
                            EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                            EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, ToolFormatter.arrredondarNumero((ig.getRpsVenda().getValorIssRetido() * valorItem) / valorTotal, 2), null
                    );
                    newT.getLancCtbGerencial().add(l);
                }

                if (ig.getRpsVenda() != null
                        && ig.getRpsVenda().getValorIr() > 0.0) {

                    l = Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, newT.getDataCompetencia(), newT.getDataVencimento(),
                            EnumLancamentoCTBGerencial.DEBITO.getValue(),
                            newT.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(), "Retencao de IR.",
                            StaticObjects.getOpcoesContabeis().getOpcoesContabeisImpRetidos().getPlanoIrrfGerencial(),
                            EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                            EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, ToolFormatter.arrredondarNumero((ig.getRpsVenda().getValorIr() * valorItem) / valorTotal, 2), null
                    );
                    newT.getLancCtbGerencial().add(l);
                }
                valor += i.getItemVendaServicos().getValor();
            }
        }
        return valor;
    }

    /**
     * Sets the enabled state of the four date fields and the reimbursement plan panel's ACCESS
     * property, 0 when locking and 1 when unlocking, then has that panel apply it. Company, wallet
     * and description are not touched here.
     */
    private void bloquearDesbloquearCampos(boolean b) {
        txtDataFinal.setEnabled(b);
        txtDataInicial.setEnabled(b);
        txtDataVencimento.setEnabled(b);
        txtDataLimite.setEnabled(b);
        if (b == false) {
            this.pnlPCGerReembolso.putClientProperty("ACCESS", 0);
        } else {
            this.pnlPCGerReembolso.putClientProperty("ACCESS", 1);
        }
        this.pnlPCGerReembolso.manageStateComponents();
    }

    /**
     * Editing an existing group starts with the period and reimbursement plan locked, so its items
     * stay tied to the saved dates.
     */
    @Override
    public void beforeEdit() throws Exception {
        bloquearDesbloquearCampos(false);
    }

    /**
     * Restores ACCESS 1 on the reimbursement plan panel after the base clearing, so a new group
     * can pick a plan again; the date fields' enabled state is left as it was.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.pnlPCGerReembolso.putClientProperty("ACCESS", 1);
    }

    /**
     * Warns that the group's RPS are kept, then lets the base class delete the group.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        DialogsHelper.showInfo("Os RPS não são excluídos.");
        super.deleteAction();
    }

    /**
     * Saves through the service operation salvarApuracaoGerarBoletos instead of the base save, and
     * the object it returns becomes currentObject, so the screen goes on with the saved version.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupo", currentObject);
        currentObject = ServiceFactory.getServiceApuracaoValoresContSistemas().execute(cq, "salvarApuracaoGerarBoletos");
    }

    /**
     * Single link to the RPS batch screen, id 0, handled in processLink.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteRpsFrame.class).setTextoLink("Emitir Nota Fiscal").setIdLink(0).
                setState(2));
        return aux;
    }

    /**
     * Collects the monthly and sales RPS of every item of the current group that have no NFS-e
     * number yet, null or not above zero, and for link 0 hands them to the batch screen, which
     * builds a batch from them. Without a current group only an error is shown.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (currentObject != null) {
            GrupoApuracaoVlrContSistemas grupo = (GrupoApuracaoVlrContSistemas) this.currentObject;
            List nota = new ArrayList();
            for (ItemGrupoApuracaoVlrContSistemas ig : grupo.getItemGrupoApuracaoVlrContSistemas()) {
                if (ig.getRpsMensal() != null
                        && (ig.getRpsMensal().getNumeroNFse() == null || ig.getRpsMensal().getNumeroNFse() <= 0)) {
                    nota.add(ig.getRpsMensal());
                }
                if (ig.getRpsVenda() != null
                        && (ig.getRpsVenda().getNumeroNFse() == null || ig.getRpsVenda().getNumeroNFse() <= 0)) {
                    nota.add(ig.getRpsVenda());
                }
            }
            if (linkClass.getIdLink() == 0) {
                ((LoteRpsFrame) comp).setRps(nota);
                ((LoteRpsFrame) comp).createRpsLote(nota);
            }
        } else {
            DialogsHelper.showError("Primeiro, Selecione uma Nota de Serviço.");
            LinkClass.newInstance(RpsFrame.class).setTextoLink("Emitir Nota Fiscal").setIdLink(0).setState(2);
        }
    }

    /**
     * Takes the clients returned by finderLista and keeps those not already in the item table and
     * registered under the company in the combo. Clients of another company are skipped and
     * reported once in a single message. Example: with A, B and C, where A is already listed and C
     * belongs to another company, only B is returned and the message appears.
     */
    private List getClientes() {
        List clientes = finderLista(DAOFactory.getInstance().getDAOClienteFinancContSistemas());
        List toAdd = new ArrayList();
        boolean empresaDiferente = false;
        for (Object o : clientes) {
            ClienteFinancContSistemas cl = (ClienteFinancContSistemas) o;
            boolean achou = false;
            for (Object ob : tblItensApuracao.getObjects()) {
                ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) ob;
                if (ig.getClienteFinancContSistemas().equals(cl)) {
                    achou = true;
                    break;
                }
            }
            if (achou == false) {
                if (cl.getClienteContSistemas().getEmpresa().equals((Empresa) cmbEmpresa.getSelectedItem())) {
                    toAdd.add(cl);
                } else {
                    empresaDiferente = true;
                }
            }
        }
        if (empresaDiferente) {
            DialogsHelper.showInfo("Alguns clientes não foram adicionados porque estão cadastrados em outra empresa!");
        }
        return toAdd;
    }

    /**
     * Adds chosen clients to the current calculation. The dates and client list go to
     * findDadosApValoresClienteEspecificos; rows are added only when something comes back, and the
     * fields are locked either way. Unlike the full calculation, the returned items do not go
     * through validarClientes.
     */
    private void btnCalcularEspecificoActionPerformed() {
        if (validarDatasAndEmpresa()) {
            List clientes = getClientes();
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                r.setAttribute("dataLimite", txtDataLimite.getCurrentDate());
                r.setAttribute("clientes", clientes);
                List apuracoes = (List) CoreServiceFactory.getServiceApuracaoVlrContSistemas().execute(r,
                        "findDadosApValoresClienteEspecificos");
                if (apuracoes != null && !apuracoes.isEmpty()) {
                    this.tblItensApuracao.addRows(apuracoes, true);
                }
                bloquearDesbloquearCampos(false);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Keeps the selected item's note in step with the text area; with no item selected, every
     * caret change shows a message instead.
     */
    private void txtObservacaoCaretUpdate() {
        ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) this.tblItensApuracao.getSelectedObject();
        if (ig != null) {
            ig.setObservacao(this.txtObservacao.getText());
        } else {
            DialogsHelper.showInfo("Primeiro selecione um grupode apuração.");
        }
    }

    /**
     * Right-click action: asks both questions first, then for every selected item drops the
     * monthly RPS when the first answer is 0 and the sales RPS when the second is 0. The message
     * points to billing to create new RPS and to saving to keep the change.
     */
    private void tblItensApuracaoMouseClicked(int button) {
        if (button == MouseEvent.BUTTON3) {
            List<ItemGrupoApuracaoVlrContSistemas> sel = this.tblItensApuracao.getSelectedObjects();
            int op = DialogsHelper.showQuestion("Deseja desvincular o RPS mensal?");
            int op1 = DialogsHelper.showQuestion("Deseja desvincular o RPS venda?");
            for (ItemGrupoApuracaoVlrContSistemas ig : sel) {
                if (op == 0) {
                    ig.setRpsMensal(null);
                }
                if (op1 == 0) {
                    ig.setRpsVenda(null);
                }
            }
            DialogsHelper.showInfo("Clique em gerar faturamento para regerar os RPS. A desvinculação será confirmada ao salvar.");
        }
    }

    /**
     * Accepts or rejects a whole calculation result. The first client whose RPS taker has no
     * account plan shows an error and rejects the list. A client with no financial responsible, or
     * whose first responsible has no active email, only gets an error message and the check goes
     * on, so such a list is still accepted.
     */
    private boolean validarClientes(List apuracoes) {
        for (Object o : apuracoes) {
            ItemGrupoApuracaoVlrContSistemas ig = (ItemGrupoApuracaoVlrContSistemas) o;
            if (ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPlanoContaCliente() == null) {
                DialogsHelper.showError("Cliente " + ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() + " sem plano de contas informado. Informe no cadastro do tomador");
                return false;
            }
            if (ig.getClienteFinancContSistemas().getClienteContSistemas().getResponsaveisFinanceiros().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um responsável financeiro para " + ig.getClienteFinancContSistemas().getIdentificador() + "-" + ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
            } else if (getEmailAtivo(ig.getClienteFinancContSistemas().getClienteContSistemas().getResponsaveisFinanceiros().get(0)) == null) {
                DialogsHelper.showError("Informe o email ativo para " + ig.getClienteFinancContSistemas().getIdentificador() + "-" + ig.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
            }
        }
        return true;
    }

    /**
     * Returns the first email whose active flag is SIM, or null when there is none.
     */
    private String getEmailAtivo(Pessoa pes) {
        for (EmailPessoa em : pes.getComplemento().getEmails()) {
            if (em.getAtivo() != null && em.getAtivo() == EnumConstantsMentorSimNao.SIM.getValue()) {
                return em.getEmail();
            }
        }
        return null;
    }

    /**
     * An RPS counts as authorized when it has an NFS-e number above zero and a non-blank
     * verification code; items without an RPS pass. The first unauthorized one, monthly checked
     * before sales, is named in an error and ends the check.
     */
    private boolean todosRpsAutorizados(List<ItemGrupoApuracaoVlrContSistemas> itens) {
        for (ItemGrupoApuracaoVlrContSistemas it : itens) {
            if (it.getRpsMensal() != null
                    && (it.getRpsMensal().getNumeroNFse() == null || it.getRpsMensal().getNumeroNFse() <= 0
                    || it.getRpsMensal().getCodigoVerificacao() == null || it.getRpsMensal().getCodigoVerificacao().trim().length() == 0)) {
                DialogsHelper.showError("RPS " + it.getRpsMensal().getIdentificador() + " não autorizado.");
                return false;
            }
            if (it.getRpsVenda() != null
                    && (it.getRpsVenda().getNumeroNFse() == null || it.getRpsVenda().getNumeroNFse() <= 0
                    || it.getRpsVenda().getCodigoVerificacao() == null || it.getRpsVenda().getCodigoVerificacao().trim().length() == 0)) {
                DialogsHelper.showError("RPS " + it.getRpsVenda().getIdentificador() + " não autorizado.");
                return false;
            }
        }
        return true;
    }

    /**
     * Menu option 4: needs a current group and reports any service error with a generic message.
     */
    private void atualizarBoletoNaoGerados() {
        try {
            GrupoApuracaoVlrContSistemas g = (GrupoApuracaoVlrContSistemas) currentObject;
            if (currentObject != null) {
                gerarBoletoNaoGerado(g);
            } else {
                DialogsHelper.showError("Selecione uma apuração primeiro para gerar os boletos!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Boleto!");
        }
    }

    /**
     * Gathers, across all items of the group, the titles for which UtilityBoleto finds no active
     * boleto, and sends them together to goToCreateBoleto, even when none were found.
     */
    private void gerarBoletoNaoGerado(GrupoApuracaoVlrContSistemas g) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (ItemGrupoApuracaoVlrContSistemas i : g.getItemGrupoApuracaoVlrContSistemas()) {
            for (Titulo t : i.getTitulos()) {
                BoletoTitulo b = new UtilityBoleto().verificarBoletoTituloAtivo(t);
                if (b == null) {
                    titulos.add(t);
                }
            }
        }
        goToCreateBoleto(titulos);
    }

    /**
     * Converts, saves and generates boletos for the titles using the financial options, user, user
     * group and logged-in company. Process errors are listed in one message, and any files it
     * produced are still opened one by one.
     */
    private void goToCreateBoleto(List titulos) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos,
                    StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Editing locks the company combo and a new group unlocks it; the full calculation and
     * getClientes both read the combo.
     */
    @Override
    public void editAction() throws ExceptionService {
        this.cmbEmpresa.setEnabled(false);
    }

    @Override
    public void newAction() throws ExceptionService {
        this.cmbEmpresa.setEnabled(true);
    }

    /**
     * Removes the selected sale rows; totals change only when Recalcular Valor runs.
     */
    private void deletarVendas() {
        this.tblVendasRenegociacoes.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Rebuilds the selected item's totals from the rows now in the sales table. Type 1 adds to
     * renegotiation, types 0 and 2 to other services, type 3 to a separate hours sum, type 4 is
     * skipped, and any other type throws before any value is set. The other-services value is
     * replaced by that sum. The total is monthly plus other services, reimbursement, renegotiation
     * and sale value, minus credit: monthly 1000, types 0 and 2 of 50 and 150, type 1 of 300,
     * reimbursement 40, credit 60 and sale value zero give 1480.
     */
    private void recalcularValorTotal() throws Exception {
        if (this.tblItensApuracao.getSelectedObject() != null) {
            ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) this.tblItensApuracao.getSelectedObject();
            Double valorVenda = 0.0;
            Double valorRenegociacao = 0.0;
            Double valorBancoHoras = 0.0;
            Double valorServico = 0.0;
            for (Object object : this.tblVendasRenegociacoes.getObjects()) {
                GrApuracaoItemVendaTouch vo = (GrApuracaoItemVendaTouch) object;
                if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 3) {
                    valorBancoHoras += vo.getItemVendaServicos().getValor();
                } else if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 1) {
                    valorRenegociacao += vo.getItemVendaServicos().getValor();
                } else if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 2) {
                    valorServico += vo.getItemVendaServicos().getValor();
                } else if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 0) {
                    valorServico += vo.getItemVendaServicos().getValor();
                } else if (vo.getItemVendaServicos().getVendaServicosTouch().getTipoVenda() == 4) {
                    continue;
                } else {
                    throw new Exception("Tipo de Venda vinculado a Venda CDU não definido");
                }
            }

            item.setValorRenegociacao(valorRenegociacao);
            item.setValorVenda(valorVenda);
            item.setValorOutrosServicos(valorServico);
            item.setValorTotal(item.getValorMensal()
                    + item.getValorOutrosServicos()
                    + item.getValorReembolso()
                    + item.getValorRenegociacao()
                    + item.getValorVenda() - item.getValorCredito());

            this.tblItensApuracao.repaint();
        }

    }

    /**
     * Management entries for other services on the monthly title. Sale items of any type except 0
     * and 1 get a credit of their full value on the sale's account. Each other-service item above
     * zero is split over its relationships in proportion to their time, rounded to two places: 100
     * over three relationships of equal time gives 33.33 each.
     */
    private void addLancamentoOutrosServ(ItemGrupoApuracaoVlrContSistemas ig, Titulo newT) {
        for (GrApuracaoItemVendaTouch gr : ig.getItemVendaServicosTouch()) {
            if (!ToolMethods.isEquals(gr.getItemVendaServicos().getVendaServicosTouch().getTipoVenda(), (short) 1)
                    && !ToolMethods.isEquals(gr.getItemVendaServicos().getVendaServicosTouch().getTipoVenda(), (short) 0)) {
                LancamentoCtbGerencial lanc = getLancamentoCTBGerencial(
                        newT.getDataVencimento(), newT.getDataCompetencia(),
                        EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                        gr.getItemVendaServicos().getVendaServicosTouch().getPlanoContaGer(),
                        gr.getItemVendaServicos().getValor(),
                        "Prestacao de servicos. Venda: " + gr.getItemVendaServicos().getVendaServicosTouch());
                if (lanc != null) {
                    newT.getLancCtbGerencial().add(lanc);
                }
            }
        }
        for (ItemOutrosServicosApuracao it : ig.getItensOutrosServicosApuracao()) {
            if (it.getValor() > 0.0) {
                // Sum of the relationships' times, the denominator of each share below.
                Double totTempo = it.getItemOutrosServicosApurVinc().stream().mapToDouble(i -> i.getTempoTotal()).sum();
                Double sumValor = 0.0;
                LancamentoCtbGerencial last = null;
                for (RelPessoaContatoVenda venda : it.getItemOutrosServicosApurVinc()) {
                    Double valorParc = ToolFormatter.arrredondarNumero((venda.getTempoTotal() / totTempo) * it.getValor(), 2);
                    sumValor += valorParc;
                    last = getLancamentoCTBGerencial(
                            newT.getDataVencimento(), newT.getDataCompetencia(),
                            EnumLancamentoCTBGerencial.CREDITO.getValue(), newT.getEmpresa(),
                            venda.getVendaServicosTouch().getPlanoContaGer(),
                            valorParc,
                            "Prestacao de servicos. Venda " + venda.getVendaServicosTouch());
                    newT.getLancCtbGerencial().add(last);
                }
                //diferenca de arredondamento do rateio fica no ultimo lancamento
                if (last != null) {
                    last.setValor(last.getValor() + (it.getValor() - sumValor));
                }
            }
        }
    }

    /**
     * Applies only to receivables, pagRec 1. The financial options give default monthly interest,
     * discount and fine percentages; a rate entry for the title's payment method replaces all
     * three, nulls included. A null percentage is stored as 0.0. Daily interest is the value times
     * the monthly rate over 30: 1500 at 2% gives 30 a month and 1.00 a day.
     */
    private void setarPercJurosMultaDesconto(Titulo t, OpcoesFinanceiras op) {
        if (t.getPagRec() == (short) 1) {
            Double percJuros = op.getPercJurosMes();
            Double percDesc = op.getPercDescMes();
            Double percMulta = op.getPercMulta();

            OpcoesFinanceirasTaxas opTaxas = getOpcoesFinanceirasTaxas(t.getMeioPagamento(), op);
            if (opTaxas != null) {
                percJuros = opTaxas.getPercJurosMes();
                percDesc = opTaxas.getPercDescMes();
                percMulta = opTaxas.getPercMulta();
            }

            if (percJuros != null) {
                t.setPercJurosMes(percJuros);
                t.setVrJurosDia((t.getValor() * (percJuros / 100)) / 30);
            } else {
                t.setPercJurosMes(0.0);
                t.setVrJurosDia(0.0);
            }
            if (percDesc != null) {
                t.setPercDescontoMes(percDesc);
            } else {
                t.setPercDescontoMes(0.0);
            }
            if (percMulta != null) {
                t.setPercMulta(percMulta);
            } else {
                t.setPercMulta(0.0);
            }
        }
    }

    /**
     * Returns the first rate entry for the given payment method; with no method or no match it
     * returns null and the defaults stay.
     */
    private OpcoesFinanceirasTaxas getOpcoesFinanceirasTaxas(MeioPagamento meioPagamento, OpcoesFinanceiras op) {
        if (meioPagamento != null) {
            for (OpcoesFinanceirasTaxas taxa : op.getTaxas()) {
                if (taxa.getMeioPagamento().equals(meioPagamento)) {
                    return taxa;
                }
            }
        }
        return null;
    }

    private ContatoButton btnCalcular;
    private ContatoButton btnCalcularEspecifico;
    private ContatoButton btnGerarFaturamento;
    private ContatoButton btnRecalcularItemApuracao;
    private ContatoButton btnRemoverItemApuracao;
    private ContatoButton btnRemoverItemOutrosServicos;
    private ContatoButton btnRemoverItemReembolso;
    private ContatoButton btnRemoverReembolso;
    private ContatoButton btnRemoverRelacionamentos;
    /**
     * Wallet set on every title built by getTitulo; filled in afterShow.
     */
    private ContatoComboBox cmbCarteiraCobranca;
    /**
     * Company sent to the full calculation and used by getClientes to filter clients; filled in
     * afterShow and disabled while editing.
     */
    private ContatoComboBox cmbEmpresa;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane10;
    private javax.swing.JScrollPane jScrollPane11;
    private javax.swing.JScrollPane jScrollPane12;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private ContatoLabel lblCarteiraCobrancaGeracaoBoleto;
    private ContatoLabel lblCarteiraCobrancaGeracaoBoleto1;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlOutrosServicos;
    /**
     * Account plan of the reimbursement entries; required by validarDatasAndEmpresa and locked
     * together with the dates.
     */
    private PlanoContaGerencialSearchFrame pnlPCGerReembolso;
    private ContatoPanel pnlReembolsos;
    private ContatoPanel pnlUp;
    private ContatoPanel pnlVendasRenegociacoes;
    private ContatoScrollPane scrollMensal;
    private ContatoScrollPane scrollVendas;
    private ContatoTabbedPane tabDown;
    private ContatoTable tblBancoHoras;
    private ContatoTable tblCreditosDebitos;
    /**
     * Holds the apuration items; billing, saving and client filtering all iterate its rows.
     */
    private ContatoTable tblItensApuracao;
    private ContatoTable tblItensOutroServicos;
    private ContatoTable tblItensReembolso;
    private ContatoTable tblLancamentoGerencial;
    private ContatoTable tblReembolsos;
    private ContatoTable tblRelacionamentos;
    private ContatoTable tblTitulos;
    private ContatoTable tblVendasRenegociacoes;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataLimite;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtDescricao;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacaoTodosClientes;
}
