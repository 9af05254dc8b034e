/*
 * Swing panel that collects filters for a report of equipment items by due date and sends them to
 * a report service. The user enters a due date, may turn on a product filter and a colour-grade
 * filter, and picks a sort order. The panel registers itself as the print panel's listener. Its
 * validation method checks the required inputs, and print() packs them into a CoreRequestContext,
 * calls "findEquipamentosVencidos" and exports the JasperPrint it gets back. Choosing a product in
 * the search field triggers objectFindChanged, which refills the grade combo box from that
 * product's grades, so the grade list always matches the last product found.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemManutencaoControleEquipamentoFrame extends javax.swing.JPanel implements PrintReportListener, EntityChangedListener {

    /**
     * Used only in print() to record service failures before they are shown to the user.
     */
    private TLogger logger = TLogger.get(ListagemManutencaoControleEquipamentoFrame.class);

    private ContatoCheckBox chkFiltrarGrade;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoComboBox comboBoxGrades;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoPanel pnlComboBoxGrades;
    private ContatoPanel pnlFiltroGrade;
    private ContatoPanel pnlFiltroProduto;
    private ContatoPanel pnlOrdenacao;
    private AutoCompleteSearchEntityFrame pnlProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbColaborador;
    private ContatoRadioButton rdbVencimento;
    private ContatoDateTextField txtDataVencimento;

    /**
     * initComponents must run first, because initFields and the listener wiring below use the
     * components it creates; calling them in another order would hit null fields.
     */
    public ListagemManutencaoControleEquipamentoFrame() {
        initComponents();
        initFields();

        printReportPanel1.setListener(this);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // The finder searches products by the "nome" property and uses "identificador" as its key;
        // the trailing 2 is passed to build as given.
        pnlProduto.build(DAOFactory.getInstance().getProdutoDAO(), new String[]{"nome"}, "identificador", 2);

        // Sorting by employee is the default, so getOrdenacao returns 1 unless the user picks the
        // due-date option.
        rdbColaborador.setSelected(true);
        putClientProperty("ACCESS", -10);

        // Without this registration objectFindChanged never fires, and the grade combo box would
        // stay empty.
        pnlProduto.addEntityChangedListener(this);

    }

    /**
     * Registers the product finder and the grade combo panel as the components whose visibility
     * the two filter checkboxes control.
     */
    private void initFields() {
        chkFiltrarGrade.addComponentToControlVisibility(pnlComboBoxGrades);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto);
    }

    /**
     * Builds a single-column GridBag layout from top to bottom: date label and field, product
     * checkbox (row 2), product finder (row 3), grade checkbox (row 4), grade combo (row 5),
     * ordering (row 6), report footer (row 7) and print panel (row 8).
     */
    private void initComponents() {

        groupOrdenacao = new contato.swing.ContatoButtonGroup();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDataVencimento = new contato.swing.ContatoDateTextField();
        pnlProduto = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbColaborador = new contato.swing.ContatoRadioButton();
        rdbVencimento = new contato.swing.ContatoRadioButton();
        pnlComboBoxGrades = new contato.swing.ContatoPanel();
        comboBoxGrades = new contato.swing.ContatoComboBox();
        pnlFiltroGrade = new contato.swing.ContatoPanel();
        chkFiltrarGrade = new contato.swing.ContatoCheckBox();
        pnlFiltroProduto = new contato.swing.ContatoPanel();
        chkFiltrarProduto = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only the bottom row has vertical weight, so it takes all the spare height and the filter
        // rows stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel1.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // The label has no explicit cell and relies on the default relative placement; only the
        // top inset is set.
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlProduto, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(530, 50));

        // Putting both radio buttons in one group makes them mutually exclusive, so getOrdenacao
        // only needs to test one of them.
        groupOrdenacao.add(rdbColaborador);
        rdbColaborador.setText("Colaborador");
        pnlOrdenacao.add(rdbColaborador, new java.awt.GridBagConstraints());

        groupOrdenacao.add(rdbVencimento);
        rdbVencimento.setText("Data de Vencimento");
        pnlOrdenacao.add(rdbVencimento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        pnlComboBoxGrades.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlComboBoxGrades.setMinimumSize(new java.awt.Dimension(638, 27));
        pnlComboBoxGrades.setPreferredSize(new java.awt.Dimension(638, 27));

        comboBoxGrades.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboBoxGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A value of -1 is GridBagConstraints.RELATIVE for both width and height.
        gridBagConstraints.gridwidth = -1;
        gridBagConstraints.gridheight = -1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlComboBoxGrades.add(comboBoxGrades, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Fill BOTH stretches the grade combo panel to the full width of its row.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlComboBoxGrades, gridBagConstraints);

        pnlFiltroGrade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltroGrade.setMinimumSize(new java.awt.Dimension(638, 27));
        pnlFiltroGrade.setPreferredSize(new java.awt.Dimension(638, 27));

        chkFiltrarGrade.setText("Filtro Grade");
        chkFiltrarGrade.setPreferredSize(new java.awt.Dimension(652, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltroGrade.add(chkFiltrarGrade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(pnlFiltroGrade, gridBagConstraints);

        pnlFiltroProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltroProduto.setMinimumSize(new java.awt.Dimension(638, 27));
        pnlFiltroProduto.setPreferredSize(new java.awt.Dimension(638, 27));

        chkFiltrarProduto.setText("Filtrar Produto");
        chkFiltrarProduto.setPreferredSize(new java.awt.Dimension(652, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltroProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltroProduto, gridBagConstraints);
    }

    private void comboBoxGradesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Builds the report request and runs it; any ExceptionService from the parameter or report
     * services is logged and shown in an error dialog instead of being thrown.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the company's default report parameters and adds a fixed title.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("TITULO", "Listagem Manutenção de Equipamentos");
            // Passes the same params map and the currently selected menu node to
            // "setarParametrosRelatorio" before the map is attached to the request below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("parametros", params);
            relatorio.setAttribute("filtrarProduto", chkFiltrarProduto.isSelectedFlag());
            // The product is always sent, even when its filter is off, so it may be null or a
            // leftover selection; the filtrarProduto flag tells the service whether to use it.
            relatorio.setAttribute("produto", (Produto) pnlProduto.getCurrentObject());
            relatorio.setAttribute("dataVencimento", txtDataVencimento.getCurrentDate());
            // Sends 1 for employee order or 2 for due-date order.
            relatorio.setAttribute("ordenacao", getOrdenacao());
            relatorio.setAttribute("filtrarGrade", chkFiltrarGrade.isSelectedFlag());
            // The grade id is added only when the grade filter is checked; validation has already
            // rejected a null selection in that case.
            if (chkFiltrarGrade.isSelected())
                relatorio.setAttribute("idGrade", ((GradeCor) comboBoxGrades.getSelectedItem()).getIdentificador());

            JasperPrint jasper = (JasperPrint) CoreServiceFactory.getServiceControleEntregaEquipamento().execute(relatorio, "findEquipamentosVencidos");


            RelatorioService.export(op, jasper);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Checks inputs in a fixed order: date, then product, then grade. The first failure shows a
     * message, moves focus to the field at fault and returns false, so only one error is reported
     * at a time.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataVencimento.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe uma data.");
            txtDataVencimento.requestFocus();
            return false;
        }

        // A product is required only when its filter is checked; with the filter off an empty
        // finder passes.
        if (chkFiltrarProduto.isSelected()) {
            if (ToolMethods.isEquals((Produto) pnlProduto.getCurrentObject(), null)) {
                DialogsHelper.showError("Informe o Filtro de Produto.");
                pnlProduto.requestFocus();
                return false;
            }
        }

        // This check matters when the selected product has no colour grades, because its combo box
        // then holds no selection.
        if (chkFiltrarGrade.isSelected())
            if (ToolMethods.isEquals((GradeCor) comboBoxGrades.getSelectedItem(), null)) {
                DialogsHelper.showError("Selecione uma Grade Cor.");
                comboBoxGrades.requestFocus();
                return false;
            }

        return true;
    }

    /**
     * Returns the sort code as a Short. The int literals fit the range, so they are boxed
     * directly.
     */
    private Short getOrdenacao() {
        if (rdbColaborador.isSelected())
            return 1;
        return 2;
    }

    /**
     * Reacts only to the product finder. Events from any other source are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto))
            getGradeProdutos();
    }

    @Override
    public void objectChanged(Object objectChanged, Object source) {
    }

    /**
     * Collects every distinct GradeCor across all grades of the current product, keeping
     * first-seen order and testing duplicates with contains (equals). For example, grades with
     * colours [x, y] and [y, z] give x, y, z.
     */
    private void getGradeProdutos() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();

        List<ProdutoGrade> grades = produto.getGradesProduto();
        List<GradeCor> gradesCor = new ArrayList<GradeCor>();
        for (ProdutoGrade pg : grades) {
            List<GradeCor> gradesAux = pg.getGradesCores();
            for (GradeCor gc : gradesAux)
                if (!gradesCor.contains(gc))
                    gradesCor.add(gc);
        }

        // Replaces the whole model, which drops any earlier selection. A DefaultComboBoxModel
        // built from a non-empty array selects its first element, while an empty one leaves the
        // selection null.
        comboBoxGrades.setModel(new javax.swing.DefaultComboBoxModel(gradesCor.toArray()));
    }

}
