/*
 * Collects the filters of a sales-by-federative-unit listing and turns them into the parameter map
 * of a Jasper report. The filters are an emission period, an optional company id range, an
 * optional product id range, a federative unit, a synthetic or analytical mode and, in analytical
 * mode, a sort order. isValidBeforePrint checks these filters, and print builds the parameter map
 * and hands it to RelatorioService.exportSQL. Checkboxes and radio buttons only show or hide the
 * optional panels. Losing focus on the date, company id or company checkbox fields reloads the
 * federative-unit combo through preencherComboUf, which also resets the company range whenever the
 * company filter is off.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener, and the constructor registers it with the embedded print panel.
 * That panel is what calls isValidBeforePrint and print, and print forwards its op code unchanged
 * to exportSQL.
 */
public class ListagemVendasPorEstadoFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the ExceptionService errors caught in print, preencherComboUf and the product
     * lookups. Company lookup errors are not logged; they only write a message into the name
     * field.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesquisaProdutoFinal;
    private ContatoSearchButton btnPesquisaProdutoInicial;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkLeachToProduto;
    private ContatoCheckBox chkShowProdutos;
    /**
     * Holds UnidadeFederativa items loaded by preencherComboUf. print casts the selected item to
     * that type, and a null selection sends ID_UF as null.
     */
    private ContatoComboBox cmbUf;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    /**
     * Groups the four sort buttons so only one can be on. None is selected at start, so analytical
     * mode cannot pass isValidBeforePrint until one is chosen.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblDescProdutoFinal;
    private ContatoLabel lblDescProdutoInicial;
    private ContatoLabel lblEmpresarFinal2;
    private ContatoLabel lblEmpresarInicial2;
    private ContatoLabel lblIdProdutoFinal;
    private ContatoLabel lblIdProdutoInicial;
    private ContatoLabel lblNomeEmpresaInicial;
    private ContatoLabel lblNomeEmpresarFinal2;
    private ContatoLabel lblUf;
    private ContatoPanel pnlEmpresa;
    private JPanel pnlOrdenacao;
    private ContatoPanel pnlPeriodoEmissao;
    private ContatoPanel pnlProduto;
    private JPanel pnlTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private JRadioButton rdbAnalitico;
    private JRadioButton rdbOrdemDataEmissaoNota;
    private JRadioButton rdbOrdemIdCliente;
    private JRadioButton rdbOrdemNomeCliente;
    private JRadioButton rdbOrdemNumeroNota;
    private JRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescProdutoFinal;
    private ContatoTextField txtDescProdutoInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Together with txtIdEmpresaInicial this is the inclusive company id range. It is sent to the
     * report only while chkEmpresa is checked.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    /**
     * Together with txtIdProdutoInicial this is the inclusive product id range. It is sent to the
     * report only while chkLeachToProduto is checked.
     */
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;

    /**
     * Builds the widgets, registers this panel with the print panel and then sets the starting
     * state. That state has wide default ranges, placeholder descriptions, read-only description
     * fields, hidden optional panels and synthetic mode.
     */
    public ListagemVendasPorEstadoFrame() {

        initComponents();

        printReportPanel1.setListener(this);

        // The name fields are display-only; they are filled by the company lookups and never read
        // back by print.
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaFinal.setEnabled(false);

        this.putClientProperty("ACCESS", -10);

        // Default company range 0 to 99999, so turning the company filter on without editing the
        // ids already covers that span.
        txtIdEmpresaInicial.setLong(0L);
        txtIdEmpresaFinal.setLong(99999L);

        txtEmpresaInicial.setText("Empresa inexistente");
        txtEmpresaFinal.setText("Empresa inexistente");

        // Synthetic mode is the default, and habilitarOrdenacao enables this box only in
        // analytical mode.
        chkShowProdutos.setEnabled(false);

        txtDescProdutoInicial.setText("Produto inexistente!");
        txtDescProdutoFinal.setText("Produto inexistente!");

        // Default product range 0 to 99999999. Focus-loss lookups skip id 0, so the initial
        // placeholder text stays until a positive id is entered.
        txtIdProdutoInicial.setLong(0L);
        txtIdProdutoFinal.setLong(99999999L);

        // These three panels are shown later by the report-type radio buttons, chkEmpresa and
        // chkLeachToProduto respectively.
        pnlOrdenacao.setVisible(false);
        pnlProduto.setVisible(false);
        pnlEmpresa.setVisible(false);

        txtDescProdutoInicial.setEnabled(false);
        txtDescProdutoFinal.setEnabled(false);

        cmbUf.clear();
        // setSelected does not fire the button's ActionListener, so habilitarOrdenacao is not run
        // here. That is why the ordering panel and show-products box are set to the synthetic
        // state by hand above.
        rdbSintetico.setSelected(true);
        // Brings pnlEmpresa in line with the unchecked chkEmpresa. Later toggles go through the
        // item listener instead.
        mostrarEmpresa();
    }

    /**
     * Creates every widget, then wires the listeners and places each component with GridBagLayout.
     * In the outer panel everything is in column 0, ordered by gridy: period 1, company checkbox
     * 2, company panel 3, product checkbox 5, product panel 6, federative-unit label 7 and combo
     * 8. After those come report type 9, show-products 10, ordering 12, the closing block 13 and
     * the print panel 14. The unused rows leave gaps that take no space.
     */
    private void initComponents() {
        this.groupOrdenacao = new ContatoButtonGroup();
        this.groupTipoRelatorio = new ContatoButtonGroup();
        this.pnlPeriodoEmissao = new ContatoPanel();
        this.contatoLabel1 = new ContatoLabel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDataInicial = new ContatoDateTextField();
        this.txtDataFinal = new ContatoDateTextField();
        this.printReportPanel1 = new PrintReportPanel();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.cmbUf = new ContatoComboBox();
        this.lblUf = new ContatoLabel();
        this.pnlEmpresa = new ContatoPanel();
        this.txtIdEmpresaInicial = new ContatoLongTextField();
        this.txtIdEmpresaFinal = new ContatoLongTextField();
        this.lblEmpresarInicial2 = new ContatoLabel();
        this.lblEmpresarFinal2 = new ContatoLabel();
        this.btnPesquisarEmpresaFinal = new ContatoSearchButton();
        this.btnPesquisarEmpresaInicial = new ContatoSearchButton();
        this.txtEmpresaInicial = new ContatoTextField();
        this.txtEmpresaFinal = new ContatoTextField();
        this.lblNomeEmpresaInicial = new ContatoLabel();
        this.lblNomeEmpresarFinal2 = new ContatoLabel();
        this.chkEmpresa = new ContatoCheckBox();
        this.pnlOrdenacao = new JPanel();
        this.rdbOrdemIdCliente = new JRadioButton();
        this.rdbOrdemNomeCliente = new JRadioButton();
        this.rdbOrdemNumeroNota = new JRadioButton();
        this.rdbOrdemDataEmissaoNota = new JRadioButton();
        this.pnlTipoRelatorio = new JPanel();
        this.rdbSintetico = new JRadioButton();
        this.rdbAnalitico = new JRadioButton();
        this.pnlProduto = new ContatoPanel();
        this.txtIdProdutoInicial = new ContatoLongTextField();
        this.txtIdProdutoFinal = new ContatoLongTextField();
        this.lblIdProdutoInicial = new ContatoLabel();
        this.lblIdProdutoFinal = new ContatoLabel();
        this.lblDescProdutoInicial = new ContatoLabel();
        this.lblDescProdutoFinal = new ContatoLabel();
        this.txtDescProdutoInicial = new ContatoTextField();
        this.txtDescProdutoFinal = new ContatoTextField();
        this.btnPesquisaProdutoInicial = new ContatoSearchButton();
        this.btnPesquisaProdutoFinal = new ContatoSearchButton();
        this.chkLeachToProduto = new ContatoCheckBox();
        this.chkShowProdutos = new ContatoCheckBox();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());
        this.pnlPeriodoEmissao.setBorder(BorderFactory.createTitledBorder(null, "Período de Emissão", 2, 2));
        this.contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        this.pnlPeriodoEmissao.add(this.contatoLabel1, gridBagConstraints);

        this.contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        this.pnlPeriodoEmissao.add(this.contatoLabel2, gridBagConstraints);

        // Leaving either date field reloads the federative-unit combo, as leaving the company
        // fields does.
        this.txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        this.pnlPeriodoEmissao.add(this.txtDataInicial, gridBagConstraints);

        this.txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlPeriodoEmissao.add(this.txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(this.pnlPeriodoEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        // This is the only outer component with vertical weight, so it takes all extra height and
        // keeps the rows above packed together.
        gridBagConstraints.weighty = 1.0D;
        add(this.printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(this.cmbUf, gridBagConstraints);

        this.lblUf.setText("Selecione a Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(this.lblUf, gridBagConstraints);

        this.pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", 2, 2));
        this.pnlEmpresa.setMinimumSize(new Dimension(480, 100));
        this.pnlEmpresa.setPreferredSize(new Dimension(480, 100));
        // Leaving the initial company id looks that company up and then reloads the
        // federative-unit combo.
        this.txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        this.pnlEmpresa.add(this.txtIdEmpresaInicial, gridBagConstraints);

        this.txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        this.pnlEmpresa.add(this.txtIdEmpresaFinal, gridBagConstraints);

        // No gridx or gridy is set, so the label takes the default relative placement. Its cell
        // therefore depends on the order of the add calls on pnlEmpresa, and reordering them can
        // move it.
        this.lblEmpresarInicial2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        this.pnlEmpresa.add(this.lblEmpresarInicial2, gridBagConstraints);

        this.lblEmpresarFinal2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        this.pnlEmpresa.add(this.lblEmpresarFinal2, gridBagConstraints);

        // The search buttons run only the lookup; unlike the focus handlers they do not reload the
        // federative-unit combo.
        this.btnPesquisarEmpresaFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.btnPesquisarEmpresaFinal, gridBagConstraints);

        this.btnPesquisarEmpresaInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlEmpresa.add(this.btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        this.pnlEmpresa.add(this.txtEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.txtEmpresaFinal, gridBagConstraints);

        this.lblNomeEmpresaInicial.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.lblNomeEmpresaInicial, gridBagConstraints);

        this.lblNomeEmpresarFinal2.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlEmpresa.add(this.lblNomeEmpresarFinal2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(this.pnlEmpresa, gridBagConstraints);

        this.chkEmpresa.setText("Filtrar por Empresa");
        // The item listener fires on both check and uncheck and only toggles the company panel.
        // The focus listener added next is what reloads the combo and resets the range when the
        // filter is off.
        this.chkEmpresa.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chkEmpresaItemStateChanged(evt);
            }
        });
        this.chkEmpresa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                chkEmpresaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(10, 100, 0, 0);
        add(this.chkEmpresa, gridBagConstraints);

        this.pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", 2, 2));
        this.groupOrdenacao.add(this.rdbOrdemIdCliente);
        this.rdbOrdemIdCliente.setText("Id.Cliente");
        this.pnlOrdenacao.add(this.rdbOrdemIdCliente);
        this.groupOrdenacao.add(this.rdbOrdemNomeCliente);
        this.rdbOrdemNomeCliente.setText("Nome do Cliente");
        this.pnlOrdenacao.add(this.rdbOrdemNomeCliente);
        this.groupOrdenacao.add(this.rdbOrdemNumeroNota);
        this.rdbOrdemNumeroNota.setText("Número da Nota");
        this.pnlOrdenacao.add(this.rdbOrdemNumeroNota);
        this.groupOrdenacao.add(this.rdbOrdemDataEmissaoNota);
        this.rdbOrdemDataEmissaoNota.setText("Data Emissão Nota");
        this.rdbOrdemDataEmissaoNota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbOrdemDataEmissaoNotaActionPerformed(evt);
            }
        });
        this.pnlOrdenacao.add(this.rdbOrdemDataEmissaoNota);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(this.pnlOrdenacao, gridBagConstraints);

        this.pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));
        // Both report-type buttons call habilitarOrdenacao, which reads the current selection
        // rather than the event source, so one method serves both buttons.
        this.groupTipoRelatorio.add(this.rdbSintetico);
        this.rdbSintetico.setText("Sintético");
        this.rdbSintetico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });
        this.pnlTipoRelatorio.add(this.rdbSintetico);
        this.groupTipoRelatorio.add(this.rdbAnalitico);
        this.rdbAnalitico.setText("Analítico");
        this.rdbAnalitico.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        this.pnlTipoRelatorio.add(this.rdbAnalitico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(this.pnlTipoRelatorio, gridBagConstraints);

        this.pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produto", 2, 2));
        this.pnlProduto.setMinimumSize(new Dimension(480, 100));
        this.pnlProduto.setPreferredSize(new Dimension(480, 100));
        // Leaving a product id field looks the product up only for a positive id. The product
        // fields do not reload the federative-unit combo.
        this.txtIdProdutoInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        this.pnlProduto.add(this.txtIdProdutoInicial, gridBagConstraints);

        this.txtIdProdutoFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        this.pnlProduto.add(this.txtIdProdutoFinal, gridBagConstraints);

        this.lblIdProdutoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        this.pnlProduto.add(this.lblIdProdutoInicial, gridBagConstraints);

        this.lblIdProdutoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        this.pnlProduto.add(this.lblIdProdutoFinal, gridBagConstraints);

        this.lblDescProdutoInicial.setText("Descrição Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.lblDescProdutoInicial, gridBagConstraints);

        this.lblDescProdutoFinal.setText("Descrição Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        this.pnlProduto.add(this.lblDescProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.txtDescProdutoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.txtDescProdutoFinal, gridBagConstraints);

        this.btnPesquisaProdutoInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoInicialActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.btnPesquisaProdutoInicial, gridBagConstraints);

        this.btnPesquisaProdutoFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlProduto.add(this.btnPesquisaProdutoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(this.pnlProduto, gridBagConstraints);

        this.chkLeachToProduto.setText("Filtrar por Produto");
        // An action listener rather than an item listener, so only user clicks reach
        // leachToProduto. A setSelected call on this box would not show or hide the product panel.
        this.chkLeachToProduto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkLeachToProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(10, 100, 0, 0);
        add(this.chkLeachToProduto, gridBagConstraints);

        // This box has no listener; print reads it only as the SHOW_PRODUTO flag, and
        // habilitarOrdenacao enables and clears it.
        this.chkShowProdutos.setText("Exibir Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(10, 100, 0, 0);
        add(this.chkShowProdutos, gridBagConstraints);
    }

    /**
     * Passes the typed id, which may be null when the field is empty, then reloads the combo. If
     * the lookup fails, the id field keeps the typed value and only the name field changes.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        findEmpresaInicial(this.txtIdEmpresaInicial.getLong());
        preencherComboUf();
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        findEmpresaFinal(this.txtIdEmpresaFinal.getLong());
        preencherComboUf();
    }

    /**
     * Passes null as the id, the same value an empty field would give.
     */
    private void btnPesquisarEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    private void btnPesquisarEmpresaInicialActionPerformed(ActionEvent evt) {
        findEmpresaInicial(null);
    }

    /**
     * Runs on every state change of chkEmpresa, so the company panel follows the checkbox in both
     * directions.
     */
    private void chkEmpresaItemStateChanged(ItemEvent evt) {
        mostrarEmpresa();
    }

    private void rdbOrdemDataEmissaoNotaActionPerformed(ActionEvent evt) {

    }

    private void rdbSinteticoActionPerformed(ActionEvent evt) {
        habilitarOrdenacao();
    }

    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
        habilitarOrdenacao();
    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        preencherComboUf();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        preencherComboUf();
    }

    /**
     * Losing focus on the checkbox, not toggling it, is what triggers the company range reset
     * inside preencherComboUf.
     */
    private void chkEmpresaFocusLost(FocusEvent evt) {
        preencherComboUf();
    }

    /**
     * getLong is checked for null before unboxing. Example: typing 0 or leaving the field empty
     * skips the lookup and leaves the description text as it was.
     */
    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        if ((this.txtIdProdutoInicial.getLong() != null) && (this.txtIdProdutoInicial.getLong().longValue() > 0L)) {
            PesquisaProdutoInicial(this.txtIdProdutoInicial.getLong());
        }
    }

    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        if ((this.txtIdProdutoFinal.getLong() != null) && (this.txtIdProdutoFinal.getLong().longValue() > 0L)) {
            PesquisaProdutoFinal(this.txtIdProdutoFinal.getLong());
        }
    }

    /**
     * Null sends PesquisaProdutoInicial down its finder-dialog branch instead of the primary-key
     * lookup.
     */
    private void btnPesquisaProdutoInicialActionPerformed(ActionEvent evt) {
        PesquisaProdutoInicial(null);
    }

    private void btnPesquisaProdutoFinalActionPerformed(ActionEvent evt) {
        PesquisaProdutoFinal(null);
    }

    private void chkLeachToProdutoActionPerformed(ActionEvent evt) {
        leachToProduto();
    }

    /**
     * Fills the parameter map in a fixed order and exports the listing report with the given op.
     * Only ExceptionService is caught; it is logged and shown as a generic error dialog, and
     * nothing is exported.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", this.txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", this.txtDataFinal.getCurrentDate());

            // The company bounds go in only while the filter is checked. Otherwise both keys are
            // present with null values, and FILTRAR_EMPRESA below tells the report which case
            // applies.
            if (this.chkEmpresa.isSelected()) {
                h.put("EMPRESA_INICIAL", this.txtIdEmpresaInicial.getLong());
                h.put("EMPRESA_FINAL", this.txtIdEmpresaFinal.getLong());
            } else {
                h.put("EMPRESA_INICIAL", null);
                h.put("EMPRESA_FINAL", null);
            }

            h.put("SHOW_PRODUTO", this.chkShowProdutos.isSelectedFlag());

            h.put("LEACH_PRODUTO", this.chkLeachToProduto.isSelectedFlag());

            // Relies on isValidBeforePrint having rejected empty product ids while the filter is
            // on, because a null getLong here would throw NullPointerException. intValue keeps the
            // low 32 bits, so the default 99999999, which is below 2147483647, passes unchanged.
            h.put("ID_PRODUTO_INICIAL", this.chkLeachToProduto.isSelected() ? Integer.valueOf(this.txtIdProdutoInicial.getLong().intValue()) : null);

            h.put("ID_PRODUTO_FINAL", this.chkLeachToProduto.isSelected() ? Integer.valueOf(this.txtIdProdutoFinal.getLong().intValue()) : null);

            // With no unit selected, ID_UF is null and NOME_UF is not put at all. Otherwise the
            // map carries the unit's identificador and its sigla.
            UnidadeFederativa uf = (UnidadeFederativa) this.cmbUf.getSelectedItem();
            if (uf == null) {
                h.put("ID_UF", null);
            } else {
                h.put("ID_UF", uf.getIdentificador());
                h.put("NOME_UF", uf.getSigla());
            }

            // Mode code sent to the report: 1 for analytical, 0 for anything else, which includes
            // synthetic.
            if (this.rdbAnalitico.isSelected()) {
                h.put("ANALITICO_SINTETICO", 1);
            } else {
                h.put("ANALITICO_SINTETICO", 0);
            }
            if (!this.chkEmpresa.isSelected()) {
                h.put("FILTRAR_EMPRESA", 0);
            } else {
                h.put("FILTRAR_EMPRESA", 1);
            }

            // ORDENACAO is an SQL ORDER BY fragment that uses the report query's table aliases,
            // and TIPO_ORDENACAO is its printed label. Editing a fragment means keeping those
            // aliases, and each order except the date one ends on the note number as a tiebreak.
            if (this.rdbOrdemIdCliente.isSelected()) {
                h.put("ORDENACAO", "CL.ID_CLIENTE, NP.NUMERO_NOTA");
                h.put("TIPO_ORDENACAO", "CÓD. CLIENTE");
            } else if (this.rdbOrdemNomeCliente.isSelected()) {
                h.put("ORDENACAO", "P.NOME, NP.NUMERO_NOTA");
                h.put("TIPO_ORDENACAO", "NOME CLIENTE");
            } else if (this.rdbOrdemNumeroNota.isSelected()) {
                h.put("ORDENACAO", "NP.SERIE, NP.NUMERO_NOTA");
                h.put("TIPO_ORDENACAO", "NÚMERO NOTA");
            } else if (this.rdbOrdemDataEmissaoNota.isSelected()) {
                h.put("ORDENACAO", "NP.DATA_EMISSAO");
                h.put("TIPO_ORDENACAO", "DATA DE EMISSÃO");
            }

            // The sort buttons keep their selection when the user switches back to synthetic.
            // Example: analytical with Nome do Cliente, then synthetic: the branch above writes
            // P.NOME, NP.NUMERO_NOTA and this block overwrites both keys with null.
            if (this.rdbSintetico.isSelected()) {
                h.put("ORDENACAO", null);
                h.put("TIPO_ORDENACAO", null);
            }
            // The report file is found by appending the fixed file name to the listings directory
            // returned by CoreReportUtil.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_VENDAS_UNIDADE_FEDERATIVA.jasper", h, op);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: it shows an error, moves focus to
     * the offending field and returns false. The order is report type, then sort order (analytical
     * only), company range (when filtered), dates, and product range (when filtered). Returns true
     * only when every applicable check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if ((!this.rdbAnalitico.isSelected()) && (!this.rdbSintetico.isSelected())) {
            DialogsHelper.showError("Informe o tipo de relatório: Analítico ou Sintético");
            this.rdbAnalitico.requestFocus();
            return false;
        }
        // A sort order is required only in analytical mode, since print discards it in synthetic
        // mode.
        if ((this.rdbAnalitico.isSelected()) && (!this.rdbOrdemDataEmissaoNota.isSelected())
                && (!this.rdbOrdemIdCliente.isSelected())
                && (!this.rdbOrdemNomeCliente.isSelected())
                && (!this.rdbOrdemNumeroNota.isSelected())) {
            DialogsHelper.showError("Informe o tipo de ordenação do relatório");
            this.rdbOrdemNumeroNota.requestFocus();
            return false;
        }

        // Both company ids must be filled and in order only while the company filter is on. When
        // it is off, the fields are ignored, whatever they hold.
        if (this.chkEmpresa.isSelected()) {

            if (this.txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa Inicial.");
                this.txtIdEmpresaInicial.requestFocus();
                return false;
            }
            if (this.txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa Final.");
                this.txtIdEmpresaFinal.requestFocus();
                return false;
            }

            // Equal bounds pass and select a single company. Example: initial 5 and final 3 fails,
            // while 5 and 5 passes.
            if (this.txtIdEmpresaInicial.getLong().longValue() > this.txtIdEmpresaFinal.getLong().longValue()) {
                DialogsHelper.showError("Empresa Inicial não pode ser maior que Empresa Final.");
                this.txtIdEmpresaInicial.requestFocus();
                return false;
            }
        }

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            this.txtDataInicial.requestFocus();
            return false;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so an equal start and end date passes as a one-day period. An end
        // date one day before the start fails.
        if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            this.txtDataFinal.requestFocus();
            return false;
        }

        // The product checks use ContatoDialogsHelper and move focus before showing the dialog,
        // while the earlier checks show the dialog first. Equal ids pass, as with companies.
        if (this.chkLeachToProduto.isSelected()) {
            if (this.txtIdProdutoInicial.getLong() == null) {
                this.txtIdProdutoInicial.requestFocus();
                ContatoDialogsHelper.showError("Informe o Produto Inicial");
                return false;
            }

            if (this.txtIdProdutoFinal.getLong() == null) {
                this.txtIdProdutoFinal.requestFocus();
                ContatoDialogsHelper.showError("Informe o Produto Final");
                return false;
            }

            if (this.txtIdProdutoInicial.getLong().longValue() > this.txtIdProdutoFinal.getLong().longValue()) {
                this.txtIdProdutoInicial.requestFocus();
                ContatoDialogsHelper.showError("Produto Inicial não pode ser maior que o Produto Final");
                return false;
            }

        }

        return true;
    }

    /**
     * Looks the company up through EmpresaUtilities and fills both fields on success. On not-found
     * or a service error only the name field gets a message, so the id field keeps whatever was
     * typed and can still reach the report.
     */
    private void findEmpresaInicial(Long idEmpresa) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(idEmpresa);
            preencheEmpresaInicial(e);
        } catch (EmpresaNotFoundException ex) {
            this.txtEmpresaInicial.setText("Empresa Inexistente");
        } catch (ExceptionService ex) {
            this.txtEmpresaInicial.setText("Erro ao pesquisar Empresa");
        }
    }

    /**
     * A null company leaves both fields untouched. On success the id field is rewritten with the
     * found company's identificador, so it always matches the name shown.
     */
    private void preencheEmpresaInicial(Empresa e) {
        if (e != null) {
            this.txtIdEmpresaInicial.setLong(e.getIdentificador());
            this.txtEmpresaInicial.setText(e.getPessoa().getNome());
        }
    }

    /**
     * The not-found and service-error cases mirror findEmpresaInicial.
     */
    private void findEmpresaFinal(Long idEmpresa) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(idEmpresa);
            // On success both final fields are filled the same way preencheEmpresaInicial fills
            // the initial ones.
            preencheEmpresaFinal(e);
        } catch (EmpresaNotFoundException ex) {
            this.txtEmpresaFinal.setText("Empresa Inexistente");
        } catch (ExceptionService ex) {
            this.txtEmpresaFinal.setText("Erro ao pesquisar Empresa");
        }
    }

    private void preencheEmpresaFinal(Empresa e) {
        if (e != null) {
            this.txtIdEmpresaFinal.setLong(e.getIdentificador());
            this.txtEmpresaFinal.setText(e.getPessoa().getNome());
        }
    }

    /**
     * Changes visibility only. Hidden company ids keep their values, and print ignores them while
     * the box is unchecked.
     */
    private void mostrarEmpresa() {
        this.pnlEmpresa.setVisible(this.chkEmpresa.isSelected());
    }

    /**
     * Analytical mode shows the ordering panel and enables show-products. Synthetic mode disables
     * and unchecks show-products and hides the panel, so SHOW_PRODUTO is always off in synthetic
     * mode. The two ifs are independent checks of the current selection, not an if-else.
     */
    private void habilitarOrdenacao() {
        if (this.rdbAnalitico.isSelected()) {
            this.pnlOrdenacao.setVisible(true);
            this.chkShowProdutos.setEnabled(true);
        }
        if (this.rdbSintetico.isSelected()) {
            this.chkShowProdutos.setEnabled(false);
            this.chkShowProdutos.setSelected(false);
            this.pnlOrdenacao.setVisible(false);
        }
    }

    /**
     * With the company filter off, first resets the company range to 0 through 999999, overwriting
     * anything typed earlier. It then loads every federative unit and rebuilds the combo. It runs
     * on each qualifying focus loss, so the list is reloaded repeatedly rather than cached.
     */
    private void preencherComboUf() {
        if (!this.chkEmpresa.isSelected()) {
            this.txtIdEmpresaInicial.setLong(Long.valueOf(0L));
            this.txtIdEmpresaFinal.setLong(Long.valueOf(999999L));
        }
        List l = null;
        try {
            // A service failure is only logged. l stays null, the guard below skips the rebuild,
            // and the combo keeps its previous contents.
            l = Service.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFederativa());
        } catch (ExceptionService ex) {
            this.logger.error(ex.getClass(), ex);
        }

        if ((l != null) && (!l.isEmpty()) && (l.get(0) != null)) {
            Set set = new HashSet();
            set.addAll(l);
            // The combo's order is the order the DAO returns. A fresh model replaces the old one,
            // and clear() is then applied as in the constructor.
            this.cmbUf.setModel(new DefaultComboBoxModel(l.toArray()));
            this.cmbUf.clear();
        }
    }

    /**
     * Only shows or hides the product panel. The typed ids are kept, and print and
     * isValidBeforePrint read them only while the box is checked.
     */
    private void leachToProduto() {
        if (this.chkLeachToProduto.isSelected()) {
            this.pnlProduto.setVisible(true);
        } else if (!this.chkLeachToProduto.isSelected()) {
            this.pnlProduto.setVisible(false);
        }
    }

    /**
     * Null id opens the product finder dialog and fills the fields from the chosen product. A
     * non-null id is fetched by primary key; if nothing is found, only the description gets a
     * message, and a service error is only logged with the fields left as they were.
     */
    private void PesquisaProdutoInicial(Long Inicial) {
        if (Inicial == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            PreencherProdutoInicial(produto);
        } else {
            try {
                Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Inicial);

                if (produto != null) {
                    PreencherProdutoInicial(produto);
                } else {
                    this.txtDescProdutoInicial.setText("Produto Inicial inexistente.");
                }
            } catch (ExceptionService ex) {
                this.logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Same two branches as PesquisaProdutoInicial, writing to the final id and description fields.
     */
    private void PesquisaProdutoFinal(Long Final) {
        if (Final == null) {
            Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());

            PreencherProdutoFinal(produto);
        } else {
            try {
                Produto produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), Final);

                if (produto != null) {
                    PreencherProdutoFinal(produto);
                } else {
                    this.txtDescProdutoFinal.setText("Produto Final inexistente.");
                }
            } catch (ExceptionService ex) {
                this.logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Shared by the finder and primary-key paths of PesquisaProdutoInicial. It rewrites the id
     * field with the product's identificador so the id and name stay paired.
     */
    private void PreencherProdutoInicial(Produto produto) {
        // the finder returns null when the search is cancelled
        if (produto != null) {
            this.txtIdProdutoInicial.setLong(produto.getIdentificador());
            this.txtDescProdutoInicial.setText(produto.getNome());
        }
    }

    /**
     * The final-side twin of PreencherProdutoInicial. A null product leaves both final fields
     * unchanged.
     */
    private void PreencherProdutoFinal(Produto produto) {
        if (produto != null) {
            this.txtIdProdutoFinal.setLong(produto.getIdentificador());
            this.txtDescProdutoFinal.setText(produto.getNome());
        }
    }
}
