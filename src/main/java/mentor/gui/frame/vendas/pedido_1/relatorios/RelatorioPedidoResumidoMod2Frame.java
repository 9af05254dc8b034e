/*
 * Lets the user pick print options for one order and exports it through a compiled Jasper
 * template. The print panel calls isValidBeforePrint and then print on this panel as its listener.
 * print uses the order given to the constructor or, failing that, the record open on the main
 * order screen. The private print lets the report-options service fill a parameter map for the
 * menu node captured at construction, adds the checkbox choices and closing text, optionally sorts
 * the items, and hands map, order and output option to RelatorioService.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.PedidoComercio2Frame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioPedidoResumidoMod2Frame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioPedidoResumidoMod2Frame.class);
    /**
     * Captured once when the panel is built, so a later menu change does not affect the printing
     * guard or the options service.
     */
    private Nodo nodo;

    /**
     * Set only by the one-argument constructor; while null, each print call looks up the order on
     * the current screen instead.
     */
    private Pedido pedido;
    private ContatoCheckBox chkImprimirGrades;
    private ContatoCheckBox chkImprimirInfoAdicionalItem;
    private ContatoCheckBox chkImprimirObservacaoUsoInt;
    private ContatoCheckBox chkImprimirTitulos;
    private ContatoCheckBox chkOrdenarItensNomeProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioPedidoResumidoMod2Frame(Pedido ped) {
        this();
        this.pedido = ped;
    }

    /**
     * Registering as listener is what lets the print panel reach isValidBeforePrint and print
     * through the PrintReportListener interface.
     */
    public RelatorioPedidoResumidoMod2Frame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        chkImprimirInfoAdicionalItem = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkImprimirTitulos = new ContatoCheckBox();
        chkImprimirGrades = new ContatoCheckBox();
        chkImprimirObservacaoUsoInt = new ContatoCheckBox();
        chkOrdenarItensNomeProduto = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Everything sits in one grid column. Grades are on row 1, item extra info on 2, internal
        // notes on 3, sorting on 4, the closing text on 6 and the print controls on 7. The left
        // insets only shift a checkbox sideways.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(printReportPanel1, gridBagConstraints);

        chkImprimirInfoAdicionalItem.setText("Imprimir Informações Adicionais dos Itens");
        chkImprimirInfoAdicionalItem.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirInfoAdicionalItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 127, 0, 0);
        add(chkImprimirInfoAdicionalItem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkImprimirTitulos.setText("Imprimir Títulos");
        add(chkImprimirTitulos, new java.awt.GridBagConstraints());

        chkImprimirGrades.setText("Imprimir Grades");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(chkImprimirGrades, gridBagConstraints);

        chkImprimirObservacaoUsoInt.setText("Imprimir Observação Uso Interno");
        chkImprimirObservacaoUsoInt.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirObservacaoUsoIntActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 87, 0, 0);
        add(chkImprimirObservacaoUsoInt, gridBagConstraints);

        chkOrdenarItensNomeProduto.setText("Ordenar Itens por nome dos Produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(chkOrdenarItensNomeProduto, gridBagConstraints);
    }

    private void chkImprimirInfoAdicionalItemActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void chkImprimirObservacaoUsoIntActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * instance is called with the logged company before getPathReports is read. The file name goes
     * after five folder names joined with the platform separator.
     */
    public static String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + "mercado" + File.separator
                + "gestaovendas" + File.separator
                + "pedido" + File.separator
                + "individuaispedido" + File.separator
                + "individualresumido2" + File.separator
                + "INDIVIDUAL_PEDIDO_RESUMIDO_MOD2.jasper";
    }

    /**
     * The name argument is not used. If neither the constructor nor the current screen supplies an
     * order, an error is shown and nothing is printed.
     */
    @Override
    public void print(String name, int op) {
        Pedido p = pedido;
        if (p == null) {
            p = getPedidoFromScreen();
        }
        if (p != null) {
            print(p, op);
        } else {
            DialogsHelper.showError("Primeiro, selecione um registro.");
        }
    }

    /**
     * Refuses when no menu node was captured, or when the main body panel reports any state other
     * than 0. Each refusal shows a message and returns false.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * Checks the menu node selected now, not the stored one. It is true only when that node exists
     * and its single report has text left after trim.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
                && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * Each checkbox maps to 1 when selected and 0 otherwise. The extra-information flag is a Short
     * and the other two are Integers. An ExceptionService from the options service or the export
     * is logged and shown as a generic error.
     */
    private void print(Pedido p, int op) {
        try {
            HashMap h = new HashMap();
            Integer tipo = null;
            Integer titulos = null;
            Short infAdicional = null;
            if (chkImprimirGrades.isSelected()) {
                tipo = 1;
            } else {
                tipo = 0;
            }
            if (chkImprimirTitulos.isSelected()) {
                titulos = 1;
            } else {
                titulos = 0;
            }
            if (chkImprimirInfoAdicionalItem.isSelected()) {
                infAdicional = 1;
            } else {
                infAdicional = 0;
            }
            // Must run before the puts below: the service fills h for the node first, and
            // HashMap.put then replaces any entry with one of the same keys.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            h.put("IMPRIMIR_TITULOS", titulos);
            h.put("TIPO_IMPRESSAO", tipo);
            h.put("IMPRIMIR_INFORMACAO_ADICIONAL", infAdicional);
            h.put("IMPRIMIR_OBSERVACAO", chkImprimirObservacaoUsoInt.isSelectedFlag());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Sorts the order's own item list in place, so the new item order stays on that object
            // after printing.
            if (chkOrdenarItensNomeProduto.isSelected()) {
                ordenarListaItens(p.getItemPedido());
            }
            RelatorioService.exportDataSource(getReport(), h, op, p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Uses String.compareTo, which compares character codes and so is case-sensitive: "Zinco"
     * sorts before "arame". A null product name counts as an empty string and therefore sorts
     * first. The same list instance is returned.
     */
    private List<ItemPedido> ordenarListaItens(List<ItemPedido> itens) {
        Collections.sort(itens, new Comparator<ItemPedido>() {
            @Override
            public int compare(ItemPedido o1, ItemPedido o2) {
                String nome1 = (o1.getProduto().getNome() == null) ? "" : o1.getProduto().getNome();
                String nome2 = (o2.getProduto().getNome() == null) ? "" : o2.getProduto().getNome();
                return nome1.compareTo(nome2);
            }
        });
        return itens;
    }

    /**
     * Reads the current object only when the body panel shows a PedidoFrame or a
     * PedidoComercio2Frame. Any other screen yields null, which print turns into the
     * select-a-record error.
     */
    private Pedido getPedidoFromScreen() {
        Pedido p = null;
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoFrame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof PedidoComercio2Frame) {
            p = (Pedido) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
        return p;
    }
}
