/*
 * Gathers, in one wizard step, what a sales or purchase return needs and turns it into a
 * VODevolucaoComprasVendas. Chosen documents live in the table as single-entry HashMaps keyed by
 * NOTA_PROPRIA, NOTA_TERCEIROS, NFCE or PEDIDO. addDocumento fills these rows, isValidNext checks
 * them against the chosen kind and person, and criarDevolucao converts each through a getDocumento
 * overload into item and grid VOs. The wizard hands over its parameter map in showPanel, and
 * closePanel stores the built return in that same map. The classification combo is filled in
 * afterShow, while the nature of operation combo is filled only through
 * popularComboNaturezaOperacao.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFCe;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DevolucaoVendasPedido;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce.VONFCe;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce.VONFCeItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce.VONFCeItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropriaItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropriaItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceirosItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceirosItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPed;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPedItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPedItemGrade;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * First step of the return wizard: the kind of return (sales or purchases), who issues the
 * return note (the company or the client), the nature of operation, the options of the return and
 * the documents whose goods come back. Leaving it forward builds the return
 * ("voDevolucaoComprasVendas") the other steps work on.
 */
public class DadosNotaDevolucaoFrame extends JPanel implements WizardInterface, AfterShow, ActionListener {

    private static final TLogger logger = TLogger.get(DadosNotaDevolucaoFrame.class);

    /**
     * Optional existing return used to pre-fill the step. When it is null, the step opens with the
     * defaults set in initFields.
     */
    private final DevolucaoVendas devolucaoVendas;
    /**
     * Wizard parameter map received in showPanel and returned by closePanel, with the built return
     * added. It stays null until showPanel runs, so closePanel depends on that call order.
     */
    private HashMap params;

    private final ContatoRadioButton rdbDevolucaoVendas = new ContatoRadioButton();
    private final ContatoRadioButton rdbDevolucaoCompras = new ContatoRadioButton();
    private final ContatoRadioButton rdbNotaPropria = new ContatoRadioButton();
    private final ContatoRadioButton rdbNotaTerceiros = new ContatoRadioButton();
    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    private final ContatoComboBox cmbClassificacaoVendas = new ContatoComboBox();
    /**
     * The option order matters because the selected index is stored as the settlement type: 0 is
     * proportional to the titles, 1 goes by the titles' balance.
     */
    private final ContatoComboBox cmbTipoBaixaDevolucao = new ContatoComboBox(new Object[]{"Proporcional aos títulos", "Pelo saldo dos títulos"});
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    private final ContatoCheckBox chcDevolucaoTroca = new ContatoCheckBox();
    private final ContatoCheckBox chcGerarTituloBaixa = new ContatoCheckBox();
    private final ContatoCheckBox chcGerarCupomDesconto = new ContatoCheckBox();
    private final ContatoCheckBox chcEstornoComissao = new ContatoCheckBox();
    private final ContatoDateTextField txtDataEstornoComissao = new ContatoDateTextField();
    private final ContatoCheckBox chcAliquotaIcms = new ContatoCheckBox();
    private final ContatoCheckBox chcAliquotaIpi = new ContatoCheckBox();
    private final ContatoCheckBox chcAliquotaPisCofins = new ContatoCheckBox();
    private final ContatoCheckBox chcSTDespAcessorias = new ContatoCheckBox();
    private final ContatoCheckBox chcNaoGerarLancAdicional = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarPlanoConta = new ContatoCheckBox();
    private final ContatoCheckBox chcInformarPlanosConta = new ContatoCheckBox();
    private final PlanoContaSearchFrame pnlPlanoConta = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaCredito = new PlanoContaSearchFrame();
    private final PlanoContaSearchFrame pnlPlanoContaDebito = new PlanoContaSearchFrame();
    private final ContatoButton btnNotaPropria = new ContatoButton();
    private final ContatoButton btnNotaTerceiros = new ContatoButton();
    private final ContatoButton btnNFCe = new ContatoButton();
    private final ContatoButton btnPedido = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    /**
     * Each row is a HashMap with one key naming the document kind and the document entity as its
     * value.
     */
    private final ContatoTable tblDocumentos = new ContatoTable();

