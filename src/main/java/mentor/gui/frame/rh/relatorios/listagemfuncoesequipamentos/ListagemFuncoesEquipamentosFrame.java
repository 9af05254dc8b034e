/*
 * Shows a filter form for a listing of functions and equipment, has a server-side service build
 * the report, and exports what comes back. The constructor first builds the widgets and then wires
 * them: the print panel gets this class as its listener, each search panel gets its DAO, and
 * equipment grouping is preselected. isValidBeforePrint refuses a ticked filter that has no entity
 * chosen. print packs every filter value, the grouping code from getQuebra, the closing text and
 * default report parameters into one request. A null report from the service is shown as an
 * empty-report notice instead of being exported.
 */
package mentor.gui.frame.rh.relatorios.listagemfuncoesequipamentos;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Swing panel that acts as the PrintReportListener for its own embedded print panel; its widgets
 * are the only state that print and isValidBeforePrint read.
 */
public class ListagemFuncoesEquipamentosFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Receives the service errors caught in print, together with their stack trace.
     */
    private TLogger logger = TLogger.get(ListagemFuncoesEquipamentosFrame.class);
    private ContatoCheckBox chkFiltrarEquipamento;
    private ContatoCheckBox chkFiltrarFuncao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup grupoQuebra;
    private SearchEntityFrame pnlEquipamento;
    private ContatoPanel pnlFiltrarEquipamento;
    private ContatoPanel pnlFiltrarFuncao;
    private SearchEntityFrame pnlFuncao;
    private ContatoPanel pnlQuebra;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdQuebraEquipamento;
    private ContatoRadioButton rdQuebraFuncao;

    /**
     * initComponents must come first, since initFields dereferences every widget it creates and
     * would throw NullPointerException on still-null fields otherwise.
     */
    public ListagemFuncoesEquipamentosFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Hands this panel to the print panel as its PrintReportListener, the interface whose
        // print and isValidBeforePrint methods this class implements.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Links each search panel to its filter checkbox through the Contato visibility hook,
        // passing true for both.
        chkFiltrarFuncao.addComponentToControlVisibility(pnlFuncao, true);
        chkFiltrarEquipamento.addComponentToControlVisibility(pnlEquipamento, true);
        // Function lookups go through the function DAO, while equipment is searched through the
        // core product DAO, so an equipment here is a product record; the label change below
        // renames that search panel to match.
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlEquipamento.setBaseDAO(CoreDAOFactory.getInstance().getProdutoDAO());
        pnlEquipamento.getLblCustom().setText("Equipamento");
        // Preselects equipment grouping; because both radios share grupoQuebra, getQuebra returns
        // 0 until the user picks the function option.
        rdQuebraEquipamento.setSelected(true);
    }

    /**
     * Builds a single GridBagLayout column: the function checkbox strip at row 0, function search
     * at 1, equipment strip at 2, equipment search at 3, grouping radios at 4, closing-text panel
     * at 5 and the print panel at 6, which alone has weighty 1.0 and so takes any spare vertical
     * space.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        grupoQuebra = new ContatoButtonGroup();
        pnlFiltrarFuncao = new ContatoPanel();
        chkFiltrarFuncao = new ContatoCheckBox();
        pnlFuncao = new SearchEntityFrame();
        pnlFiltrarEquipamento = new ContatoPanel();
        chkFiltrarEquipamento = new ContatoCheckBox();
        pnlEquipamento = new SearchEntityFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlQuebra = new ContatoPanel();
        rdQuebraEquipamento = new ContatoRadioButton();
        rdQuebraFuncao = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarFuncao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFuncao.setMinimumSize(new java.awt.Dimension(640, 30));
        pnlFiltrarFuncao.setPreferredSize(new java.awt.Dimension(640, 30));
        chkFiltrarFuncao.setText("Filtrar Função");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarFuncao.add(chkFiltrarFuncao, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFuncao, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFuncao, gridBagConstraints3);

        pnlFiltrarEquipamento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEquipamento.setMinimumSize(new java.awt.Dimension(640, 30));
        pnlFiltrarEquipamento.setPreferredSize(new java.awt.Dimension(640, 30));
        chkFiltrarEquipamento.setText("Filtrar Equipamento");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltrarEquipamento.add(chkFiltrarEquipamento, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 2;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEquipamento, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlEquipamento, gridBagConstraints6);

        // The grouping panel is added further down in this method but still lands above this one,
        // because the row comes from gridy and not from the order of add calls.
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints11.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 6;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints12.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints12);

        // Putting both radios in one group keeps a single grouping choice selected at a time,
        // which getQuebra relies on.
        grupoQuebra.add(rdQuebraEquipamento);
        rdQuebraEquipamento.setText("Quebrar Equipamento");
        pnlQuebra.add(rdQuebraEquipamento, new java.awt.GridBagConstraints());

        grupoQuebra.add(rdQuebraFuncao);
        rdQuebraFuncao.setText("Quebrar Função");
        pnlQuebra.add(rdQuebraFuncao, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 4;
        add(pnlQuebra, gridBagConstraints7);

    }//GEN-END:initComponents

    /**
     * Sends each filter flag together with its entity even when the flag is off, so a function or
     * equipment left in a search panel still travels in the request and the flag is what tells
     * them apart. The attribute keys are the contract with the service call below. name is not
     * used, and op is passed unchanged to RelatorioService.export.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("FILTRAR_FUNCAO", chkFiltrarFuncao.isSelectedFlag());
            request.setAttribute("FUNCAO", pnlFuncao.getCurrentObject());
            request.setAttribute("FILTRAR_EQUIPAMENTO", chkFiltrarEquipamento.isSelectedFlag());
            request.setAttribute("EQUIPAMENTO", pnlEquipamento.getCurrentObject());
            request.setAttribute("QUEBRA", getQuebra());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemFuncoesEquipamentos().execute(request, "gerarListagemFuncoesEquipamentos");
            // A null result is treated as a report with no pages, so the user gets an info notice
            // rather than an export.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; the user sees a generic message while the log
            // keeps the real cause.
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in a fixed order, so with both filters ticked and both empty only the function
     * message appears, and the equipment check is reached only on a later attempt. Returns true
     * when no ticked filter lacks its entity.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarFuncao.isSelected()
                && (pnlFuncao.getCurrentObject() == null)) {
            DialogsHelper.showError("Primeiro informe a Função!");
            return false;
        }
        if (chkFiltrarEquipamento.isSelected()
                && (pnlEquipamento.getCurrentObject() == null)) {
            DialogsHelper.showError("Primeiro informe o Equipamento!");
            return false;
        }
        return true;
    }

    //0-Equipemento
    //1-Função
    private Short getQuebra() {
        Short quebraEquipamento = 0;
        Short quebraFuncao = 1;
        // Any state other than equipment selected yields 1, so with the function radio chosen the
        // code is 1; a user who never touches the radios gets 0 because initFields preselects
        // equipment.
        if (rdQuebraEquipamento.isSelected()) {
            return quebraEquipamento;
        }
        return quebraFuncao;
    }

}
