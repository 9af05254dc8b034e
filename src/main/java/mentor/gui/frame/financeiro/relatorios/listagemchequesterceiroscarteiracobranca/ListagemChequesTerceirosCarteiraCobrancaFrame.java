/*
 * Swing panel that gathers filters for a Jasper report listing cheques by due date, collection
 * portfolio and cheque status, then exports the report. The constructor builds the layout first
 * and then wires listeners and defaults. The print panel calls isValidBeforePrint and then print.
 * print fills a parameter map starting from the defaults, passes it with the selected menu node to
 * the report-options service, and exports the .jasper file found under the reports path. Its own
 * item listener on the status radio buttons shows the manual write-off checkbox only for
 * "Compensado" and "Não Compensado", and clears it on every status change.
 */
package mentor.gui.frame.financeiro.relatorios.listagemchequesterceiroscarteiracobranca;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own PrintReportListener for validation and export, and as its own ItemListener for
 * the status radio buttons. Both roles need the registrations made in initFields.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ListagemChequesTerceirosCarteiraCobrancaFrame extends JPanel implements PrintReportListener, ItemListener {

    // Used only by print to record an ExceptionService before the generic error dialog is shown.
    private TLogger logger = TLogger.get(ListagemChequesTerceirosCarteiraCobrancaFrame.class);

    //<editor-fold defaultstate="collapsed" desc=" - variables">
    private ContatoButtonGroup StatusCheque;
    // Starts hidden and unticked. It becomes visible only while "Compensado" or "Não Compensado"
    // is selected. Its flag is still sent as CONSIDERAR_BAIXA_MANUAL when hidden, but it is
    // unticked then because every status change clears it.
    private ContatoCheckBox chkConsiderarBaixaManual;
    private ContatoCheckBox chkFiltrarCarteiraCobranca;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkMostarObservacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private RangeEntityFinderFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDataDeVencimento;
    private ContatoRangeDateField pnlDataVencimento;
    private ContatoPanel pnlFiltrarCarteiraCobranca;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlMostarObservacao;
    private ContatoPanel pnlStatusCheque;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompensado;
    // Shares its label with chkConsiderarBaixaManual, but as a radio button it is a status choice
    // of its own, which print maps to code 3.
    private ContatoRadioButton rdbConsideraBaixaManual;
    private ContatoRadioButton rdbDevolvido;
    private ContatoRadioButton rdbNaoCompensado;
    private ContatoRadioButton rdbTodos;
    //</editor-fold>

    /**
     * Cria uma nova instancia
     */
    public ListagemChequesTerceirosCarteiraCobrancaFrame() {
        // initComponents must come first, because initFields dereferences fields that only
        // initComponents creates.
        initComponents();
        initFields();
    }

    /** Inicializa componentes*/
    private void initFields() {
        // Without this registration the print panel has no listener, so neither isValidBeforePrint
        // nor print would be called.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        
        // Ties each range panel's visibility to its filter checkbox, so the range fields appear
        // only when the matching filter is ticked.
        this.chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataDeVencimento, Boolean.TRUE);
        this.chkFiltrarCarteiraCobranca.addComponentToControlVisibility(pnlCarteiraCobranca, Boolean.TRUE);
        // The range finder looks up portfolios through this DAO. Without it the initial and final
        // codes cannot be resolved.
        this.pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        
        this.rdbTodos.setSelected(true);
        this.chkConsiderarBaixaManual.setVisible(false);
        // Only direct children of pnlStatusCheque that are ContatoRadioButton get the listener.
        // chkConsiderarBaixaManual lives in the same panel but is a checkbox, so it is skipped.
        this.setActionListenerToRadioButtons(this.pnlStatusCheque.getComponents());
    }

    // Builds a single-column GridBagLayout form. The gridy values 0, 1, 7, 9, 10, 11, 12 and 13
    // order the rows from top to bottom: date filter, date range, portfolio filter, portfolio
    // range, show observation, status, closing text and print panel. The unused rows have no
    // components, so they take no height.
    private void initComponents() {
        StatusCheque = new ContatoButtonGroup();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataDeVencimento = new ContatoPanel();
        pnlDataVencimento = new ContatoRangeDateField();
        pnlFiltrarCarteiraCobranca = new ContatoPanel();
        chkFiltrarCarteiraCobranca = new ContatoCheckBox();
        pnlCarteiraCobranca = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlStatusCheque = new ContatoPanel();
        rdbNaoCompensado = new ContatoRadioButton();
        rdbCompensado = new ContatoRadioButton();
        rdbDevolvido = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        rdbConsideraBaixaManual = new ContatoRadioButton();
        chkConsiderarBaixaManual = new ContatoCheckBox();
        pnlMostarObservacao = new ContatoPanel();
        chkMostarObservacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataDeVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataDeVencimento.setPreferredSize(new Dimension(652, 43));

        pnlDataVencimento.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataDeVencimento.add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataDeVencimento, gridBagConstraints);

        pnlFiltrarCarteiraCobranca.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCarteiraCobranca.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCarteiraCobranca.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCarteiraCobranca.setText("Filtrar Carteira de Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarCarteiraCobranca.add(chkFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This is the only row with vertical weight, so extra height goes to the print panel's row
        // and the filter rows stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlStatusCheque.setBorder(BorderFactory.createTitledBorder(null, "Status do Cheque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlStatusCheque.setMinimumSize(new Dimension(652, 45));
        pnlStatusCheque.setPreferredSize(new Dimension(652, 55));

        // All five status radio buttons share the StatusCheque group, so exactly one can be
        // selected at a time.
        StatusCheque.add(rdbNaoCompensado);
        rdbNaoCompensado.setText("Não Compensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlStatusCheque.add(rdbNaoCompensado, gridBagConstraints);

        StatusCheque.add(rdbCompensado);
        rdbCompensado.setText("Compensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlStatusCheque.add(rdbCompensado, gridBagConstraints);

        StatusCheque.add(rdbDevolvido);
        rdbDevolvido.setText("Devolvido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlStatusCheque.add(rdbDevolvido, gridBagConstraints);

        StatusCheque.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlStatusCheque.add(rdbTodos, gridBagConstraints);

        StatusCheque.add(rdbConsideraBaixaManual);
        rdbConsideraBaixaManual.setText("Considerar cheques baixados manualmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlStatusCheque.add(rdbConsideraBaixaManual, gridBagConstraints);

        chkConsiderarBaixaManual.setText("Considerar cheques baixados manualmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spans all five radio-button columns on a second row, under the status choices.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlStatusCheque.add(chkConsiderarBaixaManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatusCheque, gridBagConstraints);

        pnlMostarObservacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlMostarObservacao.setMinimumSize(new Dimension(652, 30));
        pnlMostarObservacao.setPreferredSize(new Dimension(652, 30));

        chkMostarObservacao.setText("Mostar Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMostarObservacao.add(chkMostarObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlMostarObservacao, gridBagConstraints);
    }

    // Assembles every report parameter and exports the report. The name argument is not read, and
    // op is forwarded unchanged to the export.
    @Override
    public void print(String name, int op) {
        HashMap params;

        try {
            // The map starts from the shared default report parameters, and the filters of this
            // panel are added on top.
            params = (HashMap) RelatorioService.getDefaultParams(null);

            // The date and portfolio range values are put in the map whether or not their filter
            // checkbox is ticked. The FILTRAR_* flags travel alongside them.
            params.put("FILTRAR_DATA_VENCIMENTO", this.chkFiltrarDataVencimento.isSelectedFlag());
            params.put("DATA_VENCIMENTO_INICIAL", this.pnlDataVencimento.getDataInicial());
            params.put("DATA_VENCIMENTO_FINAL", this.pnlDataVencimento.getDataFinal());

            params.put("FILTRAR_CARTEIRA_COBRANCA", this.chkFiltrarCarteiraCobranca.isSelectedFlag());
            params.put("CARTEIRA_COBRANCA_INICIAL", this.pnlCarteiraCobranca.getIdentificadorCodigoInicial());
            params.put("CARTEIRA_COBRANCA_FINAL", this.pnlCarteiraCobranca.getIdentificadorCodigoFinal());


            if (rdbNaoCompensado.isSelected()) {
                params.put("STATUS_CHEQUE", (short) -1);
            } else if (rdbCompensado.isSelected()) {
                params.put("STATUS_CHEQUE", (short) 1);
            } else if (rdbDevolvido.isSelected()) {
                params.put("STATUS_CHEQUE", (short) 2);
            } else if (rdbConsideraBaixaManual.isSelected()) {
                params.put("STATUS_CHEQUE", (short) 3);
            } else {
                // Short.valueOf("4") yields the same Short type as the casts above, so
                // STATUS_CHEQUE always holds a Short.
                params.put("STATUS_CHEQUE", Short.valueOf("4"));
            }

            params.put("CONSIDERAR_BAIXA_MANUAL", chkConsiderarBaixaManual.isSelectedFlag());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            params.put("P_MOSTRAR_OBSERVACAO", chkMostarObservacao.isSelectedFlag());

            // Hands the same map instance to the "setarParametrosRelatorio" service operation,
            // together with the currently selected menu node. The export on the next line
            // therefore uses the map as it stands after this call.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportHibernate(caminhoRelatorio(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    // Resolves the compiled report as <reports
    // path>/financeiro/listagemchequesterceiroscarteiracobranca/LISTAGEM_CHEQUES_TERC_CARTEIRA_COBRANCA.jasper,
    // using the platform file separator.
    private String caminhoRelatorio() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "financeiro" + File.separator + "listagemchequesterceiroscarteiracobranca" + File.separator + "LISTAGEM_CHEQUES_TERC_CARTEIRA_COBRANCA.jasper";
    }
    
    // Attaches this panel as the ItemListener of each radio button in the given array. Other
    // component types are ignored.
    private void setActionListenerToRadioButtons(Component[] componentes){
        for (Component item : componentes) {
            if(item instanceof ContatoRadioButton){
                ((ContatoRadioButton) item).addItemListener(this);
            }
        }
    }
    
    private void verificarChcConsiderarBaixaManual(boolean exibir){
        this.chkConsiderarBaixaManual.setVisible(exibir);
        this.chkConsiderarBaixaManual.setSelected(false);
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        if ( this.chkFiltrarDataVencimento.isSelected() ) {
            if ( this.pnlDataVencimento.getDataInicial()==null || this.pnlDataVencimento.getDataFinal()==null ) {
                DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
                return false;
            }
        }
        
        if ( this.chkFiltrarCarteiraCobranca.isSelected() ) {
            // Both portfolio codes must be present. The check is for null only, and the order of
            // the two codes is not compared.
            if ( this.pnlCarteiraCobranca.getIdentificadorCodigoInicial()==null || this.pnlCarteiraCobranca.getIdentificadorCodigoFinal()==null ) {
                DialogsHelper.showError("Primeiro informe a Carteira de Cobrança Inicial e Final!");
                return false;
            }
        }

        
        return true;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Fires for both deselection and selection. Switching from "Compensado" to "Devolvido"
        // deselects "Compensado" first, which shows and clears the box, then selects "Devolvido",
        // which hides it. Moving between "Compensado" and "Não Compensado" leaves the box visible
        // but still clears it.
        if(e.getSource().equals(this.rdbCompensado) || e.getSource().equals(this.rdbNaoCompensado)){
            this.verificarChcConsiderarBaixaManual(true);
        } else {
            this.verificarChcConsiderarBaixaManual(false);            
        }        
    }        
}
