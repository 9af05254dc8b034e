/*
 * Builds a Swing form that gathers filters for a general order listing report and passes them to a
 * Jasper export when the embedded print panel asks for it. The constructor lays out the widgets
 * and registers this object as action and focus listener on every filter checkbox, mode radio,
 * identifier field and search button. It then sets default selections and placeholder ranges.
 * Checkboxes show or hide their range panels and reset the identifier fields. Identifier fields
 * resolve records on focus loss, and search buttons resolve them through a finder. Before
 * printing, isValidBeforePrint checks dates and ranges; print then turns the widget state into a
 * parameter map and picks one of four report files.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.localizacao.LocalizacaoUtilities;
import mentor.utilities.localizacao.exceptions.LocalizacaoNotFoundException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Plays three listener roles at once: PrintReportListener for printReportPanel1, ActionListener
 * for checkboxes, radios and search buttons, and FocusListener for identifier fields. Every
 * handler finds its target by comparing the event source against the registered widgets.
 */
public class ListagemGeralPedidoFrame
        extends ContatoPanel
        implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by every catch block in the class; each one logs the exception class and the
     * exception before showing a dialog or writing placeholder text.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ListagemGeralPedidoFrame() {
        // Must run first, because it creates every widget field; each later step would hit null
        // fields if it ran earlier.
        initComponents();
        initPropriets();
        camposPesquisa();
        // Selects the default radios only after the listeners are registered. Swing's setSelected
        // fires no ActionEvent, so the panel toggling handlers do not run during setup and the
        // visible state is set directly here.
        habilitarDesabilitarCampos();
        bloquearCampos();
        // Needed because the radio selected in habilitarDesabilitarCampos fired no action, so the
        // situation range would otherwise start empty and fail validation.
        initSituacaoPedidos();
    }

    /**
     * Checkboxes, mode radios and search buttons get the action listener. Identifier fields get
     * the focus listener, so a typed code is resolved when the user leaves the field. Date fields,
     * date type radios, print order radios and chkNaoExibirValores get no listener, because print
     * only reads their state. A new filter widget needs a registration here and a matching branch
     * in actionPerformed or focusLost, or its events are ignored.
     */
    private void camposPesquisa() {
        chkFiltrarData.addActionListener(this);
        // Both situation mode radios share one handler, which reads the current selection rather
        // than the event source.
        rdbSituacaoPedido.addActionListener(this);
        rdbGrupoSituacoes.addActionListener(this);
        txtIdentificadorSituacaoPedidoInicial.addFocusListener(this);
        btnPesquisarSituacaoPedidoInicial.addActionListener(this);
        txtIdentificadorSituacaoPedidoFinal.addFocusListener(this);
        btnPesquisarSituacaoPedidoFinal.addActionListener(this);
        txtIdentificadorGrupoSituacoes.addFocusListener(this);
        btnPesquisarGrupoSituacoes.addActionListener(this);
        chkFiltrarCliente.addActionListener(this);
        chkFiltrarGrupoPessoas.addActionListener(this);
        txtIdentificadorClienteInicial.addFocusListener(this);
        btnPesquisarClienteInicial.addActionListener(this);
        txtIdentificadorClienteFinal.addFocusListener(this);
        btnPesquisarClienteFinal.addActionListener(this);
        chkFiltrarRepresentante.addActionListener(this);
        txtIdentificadorRepresentanteInicial.addFocusListener(this);
        btnPesquisarRepresentanteInicial.addActionListener(this);
        txtIdentificadorRepresentanteFinal.addFocusListener(this);
        btnPesquisarRepresentanteFinal.addActionListener(this);
        chkFiltrarProduto.addActionListener(this);
        txtIdentificadorProdutoInicial.addFocusListener(this);
        btnPesquisarProdutoInicial.addActionListener(this);
        txtIdentificadorProdutoFinal.addFocusListener(this);
        btnPesquisarProdutoFinal.addActionListener(this);
        chkFiltrarLocalizacao.addActionListener(this);
        txtIdentificadorLocalizacaoInicial.addFocusListener(this);
        btnPesquisarLocalizacaoInicial.addActionListener(this);
        txtIdentificadorLocalizacaoFinal.addFocusListener(this);
        btnPesquisarLocalizacaoFinal.addActionListener(this);
        // The grupo de pessoas fields are resolved through inline positive-id guards in focusLost
        // rather than through no-argument find helpers.
        txtIdentificadorGrupoPessoasInicial.addFocusListener(this);
        txtIdentificadorGrupoPessoasFinal.addFocusListener(this);
        btnPesquisarGrupoPessoasInicial.addActionListener(this);
        btnPesquisarGrupoPessoasFinal.addActionListener(this);
        chkFiltrarEmpresa.addActionListener(this);
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
    }

    /**
     * Sets the starting state: the emission date type, ordering by pedido, single-situation mode,
     * and every optional filter panel hidden because its checkbox starts unchecked. The form
     * therefore shows only the controls of filters the user turns on.
     */
    private void habilitarDesabilitarCampos() {
        rdbDataEmissaoPedido.setSelected(true);
        pnlData.setVisible(false);
        rdbPedido.setSelected(true);
        rdbSituacaoPedido.setSelected(true);
        // Only one of the two situation panels is visible at a time; this pair of calls matches
        // the radio selected just above.
        pnlGrupoSituacoes.setVisible(false);
        pnlSituacaoPedido.setVisible(true);
        pnlCliente.setVisible(false);
        pnlGrupoPessoas.setVisible(false);
        pnlRepresentante.setVisible(false);
        pnlProduto.setVisible(false);
        pnlLocalizacao.setVisible(false);
        pnlEmpresa.setVisible(false);
    }

    /**
     * Description fields only display output. Lookups write names or placeholder messages into
     * them, and print sends only identifiers, so disabling them keeps the user from typing text
     * that would be ignored.
     */
    private void bloquearCampos() {
        txtDescricaoSituacaoPedidoInicial.setEnabled(false);
        txtDescricaoSituacaoPedidoFinal.setEnabled(false);
        txtDescricaoGrupoSituacoes.setEnabled(false);
        txtDescricaoClienteInicial.setEnabled(false);
        txtDescricaoClienteFinal.setEnabled(false);
        txtDescricaoGrupoPessoasInicial.setEnabled(false);
        txtDescricaoGrupoPessoasFinal.setEnabled(false);
        txtDescricaoRepresentanteInicial.setEnabled(false);
        txtDescricaoRepresentanteFinal.setEnabled(false);
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setEnabled(false);
        txtDescricaoLocalizacaoInicial.setEnabled(false);
        txtDescricaoLocalizacaoFinal.setEnabled(false);
        txtDescricaoEmpresaInicial.setEnabled(false);
        txtDescricaoEmpresaFinal.setEnabled(false);
    }

    /**
     * Creates every widget and places it. The gridy of each top-level add sets its row, not the
     * order of the calls. The rows run 0 date type, 1 date checkbox, 2 date panel, 3 situation
     * mode, 4 group panel and 5 situation range. Checkbox and panel pairs follow for cliente (6,
     * 7), grupo de pessoas (9, 10), representante (11, 12), produto (13, 14), localização (15, 16)
     * and empresa (17, 18). The last rows are 19 hide values, 20 print order, 21 closing component
     * and 22 print panel.
     */
    private void initComponents() {

        // Button groups make their radios mutually exclusive. A user cannot empty a group by
        // clicking, so after the defaults are set each group keeps one radio selected, which the
        // if-else chains in print depend on.
        TipoData = new ContatoButtonGroup();
        OrdemImpressao = new ContatoButtonGroup();
        PesquisarSituacaoPedidos = new ContatoButtonGroup();
        pnlTipoData = new ContatoPanel();
        rdbDataEmissaoPedido = new ContatoRadioButton();
        rdbDataPrevisaoSaida = new ContatoRadioButton();
        rdbDataEmissaoNota = new ContatoRadioButton();
        rdbDataPrevisaoFaturamento = new ContatoRadioButton();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlOrdemImpressao = new ContatoPanel();
        rdbPedido = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbPrevisaoSaida = new ContatoRadioButton();
        rdbRepresentante = new ContatoRadioButton();
        rdbPrevisaoFaturamento = new ContatoRadioButton();
        pnlPesquisarSituacoesPedidos = new ContatoPanel();
        rdbSituacaoPedido = new ContatoRadioButton();
        rdbGrupoSituacoes = new ContatoRadioButton();
        pnlGrupoSituacoes = new ContatoPanel();
        txtIdentificadorGrupoSituacoes = new ContatoLongTextField();
        txtDescricaoGrupoSituacoes = new ContatoTextField();
        btnPesquisarGrupoSituacoes = new ContatoSearchButton();
        lblIdentificadorGrupoSituacoes = new ContatoLabel();
        pnlSituacaoPedido = new ContatoPanel();
        lblIdentificadorSituacaoPedidoInicial = new ContatoLabel();
        lblIdentificadorSituacaoPedidoFinal = new ContatoLabel();
        txtIdentificadorSituacaoPedidoInicial = new ContatoLongTextField();
        txtIdentificadorSituacaoPedidoFinal = new ContatoLongTextField();
        txtDescricaoSituacaoPedidoInicial = new ContatoTextField();
        txtDescricaoSituacaoPedidoFinal = new ContatoTextField();
        btnPesquisarSituacaoPedidoInicial = new ContatoSearchButton();
        btnPesquisarSituacaoPedidoFinal = new ContatoSearchButton();
        pnlCliente = new ContatoPanel();
        lblIdentificadorClienteInicial = new ContatoLabel();
        lblIdentificadorClienteFinal = new ContatoLabel();
        txtIdentificadorClienteInicial = new ContatoLongTextField();
        txtIdentificadorClienteFinal = new ContatoLongTextField();
        txtDescricaoClienteInicial = new ContatoTextField();
        txtDescricaoClienteFinal = new ContatoTextField();
        btnPesquisarClienteInicial = new ContatoSearchButton();
        btnPesquisarClienteFinal = new ContatoSearchButton();
        pnlRepresentante = new ContatoPanel();
        lblIdentificadorRepresentanteInicial = new ContatoLabel();
        lblIdentificadorRepresentantFinal = new ContatoLabel();
        txtIdentificadorRepresentanteInicial = new ContatoLongTextField();
        txtIdentificadorRepresentanteFinal = new ContatoLongTextField();
        txtDescricaoRepresentanteInicial = new ContatoTextField();
        txtDescricaoRepresentanteFinal = new ContatoTextField();
        btnPesquisarRepresentanteInicial = new ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new ContatoSearchButton();
        pnlProduto = new ContatoPanel();
        lblIdentificadorProdutoInicial = new ContatoLabel();
        lblIdentificadorProdutoFinal = new ContatoLabel();
        txtIdentificadorProdutoInicial = new ContatoLongTextField();
        txtIdentificadorProdutoFinal = new ContatoLongTextField();
        txtDescricaoProdutoInicial = new ContatoTextField();
        txtDescricaoProdutoFinal = new ContatoTextField();
        btnPesquisarProdutoInicial = new ContatoSearchButton();
        btnPesquisarProdutoFinal = new ContatoSearchButton();
        pnlLocalizacao = new ContatoPanel();
        lblIdentificadorLocalizacaoInicial = new ContatoLabel();
        lblIdentificadorLocalizacaoFinal = new ContatoLabel();
        txtIdentificadorLocalizacaoInicial = new ContatoLongTextField();
        txtIdentificadorLocalizacaoFinal = new ContatoLongTextField();
        txtDescricaoLocalizacaoInicial = new ContatoTextField();
        txtDescricaoLocalizacaoFinal = new ContatoTextField();
        btnPesquisarLocalizacaoFinal = new ContatoSearchButton();
        btnPesquisarLocalizacaoInicial = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        chkNaoExibirValores = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        chkFiltrarLocalizacao = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        chkFiltrarGrupoPessoas = new ContatoCheckBox();
        pnlGrupoPessoas = new ContatoPanel();
        lblIdentificadorClienteInicial1 = new ContatoLabel();
        lblIdentificadorClienteFinal1 = new ContatoLabel();
        txtIdentificadorGrupoPessoasInicial = new ContatoLongTextField();
        txtIdentificadorGrupoPessoasFinal = new ContatoLongTextField();
        txtDescricaoGrupoPessoasInicial = new ContatoTextField();
        txtDescricaoGrupoPessoasFinal = new ContatoTextField();
        btnPesquisarGrupoPessoasInicial = new ContatoSearchButton();
        btnPesquisarGrupoPessoasFinal = new ContatoSearchButton();
        contatoPanel8 = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblIdentificadorEmpresaInicial = new ContatoLabel();
        lblIdentificadorEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();

        // The minimum size is 600 by 1097 pixels, so a container that honours minimum size will
        // not shrink the form below it. Adding rows may call for a larger height.
        setMinimumSize(new Dimension(600, 1097));
        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoData.setMinimumSize(new Dimension(600, 50));
        pnlTipoData.setPreferredSize(new Dimension(600, 50));
        TipoData.add(rdbDataEmissaoPedido);
        rdbDataEmissaoPedido.setText("Data Emissão do Pedido");
        // Font style 0 is Font.PLAIN, so these four radios use plain 10-point Tahoma; no other
        // widget in this method gets a font set.
        rdbDataEmissaoPedido.setFont(new java.awt.Font("Tahoma", 0, 10));
        // A bare GridBagConstraints leaves gridx and gridy RELATIVE, so the four date type radios
        // line up side by side in the order they are added.
        pnlTipoData.add(rdbDataEmissaoPedido, new GridBagConstraints());
        TipoData.add(rdbDataPrevisaoSaida);
        rdbDataPrevisaoSaida.setText("Data Previsão de Saída");
        rdbDataPrevisaoSaida.setFont(new java.awt.Font("Tahoma", 0, 10));
        pnlTipoData.add(rdbDataPrevisaoSaida, new GridBagConstraints());
        TipoData.add(rdbDataEmissaoNota);
        rdbDataEmissaoNota.setText("Data Emissão da Nota");
        rdbDataEmissaoNota.setFont(new java.awt.Font("Tahoma", 0, 10));
        pnlTipoData.add(rdbDataEmissaoNota, new GridBagConstraints());
        TipoData.add(rdbDataPrevisaoFaturamento);
        rdbDataPrevisaoFaturamento.setText("Data Previsão Faturamento");
        rdbDataPrevisaoFaturamento.setFont(new java.awt.Font("Tahoma", 0, 10));
        pnlTipoData.add(rdbDataPrevisaoFaturamento, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new Dimension(465, 60));
        pnlData.setPreferredSize(new Dimension(600, 60));
        lblDataInicial.setText("Data Inicial");
        // The two labels fill row 0 by relative placement. The date fields below are placed
        // explicitly in row 1 under them, with the final column shifted 30 pixels right to match
        // its label.
        pnlData.add(lblDataInicial, new GridBagConstraints());

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Row 2 sits right under the Filtrar Data checkbox in row 1. The panel starts hidden, and
        // only habilitarDesabilitarData shows it.
        add(pnlData, gridBagConstraints);

        pnlOrdemImpressao.setBorder(BorderFactory.createTitledBorder(null, "Ordem de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdemImpressao.setMinimumSize(new Dimension(465, 50));
        pnlOrdemImpressao.setPreferredSize(new Dimension(600, 50));
        OrdemImpressao.add(rdbPedido);
        rdbPedido.setText("Pedido");
        pnlOrdemImpressao.add(rdbPedido, new GridBagConstraints());

        OrdemImpressao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão");
        pnlOrdemImpressao.add(rdbDataEmissao, new GridBagConstraints());

        OrdemImpressao.add(rdbPrevisaoSaida);
        rdbPrevisaoSaida.setText("Previsão de Saída");
        pnlOrdemImpressao.add(rdbPrevisaoSaida, new GridBagConstraints());

        OrdemImpressao.add(rdbRepresentante);
        rdbRepresentante.setText("Representante");
        pnlOrdemImpressao.add(rdbRepresentante, new GridBagConstraints());

        OrdemImpressao.add(rdbPrevisaoFaturamento);
        rdbPrevisaoFaturamento.setText("Previsão de Faturamento");
        pnlOrdemImpressao.add(rdbPrevisaoFaturamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 20 places the print order panel near the bottom, after the hide-values strip in row
        // 19, even though it is built early in this method.
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdemImpressao, gridBagConstraints);

        pnlPesquisarSituacoesPedidos.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação de Pedidos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlPesquisarSituacoesPedidos.setMinimumSize(new Dimension(465, 50));
        pnlPesquisarSituacoesPedidos.setPreferredSize(new Dimension(600, 50));
        PesquisarSituacaoPedidos.add(rdbSituacaoPedido);
        rdbSituacaoPedido.setText("Situação de Pedido");
        pnlPesquisarSituacoesPedidos.add(rdbSituacaoPedido, new GridBagConstraints());

        PesquisarSituacaoPedidos.add(rdbGrupoSituacoes);
        rdbGrupoSituacoes.setText("Grupo de Situações");
        pnlPesquisarSituacoesPedidos.add(rdbGrupoSituacoes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 3 holds the situation mode radios, directly above the two mutually exclusive
        // situation panels in rows 4 and 5.
        add(pnlPesquisarSituacoesPedidos, gridBagConstraints);

        pnlGrupoSituacoes.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Situações", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlGrupoSituacoes.setMinimumSize(new Dimension(465, 65));
        pnlGrupoSituacoes.setPreferredSize(new Dimension(600, 65));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // FIRST_LINE_START anchors each cell's content to its top-left corner, so the identifier,
        // description and button line up along the top edge.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlGrupoSituacoes.add(txtIdentificadorGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlGrupoSituacoes.add(txtDescricaoGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlGrupoSituacoes.add(btnPesquisarGrupoSituacoes, gridBagConstraints);

        // The label goes to row 0 above the identifier field, although it is added after the row 1
        // widgets.
        lblIdentificadorGrupoSituacoes.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGrupoSituacoes.add(lblIdentificadorGrupoSituacoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Row 4 comes before the situation range in row 5. Since only one of the two is visible,
        // the chosen mode's panel always sits right under the radios.
        add(pnlGrupoSituacoes, gridBagConstraints);

        // Every range panel uses one grid: column 0 holds labels and identifiers, column 1
        // descriptions and column 2 search buttons. The initial bound uses rows 0 and 1, and the
        // final bound rows 2 and 3. Cliente, representante, produto, localização, grupo de pessoas
        // and empresa repeat the same grid.
        pnlSituacaoPedido.setBorder(BorderFactory.createTitledBorder(null, "Situação de Pedido", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSituacaoPedido.setMinimumSize(new Dimension(465, 100));
        pnlSituacaoPedido.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorSituacaoPedidoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSituacaoPedido.add(lblIdentificadorSituacaoPedidoInicial, gridBagConstraints);

        lblIdentificadorSituacaoPedidoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 5-pixel top inset on the Final label separates the two bounds visually.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlSituacaoPedido.add(lblIdentificadorSituacaoPedidoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSituacaoPedido.add(txtIdentificadorSituacaoPedidoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSituacaoPedido.add(txtIdentificadorSituacaoPedidoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(txtDescricaoSituacaoPedidoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(txtDescricaoSituacaoPedidoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(btnPesquisarSituacaoPedidoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSituacaoPedido.add(btnPesquisarSituacaoPedidoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Row 5 is the default visible situation panel, since single-situation mode is selected at
        // startup.
        add(pnlSituacaoPedido, gridBagConstraints);

        pnlCliente.setBorder(BorderFactory.createTitledBorder(null, "Cliente", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCliente.setMinimumSize(new Dimension(465, 100));
        pnlCliente.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorClienteInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(lblIdentificadorClienteInicial, gridBagConstraints);

        lblIdentificadorClienteFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCliente.add(lblIdentificadorClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(txtIdentificadorClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(txtIdentificadorClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCliente.add(txtDescricaoClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCliente.add(txtDescricaoClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCliente.add(btnPesquisarClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCliente.add(btnPesquisarClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Row 7 sits under its checkbox in row 6. No widget takes row 8, and the grupo de pessoas
        // pair starts in row 9.
        add(pnlCliente, gridBagConstraints);

        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(null, "Representante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new Dimension(465, 100));
        pnlRepresentante.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorRepresentanteInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRepresentante.add(lblIdentificadorRepresentanteInicial, gridBagConstraints);

        lblIdentificadorRepresentantFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRepresentante.add(lblIdentificadorRepresentantFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // Row 12 sits under the Filtrar Representante strip in row 11.
        add(pnlRepresentante, gridBagConstraints);

        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produto", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new Dimension(465, 100));
        pnlProduto.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorProdutoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProduto.add(lblIdentificadorProdutoInicial, gridBagConstraints);

        lblIdentificadorProdutoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlProduto.add(lblIdentificadorProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProduto.add(txtIdentificadorProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProduto.add(txtIdentificadorProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtDescricaoProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtDescricaoProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(btnPesquisarProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(btnPesquisarProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        // Row 14 sits under the Filtrar Produto strip in row 13. Checking that box also switches
        // print to a _PRODUTO report file.
        add(pnlProduto, gridBagConstraints);

        pnlLocalizacao.setBorder(BorderFactory.createTitledBorder(null, "Localização", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlLocalizacao.setMinimumSize(new Dimension(465, 100));
        pnlLocalizacao.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorLocalizacaoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlLocalizacao.add(lblIdentificadorLocalizacaoInicial, gridBagConstraints);

        lblIdentificadorLocalizacaoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlLocalizacao.add(lblIdentificadorLocalizacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlLocalizacao.add(txtIdentificadorLocalizacaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlLocalizacao.add(txtIdentificadorLocalizacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtDescricaoLocalizacaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtDescricaoLocalizacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The final button is added before the initial one, but gridy 3 and gridy 1 still put it
        // below. Grid positions, not add order, decide placement, and the Empresa panel does the
        // same.
        pnlLocalizacao.add(btnPesquisarLocalizacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(btnPesquisarLocalizacaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        // Row 16 sits under its checkbox. Like produto, an active localização filter makes
        // getReport choose a _PRODUTO file.
        add(pnlLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // Row 21 holds the CompletaFechoRelatorioFrame component between the print order panel and
        // the print panel.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        // This is the only top-level row given vertical weight, so it receives all spare height.
        // PAGE_START pins the print panel to the top of that space, so extra height collects below
        // the buttons rather than between filter rows.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Each filter checkbox lives in its own untitled bordered strip. weightx 1.0 with
        // NORTHWEST pushes the box to the strip's left edge.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(465, 30));
        contatoPanel1.setPreferredSize(new Dimension(600, 30));
        chkNaoExibirValores.setText("Não exibir Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(chkNaoExibirValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 19 puts the hide-values option just above the print order panel.
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel2.setMinimumSize(new Dimension(465, 30));
        contatoPanel2.setPreferredSize(new Dimension(600, 30));
        chkFiltrarLocalizacao.setText("Filtrar Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(chkFiltrarLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 15 puts the localização checkbox directly above the panel it toggles in row 16.
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel3.setMinimumSize(new Dimension(465, 30));
        contatoPanel3.setPreferredSize(new Dimension(600, 30));
        chkFiltrarProduto.setText("Filtrar Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 13 puts the produto checkbox directly above its panel in row 14.
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel4.setMinimumSize(new Dimension(465, 30));
        contatoPanel4.setPreferredSize(new Dimension(600, 30));
        chkFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel4.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 11 puts the representante checkbox directly above its panel in row 12.
        add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel5.setMinimumSize(new Dimension(465, 30));
        contatoPanel5.setPreferredSize(new Dimension(600, 30));
        chkFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel5.add(chkFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 6 puts the cliente checkbox directly under the situation range in row 5.
        add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel6.setMinimumSize(new Dimension(600, 50));
        contatoPanel6.setPreferredSize(new Dimension(600, 30));
        chkFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel6.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 1 puts Filtrar Data directly under the date type radios and above the date panel it
        // shows or hides.
        add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel7.setMinimumSize(new Dimension(465, 30));
        contatoPanel7.setPreferredSize(new Dimension(600, 30));
        chkFiltrarGrupoPessoas.setText("Filtrar Grupo de Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel7.add(chkFiltrarGrupoPessoas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 9 puts the grupo de pessoas checkbox above its panel in row 10.
        add(contatoPanel7, gridBagConstraints);

        pnlGrupoPessoas.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Pessoas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlGrupoPessoas.setMinimumSize(new Dimension(465, 100));
        pnlGrupoPessoas.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorClienteInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGrupoPessoas.add(lblIdentificadorClienteInicial1, gridBagConstraints);

        lblIdentificadorClienteFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGrupoPessoas.add(lblIdentificadorClienteFinal1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGrupoPessoas.add(txtIdentificadorGrupoPessoasInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGrupoPessoas.add(txtIdentificadorGrupoPessoasFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoPessoas.add(txtDescricaoGrupoPessoasInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoPessoas.add(txtDescricaoGrupoPessoasFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoPessoas.add(btnPesquisarGrupoPessoasInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlGrupoPessoas.add(btnPesquisarGrupoPessoasFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        // Row 10, built with the same three-column grid as the other range panels.
        add(pnlGrupoPessoas, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel8.setMinimumSize(new Dimension(465, 30));
        contatoPanel8.setPreferredSize(new Dimension(600, 30));
        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 17 puts the empresa checkbox above its panel in row 18.
        add(contatoPanel8, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(465, 100));
        pnlEmpresa.setPreferredSize(new Dimension(600, 100));
        lblIdentificadorEmpresaInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(lblIdentificadorEmpresaInicial, gridBagConstraints);

        lblIdentificadorEmpresaFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // As in the localização panel, the final button is added first, but gridy 3 places it
        // under the initial one.
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        // Row 18 is the last filter panel before the hide-values strip.
        add(pnlEmpresa, gridBagConstraints);

    }

    /**
     * Called through PrintReportListener by printReportPanel1. The name argument is not read here,
     * and op is passed unchanged to RelatorioService.exportSQL. The parameter map is rebuilt from
     * the current widget state on every call, so nothing carries over between prints. An
     * ExceptionService from the export is logged and reported in a generic error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            // A raw HashMap is used because its values mix Integer codes, dates, Longs, Strings
            // and explicit nulls, keyed by the parameter names of the chosen report.
            HashMap parametros = new HashMap();

            //Tipo de data: Emissão do Pedido / Previsão de Saída / Emissão da Nota / Previsão Faturamento
            if (rdbDataEmissaoPedido.isSelected()) {
                // TIPO_DATA codes follow the radio order: 0 emissão do pedido, 1 previsão de
                // saída, 2 emissão da nota and 3 previsão de faturamento.
                parametros.put("TIPO_DATA", 0);
            } else if (rdbDataPrevisaoSaida.isSelected()) {
                parametros.put("TIPO_DATA", 1);
            } else if (rdbDataEmissaoNota.isSelected()) {
                parametros.put("TIPO_DATA", 2);
            } else if (rdbDataPrevisaoFaturamento.isSelected()) {
                parametros.put("TIPO_DATA", 3);
            }

            //Filtrar Data / Data Inicial / Data Final
            parametros.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            // Only one of the four date range pairs receives the typed dates, and the other three
            // are put as explicit nulls, so all eight keys are always present once a date type is
            // selected. For example, with Data Previsão de Saída chosen, only
            // DATA_PREVISAO_SAIDA_INICIAL and DATA_PREVISAO_SAIDA_FINAL hold dates.
            if (rdbDataEmissaoPedido.isSelected()) {
                parametros.put("DATA_EMISSAO_PEDIDO_INICIAL", txtDataInicial.getCurrentDate());
                parametros.put("DATA_EMISSAO_PEDIDO_FINAL", txtDataFinal.getCurrentDate());
                parametros.put("DATA_PREVISAO_SAIDA_INICIAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_FINAL", null);
                parametros.put("DATA_EMISSAO_NOTA_INICIAL", null);
                parametros.put("DATA_EMISSAO_NOTA_FINAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_INICIAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_FINAL", null);
            } else if (rdbDataPrevisaoSaida.isSelected()) {
                parametros.put("DATA_EMISSAO_PEDIDO_INICIAL", null);
                parametros.put("DATA_EMISSAO_PEDIDO_FINAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_INICIAL", txtDataInicial.getCurrentDate());
                parametros.put("DATA_PREVISAO_SAIDA_FINAL", txtDataFinal.getCurrentDate());
                parametros.put("DATA_EMISSAO_NOTA_INICIAL", null);
                parametros.put("DATA_EMISSAO_NOTA_FINAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_INICIAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_FINAL", null);
            } else if (rdbDataEmissaoNota.isSelected()) {
                parametros.put("DATA_EMISSAO_PEDIDO_INICIAL", null);
                parametros.put("DATA_EMISSAO_PEDIDO_FINAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_INICIAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_FINAL", null);
                parametros.put("DATA_EMISSAO_NOTA_INICIAL", txtDataInicial.getCurrentDate());
                parametros.put("DATA_EMISSAO_NOTA_FINAL", txtDataFinal.getCurrentDate());
                parametros.put("DATA_PREVISAO_FATURAMENTO_INICIAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_FINAL", null);
            } else if (rdbDataPrevisaoFaturamento.isSelected()) {
                parametros.put("DATA_EMISSAO_PEDIDO_INICIAL", null);
                parametros.put("DATA_EMISSAO_PEDIDO_FINAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_INICIAL", null);
                parametros.put("DATA_PREVISAO_SAIDA_FINAL", null);
                parametros.put("DATA_EMISSAO_NOTA_INICIAL", null);
                parametros.put("DATA_EMISSAO_NOTA_FINAL", null);
                parametros.put("DATA_PREVISAO_FATURAMENTO_INICIAL", txtDataInicial.getCurrentDate());
                parametros.put("DATA_PREVISAO_FATURAMENTO_FINAL", txtDataFinal.getCurrentDate());
            }

            //Ordem Impressão: Pedido / Data Emissão / Previsão de Saída / Representante / Previsão de Faturamento
            if (rdbPedido.isSelected()) {
                // ORDEM_IMPRESSAO carries a column expression, not a code. This branch sends
                // p.id_pedido, and the others send p.data_emissao, p.data_previsao_saida,
                // r.id_representante or p.data_previsao_fat. These names rely on table aliases p
                // and r.
                parametros.put("ORDEM_IMPRESSAO", "p.id_pedido");
            } else if (rdbDataEmissao.isSelected()) {
                parametros.put("ORDEM_IMPRESSAO", "p.data_emissao");
            } else if (rdbPrevisaoSaida.isSelected()) {
                parametros.put("ORDEM_IMPRESSAO", "p.data_previsao_saida");
            } else if (rdbRepresentante.isSelected()) {
                parametros.put("ORDEM_IMPRESSAO", "r.id_representante");
            } else if (rdbPrevisaoFaturamento.isSelected()) {
                parametros.put("ORDEM_IMPRESSAO", "p.data_previsao_fat");
            }

            //Não Exibir Valores
            parametros.put("NAO_EXIBIR_VALOR", chkNaoExibirValores.isSelectedFlag());

            //Pesquisa de Situações dos Pedidos / Identificador
            if (rdbSituacaoPedido.isSelected()) {
                // Single-situation mode sends the range and a null group id.
                // PESQUISAR_SITUACAO_PEDIDOS is 0 for this mode and 1 for group mode, matching the
                // file choice that getReport makes from the same radio.
                parametros.put("ID_SITUACAO_PEDIDO_INICIAL", txtIdentificadorSituacaoPedidoInicial.getLong());
                parametros.put("ID_SITUACAO_PEDIDO_FINAL", txtIdentificadorSituacaoPedidoFinal.getLong());
                parametros.put("ID_GRUPO_SITUACOES", null);
                parametros.put("PESQUISAR_SITUACAO_PEDIDOS", 0);
            } else if (rdbGrupoSituacoes.isSelected()) {
                parametros.put("ID_SITUACAO_PEDIDO_INICIAL", null);
                parametros.put("ID_SITUACAO_PEDIDO_FINAL", null);
                // Group mode nulls the range keys and sends only the group identifier. That
                // identifier can be 0 after a failed lookup, a value isValidBeforePrint refuses.
                parametros.put("ID_GRUPO_SITUACOES", txtIdentificadorGrupoSituacoes.getLong());
                parametros.put("PESQUISAR_SITUACAO_PEDIDOS", 1);
            }

            //Filtrar Cliente / Identificador Inicial / Identificador Final
            parametros.put("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag().intValue());
            if (chkFiltrarCliente.isSelected()) {
                // If the user never touched the bounds, this sends the 0 and 9999 that
                // habilitarDesabilitarCliente wrote when the box was checked. A failed lookup
                // leaves the typed number in place, and that number is sent.
                parametros.put("ID_CLIENTE_INICIAL", txtIdentificadorClienteInicial.getLong());
                parametros.put("ID_CLIENTE_FINAL", txtIdentificadorClienteFinal.getLong());
            }

            //Filtrar Grupo Pessoas / Identificador Inicial / Identificador Final
            parametros.put("FILTRAR_GRUPO_PESSOAS", chkFiltrarGrupoPessoas.isSelectedFlag().intValue());
            if (chkFiltrarGrupoPessoas.isSelected()) {
                // Grupo de pessoas bounds come straight from the identifier fields, as written by
                // the toggle defaults, by typing or by a successful lookup.
                parametros.put("ID_GRUPO_PESSOAS_INICIAL", txtIdentificadorGrupoPessoasInicial.getLong());
                parametros.put("ID_GRUPO_PESSOAS_FINAL", txtIdentificadorGrupoPessoasFinal.getLong());
            }

            //Filtrar Representante / Identificador Inicial / Identificador Final
            parametros.put("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag().intValue());
            if (chkFiltrarRepresentante.isSelected()) {
                // The representante bounds are sent even if the description shows the inactive
                // text, since an inactive lookup leaves the typed identifier in the field.
                parametros.put("ID_REPRESENTANTE_INICIAL", txtIdentificadorRepresentanteInicial.getLong());
                parametros.put("ID_REPRESENTANTE_FINAL", txtIdentificadorRepresentanteFinal.getLong());
            }

            //Filtrar Produto / Identificador Inicial / Identificador Final
            parametros.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag().intValue());
            if (chkFiltrarProduto.isSelected()) {
                // Besides these keys, an active produto filter also changes the report file in
                // getReport.
                parametros.put("ID_PRODUTO_INICIAL", txtIdentificadorProdutoInicial.getLong());
                parametros.put("ID_PRODUTO_FINAL", txtIdentificadorProdutoFinal.getLong());
            }

            //Filtrar Localização / Identificador Inicial / Identificador Final
            parametros.put("FILTRAR_LOCALIZACAO", chkFiltrarLocalizacao.isSelectedFlag().intValue());
            if (chkFiltrarLocalizacao.isSelected()) {
                // An active localização filter likewise switches getReport to a _PRODUTO file,
                // even without the produto filter.
                parametros.put("ID_LOCALIZACAO_INICIAL", txtIdentificadorLocalizacaoInicial.getLong());
                parametros.put("ID_LOCALIZACAO_FINAL", txtIdentificadorLocalizacaoFinal.getLong());
            }

            //Filtrar empresa
            parametros.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag().intValue());
            if (chkFiltrarEmpresa.isSelected()) {
                // The empresa bounds follow the same put-only-when-checked rule as the other
                // optional filters.
                parametros.put("ID_EMPRESA_INICIAL", txtIdentificadorEmpresaInicial.getLong());
                parametros.put("ID_EMPRESA_FINAL", txtIdentificadorEmpresaFinal.getLong());
            }

            // getReport receives the single-situation radio as its flag and reads the produto and
            // localização checkboxes itself. Both decisions are made from the same widget state as
            // the map, so the file and its parameters agree.
            RelatorioService.exportSQL(getReport(rdbSituacaoPedido.isSelected()), parametros, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. The log gets the full exception, and the user gets
            // a fixed message without its details.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one error, moves
     * focus to the offending field and returns false; true means every active section passed. Date
     * checks run only with Filtrar Data on, the situation checks follow the selected mode, and
     * each optional range is compared only when its checkbox is set. The name argument is not
     * read.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // A null from getCurrentDate is treated as an empty date field. The initial date is
        // checked before the final one, so an empty initial date is reported first.
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial!");
                txtDataInicial.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        if (rdbSituacaoPedido.isSelected()) {
            // With the startup defaults of 0 and 9999999, both presence checks pass unless the
            // user emptied a field.
            if (txtIdentificadorSituacaoPedidoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação de Pedido Inicial!");
                txtIdentificadorSituacaoPedidoInicial.requestFocus();
                return false;
            } else if (txtIdentificadorSituacaoPedidoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação de Pedido Final!");
                txtIdentificadorSituacaoPedidoFinal.requestFocus();
                return false;
            } else if (txtIdentificadorSituacaoPedidoInicial.getLong() > txtIdentificadorSituacaoPedidoFinal.getLong()) {
                DialogsHelper.showError("Situação de Pedido Inicial não pode ser maior que o Situação de Pedido Final!");
                txtIdentificadorSituacaoPedidoInicial.requestFocus();
                return false;
            }
        } else if (rdbGrupoSituacoes.isSelected()) {
            // This rejects an empty field or 0, which is the value findGrupoSituacoes writes back
            // when the lookup finds nothing.
            if (txtIdentificadorGrupoSituacoes.getLong() == null || txtIdentificadorGrupoSituacoes.getLong() == 0) {
                DialogsHelper.showError("Informe um Grupo de Situações!");
                txtIdentificadorGrupoSituacoes.requestFocus();
                return false;
            }
        }

        if (chkFiltrarCliente.isSelected()) {
            // The comparison unboxes both identifiers. The defaults 0 and 9999 pass, while a typed
            // initial 120 against a final 80 fails and focuses the initial field.
            if (txtIdentificadorClienteInicial.getLong() > txtIdentificadorClienteFinal.getLong()) {
                DialogsHelper.showError("Cliente Inicial não pode ser maior que o Cliente Final!");
                txtIdentificadorClienteInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarGrupoPessoas.isSelected()) {
            // Same strictly-greater rule for grupo de pessoas; equal bounds select a single group.
            if (txtIdentificadorGrupoPessoasInicial.getLong() > txtIdentificadorGrupoPessoasFinal.getLong()) {
                DialogsHelper.showError("Grupo de Pessoas Inicial não pode ser maior que o Grupo de Pessoas Final!");
                txtIdentificadorGrupoPessoasInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarRepresentante.isSelected()) {
            // Same rule for representante; the error focuses the initial field, as in every range
            // check.
            if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                DialogsHelper.showError("Representante Inicial não pode ser maior que o Representante Final!");
                txtIdentificadorRepresentanteInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarProduto.isSelected()) {
            // Same rule for produto; only the identifiers are compared, whatever the description
            // fields show.
            if (txtIdentificadorProdutoInicial.getLong() > txtIdentificadorProdutoFinal.getLong()) {
                DialogsHelper.showError("Produto Inicial não pode ser maior que o Produto Final!");
                txtIdentificadorProdutoInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarLocalizacao.isSelected()) {
            // Same rule for localização; a bound left as a not-found number still takes part in
            // the comparison.
            if (txtIdentificadorLocalizacaoInicial.getLong() > txtIdentificadorLocalizacaoFinal.getLong()) {
                DialogsHelper.showError("Localização Inicial não pode ser maior que o Localização Final!");
                txtIdentificadorLocalizacaoInicial.requestFocus();
                return false;
            }
        }

        if (chkFiltrarEmpresa.isSelected()) {
            // Empresa is the last check, so reaching the return below means every active section
            // passed.
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                DialogsHelper.showError("Empresa Inicial não pode ser maior que o Empresa Final!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Dispatches by comparing the event source with each registered widget in turn. The first
     * match wins, and a source with no branch is ignored. Search buttons lead to lookups with a
     * null id, which take the finder path, while checkboxes and radios lead to show-hide handlers.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarData)) {
            habilitarDesabilitarData();
        } else if (e.getSource().equals(rdbSituacaoPedido)) {
            // Both situation radios lead to the same handler, which decides from the current
            // selection, so the order in which the branches test them does not matter.
            habilitarDesabilitarGrupoSituacaoSituacaoPedido();
        } else if (e.getSource().equals(rdbGrupoSituacoes)) {
            habilitarDesabilitarGrupoSituacaoSituacaoPedido();
        } else if (e.getSource().equals(btnPesquisarSituacaoPedidoInicial)) {
            pesquisarSituacaoPedidoInicial();
        } else if (e.getSource().equals(btnPesquisarSituacaoPedidoFinal)) {
            pesquisarSituacaoPedidoFinal();
        } else if (e.getSource().equals(btnPesquisarGrupoSituacoes)) {
            pesquisarGrupoSituacoes();
        } else if (e.getSource().equals(chkFiltrarCliente)) {
            habilitarDesabilitarCliente();
        } else if (e.getSource().equals(chkFiltrarGrupoPessoas)) {
            habilitarDesabilitarGrupoPessoas();
        } else if (e.getSource().equals(btnPesquisarClienteInicial)) {
            pesquisarClienteInicial();
        } else if (e.getSource().equals(btnPesquisarClienteFinal)) {
            pesquisarClienteFinal();
        } else if (e.getSource().equals(btnPesquisarGrupoPessoasInicial)) {
            // Grupo de pessoas buttons call the find methods directly with null rather than
            // through a pesquisar wrapper; the result is the same finder lookup.
            findGrupoPessoasInicial(null);
        } else if (e.getSource().equals(btnPesquisarGrupoPessoasFinal)) {
            findGrupoPessoasFinal(null);
        } else if (e.getSource().equals(chkFiltrarRepresentante)) {
            habilitarDesabilitarRepresentante();
        } else if (e.getSource().equals(btnPesquisarRepresentanteInicial)) {
            pesquisarRepresentanteInicial();
        } else if (e.getSource().equals(btnPesquisarRepresentanteFinal)) {
            pesquisarRepresentanteFinal();
        } else if (e.getSource().equals(chkFiltrarProduto)) {
            habilitarDesabilitarProduto();
        } else if (e.getSource().equals(btnPesquisarProdutoInicial)) {
            pesquisarProdutoInicial();
        } else if (e.getSource().equals(btnPesquisarProdutoFinal)) {
            pesquisarProdutoFinal();
        } else if (e.getSource().equals(chkFiltrarLocalizacao)) {
            habilitarDesabilitarLocalizacao();
        } else if (e.getSource().equals(btnPesquisarLocalizacaoInicial)) {
            pesquisarLocalizacaoInicial();
        } else if (e.getSource().equals(btnPesquisarLocalizacaoFinal)) {
            pesquisarLocalizacaoFinal();
        } else if (e.getSource().equals(chkFiltrarEmpresa)) {
            habilitarDesabilitarEmpresa();
        } else if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            pesquisarEmpresaInicial();
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            pesquisarEmpresaFinal();
        }
    }

    /**
     * Required by FocusListener. Nothing happens when a field gains focus; all the work is in
     * focusLost.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Resolves a typed identifier when the user leaves its field. The no-argument find helpers and
     * the two inline grupo de pessoas guards start a lookup only for a positive value. Leaving a
     * field empty or at 0 therefore changes nothing, including the placeholder text written by the
     * toggle handlers.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorSituacaoPedidoInicial)) {
            findSituacaoPedidoInicial();
        } else if (e.getSource().equals(txtIdentificadorSituacaoPedidoFinal)) {
            findSituacaoPedidoFinal();
        } else if (e.getSource().equals(txtIdentificadorGrupoSituacoes)) {
            findGrupoSituacoes();
        } else if (e.getSource().equals(txtIdentificadorClienteInicial)) {
            findClienteInicial();
        } else if (e.getSource().equals(txtIdentificadorClienteFinal)) {
            findClienteFinal();
        } else if (e.getSource().equals(txtIdentificadorRepresentanteInicial)) {
            findRepresentanteInicial();
        } else if (e.getSource().equals(txtIdentificadorRepresentanteFinal)) {
            findRepresentanteFinal();
        } else if (e.getSource().equals(txtIdentificadorProdutoInicial)) {
            findProdutoInicial();
        } else if (e.getSource().equals(txtIdentificadorProdutoFinal)) {
            findProdutoFinal();
        } else if (e.getSource().equals(txtIdentificadorLocalizacaoInicial)) {
            findLocalizacaoInicial();
        } else if (e.getSource().equals(txtIdentificadorLocalizacaoFinal)) {
            findLocalizacaoFinal();
        } else if (e.getSource().equals(txtIdentificadorGrupoPessoasInicial)) {
            // Uses the same positive-id guard as the no-argument helpers, written inline because
            // grupo de pessoas has no such helper.
            if (txtIdentificadorGrupoPessoasInicial.getLong() != null && txtIdentificadorGrupoPessoasInicial.getLong() > 0) {
                findGrupoPessoasInicial(txtIdentificadorGrupoPessoasInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdentificadorGrupoPessoasFinal)) {
            if (txtIdentificadorGrupoPessoasFinal.getLong() != null && txtIdentificadorGrupoPessoasFinal.getLong() > 0) {
                findGrupoPessoasFinal(txtIdentificadorGrupoPessoasFinal.getLong());
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            findEmpresaInicial();
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            findEmpresaFinal();
        }
    }

    /**
     * Clearing on uncheck matters because print reads the date fields whatever the checkbox state.
     * After the box is checked again the fields start empty, and isValidBeforePrint requires both
     * to be filled.
     */
    private void habilitarDesabilitarData() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            txtDataInicial.clear();
            txtDataFinal.clear();
            pnlData.setVisible(false);
        }
    }

    /**
     * Switching to single-situation mode hides the group panel, clears the group fields and resets
     * the range to 0 and 9999 with placeholder descriptions. Switching to group mode blanks all
     * four range fields. Print nulls the keys of the inactive mode either way.
     */
    private void habilitarDesabilitarGrupoSituacaoSituacaoPedido() {
        if (rdbSituacaoPedido.isSelected()) {
            pnlSituacaoPedido.setVisible(true);
            pnlGrupoSituacoes.setVisible(false);
            txtIdentificadorGrupoSituacoes.clear();
            txtDescricaoGrupoSituacoes.clear();
            txtIdentificadorSituacaoPedidoInicial.setLong(0L);
            // The placeholder stays even for bound 0, because no lookup runs for a non-positive
            // id; it is replaced only by a later successful lookup.
            txtDescricaoSituacaoPedidoInicial.setText("Situação de Pedido inexistente!");
            txtIdentificadorSituacaoPedidoFinal.setLong(9999L);
            txtDescricaoSituacaoPedidoFinal.setText("Situação de Pedido inexistente!");
        } else if (rdbGrupoSituacoes.isSelected()) {
            pnlSituacaoPedido.setVisible(false);
            pnlGrupoSituacoes.setVisible(true);
            txtIdentificadorSituacaoPedidoInicial.clear();
            txtDescricaoSituacaoPedidoInicial.clear();
            txtIdentificadorSituacaoPedidoFinal.clear();
            txtDescricaoSituacaoPedidoFinal.clear();
        }
    }

    /**
     * Search button path: a null id makes the one-argument version use the finder instead of a key
     * lookup.
     */
    private void pesquisarSituacaoPedidoInicial() {
        findSituacaoPedidoInicial(null);
    }

    /**
     * Focus-loss path: only a positive typed id is looked up; an empty field or 0 leaves both
     * fields untouched.
     */
    private void findSituacaoPedidoInicial() {
        if (txtIdentificadorSituacaoPedidoInicial.getLong() != null && txtIdentificadorSituacaoPedidoInicial.getLong() > 0) {
            findSituacaoPedidoInicial(txtIdentificadorSituacaoPedidoInicial.getLong());
        }
    }

    /**
     * Resolves through FinderFrame.findOne when id is null, or through
     * Service.simpleFindByPrimaryKey when an id is given. A hit rewrites the identifier with the
     * record's identificador and the description with its descricao. A miss changes only the
     * description, so a typed 42 with no record stays 42 and print still sends 42. A service error
     * logs, shows a dialog and leaves both fields unchanged.
     */
    private void findSituacaoPedidoInicial(Long id) {

        SituacaoPedidos s = null;
        try {
            if (id == null) {
                s = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                s = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), id);
            }

            if (s != null) {
                // Writing the identifier back matters on the finder path, where the field held
                // nothing or an older value before the choice.
                txtIdentificadorSituacaoPedidoInicial.setLong(s.getIdentificador());
                txtDescricaoSituacaoPedidoInicial.setText(s.getDescricao());
            } else {
                // Only the description changes here. The identifier keeps whatever the user typed,
                // unlike the group lookup, which overwrites it.
                txtDescricaoSituacaoPedidoInicial.setText("Situação de Pedido inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedido!");
        }
    }

    /**
     * Search button path for the upper bound, with the same null-id finder rule as the initial
     * one.
     */
    private void pesquisarSituacaoPedidoFinal() {
        findSituacaoPedidoFinal(null);
    }

    /**
     * Same positive-id guard as the initial bound, so clearing the final field on focus loss
     * leaves the old description.
     */
    private void findSituacaoPedidoFinal() {
        if (txtIdentificadorSituacaoPedidoFinal.getLong() != null && txtIdentificadorSituacaoPedidoFinal.getLong() > 0) {
            findSituacaoPedidoFinal(txtIdentificadorSituacaoPedidoFinal.getLong());
        }
    }

    /**
     * Mirror of the initial lookup for the upper bound. A hit replaces the default 9999 or 9999999
     * with the chosen record's identificador.
     */
    private void findSituacaoPedidoFinal(Long id) {

        SituacaoPedidos s = null;
        try {
            if (id == null) {
                s = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                s = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), id);
            }

            if (s != null) {
                txtIdentificadorSituacaoPedidoFinal.setLong(s.getIdentificador());
                txtDescricaoSituacaoPedidoFinal.setText(s.getDescricao());
            } else {
                txtDescricaoSituacaoPedidoFinal.setText("Situação de Pedido inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedido!");
        }
    }

    /**
     * Search button path for the group, opening the finder through a null id.
     */
    private void pesquisarGrupoSituacoes() {
        findGrupoSituacoes(null);
    }

    /**
     * Only a positive group id is looked up, so an empty field or the 0 written after a miss is
     * not looked up again.
     */
    private void findGrupoSituacoes() {
        if (txtIdentificadorGrupoSituacoes.getLong() != null && txtIdentificadorGrupoSituacoes.getLong() > 0) {
            findGrupoSituacoes(txtIdentificadorGrupoSituacoes.getLong());
        }
    }

    /**
     * Same finder and primary-key split as the situation lookups, but the miss case behaves
     * differently: it overwrites the identifier with 0 and clears the description instead of
     * keeping the typed value. A group that does not resolve therefore cannot pass validation with
     * a stale number.
     */
    private void findGrupoSituacoes(Long id) {
        GrupoDeSituacoes g = null;
        try {
            if (id == null) {
                g = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            } else {
                g = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            }

            if (g != null) {
                txtIdentificadorGrupoSituacoes.setLong(g.getIdentificador());
                txtDescricaoGrupoSituacoes.setText(g.getDescricao());
            } else {
                // Writing 0 rather than clearing keeps the field non-null, so the validation
                // message is the same for a miss and for a field left empty.
                txtIdentificadorGrupoSituacoes.setLong(0L);
                txtDescricaoGrupoSituacoes.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Grupo de Situações!");
        }
    }

    /**
     * Checking shows the panel and writes default bounds 0 and 9999 with not-found placeholders,
     * since no lookup runs for those values. Unchecking clears all four fields and hides the
     * panel, so the next check always starts from the defaults instead of earlier picks.
     */
    private void habilitarDesabilitarCliente() {
        if (chkFiltrarCliente.isSelected()) {
            pnlCliente.setVisible(true);
            txtIdentificadorClienteInicial.setLong(0L);
            txtDescricaoClienteInicial.setText("Cliente inexistente!");
            txtIdentificadorClienteFinal.setLong(9999L);
            txtDescricaoClienteFinal.setText("Cliente inexistente!");
        } else {
            txtIdentificadorClienteInicial.clear();
            txtDescricaoClienteInicial.clear();
            txtIdentificadorClienteFinal.clear();
            txtDescricaoClienteFinal.clear();
            pnlCliente.setVisible(false);
        }
    }

    /**
     * Same show-and-default, clear-and-hide cycle as for cliente, applied to the grupo de pessoas
     * fields and panel.
     */
    private void habilitarDesabilitarGrupoPessoas() {
        if (chkFiltrarGrupoPessoas.isSelected()) {
            pnlGrupoPessoas.setVisible(true);
            txtIdentificadorGrupoPessoasInicial.setLong(0L);
            txtDescricaoGrupoPessoasInicial.setText("Grupo de Pessoas inexistente!");
            txtIdentificadorGrupoPessoasFinal.setLong(9999L);
            txtDescricaoGrupoPessoasFinal.setText("Grupo de Pessoas inexistente!");
        } else {
            txtIdentificadorGrupoPessoasInicial.clear();
            txtDescricaoGrupoPessoasInicial.clear();
            txtIdentificadorGrupoPessoasFinal.clear();
            txtDescricaoGrupoPessoasFinal.clear();
            pnlGrupoPessoas.setVisible(false);
        }
    }

    /**
     * Same finder and primary-key split as the situation lookups, using the grupo de pessoas DAO
     * and showing getNomeGrupo. On a miss the typed identifier stays and only the description
     * changes.
     */
    private void findGrupoPessoasInicial(Long id) {
        GrupoPessoas g = null;
        try {
            if (id == null) {
                g = (GrupoPessoas) FinderFrame.findOne(DAOFactory.getInstance().getGrupoPessoasDAO());
            } else {
                g = (GrupoPessoas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoPessoasDAO(), id);
            }

            if (g != null) {
                txtIdentificadorGrupoPessoasInicial.setLong(g.getIdentificador());
                txtDescricaoGrupoPessoasInicial.setText(g.getNomeGrupo());
            } else {
                txtDescricaoGrupoPessoasInicial.setText("Grupo de Pessoas inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Grupo de Pessoas!");
        }
    }

    /**
     * Upper-bound mirror of findGrupoPessoasInicial, called from both the search button with null
     * and focusLost with a positive id.
     */
    private void findGrupoPessoasFinal(Long id) {
        GrupoPessoas g = null;
        try {
            if (id == null) {
                g = (GrupoPessoas) FinderFrame.findOne(DAOFactory.getInstance().getGrupoPessoasDAO());
            } else {
                g = (GrupoPessoas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoPessoasDAO(), id);
            }

            if (g != null) {
                txtIdentificadorGrupoPessoasFinal.setLong(g.getIdentificador());
                txtDescricaoGrupoPessoasFinal.setText(g.getNomeGrupo());
            } else {
                txtDescricaoGrupoPessoasFinal.setText("Grupo de Pessoas inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Grupo de Pessoas!");
        }
    }

    /**
     * Search button path: passes null to the cliente lookup.
     */
    private void pesquisarClienteInicial() {
        findClienteInicial(null);
    }

    /**
     * Focus-loss guard: only a positive typed id reaches ClienteUtilities, so the default 0 is
     * never looked up.
     */
    private void findClienteInicial() {
        if (txtIdentificadorClienteInicial.getLong() != null && txtIdentificadorClienteInicial.getLong() > 0) {
            findClienteInicial(txtIdentificadorClienteInicial.getLong());
        }
    }

    /**
     * Delegates both the search and typed-id cases to ClienteUtilities.findCliente and maps its
     * outcomes to the description. A found cliente writes its identificador and its pessoa's nome.
     * A null result or ClienteNotFoundException writes the not-found text, and
     * ClienteNotActiveException writes the inactive text. ExceptionService gets a dialog. Only the
     * found case changes the identifier, so an inactive cliente's typed id still reaches print.
     */
    private void findClienteInicial(Long id) {
        try {
            Cliente c = ClienteUtilities.findCliente(id);

            if (c != null) {
                txtIdentificadorClienteInicial.setLong(c.getIdentificador());
                txtDescricaoClienteInicial.setText(c.getPessoa().getNome());
            } else {
                txtDescricaoClienteInicial.setText("Cliente inexistente!");
            }
        } catch (ClienteNotFoundException ex) {
            // A not-found result is logged but shown only as text in the description, with no
            // dialog, so the user can keep editing.
            logger.error(ex.getClass(), ex);
            txtDescricaoClienteInicial.setText("Cliente inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente!");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoClienteInicial.setText("Cliente inativo!");
        }
    }

    /**
     * Search button path for the upper cliente bound.
     */
    private void pesquisarClienteFinal() {
        findClienteFinal(null);
    }

    private void findClienteFinal() {
        if (txtIdentificadorClienteFinal.getLong() != null && txtIdentificadorClienteFinal.getLong() > 0) {
            findClienteFinal(txtIdentificadorClienteFinal.getLong());
        }
    }

    /**
     * Upper-bound mirror of findClienteInicial. A hit replaces the default 9999 with the chosen
     * identificador, and inactive or missing results change only the description.
     */
    private void findClienteFinal(Long id) {
        try {
            Cliente c = ClienteUtilities.findCliente(id);

            if (c != null) {
                txtIdentificadorClienteFinal.setLong(c.getIdentificador());
                txtDescricaoClienteFinal.setText(c.getPessoa().getNome());
            } else {
                txtDescricaoClienteFinal.setText("Cliente inexistente!");
            }
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoClienteFinal.setText("Cliente inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente!");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoClienteFinal.setText("Cliente inativo!");
        }
    }

    /**
     * Checking writes the 0 and 9999 defaults with placeholders; unchecking clears the fields and
     * hides the panel, which also removes the bounds from print.
     */
    private void habilitarDesabilitarRepresentante() {
        if (chkFiltrarRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
            txtIdentificadorRepresentanteInicial.setLong(0L);
            txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
            txtIdentificadorRepresentanteFinal.setLong(9999L);
            txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
        } else {
            txtIdentificadorRepresentanteInicial.clear();
            txtDescricaoRepresentanteInicial.clear();
            txtIdentificadorRepresentanteFinal.clear();
            txtDescricaoRepresentanteFinal.clear();
            pnlRepresentante.setVisible(false);
        }
    }

    /**
     * Search button path for the representante initial bound.
     */
    private void pesquisarRepresentanteInicial() {
        findRepresentanteInicial(null);
    }

    private void findRepresentanteInicial() {
        if (txtIdentificadorRepresentanteInicial.getLong() != null && txtIdentificadorRepresentanteInicial.getLong() > 0) {
            findRepresentanteInicial(txtIdentificadorRepresentanteInicial.getLong());
        }
    }

    /**
     * Follows the cliente lookup pattern through RepresentanteUtilities.findRepresentante. A hit
     * writes the identificador and the pessoa's nome, a miss or not-found exception writes the
     * not-found text, an inactive representante writes the inactive text, and a service error
     * shows a dialog.
     */
    private void findRepresentanteInicial(Long id) {
        try {
            Representante r = RepresentanteUtilities.findRepresentante(id);

            if (r != null) {
                txtIdentificadorRepresentanteInicial.setLong(r.getIdentificador());
                txtDescricaoRepresentanteInicial.setText(r.getPessoa().getNome());
            } else {
                txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
            }
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoRepresentanteInicial.setText("Representante inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante!");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoRepresentanteInicial.setText("Representante inativo!");
        }
    }

    /**
     * Search button path for the representante upper bound.
     */
    private void pesquisarRepresentanteFinal() {
        findRepresentanteFinal(null);
    }

    private void findRepresentanteFinal() {
        if (txtIdentificadorRepresentanteFinal.getLong() != null && txtIdentificadorRepresentanteFinal.getLong() > 0) {
            findRepresentanteFinal(txtIdentificadorRepresentanteFinal.getLong());
        }
    }

    /**
     * Upper-bound mirror of findRepresentanteInicial; only a hit overwrites the identifier field.
     */
    private void findRepresentanteFinal(Long id) {
        try {
            Representante r = RepresentanteUtilities.findRepresentante(id);

            if (r != null) {
                txtIdentificadorRepresentanteFinal.setLong(r.getIdentificador());
                txtDescricaoRepresentanteFinal.setText(r.getPessoa().getNome());
            } else {
                txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
            }
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoRepresentanteFinal.setText("Representante inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante!");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoRepresentanteFinal.setText("Representante inativo!");
        }
    }

    /**
     * Besides the default bounds, checking this box makes getReport choose a _PRODUTO report;
     * unchecking returns to the plain variants unless localização is still checked.
     */
    private void habilitarDesabilitarProduto() {
        if (chkFiltrarProduto.isSelected()) {
            pnlProduto.setVisible(true);
            txtIdentificadorProdutoInicial.setLong(0L);
            txtDescricaoProdutoInicial.setText("Produto inexistente!");
            txtIdentificadorProdutoFinal.setLong(9999L);
            txtDescricaoProdutoFinal.setText("Produto inexistente!");
        } else {
            txtIdentificadorProdutoInicial.clear();
            txtDescricaoProdutoInicial.clear();
            txtIdentificadorProdutoFinal.clear();
            txtDescricaoProdutoFinal.clear();
            pnlProduto.setVisible(false);
        }
    }

    private void pesquisarProdutoInicial() {
        findProdutoInicial(null);
    }

    private void findProdutoInicial() {
        if (txtIdentificadorProdutoInicial.getLong() != null && txtIdentificadorProdutoInicial.getLong() > 0) {
            findProdutoInicial(txtIdentificadorProdutoInicial.getLong());
        }
    }

    /**
     * Uses ProdutoUtilities.findProdutoPorIdentificador and shows the produto's own getNome rather
     * than a pessoa name. Outcomes map to the description as in the cliente lookup, with a
     * separate inactive text.
     */
    private void findProdutoInicial(Long id) {
        try {
            Produto p = ProdutoUtilities.findProdutoPorIdentificador(id);

            if (p != null) {
                txtIdentificadorProdutoInicial.setLong(p.getIdentificador());
                txtDescricaoProdutoInicial.setText(p.getNome());
            } else {
                txtDescricaoProdutoInicial.setText("Produto inexistente!");
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoInicial.setText("Produto inativo!");
        }
    }

    private void pesquisarProdutoFinal() {
        findProdutoFinal(null);
    }

    private void findProdutoFinal() {
        if (txtIdentificadorProdutoFinal.getLong() != null && txtIdentificadorProdutoFinal.getLong() > 0) {
            findProdutoFinal(txtIdentificadorProdutoFinal.getLong());
        }
    }

    /**
     * Upper-bound mirror of findProdutoInicial.
     */
    private void findProdutoFinal(Long id) {
        try {
            Produto p = ProdutoUtilities.findProdutoPorIdentificador(id);

            if (p != null) {
                txtIdentificadorProdutoFinal.setLong(p.getIdentificador());
                txtDescricaoProdutoFinal.setText(p.getNome());
            } else {
                txtDescricaoProdutoFinal.setText("Produto inexistente!");
            }
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoFinal.setText("Produto inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto!");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoProdutoFinal.setText("Produto inativo!");
        }
    }

    /**
     * Checking shows the panel with the default 0 and 9999 bounds and also switches getReport to a
     * _PRODUTO file; unchecking clears and hides the panel.
     */
    private void habilitarDesabilitarLocalizacao() {
        if (chkFiltrarLocalizacao.isSelected()) {
            pnlLocalizacao.setVisible(true);
            txtIdentificadorLocalizacaoInicial.setLong(0L);
            txtDescricaoLocalizacaoInicial.setText("Localização inexistente!");
            txtIdentificadorLocalizacaoFinal.setLong(9999L);
            txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
        } else {
            txtIdentificadorLocalizacaoInicial.clear();
            txtDescricaoLocalizacaoInicial.clear();
            txtIdentificadorLocalizacaoFinal.clear();
            txtDescricaoLocalizacaoFinal.clear();
            pnlLocalizacao.setVisible(false);
        }
    }

    private void pesquisarLocalizacaoInicial() {
        findLocalizacaoInicial(null);
    }

    private void findLocalizacaoInicial() {
        if (txtIdentificadorLocalizacaoInicial.getLong() != null && txtIdentificadorLocalizacaoInicial.getLong() > 0) {
            findLocalizacaoInicial(txtIdentificadorLocalizacaoInicial.getLong());
        }
    }

    /**
     * Localização has no inactive case: LocalizacaoUtilities.findLocalizacao results map only to
     * found, not found or a service error dialog.
     */
    private void findLocalizacaoInicial(Long id) {
        try {
            Localizacao l = LocalizacaoUtilities.findLocalizacao(id);

            if (l != null) {
                txtIdentificadorLocalizacaoInicial.setLong(l.getIdentificador());
                txtDescricaoLocalizacaoInicial.setText(l.getNome());
            } else {
                txtDescricaoLocalizacaoInicial.setText("Localização inexistente!");
            }
        } catch (LocalizacaoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoLocalizacaoInicial.setText("Localização inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização!");
        }
    }

    private void pesquisarLocalizacaoFinal() {
        findLocalizacaoFinal(null);
    }

    private void findLocalizacaoFinal() {
        if (txtIdentificadorLocalizacaoFinal.getLong() != null && txtIdentificadorLocalizacaoFinal.getLong() > 0) {
            findLocalizacaoFinal(txtIdentificadorLocalizacaoFinal.getLong());
        }
    }

    /**
     * Upper-bound mirror of findLocalizacaoInicial, with the same two failure outcomes.
     */
    private void findLocalizacaoFinal(Long id) {
        try {
            Localizacao l = LocalizacaoUtilities.findLocalizacao(id);

            if (l != null) {
                txtIdentificadorLocalizacaoFinal.setLong(l.getIdentificador());
                txtDescricaoLocalizacaoFinal.setText(l.getNome());
            } else {
                txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
            }
        } catch (LocalizacaoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização!");
        }
    }

    /**
     * Picks one of four compiled Jasper files under the path returned by getPathReports. A produto
     * or localização filter selects the _PRODUTO variants, and the flag, true in single-situation
     * mode, selects the _SITUACOES variants. For example, Filtrar Localização on with Grupo de
     * Situações chosen gives LISTAGEM_GERAL_PEDIDOS_PRODUTO.jasper, and no item filter with
     * Situação de Pedido chosen gives LISTAGEM_GERAL_PEDIDOS_SITUACOES.jasper.
     */
    private String getReport(boolean selected) {
        String baseDir = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
        // All four variants live in this one folder, appended to the base reports path.
        baseDir = baseDir + "/mercado/gestaovendas/pedido/listagens/listagemgeralpedido/";

        // Either item filter alone is enough to switch to the _PRODUTO variants; the flag is
        // checked only inside each branch.
        if (chkFiltrarProduto.isSelected() || chkFiltrarLocalizacao.isSelected()) {
            if (selected) {
                return (baseDir + "LISTAGEM_GERAL_PEDIDOS_SITUACOES_PRODUTO.jasper");
            } else {
                return (baseDir + "LISTAGEM_GERAL_PEDIDOS_PRODUTO.jasper");
            }
        } else {
            if (selected) {
                return (baseDir + "LISTAGEM_GERAL_PEDIDOS_SITUACOES.jasper");
            } else {
                return (baseDir + "LISTAGEM_GERAL_PEDIDOS.jasper");
            }
        }
    }

    /**
     * Registering with printReportPanel1 routes its print requests to isValidBeforePrint and print
     * on this object.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Stores -10 under the ACCESS client property of this panel; nothing in this class reads
        // it back.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Writes the starting situation range with not-found placeholders. The upper bound here is
     * 9999999, while habilitarDesabilitarGrupoSituacaoSituacaoPedido writes 9999 when the user
     * returns to single-situation mode.
     */
    private void initSituacaoPedidos() {
        txtIdentificadorSituacaoPedidoInicial.setLong(0L);
        txtDescricaoSituacaoPedidoInicial.setText("Situação de Pedido inexistente!");
        txtIdentificadorSituacaoPedidoFinal.setLong(9999999L);
        txtDescricaoSituacaoPedidoFinal.setText("Situação de Pedido inexistente!");
    }

    /**
     * Focus-loss guard for empresa: only a positive id is looked up.
     */
    private void findEmpresaInicial() {
        if (txtIdentificadorEmpresaInicial.getLong() != null && txtIdentificadorEmpresaInicial.getLong() > 0) {
            findEmpresaInicial(txtIdentificadorEmpresaInicial.getLong());
        }
    }

    /**
     * Uses EmpresaUtilities.findEmpresa and shows the pessoa's nome. As with localização, there is
     * no inactive case: outcomes are found, not found, or a service error dialog.
     */
    private void findEmpresaInicial(Long id) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(id);

            if (e != null) {
                txtIdentificadorEmpresaInicial.setLong(e.getIdentificador());
                txtDescricaoEmpresaInicial.setText(e.getPessoa().getNome());
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Empresa!");
        }
    }

    private void findEmpresaFinal() {
        if (txtIdentificadorEmpresaFinal.getLong() != null && txtIdentificadorEmpresaFinal.getLong() > 0) {
            findEmpresaFinal(txtIdentificadorEmpresaFinal.getLong());
        }
    }

    /**
     * Upper-bound mirror of findEmpresaInicial.
     */
    private void findEmpresaFinal(Long id) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(id);

            if (e != null) {
                txtIdentificadorEmpresaFinal.setLong(e.getIdentificador());
                txtDescricaoEmpresaFinal.setText(e.getPessoa().getNome());
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Empresa!");
        }
    }

    /**
     * Search button path for empresa, passing null to the lookup; the final bound's wrapper below
     * works the same way.
     */
    private void pesquisarEmpresaInicial() {
        findEmpresaInicial(null);
    }

    private void pesquisarEmpresaFinal() {
        findEmpresaFinal(null);
    }

    /**
     * Same show-and-default, clear-and-hide cycle as the other range filters. Unchecking drops the
     * empresa bounds from print by removing the ID_EMPRESA keys.
     */
    private void habilitarDesabilitarEmpresa() {
        if (chkFiltrarEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            txtIdentificadorEmpresaInicial.setLong(0L);
            txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            txtIdentificadorEmpresaFinal.setLong(9999L);
            txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
        } else {
            txtIdentificadorEmpresaInicial.clear();
            txtDescricaoEmpresaInicial.clear();
            txtIdentificadorEmpresaFinal.clear();
            txtDescricaoEmpresaFinal.clear();
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Button groups holding the print order, situation mode and date type radios; each keeps one
     * radio selected once the defaults are set.
     */
    private ContatoButtonGroup OrdemImpressao;
    private ContatoButtonGroup PesquisarSituacaoPedidos;
    private ContatoButtonGroup TipoData;
    private ContatoSearchButton btnPesquisarClienteFinal;
    private ContatoSearchButton btnPesquisarClienteInicial;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoSearchButton btnPesquisarGrupoPessoasFinal;
    private ContatoSearchButton btnPesquisarGrupoPessoasInicial;
    private ContatoSearchButton btnPesquisarGrupoSituacoes;
    private ContatoSearchButton btnPesquisarLocalizacaoFinal;
    private ContatoSearchButton btnPesquisarLocalizacaoInicial;
    private ContatoSearchButton btnPesquisarProdutoFinal;
    private ContatoSearchButton btnPesquisarProdutoInicial;
    private ContatoSearchButton btnPesquisarRepresentanteFinal;
    private ContatoSearchButton btnPesquisarRepresentanteInicial;
    private ContatoSearchButton btnPesquisarSituacaoPedidoFinal;
    private ContatoSearchButton btnPesquisarSituacaoPedidoInicial;
    /**
     * Filter checkboxes: each one controls its range panel's visibility and whether print adds its
     * ID_ bounds.
     */
    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarGrupoPessoas;
    private ContatoCheckBox chkFiltrarLocalizacao;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarRepresentante;
    private ContatoCheckBox chkNaoExibirValores;
    /**
     * Placed in row 21 and not otherwise touched by this class.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificadorClienteFinal;
    private ContatoLabel lblIdentificadorClienteFinal1;
    private ContatoLabel lblIdentificadorClienteInicial;
    private ContatoLabel lblIdentificadorClienteInicial1;
    private ContatoLabel lblIdentificadorEmpresaFinal;
    private ContatoLabel lblIdentificadorEmpresaInicial;
    private ContatoLabel lblIdentificadorGrupoSituacoes;
    private ContatoLabel lblIdentificadorLocalizacaoFinal;
    private ContatoLabel lblIdentificadorLocalizacaoInicial;
    private ContatoLabel lblIdentificadorProdutoFinal;
    private ContatoLabel lblIdentificadorProdutoInicial;
    private ContatoLabel lblIdentificadorRepresentantFinal;
    private ContatoLabel lblIdentificadorRepresentanteInicial;
    private ContatoLabel lblIdentificadorSituacaoPedidoFinal;
    private ContatoLabel lblIdentificadorSituacaoPedidoInicial;
    private ContatoPanel pnlCliente;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlGrupoPessoas;
    private ContatoPanel pnlGrupoSituacoes;
    private ContatoPanel pnlLocalizacao;
    private ContatoPanel pnlOrdemImpressao;
    private ContatoPanel pnlPesquisarSituacoesPedidos;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSituacaoPedido;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataEmissaoNota;
    private ContatoRadioButton rdbDataEmissaoPedido;
    private ContatoRadioButton rdbDataPrevisaoFaturamento;
    private ContatoRadioButton rdbDataPrevisaoSaida;
    private ContatoRadioButton rdbGrupoSituacoes;
    private ContatoRadioButton rdbPedido;
    private ContatoRadioButton rdbPrevisaoFaturamento;
    private ContatoRadioButton rdbPrevisaoSaida;
    private ContatoRadioButton rdbRepresentante;
    private ContatoRadioButton rdbSituacaoPedido;
    /**
     * isValidBeforePrint treats a null from getCurrentDate as an empty field.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoClienteFinal;
    private ContatoTextField txtDescricaoClienteInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    private ContatoTextField txtDescricaoGrupoPessoasFinal;
    private ContatoTextField txtDescricaoGrupoPessoasInicial;
    private ContatoTextField txtDescricaoGrupoSituacoes;
    private ContatoTextField txtDescricaoLocalizacaoFinal;
    private ContatoTextField txtDescricaoLocalizacaoInicial;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    private ContatoTextField txtDescricaoRepresentanteFinal;
    private ContatoTextField txtDescricaoRepresentanteInicial;
    private ContatoTextField txtDescricaoSituacaoPedidoFinal;
    private ContatoTextField txtDescricaoSituacaoPedidoInicial;
    /**
     * Identifier fields hold Long values through getLong and setLong; the guards in this class
     * treat a null from getLong as an empty field.
     */
    private ContatoLongTextField txtIdentificadorClienteFinal;
    private ContatoLongTextField txtIdentificadorClienteInicial;
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;
    private ContatoLongTextField txtIdentificadorGrupoPessoasFinal;
    private ContatoLongTextField txtIdentificadorGrupoPessoasInicial;
    private ContatoLongTextField txtIdentificadorGrupoSituacoes;
    private ContatoLongTextField txtIdentificadorLocalizacaoFinal;
    private ContatoLongTextField txtIdentificadorLocalizacaoInicial;
    private ContatoLongTextField txtIdentificadorProdutoFinal;
    private ContatoLongTextField txtIdentificadorProdutoInicial;
    private ContatoLongTextField txtIdentificadorRepresentanteFinal;
    private ContatoLongTextField txtIdentificadorRepresentanteInicial;
    private ContatoLongTextField txtIdentificadorSituacaoPedidoFinal;
    private ContatoLongTextField txtIdentificadorSituacaoPedidoInicial;
}
