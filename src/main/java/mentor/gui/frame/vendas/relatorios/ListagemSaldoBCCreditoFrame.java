/*
 * Collects the filters for a credit-base balance listing and sends them to a Jasper report export
 * as a map of named parameters. Three checkboxes show or hide the date, client and representative
 * range panels. Turning a checkbox on fills default bounds, and turning it off clears the fields,
 * so the values sent reflect only active filters. Leaving an id field or pressing a search button
 * resolves the id into a name through client utilities, a finder dialog or a primary-key lookup.
 * The panel registers itself as the print panel's listener, so isValidBeforePrint checks each
 * active range and print builds the parameter map and exports it.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implementing PrintReportListener is what lets printReportPanel1 hand control back to this panel
 * through isValidBeforePrint and print; the listener link itself is made in initPropriets.
 */
public class ListagemSaldoBCCreditoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Every catch block in the panel writes the exception here before it shows a dialog or writes
     * a message into a field, so lookup and export failures are kept even when the user only sees
     * a short text.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The call order matters. initComponents must run first because every later step uses the
     * widget fields it creates. initPropriets then registers the print listener, lockFields
     * disables the representative description fields, and initPanels hides the three range panels
     * so that only the filter checkboxes show at first. Selecting rdbIdCliente last makes client
     * id the default sort, so getOrdenacao returns the id ordering unless the user picks another
     * option.
     */
    public ListagemSaldoBCCreditoFrame() {
        initComponents();
        initPropriets();
        lockFields();
        initPanels();
        rdbIdCliente.setSelected(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds every widget and places the sections in one GridBag column of contatoPanel3. Each
        // filter checkbox panel sits on the row just above the panel it toggles. For example,
        // pnlFiltrarCliente is at row 2 and pnlCliente at row 3, and pnlFiltrarRepresentante is at
        // row 4 and pnlRepresentante at row 5. The grouping, sort, report-footer and print
        // sections follow at rows 7 to 10.
        groupOrdenacao = new contato.swing.ContatoButtonGroup();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlData = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlCliente = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtIdClienteIn = new contato.swing.ContatoLongTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtIdClienteFim = new contato.swing.ContatoLongTextField();
        txtClienteInicial = new contato.swing.ContatoTextField();
        txtClienteFinal = new contato.swing.ContatoTextField();
        btnPesqClienteInicial = new contato.swing.ContatoSearchButton();
        btnClienteFinal = new contato.swing.ContatoSearchButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbNome = new contato.swing.ContatoRadioButton();
        rdbMenorBcCredito = new contato.swing.ContatoRadioButton();
        rdbIdCliente = new contato.swing.ContatoRadioButton();
        rdbMaiorBcCredito = new contato.swing.ContatoRadioButton();
        pnlRepresentante = new contato.swing.ContatoPanel();
        lblRepresentanteInicial = new contato.swing.ContatoLabel();
        lblRepresentanteFinal = new contato.swing.ContatoLabel();
        txtIdentificadorRepresentanteInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorRepresentanteFinal = new contato.swing.ContatoLongTextField();
        txtDescricaoRepresentanteInicial = new contato.swing.ContatoTextField();
        txtDescricaoRepresentanteFinal = new contato.swing.ContatoTextField();
        btnPesquisarRepresentanteInicial = new contato.swing.ContatoSearchButton();
        btnPesquisarRepresentanteFinal = new contato.swing.ContatoSearchButton();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        pnlFiltrarRepresentante = new contato.swing.ContatoPanel();
        chkLeachToRepresentante = new contato.swing.ContatoCheckBox();
        pnlFiltrarCliente = new contato.swing.ContatoPanel();
        chkFiltrarCliente = new contato.swing.ContatoCheckBox();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkFiltrarData = new contato.swing.ContatoCheckBox();
        pnlQuebrarPorRepresentante = new contato.swing.ContatoPanel();
        chkQuebrarRepresentante = new contato.swing.ContatoCheckBox();
        chkQuebrarMes = new contato.swing.ContatoCheckBox();

        // The range panels get a fixed minimum and preferred width of 460, so hiding and showing
        // them changes only the column's height and not its width.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(460, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(460, 60));

        contatoLabel1.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel3.add(pnlData, gridBagConstraints);

        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCliente.setMinimumSize(new java.awt.Dimension(460, 115));
        pnlCliente.setPreferredSize(new java.awt.Dimension(460, 115));

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(contatoLabel5, gridBagConstraints);

        // When this field loses focus, the typed client id is resolved into a name, or both fields
        // are cleared if the value is not a positive number.
        txtIdClienteIn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteInFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteIn, gridBagConstraints);

        contatoLabel6.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(contatoLabel6, gridBagConstraints);

        txtIdClienteFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteFimFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCliente.add(txtIdClienteFim, gridBagConstraints);

        // The client name fields are read-only because lookups fill them, or write a not-found or
        // inactive message into them; the user types only the id.
        txtClienteInicial.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtClienteInicial, gridBagConstraints);

        txtClienteFinal.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtClienteFinal, gridBagConstraints);

        // The search button calls findClienteInicial with a null id instead of a typed one.
        btnPesqClienteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnPesqClienteInicial, gridBagConstraints);

        btnClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(btnClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel3.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        contatoPanel3.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(460, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(460, 50));

        // All four sort radios share groupOrdenacao, so only one can be selected at a time.
        // getOrdenacao reads them in a fixed order.
        groupOrdenacao.add(rdbNome);
        rdbNome.setText("Nome Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNome, gridBagConstraints);

        groupOrdenacao.add(rdbMenorBcCredito);
        rdbMenorBcCredito.setText("Menor BC Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbMenorBcCredito, gridBagConstraints);

        groupOrdenacao.add(rdbIdCliente);
        rdbIdCliente.setText("Id. Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdCliente, gridBagConstraints);

        groupOrdenacao.add(rdbMaiorBcCredito);
        rdbMaiorBcCredito.setText("Maior BC Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbMaiorBcCredito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlOrdenacao, gridBagConstraints);

        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(460, 115));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(460, 115));

        lblRepresentanteInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(lblRepresentanteInicial, gridBagConstraints);

        lblRepresentanteFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlRepresentante.add(lblRepresentanteFinal, gridBagConstraints);

        txtIdentificadorRepresentanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteInicial, gridBagConstraints);

        txtIdentificadorRepresentanteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlRepresentante.add(txtIdentificadorRepresentanteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(txtDescricaoRepresentanteFinal, gridBagConstraints);

        btnPesquisarRepresentanteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteInicial, gridBagConstraints);

        btnPesquisarRepresentanteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlRepresentante.add(btnPesquisarRepresentanteFinal, gridBagConstraints);

        contatoLabel7.setText("Descrição Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlRepresentante.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descrição Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        pnlRepresentante.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel3.add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(460, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(460, 30));

        // Toggling this checkbox shows or hides pnlRepresentante and fills or clears its fields
        // through leachToRepresentante.
        chkLeachToRepresentante.setText("Filtrar por Representante");
        chkLeachToRepresentante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToRepresentanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chkLeachToRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(460, 30));

        // Toggling this checkbox shows or hides pnlCliente through leachToClient.
        chkFiltrarCliente.setText("Filtrar Cliente");
        chkFiltrarCliente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chkFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(460, 30));

        // Toggling this checkbox shows or hides pnlData through leachToDate; no default dates are
        // filled when it turns on.
        chkFiltrarData.setText("Filtrar Data");
        chkFiltrarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlFiltrarData, gridBagConstraints);

        pnlQuebrarPorRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlQuebrarPorRepresentante.setMinimumSize(new java.awt.Dimension(460, 60));
        pnlQuebrarPorRepresentante.setPreferredSize(new java.awt.Dimension(460, 60));

        // The two grouping checkboxes have no listener; print reads their state directly as
        // QUEBRAR_POR_REPRESENTANTE and QUEBRAR_POR_MES.
        chkQuebrarRepresentante.setText("Quebrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlQuebrarPorRepresentante.add(chkQuebrarRepresentante, gridBagConstraints);

        chkQuebrarMes.setText("Quebrar por Mês");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlQuebrarPorRepresentante.add(chkQuebrarMes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(pnlQuebrarPorRepresentante, gridBagConstraints);

        // contatoPanel3 stretches to the panel's full width but is fixed at 680 pixels tall. The
        // flexible gap below it absorbs any extra height instead of stretching the form.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contatoPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(contatoPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 680, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated event handlers only forward to no-argument methods of the same name, so the
     * logic can be changed without editing the guarded generated block.
     */
    private void txtIdClienteInFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdClienteInFocusLost
        txtIdClienteInFocusLost();
    }//GEN-LAST:event_txtIdClienteInFocusLost

    private void btnPesqClienteInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqClienteInicialActionPerformed
        btnPesqClienteInicialActionPerformed();
    }//GEN-LAST:event_btnPesqClienteInicialActionPerformed

    private void txtIdClienteFimFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdClienteFimFocusLost
        txtIdClienteFinalFocusLost();
    }//GEN-LAST:event_txtIdClienteFimFocusLost

    private void btnClienteFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnClienteFinalActionPerformed
        btnClienteFinalActionPerformed();
    }//GEN-LAST:event_btnClienteFinalActionPerformed

    /**
     * Resolves the typed representative id when the field loses focus. A failed lookup is logged
     * and shown as a generic dialog, and the field keeps whatever value it had.
     */
    private void txtIdentificadorRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorRepresentanteInicialFocusLost
        try {
            findRepresentanteInicial(txtIdentificadorRepresentanteInicial.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_txtIdentificadorRepresentanteInicialFocusLost

    private void txtIdentificadorRepresentanteFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorRepresentanteFinalFocusLost
        try {
            findRepresentanteFinal(txtIdentificadorRepresentanteFinal.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_txtIdentificadorRepresentanteFinalFocusLost

    /**
     * Passing null makes findRepresentanteInicial open the finder dialog instead of looking up a
     * typed id.
     */
    private void btnPesquisarRepresentanteInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentanteInicialActionPerformed
        try {
            findRepresentanteInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_btnPesquisarRepresentanteInicialActionPerformed

    private void btnPesquisarRepresentanteFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarRepresentanteFinalActionPerformed
        try {
            findRepresentanteFinal(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante");
        }
    }//GEN-LAST:event_btnPesquisarRepresentanteFinalActionPerformed

    /**
     * Shows or hides the representative range and resets its fields to match the checkbox state.
     */
    private void chkLeachToRepresentanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLeachToRepresentanteActionPerformed
        leachToRepresentante();
    }//GEN-LAST:event_chkLeachToRepresentanteActionPerformed

    private void chkFiltrarDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarDataActionPerformed
        leachToDate();
    }//GEN-LAST:event_chkFiltrarDataActionPerformed

    private void chkFiltrarClienteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarClienteActionPerformed
        leachToClient();
    }//GEN-LAST:event_chkFiltrarClienteActionPerformed

    /**
     * Only a positive id starts a lookup. An empty field, 0 or a negative number clears both the
     * id and the name, so typing -5 and leaving the field leaves it blank. getLong is read again
     * for each check, so the field's parsed value is what counts, not any earlier copy.
     */
    private void txtIdClienteInFocusLost() {
        if (txtIdClienteIn.getLong() != null && txtIdClienteIn.getLong() > 0) {
            findClienteInicial(txtIdClienteIn.getLong());
        } else {
            clearClienteInicial();
        }
    }

    /**
     * Clears both the id and the name together, so a name never stays beside a blank id.
     */
    private void clearClienteInicial() {
        txtIdClienteIn.clear();
        txtClienteInicial.clear();
    }

    /**
     * Delegates the search to ClienteUtilities.findCliente; the search button passes null here. A
     * not-found or inactive client has its message written into the name field, with no dialog and
     * no change to the typed id. A service failure is shown as an error dialog instead. Every
     * failure is logged first.
     */
    private void findClienteInicial(Long aLong) {
        try {
            Cliente cl = ClienteUtilities.findCliente(aLong);
            clienteInicialToScreen(cl);
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText(ex.getMessage());
        }
    }

    /**
     * Mirrors findClienteInicial for the upper bound, writing messages into txtClienteFinal and
     * results through clienteFinalToScreen.
     */
    private void findClienteFinal(Long aLong) {
        try {
            Cliente cl = ClienteUtilities.findCliente(aLong);
            clienteFinalToScreen(cl);
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText(ex.getMessage());
        }
    }

    /**
     * Writes the resolved client's id back into the id field, so a finder pick replaces whatever
     * was typed. The name comes from the client's Pessoa. A null result clears both fields, in the
     * same way a non-positive id does.
     */
    private void clienteInicialToScreen(Cliente cl) {
        if (cl != null) {
            txtIdClienteIn.setLong(cl.getIdentificador());
            txtClienteInicial.setText(cl.getPessoa().getNome());
        } else {
            clearClienteInicial();
        }
    }

    /**
     * Upper-bound counterpart of clienteInicialToScreen, filling txtIdClienteFim and
     * txtClienteFinal or clearing both on null.
     */
    private void clienteFinalToScreen(Cliente cl) {
        if (cl != null) {
            txtIdClienteFim.setLong(cl.getIdentificador());
            txtClienteFinal.setText(cl.getPessoa().getNome());
        } else {
            clearClienteFinal();
        }
    }

    /**
     * Same rule as the initial field: a positive id is looked up, and anything else clears both
     * final client fields.
     */
    private void txtIdClienteFinalFocusLost() {
        if (txtIdClienteFim.getLong() != null && txtIdClienteFim.getLong() > 0) {
            findClienteFinal(txtIdClienteFim.getLong());
        } else {
            clearClienteFinal();
        }
    }

    /**
     * Empties the final client id and name, so ID_CLIENTE_FINAL is sent as whatever the empty
     * field yields.
     */
    private void clearClienteFinal() {
        txtIdClienteFim.clear();
        txtClienteFinal.clear();
    }

    /**
     * The button passes null instead of the typed id, so the typed value plays no part in this
     * search.
     */
    private void btnClienteFinalActionPerformed() {
        findClienteFinal(null);
    }

    private void btnPesqClienteInicialActionPerformed() {
        findClienteInicial(null);
    }

    /**
     * Builds the report parameters from the current widget state. The three filter checkboxes and
     * the two grouping checkboxes go as int flags from isSelectedFlag. Dates and ids go as the raw
     * field values and can be null when their filter is off and the fields were cleared. ORDENACAO
     * carries the sort text from getOrdenacao. The op code from the print panel is passed to
     * exportSQL unchanged. An ExceptionService during export is logged and reported with a fixed
     * message.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("FILTRAR_REPRESENTANTE", chkLeachToRepresentante.isSelectedFlag().intValue());
            h.put("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag().intValue());
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            h.put("ID_CLIENTE_INICIAL", txtIdClienteIn.getLong());
            h.put("ID_CLIENTE_FINAL", txtIdClienteFim.getLong());
            h.put("ID_REPRESENTANTE_INICIAL", txtIdentificadorRepresentanteInicial.getLong());
            h.put("ID_REPRESENTANTE_FINAL", txtIdentificadorRepresentanteFinal.getLong());
            h.put("ORDENACAO", getOrdenacao());
            h.put("QUEBRAR_POR_REPRESENTANTE", chkQuebrarRepresentante.isSelectedFlag().intValue());
            h.put("QUEBRAR_POR_MES", chkQuebrarMes.isSelectedFlag().intValue());

            System.out.println("\n\n Dados: \n" + h.toString());

            // The report file name is appended to the listings directory given by CoreReportUtil,
            // so both must match the deployed .jasper file.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_SALDO_BC_CREDITO.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks only the ranges whose filter checkbox is on, in the order dates, clients,
     * representatives. At the first failure it shows a message, moves focus to the offending field
     * and returns false. Equal bounds pass every check, so a one-day or single-id range is
     * allowed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        //DATAS
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so a final date equal to the initial date is accepted; only a
            // final date earlier than the initial one is rejected.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual à Data Inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        //CLIENTES
        if (chkFiltrarCliente.isSelected()) {
            if (txtIdClienteIn.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente Inicial.");
                txtIdClienteIn.requestFocus();
                return false;
            }
            if (txtIdClienteFim.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente Final.");
                txtIdClienteFim.requestFocus();
                return false;
            }
            // Both ids are known to be non-null here, so unboxing for the comparison cannot throw.
            // For example, initial 10 and final 5 fails, while 10 and 10 passes.
            if (txtIdClienteFim.getLong() < txtIdClienteIn.getLong()) {
                DialogsHelper.showError("Cliente Final deve ser maior ou igual ao Cliente Inicial.");
                txtIdClienteFim.requestFocus();
                return false;
            }
        }
        //REPRESENTANTE
        if (chkLeachToRepresentante.isSelected()) {
            if (txtIdentificadorRepresentanteInicial.getLong() == null) {
                txtIdentificadorRepresentanteInicial.requestFocus();
                DialogsHelper.showError("Informe o Representante Inicial");
                return false;
            }
            if (txtIdentificadorRepresentanteFinal.getLong() == null) {
                txtIdentificadorRepresentanteFinal.requestFocus();
                DialogsHelper.showError("Informe o Representante Final");
                return false;
            }
            // Unlike the client check, this one reports against the initial field. The null checks
            // above make the unboxing here safe; initial 7 and final 3 is rejected, while 3 and 3
            // passes.
            if (txtIdentificadorRepresentanteInicial.getLong() > txtIdentificadorRepresentanteFinal.getLong()) {
                txtIdentificadorRepresentanteInicial.requestFocus();
                DialogsHelper.showError("Representante Inicial não pode ser maior que o Representante Final");
                return false;
            }
        }
        return true;
    }

    // <editor-fold defaultstate="collapsed" desc="Variáveis de Declaração">
    private contato.swing.ContatoSearchButton btnClienteFinal;
    private contato.swing.ContatoSearchButton btnPesqClienteInicial;
    private contato.swing.ContatoSearchButton btnPesquisarRepresentanteFinal;
    private contato.swing.ContatoSearchButton btnPesquisarRepresentanteInicial;
    private contato.swing.ContatoCheckBox chkFiltrarCliente;
    private contato.swing.ContatoCheckBox chkFiltrarData;
    private contato.swing.ContatoCheckBox chkLeachToRepresentante;
    private contato.swing.ContatoCheckBox chkQuebrarMes;
    private contato.swing.ContatoCheckBox chkQuebrarRepresentante;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoPanel contatoPanel3;
    /**
     * Holds the four sort radios so that only one can be selected; the constructor selects
     * rdbIdCliente.
     */
    private contato.swing.ContatoButtonGroup groupOrdenacao;
    private contato.swing.ContatoLabel lblRepresentanteFinal;
    private contato.swing.ContatoLabel lblRepresentanteInicial;
    private contato.swing.ContatoPanel pnlCliente;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarRepresentante;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private contato.swing.ContatoPanel pnlQuebrarPorRepresentante;
    private contato.swing.ContatoPanel pnlRepresentante;
    /**
     * The print panel calls back into this class because initPropriets sets this panel as its
     * listener.
     */
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbIdCliente;
    private contato.swing.ContatoRadioButton rdbMaiorBcCredito;
    private contato.swing.ContatoRadioButton rdbMenorBcCredito;
    private contato.swing.ContatoRadioButton rdbNome;
    private contato.swing.ContatoTextField txtClienteFinal;
    private contato.swing.ContatoTextField txtClienteInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoRepresentanteFinal;
    private contato.swing.ContatoTextField txtDescricaoRepresentanteInicial;
    private contato.swing.ContatoLongTextField txtIdClienteFim;
    private contato.swing.ContatoLongTextField txtIdClienteIn;
    private contato.swing.ContatoLongTextField txtIdentificadorRepresentanteFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorRepresentanteInicial;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    private void lockFields() {
        // The representative descriptions are disabled outright because only the lookups and
        // setRepresentantes write to them.
        txtDescricaoRepresentanteInicial.setEnabled(false);
        txtDescricaoRepresentanteFinal.setEnabled(false);
    }

    /**
     * Returns the sort text sent as ORDENACAO, checking id, highest credit base and lowest credit
     * base in turn, with name as the fallback. The text refers to c.id_cliente,
     * i.VALOR_BANCO_DE_CREDITO and pes.nome, so any change here must match the names used by the
     * report's query. For example, choosing Maior BC Crédito sends the sum of
     * VALOR_BANCO_DE_CREDITO with DESC.
     */
    private String getOrdenacao() {
        if (rdbIdCliente.isSelected()) {
            return " c.id_cliente";
        } else if (rdbMaiorBcCredito.isSelected()) {
            return " sum(i.VALOR_BANCO_DE_CREDITO) DESC";
        } else if (rdbMenorBcCredito.isSelected()) {
            return " sum(i.VALOR_BANCO_DE_CREDITO) ASC";
        } else {
            return " pes.nome";
        }
    }

    /**
     * A null id opens FinderFrame.findOne over the representative DAO, and a positive id is
     * fetched by primary key. Zero or negative ids do nothing at all, so the fields keep their
     * current values. Service errors propagate to the calling handler, which logs them and shows a
     * dialog.
     */
    private void findRepresentanteInicial(Long Inicial) throws ExceptionService {
        if (Inicial == null) {
            Representante r = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteInicialToScreean(r);

        } else if ((Inicial != null) && (Inicial > 0L)) {
            Representante r = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Inicial);
            representanteInicialToScreean(r);
        }
    }

    /**
     * When the lookup yields null, the initial id is set to 0 and the description reads
     * "Representante inexistente". Because 0 is not null, isValidBeforePrint accepts it as a lower
     * bound.
     */
    private void representanteInicialToScreean(Representante r) {
        if (r != null) {
            txtIdentificadorRepresentanteInicial.setLong(r.getIdentificador());
            txtDescricaoRepresentanteInicial.setText(r.getPessoa().getNome());
        } else {
            txtIdentificadorRepresentanteInicial.setLong(0L);
            txtDescricaoRepresentanteInicial.setText("Representante inexistente");
        }
    }

    /**
     * Same branching as findRepresentanteInicial but for the upper bound: null opens the finder, a
     * positive id is fetched by key, and zero or negative does nothing.
     */
    private void findRepresentanteFinal(Long Final) throws ExceptionService {
        if (Final == null) {
            Representante re = (Representante) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAORepresentante());
            representanteFinalToScreean(re);
        } else if ((Final != null) && (Final > 0L)) {
            Representante re = (Representante) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAORepresentante(), Final);
            representanteFinalToScreean(re);
        }
    }

    /**
     * When the lookup yields null, the final id is set to 999999999 rather than cleared. The range
     * check still sees a value, and any positive initial id stays below it.
     */
    private void representanteFinalToScreean(Representante re) {
        if (re != null) {
            txtIdentificadorRepresentanteFinal.setLong(re.getIdentificador());
            txtDescricaoRepresentanteFinal.setText(re.getPessoa().getNome());
        } else {
            txtIdentificadorRepresentanteFinal.setLong(999999999L);
            txtDescricaoRepresentanteFinal.setText("Representante inexistente");
        }
    }

    /**
     * When the checkbox turns on, the panel is shown and prefilled by setRepresentantes. When it
     * turns off, the panel is hidden and all four representative fields are cleared, so print
     * sends null representative ids.
     */
    private void leachToRepresentante() {
        if (chkLeachToRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
            setRepresentantes();
        } else {
            pnlRepresentante.setVisible(false);
            clearRepresentantes();
        }
    }

    /**
     * Turning the date filter off clears both dates, so DATA_INICIAL and DATA_FINAL go to the
     * report empty. Turning it on leaves them blank for the user to fill.
     */
    private void leachToDate() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            clearDatas();
        }
    }

    /**
     * Turning the client filter on shows the panel with defaults from setClientes. Turning it off
     * hides it and clears both bounds with their names.
     */
    private void leachToClient() {
        if (chkFiltrarCliente.isSelected()) {
            pnlCliente.setVisible(true);
            setClientes();
        } else {
            pnlCliente.setVisible(false);
            clearClienteInicial();
            clearClienteFinal();
        }
    }

    private void initPropriets() {
        // This link is what makes the print panel call isValidBeforePrint and print on this class.
        printReportPanel1.setListener(this);
        // Stores the fixed ACCESS client property on this component.
        putClientProperty("ACCESS", 0xFFFFFFF6);
    }

    /**
     * Starts with all three range panels hidden, which matches their checkboxes starting
     * unchecked. Showing them any other way would leave the panels out of step with the
     * checkboxes.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        pnlCliente.setVisible(false);
        pnlRepresentante.setVisible(false);
    }

    /**
     * Clears the ids and descriptions of both representative bounds. leachToRepresentante calls
     * this when the filter is turned off.
     */
    private void clearRepresentantes() {
        txtIdentificadorRepresentanteFinal.clear();
        txtIdentificadorRepresentanteInicial.clear();
        txtDescricaoRepresentanteInicial.clear();
        txtDescricaoRepresentanteFinal.clear();
    }

    /**
     * Empties both date fields, so a date range from an earlier selection is not sent after the
     * filter is turned off.
     */
    private void clearDatas() {
        txtDataFinal.clear();
        txtDataInicial.clear();
    }

    /**
     * Only the final id gets a default, 9999999, while the initial id stays empty. With the filter
     * on, isValidBeforePrint therefore asks for Representante Inicial until one is typed or
     * picked. Both descriptions start with the not-found text until a lookup replaces them.
     */
    private void setRepresentantes() {
        txtDescricaoRepresentanteInicial.setText("Representante inexistente");
        txtDescricaoRepresentanteFinal.setText("Representante inexistente");
        txtIdentificadorRepresentanteFinal.setLong(9999999L);
    }

    /**
     * As with representatives, only the upper client bound gets the default 9999999. The initial
     * id stays empty, so validation demands Cliente Inicial before printing. Both name fields show
     * the not-found text until a lookup fills them.
     */
    private void setClientes() {
        txtIdClienteFim.setLong(9999999L);
        txtClienteInicial.setText("Cliente inexistente");
        txtClienteFinal.setText("Cliente inexistente");
    }
}
