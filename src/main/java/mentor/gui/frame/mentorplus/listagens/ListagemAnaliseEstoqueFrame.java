/*
 * Builds a Swing form for a stock-analysis listing and, on print, sends its choices to a
 * server-side service and exports the JasperPrint it returns. The constructor first lays out the
 * widgets, then binds the range finders to their DAOs, ties each one's visibility to a filter
 * checkbox and sets default radio choices. The form registers itself as the listener of the
 * embedded PrintReportPanel, offering isValidBeforePrint as a gate and print as the action. print
 * copies the state of the widgets into one CoreRequestContext under fixed attribute keys, runs
 * "gerarListagemAnaliseEstoque" and passes the result to RelatorioService.export with the caller's
 * op.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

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
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Panel that holds all report options and implements both PrintReportListener callbacks; it keeps
 * no report state of its own beyond the widgets, so every print reads their current values.
 */
public class ListagemAnaliseEstoqueFrame extends JPanel implements PrintReportListener {

    /**
     * Records the ExceptionService failures caught in print, together with the stack trace, before
     * the message is shown to the user.
     */
    private final TLogger logger = TLogger.get(ListagemAnaliseEstoqueFrame.class);
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarFabricante;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipoProduto;
    /**
     * Radio group for the grouping of the report (Produto, Espécie, Fabricante, Sub-Espécie);
     * print turns the choice into the TIPO_REL code.
     */
    private ContatoButtonGroup groupTipoRel;
    private ContatoPanel pnlCentroEstoque;
    private RangeEntityFinderFrame pnlEspecie;
    private RangeEntityFinderFrame pnlFabricante;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarFabricante;
    /**
     * Despite its name, this bordered panel holds only the checkbox that enables the stock-centre
     * range filter.
     */
    private ContatoPanel pnlFiltrarMeioPagamento;
    private ContatoPanel pnlFiltrarSubEspecie;
    private RangeEntityFinderFrame pnlSubEspecie;
    private ContatoPanel pnlTipoCentroEstoque;
    private PrintReportPanel printReportPanel1;
    /**
     * Range finder for the first and last stock centre; its identifiers are compared as Long
     * values in isValidBeforePrint.
     */
    private RangeEntityFinderFrame rangeCentroEstoque;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEspecie;
    private ContatoRadioButton rdbFabricante;
    private ContatoRadioButton rdbProduto;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbSubEspecie;
    private ContatoRadioButton rdbTerceiros;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtData;
    /**
     * Percentage for level A of the classification; isValidBeforePrint requires it, added to level
     * B, to be at most 100.
     */
    private ContatoDoubleTextField txtNivelA;
    private ContatoDoubleTextField txtNivelB;

