/*
 * Edits one risk-factor parametrization record. A single panel shows the record's risk factor,
 * evaluation type, intensity, tolerance limit, dose unit, measurement technique and three exposure
 * flags, and builds a fresh record from them when the user saves. currentObjectToScreen fills the
 * widgets from currentObject, screenToCurrentObject replaces currentObject with a new record read
 * from the widgets, and isValidBeforeSave then checks that new record. The evaluation-type combo
 * and the risk factor search both feed verificarTipoAvaliacaoFatorRisco, which enables only the
 * measurement fields the current pair allows and clears all the others. afterShow loads both combo
 * lists through the DAOs that initFields attached, so initFields must run before the panel is
 * shown.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao;

import com.touchcomp.basementor.model.vo.EsocDoseUnidadeMedida;
import com.touchcomp.basementor.model.vo.EsocFatoresRiscosMeioAmbTrab;
import com.touchcomp.basementor.model.vo.EsocTipoAvaliacaoFatorRisco;
import com.touchcomp.basementor.model.vo.ParametrizacaoAmbienteTrabalhoFuncaoFatRisco;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own item listener, which initFields registers on the evaluation-type combo, so one
 * panel holds both the form and the rule that enables its fields.
 */
public class ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ItemListener {

    private static final TLogger logger = TLogger.get( ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame.class );

