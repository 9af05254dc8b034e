/*
 * A Swing panel gathers the filters, sort order and report type for a listing of third-party
 * invoices, split by whether they have XML, and passes them to the invoice service when its
 * embedded print panel asks for a report. Three checkboxes show or hide the panels for an
 * invoice-number range, a date range and a supplier range. Supplier identifiers typed in or
 * searched for are looked up through FornecedorUtilities, and the supplier's name is shown in a
 * read-only field. The panel registers itself as the print panel's PrintReportListener.
 * isValidBeforePrint checks each enabled range, and print packs every value, flag and radio choice
 * into one CoreRequestContext.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Holds no state of its own beyond its Swing components. Every value sent to the report is read
 * from those components at the moment print runs, so whatever the fields show then is what the
 * service receives.
 */
public class ListagemNfTercSemXMLFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Every lookup or print failure caught below is logged here with its exception class before
     * the user sees a dialog, so the stack trace is kept even though the dialog text is generic.
     */
    private TLogger logger = TLogger.get(ListagemNfTercSemXMLFrame.class);

    /**
     * The order matters here. initComponents must run first because every field used below is
     * created there. Only after that can the defaults be applied and the print panel be wired to
     * this listener.
     */
    public ListagemNfTercSemXMLFrame() {
        initComponents();
        // The two supplier-name fields are disabled so the user cannot type into them. They are
        // filled only by findFornecedorInicial and findFornecedorFinal, so the name always comes
        // from a lookup and never from typing.
        txtNomeInicial.setEnabled(false);
        txtNomeFinal.setEnabled(false);
        // Registering this panel as the listener is what connects the print panel's actions to
        // isValidBeforePrint and print below. Without this call, pressing print would never reach
        // the report service.
        printReportPanel1.setListener(this);
        printReportPanel1.setNameReport("Listagem XMl Notas de terceiros");
        this.putClientProperty("ACCESS", -10);
        // One radio button is pre-selected in each of the three groups: Todas, Identificador
        // Fornecedor and Nr. Nota. This means print finds a selection in each group from the start
        // and sends TIPO_RELATORIO 2, ORDENACAO_1 0 and ORDENACAO_2 0 if the user changes nothing.
        rdbTodas.setSelected(true);
        // The three range panels start hidden to match their checkboxes, which start unchecked.
        // The item listeners only react to later changes, so without these lines the panels would
        // be visible while their filters were off.
        pnlDatas.setVisible(false);
        pnlFornecedorInicialFinal.setVisible(false);
        pnlNumeroNota.setVisible(false);
        rdbIdFornecedor.setSelected(true);
        rdbNrNota.setSelected(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Three separate button groups keep the report type, the first sort key and the second
        // sort key independent of each other. Each group allows one choice at a time, and print
        // reads each group through its own chain of isSelected checks.
        groupTipoRelatorio = new ContatoButtonGroup();
        groupOrdenacao1 = new ContatoButtonGroup();
        groupOrdenacao2 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDatas = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlNumeroNota = new ContatoPanel();
        txtNrNotaInicial = new ContatoIntegerTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrNotaFinal = new ContatoIntegerTextField();
        chcFiltrarNrNota = new ContatoCheckBox();
        chcFiltrarPorDatas = new ContatoCheckBox();
        pnlFornecedorInicialFinal = new ContatoPanel();
        pnlFornecedor = new ContatoPanel();
        btnPesquisarInicial = new ContatoSearchButton();
        txtNomeInicial = new ContatoTextField();
        lblIdentificadorInicial = new ContatoLabel();
        lblNomeInicial = new ContatoLabel();
        txtIdentificadorInicial = new IdentificadorTextField();
        pnlFornecedorFinal = new ContatoPanel();
        btnPesquisarFinal = new ContatoSearchButton();
        txtNomeFinal = new ContatoTextField();
        lblIdentificadorFinal = new ContatoLabel();
        lblNomeFinal = new ContatoLabel();
        txtIdentificadorFinal = new IdentificadorTextField();
        chcFiltrarPorFornecedor = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        rdbTodas = new ContatoRadioButton();
        rdbNotasSemXML = new ContatoRadioButton();
        rdbNotasComXML = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbDataEntradaSaida = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbNrNota = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbNomeFornecedor = new ContatoRadioButton();
        rdbIdFornecedor = new ContatoRadioButton();

        // The panel is laid out as a single GridBagLayout column. The gridy values set below, not
        // the order of the add calls, decide the vertical order: number range at 1, date checkbox
        // at 2, dates at 3, supplier checkbox at 5, suppliers at 6, report type at 8, Ordenação 1
        // at 9, Ordenação 2 at 10, closing text at 13 and the print panel at 15.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        add(printReportPanel1, gridBagConstraints);

        // The closing-text component sits just above the print panel. Its result is read in print
        // and sent as the FECHO attribute.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The date labels and fields share a small two-row grid: labels in row 0 and fields in row
        // 1, initial date in column 0 and final date in column 2, so each label sits directly over
        // its field.
        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        // pnlDatas takes row 3, directly below the date checkbox in row 2. Hiding it collapses
        // that row, so the layout closes up without leaving a gap.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(pnlDatas, gridBagConstraints);

        // Like the date panel, the number panel puts labels in row 0 and integer fields in row 1,
        // with the initial number on the left and the final number on the right.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlNumeroNota.add(txtNrNotaInicial, gridBagConstraints);

        contatoLabel3.setText("Nr. Nota Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlNumeroNota.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nr. Nota Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNumeroNota.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlNumeroNota.add(txtNrNotaFinal, gridBagConstraints);

        // The number-range panel occupies row 1 of the main grid and is shown or hidden only by
        // chcFiltrarNrNota, through pnlNumeroNotaItemStateChanged.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 3;
        add(pnlNumeroNota, gridBagConstraints);

        // Item events fire on both checking and unchecking. The handler reads isSelected, not the
        // event, so either change leaves the panel's visibility equal to the checkbox state.
        chcFiltrarNrNota.setText("Filtrar por Nr. da Nota");
        chcFiltrarNrNota.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarNrNotaItemStateChanged(evt);
            }
        });
        // No gridx or gridy is set here, so the checkbox uses GridBagConstraints' relative
        // defaults. Where it lands therefore depends on the order of the add calls around it,
        // unlike the other main-grid components, which all have explicit rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        add(chcFiltrarNrNota, gridBagConstraints);

        chcFiltrarPorDatas.setText("Filtrar por Datas");
        chcFiltrarPorDatas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarPorDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(chcFiltrarPorDatas, gridBagConstraints);

        // The supplier section is a titled panel holding two identical sub-panels, one for the
        // initial supplier and one for the final supplier. A fixed 500x100 minimum and preferred
        // size keeps it from shrinking when the layout is computed.
        pnlFornecedorInicialFinal.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Fornecedores", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFornecedorInicialFinal.setMinimumSize(new java.awt.Dimension(500, 100));
        pnlFornecedorInicialFinal.setPreferredSize(new java.awt.Dimension(500, 100));

        // Pressing the search button calls findFornecedorInicial with null instead of an
        // identifier, so FornecedorUtilities decides how the supplier is chosen. The result fills
        // the same identifier and name fields that the focus-lost path fills.
        btnPesquisarInicial.setToolTipText("Clique para pesquisar o fornecedor inicial");
        btnPesquisarInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlFornecedor.add(btnPesquisarInicial, gridBagConstraints);

        txtNomeInicial.setToolTipText("Nome do Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedor.add(txtNomeInicial, gridBagConstraints);

        lblIdentificadorInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedor.add(lblIdentificadorInicial, gridBagConstraints);

        lblNomeInicial.setText("Fornecedor Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedor.add(lblNomeInicial, gridBagConstraints);

        txtIdentificadorInicial.setToolTipText("Informe o Identificador do Fornecedor");
        // The lookup runs when the identifier field loses focus, not on each keystroke. The user
        // can type a whole identifier before any query happens, and tabbing away triggers the
        // lookup.
        txtIdentificadorInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedor.add(txtIdentificadorInicial, gridBagConstraints);

        // The initial-supplier sub-panel takes rows 2–3 of the supplier section and the
        // final-supplier sub-panel takes rows 4–5, so the initial supplier is always shown above
        // the final one.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedorInicialFinal.add(pnlFornecedor, gridBagConstraints);

        // This mirrors the initial-supplier search button, but it feeds findFornecedorFinal and
        // therefore writes only to the final-supplier fields.
        btnPesquisarFinal.setToolTipText("Clique para pesquisar o fornecedor final");
        btnPesquisarFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlFornecedorFinal.add(btnPesquisarFinal, gridBagConstraints);

        txtNomeFinal.setToolTipText("Nome do Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedorFinal.add(txtNomeFinal, gridBagConstraints);

        lblIdentificadorFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedorFinal.add(lblIdentificadorFinal, gridBagConstraints);

        lblNomeFinal.setText("Fornecedor Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedorFinal.add(lblNomeFinal, gridBagConstraints);

        txtIdentificadorFinal.setToolTipText("Informe o Identificador do Fornecedor");
        // This is the same focus-lost lookup as on the initial field. It is routed to
        // findFornecedorFinal, so a lookup in one row never changes the other row.
        txtIdentificadorFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedorFinal.add(txtIdentificadorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedorInicialFinal.add(pnlFornecedorFinal, gridBagConstraints);

        // The whole supplier section sits in row 6, under its checkbox in row 5, and is hidden or
        // shown as one unit by chcFiltrarPorFornecedorItemStateChanged.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFornecedorInicialFinal, gridBagConstraints);

        chcFiltrarPorFornecedor.setText("Filtrar por Fornecedor");
        chcFiltrarPorFornecedor.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarPorFornecedorItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(chcFiltrarPorFornecedor, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Relatório"));

        // The three report-type choices map to TIPO_RELATORIO in print. Notas com XML sends 0,
        // Notas sem XML sends 1, and anything else sends 2, which with the default selection means
        // Todas.
        groupTipoRelatorio.add(rdbTodas);
        rdbTodas.setText("Todas");

        groupTipoRelatorio.add(rdbNotasSemXML);
        rdbNotasSemXML.setText("Notas sem XML");

        groupTipoRelatorio.add(rdbNotasComXML);
        rdbNotasComXML.setText("Notas com XML");

        // GroupLayout lines the three report-type radios up in one horizontal row. Elastic
        // zero-minimum gaps on both sides keep the row centred inside the titled border.
        javax.swing.GroupLayout contatoPanel1Layout = new javax.swing.GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 249, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(rdbNotasComXML, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbNotasSemXML, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbTodas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(rdbNotasComXML, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbNotasSemXML, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbTodas, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(contatoPanel1, gridBagConstraints);

        // This panel is titled Ordenação 2 and is placed at row 10, below the Ordenação 1 panel at
        // row 9, even though it is built first. Its radios map to ORDENACAO_2 as Nr. Nota 0, Data
        // Emissão 1 and any other state 2.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação 2"));

        groupOrdenacao2.add(rdbDataEntradaSaida);
        rdbDataEntradaSaida.setText("Data Entrada Saida");

        groupOrdenacao2.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão");

        groupOrdenacao2.add(rdbNrNota);
        rdbNrNota.setText("Nr. Nota");

        javax.swing.GroupLayout contatoPanel2Layout = new javax.swing.GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
            contatoPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 275, Short.MAX_VALUE)
            .addGroup(contatoPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel2Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(rdbNrNota, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbDataEmissao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbDataEntradaSaida, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel2Layout.setVerticalGroup(
            contatoPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel2Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(rdbNrNota, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbDataEmissao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbDataEntradaSaida, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel2, gridBagConstraints);

        // The first sort key has only two choices. print sends 0 when the identifier is selected
        // and 1 otherwise, so Nome Fornecedor or an empty selection both become 1.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação 1"));

        groupOrdenacao1.add(rdbNomeFornecedor);
        rdbNomeFornecedor.setText("Nome Fornecedor");

        groupOrdenacao1.add(rdbIdFornecedor);
        rdbIdFornecedor.setText("Identificador Fornecedor");

        javax.swing.GroupLayout contatoPanel3Layout = new javax.swing.GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        // Unlike the other two radio panels, this row ends in a fixed 121-pixel gap rather than an
        // elastic one. The two radios therefore sit to the left of centre instead of being
        // centred.
        contatoPanel3Layout.setHorizontalGroup(
            contatoPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 377, Short.MAX_VALUE)
            .addGroup(contatoPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel3Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(rdbIdFornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rdbNomeFornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(121, 121, 121)))
        );
        contatoPanel3Layout.setVerticalGroup(
            contatoPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 23, Short.MAX_VALUE)
            .addGroup(contatoPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel3Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(rdbIdFornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(rdbNomeFornecedor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoPanel3, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * This generated handler only forwards to the private no-argument method. The visibility rule
     * lives in one place that other code can call without an event object.
     */
    private void chcFiltrarNrNotaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarNrNotaItemStateChanged
        pnlNumeroNotaItemStateChanged();
    }//GEN-LAST:event_chcFiltrarNrNotaItemStateChanged

    private void chcFiltrarPorDatasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarPorDatasItemStateChanged
        chcFiltrarPorDatasItemStateChanged();
    }//GEN-LAST:event_chcFiltrarPorDatasItemStateChanged

    /**
     * getLong is checked for null and for a value greater than zero before any lookup. An empty
     * field or a 0, such as the one clearInicial writes, does nothing and leaves the current name
     * on screen.
     */
    private void txtIdentificadorInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorInicialFocusLost
        if (txtIdentificadorInicial.getLong() != null && txtIdentificadorInicial.getLong() > 0) {
            // Reading getLong again here returns the same typed value that passed the check. That
            // value becomes the lookup key, and on success the field is overwritten with the
            // identifier of the supplier that was found.
            findFornecedorInicial(txtIdentificadorInicial.getLong());
        }
    }//GEN-LAST:event_txtIdentificadorInicialFocusLost

    /**
     * This applies the same guard as the initial field: a null or non-positive identifier never
     * reaches findFornecedorFinal. Example: typing 0 and tabbing away changes neither final field.
     */
    private void txtIdentificadorFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdentificadorFinalFocusLost
        if (txtIdentificadorFinal.getLong() != null && txtIdentificadorFinal.getLong() > 0) {
            findFornecedorFinal(txtIdentificadorFinal.getLong());
        }
    }//GEN-LAST:event_txtIdentificadorFinalFocusLost

    /**
     * Passing null skips the identifier guard used on focus loss. The search button always reaches
     * findFornecedorInicial, even when the identifier field is empty.
     */
    private void btnPesquisarInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarInicialActionPerformed
        findFornecedorInicial(null);
    }//GEN-LAST:event_btnPesquisarInicialActionPerformed

    private void btnPesquisarFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarFinalActionPerformed
        findFornecedorFinal(null);
    }//GEN-LAST:event_btnPesquisarFinalActionPerformed

    private void chcFiltrarPorFornecedorItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarPorFornecedorItemStateChanged
        chcFiltrarPorFornecedorItemStateChanged();
    }//GEN-LAST:event_chcFiltrarPorFornecedorItemStateChanged

    /**
     * Visibility is copied straight from the checkbox. Hiding the panel does not clear its fields,
     * so values typed earlier are still sent by print, and the FILTRAR_NR_NOTA flag is what tells
     * the service whether to use them.
     */
    private void pnlNumeroNotaItemStateChanged() {
        pnlNumeroNota.setVisible(chcFiltrarNrNota.isSelected());
    }

    /**
     * This follows the same rule as the number panel. Hiding the dates keeps their contents, and
     * FILTRAR_DATAS carries whether the date range applies.
     */
    private void chcFiltrarPorDatasItemStateChanged() {
        pnlDatas.setVisible(chcFiltrarPorDatas.isSelected());
    }

    /**
     * This resolves a supplier and writes the result into the initial-supplier fields only. A
     * match sets both identifier and name. A null result or a not-found exception writes a notice
     * into the name field but leaves the typed identifier alone. An inactive supplier or a service
     * failure clears both fields and shows an error dialog.
     */
    private void findFornecedorInicial(Long identificador) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedor(identificador);
            if (fornecedor != null) {
                // The identifier field is rewritten from the returned supplier, not left as typed.
                // When the search button is used with null, this is how the chosen supplier's
                // identifier gets into the field that print and isValidBeforePrint read.
                txtIdentificadorInicial.setLong(fornecedor.getIdentificador());
                txtNomeInicial.setText(fornecedor.getPessoa().getNome());
            } else {
                // Only the name field receives the notice. The identifier the user typed stays in
                // place, so isValidBeforePrint still sees a value there.
                txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (FornecedorNotActiveException ex) {
            // The fields are cleared before the dialog is shown, so no stale supplier stays on
            // screen behind the error. The identifier becomes 0, which the focus-lost guard
            // ignores.
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor n\u00e3o ativo!");
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
        } catch (ExceptionService ex) {
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        }
    }

    /**
     * The identifier is reset to 0L rather than emptied, and the name field is cleared. A
     * focus-lost event right after this does not start another lookup, because the guard requires
     * a value above zero.
     */
    private void clearInicial() {
        txtIdentificadorInicial.setLong(0L);
        txtNomeInicial.clear();
    }

    private void clearFinal() {
        txtIdentificadorFinal.setLong(0L);
        txtNomeFinal.clear();
    }

    /**
     * This mirrors findFornecedorInicial but touches only the final-supplier fields and uses
     * clearFinal. Any change to the lookup or error handling has to be made in both methods to
     * keep the rows behaving the same.
     */
    private void findFornecedorFinal(Long identificador) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedor(identificador);
            if (fornecedor != null) {
                txtIdentificadorFinal.setLong(fornecedor.getIdentificador());
                txtNomeFinal.setText(fornecedor.getPessoa().getNome());
            } else {
                txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (FornecedorNotActiveException ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor n\u00e3o ativo!");
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
        } catch (ExceptionService ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        }
    }

    /**
     * Builds one request with every filter value, whether or not its filter is checked, plus the
     * three FILTRAR_ flags, the print option op and the closing text. It then runs the service's
     * printRelatorioNotasXML. A service failure is logged and shown as a single generic dialog,
     * and nothing is returned to the caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // isSelectedFlag is used for the three filter flags, while isSelected is used for the
            // radio buttons. The flag form is what the service receives, so the form of these
            // three values must stay as it is.
            r.setAttribute("FILTRAR_DATAS", chcFiltrarPorDatas.isSelectedFlag());
            r.setAttribute("FILTRAR_NR_NOTA", chcFiltrarNrNota.isSelectedFlag());
            r.setAttribute("FILTRAR_FORNECEDOR", chcFiltrarPorFornecedor.isSelectedFlag());
            // Dates, numbers and supplier identifiers are read from fields that may be hidden and
            // stale. The service must rely on the matching FILTRAR_ flag to decide whether each
            // range applies.
            r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            r.setAttribute("NR_NOTA_INICIAL", txtNrNotaInicial.getInteger());
            r.setAttribute("NR_NOTA_FINAL", txtNrNotaFinal.getInteger());
            // After a failed lookup these identifiers can be 0, from clearInicial or clearFinal,
            // or a typed number that matched no supplier.
            r.setAttribute("ID_FORNECEDOR_INICIAL", txtIdentificadorInicial.getLong());
            r.setAttribute("ID_FORNECEDOR_FINAL", txtIdentificadorFinal.getLong());
            r.setAttribute("OPTION", op);
            r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // The sort choices are sent as small integer codes, not as text. Example: with Nome
            // Fornecedor selected, ORDENACAO_1 is 1.
            r.setAttribute("ORDENACAO_1", rdbIdFornecedor.isSelected() ? 0 : 1);
            // The nested conditional checks Nr. Nota first and then Data Emissão. Any other state,
            // including Data Entrada Saida, becomes 2. Example: choosing Data Emissão sends
            // ORDENACAO_2 = 1.
            r.setAttribute("ORDENACAO_2", (rdbNrNota.isSelected() ? 0 : (rdbDataEmissao.isSelected() ? 1 : 2)));
            // Com XML is checked first and yields 0, Sem XML yields 1, and any other state falls
            // through to 2. With the default Todas selected, TIPO_RELATORIO is 2.
            r.setAttribute("TIPO_RELATORIO", (rdbNotasComXML.isSelected() ? 0 : (rdbNotasSemXML.isSelected() ? 1 : 2)));
            ServiceFactory.getNotaFiscalTerceirosService().execute(r, "printRelatorioNotasXML");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Only the ranges whose checkbox is ticked are checked, in a fixed order: numbers, then dates,
     * then suppliers. The first failing check shows its message, moves focus to the offending
     * field and returns false, so the user sees one error at a time. A hidden, unticked range is
     * never checked, whatever it holds.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarNrNota.isSelected()) {
            // Both required checks must pass before the comparison below runs. The comparison
            // unboxes the two Integer values and relies on these checks to have rejected missing
            // ones.
            if (!TextValidation.validateRequired(txtNrNotaInicial.getInteger())) {
                DialogsHelper.showError("Nr. nota inicial é obrigatório.");
                txtNrNotaInicial.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(txtNrNotaFinal.getInteger())) {
                DialogsHelper.showError("Nr. nota final é obrigatório.");
                txtNrNotaFinal.requestFocus();
                return false;
            }
            // Equal numbers pass, and only initial greater than final fails. Example: 100 to 100
            // is accepted, while 150 to 100 is rejected with focus moved to the final number.
            if (txtNrNotaInicial.getInteger() > txtNrNotaFinal.getInteger()) {
                DialogsHelper.showError("Nr. nota final deve ser maior ou igual a Nr. nota inicial.");
                txtNrNotaFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarPorDatas.isSelected()) {
            if (!TextValidation.validateRequired(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data final é obrigatório.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.after is strict, so the same day at both ends is accepted. Unlike the number
            // and supplier checks, this error moves focus to the initial date, not the final one.
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data final deve ser maior ou igual a Data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarPorFornecedor.isSelected()) {
            // Only the identifier fields are checked, not the name fields. A typed identifier that
            // showed the not-found notice can still pass this required check if validateRequired
            // accepts its value.
            if (!TextValidation.validateRequired(txtIdentificadorInicial.getLong())) {
                DialogsHelper.showError("Fornecedor inicial é obrigatório.");
                txtIdentificadorInicial.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(txtIdentificadorFinal.getLong())) {
                DialogsHelper.showError("Fornecedor final é obrigatório.");
                txtIdentificadorFinal.requestFocus();
                return false;
            }
            // The supplier range is checked by numeric identifier, not by name. Example: initial
            // 20 and final 5 fail even if the names would sort the other way.
            if (txtIdentificadorInicial.getLong() > txtIdentificadorFinal.getLong()) {
                DialogsHelper.showError("Fornecedor final deve ser maior ou igual ao Fornecedor inicial.");
                txtIdentificadorFinal.requestFocus();
                return false;
            }
        }
        // Reaching this line means every ticked range has both ends present and in non-decreasing
        // order. An unticked range contributes no condition at all.
        return true;
    }

    /**
     * This works like the other two visibility handlers. Hiding the supplier section keeps its
     * identifiers, which print still sends alongside FILTRAR_FORNECEDOR.
     */
    private void chcFiltrarPorFornecedorItemStateChanged() {
        pnlFornecedorInicialFinal.setVisible(chcFiltrarPorFornecedor.isSelected());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected ContatoSearchButton btnPesquisarFinal;
    /**
     * The search buttons, the supplier sub-panels and the identifier and name fields are
     * protected, while everything else is private. These supplier components are the ones open to
     * subclasses in the same package hierarchy.
     */
    protected ContatoSearchButton btnPesquisarInicial;
    private ContatoCheckBox chcFiltrarNrNota;
    private ContatoCheckBox chcFiltrarPorDatas;
    private ContatoCheckBox chcFiltrarPorFornecedor;
    /**
     * Supplies the closing text that print sends under FECHO. It is the only report value not
     * taken from a field, checkbox or radio button of this panel.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Each group holds only the radios it was given in initComponents, so a selection in one group
     * never clears a selection in another. print relies on this when it reads each group
     * separately.
     */
    private ContatoButtonGroup groupOrdenacao1;
    private ContatoButtonGroup groupOrdenacao2;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblIdentificadorFinal;
    private ContatoLabel lblIdentificadorInicial;
    private ContatoLabel lblNomeFinal;
    private ContatoLabel lblNomeInicial;
    /**
     * The three range panels are the targets of the checkbox visibility handlers. Their fields
     * keep their values while hidden.
     */
    private ContatoPanel pnlDatas;
    protected ContatoPanel pnlFornecedor;
    protected ContatoPanel pnlFornecedorFinal;
    private ContatoPanel pnlFornecedorInicialFinal;
    private ContatoPanel pnlNumeroNota;
    /**
     * This is the embedded print control that calls back into this panel after the constructor
     * registers it with setListener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataEntradaSaida;
    private ContatoRadioButton rdbIdFornecedor;
    private ContatoRadioButton rdbNomeFornecedor;
    private ContatoRadioButton rdbNotasComXML;
    private ContatoRadioButton rdbNotasSemXML;
    private ContatoRadioButton rdbNrNota;
    private ContatoRadioButton rdbTodas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * These identifier fields are read by the focus-lost guards, by isValidBeforePrint and by
     * print. They are written by the lookup methods and by clearInicial and clearFinal.
     */
    protected IdentificadorTextField txtIdentificadorFinal;
    protected IdentificadorTextField txtIdentificadorInicial;
    /**
     * The name fields are display-only: disabled in the constructor and written only by the
     * lookups. Their text is never sent to the report service.
     */
    protected ContatoTextField txtNomeFinal;
    protected ContatoTextField txtNomeInicial;
    /**
     * Read with getInteger in both isValidBeforePrint and print. They must hold values that
     * validateRequired accepts whenever chcFiltrarNrNota is ticked.
     */
    private ContatoIntegerTextField txtNrNotaFinal;
    private ContatoIntegerTextField txtNrNotaInicial;
    // End of variables declaration//GEN-END:variables

}
