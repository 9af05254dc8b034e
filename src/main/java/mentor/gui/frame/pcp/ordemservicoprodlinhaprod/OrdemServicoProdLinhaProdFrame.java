/*
 * Swing form for one production-line production order, run through the BasePanel cycle.
 * currentObjectToScreen copies a loaded OrdemServicoProdLinhaProd into the fields and the
 * subdivision table. screenToCurrentObject writes the fields back onto that same object, or onto a
 * new one when nothing is loaded. isValidBeforeSave checks it, and confirmAction saves it through
 * the order service under the request attribute "ordem". The subdivision table is read-only: its
 * rows come only from the order object. calcularHorasTotais turns that list into the hours total,
 * both shown on screen and stored on the order.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.SubDivisaoOSLinhaProdTableModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualOPLinhaProdFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.relatorios.IndividualPrevRealizadoOPProdFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Production order of the production line: the product grade to make, its route and formulation,
 * the production period, the SPED production type, the planned quantity and dates. Saved without
 * subdivisions, it gets them from its route and formulation (getOrdemServicoProducao), and a new
 * order gets the company's next code; their planned hours are totalled here. Its Imprimir offers
 * the formulation and the planned-versus-made reports of the order shown.
 */
public class OrdemServicoProdLinhaProdFrame extends BasePanel implements OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtCodigo;
    /**
     * Lookup panels for the order's references. Each SearchEntityFrame gets its DAO in the
     * constructor; the grade panel is a specialised finder and gets none there.
     */
    private GradeCorSearchFrame pnlGradeCor;
    private SearchEntityFrame pnlPeriodoProducao;
    private SearchEntityFrame pnlRoteiroProducao;
    private SearchEntityFrame pnlGradeFormulaProduto;
    private ContatoDoubleTextField txtQuantidadePrevProd;
    private SearchEntityFrame pnlTipoProducaoSped;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevInicio;
    private ContatoDateTextField txtDataPrevisao;
    /**
     * Read-only display of the sum made by calcularHorasTotais; screenToCurrentObject never reads
     * it back.
     */
    private ContatoDoubleTextField txtHorasTotais;
    private ContatoTextField txtDescricaoServico;
    /**
     * Rows are replaced only when an order is shown and are never read back, so the subdivisions
     * saved are the ones already on the order object.
     */
    private ContatoTable tblSubdivisoes;

    /**
     * The DAOs can only be set after initComponents, because the lookup panels do not exist before
     * it runs.
     */
    public OrdemServicoProdLinhaProdFrame() {
        initComponents();
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
        pnlTipoProducaoSped.setBaseDAO(DAOFactory.getInstance().getDAOTipoProducaoSped());
        pnlRoteiroProducao.setBaseDAO(DAOFactory.getInstance().getRoteiroProducaoDAO());
        pnlGradeFormulaProduto.setBaseDAO(DAOFactory.getInstance().getDAOGradeFormulaProduto());
    }

    /**
     * The GridBag y values act as rows: each addField call uses two rows, label then field. The
     * lookups sit on rows 2 to 4 and 9 to 10, quantity and dates on 5 and 6, hours and description
     * on 7 and 8, and the table on 11.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtEmpresa.setReadOnly();
        txtCodigo = new ContatoTextField();
        txtCodigo.setReadOnly();
        pnlGradeCor = new GradeCorSearchFrame();
        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder("Produto / Grade"));
        pnlPeriodoProducao = new SearchEntityFrame();
        pnlPeriodoProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Período de Produção"));
        pnlRoteiroProducao = new SearchEntityFrame();
        pnlRoteiroProducao.setBorder(javax.swing.BorderFactory.createTitledBorder("Roteiro de Produção"));
        pnlGradeFormulaProduto = new SearchEntityFrame();
        pnlGradeFormulaProduto.setBorder(javax.swing.BorderFactory.createTitledBorder("Formulação do Produto"));
        txtQuantidadePrevProd = new ContatoDoubleTextField();
        pnlTipoProducaoSped = new SearchEntityFrame();
        pnlTipoProducaoSped.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Produção (SPED)"));
        txtDataEmissao = new ContatoDateTextField();
        txtDataPrevInicio = new ContatoDateTextField();
        txtDataPrevisao = new ContatoDateTextField();
        txtHorasTotais = new ContatoDoubleTextField();
        txtHorasTotais.setReadOnly();
        txtDescricaoServico = new ContatoTextField();
        tblSubdivisoes = new ContatoTable();
        // The model starts with no list; rows arrive through addRows when an order is shown.
        tblSubdivisoes.setModel(new SubDivisaoOSLinhaProdTableModel(null));
        tblSubdivisoes.setColumnModel(new SubDivisaoOSLinhaProdColumnModel());
        tblSubdivisoes.setReadOnly();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Empresa", txtEmpresa, 1, 0, 250);
        addField("Código", txtCodigo, 2, 0, 120);
        addComponent(pnlGradeCor, 0, 2, 4, 0);
        addComponent(pnlPeriodoProducao, 0, 3, 4, 0);
        addComponent(pnlTipoProducaoSped, 0, 4, 4, 0);
        // Route and formulation sit below the hours row (rows 7 and 8), not next to the other
        // lookups.
        addComponent(pnlRoteiroProducao, 0, 9, 4, 0);
        addComponent(pnlGradeFormulaProduto, 0, 10, 4, 0);
        addField("Quantidade Prevista", txtQuantidadePrevProd, 0, 5, 100);
        addField("Data Emissão", txtDataEmissao, 1, 5, 100);
        addField("Previsão Início", txtDataPrevInicio, 2, 5, 100);
        addField("Previsão Término", txtDataPrevisao, 3, 5, 100);
        addField("Horas Previstas", txtHorasTotais, 0, 7, 100);
        addField("Descrição do Serviço", txtDescricaoServico, 1, 7, 400);
        JScrollPane scrollSubdivisoes = new JScrollPane(tblSubdivisoes);
        scrollSubdivisoes.setBorder(javax.swing.BorderFactory.createTitledBorder("Subdivisões da Ordem"));
        scrollSubdivisoes.setMinimumSize(new Dimension(700, 150));
        scrollSubdivisoes.setPreferredSize(new Dimension(700, 150));
        // Only this scroll pane has weighty 1, so it takes all spare height when the panel grows.
        addComponent(scrollSubdivisoes, 0, 11, 4, 1);
    }

    /**
     * Places the label at (x, y) and the field at (x, y + 1), fixed at the given width and 18
     * pixels high. For example, addField("Código", txtCodigo, 2, 0, 120) puts the label at column
     * 2, row 0, and a 120-wide field at column 2, row 1.
     */
    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, x, y + 1, 1, 0);
    }

    /**
     * Adds comp to this panel anchored top-left, with a 3-pixel top and 5-pixel left gap and no
     * fill. width is the number of columns spanned and weighty its share of spare height.
     */
    private void addComponent(JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, so the fields keep whatever they held.
        if (currentObject != null) {
            OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // An order not yet coded has a null code; the field is then emptied instead of showing
            // "null".
            txtCodigo.setText(vo.getCodigo() != null ? vo.getCodigo().toString() : null);
            pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
            pnlPeriodoProducao.setAndShowCurrentObject(vo.getPeriodoProducao());
            pnlRoteiroProducao.setAndShowCurrentObject(vo.getRoteiroProducao());
            pnlGradeFormulaProduto.setAndShowCurrentObject(vo.getGradeFormulaProduto());
            txtQuantidadePrevProd.setDouble(vo.getQuantidadePrevProd());
            pnlTipoProducaoSped.setAndShowCurrentObject(vo.getTipoProducaoSped());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataPrevInicio.setCurrentDate(vo.getDataPrevisaoInicio());
            txtDataPrevisao.setCurrentDate(vo.getDataPrevisao());
            txtDescricaoServico.setText(vo.getDescricaoServico());
            tblSubdivisoes.addRows(vo.getSubDivisoesOS(), false);
            // Runs after the table is filled and reads the same list from currentObject; it also
            // stores the total on the order.
            calcularHorasTotais();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the loaded order keeps what the screen does not hold: its subdivisions, planning
        // link and stored hours. A new order is built only when nothing is loaded.
        OrdemServicoProdLinhaProd vo = currentObject instanceof OrdemServicoProdLinhaProd ? (OrdemServicoProdLinhaProd) currentObject : new OrdemServicoProdLinhaProd();
        vo.setIdentificador(txtIdentificador.getLong());
        // The company is set once, from the logged-in company; an existing order keeps its own.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setPeriodoProducao((PeriodoProducao) pnlPeriodoProducao.getCurrentObject());
        vo.setRoteiroProducao((RoteiroProducao) pnlRoteiroProducao.getCurrentObject());
        vo.setGradeFormulaProduto((GradeFormulaProduto) pnlGradeFormulaProduto.getCurrentObject());
        vo.setQuantidadePrevProd(txtQuantidadePrevProd.getDouble());
        vo.setTipoProducaoSped((TipoProducaoSped) pnlTipoProducaoSped.getCurrentObject());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoInicio(txtDataPrevInicio.getCurrentDate());
        vo.setDataPrevisao(txtDataPrevisao.getCurrentDate());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        // Each subdivision already on the order is pointed back at it, so the parent reference
        // matches the object being saved.
        for (SubdivisaoOSProdLinhaProd s : vo.getSubDivisoesOS()) {
            s.setOrdemServicoProdLinhaProd(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO();
    }

    /**
     * An order without subdivisions gets them from its route and formulation, for its quantity,
     * period and dates; it is saved as the planning saves its orders.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Assumes screenToCurrentObject has already put an order in currentObject.
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) currentObject;
        // Only an order with an empty subdivision list is rebuilt. One that already has
        // subdivisions is saved as it is, so later changes to route, quantity or dates do not
        // regenerate them.
        if (vo.getSubDivisoesOS().isEmpty()) {
            // The PCP option getNaoGerarSubOS is passed through, and the production period is
            // given in two argument positions. The order returned replaces vo and is what gets
            // saved.
            vo = OrdemServicoProdLinhaProdUtilities.getOrdemServicoProducao(vo, vo.getPeriodoProducao(), vo.getGradeCor(),
                    vo.getQuantidadePrevProd(), vo.getRoteiroProducao(), vo.getGradeFormulaProduto(), StaticObjects.getOpcoesPCP().getNaoGerarSubOS(),
                    null, vo.getPeriodoProducao(), vo.getDataPrevisaoInicio(), vo.getDataPrevisao(), (short) 0, null, vo.getItemPlanProducaoOSLinProd(), null);
        }
        // The service's result becomes currentObject, so after saving the form holds the object
        // the service returned.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordem", vo);
        currentObject = ServiceFactory.getOrdemServicoProdLinhaProdService().execute(request, "salvaOSLinhaProducao");
    }

    @Override
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, defaults for a new order are put back: the logged company, and
        // today as both emission date and planned start.
        super.clearScreen();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataPrevInicio.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject, so it must be an order or null; null fails validation.
        return isValidBeforeSave((OrdemServicoProdLinhaProd) currentObject);
    }

    /**
     * Checks grade, period, route, formulation, quantity, planned start and then end against
     * start. The first failure shows its message, focuses its field and returns false, so one
     * message shows per attempt.
     */
    public boolean isValidBeforeSave(OrdemServicoProdLinhaProd vo) {
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getGradeCor())) {
            DialogsHelper.showError("Informe o Produto/Grade a produzir!");
            pnlGradeCor.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getPeriodoProducao())) {
            DialogsHelper.showError("Informe o Período de Produção!");
            pnlPeriodoProducao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getRoteiroProducao())) {
            DialogsHelper.showError("Informe o Roteiro de Produção!");
            pnlRoteiroProducao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getGradeFormulaProduto())) {
            DialogsHelper.showError("Informe a Formulação do Produto!");
            pnlGradeFormulaProduto.requestFocus();
            return false;
        }
        // Zero or a negative quantity is rejected like an empty one: 0 fails, 0.5 passes.
        if (vo.getQuantidadePrevProd() == null || vo.getQuantidadePrevProd() <= 0) {
            DialogsHelper.showError("Informe a Quantidade Prevista!");
            txtQuantidadePrevProd.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataPrevisaoInicio())) {
            DialogsHelper.showError("Informe a Data Prevista de Início!");
            txtDataPrevInicio.requestFocus();
            return false;
        }
        // The planned end is optional. Since before is strict, it may equal the start but not
        // precede it: a start on the 10th with an end on the 9th fails.
        if (vo.getDataPrevisao() != null && vo.getDataPrevisao().before(vo.getDataPrevisaoInicio())) {
            DialogsHelper.showError("A Previsão de Término não pode ser anterior à Previsão de Início!");
            txtDataPrevisao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sum of the planned hours of the order's subdivisions.
     */
    private void calcularHorasTotais() {
        // Null hours count as zero: subdivisions of 2.5, null and 4 hours give 6.5. With no order
        // loaded the total shown is 0.
        double total = 0;
        if (currentObject instanceof OrdemServicoProdLinhaProd) {
            for (SubdivisaoOSProdLinhaProd s : ((OrdemServicoProdLinhaProd) currentObject).getSubDivisoesOS()) {
                total += s.getHorasPrevistas() != null ? s.getHorasPrevistas() : 0;
            }
        }
        txtHorasTotais.setDouble(total);
        // The same total is written to the order, so the order holds the value shown.
        if (currentObject instanceof OrdemServicoProdLinhaProd) {
            ((OrdemServicoProdLinhaProd) currentObject).setTotalHoras(total);
        }
    }

    /**
     * The data the subdivisions are planned from (quantity, start and period) is editable only
     * while enabled.
     */
    public void enableDisableDadosSubOS(boolean enable) {
        // The three fields are switched together; route, formulation and the dates other than the
        // start stay editable either way.
        txtQuantidadePrevProd.setEnabled(enable);
        txtDataPrevInicio.setEnabled(enable);
        pnlPeriodoProducao.setEnabled(enable);
    }

    @Override
    public void print() throws ExceptionService {
        // The report frame comes from getInstance; both panels are registered under their tab
        // titles before it is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Formulação", new IndividualOPLinhaProdFormFrame());
        relatorio.putPanel("Previsto x Realizado", new IndividualPrevRealizadoOPProdFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // The id set here is the one processOption matches.
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Atualizar Data Previsão Sub OS"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 is handled; any other id does nothing.
        if (option.getIdOption() == 1) {
            AtualizarDataPrevSubOsFrame.showDialog();
        }
    }
}
