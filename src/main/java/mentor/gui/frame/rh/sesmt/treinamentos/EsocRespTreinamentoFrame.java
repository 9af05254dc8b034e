/*
 * Swing form for creating and editing an EsocRespTreinamento record: a person, a professional
 * type, a nationality, a formation text and a CBO. The constructor lays out the widgets and then
 * sets up the lookup panels and defaults. afterShow fills the professional-type combo from the
 * database. currentObjectToScreen copies a record into the widgets. screenToCurrentObject builds a
 * fresh record from the widgets, adding back the update timestamp held in a field.
 * isValidBeforeSave then checks the required values in a fixed order and stops at the first one
 * missing.
 */
package mentor.gui.frame.rh.sesmt.treinamentos;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.EsocRespTreinamento;
import com.touchcomp.basementor.model.vo.EsocTipoProfissional;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class EsocRespTreinamentoFrame extends BasePanel {

    /**
     * The logger is keyed on the entity class rather than on this panel class.
     */
    private static final TLogger logger = TLogger.get(EsocRespTreinamento.class);
    /**
     * No widget shows the update timestamp, so it is kept here when a record is loaded.
     * screenToCurrentObject writes it into the new object; without this field a rebuilt record
     * would lose it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Holds rdbBrasileiro and rdbEstrangeiro. screenToCurrentObject reads only rdbBrasileiro, so
     * any state in which Brasileiro is not selected is saved as the foreign constant.
     */
    private ContatoButtonGroup Nacionalidade;
    private ContatoComboBox cmbTipoProfissional;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblTipoFormacao;
    private ContatoLabel lblTipoProfissional;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlCbo;
    private ContatoPanel pnlNacionalidade;
    private SearchEntityFrame pnlPessoa;
    private ContatoRadioButton rdbBrasileiro;
    private ContatoRadioButton rdbEstrangeiro;
    private ContatoTextArea txtTipoFormacao;

    /**
     * initComponents must run first because initFields configures widgets that it creates.
     */
    public EsocRespTreinamentoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Grid rows used: header 0, person 2, labels and nationality 4, combo 5, formation label 6,
     * text area 8, CBO 9. The skipped rows hold nothing and take no space.
     */
    private void initComponents() {

        Nacionalidade = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlCbo = new SearchEntityFrame();
        cmbTipoProfissional = new ContatoComboBox();
        lblTipoProfissional = new ContatoLabel();
        pnlPessoa = new SearchEntityFrame();
        pnlNacionalidade = new ContatoPanel();
        rdbBrasileiro = new ContatoRadioButton();
        rdbEstrangeiro = new ContatoRadioButton();
        lblTipoFormacao = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtTipoFormacao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the CBO panel carries weight on both axes, so the panel's spare space goes to this
        // last cell. With the top-left anchors, the other widgets stay packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCbo, gridBagConstraints);

        // Minimum and preferred sizes are both fixed at 400x25, so the combo keeps its width even
        // when GridBagLayout is short of space.
        cmbTipoProfissional.setMinimumSize(new Dimension(400, 25));
        cmbTipoProfissional.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoProfissional, gridBagConstraints);

        lblTipoProfissional.setText("Tipo Profissional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoProfissional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlNacionalidade.setBorder(BorderFactory.createTitledBorder("Nacionalidade"));
        pnlNacionalidade.setMinimumSize(new Dimension(100, 100));

        Nacionalidade.add(rdbBrasileiro);
        rdbBrasileiro.setText("Brasileiro");
        pnlNacionalidade.add(rdbBrasileiro, new GridBagConstraints());

        Nacionalidade.add(rdbEstrangeiro);
        rdbEstrangeiro.setText("Estrangeiro");
        pnlNacionalidade.add(rdbEstrangeiro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        // Column 1 spanning rows 4 and 5 puts the nationality box beside the type label and combo.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 11, 0, 0);
        add(pnlNacionalidade, gridBagConstraints);

        lblTipoFormacao.setText("Formação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoFormacao, gridBagConstraints);

        // Gives a preferred area of 5 rows by 20 columns with line wrapping; longer text scrolls
        // inside jScrollPane1.
        txtTipoFormacao.setColumns(20);
        txtTipoFormacao.setLineWrap(true);
        txtTipoFormacao.setRows(5);
        jScrollPane1.setViewportView(txtTipoFormacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        // Spans columns 0 and 1 and fills horizontally, so the text area is as wide as the combo
        // plus the nationality box.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {

        EsocRespTreinamento vo = (EsocRespTreinamento) currentObject;

        // With no current object the widgets keep whatever they already show.
        if (vo != null) {

            pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            // The selection is matched against the list that afterShow loaded.
            cmbTipoProfissional.setSelectedItem(vo.getTipoProfissional());
            // Any stored value other than the Brazilian constant selects Estrangeiro.
            if (vo.getNacionalidade().equals(ConstantsESocial.ESOC_NACIONALIDADE_BRASILEIRO)) {
                rdbBrasileiro.setSelected(true);
            } else {
                rdbEstrangeiro.setSelected(true);
            }
            txtTipoFormacao.setText(vo.getTipoFormacao());
            pnlCbo.setAndShowCurrentObject(vo.getCbo());
        }
    }

    @Override
    public void screenToCurrentObject() {

        // A new object is built instead of updating currentObject. Every persisted value must
        // therefore be copied here, including identifier, registration date and company from the
        // header.
        EsocRespTreinamento vo = new EsocRespTreinamento();

        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setTipoProfissional((EsocTipoProfissional) cmbTipoProfissional.getSelectedItem());
        // Exactly one of the two nationality constants is stored, chosen by whether rdbBrasileiro
        // is selected.
        if (rdbBrasileiro.isSelected()) {
            vo.setNacionalidade(ConstantsESocial.ESOC_NACIONALIDADE_BRASILEIRO);
        } else {
            vo.setNacionalidade(ConstantsESocial.ESOC_NACIONALIDADE_ESTRANGEIRO);
        }
        vo.setTipoFormacao(txtTipoFormacao.getText());
        vo.setCbo((Cbo) pnlCbo.getCurrentObject());

        this.currentObject = vo;

    }

    /**
     * Checks run in the order person, type, nationality, formation, CBO. The first one that fails
     * shows a message, moves focus to its widget and returns false. A null currentObject passes as
     * true.
     */
    @Override
    public boolean isValidBeforeSave() {

        EsocRespTreinamento vo = (EsocRespTreinamento) currentObject;
        Boolean retValue = true;

        if (vo != null) {

            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe uma Pessoa");
                pnlPessoa.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getTipoProfissional());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe o Tipo de Profissional");
                cmbTipoProfissional.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getNacionalidade());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe a Nacionalidade");
                // Nationality has no single field, so focus goes to the first radio button of the
                // group.
                rdbBrasileiro.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getTipoFormacao());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe o Tipo de Formação");
                txtTipoFormacao.requestFocus();
                return retValue;
            }

            retValue = TextValidation.validateRequired(vo.getCbo());
            if (retValue == false) {
                DialogsHelper.showInfo("Informe o CBO");
                pnlCbo.requestFocus();
                return retValue;
            }
        }
        return retValue;
    }

    /**
     * Loads all professional types into the combo. A null or empty result leaves the current model
     * unchanged. A service error is logged and shown in a dialog rather than thrown, so the panel
     * still opens.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<EsocTipoProfissional> tp = (List<EsocTipoProfissional>) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOEsocTipoProfissional());
            if (tp != null && !tp.isEmpty()) {
                // The combo items are the entity objects themselves, which is why
                // screenToCurrentObject can cast the selected item straight to
                // EsocTipoProfissional.
                cmbTipoProfissional.setModel(new DefaultComboBoxModel(tp.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Tipos de Profissional. Contate o Suporte Técnico");
        }
    }

    /**
     * Binds the person and CBO lookups to their DAOs. Brasileiro is selected by default, so a new
     * record starts with a nationality.
     */
    private void initFields() {
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlCbo.setBaseDAO(DAOFactory.getInstance().getDAOcbo());
        rdbBrasileiro.setSelected(true);
        txtTipoFormacao.setColuns(255);
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this form uses the core DAO factory, while the lookup panels use
        // DAOFactory.
        return CoreDAOFactory.getInstance().getDAOEsocRespTreinamento();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person lookup, the first field that isValidBeforeSave checks.
        pnlPessoa.requestFocus();
    }
}
