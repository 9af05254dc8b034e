/*
 * Swing form for a made-to-order production order, kept in an OrdemServicoProdSobEnc held in
 * currentObject. currentObjectToScreen and screenToCurrentObject move data between the fields and
 * that object. The subdivisions live in an embedded SubdivisaoOSProdSobEncFrame, which receives
 * this form through setPnlOrdemServicoProducao. Its list is taken back on every
 * screenToCurrentObject. The public getters return the live quantity, start and period typed on
 * screen, and calcularHorasTotais is public as well.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.gradecor.GradeCorSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pcp.eventoosprodsobenc.EventoOsProdSobEncPanel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncAnalizeFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncDetFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.relatorios.IndividualOPSobEncFormFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod.SubdivisaoOSProdSobEncFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Production order made to order (sob encomenda): the product grade to make, the production
 * period, the planned quantity and dates. Its subdivisions (phases) come from the production
 * planning and are edited in its subdivision panel; their planned hours are totalled here. Its
 * Imprimir offers the detailed, analysis and formulation reports of the order shown.
 */
public class OrdemServicoProdSobEncFrame extends BasePanel implements OptionMenuClass {

    private IdentificadorTextField txtIdentificador;
    private EmpresaTextField txtEmpresa;
    private ContatoTextField txtCodigo;
    private GradeCorSearchFrame pnlGradeCor;
    private SearchEntityFrame pnlPeriodoProducao;
    private ContatoDoubleTextField txtQuantidadePrevProd;
    private ContatoDateTextField txtDataPrevInicio;
    /**
     * Planned close, typed by the user and checked against the planned start.
     */
    private ContatoDateTextField txtDataPrevFechamento;
    /**
     * Read-only and never copied back by screenToCurrentObject, so editing this form cannot change
     * the closing date.
     */
    private ContatoDateTextField txtDataFechamento;
    private ContatoDoubleTextField txtHorasTotais;
    private ContatoTextField txtObservacoesPedidos;
    /**
     * Holds and edits the subdivisions; its list is the one saved with the order.
     */
    private SubdivisaoOSProdSobEncFrame pnlSubdivisoes;

