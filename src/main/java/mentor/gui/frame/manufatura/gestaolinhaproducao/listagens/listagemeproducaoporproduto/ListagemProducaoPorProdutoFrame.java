/*
 * Builds a Swing form of optional report filters and turns them into parameters for a compiled
 * Jasper listing. The filters are closing, forecast-closing, issue and closing-event date ranges,
 * plus product, species, sub-species and company ranges and a synthetic or analytic type. The
 * constructor links each filter checkbox to the panel it reveals and binds the entity finders to
 * their DAOs. The panel registers itself as the PrintReportListener of printReportPanelListagem.
 * isValidBeforePrint checks each ticked filter, and print copies every widget value into one map,
 * passes it with the selected menu node to the report-options service, then exports the .jasper
 * file that getReport locates.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeproducaoporproduto;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateTimeField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemProducaoPorProdutoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print, to log the ExceptionService raised while setting parameters or
     * exporting.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first because every later line dereferences widgets it creates.
     * Analitico is preselected, so TIPO_REL is 1 if the user never touches the radio group.
     */
    public ListagemProducaoPorProdutoFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        rdbAnalitico.setSelected(true);
        this.putClientProperty("ACCESS", -10);
        //A partir daqui inicia os campos de pesquisa
        enableFiltrarDataEmissao();
        // These enable calls, with enableFiltrarDataEmissao just above, sync each date panel with
        // its checkbox's current state. The ItemListeners only fire on a later change, so without
        // these calls a panel could be visible while its box is unticked.
        enableFiltrarDataFechamento();
        enableFiltrarDataPrevFechamento();
        pnlOS.setVisible(false);

        // Both product finders use the same product DAO; together they bound the
        // ID_PRODUTO_INICIAL / ID_PRODUTO_FINAL range that print sends.
        pnlProdutoFinal.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProdutoInicial.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        // chcFiltrarProduto controls the two finders here through addComponentToControlVisibility,
        // and also, through its ItemListener and enableFiltrarOS, the pnlOS container that holds
        // them. The container and its contents therefore both follow the box.
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoInicial);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProdutoFinal);
        // The closing-event range has no enable method or listener; this registration is its only
        // visibility link to the checkbox.
        chcFiltrarDataFechamentoEvento.addComponentToControlVisibility(pnlDataFechamentoEvento);

        // Species, sub-species and company have no ItemListener either; their range panels are
        // shown and hidden only through these registrations.
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);
        chcFiltrarSubEspecie.addComponentToControlVisibility(pnlSubEspecie);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);

        // Each range finder gets the DAO for its own entity; their initial and final codes become
        // the ID_*_INICIAL / ID_*_FINAL pairs in print.
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

    }

    /**
     * Creates every widget and places it in a single-column GridBagLayout where gridy sets the
     * visual order. Each filter checkbox sits in the row just above the panel it toggles. For
     * example, the closing-date box is at row 2 and its panel at row 3, and the issue-date box is
     * at row 8 with its panel at row 9.
     */
    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialEmissao = new ContatoDateTextField();
        txtDataFinalEmissao = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlOS = new ContatoPanel();
        pnlProdutoFinal = new SearchEntityFrame();
        pnlProdutoInicial = new SearchEntityFrame();
        chcFiltrarProduto = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTextField();
        txtDataFinalPrevFechamento = new ContatoDateTextField();
        chcFiltrarDAtaFechamento = new ContatoCheckBox();
        pnlDataFechamento = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtDataInicialFechamento = new ContatoDateTextField();
        txtDataFinalFechamento = new ContatoDateTextField();
        chcFiltrarDataFechamentoEvento = new ContatoCheckBox();
        pnlDataFechamentoEvento = new ContatoRangeDateTimeField();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarSubEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlSubEspecie = new RangeEntityFinderFrame();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        // Minimum and preferred sizes are both fixed at 244x40. GridBagLayout falls back to the
        // minimum size when space is short, so this keeps the two date fields side by side instead
        // of collapsing.
        pnlDataEmissao.setMinimumSize(new Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new Dimension(244, 40));

        // In each date panel the labels take row 0 and the two date fields row 1. The second
        // column is inset 3 px so the final field does not touch the initial one.
        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalEmissao, gridBagConstraints);

        // The 5 px top and bottom insets separate the revealed date panel from the checkboxes
        // around it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        // Its getResult() becomes the FECHO parameter in print.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Both radio buttons join TipoListagem, so selecting one clears the other. print reads
        // only rdbAnalitico: selected maps to 1 and anything else, including Sintetico, maps to 0.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new Dimension(180, 50));
        contatoPanel4.setPreferredSize(new Dimension(180, 50));

        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(contatoPanel4, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        // Every change of this box re-runs enableFiltrarDataEmissao; the constructor call covers
        // the state before any change.
        chcFiltrarDAtaEmissao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        // pnlOS is fixed at 700x100 and holds the two product finders: the final one at gridy 1,
        // the initial one with default constraints.
        pnlOS.setMinimumSize(new Dimension(700, 100));
        pnlOS.setPreferredSize(new Dimension(700, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlOS.add(pnlProdutoFinal, gridBagConstraints);

        pnlOS.add(pnlProdutoInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlOS, gridBagConstraints);

        chcFiltrarProduto.setText("Filtrar Produto");
        chcFiltrarProduto.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarProdutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(chcFiltrarProduto, gridBagConstraints);

        // The print panel is the only component with a vertical weight (0.1). GridBagLayout
        // therefore gives all extra height to row 25, and with the NORTH anchor the whole form
        // stays packed toward the top.
        printReportPanelListagem.setName("listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        add(contatoLabel13, gridBagConstraints);

        // The forecast-closing box is at row 5 and its panel at row 6; a change calls
        // enableFiltrarDataPrevFechamento.
        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        // The closing-date box is at row 2 and its panel at row 3; a change calls
        // enableFiltrarDataFechamento.
        chcFiltrarDAtaFechamento.setText("Filtrar por Data Fechamento");
        chcFiltrarDAtaFechamento.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtaFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarDAtaFechamento, gridBagConstraints);

        pnlDataFechamento.setMinimumSize(new Dimension(244, 40));
        pnlDataFechamento.setPreferredSize(new Dimension(244, 40));

        contatoLabel9.setText("Data Inicial");
        pnlDataFechamento.add(contatoLabel9, new GridBagConstraints());

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataInicialFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataFechamento.add(txtDataFinalFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlDataFechamento, gridBagConstraints);

        chcFiltrarDataFechamentoEvento.setText("Filtrar Data Fechamento Evento");
        // Default constraints leave gridx and gridy RELATIVE for this checkbox, while its range
        // widget below is placed explicitly at row 1.
        add(chcFiltrarDataFechamentoEvento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDataFechamentoEvento, gridBagConstraints);

        // Species filter: box at row 13, range panel at row 14. Sub-species uses rows 15 and 16,
        // and company uses rows 17 and 18.
        chcFiltrarEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(chcFiltrarEspecie, gridBagConstraints);

        chcFiltrarSubEspecie.setText("Filtrar por Sub Espécie");
        chcFiltrarSubEspecie.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarSubEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(pnlSubEspecie, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlEmpresa, gridBagConstraints);
    }

    /**
     * Each item handler ignores the ItemEvent and simply re-evaluates visibility, so ticking and
     * unticking take the same path.
     */
    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaEmissaoItemStateChanged
        enableFiltrarDataEmissao();
    }//GEN-LAST:event_chcFiltrarDAtaEmissaoItemStateChanged

    private void chcFiltrarProdutoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcFiltrarProdutoItemStateChanged
        enableFiltrarOS();
    }//GEN-LAST:event_chcFiltrarProdutoItemStateChanged

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaPrevFechamentoItemStateChanged
	enableFiltrarDataPrevFechamento();
    }//GEN-LAST:event_chcFiltrarDAtaPrevFechamentoItemStateChanged

    private void chcFiltrarDAtaFechamentoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaFechamentoItemStateChanged
	enableFiltrarDataFechamento();
    }//GEN-LAST:event_chcFiltrarDAtaFechamentoItemStateChanged

    /**
     * Builds the parameter map and exports the report. op is passed unchanged to
     * RelatorioService.exportHibernate, and name is not read.
     */
    public void print(String name, int op) {

        try {
                        
            
            /* Filtros */
            HashMap h = new HashMap();

            // Every range is put whether or not its checkbox is ticked, so a null date or id can
            // appear in the map. The FILTRAR_* flag stored beside each pair is what marks a range
            // as active or inactive.
            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getCurrentDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getCurrentDate());

            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getCurrentDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getCurrentDate());

            h.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDAtaFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_FECHAMENTO", txtDataInicialFechamento.getCurrentDate());
            h.put("DATA_FINAL_FECHAMENTO", txtDataFinalFechamento.getCurrentDate());
            
            // The closing-event pair comes from the single range widget's
            // getDataInicial/getDataFinal rather than from two separate text fields.
            h.put("FILTRAR_DATA_FECH_EVT", chcFiltrarDataFechamentoEvento.isSelectedFlag());
            h.put("DATA_INICIAL_FECH_EVT", pnlDataFechamentoEvento.getDataInicial());
            h.put("DATA_FINAL_FECH_EVT", pnlDataFechamentoEvento.getDataFinal());
            
            h.put("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
            // Product ids are read from each finder's code text field, not from the entity that
            // isValidBeforePrint tests with getValue.
            h.put("ID_PRODUTO_INICIAL", pnlProdutoInicial.getTxtIdentificadorCodigo().getValue());
            h.put("ID_PRODUTO_FINAL", pnlProdutoFinal.getTxtIdentificadorCodigo().getValue());

            h.put("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
            // The species, sub-species and company bounds come from each range finder's initial
            // and final codes.
            h.put("ID_ESPECIE_INICIAL", pnlEspecie.getIdentificadorCodigoInicial());
            h.put("ID_ESPECIE_FINAL", pnlEspecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_SUB_ESPECIE", chcFiltrarSubEspecie.isSelectedFlag());
            h.put("ID_SUB_ESPECIE_INICIAL", pnlSubEspecie.getIdentificadorCodigoInicial());
            h.put("ID_SUB_ESPECIE_FINAL", pnlSubEspecie.getIdentificadorCodigoFinal());

            h.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
                         
            //fim dos filtros
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The cast makes the boxed value a Short rather than an Integer. For example,
            // Analitico selected puts (short)1 and Sintetico puts (short)0.
            h.put("TIPO_REL", rdbAnalitico.isSelected() ? (short)1 : (short)0);            

            // The options service receives the map under "params" and the selected menu node under
            // "nodo", then runs "setarParametrosRelatorio" before the export. Because the same map
            // object is passed, any entries that operation puts into h reach exportHibernate.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Runs after the options call so the export sees the complete map; the file path comes
            // from getReport.
            RelatorioService.exportHibernate(getReport(), h, op);
            
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: it is logged and a generic error dialog is shown,
            // leaving the form unchanged. Any other exception propagates to the caller.
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relat\u00f3rio.");
        }
    }

    /**
     * Joins the reports root with fixed folders. With "/" as separator, the result is
     * <root>/manufatura/linhaproducao/listagens/listagemproducaoporproduto/LISTAGEM_PRODUCAO_POR_PRODUTO.jasper.
     * CoreReportUtil.instance is called with the logged company before getPathReports is read.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemproducaoporproduto" + File.separator + "LISTAGEM_PRODUCAO_POR_PRODUTO.jasper";
    }

    /**
     * Checks the filters in a fixed order: closing event, closing, forecast closing, issue,
     * product, then the three range finders. Unticked date and product filters are skipped
     * entirely. The first failing check shows a message, focuses the offending widget and returns
     * false; true is returned only when every check passes.
     */
    public boolean isValidBeforePrint(String name) {
        
        if (chcFiltrarDataFechamentoEvento.isSelected()) {
            // The two null checks must come before the ordering test, because calling after() on a
            // null start, or passing it a null end, would throw.
            if (pnlDataFechamentoEvento.getDataInicial() == null) {
                DialogsHelper.showError("Campo Data Fechamento Evento Inicial Obrigatorio");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }

            if (pnlDataFechamentoEvento.getDataFinal() == null) {
                DialogsHelper.showError("Campo Data Fechamento Evento Final Obrigatorio");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }

            // after() is strict, so equal start and end dates pass. For example, a start on the
            // 10th and an end on the 5th of the same month fails here.
            if (pnlDataFechamentoEvento.getDataInicial().after(pnlDataFechamentoEvento.getDataFinal())) {
                DialogsHelper.showError(" Data Fechamento Evento Inicial menor que Data Fechamento Evento Final");
                pnlDataFechamentoEvento.requestFocus();
                return false;
            }
        }
        
        if (chcFiltrarDAtaFechamento.isSelected()) {
            if (txtDataInicialFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Inicial Obrigatorio");
                txtDataInicialFechamento.requestFocus();
                return false;
            }

            if (txtDataFinalFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Final Obrigatorio");
                txtDataFinalFechamento.requestFocus();
                return false;
            }

            if (txtDataInicialFechamento.getCurrentDate().after(txtDataFinalFechamento.getCurrentDate())) {
                DialogsHelper.showError(" Data Fechamento Inicial menor que Data Fechamento Final");
                // For an ordering error, focus goes to the final field, while the closing-event
                // checks focus the whole range widget.
                txtDataFinalFechamento.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Inicial Obrigatorio");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            }

            if (txtDataFinalPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }

            if (txtDataInicialPrevFechamento.getCurrentDate().after(txtDataFinalPrevFechamento.getCurrentDate())) {
                DialogsHelper.showError(" Data Prev. Fechamento Inicial menor que Data Prev. Fechamento Final");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                txtDataInicialEmissao.requestFocus();
                return false;
            }

            if (txtDataFinalEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            }

            if (txtDataInicialEmissao.getCurrentDate().after(txtDataFinalEmissao.getCurrentDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }

        // Only presence is checked for products; no comparison is made between the initial and
        // final product.
        if (chcFiltrarProduto.isSelected()) {
            if (pnlProdutoInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlProdutoInicial.requestFocus();
                return false;
            }

            if (pnlProdutoFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlProdutoFinal.requestFocus();
                return false;
            }
        }        

        // The range finders are asked whatever the state of their checkboxes, and each finder
        // decides for itself what counts as valid.
        if (!pnlEspecie.isValidInfo()) {
            return false;
        }

        if (!pnlSubEspecie.isValidInfo()) {
            return false;
        }
        if (!pnlEmpresa.isValidInfo()) {
            return false;
        }        

        return true;

    }

    /**
     * Shows the panel exactly when its box is ticked. Hiding changes only visibility: any dates
     * typed earlier stay in the fields and are still put in the map by print.
     */
    private void enableFiltrarDataEmissao() {
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }

    private void enableFiltrarDataFechamento() {
        boolean b = chcFiltrarDAtaFechamento.isSelected();
        pnlDataFechamento.setVisible(b);
    }

    /**
     * Despite the name, this toggles pnlOS, the container of the two product finders, following
     * chcFiltrarProduto.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarProduto.isSelected();
        pnlOS.setVisible(b);
    }

    private void chcFiltrarSubEspecieActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarSubEspecieActionPerformed
    }//GEN-LAST:event_chcFiltrarSubEspecieActionPerformed

    /**
     * Groups the two radio buttons so only one listing type can be selected at a time.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaFechamento;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoCheckBox chcFiltrarSubEspecie;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataFechamento;
    private ContatoCheckBox chcFiltrarDataFechamentoEvento;    
    /**
     * Single widget holding both closing-event bounds; validated and read through
     * getDataInicial/getDataFinal.
     */
    private ContatoRangeDateTimeField pnlDataFechamentoEvento;    
    private ContatoPanel pnlDataPrevFechamento;
    /**
     * Range finders for company, species and sub-species; each exposes initial and final codes and
     * its own isValidInfo check.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    /**
     * Container shown or hidden as a whole by enableFiltrarOS.
     */
    private ContatoPanel pnlOS;
    private SearchEntityFrame pnlProdutoFinal;
    private SearchEntityFrame pnlProdutoInicial;
    private RangeEntityFinderFrame pnlSubEspecie;
    /**
     * The print panel on which the constructor registers this class as listener.
     */
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinalEmissao;
    private ContatoDateTextField txtDataFinalFechamento;
    private ContatoDateTextField txtDataFinalPrevFechamento;
    private ContatoDateTextField txtDataInicialEmissao;
    private ContatoDateTextField txtDataInicialFechamento;
    private ContatoDateTextField txtDataInicialPrevFechamento;
    // End of variables declaration//GEN-END:variables
}