    /**
     * initComponents must run before initFields, because initFields calls methods on the widgets
     * that initComponents creates.
     */
    public ListagemAnaliseEstoqueFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and places it on a GridBagLayout; the gridy values set the vertical
     * order, and in some cases the same row is shared, e.g. rows 6 and 8 each get two components.
     */
    private void initComponents() {

        groupTipoProduto = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        txtData = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNivelA = new ContatoDoubleTextField();
        txtNivelB = new ContatoDoubleTextField();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante = new ContatoPanel();
        chcFiltrarFabricante = new ContatoCheckBox();
        pnlFabricante = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        rdbProduto = new ContatoRadioButton();
        rdbEspecie = new ContatoRadioButton();
        rdbFabricante = new ContatoRadioButton();
        rdbSubEspecie = new ContatoRadioButton();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        pnlCentroEstoque = new ContatoPanel();
        rangeCentroEstoque = new RangeEntityFinderFrame();
        pnlFiltrarMeioPagamento = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();

        // The outer panel is a single column whose rows come from the gridy of each constraint.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        // The report-closing component sits at row 12, with 15 pixels of space above it.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        // Only the print panel gets weight on both axes, so it takes the extra space when the form
        // is resized.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Produto"));

        groupTipoProduto.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        contatoPanel1.add(rdbEntrada, new GridBagConstraints());

        groupTipoProduto.add(rdbSaida);
        rdbSaida.setText("Saída");
        contatoPanel1.add(rdbSaida, new GridBagConstraints());

        groupTipoProduto.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel1.add(rdbTodos, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Inside this panel the date field is placed at row 2, and its label, added with default
        // constraints, is laid out relative to it.
        contatoPanel3.add(txtData, gridBagConstraints);

        contatoLabel1.setText("Data Consulta");
        contatoPanel3.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Classificação"));

        contatoLabel3.setText("Nível A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // The two level labels share the first row of the Classificação panel, with the two fields
        // below them in row 1.
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nível B");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNivelA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNivelB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Each filter panel gets an empty titled border and a fixed 232x30 size, so its checkbox
        // appears boxed at the same width as the others.
        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(232, 30));

        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The checkbox's own gridy only matters within its one-component panel; the panel's place
        // on the form is set by the next constraint.
        pnlFiltrarEspecie.add(chcFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The sub-species range goes to row 7, under its checkbox panel at row 6, while the
        // species range sits at row 5, under its checkbox at row 4.
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarFabricante.setPreferredSize(new Dimension(232, 30));

        chcFiltrarFabricante.setText("Filtrar por Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chcFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The manufacturer checkbox panel takes row 8 and its range finder row 9.
        add(pnlFiltrarFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(232, 30));

        chcFiltrarSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo Relatorio"));
        groupTipoRel.add(rdbProduto);
        rdbProduto.setText("Produto");
        contatoPanel2.add(rdbProduto, new GridBagConstraints());

        groupTipoRel.add(rdbEspecie);
        rdbEspecie.setText("Espécie");
        contatoPanel2.add(rdbEspecie, new GridBagConstraints());

        groupTipoRel.add(rdbFabricante);
        rdbFabricante.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        // Fabricante gets column 3 and Sub-Espécie column 2, so Sub-Espécie shows before
        // Fabricante even though it is added later.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbFabricante, gridBagConstraints);

        groupTipoRel.add(rdbSubEspecie);
        rdbSubEspecie.setText("Sub-Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel2, gridBagConstraints);

        // The stock-centre type title is centred, and the panel is fixed at 660x50.
        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new Dimension(660, 50));

        // Próprio and Terceiros are exclusive through their own group, separate from the other two
        // radio groups.
        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

        // The stock-centre range finder is fixed at 710x138 and sits under its checkbox inside
        // pnlCentroEstoque.
        rangeCentroEstoque.setMinimumSize(new Dimension(710, 138));
        rangeCentroEstoque.setPreferredSize(new Dimension(710, 138));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCentroEstoque.add(rangeCentroEstoque, gridBagConstraints);

        pnlFiltrarMeioPagamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarMeioPagamento.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarMeioPagamento.setPreferredSize(new Dimension(232, 30));

        chkFiltrarCentroEstoque.setText("Filtrar Centro de Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarMeioPagamento.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlCentroEstoque.add(pnlFiltrarMeioPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        // The whole stock-centre block, checkbox and range, is placed on row 10 of the form.
        add(pnlCentroEstoque, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", txtData.getCurrentDate());
        r.setAttribute("NIVEL_A", txtNivelA.getDouble());
        r.setAttribute("NIVEL_B", txtNivelB.getDouble());
        // The logged-in company is stored here and again further down under the same key.
        r.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());

        // Maps the grouping choice to a short code: Produto 1, Espécie 0, Fabricante 2,
        // Sub-Espécie 3. If no button is selected TIPO_REL is left unset, but initFields selects
        // Produto and a button group keeps one selected after that.
        if (rdbProduto.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 1);
        } else if (rdbEspecie.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 0);
        } else if (rdbFabricante.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 2);
        } else if (rdbSubEspecie.isSelected()) {
            r.setAttribute("TIPO_REL", (short) 3);
        }
        // Each filter flag goes with both ends of its range even when the checkbox is off; in that
        // case the identifiers may be null and the flag tells the service whether to use them.
        r.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        r.setAttribute("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
        r.setAttribute("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_SUBESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
        r.setAttribute("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
        r.setAttribute("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_FABRICANTE", chcFiltrarFabricante.isSelectedFlag());
        r.setAttribute("ID_FABRICANTE_INICIAL", pnlFabricante.getIdentificadorCodigoInicial());
        r.setAttribute("ID_FABRICANTE_FINAL", pnlFabricante.getIdentificadorCodigoFinal());
        if (rdbEntrada.isSelected()) {
            r.setAttribute("TIPO_ESTOQUE", (short) 0);
        } else if (rdbSaida.isSelected()) {
            r.setAttribute("TIPO_ESTOQUE", (short) 1);
        } else {
            r.setAttribute("TIPO_ESTOQUE", (short) 2);
        }
        
        // The stock-centre type is sent as the enum's value, not the enum itself; with neither
        // button selected no tipoCentroEstoque attribute is added.
        if (rdbProprio.isSelected()) {
            r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } else if (rdbTerceiros.isSelected()) {
            r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
        }
        
        r.setAttribute("P_FILTRAR_CENTRO_ESTOQUE", chkFiltrarCentroEstoque.isSelectedFlag());
        r.setAttribute("F_CENTRO_ESTOQUE_INICIAL", rangeCentroEstoque.getIdentificadorCodigoInicial());
        r.setAttribute("F_CENTRO_ESTOQUE_FINAL", rangeCentroEstoque.getIdentificadorCodigoFinal());

        // The selected menu node is sent so the service knows where the request came from.
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());
        // The default report parameters are added after the form's own attributes.
        r.addAll(RelatorioService.getDefaultParams(null));
        try {
            // The service result is cast to JasperPrint, then exported in the output mode given by
            // op, e.g. the mode chosen on the print panel.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(r, "gerarListagemAnaliseEstoque");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The consultation date is mandatory; focus returns to the field so the user can fill it
        // in.
        if (txtData.getCurrentDate() == null) {
            DialogsHelper.showInfo("Campo data de consulta é obrigatório.");
            txtData.requestFocus();
            return false;
        }
        // A species filter needs both ends of the range; one empty end is enough to reject.
        if (chcFiltrarEspecie.isSelected()) {
            if (pnlEspecie.getIdentificadorCodigoInicial() == null || pnlEspecie.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro, informe a Especie Inicial E Especie Final!");
                return false;
            }
        }
        // The same rule holds for the sub-species range when its filter is on.
        if (chcFiltrarSubEspecie.isSelected()) {
            if (pnlSubEspecie.getIdentificadorCodigoInicial() == null || pnlSubEspecie.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro, informe a Sub Especie Inicial E Sub Especie Final!");
                return false;
            }
        }
        // The same rule holds for the manufacturer range when its filter is on.
        if (chcFiltrarFabricante.isSelected()) {
            if (pnlFabricante.getIdentificadorCodigoInicial() == null || pnlFabricante.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro, informe o Fabricante Inicial E Fabricante Final!");
                return false;
            }
        }
        // The two level percentages must sum to at most 100: 60 and 40 give 100 and pass, while 60
        // and 50 give 110 and are rejected.
        if(txtNivelA.getDouble() + txtNivelB.getDouble() > 100.00) {
            DialogsHelper.showError("A somatória dos níveis A e B deve ser menor ou igual a 100%");
            txtNivelA.requestFocus();
            return false;        
        }
        
        // With the stock-centre filter on, both ends must be set and the first must not exceed the
        // last.
        if(chkFiltrarCentroEstoque.isSelected()){
            if(rangeCentroEstoque.getIdentificadorCodigoInicial() == null || rangeCentroEstoque.getIdentificadorCodigoFinal() == null){
                DialogsHelper.showInfo("Informe o Centro de Estoque Inicial e Final.");
                rangeCentroEstoque.requestFocus();
                return false;
            } else {
                // Both identifiers are cast to Long before comparing, so a range from 5 to 3 is
                // rejected while 3 to 5, or 4 to 4, is accepted.
                if((Long) rangeCentroEstoque.getIdentificadorCodigoInicial() > (Long) rangeCentroEstoque.getIdentificadorCodigoFinal()){
                    DialogsHelper.showInfo("Centro de Estoque Inicial não deve ser Maior que Centro de Estoque Final.");
                    rangeCentroEstoque.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wires behaviour onto the widgets built by initComponents and picks the defaults that print
     * relies on.
     */
    private void initFields() {
        // Registers this form as the print panel's listener, which links the panel to
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Each range finder gets the DAO for the entity it searches, so its inicial and final
        // identifiers belong to that entity.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        pnlFabricante.setBaseDAO(DAOFactory.getInstance().getDAOFabricante());
        // Each checkbox shows or hides its range finder, so a range is only visible while its
        // filter is on.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie);
        chcFiltrarFabricante.addComponentToControlVisibility(pnlFabricante);
        rangeCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        chkFiltrarCentroEstoque.addComponentToControlVisibility(rangeCentroEstoque);
        rdbTodos.setSelected(true);
        rdbProduto.setSelected(true);
        rdbProprio.setSelected(true);
    }

}
