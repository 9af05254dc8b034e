/*
 * Lets the user filter and print the production line quality control listing as a Jasper report.
 * The constructor builds the widgets and then wires them: each filter checkbox shows or hides its
 * range or date panel, and each range finder gets its DAO. This panel registers itself as
 * printReportPanel1's PrintReportListener. Its isValidBeforePrint checks the ticked filters. Its
 * print turns the state of every widget into one parameter map, hands it to the report options
 * service with the selected menu node, and exports the report file found under the logged
 * company's report folder.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.listagens.listagemcontrolequalidade;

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

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemControleQualidadeLinProdFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print to record report failures.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcFiltrarCelulaProdutiva;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Groups rdbLiberados, rdbNaoLiberados and rdbTodos so that only one listing mode is chosen;
     * print maps the choice to TIPO_LIST.
     */
    private ContatoButtonGroup groupListarControles;
    /**
     * Groups rdbSintetico and rdbAnalitico; print sends TIPO_REL 1 for analytic and 0 otherwise.
     */
    private ContatoButtonGroup groupTipoRel;
    /**
     * The cell, product and OS range finders each get a DAO in initFields and are shown only while
     * their checkbox is ticked.
     */
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private RangeEntityFinderFrame pnlOS;
    private RangeEntityFinderFrame pnlProdutos;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbLiberados;
    private ContatoRadioButton rdbNaoLiberados;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * The two bounds of the release/analysis date filter are sent to the report even when that
     * filter is off.
     */
    private ContatoDateTextField txtDataFinalLiberacao;
    private ContatoDateTextField txtDataInicialLiberacao;

    /**
     * initFields must run after initComponents, because it configures widgets created there; in
     * the other order it would hit null fields.
     */
    public ListagemControleQualidadeLinProdFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoRel = new ContatoButtonGroup();
        groupListarControles = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        chcFiltrarCelulaProdutiva = new ContatoCheckBox();
        pnlProdutos = new RangeEntityFinderFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlOS = new RangeEntityFinderFrame();
        chcFiltrarOS = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicialLiberacao = new ContatoDateTextField();
        txtDataFinalLiberacao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbLiberados = new ContatoRadioButton();
        rdbNaoLiberados = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlCelulaProdutiva, gridBagConstraints);

        chcFiltrarCelulaProdutiva.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarProduto.setText("Filrar por produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlOS, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarOS, gridBagConstraints);

        pnlFiltrarData.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(230, 30));

        chcFiltrarData.setText("Filtrar por Data Liberação/análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        add(pnlFiltrarData, new GridBagConstraints());

        // Justification 2 and position 2 are TitledBorder.CENTER and TitledBorder.TOP, so the
        // title is centred on the top edge.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Liberação/Análise", 2, 2));
        pnlData.setMinimumSize(new Dimension(230, 60));
        pnlData.setPreferredSize(new Dimension(230, 60));

        // The two date fields share row 1 of pnlData side by side, with a 7-pixel gap before the
        // final date; the labels are added without a fixed row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicialLiberacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinalLiberacao, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Relatório"));

        groupTipoRel.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        contatoPanel1.add(rdbSintetico, new GridBagConstraints());

        groupTipoRel.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        contatoPanel1.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Listar Controles"));

        groupListarControles.add(rdbLiberados);
        rdbLiberados.setText("Liberados");
        contatoPanel2.add(rdbLiberados, new GridBagConstraints());

        groupListarControles.add(rdbNaoLiberados);
        rdbNaoLiberados.setText("Não Liberados");
        contatoPanel2.add(rdbNaoLiberados, new GridBagConstraints());

        groupListarControles.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel2.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel2, gridBagConstraints);
    } // </editor-fold>//GEN-END:initComponents

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicialLiberacao.getCurrentDate() == null) {
                DialogsHelper.showInfo("Data Inicial é obrigatório.");
                txtDataInicialLiberacao.requestFocus();
                return false;
            }
            if (txtDataFinalLiberacao.getCurrentDate() == null) {
                DialogsHelper.showInfo("Data Final é obrigatório.");
                txtDataFinalLiberacao.requestFocus();
                return false;
            }
            if (txtDataInicialLiberacao.getCurrentDate().after(txtDataFinalLiberacao.getCurrentDate())) {
                DialogsHelper.showInfo("Data Inicial deve ser menor ou igual a data final.");
                txtDataInicialLiberacao.requestFocus();
                return false;
            }

        }
        // Each ticked range filter is checked by its own finder through isValidInfo; this method
        // shows no message of its own for a range that fails.
        if (chcFiltrarCelulaProdutiva.isSelected() && !pnlCelulaProdutiva.isValidInfo()) {
            return false;
        }
        if (chcFiltrarProduto.isSelected() && !pnlProdutos.isValidInfo()) {
            return false;
        }
        if (chcFiltrarOS.isSelected() && !pnlOS.isValidInfo()) {
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        try {

            HashMap h = new HashMap();
            h.put("FILTRAR_DATA_ANALISE", chcFiltrarData.isSelectedFlag());
            h.put("DATA_INICIAL_ANALISE", txtDataInicialLiberacao.getCurrentDate());
            h.put("DATA_FINAL_ANALISE", txtDataFinalLiberacao.getCurrentDate());
            h.put("FILTRAR_CELULA_PRODUTIVA", chcFiltrarCelulaProdutiva.isSelectedFlag());
            h.put("CELULA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            h.put("CELULA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());
            h.put("FILTRAR_PRODUTOS", chcFiltrarProduto.isSelectedFlag());
            h.put("PRODUTO_INICIAL", pnlProdutos.getIdentificadorCodigoInicial());
            h.put("PRODUTO_FINAL", pnlProdutos.getIdentificadorCodigoFinal());
            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            h.put("OS_INICIAL", pnlOS.getIdentificadorCodigoInicial());
            h.put("OS_FINAL", pnlOS.getIdentificadorCodigoFinal());

            // TIPO_REL is 1 for analytic and 0 for synthetic, and it would also be 0 if neither
            // button were selected.
            if (rdbAnalitico.isSelected()) {
                h.put("TIPO_REL", (short) 1);
            } else {
                h.put("TIPO_REL", (short) 0);
            }

            if (rdbNaoLiberados.isSelected()) {
                h.put("TIPO_LIST", (short) 1);
            } else if (rdbLiberados.isSelected()) {
                h.put("TIPO_LIST", (short) 2);
            } else {
                h.put("TIPO_LIST", (short) 0);
            }

            // The same map h goes to the options service and then to the export, so anything the
            // service stores in it also reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(this.getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Initialises CoreReportUtil with the logged company before reading the reports root, then
     * appends the fixed folder chain that ends at the listing's .jasper file.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "qualidade" + File.separator + "listagens" + File.separator + "listagemcontrolequalidade" + File.separator + "LISTAGEM_CONTROLE_QUAL_LINHA_PROD.jasper";
    }

    /**
     * Connects each range finder to its DAO and ties each filter panel's visibility to its
     * checkbox. It also sets the ACCESS client property to -10 and registers this panel as the
     * print listener.
     */
    private void initFields() {
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        pnlProdutos.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlOS.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        this.putClientProperty("ACCESS", -10);
        chcFiltrarCelulaProdutiva.addComponentToControlVisibility(pnlCelulaProdutiva);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarOS.addComponentToControlVisibility(pnlOS);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutos);
        printReportPanel1.setListener(this);
        // With these defaults, print sends TIPO_REL 0 and TIPO_LIST 0 until the user picks other
        // options.
        rdbSintetico.setSelected(true);
        rdbTodos.setSelected(true);
    }
}
