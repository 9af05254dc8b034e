/*
 * Report-selection panel for a payroll movement record. Two checkboxes choose a pay envelope and a
 * payroll listing, and a print panel calls back into print and isValidBeforePrint. print reads the
 * record currently open in the main frame's body panel. It then runs each ticked report in turn
 * for that one employee and the period's opening dates, passing the output option op along. The
 * envelope result is exported through RelatorioService, while the payroll listing also takes the
 * closing text typed into the completion frame.
 */
package mentor.gui.frame.rh.movimentofolha.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatoriosMovimentoFolha extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatoriosMovimentoFolha.class);

    /**
     * Captured from the menu dispatcher's selected node once, when the panel is built.
     */
    private Nodo nodo;
    private ContatoCheckBox chcEnvelopePagamento;
    private ContatoCheckBox chcTipoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel pnlOrdenacao1;
    private PrintReportPanel printReportPanel1;

    public RelatoriosMovimentoFolha() {
        initComponents();
        // Registers this panel as the print panel's listener. It must come after initComponents,
        // because printReportPanel1 is created there.
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlOrdenacao1 = new ContatoPanel();
        chcEnvelopePagamento = new ContatoCheckBox();
        chcTipoFolha = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlOrdenacao1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "RELÁTORIOS", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlOrdenacao1.setPreferredSize(new java.awt.Dimension(200, 80));
        chcEnvelopePagamento.setText("ENVELOPE DE PAGAMENTO");
        // The envelope box is added with default constraints, while the payroll box below is
        // pinned to column 0, row 1 and anchored to the top-left of its cell.
        pnlOrdenacao1.add(chcEnvelopePagamento, new java.awt.GridBagConstraints());

        chcTipoFolha.setText("FOLHA DE PAGAMENTO");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(chcTipoFolha, gridBagConstraints1);

        // Outer grid: the checkbox panel sits in row 1, the closing-text frame in row 2 and the
        // print panel in row 3, all in column 0, with row 0 left empty.
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.insets = new java.awt.Insets(10, 0, 10, 0);
        add(pnlOrdenacao1, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.insets = new java.awt.Insets(10, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints4);

    }

    @Override
    public void print(String name, int op) {
        try {
            // The body panel's content must be a BasePanel whose current object is a
            // MovimentoFolha, or the casts fail. Both report builders read the period and employee
            // from this vo, so it must be non-null.
            MovimentoFolha vo = (MovimentoFolha) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Both reports may be ticked and run in this order. If the envelope throws
            // ExceptionService, control jumps to the catch below and the payroll listing is not
            // produced.
            if (chcEnvelopePagamento.isSelected()) {
                getEnvelopeIndividual(vo, op);
            }
            if (chcTipoFolha.isSelected()) {
                getTipoFolhaIndividual(vo, op);
            }
        } catch (ExceptionService ex) {
            // Only the envelope path propagates ExceptionService to here; it is logged and an
            // error dialog is shown, as on the payroll path.
            Logger.getLogger(RelatoriosMovimentoFolha.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Rejects a print request with neither box ticked; one ticked box is enough to return
        // true.
        if (!chcEnvelopePagamento.isSelected() && !chcTipoFolha.isSelected()) {
            DialogsHelper.showError("Selecione um Relátorio.");
            return false;
        }
        return true;
    }

    /**
     * Builds the request context for the envelope report and exports the JasperPrint the movement
     * service returns. ExceptionService is thrown to print rather than caught here.
     */
    private void getEnvelopeIndividual(MovimentoFolha vo, int op) throws ExceptionService {
        JasperPrint jp;
        CoreRequestContext parametros = new CoreRequestContext();
        Colaborador colaborador = vo.getColaborador();
        parametros.setAttribute("filtrarData", 1);
        // The start-of-period and end-of-period ranges both get the same bounds, the opening
        // period's dataInicio to dataFinal, so only that period matches.
        parametros.setAttribute("dataInicialInicioPeriodo", vo.getAberturaPeriodo().getDataInicio());
        parametros.setAttribute("dataFinalInicioPeriodo", vo.getAberturaPeriodo().getDataFinal());
        parametros.setAttribute("dataInicialFinalPeriodo", vo.getAberturaPeriodo().getDataInicio());
        parametros.setAttribute("dataFinalFinalPeriodo", vo.getAberturaPeriodo().getDataFinal());
        parametros.setAttribute("filtrarColaborador", 1);
        // The initial and final collaborator are the same identifier, narrowing the range to one
        // employee. A null collaborator gives null bounds here.
        parametros.setAttribute("colaboradorInicial", (colaborador != null) ? colaborador.getIdentificador().intValue() : null);
        parametros.setAttribute("departamento", 0L);
        parametros.setAttribute("colaboradorFinal", (colaborador != null) ? colaborador.getIdentificador().intValue() : null);
        // This null is overwritten further down, where tipoColaborador is set from the
        // collaborator's type identifier.
        parametros.setAttribute("tipoColaborador", null);
        parametros.setAttribute("TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getIdentificador().intValue());
        parametros.setAttribute("DESCRICAO_TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getDescricao());
        parametros.setAttribute("op", op);
        parametros.setAttribute("filtrarCentroCusto", 0);
        parametros.setAttribute("centroCustoInicial", null);
        parametros.setAttribute("centroCustoFinal", null);
        parametros.setAttribute("numeroCopias", 1);
        parametros.setAttribute("tabelaInformativa",0);
        parametros.setAttribute("exibirEventosZerados", (short) 0);

        // The company filter is the identifier of the company the user is logged into.
        parametros.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        parametros.setAttribute("tipoColaborador", vo.getColaborador().getTipoColaborador().getIdentificador().intValue());

        parametros.setAttribute("folhaInteira",1);

        ServiceFactory.getMovimentoFolhaService().execute(parametros, "getEnvelopePagamento");

        // The execute result is cast to JasperPrint; the same op put into the context as "op" then
        // tells export what to do with it.
        jp = (JasperPrint) ServiceFactory.getMovimentoFolhaService().execute(parametros, "getEnvelopePagamento");

        RelatorioService.export(op, jp);

    }

    /**
     * Builds the context for the payroll listing and hands it to the movement service. Unlike the
     * envelope path, it catches ExceptionService itself, logging it and showing an error dialog.
     */
    private void getTipoFolhaIndividual(MovimentoFolha vo, int op) {
        try {
            CoreRequestContext parametros = new CoreRequestContext();
            
            // Unlike the envelope path, there is no null check here: c.getIdentificador() needs a
            // collaborator on the record.
            Colaborador c = vo.getColaborador();

            parametros.setAttribute("filtrarData", 1);
            parametros.setAttribute("dataInicialInicioPeriodo", vo.getAberturaPeriodo().getDataInicio());
            parametros.setAttribute("dataFinalInicioPeriodo", vo.getAberturaPeriodo().getDataFinal());
            parametros.setAttribute("dataInicialFinalPeriodo", vo.getAberturaPeriodo().getDataInicio());
            parametros.setAttribute("dataFinalFinalPeriodo", vo.getAberturaPeriodo().getDataFinal());
            parametros.setAttribute("filtrarColaborador", 1);
            parametros.setAttribute("demitidos", (short) 0);
            parametros.setAttribute("tabelaInformativa", 0);
            // Initial and final collaborator are the same identifier, so the listing covers only
            // this record's employee.
            parametros.setAttribute("colaboradorInicial", c.getIdentificador().intValue());
            parametros.setAttribute("colaboradorFinal", c.getIdentificador().intValue());
            parametros.setAttribute("filtrarCentroCusto", 0);
            // The cost-centre filter flag is 0, and the range 0 to 9999999 is passed as the
            // bounds.
            parametros.setAttribute("centroCustoInicial", 0);
            parametros.setAttribute("centroCustoFinal", 9999999);
            parametros.setAttribute("centroCustoInicialDescricao", null);
            parametros.setAttribute("centroCustoFinalDescricao", null);
            parametros.setAttribute("exibirBaseCalculo", 1);
            parametros.setAttribute("TIPO_FOLHA", vo.getAberturaPeriodo().getTipoCalculo().getIdentificador().intValue());
            // A null period-type description reaches the report as "NENHUM" through
            // getDescricaoTipoFolha.
            parametros.setAttribute("tipoFolhaDesc", getDescricaoTipoFolha(vo.getAberturaPeriodo().getTipoCalculo().getDescricao()));
            parametros.setAttribute("ordenacao", 0);
            // The closing text comes from the completion frame as filled in when print runs.
            parametros.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            parametros.setAttribute("opcao", op);
            parametros.setAttribute("tipoPagamento", 0L);
            parametros.setAttribute("departamento", 0L);
            parametros.setAttribute("gerarFinanceiro", (short) 0);

            // The company range starts and ends at the logged company's identifier, so the listing
            // covers that company alone.
            parametros.setAttribute("empresaInicial", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parametros.setAttribute("empresaFinal", StaticObjects.getLogedEmpresa().getIdentificador().intValue());

            ServiceFactory.getMovimentoFolhaService().execute(parametros, "gerarListagemFolhaPagamento");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + ex.getMessage());
        }
    }

    /**
     * Replaces a missing description with the fixed text: null gives "NENHUM", and "Mensal" comes
     * back as "Mensal".
     */
    private String getDescricaoTipoFolha(String descricao) {
        if (descricao == null) {
            return "NENHUM";
        }
        return descricao;
    }
}
