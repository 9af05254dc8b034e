/*
 * Edits one report revision record (DocRelatoriosRev) in a form whose tabs sit on the left. The
 * "Dados" tab holds the plain fields and the BI generation type. The other tabs host sub-panels
 * for params, fields, variables, groups, charts and ordering. initFields gives these sub-panels
 * references to one another once initComponents has built them. currentObjectToScreen loads the
 * record's collections into the sub-panels, and screenToCurrentObject builds a new record from
 * them and points every child back at that record. The frame returns no DAO, and its confirm and
 * delete actions have empty bodies.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class DocRelatoriosRevFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * initComponents must run first because initFields dereferences the sub-panels it creates; in
     * the other order every call there would hit a null field.
     */
    public DocRelatoriosRevFrame() {
        initComponents();
        initFields();
    }

    /**
     * Links the sub-panels to each other. The fields panel is handed to the groups, charts,
     * variables and order panels. The params panel is handed to the fields, order, variables and
     * groups panels. The groups panel is handed to the variables and order panels. Any exception
     * is printed and swallowed, so a failure part way leaves the later links unset while the frame
     * still opens.
     */
    private void initFields() {
        try {
            contatoToolbarItens1.setBasePanel(this);
            pnlGroupsPanel.setPnlFields(pnlFieldsPanel);
            pnlCharts.setPnlFields(pnlFieldsPanel);
            pnlVariablesPanel.setPnlFields(pnlFieldsPanel);
            pnlVariablesPanel.setPnlGroup(pnlGroupsPanel);
            pnlOrder.setPnlFields(pnlFieldsPanel);
            pnlFieldsPanel.setPnlParams(pnlParamsPanelFrame);
            pnlOrder.setPnlParams(pnlParamsPanelFrame);
            pnlVariablesPanel.setPnlParams(pnlParamsPanelFrame);
            pnlGroupsPanel.setPnlParams(pnlParamsPanelFrame);
            pnlOrder.setPnlGroup(pnlGroupsPanel);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the layout: the toolbar, then the tabbed pane in row 1 with tabs added in the order
     * Dados, Params, Fields, Variables, Groups, Charts, Order.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        txtNrRevisao = new ContatoShortTextField();
        contatoLabel5 = new ContatoLabel();
        txtCodigoIdentificacao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        rdbBIObjetos = new ContatoRadioButton();
        rdbBIHql = new ContatoRadioButton();
        rdbBISqlInfConsulta = new ContatoRadioButton();
        rdbBIPorCodigo = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        pnlParamsPanelFrame = new ParamsPanelFrame();
        pnlFields = new ContatoPanel();
        pnlFieldsPanel = new FieldsPanelFrame();
        contatoPanel3 = new ContatoPanel();
        pnlVariablesPanel = new VariablesPanelFrame();
        contatoPanel4 = new ContatoPanel();
        pnlGroupsPanel = new GroupsPanelFrame();
        contatoPanel5 = new ContatoPanel();
        pnlCharts = new ChartsPanelFrame();
        pnlOrder = new OrderPanelFrame();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        add(contatoToolbarItens1, new GridBagConstraints());

        // Places the tab headers down the left edge instead of along the top.
        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);

        contatoLabel1.setText("Descrição");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtDescricao, gridBagConstraints);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane1.setViewportView(txtObservacoes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // Spans nine columns and takes weight in both directions, so the notes area absorbs the
        // extra space of the Dados tab.
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlDados.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(contatoLabel3, gridBagConstraints);

        txtNrRevisao.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNrRevisao, gridBagConstraints);

        contatoLabel5.setText("Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // Code and revision share contatoPanel2 in columns 0 and 1, each with its label in the row
        // above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtCodigoIdentificacao, gridBagConstraints);

        contatoLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // The code/revision sub-panel sits in row 4 of the Dados tab and spans two rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel2, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Tipo de BI"));

        // All four BI-type radio buttons share one button group, so at most one is selected; that
        // single choice is what maps to tipoBI in both load and save.
        contatoButtonGroup1.add(rdbBIObjetos);
        rdbBIObjetos.setText("BI por Objetos");
        contatoPanel6.add(rdbBIObjetos, new GridBagConstraints());

        contatoButtonGroup1.add(rdbBIHql);
        rdbBIHql.setText("BI por HQL");
        contatoPanel6.add(rdbBIHql, new GridBagConstraints());

        contatoButtonGroup1.add(rdbBISqlInfConsulta);
        rdbBISqlInfConsulta.setText("BI por SQL");
        contatoPanel6.add(rdbBISqlInfConsulta, new GridBagConstraints());

        contatoButtonGroup1.add(rdbBIPorCodigo);
        rdbBIPorCodigo.setText("BI por código(programação)");
        contatoPanel6.add(rdbBIPorCodigo, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlDados.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", pnlDados);

        // Each sub-panel fills its wrapper panel with weight in both directions so it stretches
        // with the tab; the Order panel is added as a tab directly, with no wrapper.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlParamsPanelFrame, gridBagConstraints);

        contatoTabbedPane1.addTab("Params", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFields.add(pnlFieldsPanel, gridBagConstraints);

        contatoTabbedPane1.addTab("Fields", pnlFields);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(pnlVariablesPanel, gridBagConstraints);

        contatoTabbedPane1.addTab("Variables", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlGroupsPanel, gridBagConstraints);

        contatoTabbedPane1.addTab("Groups", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlCharts, gridBagConstraints);

        contatoTabbedPane1.addTab("Charts", contatoPanel5);

        contatoTabbedPane1.addTab("Order", pnlOrder);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it was.
        DocRelatoriosRev vo = (DocRelatoriosRev) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtObservacoes.setText(vo.getObservacoes());
            txtCodigoIdentificacao.setText(vo.getCodigoIdentificacao());
            txtNrRevisao.setShort(vo.getNrRevisao());

            // The fields panel receives both the flat field list and the grouped fields;
            // FieldsShortcutFrame later reads the grouped list back through getDadosAdicionais.
            pnlFieldsPanel.setList(vo.getDocRelFields());
            pnlFieldsPanel.setDadosAdicionais(vo.getDocRelReportGrFields());

            pnlGroupsPanel.setList(vo.getDocRelGroups());
            pnlParamsPanelFrame.setList(vo.getDocRelParams());
            pnlVariablesPanel.setList(vo.getDocRelVariables());
            pnlOrder.setList(vo.getDocRelOrdenacao());
            pnlCharts.setList(vo.getDocRelCharts());

            // tipoBI must be non-null here because shortValue is called on it. If it matches none
            // of the four enum values, no radio button is touched, so the selection left by an
            // earlier record stays visible.
            if (vo.getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS.getValue()) {
                rdbBIObjetos.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE.getValue()) {
                rdbBIHql.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL.getValue()) {
                rdbBISqlInfConsulta.setSelected(true);
            } else if (vo.getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_CODIGO_JAVA.getValue()) {
                rdbBIPorCodigo.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built rather than the loaded one being updated, so anything the loaded
        // record held that has no widget here is absent from the result.
        DocRelatoriosRev vo = new DocRelatoriosRev();

        vo.setDescricao(txtDescricao.getText());
        vo.setNrRevisao(txtNrRevisao.getShort());
        vo.setCodigoIdentificacao(txtCodigoIdentificacao.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacoes(txtObservacoes.getText());

        vo.setDocRelFields(pnlFieldsPanel.getList());
        // Each child gets its back-reference set to the new parent; without it, children loaded
        // from an earlier record would still point at the old instance.
        vo.getDocRelFields().forEach(i -> i.setDocRelatoriosRev(vo));
        vo.setDocRelGroups(pnlGroupsPanel.getList());
        vo.getDocRelGroups().forEach(i -> i.setDocRelatoriosRev(vo));

        vo.setDocRelVariables(pnlVariablesPanel.getList());
        vo.getDocRelVariables().forEach(i -> i.setDocRelatoriosRev(vo));
        vo.setDocRelParams(pnlParamsPanelFrame.getList());
        vo.getDocRelParams().forEach(i -> i.setDocRelatoriosRev(vo));

        // The grouped fields come from the same fields panel as the flat list and get the same
        // back-reference treatment.
        vo.setDocRelReportGrFields(pnlFieldsPanel.getDadosAdicionais());
        vo.getDocRelReportGrFields().forEach(i -> i.setDocRelatoriosRev(vo));

        vo.setDocRelCharts(pnlCharts.getList());
        vo.getDocRelCharts().forEach(i -> i.setDocRelatoriosRev(vo));

        vo.setDocRelOrdenacao(pnlOrder.getList());
        vo.getDocRelOrdenacao().forEach(i -> i.setDocRelatoriosRev(vo));

        // With no radio button selected, setTipoBI is never called and the new object keeps
        // whatever default DocRelatoriosRev gives it.
        if (rdbBIObjetos.isSelected()) {
            vo.setTipoBI(EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS.getValue());
        } else if (rdbBIHql.isSelected()) {
            vo.setTipoBI(EnumConstBITipoGeracao.TIPO_GERACAO_BI_HIBERNATE.getValue());
        } else if (rdbBISqlInfConsulta.isSelected()) {
            vo.setTipoBI(EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL.getValue());
        } else if (rdbBIPorCodigo.isSelected()) {
            vo.setTipoBI(EnumConstBITipoGeracao.TIPO_GERACAO_BI_CODIGO_JAVA.getValue());
        }
        // Replaces currentObject outright with the object just built.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO is supplied for this record type.
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Empty body: confirming performs no work in this frame.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Empty body: deleting performs no work in this frame.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Seeds the params panel with an empty additional-data list before its own afterShow runs. The
     * fields panel also gets an empty grouped list, so FieldsShortcutFrame iterates an empty list
     * until a record is loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlParamsPanelFrame.buildDadosAdicionais(new ArrayList<>());
        pnlParamsPanelFrame.afterShow();
        pnlFieldsPanel.setDadosAdicionais(new ArrayList<>());
    }

    /**
     * Package-private so other classes in this package can reach the toolbar.
     */
    ContatoToolbarItens getToolbar() {
        return contatoToolbarItens1;
    }

    /**
     * The base clear runs first, then the params and fields panels are cleared explicitly. The
     * variables, groups, charts and order panels are not cleared here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlParamsPanelFrame.clearScreen();
        pnlFieldsPanel.clearScreen();
    }

    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ChartsPanelFrame pnlCharts;
    private ContatoPanel pnlDados;
    private ContatoPanel pnlFields;
    private FieldsPanelFrame pnlFieldsPanel;
    private GroupsPanelFrame pnlGroupsPanel;
    private OrderPanelFrame pnlOrder;
    private ParamsPanelFrame pnlParamsPanelFrame;
    private VariablesPanelFrame pnlVariablesPanel;
    private ContatoRadioButton rdbBIHql;
    private ContatoRadioButton rdbBIObjetos;
    private ContatoRadioButton rdbBIPorCodigo;
    private ContatoRadioButton rdbBISqlInfConsulta;
    private ContatoTextField txtCodigoIdentificacao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextArea txtObservacoes;

}