    public DadosNotaDevolucaoFrame(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
        initComponents();
        initFields();
    }

    /**
     * Row 0 holds the kind and note-type strip, and rows 1–4 the nature, key, classification and
     * settlement. Rows 5–8 hold the option check boxes in two columns, and rows 9–11 the
     * commission date and the account plans. The document buttons are on row 12 and the table on
     * row 13, the only cell given weight.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        ContatoButtonGroup grpTipoDevolucao = new ContatoButtonGroup();
        grpTipoDevolucao.add(rdbDevolucaoVendas);
        grpTipoDevolucao.add(rdbDevolucaoCompras);
        ContatoButtonGroup grpTipoNota = new ContatoButtonGroup();
        grpTipoNota.add(rdbNotaPropria);
        grpTipoNota.add(rdbNotaTerceiros);
        rdbDevolucaoVendas.setText("Devolução de Vendas");
        rdbDevolucaoCompras.setText("Devolução de Compras");
        rdbNotaPropria.setText("Nota Própria (emitida pela empresa)");
        rdbNotaTerceiros.setText("Nota de Terceiros (emitida pelo cliente)");
        chcDevolucaoTroca.setText("Devolução para troca");
        chcGerarTituloBaixa.setText("Gerar baixa/título da devolução");
        chcGerarCupomDesconto.setText("Gerar cupom de desconto do crédito");
        chcEstornoComissao.setText("Gerar lançamento de estorno de comissão em");
        chcAliquotaIcms.setText("Respeitar alíquota de ICMS da nota devolvida");
        chcAliquotaIpi.setText("Respeitar alíquota de IPI da nota devolvida");
        chcAliquotaPisCofins.setText("Respeitar alíquota de PIS/COFINS da nota devolvida");
        chcSTDespAcessorias.setText("Calcular ST sobre despesas acessórias");
        chcNaoGerarLancAdicional.setText("Não gerar lançamentos adicionais");
        chcRespeitarPlanoConta.setText("Usar o plano de contas informado no lugar do cliente/fornecedor");
        chcInformarPlanosConta.setText("Informar planos de contas de crédito e débito");
        btnNotaPropria.setText("NF Própria");
        btnNotaTerceiros.setText("NF Terceiros");
        btnNFCe.setText("NFC-e");
        btnPedido.setText("Pedido");
        btnRemover.setText("Remover");
        txtChaveNFe.setMinimumSize(new Dimension(350, 25));
        txtChaveNFe.setPreferredSize(new Dimension(350, 25));

        ContatoPanel pnlTipos = new ContatoPanel(new FlowLayout());
        pnlTipos.add(rdbDevolucaoVendas);
        pnlTipos.add(rdbDevolucaoCompras);
        pnlTipos.add(rdbNotaPropria);
        pnlTipos.add(rdbNotaTerceiros);
        pnlTipos.add(chcDevolucaoTroca);
        add(pnlTipos, 0, 0, 2);

        add(new ContatoLabel("Natureza de Operação"), 0, 1, 1);
        add(new ContatoLabel("Chave NF-e de devolução (nota de terceiros)"), 1, 1, 1);
        add(cmbNaturezaOperacao, 0, 2, 1);
        add(txtChaveNFe, 1, 2, 1);
        add(new ContatoLabel("Classificação de Vendas"), 0, 3, 1);
        add(new ContatoLabel("Baixa dos títulos"), 1, 3, 1);
        add(cmbClassificacaoVendas, 0, 4, 1);
        add(cmbTipoBaixaDevolucao, 1, 4, 1);

        // Each pair fills one row, first element in column 0 and second in column 1, starting at
        // row 5.
        JComponent[][] opcoes = {{chcGerarTituloBaixa, chcAliquotaIcms}, {chcGerarCupomDesconto, chcAliquotaIpi},
            {chcNaoGerarLancAdicional, chcAliquotaPisCofins}, {chcSTDespAcessorias, chcRespeitarPlanoConta}};
        for (int i = 0; i < opcoes.length; i++) {
            add(opcoes[i][0], 0, 5 + i, 1);
            add(opcoes[i][1], 1, 5 + i, 1);
        }
        ContatoPanel pnlEstorno = new ContatoPanel(new FlowLayout());
        pnlEstorno.add(chcEstornoComissao);
        pnlEstorno.add(txtDataEstornoComissao);
        add(pnlEstorno, 0, 9, 1);
        add(pnlPlanoConta, 1, 9, 1);
        add(chcInformarPlanosConta, 0, 10, 2);
        add(pnlPlanoContaCredito, 0, 11, 1);
        add(pnlPlanoContaDebito, 1, 11, 1);

        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(new ContatoLabel("Documentos devolvidos:"));
        for (ContatoButton b : new ContatoButton[]{btnNotaPropria, btnNFCe, btnPedido, btnNotaTerceiros, btnRemover}) {
            b.setPreferredSize(new Dimension(110, 20));
            pnlBotoes.add(b);
        }
        add(pnlBotoes, 0, 12, 2);
        JScrollPane scroll = new JScrollPane(tblDocumentos);
        scroll.setMinimumSize(new Dimension(800, 200));
        scroll.setPreferredSize(new Dimension(800, 200));
        GridBagConstraints c = constraints(0, 13, 2);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scroll, c);
    }

    /**
     * Shorthand that places a component at a grid cell with a column span, using the shared
     * constraints below.
     */
    private void add(JComponent component, int x, int y, int width) {
        add(component, constraints(x, y, width));
    }

