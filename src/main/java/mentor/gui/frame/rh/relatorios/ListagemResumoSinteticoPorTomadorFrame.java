/*
 * Panel that prints payroll reports for the tomador allocation record open in the main window's
 * body panel. The record is read from the body panel on every call, but the menu node is captured
 * only once, at construction. isValidBeforePrint requires a record, a node and a body panel state
 * of 0. print then branches on the chosen radio button. The two summary options fill the same
 * report through exportSQL with different payroll type values. The other two pass the record to
 * the allocation service: the listing ignores what the service returns, while the envelope option
 * exports the JasperPrint it returns.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemResumoSinteticoPorTomadorFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemResumoSinteticoPorTomadorFrame.class);
    /**
     * Menu node selected when this panel was built. It is never refreshed, so validation always
     * sees the node from construction time.
     */
    private Nodo nodo;
    Long id = null;

    public ListagemResumoSinteticoPorTomadorFrame() {
        initComponents();
        // Read after initComponents so that isValidBeforePrint has a value to test, which is null
        // if no node was selected.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Selects the general summary by default, so one option is chosen from the start.
        rdbAmbos.setSelected(true);
    }

    private void initComponents() {

        // All four radio buttons join this group, so at most one option is selected at a time.
        btnTipoFolha = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao1 = new ContatoPanel();
        rdbRecisao = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        rdbListagemFolhaPagamento = new ContatoRadioButton();
        rdbEmissaoEnvelope = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Options are stacked by gridy: general summary at 0, rescission at 1, envelope at 3 and
        // payroll listing at 4.
        pnlOrdenacao1.setBorder(BorderFactory.createTitledBorder(null, "Opção de Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao1.setMinimumSize(new java.awt.Dimension(400, 200));
        pnlOrdenacao1.setPreferredSize(new java.awt.Dimension(270, 150));

        btnTipoFolha.add(rdbRecisao);
        rdbRecisao.setText("Resumo Analitico Recisão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbRecisao, gridBagConstraints);

        btnTipoFolha.add(rdbAmbos);
        rdbAmbos.setText("Resumo Analitico Geral");
        rdbAmbos.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAmbosActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbAmbos, gridBagConstraints);

        btnTipoFolha.add(rdbListagemFolhaPagamento);
        rdbListagemFolhaPagamento.setText("Listagem de Folha de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbListagemFolhaPagamento, gridBagConstraints);

        btnTipoFolha.add(rdbEmissaoEnvelope);
        rdbEmissaoEnvelope.setText("Emissão de Envelope de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao1.add(rdbEmissaoEnvelope, gridBagConstraints);

        add(pnlOrdenacao1, new java.awt.GridBagConstraints());
    }

    private void rdbAmbosActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public void print(String reportPath, int toWhere) {
        try {
            final String RELATORIO = "LISTAGEM_RESUMO_SINTETICO_FOLHA_POR_TOMADOR.jasper";

            // Casts without a type check. The catch below handles only ExceptionService, so any
            // other exception from this line propagates to the caller.
            AlocadorTomadorServico vo = (AlocadorTomadorServico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            HashMap h = new HashMap();
            // Both summary options share the tomador's description, the start and end dates of the
            // record's period opening and the record's identifier.
            h.put("TOMADOR",vo.getTomador().getDescricao());
            h.put("DATA_INICIAL", vo.getAberturaPeriodo().getDataInicio());
            h.put("DATA_FINAL", vo.getAberturaPeriodo().getDataFinal());
            h.put("ID_ALOCADOR", vo.getIdentificador());

            // The two summary options differ only in the payroll type values: 3 and 3 for
            // rescission, 16 and 1 for the general summary. The analytic flag and the three
            // percentages are the same in both.
            if (rdbRecisao.isSelected()) {
                h.put("TIPO_FOLHA", 3L);
                h.put("TIPO_FOLHA1", 3L);
                h.put("ANALITICO_SINTETICO", 1);
                // The company's RH percentages are stored as whole percents and sent as fractions,
                // e.g. 3 gives 0.03 and 1.5 gives 0.015.
                h.put("PERC_RAT", new Double(StaticObjects.getEmpresaRh().getPercRat().doubleValue()/100.0));
                h.put("PERC_INSS", new Double(StaticObjects.getEmpresaRh().getPercEmpresa().doubleValue()/100.0));
                h.put("PERC_TERCEIROS", new Double(StaticObjects.getEmpresaRh().getPercTerceiros().doubleValue()/100.0));
                // exportSQL receives only parameters, so the report obtains its rows from these
                // values itself.
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + RELATORIO, h,toWhere);

            } else if (rdbAmbos.isSelected()) {
                h.put("TIPO_FOLHA", 16L);
                h.put("TIPO_FOLHA1", 1L);
                h.put("ANALITICO_SINTETICO", 1);
                h.put("PERC_RAT", new Double(StaticObjects.getEmpresaRh().getPercRat().doubleValue()/100.0));
                h.put("PERC_INSS", new Double(StaticObjects.getEmpresaRh().getPercEmpresa().doubleValue()/100.0));
                h.put("PERC_TERCEIROS", new Double(StaticObjects.getEmpresaRh().getPercTerceiros().doubleValue()/100.0));
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + RELATORIO, h,toWhere);

            } else if (rdbListagemFolhaPagamento.isSelected()) {
                // The listing and envelope options ignore the map built above and hand the record
                // itself to the allocation service. If no option were selected, nothing would be
                // printed.
                listagemFolhaPagamento(toWhere);

            } else if (rdbEmissaoEnvelope.isSelected()){
                emitirEnvelopePagamento(toWhere);
            }
        } catch (ExceptionService ex) {
            // An ExceptionService from any branch is logged and shown in an error dialog, and
            // nothing further is printed.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        // The checks run in order and stop at the first failure: a record must be open, a menu
        // node must have been captured, and the body panel's current state must equal 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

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
    private ContatoButtonGroup btnTipoFolha;
    private ContatoPanel pnlOrdenacao1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbEmissaoEnvelope;
    private ContatoRadioButton rdbListagemFolhaPagamento;
    private ContatoRadioButton rdbRecisao;

    /**
     * Sends the record, the logged-in company's identifier as empresaInicial, the destination as
     * op and FILTRAR_DATA set to 1 in one chained context. The service's return value is not used,
     * so this panel exports nothing for this option.
     */
    private void listagemFolhaPagamento(int toWhere)
            throws ExceptionService {
        AlocadorTomadorServico vo = (AlocadorTomadorServico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        Long empresaInicial = StaticObjects.getLogedEmpresa().getIdentificador();
        ServiceFactory.getServiceAlocadorTomadorServico().execute(CoreRequestContext.newInstance().setAttribute("vo", vo).
                setAttribute("empresaInicial", empresaInicial).setAttribute("op", toWhere).setAttribute("FILTRAR_DATA",1), "emitirListagemFolhaPorTomador");
    }

    /**
     * Unlike the listing, the envelope service returns a finished JasperPrint, which this method
     * exports to toWhere.
     */
    private void emitirEnvelopePagamento(int toWhere)
    throws ExceptionService {

        AlocadorTomadorServico vo = (AlocadorTomadorServico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

        JasperPrint jp;
        jp = (JasperPrint) ServiceFactory.getServiceAlocadorTomadorServico().execute(CoreRequestContext.newInstance().setAttribute("vo", vo), "emitirEnvelopePagamentoPorTomador");
        RelatorioService.export(toWhere, jp);
    }
}
