/*
 * Swing panel that collects the filters for a client listing report and hands them to a compiled
 * Jasper report as a parameter map. The constructor builds the GridBag layout, sets default client
 * ids, selects "Ativos", hides the optional filter panels and fills the state, region and
 * classification combos from DAO lookups. Three checkboxes show or hide their filter panels, and
 * the client id fields are resolved to names when they lose focus or when a search button is
 * pressed. The panel registers itself as the PrintReportPanel listener, so that panel calls
 * isValidBeforePrint and print. print reads the whole form state, whether or not a filter is
 * enabled, and sends flags beside the values.
 */
package mentor.gui.frame.pessoas.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Regiao;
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
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemClientesFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Logs lookup, combo-loading and report failures; a user-facing dialog, where there is one, is
     * shown separately.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButtonGroup Clientes;
    private ContatoSearchButton btnPesquisarClienteFinal;
    private ContatoSearchButton btnPesquisarClienteInicial;
    private ContatoCheckBox chkCliente;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkFiltrarDataFaturamento;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbRegiao;
    private ContatoComboBox cmbUf;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel lblCidade1;
    private ContatoLabel lblClassificacao;
    private ContatoLabel lblClienteFinal;
    private ContatoLabel lblClienteInicial;
    private ContatoLabel lblNomeClienteFinal;
    private ContatoLabel lblNomeClienteInicial;
    private ContatoLabel lblUf;
    private ContatoPanel pnlCliente;
    private ContatoPanel pnlDataFaturamento;
    private ContatoPanel pnlDataLimeteCredito;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarDataFaturamento;
    private ContatoPanel pnlTipoCliente;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAtivos;
    private ContatoRadioButton rdbInativos;
    private ContatoRadioButton rdbTodos;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinalFaturamento;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicialFaturamento;
    /**
     * Lower bound of the client id range, filled by initFields with 0 and replaced by the found
     * client's id after a successful lookup.
     */
    private ContatoLongTextField txtIdClienteFinal;
    /**
     * Upper bound of the client id range, filled by initFields with 9999999 and replaced the same
     * way as the lower bound.
     */
    private ContatoLongTextField txtIdClienteInicial;

    /**
     * initComponents must run first, because every later step dereferences the fields it creates.
     * Running initFields before mostrarClientes means the defaults are in place while the client
     * panel is still hidden.
     */
    public ListagemClientesFrame() {
        super();
        initComponents();
        initFields();
        initPropriets();
        // Hides the client range panel, because its visibility follows chkCliente, which has not
        // been checked yet.
        mostrarClientes();
        initRadio();
        // Both date panels start hidden; chkData and chkFiltrarDataFaturamento toggle them later.
        // print still reads their dates, which is why the FILTRAR_* flags go with them.
        pnlDataLimeteCredito.setVisible(false);
        pnlDataFaturamento.setVisible(false);
        // A lookup failure is only logged, so the panel still opens. Any combo not filled before
        // the failure keeps its initial model.
        try {
            populaCombo();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Creates every component and places it on a GridBagLayout by gridy: the credit-limit date
     * panel on row 1, the billing-date checkbox on row 2, its date panel on row 3, the client
     * filter checkbox on row 4 and the client panel on row 5. Rows 6 to 11 hold the state,
     * classification and region labels with their combos, row 12 the active/inactive choice, row
     * 13 the report footer and row 14 the print panel.
     */
    private void initComponents() {

        Clientes = new ContatoButtonGroup();
        pnlCliente = new ContatoPanel();
        txtIdClienteInicial = new ContatoLongTextField();
        txtIdClienteFinal = new ContatoLongTextField();
        lblClienteInicial = new ContatoLabel();
        lblClienteFinal = new ContatoLabel();
        btnPesquisarClienteFinal = new ContatoSearchButton();
        btnPesquisarClienteInicial = new ContatoSearchButton();
        txtClienteInicial = new ContatoTextField();
        txtClienteFinal = new ContatoTextField();
        lblNomeClienteInicial = new ContatoLabel();
        lblNomeClienteFinal = new ContatoLabel();
        lblUf = new ContatoLabel();
        cmbUf = new ContatoComboBox();
        lblClassificacao = new ContatoLabel();
        cmbClassificacaoCliente = new ContatoComboBox();
        lblCidade1 = new ContatoLabel();
        cmbRegiao = new ContatoComboBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlTipoCliente = new ContatoPanel();
        rdbAtivos = new ContatoRadioButton();
        rdbInativos = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlDataLimeteCredito = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlFiltrarCliente = new ContatoPanel();
        chkCliente = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlFiltrarDataFaturamento = new ContatoPanel();
        chkFiltrarDataFaturamento = new ContatoCheckBox();
        pnlDataFaturamento = new ContatoPanel();
        txtDataInicialFaturamento = new ContatoDateTextField();
        txtDataFinalFaturamento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // Client range sub-grid: column 0 holds the id, column 1 the name and column 2 the search
        // button. Rows 0 and 2 carry labels, row 1 is the initial client and row 3 the final
        // client.
        pnlCliente.setBorder(BorderFactory.createTitledBorder(null, "Cliente", TitledBorder.CENTER, TitledBorder.TOP));
        pnlCliente.setMinimumSize(new java.awt.Dimension(460, 80));
        pnlCliente.setPreferredSize(new java.awt.Dimension(460, 100));
        // Leaving the initial id field triggers a lookup, so the name next to it follows whatever
        // id was typed.
        txtIdClienteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlCliente.add(txtIdClienteInicial, gridBagConstraints);

        // Same focus-lost lookup for the final id field, filling the final name instead.
        txtIdClienteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteFinal, gridBagConstraints);

        lblClienteInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblClienteInicial, gridBagConstraints);

        lblClienteFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCliente.add(lblClienteFinal, gridBagConstraints);

        btnPesquisarClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarClienteFinalActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesquisarClienteFinal, gridBagConstraints);

        btnPesquisarClienteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarClienteInicialActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlCliente.add(btnPesquisarClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlCliente.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCliente.add(txtClienteFinal, gridBagConstraints);

        lblNomeClienteInicial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCliente.add(lblNomeClienteInicial, gridBagConstraints);

        lblNomeClienteFinal.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCliente.add(lblNomeClienteFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCliente, gridBagConstraints);

        lblUf.setText("Selecione a Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(lblUf, gridBagConstraints);

        // The listener is wired to an empty handler, so changing the state selection has no
        // immediate effect. The selection is read only when printing.
        cmbUf.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbUfItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(cmbUf, gridBagConstraints);

        lblClassificacao.setText("Selecione a Classificação do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(lblClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(cmbClassificacaoCliente, gridBagConstraints);

        lblCidade1.setText("Selecione a Região");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(lblCidade1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(cmbRegiao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel the spare vertical space, which keeps the filter rows
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlTipoCliente.setBorder(BorderFactory.createTitledBorder(null, "Listar Clientes", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoCliente.setMinimumSize(new java.awt.Dimension(250, 50));
        pnlTipoCliente.setPreferredSize(new java.awt.Dimension(250, 50));
        // Adding each radio to the Clientes group is what makes the three choices exclusive;
        // getTipoCliente depends on this.
        Clientes.add(rdbAtivos);
        rdbAtivos.setText("Ativos");
        pnlTipoCliente.add(rdbAtivos, new GridBagConstraints());

        Clientes.add(rdbInativos);
        rdbInativos.setText("Inativos");
        pnlTipoCliente.add(rdbInativos, new GridBagConstraints());

        Clientes.add(rdbTodos);
        rdbTodos.setText("Todos");
        pnlTipoCliente.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlTipoCliente, gridBagConstraints);

        pnlDataLimeteCredito.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento do Limite de Crédito", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataLimeteCredito.setMinimumSize(new java.awt.Dimension(250, 60));
        pnlDataLimeteCredito.setPreferredSize(new java.awt.Dimension(250, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataLimeteCredito.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataLimeteCredito.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlDataLimeteCredito.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataLimeteCredito.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDataLimeteCredito, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(250, 30));
        chkCliente.setText("Filtrar Clientes");
        // The item listener fires on every check and uncheck, including ones made in code, and
        // keeps the client panel's visibility in step with the box.
        chkCliente.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkClienteItemStateChanged(evt);
            }
        });
        chkCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkClienteActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chkCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(250, 30));
        chkData.setText("Filtrar Data Vencimento do Limite de Crédito");
        // Only the action listener is wired here, so the date panel toggles when the user clicks
        // the box, not when it is changed in code.
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarDataFaturamento.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.TOP));
        pnlFiltrarDataFaturamento.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarDataFaturamento.setPreferredSize(new java.awt.Dimension(250, 30));
        chkFiltrarDataFaturamento.setText("Filtrar Data do Ultimo Faturamento");
        // Same click-driven toggle, applied to the billing-date panel.
        chkFiltrarDataFaturamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataFaturamentoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataFaturamento.add(chkFiltrarDataFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarDataFaturamento, gridBagConstraints);

        pnlDataFaturamento.setBorder(BorderFactory.createTitledBorder(null, "Data do Ultimo Faturamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataFaturamento.setMinimumSize(new java.awt.Dimension(250, 60));
        pnlDataFaturamento.setPreferredSize(new java.awt.Dimension(250, 60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFaturamento.add(txtDataInicialFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlDataFaturamento.add(txtDataFinalFaturamento, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataFaturamento.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 25, 0, 0);
        pnlDataFaturamento.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDataFaturamento, gridBagConstraints);

    }

    /**
     * Shows the client range panel while chkCliente is checked and hides it otherwise.
     */
    private void chkClienteItemStateChanged(ItemEvent evt) {
        mostrarClientes();
    }

    /**
     * Empty handler; the item listener above already covers the visibility change.
     */
    private void chkClienteActionPerformed(ActionEvent evt) {
    }

    /**
     * Passes the typed id to findCliente. The id can be null when the field is empty; the search
     * button passes null explicitly on purpose. A missing client is handled inside findCliente,
     * and only an ExceptionService reaches this catch, where it becomes a dialog plus a log entry.
     */
    private void txtIdClienteInicialFocusLost(FocusEvent evt) {
        try {
            findCliente(txtIdClienteInicial.getLong());
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Cliente");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Final-id counterpart of the handler above; it fills the final name field and reports errors
     * the same way.
     */
    private void txtIdClienteFinalFocusLost(FocusEvent evt) {
        try {
            findClienteFinal(txtIdClienteFinal.getLong());
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Cliente");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Calls findClienteFinal with null instead of the typed id, which is what separates the search
     * button from the focus-lost lookup.
     */
    private void btnPesquisarClienteFinalActionPerformed(ActionEvent evt) {
        try {
            findClienteFinal(null);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Cliente");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Initial-client search button; like the final one, it passes null rather than the field's
     * value.
     */
    private void btnPesquisarClienteInicialActionPerformed(ActionEvent evt) {
        try {
            findCliente(null);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao pesquisar Cliente");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Empty handler wired to the state combo.
     */
    private void cmbUfItemStateChanged(ItemEvent evt) {
    }

    /**
     * Runs on each click of the credit-limit date checkbox.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        mostrarPainelData();
    }

    /**
     * Runs on each click of the billing-date checkbox.
     */
    private void chkFiltrarDataFaturamentoActionPerformed(ActionEvent evt) {
        mostrarPanelDataFaturamento();
    }

    /**
     * The name fields are disabled, so only a successful lookup can change them. The defaults 0
     * and 9999999 form a range the user can narrow, and the names show a not-found text until a
     * lookup fills them.
     */
    private void initFields() {
        txtClienteFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtIdClienteInicial.setLong(0L);
        txtIdClienteFinal.setLong(9999999L);
        txtClienteInicial.setText("Cliente inexistente!");
        txtClienteFinal.setText("Cliente inexistente!");
    }

    /**
     * Registering this panel as the listener is what lets the print panel reach isValidBeforePrint
     * and print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Checks the client range only when chkCliente is checked; with the box unchecked it always
     * returns true. Each failure shows a message, moves focus to the offending field and returns
     * false. Example: initial 50 and final 10 fail the order check, while equal ids such as 7 and
     * 7 pass.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkCliente.isSelected()) {
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o cliente inicial");
                txtIdClienteInicial.requestFocus();
                return false;
            }
            if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o cliente final");
                txtIdClienteFinal.requestFocus();
                return false;
            }
            // Both ids were checked for null just above, so unboxing them for the comparison
            // cannot fail here.
            if (txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()) {
                DialogsHelper.showError("Cliente inicial não pode ser maior que cliente final.");
                txtIdClienteInicial.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * On ClienteNotFoundException only the name text changes and the typed id stays in the field.
     * Other lookup failures propagate as ExceptionService to the caller's dialog.
     */
    private void findCliente(Long aLong) throws ExceptionService {
        try {
            Cliente c = ClienteUtilities.findClienteSemValidar(aLong);
            preencheCliente(c);
        } catch (ClienteNotFoundException ex) {
            txtClienteInicial.setText("Cliente Inexistente");
        }
    }

    /**
     * A null client leaves both fields untouched. Otherwise the id field is overwritten with the
     * found client's identifier, so a client picked through the search replaces whatever id was
     * typed.
     */
    private void preencheCliente(Cliente cliente) {
        if (cliente != null) {
            txtIdClienteInicial.setLong(cliente.getIdentificador());
            txtClienteInicial.setText(cliente.getPessoa().getNome());
        }
    }

    /**
     * Mirror of findCliente for the upper bound. It writes the not-found text to the final name
     * field and leaves the final id as typed.
     */
    private void findClienteFinal(Long Final) throws ExceptionService {
        try {
            Cliente c = ClienteUtilities.findClienteSemValidar(Final);
            preencheClienteFinal(c);
        } catch (ClienteNotFoundException ex) {
            txtClienteFinal.setText("Cliente Inexistente");
        }
    }

    /**
     * Mirror of preencheCliente for the final id and name fields; a null client again changes
     * nothing.
     */
    private void preencheClienteFinal(Cliente cliente) {
        if (cliente != null) {
            txtIdClienteFinal.setLong(cliente.getIdentificador());
            txtClienteFinal.setText(cliente.getPessoa().getNome());
        }
    }

    /**
     * The panel's visibility always equals the checkbox state, so calling this repeatedly is
     * harmless.
     */
    private void mostrarClientes() {
        pnlCliente.setVisible(chkCliente.isSelected());
    }

    /**
     * Loads three lookups in order: states, regions, then client classifications. The first
     * failure logs, throws and skips the rest, so later combos keep their initial models. A null
     * or empty result also leaves that combo's model unchanged. The same lista variable is reused
     * for each lookup.
     */
    private void populaCombo() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Periodos de Faturamento.");
        }

        // Builds the combo model from the query result in the order the collection returns it; the
        // combo's first item becomes the initial selection.
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model =
                    new DefaultComboBoxModel(lista.toArray());
            cmbUf.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getRegiaoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Regiões.");
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model =
                    new DefaultComboBoxModel(lista.toArray());
            cmbRegiao.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Classificações de Clientes.");
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model =
                    new DefaultComboBoxModel(lista.toArray());
            cmbClassificacaoCliente.setModel(model);
        }

    }

    /**
     * Builds the report parameters from the current form state and exports
     * LISTAGEM_DE_CLIENTES.jasper with the output option op supplied by the print panel. Date
     * values are sent even when their filter is off; the FILTRAR_* flags tell the report whether
     * to use them.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();

            // getSelectedItem returns null when a combo has no items, for example after
            // populaCombo found nothing. Each lookup-based parameter below is then sent as null.
            Regiao regiao = (Regiao) cmbRegiao.getSelectedItem();

            ClassificacaoClientes classificacao =
                    (ClassificacaoClientes) cmbClassificacaoCliente.getSelectedItem();

            UnidadeFederativa uf = (UnidadeFederativa) cmbUf.getSelectedItem();

            // The ids are unboxed only when the box is checked, and that is also the only case in
            // which isValidBeforePrint rejects null ids. With the box unchecked, both range
            // parameters are null.
            h.put("ID_CLIENTE_INICIAL", (chkCliente.isSelected()) ? txtIdClienteInicial.getLong().intValue() : null);

            h.put("ID_CLIENTE_FINAL", (chkCliente.isSelected()) ? txtIdClienteFinal.getLong().intValue() : null);

            // The checkbox flag, as an int, tells the report whether to apply the id range.
            h.put("FILTRAR_CLIENTE", chkCliente.isSelectedFlag().intValue());

            h.put("ID_REGIAO", (regiao != null) ? regiao.getIdentificador().intValue() : null);

            h.put("DESCRICAO_REGIAO", (regiao != null) ? regiao.getNome() : null);

            h.put("ID_CLASSIFICACAO_CLIENTE", (classificacao != null) ? classificacao.getIdentificador().intValue() : null);

            h.put("DESCRICAO_CLASSIFICACAO_CLIENTE", (classificacao != null) ? classificacao.getDescricao() : null);

            h.put("ID_UF", (uf != null) ? uf.getIdentificador().intValue() : null);

            h.put("DESCRICAO_UF", (uf != null) ? uf.getSigla() : null);

            h.put("FILTRAR_TIPO_CLIENTE", (getTipoCliente().intValue() == 2) ? 0 : 1);

            h.put("TIPO_CLIENTE", getTipoCliente());

            h.put("FILTRAR_DATA_LIBERACAO", chkData.isSelectedFlag().intValue());

            // Sent even while the credit-limit date panel is hidden, so the report has to rely on
            // FILTRAR_DATA_LIBERACAO.
            h.put("DATA_LIBERACAO_INICIAL", txtDataInicial.getCurrentDate());

            h.put("DATA_LIBERACAO_FINAL", txtDataFinal.getCurrentDate());

            h.put("FILTRAR_DATA_FATURAMENTO", chkFiltrarDataFaturamento.isSelectedFlag().intValue());

            // Billing-date bounds are also sent unconditionally, paired with
            // FILTRAR_DATA_FATURAMENTO.
            h.put("DATA_FATURAMENTO_INICIAL", txtDataInicialFaturamento.getCurrentDate());

            h.put("DATA_FATURAMENTO_FINAL", txtDataFinalFaturamento.getCurrentDate());

            // The report file name is appended to the base listing path from CoreReportUtil. Any
            // ExceptionService from the export is logged and shown as a generic report error.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DE_CLIENTES.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Maps the radio choice to 1 for active, 0 for inactive and 2 for all. The else branch also
     * covers the case where no radio is selected, which print then treats as "all".
     */
    private Integer getTipoCliente() {
        if (rdbAtivos.isSelected()) {
            return 1;
        } else if (rdbInativos.isSelected()) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Starts with Ativos selected, so by default only active clients are listed.
     */
    private void initRadio() {
        rdbAtivos.setSelected(true);
    }

    /**
     * Shows the credit-limit date panel exactly while chkData is checked.
     */
    private void mostrarPainelData() {
        if (chkData.isSelected()) {
            pnlDataLimeteCredito.setVisible(true);
        } else {
            pnlDataLimeteCredito.setVisible(false);
        }
    }

    /**
     * Shows the billing-date panel exactly while chkFiltrarDataFaturamento is checked.
     */
    private void mostrarPanelDataFaturamento() {
        if (chkFiltrarDataFaturamento.isSelected()) {
            pnlDataFaturamento.setVisible(true);
        } else {
            pnlDataFaturamento.setVisible(false);
        }
    }
}