    private GridBagConstraints constraints(int x, int y, int width) {
        // Every cell anchors top-left with a 3-pixel top gap and a 5-pixel left gap.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    private void initFields() {
        tblDocumentos.setModel(new NotaFiscalDevolucaoTableModel(new ArrayList()));
        tblDocumentos.setColumnModel(new NotaFiscalDevolucaoColumnModel());
        tblDocumentos.setReadOnly();
        for (ContatoButton b : new ContatoButton[]{btnNotaPropria, btnNotaTerceiros, btnNFCe, btnPedido, btnRemover}) {
            b.addActionListener(this);
        }
        // Ties the enabled state of the account plan search panels and the commission date to
        // their check boxes.
        chcRespeitarPlanoConta.addComponentToControlEnable(pnlPlanoConta);
        chcInformarPlanosConta.addComponentToControlEnable(pnlPlanoContaCredito);
        chcInformarPlanosConta.addComponentToControlEnable(pnlPlanoContaDebito);
        chcEstornoComissao.addComponentToControlEnable(txtDataEstornoComissao);
        // The defaults are set before devolucaoToScreen runs, so a given return overrides them.
        rdbDevolucaoVendas.setSelected(true);
        rdbNotaPropria.setSelected(true);
        chcGerarTituloBaixa.setSelected(true);
        txtDataEstornoComissao.setCurrentDate(new Date());
        if (devolucaoVendas != null) {
            devolucaoToScreen();
        }
    }

