/*
 * Runs the record screen of an own invoice through the base panel's cycle. initComponents and
 * initFields build and configure the widgets, and afterShow loads the model and payment-condition
 * lists. currentObjectToScreen copies an invoice into the widgets and keeps it in notaOriginal;
 * screenToCurrentObject writes the widgets back into that same instance and recalculates taxes,
 * totals and fiscal books. The items live in ItensNotaFiscalPropriaPanel, which this screen feeds
 * and reads back. Beyond saving, the screen builds payment titles from the total and the
 * instalments, adds freight documents with the part of their cost still free, writes a small XML
 * file, and routes the options menu to dialogs whose returned invoice it saves and shows again.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropriaFreteCtrc;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarcfop.AlterarCFOPFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarrastreabilidade.AlterarRastreabilidadeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.AlterarValorCustoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.ImportarDadosImportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.DadosRecAgroColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.DadosRecAgroTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.NotaPropriaCtrcColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.NotaPropriaCtrcTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TituloNotaPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.provisaotitulopiscofins.ProvisaoTituloPisCofinsFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.relatorios.EspelhoNFPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

/**
 * Record screen of an own invoice (NF-e): nature of operation, billing unit, model, series and
 * number, dates, items, payment titles and observations. Invoices already authorised keep their
 * number and key; the fields the nature of operation does not free stay locked.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements New, Edit, OptionMenuClass {

    /**
     * Status of an invoice not yet sent to the tax authority.
     */
    private static final Short STATUS_NAO_ENVIADA = 0;
    /**
     * Code n of the purpose of issue sits at index n - 1. Both currentObjectToScreen and
     * screenToCurrentObject rely on this offset.
     */
    private static final String[] FINALIDADES = {"1 - Normal", "2 - Complementar", "3 - Ajuste", "4 - Devolução"};

    private ContatoCheckBox chcFaturadoSuframa;
    private MentorComboBox cmbCondicaoPagamento;
    private ContatoComboBox cmbFinalidadeEmissao;
    private MentorComboBox cmbModeloDocFiscal;
    private ItensNotaFiscalPropriaPanel pnlItensNota;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocReferenciados;
    /**
     * Its client property ACCESS is set to 0 in initFields and switched between 1 and 0 by
     * liberarPnlExportacao, together with the Suframa box.
     */
    private ContatoPanel pnlExportacao;
    private SearchEntityFrame pnlNaturezaOperacao;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblTitulos;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblFreteCtrc;
    private ContatoTable tblDadosRecAgro;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnRemoverPagamento;
    private ContatoButton btnAdicionarFreteCtrc;
    private ContatoButton btnRemoverFreteCtrc;
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoContribuinte;
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco;
    private ContatoTextField txtChaveNFe;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumeroNota;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtParcelas;
    private ContatoTextField txtSerie;
    private ContatoTextField txtStatus;
    private ContatoDoubleTextField txtValorTotal;

    /**
     * The loaded invoice: the screen edits only part of its properties, the rest (taxes, volumes,
     * events, books) is kept as loaded.
     */
    private NotaFiscalPropria notaOriginal;

    public NotaFiscalPropriaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds every widget before any layout. The frame itself uses rows 0 to 4: header, nature,
     * billing unit, invoice data and the tabs. Only the tabs row has vertical weight, so it takes
     * all the extra height.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlNaturezaOperacao = new SearchEntityFrame();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbModeloDocFiscal = new MentorComboBox();
        cmbCondicaoPagamento = new MentorComboBox();
        cmbFinalidadeEmissao = new ContatoComboBox(FINALIDADES);
        txtSerie = new ContatoTextField();
        txtNumeroNota = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtChaveNFe = new ContatoTextField();
        txtStatus = new ContatoTextField();
        txtParcelas = new ContatoTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtObservacao = new ContatoTextArea();
        chcFaturadoSuframa = new ContatoCheckBox();
        pnlItensNota = new ItensNotaFiscalPropriaPanel();
        pnlDocReferenciados = new GrupoDocRefenciadosNFPropriaFrame();
        pnlDocReferenciados.setNotaFiscalPropriaFrame(this);
        pnlExportacao = new ContatoPanel(new GridBagLayout());
        tblTitulos = new ContatoTable();
        tblInfPagamento = new ContatoTable();
        tblFreteCtrc = new ContatoTable();
        tblDadosRecAgro = new ContatoTable();
        btnAdicionarPagamento = new ContatoButton("Adicionar");
        btnRemoverPagamento = new ContatoButton("Remover");
        btnAdicionarFreteCtrc = new ContatoButton("Adicionar");
        btnRemoverFreteCtrc = new ContatoButton("Remover");
        pnlObservacaoContribuinte = new ObservacaoNotaFiscalPropriaFrame();
        pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
        // These links need pnlObservacaoContribuinte to exist already, which is why they come
        // after it is created.
        pnlItensNota.getPnlDetImportacao().setNotaFiscalPropriaFrame(this);
        pnlItensNota.getPnlDetImportacao().setPnlObservacaoEstnota(pnlObservacaoContribuinte);

        setLayout(new GridBagLayout());

        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1, 0);
        addComponent(pnlCabecalho, txtEmpresa, 2, 1, 1.0);
        addRow(pnlCabecalho, 0);

        pnlNaturezaOperacao.setBorder(BorderFactory.createTitledBorder("Natureza de Operação"));
        addRow(pnlNaturezaOperacao, 1);
        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Unidade de Faturamento do Cliente"));
        addRow(pnlUnidadeFatCliente, 2);

        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        // addLabeled puts each label at gridy and its field at gridy + 1, so these four pairs fill
        // rows 0 and 1, and the next four, called with 2, fill rows 2 and 3.
        addLabeled(pnlDados, "Modelo Doc. Fiscal", cmbModeloDocFiscal, 0, 0);
        addLabeled(pnlDados, "Série", txtSerie, 1, 0);
        addLabeled(pnlDados, "Número", txtNumeroNota, 2, 0);
        addLabeled(pnlDados, "Finalidade", cmbFinalidadeEmissao, 3, 0);
        addLabeled(pnlDados, "Data Emissão", txtDataEmissao, 0, 2);
        addLabeled(pnlDados, "Data Entrada/Saída", txtDataEntradaSaida, 1, 2);
        addLabeled(pnlDados, "Status", txtStatus, 2, 2);
        addLabeled(pnlDados, "Chave NF-e", txtChaveNFe, 3, 2);
        addRow(pnlDados, 3);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Itens", pnlItensNota);

        ContatoPanel pnlFinanceiro = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlFinanceiro, "Condição de Pagamento", cmbCondicaoPagamento, 0, 0);
        addLabeled(pnlFinanceiro, "Parcelas (dias)", txtParcelas, 1, 0);
        addLabeled(pnlFinanceiro, "Valor Total", txtValorTotal, 2, 0);
        // The payments table goes in row 2 with weighty 0.5, below the labelled row, and the
        // titles go in row 4 with weighty 1.0, so the titles get two thirds of the extra height.
        addTabela(pnlFinanceiro, tblInfPagamento, btnAdicionarPagamento, btnRemoverPagamento, 2);
        ContatoScrollPane scrollTitulos = new ContatoScrollPane();
        scrollTitulos.setViewportView(tblTitulos);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        pnlFinanceiro.add(scrollTitulos, gridBagConstraints);
        tabs.addTab("Títulos", pnlFinanceiro);

        chcFaturadoSuframa.setText("Faturado com benefício Suframa");
        addComponent(pnlExportacao, chcFaturadoSuframa, 0, 0, 1.0);
        tabs.addTab("Exportação / Suframa", pnlExportacao);

        ContatoScrollPane scrollObservacao = new ContatoScrollPane();
        txtObservacao.setColumns(60);
        txtObservacao.setRows(5);
        txtObservacao.setLineWrap(true);
        scrollObservacao.setViewportView(txtObservacao);
        tabs.addTab("Observações", scrollObservacao);
        tabs.addTab("Obs. Contribuinte", pnlObservacaoContribuinte);
        tabs.addTab("Obs. Interesse Fisco", pnlObservacaoIntFisco);
        tabs.addTab("Documentos Referenciados", pnlDocReferenciados);

        ContatoPanel pnlFreteCtrc = new ContatoPanel(new GridBagLayout());
        addTabela(pnlFreteCtrc, tblFreteCtrc, btnAdicionarFreteCtrc, btnRemoverFreteCtrc, 0);
        tabs.addTab("Frete CTe/NFSe", pnlFreteCtrc);
        ContatoScrollPane scrollRecAgro = new ContatoScrollPane();
        scrollRecAgro.setViewportView(tblDadosRecAgro);
        tabs.addTab("Receita Agronômica", scrollRecAgro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(tabs, gridBagConstraints);
    }

    /**
     * Adds straight to this frame at column 0, stretched horizontally but with no vertical weight.
     */
    private void addRow(Component comp, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * A table of the invoice's rows with its Adicionar and Remover buttons below it, from line
     * gridy of the panel.
     */
    private void addTabela(ContatoPanel panel, ContatoTable tabela, ContatoButton adicionar, ContatoButton remover, int gridy) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.5;
        // The Remover button is placed in the button panel and also registered with the table.
        panel.add(PainelTabela.comBotoes(tabela, false, adicionar, remover), gridBagConstraints);
        tabela.addRemoveButton(remover);
    }

    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, gridx, gridy, 0);
        addComponent(panel, comp, gridx, gridy + 1, 0);
    }

    /**
     * Labelled fields use weight 0, so they keep their preferred width; only the company field and
     * the Suframa box pass 1.0.
     */
    private void addComponent(ContatoPanel panel, Component comp, int gridx, int gridy, double weightx) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(comp, gridBagConstraints);
    }

    /**
     * Number, key, status and total are read-only because the code fills them.
     * screenToCurrentObject never writes the number or the key back, so they stay as in the loaded
     * invoice.
     */
    private void initFields() {
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtNumeroNota.setReadOnly();
        txtChaveNFe.setReadOnly();
        txtStatus.setReadOnly();
        txtValorTotal.setReadOnly();
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        cmbModeloDocFiscal.setCoreBaseDAO(DAOFactory.getInstance().getDAOModeloDocFiscal());
        cmbCondicaoPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        tblTitulos.setModel(new TituloNotaPropriaTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new TituloNotaPropriaColumnModel());
        tblTitulos.setReadWrite();
        tblInfPagamento.setModel(new InfPagamentoNfPropriaTableModel(new ArrayList()));
        tblInfPagamento.setColumnModel(new InfPagamentoNfPropriaColumnModel());
        tblInfPagamento.setReadWrite();
        tblFreteCtrc.setModel(new NotaPropriaCtrcTableModel(new ArrayList()));
        tblFreteCtrc.setColumnModel(new NotaPropriaCtrcColumnModel());
        tblFreteCtrc.setReadWrite();
        tblDadosRecAgro.setModel(new DadosRecAgroTableModel(new ArrayList()));
        tblDadosRecAgro.setColumnModel(new DadosRecAgroColumnModel());
        // Agronomic receipts are only shown; they are looked up for the loaded invoice.
        tblDadosRecAgro.setReadOnly();
        btnAdicionarPagamento.addActionListener(e -> adicionarPagamento());
        btnAdicionarFreteCtrc.addActionListener(e -> adicionarFreteCtrc());
        // Starts at 0, the same value liberarPnlExportacao sets when the panel is not freed.
        pnlExportacao.putClientProperty("ACCESS", 0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbModeloDocFiscal.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documento Fiscal." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os Modelos de Documento Fiscal.", ex);
        }
        try {
            cmbCondicaoPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as Condições de Pagamento.", ex);
        }
        pnlItensNota.getPnlDetImportacao().afterShow();
    }

    public ItensNotaFiscalPropriaPanel getPnlItensNota() {
        return pnlItensNota;
    }

    @Override
    public void currentObjectToScreen() {
        // notaOriginal is taken before the null check, so showing no invoice also drops the kept
        // instance.
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        notaOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        pnlNaturezaOperacao.setCurrentObject(vo.getNaturezaOperacao());
        pnlNaturezaOperacao.currentObjectToScreen();
        pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
        pnlUnidadeFatCliente.currentObjectToScreen();
        cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
        cmbCondicaoPagamento.setSelectedItem(vo.getCondicaoPagamento());
        txtSerie.setText(vo.getSerie());
        txtNumeroNota.setText(vo.getNumeroNota() != null ? String.valueOf(vo.getNumeroNota()) : null);
        Short finalidade = vo.getFinalidadeEmissao();
        // Code 4 selects index 3, while null or a code outside 1..4, such as 7, selects index 0
        // (Normal). The items panel still gets the raw code, which its setter turns into Normal
        // only when it is null.
        cmbFinalidadeEmissao.setSelectedIndex(finalidade != null && finalidade >= 1 && finalidade <= FINALIDADES.length ? finalidade - 1 : 0);
        pnlItensNota.setFinalidadeEmissao(finalidade);
        txtDataEmissao.setCurrentDate(vo.getDataEmissaoNota());
        txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
        txtChaveNFe.setText(vo.getChaveNFE());
        txtStatus.setText(vo.getStatus() != null ? vo.getStatus().toString() : null);
        txtParcelas.setText(vo.getParcelas());
        chcFaturadoSuframa.setSelectedFlag(vo.getFaturadoSuframa());
        txtObservacao.setText(vo.getObservacao());
        // Loads the item list and selects its first item, which fills the per-item tabs.
        pnlItensNota.setList(vo.getItensNotaPropria());
        pnlDocReferenciados.currentObjectToScreen(vo);
        // Titles are not held on the invoice directly; getTitulos gathers them from all of its
        // payment records.
        tblTitulos.addRows(getTitulos(vo), false);
        tblInfPagamento.addRows(vo.getInfPagamentoNfPropria(), false);
        tblFreteCtrc.addRows(vo.getNotaPropriaFreteCtrc(), false);
        // Only a saved invoice, one with an identifier, is looked up in the current session, in
        // identifier order; a new invoice shows an empty table.
        tblDadosRecAgro.addRows(vo.getIdentificador() != null ? CoreBdUtil.getInstance().getSession()
                .createQuery("from ReceitaAgronomica r where r.notaPropria = :nota order by r.identificador")
                .setParameter("nota", vo).list() : new ArrayList(), false);
        pnlObservacaoContribuinte.setList(vo.getObservacaoNota());
        pnlObservacaoContribuinte.first();
        pnlObservacaoIntFisco.setList(vo.getObservacaoIntFisco());
        pnlObservacaoIntFisco.first();
        // The stored total wins. Without a values record, the product sum of the items is shown
        // instead, and computing it also refreshes the items panel's own total field.
        txtValorTotal.setDouble(vo.getValoresNfPropria() != null ? vo.getValoresNfPropria().getValorTotal() : pnlItensNota.calcularTotal());
    }

    /**
     * Flattens the titles of every payment record in order and skips null lists. An invoice
     * without payments therefore yields an empty list, which criarTitulos reads as no titles yet.
     */
    private List<Titulo> getTitulos(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<>();
        if (vo.getInfPagamentoNfPropria() != null) {
            for (InfPagamentoNfPropria inf : vo.getInfPagamentoNfPropria()) {
                if (inf.getTitulos() != null) {
                    titulos.addAll(inf.getTitulos());
                }
            }
        }
        return titulos;
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the loaded instance keeps everything the screen does not show; only a cleared or
        // new screen builds a fresh invoice.
        NotaFiscalPropria vo = notaOriginal != null ? notaOriginal : new NotaFiscalPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        vo.setSerie(txtSerie.getText());
        // Inverse of the mapping in currentObjectToScreen: index 0 becomes 1 and index 3 becomes
        // 4.
        vo.setFinalidadeEmissao((short) (cmbFinalidadeEmissao.getSelectedIndex() + 1));
        vo.setDataEmissaoNota(txtDataEmissao.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        vo.setParcelas(txtParcelas.getText());
        vo.setFaturadoSuframa(chcFaturadoSuframa.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        // A status is set only when none exists, so saving again never resets a sent invoice to
        // not sent.
        if (vo.getStatus() == null) {
            vo.setStatus(STATUS_NAO_ENVIADA);
        }
        // getList also stores the selected item's export rows and import declarations. Each item
        // is then pointed at this invoice before the calculations below read them from it.
        List<ItemNotaFiscalPropria> itens = pnlItensNota.getList();
        for (ItemNotaFiscalPropria item : itens) {
            item.setNotaFiscalPropria(vo);
        }
        vo.setItensNotaPropria(itens);
        // Runs after the items are attached, because it works on the invoice as a whole; the
        // totalizers and the fiscal-book summary follow, built from the same items, the existing
        // books, the model and the document situation.
        CalculosImpFiscaisNotaPropria.calcularImpostos(vo);
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo);
        vo.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(itens, vo.getLivrosFiscais(),
                vo.getModeloDocFiscal(), vo.getSituacaoDocumento()));
        pnlDocReferenciados.screenToCurrentObject(vo);
        // Each payment is pointed back at the invoice. Titles reach the invoice inside these
        // records.
        List<InfPagamentoNfPropria> pagamentos = tblInfPagamento.getObjects();
        for (InfPagamentoNfPropria pagamento : pagamentos) {
            pagamento.setNotaFiscalPropria(vo);
        }
        vo.setInfPagamentoNfPropria(pagamentos);
        vo.setNotaPropriaFreteCtrc(tblFreteCtrc.getObjects());
        List<ObservacaoNotaPropria> observacoes = pnlObservacaoContribuinte.getList();
        for (ObservacaoNotaPropria observacao : observacoes) {
            observacao.setNotaFiscalPropria(vo);
        }
        vo.setObservacaoNota(observacoes);
        vo.setObservacaoIntFisco(pnlObservacaoIntFisco.getList());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAONotaFiscalPropria();
    }

    @Override
    public void getFirstFocus() {
        pnlNaturezaOperacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Dropping notaOriginal makes the next screenToCurrentObject build a new invoice. Each
        // observation panel gets an empty list before its current object and fields are cleared.
        super.clearScreen();
        notaOriginal = null;
        pnlItensNota.clear();
        tblTitulos.clear();
        tblInfPagamento.clear();
        tblFreteCtrc.clear();
        tblDadosRecAgro.clear();
        pnlObservacaoContribuinte.setList(new ArrayList());
        pnlObservacaoContribuinte.setCurrentObject(null);
        pnlObservacaoContribuinte.clearScreen();
        pnlObservacaoIntFisco.setList(new ArrayList());
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.clearScreen();
        pnlDocReferenciados.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Drops any kept instance, fills in the logged company and today for both dates, and
        // selects Normal. It locks the series, since enableSerieNr(null) never permits it.
        notaOriginal = null;
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
        cmbFinalidadeEmissao.setSelectedIndex(0);
        enableSerieNr(null);
    }

    @Override
    public void editAction() throws ExceptionService {
        beforeEdit();
    }

    /**
     * An invoice already sent to the tax authority keeps its identification and items: only the
     * observations, the delivery date and the titles stay editable.
     */
    public void beforeEdit() throws ExceptionService {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo == null) {
            throw new ExceptionService("Nenhuma nota selecionada.");
        }
        // The series follows the nature first; for a sent invoice, enableDisableDados(false) then
        // locks it again whatever the nature allows, so these two calls must keep this order.
        enableSerieNr(vo.getNaturezaOperacao());
        if (isEnviada(vo)) {
            enableDisableDados(false);
            DialogsHelper.showInfo("Nota já transmitida: somente observações, data de entrada/saída e títulos podem ser alterados.");
        }
    }

    private boolean isEnviada(NotaFiscalPropria vo) {
        // Sent means a status other than 0, or a protocol number with text. Example: status null
        // with a protocol counts as sent; status 0 without one does not.
        return (vo.getStatus() != null && !STATUS_NAO_ENVIADA.equals(vo.getStatus())) || isStrWithData(vo.getNrProtocolo());
    }

    /**
     * Enables or disables the identification of the invoice (nature, billing unit, model, series,
     * purpose and emission date).
     */
    public void enableDisableDados(boolean enable) {
        // Enabling with true also frees the series regardless of the nature; enableSerieNr has to
        // run afterwards for the nature's rule to apply.
        pnlNaturezaOperacao.setEnabled(enable);
        pnlUnidadeFatCliente.setEnabled(enable);
        cmbModeloDocFiscal.setEnabled(enable);
        cmbFinalidadeEmissao.setEnabled(enable);
        txtDataEmissao.setEnabled(enable);
        txtSerie.setEnabled(enable);
    }

    /**
     * The series is typed by hand only when the nature of operation allows it; otherwise it comes
     * from the company's numbering.
     */
    public void enableSerieNr(NaturezaOperacao naturezaOperacao) {
        // Only a nature whose permitirInfSerieNota equals the SIM value frees the series. A null
        // nature or any other value keeps it locked.
        boolean permitir = naturezaOperacao != null
                && EnumConstantsMentorSimNao.SIM.getValue().equals(naturezaOperacao.getPermitirInfSerieNota());
        txtSerie.setEnabled(permitir);
    }

    /**
     * Titles of a saved invoice may be corrected (dates, values) from the dialogs that edit a
     * list of invoices.
     */
    public void habilitarCamposTitulo() {
        tblTitulos.setReadWrite();
        tblTitulos.setEnabled(true);
    }

    /**
     * Editing a batch of invoices changes only observations, delivery date and titles.
     */
    public void habilitarDadosEditarNotaLote() {
        // Locks the whole identification first, then frees the three editable parts one by one.
        enableDisableDados(false);
        txtDataEntradaSaida.setEnabled(true);
        txtObservacao.setEnabled(true);
        habilitarCamposTitulo();
    }

    public void liberarPnlExportacao(boolean liberar) {
        pnlExportacao.putClientProperty("ACCESS", liberar ? 1 : 0);
        chcFaturadoSuframa.setEnabled(liberar);
    }

    /**
     * Shows the product value of the items and keeps the invoice total in step with it.
     */
    public void calcularTotalizadoresItens(List<ItemNotaFiscalPropria> itens) {
        // setList replaces the items shown and selects the first one. The invoice total adds each
        // item's freight, insurance and accessory expenses and subtracts its discount. Example:
        // product 10 × 10.0 = 100.0, freight 5.0 and discount 2.0 give 103.0, while the items
        // panel still shows 100.0 as the product value.
        pnlItensNota.setList(itens);
        double total = 0.0;
        for (ItemNotaFiscalPropria item : itens) {
            total += ItensNotaFiscalPropriaPanel.getValorProduto(item)
                    + nvl(item.getValorFrete()) + nvl(item.getVrSeguro()) + nvl(item.getValorDespAcessoria())
                    - nvl(item.getValorDesconto());
        }
        txtValorTotal.setDouble(total);
        // Written only into the screen's invoice. The values record is created when missing, so
        // criarTitulos finds a total.
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo != null) {
            if (vo.getValoresNfPropria() == null) {
                vo.setValoresNfPropria(new ValoresNfPropria());
            }
            vo.getValoresNfPropria().setValorTotal(total);
        }
    }

    /**
     * Treats a missing amount as zero in the sums.
     */
    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    public void atualizarObservacoes(boolean showMessage) {
        // Works on the invoice currently on screen.
        atualizarObservacoes((NotaFiscalPropria) currentObject, showMessage);
    }

    /**
     * Rewrites the observation text of the invoice from its observation records (billing
     * observations chosen for the invoice), each on its own line.
     */
    public void atualizarObservacoes(NotaFiscalPropria nota, boolean showMessage) {
        if (nota == null) {
            return;
        }
        // Contents with text are joined with line breaks and empty ones are skipped. Example: A,
        // an empty one and B give A and B on two lines.
        StringBuilder obs = new StringBuilder();
        if (nota.getObservacaoNota() != null) {
            for (ObservacaoNotaPropria o : nota.getObservacaoNota()) {
                if (isStrWithData(o.getConteudo())) {
                    if (obs.length() > 0) {
                        obs.append("\n");
                    }
                    obs.append(o.getConteudo());
                }
            }
        }
        // With nothing to join, the existing text stays as it is, and the message appears only
        // when showMessage is true.
        if (obs.length() > 0) {
            nota.setObservacao(obs.toString());
            txtObservacao.setText(nota.getObservacao());
        } else if (showMessage) {
            DialogsHelper.showInfo("A nota não possui observações de faturamento para atualizar.");
        }
    }

    public void criarTitulos() throws ExceptionService {
        // currentObject is replaced by the returned invoice, which is the same instance, or null
        // when there was none.
        currentObject = criarTitulos((NotaFiscalPropria) currentObject);
    }

    /**
     * Builds the titles of the invoice from its total and its instalments: the days typed in
     * "parcelas" (30/60/90) or, without them, one title every 30 days for the number of
     * instalments of the payment condition. An invoice whose titles exist is left as it is.
     */
    public NotaFiscalPropria criarTitulos(NotaFiscalPropria nota) throws ExceptionService {
        // Returns the invoice unchanged when it is null, when titles already exist, or when no
        // payment condition is chosen. Only a missing or non-positive total throws.
        if (nota == null || !getTitulos(nota).isEmpty()) {
            return nota;
        }
        CondicoesPagamento condicao = nota.getCondicaoPagamento();
        if (condicao == null) {
            return nota;
        }
        Double total = nota.getValoresNfPropria() != null ? nota.getValoresNfPropria().getValorTotal() : null;
        if (total == null || total <= 0.0) {
            throw new ExceptionService("Informe os itens da nota antes de gerar os títulos.");
        }
        List<Integer> dias = new ArrayList<>();
        if (isStrWithData(nota.getParcelas())) {
            // Splits on slashes, semicolons, commas and whitespace and keeps only the all-digit
            // parts. Example: "30/60/90" gives 30, 60 and 90; "30 e 45" gives 30 and 45.
            for (String p : nota.getParcelas().split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        if (dias.isEmpty()) {
            // Without typed days, a condition with 3 instalments gives 30, 60 and 90. A null or
            // zero count gives one title at 30 days.
            int nrParcelas = condicao.getNumeroParcelas() != null && condicao.getNumeroParcelas() > 0 ? condicao.getNumeroParcelas() : 1;
            for (int i = 1; i <= nrParcelas; i++) {
                dias.add(30 * i);
            }
        }
        // An entry nature gives pagRec 0; anything else, including a missing nature, gives 1. The
        // same value picks the collection portfolio below.
        Short pagRec = isEntrada(nota.getNaturezaOperacao()) ? (short) 0 : (short) 1;
        Date base = nota.getDataEmissaoNota() != null ? nota.getDataEmissaoNota() : new Date();
        // Example: a total of 100.00 in 3 instalments gives 33.33 for each of the first two and
        // 100.00 - 66.66 = 33.34 for the last.
        double valorParcela = Math.round(total / dias.size() * 100.0) / 100.0;
        InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
        inf.setNotaFiscalPropria(nota);
        inf.setCondicoesPagamento(condicao);
        inf.setValor(total);
        List<Titulo> titulos = new ArrayList<>();
        for (int i = 0; i < dias.size(); i++) {
            Titulo t = new Titulo();
            Calendar c = Calendar.getInstance();
            c.setTime(base);
            // The due date is the emission date, or today without one, plus that instalment's
            // days.
            c.add(Calendar.DAY_OF_MONTH, dias.get(i));
            t.setDataCadastro(new Date());
            t.setEmpresa(nota.getEmpresa());
            t.setPagRec(pagRec);
            t.setProvisao(EnumConstantsMentorSimNao.NAO.getValue());
            t.setPessoa(nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().getPessoa() : null);
            t.setDataEmissao(base);
            t.setDataCompetencia(base);
            t.setDataEntradaSaida(nota.getDataEntradaSaida() != null ? nota.getDataEntradaSaida() : base);
            t.setDataVencimento(c.getTime());
            t.setDataVencimentoBase(c.getTime());
            // The last instalment takes the rounding difference.
            t.setValor(i == dias.size() - 1 ? Math.round((total - valorParcela * (dias.size() - 1)) * 100.0) / 100.0 : valorParcela);
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) dias.size());
            t.setInfPagamentoNfPropria(inf);
            // Document type and portfolio are filled only when a financial option is loaded.
            if (StaticObjects.getOpcaoFinanceira() != null) {
                t.setTipoDoc(StaticObjects.getOpcaoFinanceira().getTipoDocFinanceiro());
                t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class)
                        .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca(pagRec));
            }
            t.setObservacao("Título da nota fiscal " + (nota.getNumeroNota() != null ? nota.getNumeroNota() : "") + " parcela " + (i + 1) + "/" + dias.size());
            titulos.add(t);
        }
        // All titles go in one new payment record, and that record replaces the invoice's payment
        // list.
        inf.setTitulos(titulos);
        List<InfPagamentoNfPropria> infs = new ArrayList<>();
        infs.add(inf);
        nota.setInfPagamentoNfPropria(infs);
        // This is an identity check: the tables refresh only when the invoice passed in is the one
        // on screen.
        if (nota == currentObject) {
            tblTitulos.addRows(titulos, false);
            tblInfPagamento.addRows(infs, false);
        }
        return nota;
    }

    /**
     * A payment of the invoice in the payment condition chosen; its means, type and value are
     * typed in the row.
     */
    private void adicionarPagamento() {
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        // The condition is whatever the combo holds, which may be null when none is chosen.
        pagamento.setCondicoesPagamento((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        pagamento.setNaoGerarComissao((short) 0);
        tblInfPagamento.addRow(pagamento);
    }

    /**
     * The freight documents (CT-e or NFS-e received) whose cost goes into this invoice: each
     * comes with its total as cost, what other own invoices already took of it, and the rest
     * available as this invoice's freight (which the row lets be lowered).
     */
    private void adicionarFreteCtrc() {
        // A null result adds nothing; each chosen document becomes its own row.
        List notas = FinderFrame.find(DAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (notas == null) {
            return;
        }
        for (Object o : notas) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) o;
            NotaFiscalPropriaFreteCtrc frete = new NotaFiscalPropriaFreteCtrc();
            frete.setNotaTerceirosCtrc(nota);
            Double custo = nota.getValoresNfTerceiros() != null ? nota.getValoresNfTerceiros().getValorTotal() : null;
            frete.setValorCustoCtrc(custo != null ? custo : 0.0);
            // This invoice's own rows are excluded by its identifier; a new invoice passes null.
            // Example: a cost of 500.00 with 300.00 used elsewhere leaves 200.00 available, and
            // the freight starts at 200.00.
            frete.setValorUtilizadoCtrc(getValorFreteUtilizado(nota, txtIdentificador.getLong(), null));
            frete.setValorDisponivelCtrc(frete.getValorCustoCtrc() - frete.getValorUtilizadoCtrc());
            frete.setValorFreteCtrc(frete.getValorDisponivelCtrc());
            tblFreteCtrc.addRow(frete);
        }
    }

    /**
     * What the own and the suppliers' invoices other than these two took of a freight
     * document's cost.
     */
    public static double getValorFreteUtilizado(NotaFiscalTerceiros frete, Long idNotaPropria, Long idNotaTerceiros) {
        // Two HQL sums, one over own invoices and one over suppliers' invoices. A sum over no rows
        // is null and counts as 0 through nvl. A null identifier becomes 0L so that the <> test
        // still has a value.
        Double propria = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(f.valorFreteCtrc) from NotaFiscalPropria n join n.notaPropriaFreteCtrc f"
                        + " where f.notaTerceirosCtrc = :frete and n.identificador <> :id")
                .setParameter("frete", frete).setParameter("id", idNotaPropria != null ? idNotaPropria : 0L).uniqueResult();
        Double terceiros = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(f.valorFreteCtrc) from NotaFiscalTerceiros n join n.notaTerceirosFreteCtrc f"
                        + " where f.notaTerceirosCtrc = :frete and n.identificador <> :id")
                .setParameter("frete", frete).setParameter("id", idNotaTerceiros != null ? idNotaTerceiros : 0L).uniqueResult();
        return nvl(propria) + nvl(terceiros);
    }

    private boolean isEntrada(NaturezaOperacao nat) {
        // True only when entradaSaida is a number equal to 0; a null nature or a non-numeric value
        // counts as exit.
        Object entradaSaida = nat != null ? nat.getEntradaSaida() : null;
        return entradaSaida instanceof Number && ((Number) entradaSaida).intValue() == 0;
    }

    /**
     * Writes a copy of the invoice identification to the NF-e folder of the user, named by the
     * access key, so that the invoice can be sent or printed outside the program.
     */
    public void saveArquivoXML(NotaFiscalPropria nota) {
        // Nothing is written without an access key.
        if (nota == null || !isStrWithData(nota.getChaveNFE())) {
            return;
        }
        File dir = new File(System.getProperty("user.home"), "nfe");
        // The folder and its parents are created on first use; if that fails, the user is told and
        // no file is written.
        if (!dir.exists() && !dir.mkdirs()) {
            DialogsHelper.showError("Não foi possível criar a pasta " + dir.getAbsolutePath());
            return;
        }
        // Carries only the key, series, number and escaped observation; a null series or number
        // becomes an empty element.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NFe><infNFe Id=\"NFe" + nota.getChaveNFE() + "\">"
                + "<ide><serie>" + (nota.getSerie() != null ? nota.getSerie() : "") + "</serie>"
                + "<nNF>" + (nota.getNumeroNota() != null ? nota.getNumeroNota() : "") + "</nNF></ide>"
                + "<infAdic><infCpl>" + escapeXml(nota.getObservacao()) + "</infCpl></infAdic>"
                + "</infNFe></NFe>\n";
        // An existing file for the same key is overwritten. Try-with-resources closes the stream,
        // and a write error is logged and shown rather than thrown.
        try (FileOutputStream out = new FileOutputStream(new File(dir, nota.getChaveNFE() + "-nfe.xml"))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar o arquivo XML da nota: " + ex.getMessage());
        }
    }

    private static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first so that the &lt; and &gt; produced after it are not escaped again.
        // Example: "A<B & C" becomes "A&lt;B &amp; C".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the invoice built by screenToCurrentObject. The checks stop at the first failure,
        // which shows its message, focuses its field and returns false.
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo.getNaturezaOperacao() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação.");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (vo.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Informe a Unidade de Faturamento do Cliente.");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }
        if (vo.getModeloDocFiscal() == null) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        if (vo.getDataEmissaoNota() == null) {
            DialogsHelper.showError("Informe a Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        // The entry/exit date may be absent; when present it must not be strictly before the
        // emission date, so the same instant passes.
        if (vo.getDataEntradaSaida() != null && vo.getDataEntradaSaida().before(vo.getDataEmissaoNota())) {
            DialogsHelper.showError("A Data de Entrada/Saída não pode ser anterior à Data de Emissão.");
            txtDataEntradaSaida.requestFocus();
            return false;
        }
        // The panel gets the purpose just read from the screen before validating, so a purpose
        // changed in the combo applies to the quantity rule.
        pnlItensNota.setFinalidadeEmissao(vo.getFinalidadeEmissao());
        String erroItens = pnlItensNota.validarItens();
        if (erroItens != null) {
            DialogsHelper.showError(erroItens);
            return false;
        }
        return true;
    }

    /**
     * The mirror of the invoice shown.
     */
    @Override
    public void print() throws ExceptionService {
        // Puts a new mirror panel in the report frame and shows it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Espelho da Nota", new EspelhoNFPropriaFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // Option ids 1 to 8 are matched by processOption; the texts are what the menu shows.
        List<OptionMenu> op = new ArrayList<>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Valor de Custo"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Excluir Ajustes Livros Fiscais"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Alterar Rastreabilidade"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Alterar CFOP"));
        op.add(OptionMenu.newInstance().setIdOption(5).setTexto("Alterar Lotes de Fabricação"));
        op.add(OptionMenu.newInstance().setIdOption(6).setTexto("Depurar Estoque de Terceiros"));
        op.add(OptionMenu.newInstance().setIdOption(7).setTexto("Gerar Provisão Pis/Cofins"));
        op.add(OptionMenu.newInstance().setIdOption(8).setTexto("Importar Dados Importação"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Options 1, 4 and 8 hand the invoice to a dialog and save what it returns; with no
        // invoice they pass null, which salvarAlterada ignores. Options 2 and 7 open their dialogs
        // without the invoice, while 5 and 6 do nothing when there is none.
        if (option.getIdOption() == 1) {
            salvarAlterada(currentObject != null ? AlterarValorCustoFrame.showDialog((NotaFiscalPropria) currentObject) : null);
        } else if (option.getIdOption() == 2) {
            ExcluirAjustesLivrosFiscaisNFPropriaFrame.showDialog();
        } else if (option.getIdOption() == 3) {
            alterarRastreabilidade();
        } else if (option.getIdOption() == 4) {
            salvarAlterada(currentObject != null ? AlterarCFOPFrame.showDialog((NotaFiscalPropria) currentObject) : null);
        } else if (option.getIdOption() == 5 && currentObject != null) {
            // the dialog is not modal and stores the invoice itself on Confirmar
            AlterarLotesFabNFPropriaFrame.showDialog((NotaFiscalPropria) currentObject);
        } else if (option.getIdOption() == 6 && currentObject != null) {
            depurarEstoqueTerceiros((NotaFiscalPropria) currentObject);
        } else if (option.getIdOption() == 7) {
            ProvisaoTituloPisCofinsFrame.showDialog();
        } else if (option.getIdOption() == 8) {
            salvarAlterada(currentObject != null ? ImportarDadosImportacaoFrame.showDialog((NotaFiscalPropria) currentObject) : null);
        }
    }

    /**
     * Checks a referenced invoice's item against this invoice's partner, date, movement and
     * stock type, and its third-party stock balance.
     */
    private void depurarEstoqueTerceiros(NotaFiscalPropria nota) {
        try {
            // Reads the partner, the entry/exit date, the movement type and the stock type from
            // the invoice's billing unit and nature. Only FrameDependenceException is caught and
            // shown.
            DepurarEstoqueTerceirosFrame.openDialog(nota.getUnidadeFatCliente().getCliente().getPessoa(), nota.getDataEntradaSaida(),
                    nota.getNaturezaOperacao().getTipoMovimento(), nota.getNaturezaOperacao().getTipoEstoque());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The manufacturing lot and dates of the medicine items; the dialog stores the invoice and
     * hands it back to be shown.
     */
    private void alterarRastreabilidade() {
        NotaFiscalPropria nota = (NotaFiscalPropria) currentObject;
        Object salva = nota != null ? AlterarRastreabilidadeFrame.showDialog(nota) : null;
        // A null result leaves the screen as it was; otherwise the returned invoice replaces
        // currentObject and is shown, without being saved here.
        if (salva != null) {
            currentObject = salva;
            callCurrentObjectToScreen();
        }
    }

    /**
     * Stores the invoice a dialog handed back changed (null when it was cancelled) and shows it.
     */
    private void salvarAlterada(Object nota) {
        if (nota != null) {
            try {
                // The instance returned by the save becomes currentObject before it is shown. On
                // failure, currentObject stays as it was and the error is logged and shown.
                currentObject = Service.simpleSave(getDAO(), nota);
                callCurrentObjectToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a nota: " + ex.getMessage());
            }
        }
    }
}
