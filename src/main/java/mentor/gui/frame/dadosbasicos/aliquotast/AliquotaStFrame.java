/*
 * Edits one substitution-tax rate record (AliquotaSt) in a one-tab form. afterShow fills the
 * category and UF combos and stops the form from opening if either list is empty. clearScreen sets
 * up a new record, and currentObjectToScreen and screenToCurrentObject copy between the AliquotaSt
 * held in currentObject and the fields. Before a save, isValidBeforeSave checks the object that
 * screenToCurrentObject built, and confirmAction turns a duplicate category-and-UF error into a
 * readable message. The update timestamp has no field on screen, so it is carried in
 * dataAtualizacao from loading to saving.
 */
package mentor.gui.frame.dadosbasicos.aliquotast;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriast.CategoriaStFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class AliquotaStFrame extends BasePanel implements AfterShow {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject. Without it, a saved object would lose the value, since no field shows
     * it.
     */
    private Timestamp dataAtualizacao;
    private ContatoComboBox cmbCategoriaSutr;
    private ContatoComboBox cmbUf;
    private ContatoLabel jLabel1;
    private ContatoLabel lblAliquotaIcms;
    private ContatoLabel lblAliquotaIcms1;
    private ContatoLabel lblCategoriaSutr;
    private ContatoLabel lblDescontoPadrao;
    private ContatoLabel lblIndiceAlteracao1;
    private ContatoLabel lblUf;
    private ContatoPanel pnlDados;
    private PlanoContaSearchFrame pnlPlanoConta;
    private ContatoTabbedPane tabAliquotaST;
    private ContatoDoubleTextField txtAliquotaIcms;
    private ContatoDoubleTextField txtAliquotaIcmsGnre;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDoubleTextField txtDescontoPadrao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdAliquotaSt;
    private ContatoDoubleTextField txtIndiceAlteracao;

    /**
     * Builds the "Dados ST" tab on a GridBag grid. Row 0 holds the identifier label, and row 1
     * holds the id, date and company. Rows 2-3 hold the category and rows 4-5 the UF. Rows 6-7
     * hold the ICMS rate at column 0 and the GNRE rate at column 2. Rows 8-9 hold the discount,
     * rows 10-11 the MVA index, and row 12 the plan-of-accounts panel.
     */
    private void initComponents() {

        tabAliquotaST = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        lblCategoriaSutr = new ContatoLabel();
        cmbCategoriaSutr = new ContatoComboBox();
        lblUf = new ContatoLabel();
        cmbUf = new ContatoComboBox();
        lblAliquotaIcms = new ContatoLabel();
        lblDescontoPadrao = new ContatoLabel();
        jLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtIdAliquotaSt = new ContatoTextField();
        txtAliquotaIcmsGnre = new ContatoDoubleTextField();
        txtDescontoPadrao = new ContatoDoubleTextField();
        txtIndiceAlteracao = new ContatoDoubleTextField();
        lblIndiceAlteracao1 = new ContatoLabel();
        lblAliquotaIcms1 = new ContatoLabel();
        txtAliquotaIcms = new ContatoDoubleTextField();
        pnlPlanoConta = new PlanoContaSearchFrame();

        setLayout(new GridBagLayout());

        lblCategoriaSutr.setText("Categoria de Substituição Tributária");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblCategoriaSutr, gridBagConstraints);

        cmbCategoriaSutr.setToolTipText("Selecione a Categoria de Substituição Tributária");
        cmbCategoriaSutr.setMinimumSize(new Dimension(300, 20));
        cmbCategoriaSutr.setPreferredSize(new Dimension(300, 20));
        cmbCategoriaSutr.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(cmbCategoriaSutr, gridBagConstraints);

        lblUf.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblUf, gridBagConstraints);

        cmbUf.setToolTipText("Selecione o UF");
        cmbUf.setMinimumSize(new Dimension(70, 20));
        cmbUf.setPreferredSize(new Dimension(70, 20));
        cmbUf.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(cmbUf, gridBagConstraints);

        lblAliquotaIcms.setText("Alíquota ICMS (Incluso a alíquota Fundo Pobreza - utilizado para cálculo da GNRE)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblAliquotaIcms, gridBagConstraints);

        lblDescontoPadrao.setText("Desconto Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblDescontoPadrao, gridBagConstraints);

        jLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(jLabel1, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDados.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this field and the plan-of-accounts panel have a horizontal weight. Extra width is
        // shared between them in the ratio 11 to 0.1, so nearly all of it goes to the company
        // name.
        gridBagConstraints.weightx = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDados.add(txtEmpresa, gridBagConstraints);

        txtIdAliquotaSt.setToolTipText("Alíquota de Substituição Tributária");
        txtIdAliquotaSt.setMinimumSize(new Dimension(70, 18));
        txtIdAliquotaSt.setPreferredSize(new Dimension(70, 18));
        txtIdAliquotaSt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtIdAliquotaSt, gridBagConstraints);

        txtAliquotaIcmsGnre.setToolTipText("Alíquota ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtAliquotaIcmsGnre, gridBagConstraints);

        txtDescontoPadrao.setToolTipText("Desconto Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtDescontoPadrao, gridBagConstraints);

        txtIndiceAlteracao.setToolTipText("Índice de Alteração da Base de Calculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtIndiceAlteracao, gridBagConstraints);

        lblIndiceAlteracao1.setText("Índice de Alteração da Base de Cálculo (MVA)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblIndiceAlteracao1, gridBagConstraints);

        lblAliquotaIcms1.setText("Alíquota ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(lblAliquotaIcms1, gridBagConstraints);

        txtAliquotaIcms.setToolTipText("Alíquota ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtAliquotaIcms, gridBagConstraints);

        // The plan-of-accounts panel is the only component with a vertical weight, so it takes any
        // extra height below the other fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlDados.add(pnlPlanoConta, gridBagConstraints);

        tabAliquotaST.addTab("Dados ST", pnlDados);

        // The tab pane fills the whole frame in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabAliquotaST, gridBagConstraints);

    }

    /**
     * initComponents must run first, because initFields configures components that it creates.
     */
    public AliquotaStFrame() {
        initComponents();
        initFields();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they are. When the identifier is null, the
        // id field keeps whatever text it already had.
        if (currentObject != null) {
            AliquotaSt vo = (AliquotaSt) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdAliquotaSt.setText(vo.getIdentificador().toString());
            }
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            txtAliquotaIcms.setValue(vo.getAliquotaIcms());
            txtAliquotaIcmsGnre.setValue(vo.getAliquotaIcmsGnre());
            txtDescontoPadrao.setValue(vo.getDescontoPadrao());
            txtIndiceAlteracao.setValue(vo.getIndiceAlteracao());
            // Dereferences the company and its person, so a loaded record is expected to always
            // have a company.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            cmbCategoriaSutr.setSelectedItem(vo.getCategoriaSt());
            cmbUf.setSelectedItem(vo.getUnidadeFederativa());
            // Stored here only so that screenToCurrentObject can put it back on the object it
            // builds.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object from the fields instead of changing the loaded one, then replaces
        // currentObject with it.
        AliquotaSt vo = new AliquotaSt();
        // A non-empty id means an existing record. The company is then copied from the previously
        // loaded currentObject, so it stays the same across edits. A new record gets the logged-in
        // company. The id field is read-only, so it only holds text that currentObjectToScreen
        // wrote.
        if ((txtIdAliquotaSt.getText() != null)
                && (txtIdAliquotaSt.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdAliquotaSt.getText()));
            vo.setEmpresa(((AliquotaSt) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setAliquotaIcms((Double) txtAliquotaIcms.getValue());
        vo.setAliquotaIcmsGnre((Double) txtAliquotaIcmsGnre.getValue());
        vo.setDescontoPadrao((Double) txtDescontoPadrao.getValue());
        vo.setIndiceAlteracao((Double) txtIndiceAlteracao.getValue());
        vo.setUnidadeFederativa((UnidadeFederativa) cmbUf.getSelectedItem());
        vo.setCategoriaSt((CategoriaSt) cmbCategoriaSutr.getSelectedItem());
        // The registration date is parsed back from the field text, not kept as the Date that was
        // loaded.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, defaults a new record to today's date and the logged-in
        // company. It also resets the carried timestamp, so a new record cannot inherit the last
        // one's.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAliquotaSt();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // lista is reused for both lookups. Each lookup is checked for null or empty before its
        // combo model is replaced.
        Collection lista = null;
        String msgAliquotaST = "Primeiro, cadastre as Categorias!";
        String msgUF = "Primeiro, cadastre as UnidadeFederativas!";

        try {
            // If the lookup fails, the error is logged and rethrown as a FrameDependenceException,
            // with the service message added to the text.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getCategoriaStDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as categorias!" + e.getMessage());
        }
        // An empty category list stops the form with a link to the category registration frame.
        // Categories are checked before UFs, so when both are empty only the category message
        // appears.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(CategoriaStFrame.class).setTexto(msgAliquotaST));
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaSutr.setModel(model);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + e.getMessage());
        }
        // The same rule applies to UFs: an empty list links to the UF registration frame, and
        // otherwise it fills the UF combo.
        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto(msgUF));
        } else {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbUf.setModel(model);
        }

    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Validates the object that screenToCurrentObject built, not the fields directly. A null
        // object fails at once.
        AliquotaSt vo = (AliquotaSt) currentObject;

        if (vo == null) {
            return false;
        }

        // Checks run in order: category, then UF, then index. The first failure shows its message,
        // moves focus to that field and returns false, so later checks are skipped.
        retValue = TextValidation.validateRequired(vo.getCategoriaSt());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Categoria de Substituição Tributária é Obrigatório!");
            cmbCategoriaSutr.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFederativa());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo UF é Obrigatório!");
            cmbUf.requestFocus();
            return false;
        }

        // The MVA index must be present and strictly positive. For example, null and 0.0 fail,
        // while 1.35 passes. The rates and the discount are not checked here.
        retValue = (vo.getIndiceAlteracao() != null) && (vo.getIndiceAlteracao() > 0);
        if (!retValue) {
            ContatoDialogsHelper.showError("Índice de Alteração deve ser maior que 0!");
            txtIndiceAlteracao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Assumes currentObject is an AliquotaSt; the key is null for a record that has not been
        // saved yet.
        return ((AliquotaSt) currentObject).getIdentificador();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // A failure whose exception chain contains the unique constraint name "UNQ1_ALIQUOTA_ST"
        // means another rate has the same category and UF. It is rethrown with a message the user
        // can read. Every other failure is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ALIQUOTA_ST")) {
                throw new ExceptionService("Já existe Alíquota de Substituição Tributária cadastrada com mesma Categoria e UF!");
            }
            throw ex;

        }
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the category combo, the first required field.
        cmbCategoriaSutr.requestFocus();
    }

    private void initFields() {
        // Gives the MVA field a formatter with decimal size 6. It also sets the plan-of-accounts
        // search panel's DAO, which the panel's searches use.
        txtIndiceAlteracao.setFormatterFactory(ContatoFormatterUtil.getDoubleFormatterDecimalSize(6));
        pnlPlanoConta.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }
}