    /**
     * A return given to the wizard opens with its kind, options and returned documents, to be
     * made again over the balance those documents still have.
     */
    private void devolucaoToScreen() {
        // A stored kind of 0 means a purchase return, matching how flag() encodes it in
        // criarDevolucao. For any other value the sales choice set in initFields stays selected.
        rdbDevolucaoCompras.setSelected(Short.valueOf((short) 0).equals(devolucaoVendas.getTipoDevolucao()));
        // A generated third-party note marks the return as issued by the client; otherwise the
        // own-note choice stays selected.
        rdbNotaTerceiros.setSelected(devolucaoVendas.getNotaTerceirosGerada() != null);
        chcDevolucaoTroca.setSelectedFlag(devolucaoVendas.getDevolucaoTroca());
        chcGerarTituloBaixa.setSelectedFlag(devolucaoVendas.getGerarTituloBaixaDevolucao());
        chcGerarCupomDesconto.setSelectedFlag(devolucaoVendas.getGerarCupomDesconto());
        chcEstornoComissao.setSelectedFlag(devolucaoVendas.getGerarLancamentoEstornoComissao());
        // Documents go through addDocumento, so a document listed twice in the return shows only
        // once.
        for (DevolucaoVendasNFPropria d : devolucaoVendas.getNotasPropriaDevolvida()) {
            addDocumento("NOTA_PROPRIA", d.getNotaFiscalPropria());
        }
        for (DevolucaoVendasNFTerceiros d : devolucaoVendas.getNotasTerceirosDevolvida()) {
            addDocumento("NOTA_TERCEIROS", d.getNotaFiscalTerceiros());
        }
        for (DevolucaoVendasNFCe d : devolucaoVendas.getNfces()) {
            addDocumento("NFCE", d.getNfce());
        }
        for (DevolucaoVendasPedido d : devolucaoVendas.getPedidos()) {
            addDocumento("PEDIDO", d.getPedido());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Classifications are loaded when the step is shown rather than in the constructor.
            // The combo is cleared right after its model is set, so unless the user picks one,
            // criarDevolucao passes whatever the cleared combo returns.
            List classificacoes = CoreService.simpleFindAll(DAOFactory.getInstance().getClassificacaoVendasDAO());
            cmbClassificacaoVendas.setModel(new DefaultComboBoxModel(classificacoes.toArray()));
            cmbClassificacaoVendas.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Classificações de Vendas.");
        }
    }