    /**
     * The period finder gets its DAO once initComponents has created it; the grade finder gets
     * none here.
     */
    public OrdemServicoProdSobEncFrame() {
        initComponents();
        pnlPeriodoProducao.setBaseDAO(DAOFactory.getInstance().getDAOPeriodoProducao());
    }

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
        txtQuantidadePrevProd = new ContatoDoubleTextField();
        txtDataPrevInicio = new ContatoDateTextField();
        txtDataPrevFechamento = new ContatoDateTextField();
        txtDataFechamento = new ContatoDateTextField();
        txtDataFechamento.setReadOnly();
        txtHorasTotais = new ContatoDoubleTextField();
        txtHorasTotais.setReadOnly();
        txtObservacoesPedidos = new ContatoTextField();
        pnlSubdivisoes = new SubdivisaoOSProdSobEncFrame();
        // The subdivision panel gets a reference to this form before it is laid out.
        pnlSubdivisoes.setPnlOrdemServicoProducao(this);

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Empresa", txtEmpresa, 1, 0, 250);
        addField("Código", txtCodigo, 2, 0, 120);
        addComponent(pnlGradeCor, 0, 2, 4, 0);
        addComponent(pnlPeriodoProducao, 0, 3, 4, 0);
        addField("Quantidade Prevista", txtQuantidadePrevProd, 0, 4, 100);
        addField("Previsão Início", txtDataPrevInicio, 1, 4, 100);
        addField("Previsão Fechamento", txtDataPrevFechamento, 2, 4, 100);
        addField("Data Fechamento", txtDataFechamento, 3, 4, 100);
        addField("Horas Previstas", txtHorasTotais, 0, 6, 100);
        addField("Observações dos Pedidos", txtObservacoesPedidos, 1, 6, 400);
        // Only the subdivision panel has weighty 1, so it takes the spare height.
        addComponent(pnlSubdivisoes, 0, 8, 4, 1);
    }

    /**
     * Label at (x, y) and field at (x, y + 1), the field fixed at the given width and 18 pixels
     * high.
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
     * Anchored top-left, no fill, with a 3-pixel top and 5-pixel left gap.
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
        // With no current object the fields are left as they are.
        if (currentObject != null) {
            OrdemServicoProdSobEnc vo = (OrdemServicoProdSobEnc) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtCodigo.setText(vo.getCodigo() != null ? vo.getCodigo().toString() : null);
            pnlGradeCor.setAndShowCurrentObject(vo.getGradeCor());
            pnlPeriodoProducao.setAndShowCurrentObject(vo.getPeriodoProducao());
            txtQuantidadePrevProd.setDouble(vo.getQuantidadePrevProd());
            txtDataPrevInicio.setCurrentDate(vo.getDataPrevInicio());
            txtDataPrevFechamento.setCurrentDate(vo.getDataPrevFechamento());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            txtObservacoesPedidos.setText(vo.getObservacoesPedidos());
            // The panel receives the order's list and moves to its first entry, so the first
            // subdivision is the one displayed.
            pnlSubdivisoes.setList(vo.getSubDivisoesOS());
            pnlSubdivisoes.first();
            // Recomputed from the order just shown.
            calcularHorasTotais();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded order is reused so that values this form does not edit, such as the closing
        // date, are kept.
        OrdemServicoProdSobEnc vo = currentObject instanceof OrdemServicoProdSobEnc ? (OrdemServicoProdSobEnc) currentObject : new OrdemServicoProdSobEnc();
        vo.setIdentificador(txtIdentificador.getLong());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Registration and emission dates are both set to now, but only while the order has no
        // registration date; a saved order keeps both. The emission date has no field on this
        // form.
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
            vo.setDataEmissao(new Date());
        }
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setPeriodoProducao((PeriodoProducao) pnlPeriodoProducao.getCurrentObject());
        vo.setQuantidadePrevProd(txtQuantidadePrevProd.getDouble());
        vo.setDataPrevInicio(txtDataPrevInicio.getCurrentDate());
        vo.setDataPrevFechamento(txtDataPrevFechamento.getCurrentDate());
        vo.setObservacoesPedidos(txtObservacoesPedidos.getText());
        // The panel's list replaces the order's, and each entry is then pointed back at this
        // order.
        vo.setSubDivisoesOS(pnlSubdivisoes.getList());
        for (SubdivisaoOSProdSobEnc s : vo.getSubDivisoesOS()) {
            s.setOrdemServicoProdSobEnc(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Uses the generic DAO looked up by entity class.
        return CoreDAOFactory.getInstance().getDAO(OrdemServicoProdSobEnc.class);
    }

    @Override
    public void getFirstFocus() {
        pnlGradeCor.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Defaults for a new order: the logged company, and today as planned start.
        super.clearScreen();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataPrevInicio.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((OrdemServicoProdSobEnc) currentObject);
    }

    /**
     * Checks grade, period, quantity, planned start and then close against start, stopping at the
     * first failure with its message and focus on its field.
     */
    public boolean isValidBeforeSave(OrdemServicoProdSobEnc vo) {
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
        // Zero or negative fails like empty: 0 fails, 1 passes.
        if (vo.getQuantidadePrevProd() == null || vo.getQuantidadePrevProd() <= 0) {
            DialogsHelper.showError("Informe a Quantidade Prevista!");
            txtQuantidadePrevProd.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataPrevInicio())) {
            DialogsHelper.showError("Informe a Data Prevista de Início!");
            txtDataPrevInicio.requestFocus();
            return false;
        }
        // The planned close is optional and may equal the start, since before is strict.
        if (vo.getDataPrevFechamento() != null && vo.getDataPrevFechamento().before(vo.getDataPrevInicio())) {
            DialogsHelper.showError("A Previsão de Fechamento não pode ser anterior à Previsão de Início!");
            txtDataPrevFechamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sum of the planned hours of the order's subdivisions.
     */
    public void calcularHorasTotais() {
        // Null hours count as zero: 3, null and 1.5 give 4.5. Unlike the production-line form, the
        // total is only displayed, not stored on the order.
        double total = 0;
        if (currentObject instanceof OrdemServicoProdSobEnc) {
            for (SubdivisaoOSProdSobEnc s : ((OrdemServicoProdSobEnc) currentObject).getSubDivisoesOS()) {
                total += s.getHorasPrevistas() != null ? s.getHorasPrevistas() : 0;
            }
        }
        txtHorasTotais.setDouble(total);
    }

    /**
     * The data the subdivisions are planned from (quantity, start and period) is editable only
     * while enabled.
     */
    public void enableDisableDadosSubOS(boolean enable) {
        // Quantity, start and period are switched together; the other fields stay as they are.
        txtQuantidadePrevProd.setEnabled(enable);
        txtDataPrevInicio.setEnabled(enable);
        pnlPeriodoProducao.setEnabled(enable);
    }

    /**
     * These getters read the fields as typed, which can differ from the order object until
     * screenToCurrentObject runs.
     */
    public Double getQuantidadePrevProd() {
        return txtQuantidadePrevProd.getDouble();
    }

    public Date getDataPrevInicio() {
        return txtDataPrevInicio.getCurrentDate();
    }

    public PeriodoProducao getPeriodoProducao() {
        return (PeriodoProducao) pnlPeriodoProducao.getCurrentObject();
    }

    @Override
    public void print() throws ExceptionService {
        // The shared report frame gets three panels, under their tab titles, before it is shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Detalhado", new IndividualOPSobEncDetFrame());
        relatorio.putPanel("Análise", new IndividualOPSobEncAnalizeFrame());
        relatorio.putPanel("Formulação", new IndividualOPSobEncFormFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Fechamento Simples OS Sob Encomenda"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Eventos OS Produção Sob Encomenda"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids 1 and 2 open their dialogs; any other id does nothing.
        if (option.getIdOption() == 1) {
            FechamentoSimplesOsSobEncPanel.showDialog();
        } else if (option.getIdOption() == 2) {
            EventoOsProdSobEncPanel.showDialog();
        }
    }
}
