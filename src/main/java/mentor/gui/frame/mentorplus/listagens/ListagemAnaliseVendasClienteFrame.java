/*
 * Builds a Swing filter form for a customer sales analysis listing, checks the chosen filters, and
 * asks the MentorPlus service to render the report. The constructor lays out the widgets, then
 * wires the finders to their DAOs and registers this panel as the listener of the embedded
 * PrintReportPanel. That panel calls back into isValidBeforePrint and print through the
 * PrintReportListener interface. print copies every filter into a CoreRequestContext under fixed
 * attribute names, runs the service method "gerarListagemAnaliseVendasCliente", and hands the
 * returned JasperPrint to RelatorioService.export. The service reads those attribute names, so
 * renaming one here changes what the report receives.
 */
package mentor.gui.frame.mentorplus.listagens;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Panel that acts as both the filter form and the print callback for its own PrintReportPanel. Its
 * only state is the Swing components, which are read when print runs.
 */
public class ListagemAnaliseVendasClienteFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Logs service failures from print, together with their stack trace, before the error dialog
     * is shown.
     */
    private final TLogger logger = TLogger.get(ListagemAnaliseVendasClienteFrame.class);

    /**
     * initComponents must run first because initFields calls methods on the components it creates.
     * With the order reversed, every field would still be null and initFields would throw a
     * NullPointerException.
     */
    public ListagemAnaliseVendasClienteFrame() {

        initComponents();
        initFields();
    }

    /**
     * Creates every component and places it in this panel's GridBagLayout. The main column uses
     * gridy to set the top-to-bottom order: date filter (1-2), client (3-4), activity branch
     * (5-6), region (8-9), representative (10, 12), company (14-15), client classification
     * (18-19), report type (20), A/B levels (21), closing block (22) and print controls (23).
     * GridBagLayout gives rows with no components zero height, so the gaps in the numbering add no
     * space.
     */
    private void initComponents() {

        // groupTipoRel is the only group that receives buttons in this method. It makes the two
        // report-type radio buttons mutually exclusive.
        groupTipoProduto = new ContatoButtonGroup();
        groupOrdenacao = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNivelA = new ContatoDoubleTextField();
        txtNivelB = new ContatoDoubleTextField();
        pnlRamoAtividade = new RangeEntityFinderFrame();
        pnlFiltrarRamoAtividade = new ContatoPanel();
        chcFiltrarRamoAtividade = new ContatoCheckBox();
        pnlRegiao = new RangeEntityFinderFrame();
        pnlFiltrarClassificacaoCliente = new ContatoPanel();
        chcFiltrarClassificacaoCliente = new ContatoCheckBox();
        pnlClassificacaoCliente = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chcFiltrarRegiao = new ContatoCheckBox();
        pnlcliente = new RangeEntityFinderFrame();
        pnlFiltrarEspecie1 = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlData = new ContatoRangeDateField();
        pnlFiltrarEspecie2 = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlFiltrarClassificacaoCliente1 = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlFiltrarClassificacaoCliente2 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        contatoPanel1 = new ContatoPanel();
        rdbRepresentante = new ContatoRadioButton();
        rdbCliente = new ContatoRadioButton();

        // Each row is added with a new GridBagConstraints object, so no setting carries over from
        // one row to the next.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print controls are the only component with weightx and weighty set. The layout
        // therefore gives all extra space to this last row and keeps the filter rows packed at the
        // top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Holds the Nível A and Nível B percentage fields. isValidBeforePrint limits their sum to
        // 100, and print sends them as NIVEL_A and NIVEL_B.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Classificação"));

        contatoLabel3.setText("Nível A");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Nível B");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNivelA, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(txtNivelB, gridBagConstraints);

        // The levels panel goes at row 21, after the report-type panel at row 20. Both sit below
        // every filter block.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRamoAtividade, gridBagConstraints);

        // Each checkbox wrapper gets the same fixed 232x30 minimum and preferred size, so the
        // checkbox rows line up at one width whatever their label length.
        pnlFiltrarRamoAtividade.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRamoAtividade.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarRamoAtividade.setPreferredSize(new java.awt.Dimension(232, 30));

        // The gridy values used inside each one-checkbox wrapper apply only to that wrapper. They
        // do not affect the row order of the outer form.
        chcFiltrarRamoAtividade.setText("Filtrar por Ramo Atividade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRamoAtividade.add(chcFiltrarRamoAtividade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarRamoAtividade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRegiao, gridBagConstraints);

        pnlFiltrarClassificacaoCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarClassificacaoCliente.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarClassificacaoCliente.setPreferredSize(new Dimension(232, 30));

        chcFiltrarClassificacaoCliente.setText("Filtrar por Classificação Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarClassificacaoCliente.add(chcFiltrarClassificacaoCliente, gridBagConstraints);

        // The client classification checkbox sits at row 18, below the company block, even though
        // its field is declared with the other client filters.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarClassificacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlClassificacaoCliente, gridBagConstraints);

        // pnlFiltrarSubEspecie is the wrapper that holds the region checkbox. The region block is
        // at rows 8-9.
        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarSubEspecie.setPreferredSize(new Dimension(232, 30));

        chcFiltrarRegiao.setText("Filtrar por Região");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chcFiltrarRegiao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlcliente, gridBagConstraints);

        // pnlFiltrarEspecie1 is the wrapper that holds the client checkbox, placed at row 3 above
        // the client finder at row 4.
        pnlFiltrarEspecie1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie1.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarEspecie1.setPreferredSize(new Dimension(232, 30));

        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie1.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlData, gridBagConstraints);

        // pnlFiltrarEspecie2 is the wrapper that holds the date checkbox. It is the first filter
        // row of the form.
        pnlFiltrarEspecie2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie2.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarEspecie2.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie2.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarEspecie2, gridBagConstraints);

        // pnlFiltrarClassificacaoCliente1 holds the representative checkbox, not a classification
        // one. Its finder is placed at row 12.
        pnlFiltrarClassificacaoCliente1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarClassificacaoCliente1.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarClassificacaoCliente1.setPreferredSize(new java.awt.Dimension(232, 30));

        chcFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarClassificacaoCliente1.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarClassificacaoCliente1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlRepresentante, gridBagConstraints);

        // pnlFiltrarClassificacaoCliente2 holds the company checkbox. Its finder is placed at row
        // 15.
        pnlFiltrarClassificacaoCliente2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarClassificacaoCliente2.setMinimumSize(new Dimension(232, 30));
        pnlFiltrarClassificacaoCliente2.setPreferredSize(new Dimension(232, 30));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarClassificacaoCliente2.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarClassificacaoCliente2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // Both radio buttons go into groupTipoRel, so at most one can be selected. initFields then
        // selects Representante as the default.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo Relatorio"));

        groupTipoRel.add(rdbRepresentante);
        rdbRepresentante.setText("Representante");
        contatoPanel1.add(rdbRepresentante, new java.awt.GridBagConstraints());

        groupTipoRel.add(rdbCliente);
        rdbCliente.setText("Cliente");
        contatoPanel1.add(rdbCliente, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {

        // The context is built fresh on every call, so values from an earlier print never carry
        // over.
        CoreRequestContext r = new CoreRequestContext();

        r.setAttribute("NIVEL_A", txtNivelA.getDouble());
        r.setAttribute("NIVEL_B", txtNivelB.getDouble());
        // The report type is coded as a short: 0 when Representante is selected and 1 in every
        // other case. The value is 1 both when Cliente is chosen and, in the unlikely case, when
        // neither button is selected.
        r.setAttribute("TIPO_REL", rdbRepresentante.isSelected() ? (short) 0 : (short) 1);

        r.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        r.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        r.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        r.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        r.setAttribute("DATA_FINAL", pnlData.getDataFinal());

        r.setAttribute("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
        r.setAttribute("ID_CLIENTE_INICIAL", pnlcliente.getIdentificadorCodigoInicial());
        r.setAttribute("ID_CLIENTE_FINAL", pnlcliente.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_RAMO_ATIVIDADE", chcFiltrarRamoAtividade.isSelectedFlag());
        r.setAttribute("ID_RAMO_ATIVIDADE_INICIAL", pnlRamoAtividade.getIdentificadorCodigoInicial());
        r.setAttribute("ID_RAMO_ATIVIDADE_FINAL", pnlRamoAtividade.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_REGIAO", chcFiltrarRegiao.isSelectedFlag());
        r.setAttribute("ID_REGIAO_INICIAL", pnlRegiao.getIdentificadorCodigoInicial());
        r.setAttribute("ID_REGIAO_FINAL", pnlRegiao.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        r.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
        r.setAttribute("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());

        r.setAttribute("FILTRAR_CLASSIFICACAO", chcFiltrarClassificacaoCliente.isSelectedFlag());
        r.setAttribute("ID_CLASSIFICACAO_INICIAL", pnlClassificacaoCliente.getIdentificadorCodigoInicial());
        r.setAttribute("ID_CLASSIFICACAO_FINAL", pnlClassificacaoCliente.getIdentificadorCodigoFinal());

        // Passes the currently selected menu node and the logged-in company along with the
        // filters. These come from shared static state rather than from this form.
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("EMPRESA_LOGADA", StaticObjects.getLogedEmpresa());

        // The default report parameters from RelatorioService are merged in after all of the
        // form's own attributes.
        r.addAll(RelatorioService.getDefaultParams(null));

        try {
            // The service result is cast to JasperPrint. The op code received from the caller is
            // passed unchanged to export, which decides how the report is output.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceMentorPlus().execute(r, "gerarListagemAnaliseVendasCliente");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // When the date filter is on, both dates are required. The start date may not be after the
        // end date. Because Date.after is strict, equal dates pass; for example, a range from the
        // 10th to the 10th is accepted.
        if (chcFiltrarData.isSelected()) {
            if (pnlData.getDataInicial() == null) {
                DialogsHelper.showInfo("Campo data inicial é obrigatório.");
                // The date checks move focus to the date range field so the user can correct it.
                // The entity range checks below show an error without moving focus.
                pnlData.requestFocus();
                return false;
            } else if (pnlData.getDataFinal() == null) {
                DialogsHelper.showInfo("Campo data final é obrigatório.");
                pnlData.requestFocus();
                return false;
            } else if (pnlData.getDataInicial().after(pnlData.getDataFinal())) {
                DialogsHelper.showInfo("Campo data final deve ser maior ou igual a data inicial.");
                pnlData.requestFocus();
                return false;
            }
        }
        if (chcFiltrarCliente.isSelected()) {
            // A range is valid only when both its initial and final identifiers are set. If either
            // one is null, the same message is shown.
            if ((pnlcliente.getIdentificadorCodigoInicial() == null) || (pnlcliente.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe o cliente inicial e final!");
                return false;
            }
        }
        if (chcFiltrarRamoAtividade.isSelected()) {
            if ((pnlRamoAtividade.getIdentificadorCodigoInicial() == null) || (pnlRamoAtividade.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe o Ramo Atividade Inicial e Ramo Atividade Final!");
                return false;
            }
        }
        if (chcFiltrarRegiao.isSelected()) {
            if ((pnlRegiao.getIdentificadorCodigoInicial() == null) || (pnlRegiao.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe a Região Inicial e Região Final!");
                return false;
            }
        }
        if (chcFiltrarRepresentante.isSelected()) {
            if ((pnlRepresentante.getIdentificadorCodigoInicial() == null) || (pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe o Representante Inicial e Representante Final!");
                return false;
            }
        }
        if (chcFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe a Empresa Inicial e Empresa Final!");
                return false;
            }
        }
        if (chcFiltrarClassificacaoCliente.isSelected()) {
            if ((pnlClassificacaoCliente.getIdentificadorCodigoInicial() == null) || (pnlClassificacaoCliente.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro, informe a Classificação Inicial e Classificação Final!");
                return false;
            }
        }
        // The two levels may add up to at most 100. For example, 70 + 30 = 100 passes, while 70 +
        // 31 = 101 is rejected and focus moves to Nível A.
        if ((txtNivelA.getDouble() + txtNivelB.getDouble()) > 100) {
            DialogsHelper.showError("A somatória dos níveis A e B deve ser menor ou igual a 100%");
            txtNivelA.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs once, after the components exist. It registers the print callback, gives each range
     * finder the DAO it searches, and links each checkbox to the panel it gates.
     */
    private void initFields() {
        // This registration is what lets PrintReportPanel reach isValidBeforePrint and print on
        // this panel.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlRegiao.setBaseDAO(DAOFactory.getInstance().getRegiaoDAO());
        // The client and representative finders get their DAOs from CoreDAOFactory. The other
        // finders get theirs from DAOFactory.
        pnlcliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlClassificacaoCliente.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        // Each filter checkbox is linked to its own range panel through
        // addComponentToControlVisibility, including the date checkbox with the date range field.
        chcFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamoAtividade);
        chcFiltrarRegiao.addComponentToControlVisibility(pnlRegiao);
        chcFiltrarClassificacaoCliente.addComponentToControlVisibility(pnlClassificacaoCliente);
        chcFiltrarData.addComponentToControlVisibility(pnlData);
        chcFiltrarCliente.addComponentToControlVisibility(pnlcliente);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // Setting the default here means print sends TIPO_REL 0 (representative) unless the user
        // picks Cliente.
        rdbRepresentante.setSelected(true);
    }

    /**
     * The checkboxes below turn each filter on or off. print sends each one's state as its
     * FILTRAR_ flag, and isValidBeforePrint reads each one to decide whether its range must be
     * complete.
     */
    private ContatoCheckBox chcFiltrarClassificacaoCliente;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarRamoAtividade;
    private ContatoCheckBox chcFiltrarRegiao;
    private ContatoCheckBox chcFiltrarRepresentante;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoButtonGroup groupTipoProduto;
    /**
     * Holds rdbRepresentante and rdbCliente, so that choosing one report type clears the other.
     */
    private ContatoButtonGroup groupTipoRel;
    /**
     * Each RangeEntityFinderFrame provides an initial and a final identifier for one entity type,
     * searched through the DAO set in initFields.
     */
    private RangeEntityFinderFrame pnlClassificacaoCliente;
    /**
     * Supplies DATA_INICIAL and DATA_FINAL. These dates are required and must be in order only
     * when chcFiltrarData is ticked.
     */
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarClassificacaoCliente;
    private ContatoPanel pnlFiltrarClassificacaoCliente1;
    private ContatoPanel pnlFiltrarClassificacaoCliente2;
    private ContatoPanel pnlFiltrarEspecie1;
    private ContatoPanel pnlFiltrarEspecie2;
    private ContatoPanel pnlFiltrarRamoAtividade;
    private ContatoPanel pnlFiltrarSubEspecie;
    private RangeEntityFinderFrame pnlRamoAtividade;
    private RangeEntityFinderFrame pnlRegiao;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlcliente;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCliente;
    /**
     * Read in print to choose TIPO_REL: selected gives 0, and anything else gives 1.
     */
    private ContatoRadioButton rdbRepresentante;
    /**
     * The Nível A and Nível B percentages, read with getDouble. Their sum is capped at 100 in
     * isValidBeforePrint.
     */
    private ContatoDoubleTextField txtNivelA;
    private ContatoDoubleTextField txtNivelB;
}