    /**
     * The natures of operation of the company that are active for billing, entries and exits.
     */
    public void popularComboNaturezaOperacao() throws FrameDependenceException {
        try {
            // An empty or null result raises FrameDependenceException, which this method declares
            // for its caller to handle. A lookup error only shows a message and leaves the combo
            // as it was.
            List naturezas = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            if (naturezas == null || naturezas.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre uma Natureza de Operação ativa.");
            }
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each document button opens a finder over the matching DAO and adds what it returns under
        // that kind's key. Remover deletes the selected rows.
        if (e.getSource() == btnNotaPropria) {
            addDocumentos("NOTA_PROPRIA", FinderFrame.find(DAOFactory.getInstance().getDAONotaFiscalPropria()));
        } else if (e.getSource() == btnNotaTerceiros) {
            addDocumentos("NOTA_TERCEIROS", FinderFrame.find(DAOFactory.getInstance().getDAONotaFiscalTerceiros()));
        } else if (e.getSource() == btnNFCe) {
            addDocumentos("NFCE", FinderFrame.find(DAOFactory.getInstance().getDAONFCe()));
        } else if (e.getSource() == btnPedido) {
            addDocumentos("PEDIDO", FinderFrame.find(DAOFactory.getInstance().getDAOPedido()));
        } else if (e.getSource() == btnRemover) {
            tblDocumentos.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void addDocumentos(String tipo, List documentos) {
        // A null list adds nothing.
        if (documentos != null) {
            for (Object documento : documentos) {
                addDocumento(tipo, documento);
            }
        }
    }

    /**
     * A document already in the list is not added twice.
     */
    private void addDocumento(String tipo, Object documento) {
        // Rows of another kind return null for this key and never match, so only documents of the
        // same kind are compared. documento must not be null, since equals is called on it.
        for (Object o : tblDocumentos.getObjects()) {
            if (documento.equals(((HashMap) o).get(tipo))) {
                return;
            }
        }
        // One entry per row means the row's kind can be read from whichever key is non-null.
        HashMap<String, Object> linha = new HashMap<>();
        linha.put(tipo, documento);
        tblDocumentos.addRow(linha);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.params = parameters;
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 builds the return; any other action hands the map back unchanged.
        if (action == 1) {
            VODevolucaoComprasVendas vo;
            try {
                vo = criarDevolucao();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // A failure while reading the document items is rethrown as ContatoWizardException
                // carrying the original message.
                throw new ContatoWizardException("Erro ao ler os itens dos documentos.\n" + ex.getMessage());
            }
            // An own-note return needs a client billing unit. In a purchase return that unit
            // exists only if criarDevolucao found a client unit for the supplier's person.
            if (rdbNotaPropria.isSelected() && vo.getParams().getUnidadeFatCliente() == null) {
                throw new ContatoWizardException("A nota própria de devolução precisa de um cliente: os documentos devolvidos não têm um"
                        + " (na devolução de compras, cadastre o fornecedor também como cliente).");
            }
            // Later steps read the return from the shared map under this key.
            params.put("voDevolucaoComprasVendas", vo);
        }
        return params;
    }

    /**
     * true gives 1 and false gives 0. For the kind this means sales 1 and purchases 0; for the
     * note type, third-party 1 and own note 0.
     */
    private Short flag(boolean selecionado) {
        return selecionado ? (short) 1 : (short) 0;
    }

    /**
     * Copies every option into Params, then converts the table rows, in table order, into origin
     * documents.
     */
    private VODevolucaoComprasVendas criarDevolucao() throws ExceptionService {
        VODevolucaoComprasVendas.Params p = new VODevolucaoComprasVendas.Params();
        p.setTipoDevolucao(flag(rdbDevolucaoVendas.isSelected()));
        p.setTipoNota(flag(rdbNotaTerceiros.isSelected()));
        p.setDevolucaoTroca(chcDevolucaoTroca.isSelectedFlag());
        p.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        p.setChaveNFe(ToolString.refina(txtChaveNFe.getText()));
        p.setClassificacaoVendas((ClassificacaoVendas) cmbClassificacaoVendas.getSelectedItem());
        p.setTipoBaixaDevolucao((short) cmbTipoBaixaDevolucao.getSelectedIndex());
        p.setGerarTituloBaixaDevolucao(chcGerarTituloBaixa.isSelectedFlag());
        p.setGerarCupomDesconto(chcGerarCupomDesconto.isSelectedFlag());
        p.setGerarLancamentoEstornoComissao(chcEstornoComissao.isSelectedFlag());
        p.setDataLancamentoEstornoComissao(txtDataEstornoComissao.getCurrentDate());
        p.setRespeitarAliquotaIcmsDevolucao(chcAliquotaIcms.isSelectedFlag());
        p.setRespeitarAliquotaIpiDevolucao(chcAliquotaIpi.isSelectedFlag());
        p.setRespeitarAliquotaPisCofinsDevolucao(chcAliquotaPisCofins.isSelectedFlag());
        p.setCalcularSTDespAcessorias(chcSTDespAcessorias.isSelectedFlag());
        p.setNaoGerarLancAdicional(chcNaoGerarLancAdicional.isSelectedFlag());
        p.setRespeitarPlanoContaClienteFornecedor(chcRespeitarPlanoConta.isSelectedFlag());
        // Each account plan is passed only when its check box is on; otherwise it is null even if
        // the panel holds a value.
        p.setPlanoConta(chcRespeitarPlanoConta.isSelected() ? (PlanoConta) pnlPlanoConta.getCurrentObject() : null);
        p.setInformarPlanosConta(chcInformarPlanosConta.isSelectedFlag());
        p.setPlanoContaCredito(chcInformarPlanosConta.isSelected() ? (PlanoConta) pnlPlanoContaCredito.getCurrentObject() : null);
        p.setPlanoContaDebito(chcInformarPlanosConta.isSelected() ? (PlanoConta) pnlPlanoContaDebito.getCurrentObject() : null);

        VODevolucaoComprasVendas vo = new VODevolucaoComprasVendas(p);
        vo.getOut().setEmpresa(StaticObjects.getLogedEmpresa());
        // The output's plan of accounts is the one in Params, so it is null when that option is
        // off.
        vo.getOut().setPlanoConta(p.getPlanoConta());
        for (Object o : tblDocumentos.getObjects()) {
            HashMap linha = (HashMap) o;
            VODocumento doc;
            UnidadeFatCliente unidade = null;
            // Keys are tested in a fixed order. The final branch treats the row as a third-party
            // note, since a row holds exactly one of the four keys.
            if (linha.get("NOTA_PROPRIA") != null) {
                NotaFiscalPropria n = (NotaFiscalPropria) linha.get("NOTA_PROPRIA");
                doc = getDocumento(n);
                unidade = n.getUnidadeFatCliente();
            } else if (linha.get("NFCE") != null) {
                NFCe n = (NFCe) linha.get("NFCE");
                doc = getDocumento(n);
                unidade = n.getUnidadeFatCliente();
            } else if (linha.get("PEDIDO") != null) {
                Pedido n = (Pedido) linha.get("PEDIDO");
                doc = getDocumento(n);
                unidade = n.getUnidadeFatCliente();
            } else {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) linha.get("NOTA_TERCEIROS");
                doc = getDocumento(n);
                // The supplier unit and the client unit each come from the first document that
                // provides one, and later documents never replace them. Example: rows whose client
                // units are null, A, B give client unit A.
                if (p.getUnidadeFatFornecedor() == null) {
                    p.setUnidadeFatFornecedor(n.getUnidadeFatFornecedor());
                }
                // For a third-party note the client unit is looked up from the supplier's person
                // rather than read from the note.
                unidade = getUnidadeFatClienteFornecedor(n);
            }
            if (p.getUnidadeFatCliente() == null) {
                p.setUnidadeFatCliente(unidade);
            }
            vo.getNotasOrigem().add(doc);
        }
        return vo;
    }

    /**
     * The own note that returns purchases goes to the supplier as a client: its billing unit of
     * the supplier's person, when the supplier is also registered as a client.
     */
    private UnidadeFatCliente getUnidadeFatClienteFornecedor(NotaFiscalTerceiros nota) throws ExceptionService {
        // Without a supplier unit there is no person to look up, so no client unit is returned.
        if (nota.getUnidadeFatFornecedor() == null) {
            return null;
        }
        // Any client unit of the supplier's person qualifies. When several exist, the first one
        // the search returns is used; when there are none, the result is null.
        BaseCriteria b = BaseCriteria.create(UnidadeFatCliente.class);
        b.and().equal("pessoa", nota.getUnidadeFatFornecedor().getPessoa());
        List unidades = Service.executeSearch(b);
        return unidades == null || unidades.isEmpty() ? null : (UnidadeFatCliente) unidades.get(0);
    }

    /**
     * Each item becomes a VO carrying its product and unit value, with one grid VO per item grid
     * carrying the colour grid, batch and quantity.
     */
    private VODocumento getDocumento(NotaFiscalPropria nota) {
        VONFPropria doc = new VONFPropria(nota);
        for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
            VONFPropriaItem item = new VONFPropriaItem(i, i.getProduto(), i.getValorUnitario());
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                item.getGrades().add(new VONFPropriaItemGrade(g, item, g.getGradeCor(), g.getLoteFabricacao(), g.getQuantidade()));
            }
            doc.getItens().add(item);
        }
        return doc;
    }

