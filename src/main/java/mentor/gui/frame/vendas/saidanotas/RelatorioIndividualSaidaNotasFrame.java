/*
 * Panel of print options for a single outgoing-note report. When asked to print, it reads the
 * record open in the main frame body and turns the seven checkbox states into named report
 * parameters. It hands those parameters and the selected menu node to the report-options service,
 * then exports a compiled Jasper report with the same map. isValidBeforePrint refuses printing
 * unless the body shows a SaidaNotasFrame with a selected record in state 0. The static
 * isSupported tells whether the selected menu node has a single report configured.
 */
package mentor.gui.frame.vendas.saidanotas;

import com.touchcomp.basementor.model.vo.SaidaNotas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class RelatorioIndividualSaidaNotasFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualSaidaNotasFrame.class);
    private ContatoCheckBox chkImprimirEnderecoCliente;
    private ContatoCheckBox chkImprimirEnderecoEntregaCliente;
    private ContatoCheckBox chkImprimirObsItens;
    private ContatoCheckBox chkImprimirObsPedido;
    private ContatoCheckBox chkImprimirResVolumes;
    private ContatoCheckBox chkProdutos;
    private ContatoCheckBox chkResumo;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualSaidaNotasFrame() {
        initComponents();
        // Registration needs printReportPanel1 to exist, so it must follow initComponents; after
        // it, this panel receives the print panel's print and validation calls.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        chkProdutos = new ContatoCheckBox();
        chkResumo = new ContatoCheckBox();
        chkImprimirResVolumes = new ContatoCheckBox();
        chkImprimirEnderecoCliente = new ContatoCheckBox();
        chkImprimirEnderecoEntregaCliente = new ContatoCheckBox();
        chkImprimirObsPedido = new ContatoCheckBox();
        chkImprimirObsItens = new ContatoCheckBox();
        // All components sit in one column and gridy sets their vertical order: Resumo on row 0,
        // Produtos on row 1, and the print panel last on row 7.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel gets vertical weight, so it takes the spare height, while its NORTH
        // anchor keeps it directly under the checkboxes.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);
        chkProdutos.setText("Imprimir Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkProdutos, gridBagConstraints);
        chkResumo.setText("Imprimir Resumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkResumo, gridBagConstraints);
        chkImprimirResVolumes.setText("Imprimir Resumo Volumes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkImprimirResVolumes, gridBagConstraints);
        chkImprimirEnderecoCliente.setText("Imprimir Endereço do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkImprimirEnderecoCliente, gridBagConstraints);
        chkImprimirEnderecoEntregaCliente.setText("Imprimir Endereço de Entrega do Cliente");
        // Rows 4 and 5 use default constraints, so these two checkboxes are centered with no top
        // inset, unlike the other rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chkImprimirEnderecoEntregaCliente, gridBagConstraints);
        chkImprimirObsPedido.setText("Imprimir Observação dos Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chkImprimirObsPedido, gridBagConstraints);
        chkImprimirObsItens.setText("Imprimir Observações dos Itens Pedido");
        chkImprimirObsItens.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				chkImprimirObsItensActionPerformed(evt);
			}
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(chkImprimirObsItens, gridBagConstraints);
    }

    private void chkImprimirObsItensActionPerformed(ActionEvent evt) {
    }

    public void print(String name, int op) {
        // Assumes the body content is a BasePanel; a null current object skips printing without
        // any message.
        SaidaNotas s = (SaidaNotas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

        Integer resumo = null;
        Integer imprimi = null;
        // Produtos and Resumo become Integer flags of 1 or 0. For example, Produtos checked and
        // Resumo unchecked give IMPRIMI 1 and RESUMO 0.
        if (chkProdutos.isSelected()) {
            imprimi = 1;
        } else {
            imprimi = 0;
        }

        if (chkResumo.isSelected()) {
            resumo = 1;
        } else {
            resumo = 0;
        }

        if (s != null) {
            // Keys are the parameter names handed to the report. IMPRIMIR_RESUMO_VOL gets a
            // Boolean from isSelected, while the four address and observation keys use
            // isSelectedFlag, so the value type differs by key.
            HashMap h = new HashMap();
            h.put("ID_SAIDA_NOTAS", s.getIdentificador());
            h.put("RESUMO", resumo);
            h.put("IMPRIMIR_RESUMO_VOL", chkImprimirResVolumes.isSelected());
            h.put("IMPRIMI", imprimi);
            h.put("IMPRIMIR_ENDERECO_CLIENTE", chkImprimirEnderecoCliente.isSelectedFlag());
            h.put("IMPRIMIR_ENDERECO_ENTREGA_CLIENTE", chkImprimirEnderecoEntregaCliente.isSelectedFlag());
            h.put("IMPRIMIR_OBS_PEDIDO", chkImprimirObsPedido.isSelectedFlag());
            h.put("IMPRIMIR_OBS_PEDIDO_ITENS", chkImprimirObsItens.isSelectedFlag());
            try {
                // Runs before the export and receives the same map instance along with the
                // selected menu node.
                ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
                // op is passed through unchanged to the export.
                RelatorioService.exportHibernate(getReport(), h, op);


            } catch (ExceptionService ex) {
                // A failure in either the parameter service or the export is logged and reported
                // in one error dialog, and printing stops there.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o relatório.");
            }

        }
    }

    /**
     * Builds the path by appending the mercado, gestaologistica and saidadenotas directories and
     * the file name to the Jasper base path. No separator is added after the base path, so it must
     * already end with one. For example, base /r/ gives
     * /r/mercado/gestaologistica/saidadenotas/INDIVIDUAL_SAIDAS_NOTAS.jasper.
     */
    private String getReport() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports()
            + "mercado" + File.separator
            + "gestaologistica" + File.separator
            + "saidadenotas" + File.separator
            + "INDIVIDUAL_SAIDAS_NOTAS.jasper";
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own error dialog and
     * returns false; param is ignored. Passing requires a SaidaNotasFrame in the body, a selected
     * record and a body state of 0.
     */
    public boolean isValidBeforePrint(String param) {
        if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof SaidaNotasFrame)) {
            DialogsHelper.showError("A tela selecionada não é uma Saída de Notas.");
            return false;
        }
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    /**
     * True only when a menu node is selected and its single report is non-null and not blank after
     * trimming; for example, a report whose text is only spaces gives false.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null)
            && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }
}
