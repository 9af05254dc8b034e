/*
 * Swing panel that gathers filters for a report listing evaluations of one survey, optionally
 * narrowed by person, survey edition and company person, and exports it as a Jasper report. The
 * constructor builds the layout, then binds each finder to its DAO and registers the panel with
 * its own print panel. isValidBeforePrint checks the survey selection and each enabled range.
 * print copies every checkbox and range value into one parameter map, passes it with the selected
 * menu node to the report options service, and then exports the compiled report with that same
 * map.
 */
package mentor.gui.frame.marketing.relatorios.listagemavaliacaopesqemppessoa;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as the PrintReportListener of its own prpPrintReport, which is set in initFields, so the
 * print panel holds a reference back to this object.
 */
public class ListagemAvaliacaoPesqEmpPessoaFrame extends javax.swing.JPanel implements PrintReportListener {

    private ContatoButtonGroup GroupData;
    private ContatoButtonGroup GroupTipoImpressao;
    private ContatoButtonGroup GroupTipoRelatorio;
    private ContatoCheckBox chcFiltrarEdicaoPesquisa;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoCheckBox chcFiltrarPessoaEmpresa;
    private ContatoCheckBox chcImprimirEmpresa;
    private ContatoCheckBox chcImprimirPessoa;
    private ContatoCheckBox chcImprimirQuestoes;
    private javax.swing.JPanel jPanel1;
    /**
     * Range of survey edition codes, looked up through the edition DAO; shown or hidden by
     * chcFiltrarEdicaoPesquisa.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEdicaoPesquisa;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarCliente1;
    private contato.swing.ContatoPanel pnlFiltrarUsuarioSol;
    /**
     * Single survey lookup; it is the one filter isValidBeforePrint always requires.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPesquisa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlPessoa;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlPessoaEmpresa;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel prpPrintReport;

    /**
     * initComponents must run first because initFields dereferences the finders and the print
     * panel it creates; swapping the calls would throw a NullPointerException.
     */
    public ListagemAvaliacaoPesqEmpPessoaFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        GroupData = new ContatoButtonGroup();
        GroupTipoImpressao = new ContatoButtonGroup();
        GroupTipoRelatorio = new ContatoButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        pnlFiltrarCliente = new contato.swing.ContatoPanel();
        chcFiltrarPessoa = new ContatoCheckBox();
        pnlFiltrarUsuarioSol = new contato.swing.ContatoPanel();
        chcFiltrarPessoaEmpresa = new ContatoCheckBox();
        prpPrintReport = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlPessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlPesquisa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlPessoaEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarCliente1 = new contato.swing.ContatoPanel();
        chcFiltrarEdicaoPesquisa = new ContatoCheckBox();
        pnlEdicaoPesquisa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcImprimirPessoa = new ContatoCheckBox();
        chcImprimirQuestoes = new ContatoCheckBox();
        chcImprimirEmpresa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarPessoa.setText("Filtrar Pessoa");
        // Weights of 1.0 with a FIRST_LINE_START anchor keep each filter checkbox in the top-left
        // corner of its bordered panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCliente.add(chcFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarUsuarioSol.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarPessoaEmpresa.setText("Filtrar Pessoa Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarUsuarioSol.add(chcFiltrarPessoaEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarUsuarioSol, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Its weighty of 1.0 is the only vertical weight in jPanel1, so any spare height goes to
        // the print panel row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 0, 5, 0);
        jPanel1.add(prpPrintReport, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        jPanel1.add(pnlPessoa, gridBagConstraints);

        pnlPesquisa.setBorder(BorderFactory.createTitledBorder("Pesquisa"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel1.add(pnlPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        jPanel1.add(pnlPessoaEmpresa, gridBagConstraints);

        pnlFiltrarCliente1.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarEdicaoPesquisa.setText("Filtrar Edição Pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCliente1.add(chcFiltrarEdicaoPesquisa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        jPanel1.add(pnlFiltrarCliente1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        jPanel1.add(pnlEdicaoPesquisa, gridBagConstraints);

        chcImprimirPessoa.setText("Imprimir Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        jPanel1.add(chcImprimirPessoa, gridBagConstraints);

        chcImprimirQuestoes.setText("Imprimir Questões");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        jPanel1.add(chcImprimirQuestoes, gridBagConstraints);

        chcImprimirEmpresa.setText("Imprimir Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        jPanel1.add(chcImprimirEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // jPanel1 is anchored at PAGE_START with both weights, so the whole form stays at the top
        // and centred horizontally as the panel grows.
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>                        
    private static final TLogger logger = TLogger.get(ListagemAvaliacaoPesqEmpPessoaFrame.class);

    @Override
    public void print(final String name, final int op) {
        final HashMap params = new HashMap();

        try {
            params.put("FILTRAR_PESSOA", this.chcFiltrarPessoa.isSelectedFlag());
            params.put("PESSOA_INICIAL", this.pnlPessoa.getIdentificadorCodigoInicial());
            params.put("PESSOA_FINAL", this.pnlPessoa.getIdentificadorCodigoFinal());
            params.put("FILTRAR_EDICAO_PESQUISA", this.chcFiltrarEdicaoPesquisa.isSelectedFlag());
            params.put("EDICAO_PESQUISA_INICIAL", this.pnlEdicaoPesquisa.getIdentificadorCodigoInicial());
            params.put("EDICAO_PESQUISA_FINAL", this.pnlEdicaoPesquisa.getIdentificadorCodigoFinal());
            params.put("FILTRAR_PESSOA_EMPRESA", this.chcFiltrarPessoaEmpresa.isSelectedFlag());
            params.put("PESSOA_INICIAL_EMPRESA", this.pnlPessoaEmpresa.getIdentificadorCodigoInicial());
            params.put("PESSOA_FINAL_EMPRESA", this.pnlPessoaEmpresa.getIdentificadorCodigoFinal());
            // The survey id is taken from the finder's code text field, while isValidBeforePrint
            // checks the finder's current object instead.
            params.put("ID_PESQUISA", this.pnlPesquisa.getTxtIdentificadorCodigo().getValue());
            params.put("IMPRIMIR_QUESTOES", this.chcImprimirQuestoes.isSelectedFlag());
            params.put("IMPRIMIR_PESSOAS", this.chcImprimirPessoa.isSelectedFlag());
            params.put("IMPRIMIR_EMPRESAS", this.chcImprimirEmpresa.isSelectedFlag());

            // Runs before the export and receives the very same params instance, so anything this
            // operation puts in the map is seen by the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Builds the report file path from the Jasper reports base path with File.separator,
            // so on Unix it becomes the base path followed by
            // marketing/relatorios/listagemavaliacaopesqemppessoa/LISTAGEM_AVALIACAO_PESQ_MP_PESSOA.jasper.
            RelatorioService.exportHibernate(CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "marketing" + File.separator + "relatorios" + File.separator + "listagemavaliacaopesqemppessoa" + File.separator + "LISTAGEM_AVALIACAO_PESQ_MP_PESSOA.jasper", params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // A survey must be selected. A missing one is reported first and focus moves to the
        // finder.
        if (this.pnlPesquisa.getCurrentObject() == null) {
            ContatoDialogsHelper.showError("Pesquisa é obrigatório");
            this.pnlPesquisa.requestFocus();
            return false;
        }
        // A range is checked only while its checkbox is ticked, so an unticked filter may hold
        // empty or reversed bounds.
        if (this.chcFiltrarPessoa.isSelected()) {
            if (this.pnlPessoa.getIdentificadorCodigoInicial() == null) {
                ContatoDialogsHelper.showError("Pessoa inicial é obrigatório");
                this.pnlPessoa.requestFocus();
                return false;
            }
            if (this.pnlPessoa.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Pessoa final é obrigatório");
                this.pnlPessoa.requestFocus();
                return false;
            }

            // Both bounds are cast to Long and unboxed; the null checks above keep the unboxing
            // from failing. For example, initial 10 and final 5 is rejected, while 5 and 5 passes
            // because equal bounds are allowed. Unlike the null checks, this branch does not move
            // focus.
            if ((Long) this.pnlPessoa.getIdentificadorCodigoInicial() > (Long) this.pnlPessoa.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showError("Pessoa inicial não pode ser maior que pessoa final");
                return false;
            }

        }
        if (this.chcFiltrarEdicaoPesquisa.isSelected()) {
            if (this.pnlEdicaoPesquisa.getIdentificadorCodigoInicial() == null) {
                ContatoDialogsHelper.showError("Edição Pesquisa inicial é obrigatório");
                this.pnlEdicaoPesquisa.requestFocus();
                return false;
            }
            if (this.pnlEdicaoPesquisa.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Edição Pesquisa final é obrigatório");
                this.pnlEdicaoPesquisa.requestFocus();
                return false;
            }

            // Same reversed-bounds rule for survey edition codes, relying on the preceding null
            // checks before the Long unboxing.
            if ((Long) this.pnlEdicaoPesquisa.getIdentificadorCodigoInicial() > (Long) this.pnlEdicaoPesquisa.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showError("Edição Pesquisa inicial não pode ser maior que edição pesquisa final");
                return false;
            }

        }
        if (this.chcFiltrarPessoaEmpresa.isSelected()) {
            if (this.pnlPessoaEmpresa.getIdentificadorCodigoInicial() == null) {
                ContatoDialogsHelper.showError("Pessoa empresa inicial é obrigatório");
                this.pnlPessoaEmpresa.requestFocus();
                return false;
            }
            if (this.pnlPessoaEmpresa.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showError("Pessoa empresa final é obrigatório");
                this.pnlPessoaEmpresa.requestFocus();
                return false;
            }

            // Same reversed-bounds rule for the company person range. Initial 7 and final 3 fails,
            // initial 3 and final 7 passes.
            if ((Long) this.pnlPessoaEmpresa.getIdentificadorCodigoInicial() > (Long) this.pnlPessoaEmpresa.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showError("Pessoa empresa inicial não pode ser maior que pessoa empresa final");
                return false;
            }

        }


        // Reached only when the survey is set and every enabled range has both bounds with initial
        // not greater than final.
        return true;
    }

    private void initFields() {
        this.putClientProperty("ACCESS", -10);
        // Registers this panel with the print panel, linking the print controls to the print and
        // isValidBeforePrint methods above.
        this.prpPrintReport.setListener(this);
        // The person finder and the company person finder both query the person DAO; they differ
        // only in which checkbox and which map keys they feed.
        this.pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        this.pnlEdicaoPesquisa.setBaseDAO(DAOFactory.getInstance().getDAOEdicaoPesquisa());
        this.pnlPessoaEmpresa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        this.pnlPesquisa.setBaseDAO(DAOFactory.getInstance().getDAOPesquisa());
        // Each filter checkbox controls the visibility of its range finder. Hiding a finder does
        // not clear it, and print still sends its bounds.
        this.chcFiltrarPessoa.addComponentToControlVisibility(pnlPessoa);
        this.chcFiltrarPessoaEmpresa.addComponentToControlVisibility(pnlPessoaEmpresa);
        this.chcFiltrarEdicaoPesquisa.addComponentToControlVisibility(pnlEdicaoPesquisa);

    }
}
