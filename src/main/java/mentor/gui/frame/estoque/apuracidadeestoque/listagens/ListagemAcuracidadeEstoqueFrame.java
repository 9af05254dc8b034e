/*
 * Builds a Swing report panel for a stock-accuracy listing. The user picks optional filters for a
 * date range and for product, species, sub-species and stock-centre ranges, picks grouping flags
 * under "Quebras", and adds a closing text. isValidBeforePrint checks each enabled filter. print
 * copies every widget value into a CoreRequestContext and asks the accuracy-stock service for a
 * JasperPrint, which RelatorioService then exports. The constructor must run initComponents before
 * initFields, because initFields wires the listener, visibility bindings and DAOs onto the
 * components that initComponents creates.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Acts as the PrintReportListener of its own printReportPanel1, which is registered in initFields.
 * The print and validation callbacks therefore read the widgets of this same panel.
 */
public class ListagemAcuracidadeEstoqueFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to log the ExceptionService raised when the report service fails.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * The five chkFiltrar* boxes each turn a filter on and show or hide that filter's input panel.
     * The four chkQuebrar* boxes only produce boolean flags for the request and are never
     * validated.
     */
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarProduto;
    private ContatoCheckBox chkFiltrarSubEspecie;
    private ContatoCheckBox chkQuebrarCentroEstoque;
    private ContatoCheckBox chkQuebrarEspecie;
    private ContatoCheckBox chkQuebrarProduto;
    private ContatoCheckBox chkQuebrarSubEspecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    /**
     * Each RangeEntityFinderFrame holds an initial and a final entity. The entity type is set by
     * the DAO that initFields gives it.
     */
    private RangeEntityFinderFrame pnlCentroEstoque;
    private ContatoPanel pnlDataAcuracidade;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarCentroEstoque;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    /**
     * Despite its name, this strip holds the sub-species filter checkbox, chkFiltrarSubEspecie.
     */
    private ContatoPanel pnlFiltrarFornecedor3;
    private ContatoPanel pnlFiltrarProduto;
    private RangeEntityFinderFrame pnlProduto;
    private ContatoPanel pnlQuebras;
    private RangeEntityFinderFrame pnlSubEspecie;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initFields dereferences printReportPanel1, the checkboxes and the range
     * finders, so calling it first would throw a NullPointerException.
     */
    public ListagemAcuracidadeEstoqueFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays the panel out as a single GridBag column. Row 0 holds the date checkbox and row 1 the
     * date fields. Rows 2 to 9 alternate each filter checkbox strip with its range finder:
     * product, species, sub-species, then stock centre. Row 10 holds the grouping box, row 11 the
     * closing text and row 12 the print panel.
     */
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chkFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarFornecedor3 = new ContatoPanel();
        chkFiltrarSubEspecie = new ContatoCheckBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarCentroEstoque = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlDataAcuracidade = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlQuebras = new ContatoPanel();
        chkQuebrarCentroEstoque = new ContatoCheckBox();
        chkQuebrarEspecie = new ContatoCheckBox();
        chkQuebrarSubEspecie = new ContatoCheckBox();
        chkQuebrarProduto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // A fresh GridBagConstraints is created before each add, so settings such as weightx,
        // insets or anchor from one component never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel row has nonzero weights. GridBagLayout therefore gives all extra
        // space to row 12, and the filter rows above stay packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // An empty title leaves just the border line, which frames the checkbox strip.
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 30));

        chkFiltrarData.setText("Filtrar Data Acuracidade");
        chkFiltrarData.setMaximumSize(new Dimension(300, 22));
        chkFiltrarData.setMinimumSize(new Dimension(300, 22));
        chkFiltrarData.setPreferredSize(new Dimension(300, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // With weight 1.0 and a NORTHWEST anchor, the 300-pixel checkbox sits at the top-left of
        // its 652-pixel-wide strip instead of being centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(652, 30));

        chkFiltrarProduto.setText("Filtrar Produto");
        chkFiltrarProduto.setMaximumSize(new Dimension(300, 22));
        chkFiltrarProduto.setMinimumSize(new Dimension(300, 22));
        chkFiltrarProduto.setPreferredSize(new Dimension(300, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The 5-pixel top inset on rows 2 through 9 puts a small gap between each strip and the
        // row above it.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        // The species strip has a minimum height of 22 instead of 30 like the other strips, so it
        // can shrink further when space is short.
        pnlFiltrarEspecie.setMinimumSize(new Dimension(300, 22));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEspecie.setText("Filtrar Espécie");
        chkFiltrarEspecie.setMaximumSize(new Dimension(300, 22));
        chkFiltrarEspecie.setMinimumSize(new Dimension(300, 22));
        chkFiltrarEspecie.setPreferredSize(new Dimension(300, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEspecie.add(chkFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarFornecedor3.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFornecedor3.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarFornecedor3.setPreferredSize(new Dimension(652, 30));

        chkFiltrarSubEspecie.setText("Filtrar Sub Espécie");
        chkFiltrarSubEspecie.setMaximumSize(new Dimension(300, 22));
        chkFiltrarSubEspecie.setMinimumSize(new Dimension(300, 22));
        chkFiltrarSubEspecie.setPreferredSize(new Dimension(300, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarFornecedor3.add(chkFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFornecedor3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarCentroEstoque.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroEstoque.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCentroEstoque.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCentroEstoque.setText("Filtrar Centro Estoque");
        chkFiltrarCentroEstoque.setMaximumSize(new Dimension(300, 22));
        chkFiltrarCentroEstoque.setMinimumSize(new Dimension(300, 22));
        chkFiltrarCentroEstoque.setPreferredSize(new Dimension(300, 22));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCentroEstoque.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCentroEstoque, gridBagConstraints);

        // The date panel has equal maximum, minimum and preferred sizes of 652x50, so the layout
        // never stretches or shrinks it.
        pnlDataAcuracidade.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataAcuracidade.setMaximumSize(new Dimension(652, 50));
        pnlDataAcuracidade.setMinimumSize(new Dimension(652, 50));
        pnlDataAcuracidade.setPreferredSize(new Dimension(652, 50));

        lblDataInicial.setText("Data Inicial");
        // The labels use the default relative GridBagConstraints. The two date fields are pinned
        // explicitly to cells (0,1) and (1,1) of the date panel.
        pnlDataAcuracidade.add(lblDataInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataAcuracidade.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        // A 5-pixel left inset on both the final-date label and its field separates the second
        // column from the first.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataAcuracidade.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataAcuracidade.add(txtDataFinal, gridBagConstraints);

        // The date panel goes in row 1, directly under the date checkbox that shows or hides it.
        // It has no insets, unlike the range rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDataAcuracidade, gridBagConstraints);

        // The titled border centres the caption "Quebras" on the frame's top edge.
        pnlQuebras.setBorder(BorderFactory.createTitledBorder(null, "Quebras", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebras.setMinimumSize(new Dimension(652, 75));
        pnlQuebras.setPreferredSize(new Dimension(652, 75));

        chkQuebrarCentroEstoque.setText("Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        // FIRST_LINE_START pins each grouping checkbox to the top-left corner of its cell.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuebras.add(chkQuebrarCentroEstoque, gridBagConstraints);

        chkQuebrarEspecie.setText("Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebras.add(chkQuebrarEspecie, gridBagConstraints);

        chkQuebrarSubEspecie.setText("Sub-Espécie");
        gridBagConstraints = new GridBagConstraints();
        // Sub-species takes cell (1,1) and is the only grouping box with weights. Spare space in
        // the 652x75 box therefore goes to its cell, which keeps the other three checkboxes packed
        // toward the top-left.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebras.add(chkQuebrarSubEspecie, gridBagConstraints);

        chkQuebrarProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        // Produto is pinned to cell (0,1), under the first grouping checkbox.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlQuebras.add(chkQuebrarProduto, gridBagConstraints);

        // No anchor is set, so the grouping box stays centred in row 10 with the default CENTER
        // anchor.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlQuebras, gridBagConstraints);
    }

    @Override
    public void print(String string, int i) {
        // Every value is sent whether or not its filter is enabled. For example, with "Filtrar
        // Produto" unchecked, FILTRAR_PRODUTO is false but PRODUTO_INICIAL and PRODUTO_FINAL are
        // still read from pnlProduto and added. The int parameter is passed unchanged to
        // RelatorioService.export, and the String parameter is not read here.
        CoreRequestContext request = new CoreRequestContext();

        request.setAttribute("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
        // Dates are copied as the fields currently hold them and may be null when the date filter
        // is off.
        request.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        request.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());

        request.setAttribute("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
        // Ranges are sent as the identifier codes of the initial and final entities in each
        // finder, not as the entity objects.
        request.setAttribute("PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
        request.setAttribute("PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_ESPECIE", chkFiltrarEspecie.isSelectedFlag());
        request.setAttribute("ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
        request.setAttribute("ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_SUB_ESPECIE", chkFiltrarSubEspecie.isSelectedFlag());
        request.setAttribute("SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
        request.setAttribute("SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_CENTRO_ESTOQUE", chkFiltrarCentroEstoque.isSelectedFlag());
        request.setAttribute("CENTRO_ESTOQUE_INICIAL", pnlCentroEstoque.getIdentificadorCodigoInicial());
        request.setAttribute("CENTRO_ESTOQUE_FINAL", pnlCentroEstoque.getIdentificadorCodigoFinal());

        // The four grouping flags are independent, so any combination, including none, is sent.
        request.setAttribute("QUEBRAR_CENTRO_ESTOQUE", chkQuebrarCentroEstoque.isSelectedFlag());
        request.setAttribute("QUEBRAR_ESPECIE", chkQuebrarEspecie.isSelectedFlag());
        request.setAttribute("QUEBRAR_SUB_ESPECIE", chkQuebrarSubEspecie.isSelectedFlag());
        request.setAttribute("QUEBRAR_PRODUTO", chkQuebrarProduto.isSelectedFlag());

        // Scopes the listing to the identifier of the company that StaticObjects reports as logged
        // in.
        request.setAttribute("P_EMPRESA_LOGADA", StaticObjects.getLogedEmpresa().getIdentificador());

        // Carries the closing text built by the closing-report component.
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

        try {
            // The service runs the operation named "gerarListagemAcuracidadeEstoque", and its
            // Object result is cast to JasperPrint. Only ExceptionService is caught: it shows a
            // generic error dialog and logs the cause, and nothing is exported.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceAcuracidadeEstoque().execute(request, "gerarListagemAcuracidadeEstoque");
            RelatorioService.export(i, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String string) {
        if (chkFiltrarData.isSelected()) {
            // Null checks come before the order check, so getCurrentDate().after(...) is only
            // reached when both dates are present.
            if(txtDataInicial.getCurrentDate() == null){
                DialogsHelper.showInfo("Favor informar a Data Inicial!");
                return false;
            } else if (txtDataFinal.getCurrentDate() == null){
                DialogsHelper.showInfo("Favor informar a Data Final!");
                return false;
            } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())){
                DialogsHelper.showInfo("Data inicial não pode ser maior que data final");
                return false;
            }
        }
        if (chkFiltrarProduto.isSelected()) {
            // Both ends of the range must be chosen. Unlike the dates, the order of the initial
            // and final entities is not compared here.
            if (pnlProduto.getCurrentObjectInicial() == null || pnlProduto.getCurrentObjectFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro informe o Produto Inicial e o Produto Final!");
                return false;
            }
        }
        if (chkFiltrarEspecie.isSelected()) {
            if (pnlEspecie.getCurrentObjectInicial() == null || pnlEspecie.getCurrentObjectFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro informe a Espécie Inicial e a Espécie Final!");
                return false;
            }
        }
        if (chkFiltrarSubEspecie.isSelected()) {
            if (pnlSubEspecie.getCurrentObjectInicial() == null || pnlSubEspecie.getCurrentObjectFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro informe a Sub Espécie Inicial e a Sub Espécie Final!");
                return false;
            }
        }
        if (chkFiltrarCentroEstoque.isSelected()) {
            if (pnlCentroEstoque.getCurrentObjectInicial() == null || pnlCentroEstoque.getCurrentObjectFinal() == null) {
                ContatoDialogsHelper.showError("Primeiro informe o Centro Estoque Inicial e o Centro Estoque Final!");
                return false;
            }
        }

        // Reached only when every enabled filter is complete, or when no filter is enabled at all.
        return true;
    }
     /**
     * Inicializar as configurações de cada campo.
     */
    private void initFields() {
        // Registers this panel with the print panel, so that panel's callbacks reach
        // isValidBeforePrint and print above.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // Ties the date panel's visibility to chkFiltrarData, so the date fields appear only while
        // that filter is relevant.
        chkFiltrarData.addComponentToControlVisibility(pnlDataAcuracidade, true);

        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        // Each range finder receives the DAO for its entity type, which is how it loads the
        // entities whose identifier codes print later reads.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());

        chkFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());

        chkFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie, true);
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());

        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque, true);
        // The stock-centre finder uses a DAO getter named in the getDAO... pattern, unlike the
        // get...DAO getters used for product, species and sub-species.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
    }
}