    /**
     * initComponents must come first, because initFields configures and registers listeners on
     * widgets that only exist after it has run.
     */
    public ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        txtTecnicaMedicao.putClientProperty("ACCESS", 1);
        // Swaps in a fixed-length document of 40 for the technique text, which bounds its length
        // before it is copied into the record; this replaces whatever document the field was built
        // with.
        txtTecnicaMedicao.setDocument(new FixedLengthDocument(40));
        // The toolbar created in initComponents is pointed at this panel so its buttons act on it.
        toolbarItensBasicButtons.setBasePanel(this);
        // Each lookup widget gets the DAO it reads from; the combos are only filled later by
        // updateComboBox in afterShow.
        pnlFatoresRiscosMeioAmbTrab.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocFatoresRiscosMeioAmbTrab());
        cmbTipoAvaliacaoFatorRisco.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocTipoAvaliacaoFatorRisco());
        cmbDoseUnidadeMedida.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOEsocDoseUnidadeMedida());
        // After this line, changing the evaluation type re-runs the enable-and-clear rule in
        // verificarTipoAvaliacaoFatorRisco.
        cmbTipoAvaliacaoFatorRisco.addItemListener(this);
        // A risk factor found in the search re-runs them too, as its tolerance flag decides the
        // limit field.
        pnlFatoresRiscosMeioAmbTrab.addEntityChangedListener(new EntityChangedListener() {
            // Plain changes to the search are ignored; only a completed find re-evaluates the
            // dependent fields.
            @Override
            public void objectChanged(Object change, Object source) {
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                // Re-evaluates with the new risk factor, because its limit flag decides whether
                // the tolerance limit can be typed.
                verificarTipoAvaliacaoFatorRisco();
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblFatoresRiscosMeioAmbTrab = new ContatoLabel();
        lblTipoAvaliacaoFatorRisco = new ContatoLabel();
        cmbTipoAvaliacaoFatorRisco = new MentorComboBox();
        lblIntensidadeConcentracao = new ContatoLabel();
        txtIntensidadeConcentracao = new ContatoDoubleTextField(4);
        lblLimiteTolerancia = new ContatoLabel();
        txtLimiteTolerancia = new ContatoDoubleTextField(4);
        lblDoseUnidadeMedida = new ContatoLabel();
        cmbDoseUnidadeMedida = new MentorComboBox();
        lblTecnicaMedicao = new ContatoLabel();
        txtTecnicaMedicao = new ContatoTextField();
        chkInsalubridade = new ContatoCheckBox();
        chkPericulosidade = new ContatoCheckBox();
        chkAposentadoriaEspecial = new ContatoCheckBox();
        // Created last but placed at row 5 at the end of this method, between its label and the
        // evaluation-type label.
        pnlFatoresRiscosMeioAmbTrab = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblFatoresRiscosMeioAmbTrab.setText("Fatores de Riscos do Meio Ambiente do Trabalho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblFatoresRiscosMeioAmbTrab, gridBagConstraints);

        lblTipoAvaliacaoFatorRisco.setText("Tipo de Avaliação do Fator de Risco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblTipoAvaliacaoFatorRisco, gridBagConstraints);

        // Setting both minimum and preferred size keeps the combo at 450 by 25 pixels, because the
        // grid bag layout falls back to the minimum size when space is short.
        cmbTipoAvaliacaoFatorRisco.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbTipoAvaliacaoFatorRisco.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbTipoAvaliacaoFatorRisco, gridBagConstraints);

        lblIntensidadeConcentracao.setText("Intensidade Concentração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIntensidadeConcentracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Intensity and tolerance limit share rows 8 and 9 side by side, in columns 0 and 1,
        // instead of spanning both columns.
        add(txtIntensidadeConcentracao, gridBagConstraints);

        lblLimiteTolerancia.setText("Limite de Tolerância");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblLimiteTolerancia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtLimiteTolerancia, gridBagConstraints);

        lblDoseUnidadeMedida.setText("Dose ou Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDoseUnidadeMedida, gridBagConstraints);

        cmbDoseUnidadeMedida.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbDoseUnidadeMedida.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbDoseUnidadeMedida, gridBagConstraints);

        lblTecnicaMedicao.setText("Técnica de Medição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblTecnicaMedicao, gridBagConstraints);

        txtTecnicaMedicao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtTecnicaMedicao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtTecnicaMedicao, gridBagConstraints);

        chkInsalubridade.setText("A exposição ao fator de risco/execução da atividade configura trabalho insalubre?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chkInsalubridade, gridBagConstraints);

        chkPericulosidade.setText("A exposição ao fator de risco/execução da atividade configura trabalho perigoso?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chkPericulosidade, gridBagConstraints);

        chkAposentadoriaEspecial.setText("A exposição ao fator de risco/execução da atividade enseja recolhimento do adicional para o financiamento da aposentadoria especial?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last checkbox takes extra width and height, so all spare space collects below
        // and to the right and the form stays packed at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(chkAposentadoriaEspecial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(pnlFatoresRiscosMeioAmbTrab, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With a null record the widgets keep their current contents; nothing is cleared here.
        ParametrizacaoAmbienteTrabalhoFuncaoFatRisco vo = (ParametrizacaoAmbienteTrabalhoFuncaoFatRisco) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The search panel needs its object set and then an explicit render, or it keeps
            // showing the previous risk factor.
            pnlFatoresRiscosMeioAmbTrab.setCurrentObject(vo.getEsocFatoresRiscosMeioAmbTrab());
            pnlFatoresRiscosMeioAmbTrab.currentObjectToScreen();
            // The evaluation type is selected before intensity, limit, dose unit and technique are
            // written. If that selection fires the item listener, its clearing happens first and
            // the loaded values below are not wiped.
            cmbTipoAvaliacaoFatorRisco.setSelectedItem(vo.getEsocTipoAvaliacaoFatorRisco());
            txtIntensidadeConcentracao.setDouble(vo.getIntensidadeConcentracao());
            txtLimiteTolerancia.setDouble(vo.getLimiteTolerancia());
            cmbDoseUnidadeMedida.setSelectedItem(vo.getEsocDoseUnidadeMedida());
            txtTecnicaMedicao.setText(vo.getTecnicaMedicao());
            chkInsalubridade.setSelectedFlag(vo.getInsalubridade());
            chkPericulosidade.setSelectedFlag(vo.getPericulosidade());
            chkAposentadoriaEspecial.setSelectedFlag(vo.getAposentadoriaEspecial());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built every time, so any property of the old currentObject that this
        // panel does not edit is not copied over, and the identifier alone links it to the stored
        // row.
        ParametrizacaoAmbienteTrabalhoFuncaoFatRisco vo = new ParametrizacaoAmbienteTrabalhoFuncaoFatRisco();
        vo.setIdentificador(txtIdentificador.getLong());
        // The casts rely on the search panel and combos holding only their own entity types, as
        // set up by the DAOs in initFields.
        vo.setEsocFatoresRiscosMeioAmbTrab((EsocFatoresRiscosMeioAmbTrab) pnlFatoresRiscosMeioAmbTrab.getCurrentObject());
        vo.setEsocTipoAvaliacaoFatorRisco((EsocTipoAvaliacaoFatorRisco) cmbTipoAvaliacaoFatorRisco.getSelectedItem());
        vo.setIntensidadeConcentracao(txtIntensidadeConcentracao.getDouble());
        vo.setLimiteTolerancia(txtLimiteTolerancia.getDouble());
        vo.setEsocDoseUnidadeMedida((EsocDoseUnidadeMedida) cmbDoseUnidadeMedida.getSelectedItem());
        vo.setTecnicaMedicao(txtTecnicaMedicao.getText());
        vo.setInsalubridade(chkInsalubridade.isSelectedFlag());
        vo.setPericulosidade(chkPericulosidade.isSelectedFlag());
        vo.setAposentadoriaEspecial(chkAposentadoriaEspecial.isSelectedFlag());
        // Replacing currentObject is what isValidBeforeSave reads next, so validation always sees
        // the values on screen.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO for the parametrization records themselves, unlike the three lookup DAOs wired
        // in initFields.
        return CoreDAOFactory.getInstance().getDAOParametrizacaoAmbienteTrabalhoFuncaoFatRisco();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the risk factor search, the first value isValidBeforeSave requires.
        pnlFatoresRiscosMeioAmbTrab.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows its message,
        // focuses the offending widget and returns false.
        final ParametrizacaoAmbienteTrabalhoFuncaoFatRisco vo = (ParametrizacaoAmbienteTrabalhoFuncaoFatRisco) currentObject;
        if (!TextValidation.validateRequired(vo.getEsocFatoresRiscosMeioAmbTrab())) {
            DialogsHelper.showError("Fatores de Riscos do Meio Ambiente do Trabalho é obrigatório!");
            pnlFatoresRiscosMeioAmbTrab.requestFocus();
            return false;
        }
        // o fator de risco 09.01.001 dispensa as demais validacoes
        if (ToolMethods.isEquals(vo.getEsocFatoresRiscosMeioAmbTrab().getCodigo().trim(), "09.01.001")) {
            return true;
        }
        // Every other risk factor needs an evaluation type, because the checks below read its
        // code.
        if (!TextValidation.validateRequired(vo.getEsocTipoAvaliacaoFatorRisco())) {
            DialogsHelper.showError("Tipo de Avaliação do Fator de Risco é obrigatório!");
            cmbTipoAvaliacaoFatorRisco.requestFocus();
            return false;
        }
        // Only evaluation type "1" demands the measurement values; any other code skips straight
        // to the limit check, which also needs "1", so such records pass with no measurements.
        if (vo.getEsocTipoAvaliacaoFatorRisco().getCodigo().equals("1")) {
            if (!TextValidation.validateRequired(vo.getIntensidadeConcentracao())) {
                DialogsHelper.showError("Intensidade Concentração é obrigatório!");
                txtIntensidadeConcentracao.requestFocus();
                return false;
            }
            // Catches values that pass the required check but are not positive: an intensity of 0
            // or -2.5 is rejected here.
            if (vo.getIntensidadeConcentracao() <= 0) {
                DialogsHelper.showError("Intensidade Concentração deve ser maior que 0!");
                txtIntensidadeConcentracao.requestFocus();
                return false;
            }
            if (!TextValidation.validateRequired(vo.getEsocDoseUnidadeMedida())) {
                DialogsHelper.showError("Dose ou Unidade de Medida é obrigatório!");
                cmbDoseUnidadeMedida.requestFocus();
                return false;
            }
            // The technique is required but its length is already capped at 40 by the document set
            // in initFields.
            if (!TextValidation.validateRequired(vo.getTecnicaMedicao())) {
                DialogsHelper.showError("Técnica de Medição é obrigatório!");
                txtTecnicaMedicao.requestFocus();
                return false;
            }
        }
        // The limit is needed only when type is "1" and the factor's informarLimiteTolerancia
        // equals 1, the same pair that enables the field in verificarTipoAvaliacaoFatorRisco. With
        // type "1" and a flag of 0 the limit is neither editable nor checked.
        if ((vo.getEsocTipoAvaliacaoFatorRisco().getCodigo().equals("1")) && (vo.getEsocFatoresRiscosMeioAmbTrab().getInformarLimiteTolerancia().equals((short) 1))) {
            if (!TextValidation.validateRequired(vo.getLimiteTolerancia())) {
                DialogsHelper.showError("Limite de Tolerância é obrigatório!");
                txtLimiteTolerancia.requestFocus();
                return false;
            }
            // As with intensity, a limit of 0 or below fails even if it counts as filled in.
            if (vo.getLimiteTolerancia() <= 0) {
                DialogsHelper.showError("Limite de Tolerância deve ser maior que 0!");
                txtLimiteTolerancia.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base panel's own show work runs first, then the two lookup lists are loaded.
        super.afterShow();
        try {
            // A service failure and an empty result become two different messages, each wrapped in
            // FrameDependenceException for the caller.
            cmbTipoAvaliacaoFatorRisco.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar o Tipo de Avaliação do Fator de Risco!");

        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Tipo de Avaliação do Fator de Risco não cadastrado. Entre em contato com o suporte técnico!");
        }
        try {
            // Runs only if the evaluation types loaded, since either exception above leaves the
            // method before this line.
            cmbDoseUnidadeMedida.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar a Dose ou Unidade de Medida!");

        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Dose ou Unidade de Medida não cadastrado. Entre em contato com o suporte técnico!");
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Both sources lead to the same recalculation, because the enabled fields depend on the
        // evaluation type and on the risk factor together. Only cmbTipoAvaliacaoFatorRisco is
        // registered as an item listener in initFields; the risk factor search reports through its
        // EntityChangedListener there.
        if (e.getSource().equals(pnlFatoresRiscosMeioAmbTrab)) {
            verificarTipoAvaliacaoFatorRisco();
        } else if (e.getSource().equals(cmbTipoAvaliacaoFatorRisco)) {
            verificarTipoAvaliacaoFatorRisco();
        }
    }

    /**
     * Sets which measurement fields are editable from the current evaluation type and risk factor.
     * Nothing happens unless isAllowAction() returns true, so the fields keep their state while it
     * is false.
     */
    private void verificarTipoAvaliacaoFatorRisco() {
        if (isAllowAction()) {
            // Both selections are read fresh at each call rather than from the event, so either
            // trigger sees the latest pair.
            EsocTipoAvaliacaoFatorRisco tipo = (EsocTipoAvaliacaoFatorRisco) cmbTipoAvaliacaoFatorRisco.getSelectedItem();
            EsocFatoresRiscosMeioAmbTrab fator = (EsocFatoresRiscosMeioAmbTrab) pnlFatoresRiscosMeioAmbTrab.getCurrentObject();
            // Every dependent field is first disabled and cleared. Only then are the ones
            // the current selection allows re-enabled. Switching away from type "1" therefore
            // drops intensity, limit, dose unit and technique.
            txtIntensidadeConcentracao.setEnabled(false);
            txtIntensidadeConcentracao.clear();
            txtLimiteTolerancia.setEnabled(false);
            txtLimiteTolerancia.clear();
            cmbDoseUnidadeMedida.setEnabled(false);
            cmbDoseUnidadeMedida.clear();
            txtTecnicaMedicao.setEnabled(false);
            txtTecnicaMedicao.clear();
            if (tipo != null) {
                // Example: type "1" enables intensity, dose unit and technique; any other code or
                // no selection leaves all four fields disabled and empty after the clearing above.
                if (tipo.getCodigo().equals("1")) {
                    txtIntensidadeConcentracao.setEnabled(true);
                    cmbDoseUnidadeMedida.setEnabled(true);
                    txtTecnicaMedicao.setEnabled(true);
                }
            }
            // The limit needs the factor's flag as well: type "1" with informarLimiteTolerancia 1
            // enables all four fields, while type "1" with flag 0 enables three and leaves the
            // limit disabled and empty. A null factor, such as before any search, keeps it off.
            if ((tipo != null) && (tipo.getCodigo().equals("1")) && (fator != null) && (fator.getInformarLimiteTolerancia().equals((short) 1))) {
                txtLimiteTolerancia.setEnabled(true);
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chkAposentadoriaEspecial;
    private contato.swing.ContatoCheckBox chkInsalubridade;
    private contato.swing.ContatoCheckBox chkPericulosidade;
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbDoseUnidadeMedida;
    /**
     * Its selected code decides which measurement fields are enabled and which checks
     * isValidBeforeSave applies.
     */
    private mentor.gui.components.swing.mentorcombobox.MentorComboBox cmbTipoAvaliacaoFatorRisco;
    private contato.swing.ContatoLabel lblDoseUnidadeMedida;
    private contato.swing.ContatoLabel lblFatoresRiscosMeioAmbTrab;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblIntensidadeConcentracao;
    private contato.swing.ContatoLabel lblLimiteTolerancia;
    private contato.swing.ContatoLabel lblTecnicaMedicao;
    private contato.swing.ContatoLabel lblTipoAvaliacaoFatorRisco;
    /**
     * Holds the chosen risk factor; its code can skip validation and its limit flag gates the
     * tolerance limit.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlFatoresRiscosMeioAmbTrab;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    /**
     * Enabled only while evaluation type "1" is selected, and must then be above 0 to save.
     */
    private contato.swing.ContatoDoubleTextField txtIntensidadeConcentracao;
    /**
     * Enabled only for type "1" together with a risk factor whose limit flag is 1.
     */
    private contato.swing.ContatoDoubleTextField txtLimiteTolerancia;
    /**
     * Limited to 40 characters by the document installed in initFields.
     */
    private contato.swing.ContatoTextField txtTecnicaMedicao;
    // End of variables declaration//GEN-END:variables

}