    /**
     * Same mapping as for own notes, read from the third-party item and its grids.
     */
    private VODocumento getDocumento(NotaFiscalTerceiros nota) {
        VONFTerceiros doc = new VONFTerceiros(nota);
        for (ItemNotaTerceiros i : nota.getItemNotaTerceiros()) {
            VONFTerceirosItem item = new VONFTerceirosItem(i, i.getProduto(), i.getValorUnitario());
            for (GradeItemNotaTerceiros g : i.getGrade()) {
                item.getGrades().add(new VONFTerceirosItemGrade(g, item, g.getGradeCor(), g.getLoteFabricacao(), g.getQuantidade()));
            }
            doc.getItens().add(item);
        }
        return doc;
    }

    /**
     * An NFC-e item has no grids of its own: its single grid is the item, in the product's
     * main colour grid.
     */
    private VODocumento getDocumento(NFCe nfce) throws ExceptionService {
        VONFCe doc = new VONFCe(nfce);
        for (NFCeItem i : nfce.getItens()) {
            VONFCeItem item = new VONFCeItem(i, i.getProduto(), i.getValorUnitarioComercial());
            // The batch is passed as null and the quantity is the item's commercial quantity.
            item.getGrades().add(new VONFCeItemGrade(i, item, GradeCorUtilities.findGradeCorPrincipal(i.getProduto()), null, i.getQuantidadeComercial()));
            doc.getItens().add(item);
        }
        return doc;
    }

