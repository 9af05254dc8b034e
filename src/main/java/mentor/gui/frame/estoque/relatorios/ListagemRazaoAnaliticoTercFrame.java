/*
 * Builds a Swing panel of filters for a stock report on third-party and future-delivery stock, and
 * sends the chosen values to a report service. The constructor creates the widgets, registers this
 * panel as the print panel's listener, lets each filter checkbox show or hide its range finder,
 * and gives each finder its DAO. afterShow fills the movement-type combo from the database, or
 * throws when there are none. isValidBeforePrint checks that each checked filter has both ends
 * chosen, and that a movement type is selected. print assumes those checks have passed, packs
 * every filter into a request context, runs the service and exports the JasperPrint it returns.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Implements PrintReportListener so that printReportPanel1 has this panel's print and
 * isValidBeforePrint once initPropriets registers it. Implements AfterShow so the movement types
 * load in afterShow rather than in the constructor.
 */
public class ListagemRazaoAnaliticoTercFrame extends javax.swing.JPanel implements PrintReportListener, AfterShow {

    /**
     * Used by print and afterShow to log ExceptionService failures with their stack trace.
     */
    private final static TLogger logger = TLogger.get(ListagemRazaoAnaliticoTercFrame.class);

    /**
     * Overwritten from the person and product finders on every call to isValidBeforePrint. print
     * reads the finders again and does not use these fields.
     */
    Pessoa pessoaInicial;
    Pessoa pessoaFinal;
    Produto produtoInicial;
    Produto produtoFinal;

    // Variables declaration - do not modify
    private ContatoCheckBox chkCentroEstoque;
    private ContatoCheckBox chkPessoa;
    private ContatoCheckBox chkProduto;
    private ContatoComboBox cmbTipoMovimento;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel3;
    /**
     * Holds the four stock-type radio buttons so that at most one is selected at a time.
     * initFields preselects rdbTercEmMeuPoder.
     */
    private ContatoButtonGroup groupTipoEstoque;
    private ContatoPanel pnlFixarChkCentroEstoque;
    private ContatoPanel pnlFixarChkPessoa;
    private ContatoPanel pnlFixarChkProduto;
    private ContatoPanel pnlTipoEstoque;
    private ContatoPanel pnlTipoMovimento;
    private PrintReportPanel printReportPanel1;
    private ContatoRangeDateField rangeDateField;
    private RangeEntityFinderFrame rangeEntityFinderCentroEstoque;
    private RangeEntityFinderFrame rangeEntityFinderPessoa;
    private RangeEntityFinderFrame rangeEntityFinderProduto;
    private ContatoRadioButton rdbEmPorderTerc;
    private ContatoRadioButton rdbEntradaEntregaFutura;
    private ContatoRadioButton rdbSaidaEntregaFutura;
    private ContatoRadioButton rdbTercEmMeuPoder;
    // End of variables declaration//GEN-END:variables

    public ListagemRazaoAnaliticoTercFrame() {
        initComponents();
        initPropriets();
        initFields();
        addEvent();
        setBaseDAO();
    }

