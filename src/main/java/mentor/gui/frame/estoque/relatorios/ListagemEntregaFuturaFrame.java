/*
 * Builds a filter form for a future-delivery stock listing and hands its values to a stock listing
 * service that returns a Jasper report. The constructor lays out the widgets and then wires them,
 * binding each range finder to its DAO and registering this panel as the print panel's listener.
 * The print panel then works through the two listener methods: isValidBeforePrint checks that each
 * enabled person, product or stock-centre filter has both range ends, and print copies every
 * filter value into a request. The rendered JasperPrint is exported with whatever output option
 * the print panel passed in.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemEntregaFuturaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcFiltarData;
    private ContatoCheckBox chcFiltrarCentroEstoque;
    private ContatoCheckBox chcFiltrarPessoa;
    private ContatoCheckBox chcFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the two note-type radio buttons, rdbNotaPropria and rdbNotaTerceiros, which print
     * reads to derive TIPO_NOTA.
     */
    private ContatoButtonGroup groupNota;
    private RangeEntityFinderFrame pnlCentroEstoque;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlFiltrarProduto;
    /**
     * Despite its name, this panel holds the date filter checkbox and is placed in the top row of
     * the form.
     */
    private ContatoPanel pnlFiltrarProduto1;
    private ContatoPanel pnlFixarChkCentroEstoque;
    private RangeEntityFinderFrame pnlPessoa;
    private RangeEntityFinderFrame pnlProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbNotaPropria;
    private ContatoRadioButton rdbNotaTerceiros;

    /**
     * initComponents must run first, because initFields dereferences the widgets it creates;
     * swapping the two calls would throw a NullPointerException.
     */
    public ListagemEntregaFuturaFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        groupNota = new ContatoButtonGroup();
        pnlFiltrarProduto = new ContatoPanel();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chcFiltrarPessoa = new ContatoCheckBox();
        pnlProduto = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlPessoa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlData = new ContatoRangeDateField();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlFiltrarProduto1 = new ContatoPanel();
        chcFiltarData = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        rdbNotaPropria = new ContatoRadioButton();
        rdbNotaTerceiros = new ContatoRadioButton();
        pnlFixarChkCentroEstoque = new ContatoPanel();
        chcFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        // All widgets share column 0, and their row comes from gridy, not from the order in which
        // they are added: date checkbox 0, date range 1, product 2 and 3, person 4 and 5, stock
        // centre 6 and 7, note type 8, report footer 9, print panel 10.
        setLayout(new GridBagLayout());

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(200, 30));

        chcFiltrarProduto.setText("Filtrar produto");
        // A fresh GridBagConstraints is created before each add, so insets or anchors set for one
        // widget never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarProduto.add(chcFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(200, 30));

        chcFiltrarPessoa.setText("Filtrar pessoa ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarPessoa.add(chcFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 makes the print panel, the only weighted row, absorb any extra vertical
        // space, so the rows above stay packed at the top.
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarProduto1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto1.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarProduto1.setPreferredSize(new Dimension(200, 30));

        chcFiltarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarProduto1.add(chcFiltarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarProduto1, gridBagConstraints);

        groupNota.add(rdbNotaPropria);
        rdbNotaPropria.setText("Nota Fiscal Própria");
        contatoPanel1.add(rdbNotaPropria, new GridBagConstraints());

        groupNota.add(rdbNotaTerceiros);
        rdbNotaTerceiros.setText("Nota Fiscal Terceiros");
        contatoPanel1.add(rdbNotaTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(contatoPanel1, gridBagConstraints);

        pnlFixarChkCentroEstoque.setBorder(BorderFactory.createTitledBorder(""));
        pnlFixarChkCentroEstoque.setMinimumSize(new Dimension(200, 30));
        pnlFixarChkCentroEstoque.setPreferredSize(new Dimension(200, 30));

        chcFiltrarCentroEstoque.setText("Filtrar Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFixarChkCentroEstoque.add(chcFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFixarChkCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlCentroEstoque, gridBagConstraints);
    }

    /**
     * Links each filter checkbox to the panel it governs, gives each range finder the DAO it
     * searches, preselects own-issued notes and registers this frame as the print panel's
     * listener.
     */
    private void initFields() {
        chcFiltarData.addComponentToControlVisibility(pnlData);
        chcFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        chcFiltrarPessoa.addComponentToControlVisibility(pnlPessoa);
        chcFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // Starting with a selection means TIPO_NOTA has a defined starting value even if the user
        // never touches the radio buttons.
        rdbNotaPropria.setSelected(true);
        printReportPanel1.setListener(this);
        // Uses the same ACCESS client property value as the romaneio label listing.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Copies the whole form into one CoreRequestContext, asks the stock listing service for the
     * report and exports it; name is not used.
     */
    @Override
    public void print(String name, int op) {
        CoreRequestContext request = new CoreRequestContext();
        // Every range value is sent even when its checkbox is off, so the FILTRAR_* flag sent next
        // to each range is the only attribute that marks whether that range was chosen.
        request.setAttribute("FILTRAR_DATA", chcFiltarData.isSelectedFlag());
        request.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        request.setAttribute("DATA_FINAL", pnlData.getDataFinal());
        request.setAttribute("FILTRAR_PRODUTO", chcFiltrarProduto.isSelectedFlag());
        request.setAttribute("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
        request.setAttribute("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
        request.setAttribute("FILTRAR_PESSOA", chcFiltrarPessoa.isSelectedFlag());
        request.setAttribute("ID_PESSOA_INICIAL", pnlPessoa.getIdentificadorCodigoInicial());
        request.setAttribute("ID_PESSOA_FINAL", pnlPessoa.getIdentificadorCodigoFinal());
        request.setAttribute("FILTRAR_CENTRO_ESTOQUE", chcFiltrarCentroEstoque.isSelectedFlag());
        request.setAttribute("ID_CENTRO_ESTOQUE_INICIAL", pnlCentroEstoque.getIdentificadorCodigoInicial());
        request.setAttribute("ID_CENTRO_ESTOQUE_FINAL", pnlCentroEstoque.getIdentificadorCodigoFinal());
        // Maps the note choice to a short: with "Nota Fiscal Própria" selected the value is 1,
        // otherwise 0.
        request.setAttribute("TIPO_NOTA", ((rdbNotaPropria.isSelected()) ? ((short) (1)) : ((short) (0))));
        // The company id and the default report parameters both come from the company of the
        // logged session, read separately for each attribute.
        request.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        // Default report parameters are built for the logged company, with null passed as the
        // argument.
        request.setAttribute("defaultParams", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // The string picks the service operation; a result that is not a JasperPrint would
            // throw ClassCastException, which the catch below does not handle.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensEstoque().execute(request, "gerarListagemEntregaFutura");
            // op is passed through unchanged, so the print panel's choice decides how the report
            // is exported.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            ListagemEntregaFuturaFrame.this.logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Runs the three range checks in turn and stops at the first failure, so the user sees one
     * message per attempt; returns true only when every enabled filter has both an initial and a
     * final entity chosen.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // A filter whose checkbox is off passes here whatever its range fields hold.
        if (chcFiltrarPessoa.isSelected() &&
                ((pnlPessoa.getCurrentObjectInicial() == null)
                        || (pnlPessoa.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe a Pessoa Inicial E Final!");
            return false;
        }
        if (chcFiltrarProduto.isSelected() &&
                ((pnlProduto.getCurrentObjectInicial() == null) ||
                        (pnlProduto.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o Produto Inicial E Final!");
            return false;
        }
        if (chcFiltrarCentroEstoque.isSelected() &&
                ((pnlCentroEstoque.getCurrentObjectInicial() == null) ||
                        (pnlCentroEstoque.getCurrentObjectFinal() == null))) {
            ContatoDialogsHelper.showError("Primeiro, informe o centro de Estoque Inicial E Final!");
            return false;
        }
        return true;
    }
}
