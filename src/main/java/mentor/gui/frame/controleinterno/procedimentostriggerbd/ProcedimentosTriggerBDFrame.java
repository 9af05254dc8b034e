/*
 * Edits one stored database procedure or trigger record: its identifier, description, full
 * content, type, database kind, grouping, notes and a hash of the content. afterShow fills the
 * three combo boxes, two from enum constants and one from every grouping the service returns, and
 * currentObjectToScreen then selects items from those models. currentObjectToScreen copies the
 * record into the widgets and keeps its update timestamp in a field. screenToCurrentObject builds
 * a new record from the widgets, puts that timestamp back and recomputes the hash.
 * isValidBeforeSave then checks that record's required fields.
 */
package mentor.gui.frame.controleinterno.procedimentostriggerbd;

import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoBancoDados;
import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoProcBancoDados;
import com.touchcomp.basementor.model.vo.AgrupBDProcTrigger;
import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;
import com.touchcomp.basementorservice.service.impl.agrupbdproctrigger.ServiceAgrupBDProcTriggerImpl;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class ProcedimentosTriggerBDFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, kept because no widget shows it;
     * screenToCurrentObject copies it into each rebuilt object, so without this field the
     * timestamp would be dropped on save.
     */
    private Timestamp dataAtualizacao;

    private ContatoComboBox cmbAgrupamento;
    private ContatoComboBox cmbBancoDados;
    private ContatoComboBox cmbTipo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoTextField txtCodigoHash;
    private ContatoTextArea txtConteudo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    private ContatoTextArea txtObservacoesAgrupamento;

    /**
     * Creates new form ProcedimentosTriggerBDFrame
     */
    public ProcedimentosTriggerBDFrame() {
        // Must run first, because the lines below call methods on text widgets that are only
        // created inside initComponents.
        initComponents();
        txtDescricao.setColuns(200);
        // Runs after initComponents, so this value replaces the 20 columns set there for the
        // content area.
        txtConteudo.setColumns(30000);
        // One 800x500 dimension is used as the current, minimum and preferred size, so the layout
        // gets this size as its starting point and floor.
        Dimension d = new Dimension(800, 500);
        setSize(d);
        setMinimumSize(d);
        setPreferredSize(d);
    }

    /**
     * Builds the widgets and places them on a grid: identifier label and field in rows 0 and 1,
     * description label and field in rows 2 and 3, the type/grouping/database panel in row 4, hash
     * label and field in rows 8 and 9, and the tabbed text areas from row 10 down.
     */
    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        cmbTipo = new ContatoComboBox();
        cmbAgrupamento = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbBancoDados = new ContatoComboBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtConteudo = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        jScrollPane4 = new JScrollPane();
        txtObservacoesAgrupamento = new ContatoTextArea();
        txtCodigoHash = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // These constraints leave gridx and gridy at their defaults, and as the first component
        // added this label lands in the top-left cell.
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Added before the fields above it; the explicit gridy of 8 sets its place, not the order
        // of add calls.
        contatoLabel3.setText("Código Hash");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Within the inner panel, labels sit in row 0 and the combo boxes sit under them in row 1,
        // in the column order type, grouping, database.
        contatoLabel2.setText("Tipo(Procedure, Trigger, etc)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(cmbTipo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(cmbAgrupamento, gridBagConstraints);

        contatoLabel5.setText("Banco Dados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Agrupamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(cmbBancoDados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        txtConteudo.setColumns(20);
        txtConteudo.setRows(5);
        jScrollPane1.setViewportView(txtConteudo);

        contatoTabbedPane1.addTab("Contéudo Completo", jScrollPane1);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane3.setViewportView(txtObservacoes);

        contatoTabbedPane1.addTab("Observações", jScrollPane3);

        // Read-only because it only shows the selected grouping's notes; screenToCurrentObject
        // never reads this area back.
        txtObservacoesAgrupamento.setEditable(false);
        txtObservacoesAgrupamento.setColumns(20);
        txtObservacoesAgrupamento.setRows(5);
        jScrollPane4.setViewportView(txtObservacoesAgrupamento);

        contatoTabbedPane1.addTab("Observações Agrupamento", jScrollPane4);

        // The only component with weights and fill BOTH, so it takes all extra width and height
        // when the panel grows. Empty rows 5 to 7 hold no components and therefore take no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoHash, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the method returns and leaves every widget as it was.
        ProcedimentosTriggerBD vo = (ProcedimentosTriggerBD) currentObject;
        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtCodigoHash.setText(vo.getCodigoHash());
            txtConteudo.setText(vo.getConteudo());
            dataAtualizacao = vo.getDataAtualizacao();
            // The stored database type and procedure type values are turned into their enum
            // constants so they match the constants that afterShow put into these combo models.
            cmbBancoDados.setSelectedItem(EnumConstTipoBancoDados.get(vo.getTipoBancoDados()));
            cmbTipo.setSelectedItem(EnumConstTipoProcBancoDados.get(vo.getTipo()));
            cmbAgrupamento.setSelectedItem(vo.getAgrupBDProcTrigger());
            txtObservacoes.setText(vo.getObservacoes());
            // The grouping observations area shows the grouping's text, or is cleared when the
            // record has no grouping.
            if (vo.getAgrupBDProcTrigger() != null) {
                txtObservacoesAgrupamento.setText(vo.getAgrupBDProcTrigger().getObservacoes());
            } else {
                txtObservacoesAgrupamento.setText(null);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call instead of editing the loaded one, so any field not
        // copied here is not carried into currentObject.
        ProcedimentosTriggerBD vo = new ProcedimentosTriggerBD();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtConteudo.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setObservacoes(txtObservacoes.getText());
        // Puts back the timestamp saved by currentObjectToScreen, since no widget holds it.
        vo.setDataAtualizacao(dataAtualizacao);
        // When nothing is selected the type is left unset on the new object, and isValidBeforeSave
        // is what reports it.
        if (cmbBancoDados.getSelectedItem() != null) {
            vo.setTipoBancoDados(((EnumConstTipoBancoDados) cmbBancoDados.getSelectedItem()).getValue());
        }
        if (cmbTipo.getSelectedItem() != null) {
            vo.setTipo(((EnumConstTipoProcBancoDados) cmbTipo.getSelectedItem()).getValue());
        }
        // A missing selection gives a null grouping here, which the last check in
        // isValidBeforeSave rejects.
        vo.setAgrupBDProcTrigger((AgrupBDProcTrigger) cmbAgrupamento.getSelectedItem());
        // The hash is recomputed from the content on every call and the hash text field is never
        // read back. Example: content "a" gives hashCode 97 and a stored hash of "97"; null
        // content makes Objects.hashCode return 0, giving "0".
        vo.setCodigoHash(String.valueOf(Objects.hashCode(vo.getConteudo())));

        // Replaces the framework's current object with the rebuilt one, which later steps such as
        // isValidBeforeSave read.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getProcedimentosTriggerBDDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the widgets, so screenToCurrentObject must run before
        // it. Checks go in order description, content, type, database type, grouping; the first
        // failure shows its message, moves focus to that widget and returns false, so only one
        // error shows per attempt.
        boolean retValue = false;
        ProcedimentosTriggerBD vo = (ProcedimentosTriggerBD) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrcao e obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConteudo());
        if (!retValue) {
            DialogsHelper.showError("Campo conteudo e obrigatorio.");
            txtConteudo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipo());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo e obrigatorio.");
            cmbTipo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoBancoDados());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Banco Dados e obrigatorio.");
            cmbBancoDados.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAgrupBDProcTrigger());
        if (!retValue) {
            DialogsHelper.showError("Campo Agrupamento e obrigatorio.");
            cmbAgrupamento.requestFocus();
            return false;
        }
        // Reached only when every check passed, so this is always true.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {

    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class runs its own show logic before the combo models are replaced.
        super.afterShow();
        // Both enum combos list every constant in declaration order. New models are set on each
        // call, replacing any earlier selection.
        cmbTipo.setModel(new DefaultComboBoxModel(EnumConstTipoProcBancoDados.values()));
        cmbBancoDados.setModel(new DefaultComboBoxModel(EnumConstTipoBancoDados.values()));

        // The grouping service comes from getBean, and every grouping that findAll returns becomes
        // a choice. Groupings added after the panel is shown appear only when afterShow runs
        // again.
        ServiceAgrupBDProcTriggerImpl service = getBean(ServiceAgrupBDProcTriggerImpl.class);
        cmbAgrupamento.setModel(new DefaultComboBoxModel(service.findAll().toArray()));
    }

}