    /**
     * Stacks the widgets in one column of a GridBagLayout by gridy: dates at 0, product 1–2,
     * person 3–4, stock centre 5–6, movement type 7, stock type 8, report footer 9 and print panel
     * 10. The add order differs from the screen order because gridy, not the add order, places
     * each widget.
     */
    private void initComponents() {

        groupTipoEstoque = new ContatoButtonGroup();
        pnlTipoEstoque = new ContatoPanel();
        rdbTercEmMeuPoder = new ContatoRadioButton();
        rdbEmPorderTerc = new ContatoRadioButton();
        rdbSaidaEntregaFutura = new ContatoRadioButton();
        rdbEntradaEntregaFutura = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel3 = new ContatoPanel();
        pnlFixarChkProduto = new ContatoPanel();
        chkProduto = new ContatoCheckBox();
        pnlFixarChkPessoa = new ContatoPanel();
        chkPessoa = new ContatoCheckBox();
        rangeEntityFinderProduto = new RangeEntityFinderFrame();
        rangeEntityFinderPessoa = new RangeEntityFinderFrame();
        rangeDateField = new ContatoRangeDateField();
        pnlFixarChkCentroEstoque = new ContatoPanel();
        chkCentroEstoque = new ContatoCheckBox();
        rangeEntityFinderCentroEstoque = new RangeEntityFinderFrame();
        pnlTipoMovimento = new ContatoPanel();
        cmbTipoMovimento = new ContatoComboBox();

        setLayout(new GridBagLayout());

        pnlTipoEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));

        // Joining groupTipoEstoque is what makes the four stock-type choices exclusive. The inner
        // panel only places them.
        groupTipoEstoque.add(rdbTercEmMeuPoder);
        rdbTercEmMeuPoder.setText("De terceiros, em meu poder");

        pnlTipoEstoque.add(rdbTercEmMeuPoder, new GridBagConstraints());

        groupTipoEstoque.add(rdbEmPorderTerc);
        rdbEmPorderTerc.setText("Em poder de terceiros");

        pnlTipoEstoque.add(rdbEmPorderTerc, new GridBagConstraints());

        groupTipoEstoque.add(rdbSaidaEntregaFutura);
        rdbSaidaEntregaFutura.setText("Saida - Entrega Futura");

        pnlTipoEstoque.add(rdbSaidaEntregaFutura, new GridBagConstraints());

        groupTipoEstoque.add(rdbEntradaEntregaFutura);
        rdbEntradaEntregaFutura.setText("Entrada - Entrega Futura");

        pnlTipoEstoque.add(rdbEntradaEntregaFutura, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 gives the print panel all spare vertical space, and NORTH keeps it at the
        // top of that space, so the filter rows stay packed above it.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
        // Added with default constraints, so GridBagLayout places it by RELATIVE position instead
        // of a fixed column cell.
        add(contatoPanel3, new GridBagConstraints());

        pnlFixarChkProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // The three checkbox holder panels share a fixed 200 by 25 size so they line up in the
        // column.
        pnlFixarChkProduto.setMinimumSize(new Dimension(200, 25));
        pnlFixarChkProduto.setPreferredSize(new Dimension(200, 25));

        chkProduto.setText("Filtrar por Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 with NORTHWEST pins the checkbox to the left edge of its fixed-width holder
        // panel.
        gridBagConstraints.weightx = 1.0;
        pnlFixarChkProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFixarChkProduto, gridBagConstraints);

        pnlFixarChkPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFixarChkPessoa.setMinimumSize(new Dimension(200, 25));
        pnlFixarChkPessoa.setPreferredSize(new Dimension(200, 25));

        chkPessoa.setText("Filtrar por Pessoa ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFixarChkPessoa.add(chkPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFixarChkPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(rangeEntityFinderProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(rangeEntityFinderPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(rangeDateField, gridBagConstraints);

        pnlFixarChkCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFixarChkCentroEstoque.setMinimumSize(new Dimension(200, 25));
        pnlFixarChkCentroEstoque.setPreferredSize(new Dimension(200, 25));

        chkCentroEstoque.setText("Filtrar Centro Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFixarChkCentroEstoque.add(chkCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFixarChkCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(rangeEntityFinderCentroEstoque, gridBagConstraints);

        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder(null, "Tipo Movimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        // Fixed sizes keep the movement-type row 500 wide and its combo 330 wide, whatever the
        // length of the loaded descriptions.
        pnlTipoMovimento.setMinimumSize(new Dimension(500, 50));
        pnlTipoMovimento.setPreferredSize(new Dimension(500, 50));

        cmbTipoMovimento.setMinimumSize(new Dimension(330, 20));
        cmbTipoMovimento.setPreferredSize(new Dimension(330, 20));
        pnlTipoMovimento.add(cmbTipoMovimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoMovimento, gridBagConstraints);
    }

    /**
     * With this default, an untouched form sends tipoEstoque 2 from print.
     */
    private void initFields() {
        rdbTercEmMeuPoder.setSelected(true);
    }

    /**
     * Reads every widget into a CoreRequestContext and runs
     * "gerarListagemRazaoAnaliticoEstoqueTerceiros" on the stock listings service. op is passed
     * unchanged to RelatorioService.export, and name is not read. An ExceptionService from the
     * service or the default-parameter lookup shows an error dialog and is logged, and nothing is
     * exported.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            TipoMovimento tipoMov = getTipoMovimento();
            // Tipo Movimento
            requestContext.setAttribute("idTipoMovimento", tipoMov.getIdentificador());
            requestContext.setAttribute("descricaoTipoMovimento", tipoMov.getDescricao());
            // The filtrarX attributes send isSelectedFlag, while the range values below choose
            // between the finder and the default range with isSelected.
            requestContext.setAttribute("filtrarPessoa", chkPessoa.isSelectedFlag());
            // With the person filter off, the range is widened to 0 through 9999999 so the service
            // can still filter by identifier. Identifiers above 9999999 fall outside that default
            // range. With the filter on, the cast assumes the finder returned a Pessoa, as
            // isValidBeforePrint checks.
            requestContext.setAttribute("pessoaInicial", (chkPessoa.isSelected() ? ((Pessoa) rangeEntityFinderPessoa.getCurrentObjectInicial()).getIdentificador().longValue() : 0L));
            requestContext.setAttribute("pessoaFinal", (chkPessoa.isSelected() ? ((Pessoa) rangeEntityFinderPessoa.getCurrentObjectFinal()).getIdentificador().longValue() : 9999999L));

            requestContext.setAttribute("filtrarProduto", chkProduto.isSelectedFlag());
            // Product follows the person rule. Unchecked sends 0 through 9999999. Checked sends
            // the identifiers of the two chosen products, for example 15 and 40.
            requestContext.setAttribute("produtoInicial", (chkProduto.isSelected() ? ((Produto) rangeEntityFinderProduto.getCurrentObjectInicial()).getIdentificador().longValue() : 0L));
            requestContext.setAttribute("produtoFinal", (chkProduto.isSelected() ? ((Produto) rangeEntityFinderProduto.getCurrentObjectFinal()).getIdentificador().longValue() : 9999999L));

            requestContext.setAttribute("filtrarCentroEstoque", chkCentroEstoque.isSelectedFlag());
            // Stock centre range follows the same rule: the full default range when unchecked, the
            // chosen centres otherwise. Like person and product, isValidBeforePrint checks that
            // these were chosen.
            requestContext.setAttribute("centroEstoqueInicial", (chkCentroEstoque.isSelected() ?
                 ((CentroEstoque) rangeEntityFinderCentroEstoque.getCurrentObjectInicial()).getIdentificador().longValue() : 0L));
            requestContext.setAttribute("centroEstoqueFinal", (chkCentroEstoque.isSelected() ?
                 ((CentroEstoque) rangeEntityFinderCentroEstoque.getCurrentObjectFinal()).getIdentificador().longValue() : 9999999L));

            // Both dates go through as rangeDateField returns them. isValidBeforePrint does not
            // check that they are filled.
            requestContext.setAttribute("dataInicial", rangeDateField.getDataInicial());
            requestContext.setAttribute("dataFinal", rangeDateField.getDataFinal());

            // Maps the selected radio to a short code: "Em poder de terceiros" gives 6, "De
            // terceiros, em meu poder" gives 2, "Entrada - Entrega Futura" gives 9 and "Saida -
            // Entrega Futura" gives 11. If none is selected, no tipoEstoque attribute is set.
            if (rdbEmPorderTerc.isSelected()) {
                requestContext.setAttribute("tipoEstoque", (short) 6);
            } else if (rdbTercEmMeuPoder.isSelected()) {
                requestContext.setAttribute("tipoEstoque", (short) 2);
            } else if (rdbEntradaEntregaFutura.isSelected()) {
                requestContext.setAttribute("tipoEstoque", (short) 9);
            } else if (rdbSaidaEntregaFutura.isSelected()) {
                requestContext.setAttribute("tipoEstoque", (short) 11);
            }
            // Both values come from the logged-in company. getDefaultParams is called with a null
            // argument, and its result is sent as one attribute.
            requestContext.setAttribute("defaultParams", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
            requestContext.setAttribute("idEmp", StaticObjects.getLogedEmpresa().getIdentificador());
            // The service returns an Object, and the cast to JasperPrint is what
            // RelatorioService.export receives.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensEstoque().execute(requestContext, "gerarListagemRazaoAnaliticoEstoqueTerceiros");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // The dialog shows one fixed text, whatever failed. The exception detail goes only to
            // the stack trace and the logger.
            DialogsHelper.showError("Erro ao gerar Relatório");
            ex.printStackTrace();
            System.out.println("\n\n\n");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Runs the checks in a fixed order: person, product, stock centre, then movement type. The
     * first failure shows a message and returns false, so later checks are skipped. For example,
     * if the person filter is checked and the initial person has getAtivo 0, the user sees "Pessoa
     * inativa" and the product filter is never examined. Stock centres get only a null check and
     * no active check.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The finders are read into fields before the checkbox test, so the fields hold whatever
        // is selected even when a filter is off. They are dereferenced only when the matching
        // checkbox is checked. A checked filter with an empty finder shows a message instead.
        pessoaInicial = (Pessoa) rangeEntityFinderPessoa.getCurrentObjectInicial();
        pessoaFinal = (Pessoa) rangeEntityFinderPessoa.getCurrentObjectFinal();
        produtoInicial = (Produto) rangeEntityFinderProduto.getCurrentObjectInicial();
        produtoFinal = (Produto) rangeEntityFinderProduto.getCurrentObjectFinal();
        if (chkPessoa.isSelected()) {
            if (pessoaInicial == null || pessoaFinal == null) {
                DialogsHelper.showInfo("Selecione a Pessoa inicial e final");
                return false;
            }
            // Only an ativo value of exactly 0 rejects the person. Any other value passes. The
            // initial and final ends are checked separately but show the same message.
            if (pessoaInicial.getAtivo().intValue() == 0) {
                DialogsHelper.showInfo("Pessoa inativa");
                return false;
            }
            if (pessoaFinal.getAtivo().intValue() == 0) {
                DialogsHelper.showInfo("Pessoa inativa");
                return false;
            }
        }
        if (chkProduto.isSelected()) {
            if (produtoInicial == null || produtoFinal == null) {
                DialogsHelper.showInfo("Selecione o Produto inicial e final");
                return false;
            }
            // Same rule as for persons: ativo 0 on either end rejects the range.
            if (produtoInicial.getAtivo().intValue() == 0) {
                DialogsHelper.showInfo("Produto inativo");
                return false;
            }
            if (produtoFinal.getAtivo().intValue() == 0) {
                DialogsHelper.showInfo("Produto inativo");
                return false;
            }
        }

        // The && short-circuit means the finder is not read at all when the stock centre filter is
        // off.
        if (chkCentroEstoque.isSelected() && (rangeEntityFinderCentroEstoque.getCurrentObjectInicial() == null
                || rangeEntityFinderCentroEstoque.getCurrentObjectFinal() == null)) {
            DialogsHelper.showInfo("Selecione o Centro de Estoque inicial e final");
            return false;
        }

        // Returns false when the combo has no selected item, and moves focus to it so the user can
        // pick one at once.
        if(getTipoMovimento() == null) {
        	DialogsHelper.showError("Selecione um Tipo de Movimento");
        	cmbTipoMovimento.requestFocus();
        	return false;
        }
        return true;
    }

    /**
     * Pairs each filter checkbox with the finder it governs: person, product and stock centre.
     * print and isValidBeforePrint read the same pairs.
     */
    private void addEvent() {
        chkPessoa.addComponentToControlVisibility(rangeEntityFinderPessoa);

        chkProduto.addComponentToControlVisibility(rangeEntityFinderProduto);

        chkCentroEstoque.addComponentToControlVisibility(rangeEntityFinderCentroEstoque);

    }

    /**
     * Each finder searches through the DAO given here. The casts in print and isValidBeforePrint
     * to Pessoa, Produto and CentroEstoque rely on these pairings, so a changed DAO must be
     * matched there.
     */
    private void setBaseDAO() {
        rangeEntityFinderPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        rangeEntityFinderProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        rangeEntityFinderCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
    }

    /**
     * Registering the listener lets printReportPanel1 reach print and isValidBeforePrint. The
     * ACCESS client property is set on this panel itself.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);

        this.putClientProperty("ACCESS", -10);

    }

    /**
     * Loads every TipoMovimento into the combo. A service failure, a null result or an empty
     * result all throw FrameDependenceException with the same message, so the panel cannot be used
     * without at least one movement type.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        String msgTipoMovimento = "Primeiro cadastre Tipos de Movimento";
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll( DAOFactory.getInstance().getTipoMovimentoDAO() );
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException(msgTipoMovimento);
        }

        if (lista != null && !lista.isEmpty()) {
            // The model is built from an array copy of the loaded collection, so movement types
            // added later appear only when afterShow runs again.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoMovimento.setModel(model);
            // Called after the model is set. isValidBeforePrint and print then read whatever
            // getSelectedItem returns.
            cmbTipoMovimento.clear();
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }
    }

    /**
     * Returns null when nothing is selected. isValidBeforePrint relies on that, while print
     * dereferences the result directly.
     */
    private TipoMovimento getTipoMovimento() {
        return (TipoMovimento) cmbTipoMovimento.getSelectedItem();
    }

}
