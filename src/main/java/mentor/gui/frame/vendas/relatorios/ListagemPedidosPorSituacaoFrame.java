/*
 * Collects filters for a report that lists orders by situation and exports it through a compiled
 * Jasper report. The constructor builds the Swing layout and gives the client, situation and
 * situation-group identifier ranges default bounds of 0 and 999999. It then selects filtering by
 * single situation, and habilitarDesabilitarSituacaoGrupoSituacao shows either the situation panel
 * or the group panel and reseeds that panel's range. Identifier fields look up their record when
 * they lose focus, search buttons open a picker, and both write the found identifier and
 * description back into the paired fields. As the print component's listener, the panel checks
 * dates and ranges in isValidBeforePrint and, in print, copies field values into a parameter map
 * whose situation or group keys depend on the selected radio button.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;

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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemPedidosPorSituacaoFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the exceptions caught by the lookup handlers and by print. Group lookup failures
     * are only logged here, with no dialog shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters. initComponents must run first because every later step uses its
     * components. initSituacaoPedidos selects rdbSituacao before the last call reads that
     * selection. initPropriets hides the cancelled-only checkbox, but the final toggle takes the
     * situation branch and shows it again, so after construction the checkbox is visible.
     */
    public ListagemPedidosPorSituacaoFrame() {
        initComponents();
        initCliente();
        initSituacaoPedidos();
        initGrupoSituacoes();
        initPropriets();
        habilitarDesabilitarSituacaoGrupoSituacao();
    }

    /**
     * Creates every component, wires its listeners and places it with GridBagLayout. On the main
     * panel the sections use gridy rows: selector 1, situation panel 2, group panel 3, client
     * panel 4, cancelled-only checkbox 5, taxes checkbox 6, closing-text component 7 and print
     * panel 8. The dates panel gets no numbered row.
     */
    private void initComponents() {

        GroupSelecao = new ContatoButtonGroup();
        ButtonGroupSelecao = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarUnidFim = new ContatoSearchButton();
        btnPesquisarUnidIn = new ContatoSearchButton();
        txtIdClienteInicial = new ContatoLongTextField();
        txtIdClienteFim = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNomeClienteFinal = new ContatoTextField();
        txtNomeClienteInicial = new ContatoTextField();
        pnlSituacaoPedidos = new ContatoPanel();
        btnPesqSitPedFim = new ContatoSearchButton();
        btnPesqSitPedIn = new ContatoSearchButton();
        txtIdSitPedidosInicial = new ContatoLongTextField();
        txtIdSitPedidosFim = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtSitPedidosFinal = new ContatoTextField();
        txtSitPedidosInicial = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlGrupoDeSituacoes = new ContatoPanel();
        lblIdGrupoSituacoes = new ContatoLabel();
        txtIdGrupoSituacoesInicial = new ContatoLongTextField();
        lblGrupoSituacaoInicial = new ContatoLabel();
        txtGrupoSituacaoInicial = new ContatoTextField();
        btnPesquisaGrupoSituacoesInicial = new ContatoSearchButton();
        lblIdentificador2 = new ContatoLabel();
        txtIdGrupoSituacoesFinal = new ContatoLongTextField();
        lblGrupoSituacaoFinal = new ContatoLabel();
        txtGrupoSituacaoFinal = new ContatoTextField();
        btnPesquisaGrupoSituacoesFinal = new ContatoSearchButton();
        pnlSeletor = new ContatoPanel();
        rdbSituacao = new ContatoRadioButton();
        rdbGrupoSituacoes = new ContatoRadioButton();
        chkExibirValoresComImpostos = new ContatoCheckBox();
        chkExibirPedidosCancelados = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The client search buttons call findClienteFinal and findClienteInicial with null instead
        // of the typed identifier, so resolving a null request is left to
        // ClienteUtilities.findCliente.
        btnPesquisarUnidFim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarUnidFimActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesquisarUnidFim, gridBagConstraints);

        btnPesquisarUnidIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarUnidInActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(btnPesquisarUnidIn, gridBagConstraints);

        // Leaving an identifier field triggers a lookup of the typed value. The name beside it is
        // refreshed on every focus loss, even when the value has not changed.
        txtIdClienteInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(txtIdClienteInicial, gridBagConstraints);

        txtIdClienteFim.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdClienteFimFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel2.add(txtIdClienteFim, gridBagConstraints);

        // Inside the client panel, rows 0 and 2 hold the labels and rows 1 and 3 hold the initial
        // and final inputs. Columns are identifier, name and search button, the same pattern the
        // situation panel uses below.
        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Cliente inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Cliente final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel2.add(txtNomeClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        contatoPanel2.add(txtNomeClienteInicial, gridBagConstraints);

        // The client panel goes in main row 4. It stays visible in both filter modes, because its
        // range is validated and printed whichever radio is chosen.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        btnPesqSitPedFim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqSitPedFimActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedidos.add(btnPesqSitPedFim, gridBagConstraints);

        btnPesqSitPedIn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqSitPedInActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedidos.add(btnPesqSitPedIn, gridBagConstraints);

        // Same focus-lost pattern as the client fields. The typed situation identifier is looked
        // up directly, and its description fills the read-only field beside it.
        txtIdSitPedidosInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSitPedidosInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedidos.add(txtIdSitPedidosInicial, gridBagConstraints);

        txtIdSitPedidosFim.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdSitPedidosFimFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        pnlSituacaoPedidos.add(txtIdSitPedidosFim, gridBagConstraints);

        contatoLabel7.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedidos.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacaoPedidos.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Situação Pedidos inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlSituacaoPedidos.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Situação Pedidos final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlSituacaoPedidos.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlSituacaoPedidos.add(txtSitPedidosFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlSituacaoPedidos.add(txtSitPedidosInicial, gridBagConstraints);

        // The situation panel takes main row 2 and the group panel takes row 3. Only one of them
        // is visible at a time, and GridBagLayout skips invisible components, so the hidden
        // section takes no space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlSituacaoPedidos, gridBagConstraints);

        // The two dates in this titled panel are both required by isValidBeforePrint and are sent
        // as DATA_INICIAL and DATA_FINAL.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Previsão de Saída", TitledBorder.CENTER, TitledBorder.TOP));

        contatoLabel1.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        // No gridx or gridy is set here, so, unlike the other sections, the dates panel is not
        // pinned to a numbered row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel1, gridBagConstraints);

        // weighty 1.0 gives the print panel's row all extra vertical space, and the NORTH anchor
        // keeps the panel at the top of that space instead of letting the filter sections drift
        // apart.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Minimum and preferred sizes are pinned to 446x71, so the group panel keeps that size
        // when it is shown instead of shrinking to its contents.
        pnlGrupoDeSituacoes.setMinimumSize(new Dimension(446, 71));
        pnlGrupoDeSituacoes.setPreferredSize(new Dimension(446, 71));

        lblIdGrupoSituacoes.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupoSituacoes, gridBagConstraints);

        txtIdGrupoSituacoesInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGrupoSituacoesInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupoSituacoesInicial, gridBagConstraints);

        lblGrupoSituacaoInicial.setText("Grupo de Situações Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(lblGrupoSituacaoInicial, gridBagConstraints);

        // The description fields are read-only. The group selection changes only through the
        // identifier fields and the search buttons.
        txtGrupoSituacaoInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtGrupoSituacaoInicial, gridBagConstraints);

        btnPesquisaGrupoSituacoesInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupoSituacoesInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupoSituacoesInicial, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlGrupoDeSituacoes.add(lblIdentificador2, gridBagConstraints);

        txtIdGrupoSituacoesFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdGrupoSituacoesFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlGrupoDeSituacoes.add(txtIdGrupoSituacoesFinal, gridBagConstraints);

        lblGrupoSituacaoFinal.setText("Grupo de Situações Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(lblGrupoSituacaoFinal, gridBagConstraints);

        txtGrupoSituacaoFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtGrupoSituacaoFinal, gridBagConstraints);

        btnPesquisaGrupoSituacoesFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupoSituacoesFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupoSituacoesFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        pnlSeletor.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação por", TitledBorder.CENTER, TitledBorder.TOP));
        pnlSeletor.setMinimumSize(new Dimension(200, 71));
        pnlSeletor.setPreferredSize(new Dimension(200, 71));

        // Both radios share GroupSelecao, so selecting one deselects the other. Each one calls the
        // same toggle method, which reads the current selection rather than which radio fired.
        GroupSelecao.add(rdbSituacao);
        rdbSituacao.setText("Situação");
        rdbSituacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSituacaoActionPerformed(evt);
            }
        });
        pnlSeletor.add(rdbSituacao, new GridBagConstraints());

        GroupSelecao.add(rdbGrupoSituacoes);
        rdbGrupoSituacoes.setText("Grupo de Situações");
        rdbGrupoSituacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGrupoSituacoesActionPerformed(evt);
            }
        });
        pnlSeletor.add(rdbGrupoSituacoes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(pnlSeletor, gridBagConstraints);

        // The checkbox state reaches the report as the P_EXIBIR_VALORES_IMPOSTOS flag in print. It
        // is shown in both modes.
        chkExibirValoresComImpostos.setText("Exibir Valores Com Impostos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chkExibirValoresComImpostos, gridBagConstraints);

        // This checkbox is sent as P_FILTRAR_SITUACAO_CANCELADOS. The toggle clears and hides it
        // in group mode, so it can be checked only while filtering by single situation.
        chkExibirPedidosCancelados.setText("Exibir Apenas Pedidos Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chkExibirPedidosCancelados, gridBagConstraints);
    }

    /**
     * Passes the typed identifier, so the situation is fetched directly instead of through the
     * finder dialog.
     */
    private void txtIdSitPedidosInicialFocusLost(FocusEvent evt) {
        findSituacaoPedInicial(txtIdSitPedidosInicial.getLong());
    }

    private void txtIdSitPedidosFimFocusLost(FocusEvent evt) {
        findSituacaoPedFinal(txtIdSitPedidosFim.getLong());
    }

    /**
     * Passing null makes findSituacaoPedInicial skip the direct lookup and open the finder dialog.
     */
    private void btnPesqSitPedInActionPerformed(ActionEvent evt) {
        findSituacaoPedInicial(null);
    }

    private void btnPesqSitPedFimActionPerformed(ActionEvent evt) {
        findSituacaoPedFinal(null);
    }

    /**
     * Passes null rather than the typed identifier; ClienteUtilities.findCliente decides how to
     * resolve it.
     */
    private void btnPesquisarUnidInActionPerformed(ActionEvent evt) {
        findClienteInicial(null);
    }

    private void btnPesquisarUnidFimActionPerformed(ActionEvent evt) {
        findClienteFinal(null);
    }

    private void txtIdClienteFimFocusLost(FocusEvent evt) {
        findClienteFinal(txtIdClienteFim.getLong());
    }

    private void txtIdClienteInicialFocusLost(FocusEvent evt) {
        findClienteInicial(txtIdClienteInicial.getLong());
    }

    /**
     * The group lookups declare ExceptionService. This handler and the three below catch it and
     * only log it. When the primary-key lookup throws, preencher is never reached and the fields
     * keep their previous values.
     */
    private void btnPesquisaGrupoSituacoesInicialActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacoesInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void btnPesquisaGrupoSituacoesFinalActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacoesFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void txtIdGrupoSituacoesInicialFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacoesInicial(txtIdGrupoSituacoesInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void txtIdGrupoSituacoesFinalFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacoesFinal(txtIdGrupoSituacoesFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The toggle resets the newly shown range to its defaults, so clicking the already selected
     * radio also discards the current picks.
     */
    private void rdbSituacaoActionPerformed(ActionEvent evt) {
        habilitarDesabilitarSituacaoGrupoSituacao();
    }

    private void rdbGrupoSituacoesActionPerformed(ActionEvent evt) {
        habilitarDesabilitarSituacaoGrupoSituacao();
    }

    /**
     * Builds the report parameters from the current field values. op is passed through unchanged
     * to RelatorioService.exportSQL. With the default situation mode and untouched ranges, the map
     * holds ID_SIT_PED_INICIAL 0, ID_SIT_PED_FINAL 999999, ID_CLIENTE_INICIAL 0 and
     * ID_CLIENTE_FINAL 999999, with both group keys null.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();

            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());

            // FECHO carries the text composed in the closing-text component. The client range is
            // sent in both filter modes.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("ID_CLIENTE_INICIAL", txtIdClienteInicial.getLong());
            h.put("ID_CLIENTE_FINAL", txtIdClienteFim.getLong());

            // Only one pair of range keys carries values. The other pair is put explicitly as
            // null, so the report always receives all four keys. If neither radio were selected,
            // none of the four would be put; the constructor's initial selection and the shared
            // button group keep one selected.
            if (rdbSituacao.isSelected()) {
                h.put("ID_SIT_PED_INICIAL", txtIdSitPedidosInicial.getLong());
                h.put("ID_SIT_PED_FINAL", txtIdSitPedidosFim.getLong());
                h.put("ID_GRUPO_SIT_INICIAL", null);
                h.put("ID_GRUPO_SIT_FINAL", null);
            } else if (rdbGrupoSituacoes.isSelected()) {
                h.put("ID_GRUPO_SIT_INICIAL", txtIdGrupoSituacoesInicial.getLong());
                h.put("ID_GRUPO_SIT_FINAL", txtIdGrupoSituacoesFinal.getLong());
                h.put("ID_SIT_PED_INICIAL", null);
                h.put("ID_SIT_PED_FINAL", null);
            }

            // In group mode the toggle has cleared the cancelled-only checkbox, so that flag
            // reflects an unchecked state there.
            h.put("P_EXIBIR_VALORES_IMPOSTOS", chkExibirValoresComImpostos.isSelectedFlag());
            h.put("P_FILTRAR_SITUACAO_CANCELADOS", chkExibirPedidosCancelados.isSelectedFlag());

            // The report utility is prepared for the logged-in company before the report directory
            // is read. The compiled report file name is then appended directly to the returned
            // path.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportSQL(CoreReportUtil.getNewPathOutros() + "OUTROS_PEDIDOS_POR_SITUACAO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * The checks run in a fixed order, and the first failure shows its message, usually moves
     * focus to the offending field, and returns false. Dates are checked first, then the situation
     * range (situation mode only), then the client range, then the group range (group mode only).
     */
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // after is strict, so equal dates pass. For example, day 10 to day 10 is accepted, while
        // day 11 to day 10 is rejected and focus goes to the final date.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor que a Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Checked only in situation mode. The null checks run first, so the > comparison unboxes
        // two non-null Longs. For example, initial 5 and final 3 fail because 5 > 3, while 3 and 3
        // pass.
        if (rdbSituacao.isSelected()) {

            if (txtIdSitPedidosInicial.getLong() == null) {
                DialogsHelper.showError("Situação de Pedidos Inicial é obrigatório.");
                txtIdSitPedidosInicial.requestFocus();
                return false;
            }

            if (txtIdSitPedidosFim.getLong() == null) {
                DialogsHelper.showError("Situação de Pedidos Final é obrigatório.");
                txtIdSitPedidosFim.requestFocus();
                return false;
            }

            if (txtIdSitPedidosInicial.getLong() > txtIdSitPedidosFim.getLong()) {
                DialogsHelper.showError("Situação de Pedidos Inicial deve ser menor ou igual a Situação de Pedidos final.");
                txtIdSitPedidosFim.requestFocus();
                return false;
            }

        }

        // The client range is checked in both modes, with the same null-then-order sequence. The
        // defaults 0 and 999999 pass unless the user clears a field or reverses the bounds.
        if (txtIdClienteInicial.getLong() == null) {
            DialogsHelper.showError("Unidade de Faturamento Inicial é obrigatório.");
            txtIdClienteInicial.requestFocus();
            return false;
        }

        if (txtIdClienteFim.getLong() == null) {
            DialogsHelper.showError("Unidade de Faturamento Final é obrigatório.");
            txtIdClienteFim.requestFocus();
            return false;
        }

        if (txtIdClienteInicial.getLong() > txtIdClienteFim.getLong()) {
            DialogsHelper.showError("Unidade de Faturamento Inicial deve ser menor ou igual a Unidade de Faturamento final.");
            txtIdClienteFim.requestFocus();
            return false;
        }

        // Checked only in group mode. Equal bounds pass, a final below the initial fails, and this
        // last check shows its message without moving focus.
        if (rdbGrupoSituacoes.isSelected()) {
            if (txtIdGrupoSituacoesInicial.getLong() == null) {
                DialogsHelper.showError("Grupo de Situações Inicial é obrigatório.");
                txtIdGrupoSituacoesInicial.requestFocus();
                return false;
            }

            if (txtIdGrupoSituacoesFinal.getLong() == null) {
                DialogsHelper.showError("Grupo de Situações Final é obrigatório.");
                txtIdGrupoSituacoesFinal.requestFocus();
                return false;
            }

            if (txtIdGrupoSituacoesFinal.getLong() < txtIdGrupoSituacoesInicial.getLong()) {
                DialogsHelper.showError("Identificador do Grupo de Situações Inicial não pode ser maior que o Identificador do Grupo de Situações Final.");
                return false;
            }
        }

        return true;
    }

    //Pesquisas
    private void findSituacaoPedInicial(Long id) {
        // TMethods.isWithData decides between a direct service lookup by identifier and the finder
        // dialog; the search buttons pass null to reach the finder. A null result leaves both
        // fields untouched, so a typed but unknown identifier stays next to whatever description
        // was shown before.
        SituacaoPedidos sit = null;
        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);
        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }

        if (sit != null) {
            txtSitPedidosInicial.setText(sit.getDescricao());
            txtIdSitPedidosInicial.setLong(sit.getIdentificador());
        }
    }

    /**
     * Mirrors findSituacaoPedInicial, filling the final identifier and description fields instead.
     */
    private void findSituacaoPedFinal(Long id) {
        SituacaoPedidos sit = null;
        if (TMethods.isWithData(id)) {
            sit = Context.get(ServiceSituacaoPedidosImpl.class).get(id);
        } else {
            sit = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
        }

        if (sit != null) {
            txtSitPedidosFinal.setText(sit.getDescricao());
            txtIdSitPedidosFim.setLong(sit.getIdentificador());
        }
    }

    /**
     * On success, the customer's name and identifier are written back. When the customer is not
     * found or inactive, only the name field gets a marker text, and the identifier field keeps
     * what was typed, so validation and print still use that value. A service error shows a dialog
     * and changes neither field.
     */
    private void findClienteInicial(Long id) {
        try {
            Cliente vo = ClienteUtilities.findCliente(id);
            txtNomeClienteInicial.setText(vo.getPessoa().getNome());
            txtIdClienteInicial.setLong(vo.getIdentificador());

        } catch (ClienteNotFoundException ex) {
            logger.error(ex);
            txtNomeClienteInicial.setText("Cliente inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar os Clientes.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex);
            txtNomeClienteInicial.setText("Cliente inativo.");
        }
    }

    /**
     * Mirrors findClienteInicial for the final bound, with the same handling of not-found,
     * inactive and service-error cases.
     */
    private void findClienteFinal(Long id) {
        try {
            Cliente vo = ClienteUtilities.findCliente(id);
            txtNomeClienteFinal.setText(vo.getPessoa().getNome());
            txtIdClienteFim.setLong(vo.getIdentificador());

        } catch (ClienteNotFoundException ex) {
            logger.error(ex);
            txtNomeClienteFinal.setText("Cliente inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao pesquisar os Clientes.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex);
            txtNomeClienteFinal.setText("Cliente inativo.");
        }
    }

    /**
     * A non-null identifier is fetched by primary key, and null opens the finder; together the two
     * branches cover every input. Either result goes to preencherGrupoSituacoesInicial, which also
     * handles a null group.
     */
    private void findGrupoSituacoesInicial(Long id) throws ExceptionService {
        GrupoDeSituacoes g = null;
        if (id != null) {
            g = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            preencherGrupoSituacoesInicial(g);
        } else if (id == null) {
            g = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            preencherGrupoSituacoesInicial(g);
        }
    }

    /**
     * A null group, from an unknown identifier or a closed finder, resets the identifier to 0, the
     * lowest bound, and shows the not-found text. For example, typing an unknown 42 turns the
     * field back into 0, so the range still opens at the bottom.
     */
    private void preencherGrupoSituacoesInicial(GrupoDeSituacoes g) {
        if (g != null) {
            txtIdGrupoSituacoesInicial.setLong(g.getIdentificador());
            txtGrupoSituacaoInicial.setText(g.getDescricao());
        } else {
            txtIdGrupoSituacoesInicial.setLong(0l);
            txtGrupoSituacaoInicial.setText("Grupo de Situacoes inexistente");
        }
    }

    /**
     * Same lookup as findGrupoSituacoesInicial, but the result fills the final fields.
     */
    private void findGrupoSituacoesFinal(Long id) throws ExceptionService {
        GrupoDeSituacoes g = null;
        if (id != null) {
            g = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            preencherGrupoSituacoesFinal(g);
        } else if (id == null) {
            g = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            preencherGrupoSituacoesFinal(g);
        }
    }

    /**
     * A null group resets the final identifier to 9999999 and shows the not-found text. The range
     * therefore stays open at the top instead of keeping the unknown value.
     */
    private void preencherGrupoSituacoesFinal(GrupoDeSituacoes g) {
        if (g != null) {
            txtIdGrupoSituacoesFinal.setLong(g.getIdentificador());
            txtGrupoSituacaoFinal.setText(g.getDescricao());
        } else {
            txtIdGrupoSituacoesFinal.setLong(9999999l);
            txtGrupoSituacaoFinal.setText("Grupo de Situacoes inexistente");
        }
    }

    /**
     * Each switch shows one panel, hides the other and reseeds the shown range to 0 and 999999
     * with placeholder text, discarding earlier picks. The hidden panel's fields keep their
     * values, but validation skips them and print sends that pair as null.
     */
    private void habilitarDesabilitarSituacaoGrupoSituacao() {
        if (rdbSituacao.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            pnlGrupoDeSituacoes.setEnabled(false);
            pnlSituacaoPedidos.setVisible(true);
            txtIdSitPedidosFim.setEnabled(true);
            txtIdSitPedidosInicial.setEnabled(true);
            // Reseeding here means the situation range after a mode switch is 0 to 999999, which
            // passes validation without the user picking any situation.
            txtIdSitPedidosFim.setLong(999999l);
            txtIdSitPedidosInicial.setLong(0l);
            txtSitPedidosFinal.setText("Situação de pedidos inexistente.");
            txtSitPedidosInicial.setText("Situação de pedidos inexistente.");
            txtSitPedidosFinal.setEnabled(false);
            txtSitPedidosInicial.setEditable(false);
            btnPesqSitPedIn.setEnabled(true);
            btnPesqSitPedFim.setEnabled(true);
            // This re-shows the checkbox hidden by initPropriets; group mode hides it again below.
            chkExibirPedidosCancelados.setVisible(true);
        } else if (rdbGrupoSituacoes.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(true);
            pnlSituacaoPedidos.setVisible(false);
            pnlSituacaoPedidos.setEnabled(false);
            txtIdGrupoSituacoesFinal.setEnabled(true);
            txtIdGrupoSituacoesInicial.setEnabled(true);
            btnPesquisaGrupoSituacoesFinal.setEnabled(true);
            btnPesquisaGrupoSituacoesInicial.setEnabled(true);
            txtIdGrupoSituacoesInicial.setLong(0l);
            txtIdGrupoSituacoesFinal.setLong(999999l);
            txtGrupoSituacaoInicial.setEnabled(false);
            txtGrupoSituacaoFinal.setEnabled(false);
            txtGrupoSituacaoInicial.setText("Grupo de Situações inexistente.");
            txtGrupoSituacaoFinal.setText("Grupo de Situações inexistente.");
            // The checkbox is cleared before being hidden, so a check made in situation mode
            // cannot leak into a group-mode report through the P_FILTRAR_SITUACAO_CANCELADOS flag.
            chkExibirPedidosCancelados.setSelected(false);
            chkExibirPedidosCancelados.setVisible(false);
        }

    }

    //Iniciação
    private void initCliente() {
        // The client range defaults to 0 and 999999, with placeholder names. The name fields are
        // disabled, so only the identifier fields and search buttons change the client.
        txtNomeClienteFinal.setText("Cliente inexistente.");
        txtNomeClienteInicial.setText("Cliente inexistente.");
        txtIdClienteInicial.setLong(0l);
        txtIdClienteFim.setLong(999999l);
        txtNomeClienteFinal.setEnabled(false);
        txtNomeClienteInicial.setEnabled(false);
    }

    /**
     * Selecting rdbSituacao here is what makes the constructor's later toggle call take the
     * situation branch. setSelected does not fire the radio's action listener, so the toggle is
     * not run from here.
     */
    private void initSituacaoPedidos() {
        pnlSituacaoPedidos.setVisible(true);
        txtIdSitPedidosFim.setLong(999999l);
        txtIdSitPedidosInicial.setLong(0l);
        txtSitPedidosFinal.setText("Situação de pedidos inexistente.");
        txtSitPedidosInicial.setText("Situação de pedidos inexistente.");
        txtSitPedidosFinal.setEnabled(false);
        txtSitPedidosInicial.setEnabled(false);
        rdbSituacao.setSelected(true);
    }

    /**
     * The group panel starts hidden, with the same default range as the other sections. The toggle
     * reseeds these values whenever group mode is chosen.
     */
    private void initGrupoSituacoes() {
        pnlGrupoDeSituacoes.setVisible(false);
        txtIdGrupoSituacoesInicial.setLong(0l);
        txtIdGrupoSituacoesFinal.setLong(999999l);
        txtGrupoSituacaoInicial.setText("Grupo de Situações inexistente.");
        txtGrupoSituacaoFinal.setText("Grupo de Situações inexistente.");
        txtGrupoSituacaoInicial.setEnabled(false);
        txtGrupoSituacaoFinal.setEnabled(false);
    }

    /**
     * Registers this panel with the print component, which reaches isValidBeforePrint and print
     * through that listener. The cancelled-only checkbox hidden here is shown again by the toggle
     * the constructor runs afterwards.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        chkExibirPedidosCancelados.setVisible(false);
    }

    /**
     * The Long fields hold the range bounds that isValidBeforePrint checks and print sends. The
     * text fields beside them only display descriptions or placeholder text.
     */
    private ContatoSearchButton btnPesqSitPedFim;
    private ContatoSearchButton btnPesqSitPedIn;
    private ContatoSearchButton btnPesquisaGrupoSituacoesFinal;
    private ContatoSearchButton btnPesquisaGrupoSituacoesInicial;
    private ContatoSearchButton btnPesquisarUnidFim;
    private ContatoSearchButton btnPesquisarUnidIn;
    private ContatoButtonGroup ButtonGroupSelecao;
    private ContatoButtonGroup GroupSelecao;
    private ContatoCheckBox chkExibirPedidosCancelados;
    private ContatoCheckBox chkExibirValoresComImpostos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel pnlGrupoDeSituacoes;
    private ContatoPanel pnlSeletor;
    private ContatoPanel pnlSituacaoPedidos;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbGrupoSituacoes;
    private ContatoRadioButton rdbSituacao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLabel lblGrupoSituacaoFinal;
    private ContatoLabel lblGrupoSituacaoInicial;
    private ContatoLabel lblIdGrupoSituacoes;
    private ContatoLabel lblIdentificador2;
    private ContatoTextField txtGrupoSituacaoFinal;
    private ContatoTextField txtGrupoSituacaoInicial;
    private ContatoLongTextField txtIdClienteFim;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdGrupoSituacoesFinal;
    private ContatoLongTextField txtIdGrupoSituacoesInicial;
    private ContatoLongTextField txtIdSitPedidosFim;
    private ContatoLongTextField txtIdSitPedidosInicial;
    private ContatoTextField txtNomeClienteFinal;
    private ContatoTextField txtNomeClienteInicial;
    private ContatoTextField txtSitPedidosFinal;
    private ContatoTextField txtSitPedidosInicial;

}
