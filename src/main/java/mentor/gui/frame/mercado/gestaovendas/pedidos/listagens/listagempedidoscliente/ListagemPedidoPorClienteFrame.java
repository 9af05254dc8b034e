/*
 * Swing panel that gathers the filters for a listing of orders per client and prints it as a
 * Jasper report. The user picks a date range, which order date it applies to, optional client and
 * order-situation ranges, and which parts to print. print copies each choice into a
 * CoreRequestContext under a fixed key and merges in default report parameters. It then passes
 * that map and the selected menu node to the report-options service and exports the compiled
 * report file with it. isValidBeforePrint checks the same fields: both dates, their order, and
 * each range whose filter box is ticked.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscliente;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements PrintReportListener so that printReportPanel1, which is given this panel as listener
 * in the constructor, can call print and isValidBeforePrint.
 */
public class ListagemPedidoPorClienteFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to record an ExceptionService together with its stack trace.
     */
    private static final TLogger logger = TLogger.get(ListagemPedidoPorClienteFrame.class);
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarSituacaoPedidos;
    private ContatoCheckBox chcImprimirCancelados;
    private ContatoCheckBox chcImprimirClientes;
    private ContatoCheckBox chcImprimirPedidos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlAnaliticoSintetico;
    private ContatoPanel pnlSelecaoDatas;
    /**
     * Range finders whose first and last identifiers become the ID_ bounds in print; their DAOs
     * are set in initFields.
     */
    private RangeEntityFinderFrame pnlSituacaoPedidos;
    private RangeEntityFinderFrame pnlcliente;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public ListagemPedidoPorClienteFrame() {
        // Every component field is created here, so this must run before the listener is
        // registered and before initFields configures the components.
        initComponents();
        putClientProperty("ACCESS", -10);
        // From here on printReportPanel1 calls back into this panel's print and
        // isValidBeforePrint.
        printReportPanel1.setListener(this);
        initFields();
    }

    private void initFields() {
        // Emission date is the starting choice, so print sends TIPO_DATA 0 unless the user picks
        // another date type.
        rdbDataEmissao.setSelected(true);
        // Each filter checkbox is handed its range panel through addComponentToControlVisibility.
        chcFiltrarCliente.addComponentToControlVisibility(pnlcliente);
        chcFiltrarSituacaoPedidos.addComponentToControlVisibility(pnlSituacaoPedidos);
        // The client range uses the client DAO from CoreDAOFactory, while the situation range uses
        // the situation DAO from this module's DAOFactory.
        pnlcliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        pnlSelecaoDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        pnlAnaliticoSintetico = new ContatoPanel();
        chcImprimirClientes = new ContatoCheckBox();
        chcImprimirPedidos = new ContatoCheckBox();
        chcImprimirCancelados = new ContatoCheckBox();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlSituacaoPedidos = new RangeEntityFinderFrame();
        pnlcliente = new RangeEntityFinderFrame();
        chcFiltrarCliente = new ContatoCheckBox();
        chcFiltrarSituacaoPedidos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Seleção de Datas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMaximumSize(new Dimension(150, 55));
        pnlSelecaoDatas.setMinimumSize(new Dimension(450, 55));
        pnlSelecaoDatas.setPreferredSize(new Dimension(450, 55));

        // The three date-type radio buttons share contatoButtonGroup3. print tests emission first,
        // then expected exit, and treats anything else as the third type.
        contatoButtonGroup3.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataEmissao, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevSaida, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevFaturamento, gridBagConstraints);

        // contatoPanel1 stacks its parts in column 1 by gridy: date type at row 1, date range at
        // 2, report type at 6, completaFechoRelatorioFrame1 at 10 and print controls at 11.
        // GridBagLayout gives empty rows no height, so only the order of these numbers affects the
        // layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlSelecaoDatas, gridBagConstraints);

        pnlAnaliticoSintetico.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico.setMaximumSize(new Dimension(150, 55));
        pnlAnaliticoSintetico.setMinimumSize(new Dimension(450, 55));
        pnlAnaliticoSintetico.setPreferredSize(new Dimension(450, 55));

        chcImprimirClientes.setText("Imprimir Clientes");
        // The report-type checkboxes use default RELATIVE constraints, so each is placed just
        // after the one added before it.
        pnlAnaliticoSintetico.add(chcImprimirClientes, new GridBagConstraints());

        chcImprimirPedidos.setText("Imprimir Pedidos");
        pnlAnaliticoSintetico.add(chcImprimirPedidos, new GridBagConstraints());

        chcImprimirCancelados.setText("Imprimir Pedidos Cancelados");
        pnlAnaliticoSintetico.add(chcImprimirCancelados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(pnlAnaliticoSintetico, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new Dimension(450, 55));
        jPanel2.setPreferredSize(new Dimension(450, 55));

        // Both labels use default constraints and fill row 0 left to right, above the date fields
        // that are placed explicitly in row 1.
        lblCodInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The final date field is added before the initial one but sits in column 1, because
        // gridx, not insertion order, fixes its cell; the initial date takes column 0 below its
        // label.
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // A weighty of 10 against the other rows' 0 gives the print-controls row all of any spare
        // height inside contatoPanel1.
        gridBagConstraints.weighty = 10.0;
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // In the outer layout contatoPanel1 takes row 6 with both weights at 1, so it receives the
        // extra room and stays anchored to the top.
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Outer rows, by gridy: client range at 1, situation checkbox at 2, situation range at 4,
        // and the form panel at 6.
        add(pnlSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlcliente, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar por Cliente");
        // Added with default constraints, so its cell follows from the component added just before
        // it rather than from fixed coordinates.
        add(chcFiltrarCliente, new GridBagConstraints());

        chcFiltrarSituacaoPedidos.setText("Filtrar por Situação pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarSituacaoPedidos, gridBagConstraints);

    }
    // </editor-fold>                        

    @Override
    public void print(String name, int op) {
        // name is not used here. op is passed unchanged to exportHibernate. print does not check
        // the dates itself; isValidBeforePrint is where they are required and ordered.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
        // Both bounds of each range are sent whether or not its filter box is ticked. Only the
        // matching FILTRAR_ flag records whether that range was chosen.
        r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        r.setAttribute("ID_CLIENTE_INICIAL", pnlcliente.getIdentificadorCodigoInicial());
        r.setAttribute("ID_CLIENTE_FINAL", pnlcliente.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_SITUACAO", chcFiltrarSituacaoPedidos.isSelectedFlag());
        r.setAttribute("ID_SITUACAO_INICIAL", pnlSituacaoPedidos.getIdentificadorCodigoInicial());
        r.setAttribute("ID_SITUACAO_FINAL", pnlSituacaoPedidos.getIdentificadorCodigoFinal());
        // TIPO_DATA encodes the chosen date as a short: 0 for emission, 1 for expected exit, 2
        // otherwise. For example, with Data Prev. Saida selected the first test fails, the second
        // passes, and 1 is sent.
        if (rdbDataEmissao.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 0);
        } else if (rdbDataPrevSaida.isSelected()) {
            r.setAttribute("TIPO_DATA", (short) 1);
        } else {
            // Also the value sent if no date-type button is selected.
            r.setAttribute("TIPO_DATA", (short) 2);
        }
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("IMPRIMIR_CLIENTES", chcImprimirClientes.isSelectedFlag());
        r.setAttribute("IMPRIMIR_CANCELADOS", chcImprimirCancelados.isSelectedFlag());
        r.setAttribute("IMPRIMIR_PEDIDOS", chcImprimirPedidos.isSelectedFlag());

        try {
            // The report file is resolved against the working directory: under user.dir, through
            // reports, mercado, gestaovendas, pedido, listagens and listagempedidoscliente, to
            // LISTAGEM_PEDIDOS_POR_CLIENTE.jasper, joined with the platform separator.
            String path = System.getProperty("user.dir") + File.separator
                    + "reports" + File.separator + "mercado" + File.separator + "gestaovendas" + File.separator + "pedido"
                    + File.separator + "listagens" + File.separator + "listagempedidoscliente"
                    + File.separator + "LISTAGEM_PEDIDOS_POR_CLIENTE.jasper";
            // Form values go into a new HashMap first and the defaults are added afterwards. A
            // default with the same key as a form value therefore replaces that value.
            HashMap params = new HashMap(r.toHashMap());
            params.putAll(RelatorioService.getDefaultParams(null));
            // The same params object is handed to the report-options service under the operation
            // name setarParametrosRelatorio, together with the menu node selected in
            // MenuDispatcher, and that object is then exported.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(path, params, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: it is logged with its stack trace and the user sees
            // a generic error message, while any other exception leaves the method.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    /**
     * Runs the checks in order and returns false at the first failure. For a date problem it shows
     * a message and moves focus to the date field to correct. name is not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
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
        // before is strict, so equal dates pass and a single-day range is valid; only a final date
        // earlier than the initial one is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The range panels are validated here only when their filter checkbox is selected.
        if (chcFiltrarCliente.isSelected()) {
            // A false from isValidInfo ends validation with no message from this method, so the
            // range panel has to give any feedback itself.
            if (!pnlcliente.isValidInfo()) {
                return false;
            }
        }
        if (chcFiltrarSituacaoPedidos.isSelected()) {
            if (!pnlSituacaoPedidos.isValidInfo()) {
                return false;
            }
        }
        // Also reached when neither filter box is ticked, since only the dates are checked then.
        return true;
    }
}
