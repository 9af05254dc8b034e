/*
 * Swing panel that prints the individual report of one purchase-needs group, letting the user
 * choose whether need observations are shown and which field orders the lines. The constructor
 * stores the group and the menu node selected at that moment, and registers the panel as listener
 * of its PrintReportPanel. Through the PrintReportListener callbacks, isValidBeforePrint rejects a
 * missing group. print builds the parameter map, lets the report options service add its settings,
 * and exports the Jasper file found under the company's report path.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra;

import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualGrNecCompraFrame extends JPanel
        implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Menu node selected when the panel was created; it is handed to the report options service on
     * each print.
     */
    private Nodo nodo;
    /**
     * Group being printed; its identifier becomes ID_GRUPO_NEC_COMPRA, and a null value blocks
     * printing in isValidBeforePrint.
     */
    private GrupoNecCompra grupoNecessidadeCompra;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup grupoOrdenacao;
    private ContatoRadioButton orderCodProduto;
    private ContatoRadioButton orderIdNecessidade;
    private ContatoRadioButton orderIdProduto;
    private ContatoRadioButton orderNomeProduto;
    private ContatoCheckBox pExibirObservacao;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents has to run first because it creates printReportPanel1 and the radio buttons
     * used on the next lines. Need id is preselected so a sort field is chosen from the start.
     */
    public RelatorioIndividualGrNecCompraFrame(GrupoNecCompra grupoNecCompra) {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        grupoNecessidadeCompra = grupoNecCompra;
        orderIdNecessidade.setSelected(true);
    }

    private void initComponents() {

        grupoOrdenacao = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pExibirObservacao = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        orderIdNecessidade = new ContatoRadioButton();
        orderIdProduto = new ContatoRadioButton();
        orderCodProduto = new ContatoRadioButton();
        orderNomeProduto = new ContatoRadioButton();

        // Components form one column: checkbox in row 1, ordering panel in row 2, print panel in
        // row 3, with the closing-text panel added first using default constraints.
        setLayout(new GridBagLayout());
        add(completaFechoRelatorioFrame1, new GridBagConstraints());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);
        pExibirObservacao.setText("Exibir Observação Necessidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pExibirObservacao, gridBagConstraints);
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder("Ordenação"));
        // Putting all four radio buttons in grupoOrdenacao makes them mutually exclusive, which
        // getOrdenacao relies on when it checks them one after another.
        grupoOrdenacao.add(orderIdNecessidade);
        orderIdNecessidade.setText("Id. Necessidade");
        pnlOrdenacao.add(orderIdNecessidade, new GridBagConstraints());
        grupoOrdenacao.add(orderIdProduto);
        orderIdProduto.setText("Id. Produto");
        orderIdProduto.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                orderIdProdutoActionPerformed(evt);
            }
        });
        pnlOrdenacao.add(orderIdProduto, new GridBagConstraints());
        grupoOrdenacao.add(orderCodProduto);
        orderCodProduto.setText("Cod. Produto");
        pnlOrdenacao.add(orderCodProduto, new GridBagConstraints());
        grupoOrdenacao.add(orderNomeProduto);
        orderNomeProduto.setText("Nome Produto");
        pnlOrdenacao.add(orderNomeProduto, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlOrdenacao, gridBagConstraints);
    }

    private void orderIdProdutoActionPerformed(ActionEvent evt) {
    }

    public String getReport() {
        // Sets up the report utility for the logged company before reading the base reports path;
        // the file name is joined with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + "suprimentos" + File.separator + "gestaodecompras" + File.separator
                + "necessidadecompras" + File.separator + "INDIVIDUAL_GRUPO_NECESSIDADES_COMPRAS.jasper";
    }

    /**
     * The string argument is not used; i is passed unchanged to the export. An ExceptionService
     * from any step is logged and shown as a generic error dialog instead of propagating.
     */
    @Override
    public void print(String string, int i) {
        try {
            // Starts from the company's default report parameters, then adds the group id, the
            // observation flag, the sort expression and the closing text.
            Map params = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("ID_GRUPO_NEC_COMPRA", grupoNecessidadeCompra.getIdentificador());
            params.put("pExibirObservacao", pExibirObservacao.isSelectedFlag());
            params.put("pOrdenacao", getOrdenacao());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The options service receives the same map, the portrait flag and the menu node, so
            // it runs before the export to have its settings included.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params).setAttribute("isPaisagem", false)
                    .setAttribute("nodo", nodo), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(getReport(), params, i);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Only checks that a group was given; the string argument is ignored.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (grupoNecessidadeCompra == null) {
            DialogsHelper.showError("Selecione um grupo de necessidade compras.");
            return false;
        }
        return true;
    }

    // Campo de ordenação passado ao relatório conforme a opção marcada
    private String getOrdenacao() {
        if (orderIdNecessidade.isSelected()) {
            return "n.identificador";
        }
        if (orderIdProduto.isSelected()) {
            return "p.identificador";
        }
        if (orderNomeProduto.isSelected()) {
            return "p.nome";
        }
        // Reached when Cod. Produto is selected, and also when no button is; with Nome Produto
        // selected, the earlier check returns p.nome instead.
        return "p.codigoAuxiliar";
    }
}