    /**
     * Same mapping as for own notes, read from the order item and its grids.
     */
    private VODocumento getDocumento(Pedido pedido) {
        VOPed doc = new VOPed(pedido);
        for (ItemPedido i : pedido.getItemPedido()) {
            VOPedItem item = new VOPedItem(i, i.getProduto(), i.getValorUnitario());
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                item.getGrades().add(new VOPedItemGrade(g, item, g.getGradeCor(), g.getLoteFabricacao(), g.getQuantidade()));
            }
            doc.getItens().add(item);
        }
        return doc;
    }

    /**
     * Sales returns take back own notes, NFC-e and orders; purchase returns take back third-party
     * notes. All documents are of the same client or supplier.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Checks stop at the first failure, which shows a single message.
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação.");
            return false;
        }
        List documentos = tblDocumentos.getObjects();
        if (documentos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um documento a ser devolvido.");
            return false;
        }
        Object pessoa = null;
        for (Object o : documentos) {
            HashMap linha = (HashMap) o;
            boolean terceiros = linha.get("NOTA_TERCEIROS") != null;
            // A row is a third-party note exactly when it has that key. The equality test rejects
            // a third-party note on a sales return and any other kind on a purchase return.
            if (terceiros == rdbDevolucaoVendas.isSelected()) {
                DialogsHelper.showError(rdbDevolucaoVendas.isSelected()
                        ? "Na devolução de vendas informe notas próprias, NFC-e ou pedidos."
                        : "Na devolução de compras informe notas de terceiros.");
                return false;
            }
            // Rows with no person are skipped and do not reset the reference, so the first known
            // person becomes the reference. Example: persons X, none, Y fail at Y; X, none, X
            // pass.
            Object p = getPessoa(linha);
            if (pessoa != null && p != null && !pessoa.equals(p)) {
                DialogsHelper.showError("Todos os documentos devem ser do mesmo cliente/fornecedor.");
                return false;
            }
            pessoa = p != null ? p : pessoa;
        }
        // The key is measured after ToolString.refina. A null or empty key passes; any other key
        // must be exactly 44 characters long.
        String chave = ToolString.refina(txtChaveNFe.getText());
        if (chave != null && !chave.isEmpty() && chave.length() != 44) {
            DialogsHelper.showError("A chave da NF-e deve ter 44 dígitos.");
            return false;
        }
        if (chcRespeitarPlanoConta.isSelected() && pnlPlanoConta.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Plano de Contas.");
            return false;
        }
        if (chcInformarPlanosConta.isSelected() && (pnlPlanoContaCredito.getCurrentObject() == null || pnlPlanoContaDebito.getCurrentObject() == null)) {
            DialogsHelper.showError("Informe os Planos de Contas de crédito e débito.");
            return false;
        }
        if (chcEstornoComissao.isSelected() && txtDataEstornoComissao.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data do lançamento de estorno de comissão.");
            return false;
        }
        return true;
    }

    /**
     * For own notes, NFC-e and orders this returns the client's person; for third-party notes, the
     * supplier's person. It is null when the document has no billing unit.
     */
    private Object getPessoa(HashMap linha) {
        UnidadeFatCliente u = null;
        if (linha.get("NOTA_PROPRIA") != null) {
            u = ((NotaFiscalPropria) linha.get("NOTA_PROPRIA")).getUnidadeFatCliente();
        } else if (linha.get("NFCE") != null) {
            u = ((NFCe) linha.get("NFCE")).getUnidadeFatCliente();
        } else if (linha.get("PEDIDO") != null) {
            u = ((Pedido) linha.get("PEDIDO")).getUnidadeFatCliente();
        } else {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) linha.get("NOTA_TERCEIROS");
            return n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null;
        }
        return u != null ? u.getPessoa() : null;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Dados da Devolução";
    }
}
