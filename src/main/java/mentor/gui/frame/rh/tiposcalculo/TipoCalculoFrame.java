/*
 * Swing form for creating and editing a TipoCalculo record: an identifier, a registration date, a
 * description of up to 40 characters, one of nine sheet types picked through a radio group, and
 * two yes/no flags. The overridden BasePanel hooks move data both ways. currentObjectToScreen
 * copies a loaded record into the widgets, and screenToCurrentObject builds a fresh record from
 * them. isValidBeforeSave checks description and sheet type, and confirmAction rewrites a
 * duplicate-key failure into a readable message. The dataAtualizacao field is the only state
 * outside the widgets, carrying the loaded update timestamp through the round trip. Validation
 * reads currentObject, so it sees the typed values only after screenToCurrentObject has rebuilt
 * it.
 */
package mentor.gui.frame.rh.tiposcalculo;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Editing panel for one TipoCalculo at a time; the Edit interface and BasePanel supply the save,
 * clear and load cycle that calls these overrides.
 */
public class TipoCalculoFrame extends BasePanel implements Edit {

    private ContatoCheckBox chcCompoeAbertura;
    private ContatoCheckBox chcGerarArrendondamento;
    private ContatoFileChooserUtilities contatoFileChooserUtilities1;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup grupoTipoFolha;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoRadioButton rdb13Salario;
    private ContatoRadioButton rdbAdiantamento13;
    private ContatoRadioButton rdbAdiantamentoSalario;
    private ContatoRadioButton rdbFerias;
    private ContatoRadioButton rdbFolhaComplementar;
    private ContatoRadioButton rdbFolhaComplementar13;
    private ContatoRadioButton rdbRecisaoComplementar;
    private ContatoRadioButton rdbRescisao;
    private ContatoRadioButton rdbSalario;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    /**
     * Update timestamp of the record last loaded; no widget shows it, so it is kept here and
     * written back into the rebuilt object, and clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;

    @Override
    public void confirmAction() throws ExceptionService {
        // Lets the base save run, and only inspects the failure if one is thrown.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // descrição duplicada (constraint única)
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_CALCULO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Tipo de Cálculo cadastrado com a mesma Descrição!");
            }
            // Any other failure is rethrown unchanged, so callers still see the original
            // exception.
            throw ex;
        }
    }

    /**
     * Builds every widget and places it with GridBagLayout: row 0 holds the Identificador label,
     * row 1 the identifier and the date, rows 2 and 3 the description label and field, row 4 the
     * sheet-type panel, and rows 6 and 7 the two checkboxes.
     */
    private void initComponents() {

        grupoTipoFolha = new ContatoButtonGroup();
        contatoFileChooserUtilities1 = new ContatoFileChooserUtilities();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel4 = new ContatoPanel();
        rdbSalario = new ContatoRadioButton();
        rdb13Salario = new ContatoRadioButton();
        rdbRescisao = new ContatoRadioButton();
        rdbFerias = new ContatoRadioButton();
        rdbAdiantamentoSalario = new ContatoRadioButton();
        rdbAdiantamento13 = new ContatoRadioButton();
        rdbFolhaComplementar = new ContatoRadioButton();
        rdbFolhaComplementar13 = new ContatoRadioButton();
        rdbRecisaoComplementar = new ContatoRadioButton();
        txtIdentificador = new ContatoLongTextField();
        chcCompoeAbertura = new ContatoCheckBox();
        chcGerarArrendondamento = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        // No gridx or gridy is set, so both stay RELATIVE; as the first component added, the label
        // lands in cell 0,0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Cor");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description document is built with a length of 40, which bounds what the user can
        // type.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The left inset of 128 pushes the date field right inside column 1, so it sits away from
        // the identifier field in column 0.
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Folha"));
        contatoPanel4.setMaximumSize(new Dimension(150, 80));
        contatoPanel4.setMinimumSize(new Dimension(650, 80));
        contatoPanel4.setPreferredSize(new Dimension(650, 80));
        
        // All nine radio buttons join grupoTipoFolha, so at most one sheet type is selected at a
        // time; clearing the group leaves none selected, which isValidBeforeSave then rejects.
        grupoTipoFolha.add(rdbSalario);
        rdbSalario.setText("Salário");
        // Only Salário, 13º Salário, Rescisão and Férias get action listeners, and each one
        // forwards to a private handler declared further down.
        rdbSalario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSalarioActionPerformed(evt);
            }
        });
        // The constraints given to contatoPanel4 describe two rows. Row 0 holds Adiantamento
        // Salario, Adiantamento 13º, Rescisão, Folha Complementar 13º and Rescisão Complementar in
        // columns 0 to 4. Row 1 holds Salário, 13º Salário, Férias and Folha Complementar in
        // columns 0 to 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSalario, gridBagConstraints);

        grupoTipoFolha.add(rdb13Salario);
        rdb13Salario.setText("13º Salário");
        rdb13Salario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdb13SalarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdb13Salario, gridBagConstraints);

        grupoTipoFolha.add(rdbRescisao);
        rdbRescisao.setText("Recisão");
        rdbRescisao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRescisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(rdbRescisao, gridBagConstraints);

        grupoTipoFolha.add(rdbFerias);
        rdbFerias.setText("Férias");
        rdbFerias.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbFeriasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbFerias, gridBagConstraints);
        
        grupoTipoFolha.add(rdbAdiantamentoSalario);
        rdbAdiantamentoSalario.setText("Adiantamento Salario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(rdbAdiantamentoSalario, gridBagConstraints);


        //rdb 13o
        grupoTipoFolha.add(rdbAdiantamento13);
        rdbAdiantamento13.setText("Adiantamento 13º");
        // gridx and gridy are left RELATIVE here, so the button goes right after the previously
        // added one: rdbAdiantamentoSalario sits at 0,0, which puts this one at 1,0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(rdbAdiantamento13, gridBagConstraints);
        //fim 13o
        
        

        grupoTipoFolha.add(rdbFolhaComplementar);
        rdbFolhaComplementar.setText("Folha Complementar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 on this button lets its row take the panel's spare height, keeping both rows
        // anchored to the top.
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbFolhaComplementar, gridBagConstraints);

        grupoTipoFolha.add(rdbFolhaComplementar13);
        rdbFolhaComplementar13.setText("Folha Complementar 13º");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(rdbFolhaComplementar13, gridBagConstraints);

        grupoTipoFolha.add(rdbRecisaoComplementar);
        rdbRecisaoComplementar.setText("Recisão Complementar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the last column takes the spare width, so the other columns stay packed
        // to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(rdbRecisaoComplementar, gridBagConstraints);

        // The sheet-type panel spans the same four columns as the description field, directly
        // below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcCompoeAbertura.setText("Compoe Abertura de Periodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcCompoeAbertura, gridBagConstraints);

        chcGerarArrendondamento.setText("Gerar Arrendondamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As the last row and column with weight 1.0 in both directions, this checkbox absorbs
        // leftover space, so the northwest-anchored components above keep their top-left positions
        // when the panel grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcGerarArrendondamento, gridBagConstraints);
    }

    private void rdbFeriasActionPerformed(ActionEvent evt) {
    }

    private void rdb13SalarioActionPerformed(ActionEvent evt) {
    }

    private void rdbRescisaoActionPerformed(ActionEvent evt) {
    }

    private void rdbSalarioActionPerformed(ActionEvent evt) {
    }

    /**
     * Only builds the widgets; the fields are filled later by currentObjectToScreen or
     * clearScreen.
     */
    public TipoCalculoFrame() {
        initComponents();
    }


    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched, so the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            TipoCalculo vo = (TipoCalculo) currentObject;
            // A null identifier leaves the identifier field as it was rather than blanking it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The stored short is compared against each enum constant's value in turn, and the
            // first match selects its button. A value matching none of the nine leaves the group's
            // selection unchanged.
            Short tipoFolha = vo.getTipoFolha();
            if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                rdbSalario.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue())) {
                rdbFerias.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
                rdb13Salario.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue())) {
                rdbRescisao.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue())) {
                rdbAdiantamentoSalario.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue())) {
                rdbAdiantamento13.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue())) {
                rdbFolhaComplementar.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue())) {
                rdbFolhaComplementar13.setSelected(true);
            } else if (tipoFolha.equals(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue())) {
                rdbRecisaoComplementar.setSelected(true);
            }
            // Kept aside so that screenToCurrentObject can copy it back, since the rebuilt object
            // is a new instance.
            dataAtualizacao = vo.getDataAtualizacao();
            chcCompoeAbertura.setSelectedFlag(vo.getCompoeAberturaPeriodo());
            chcGerarArrendondamento.setSelectedFlag(vo.getGerarArrendondamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TipoCalculo is built on every call instead of editing the loaded one, so any
        // property not set below keeps the new object's default.
        TipoCalculo vo = new TipoCalculo();
        // The identifier is copied only when the field holds non-blank text; a blank field, as on
        // a new record, leaves it unset.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The date comes back from the field's text through DateUtil.strToDate, not from a stored
        // Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        if (txtDescricao.getText() != null) {
            // The description is stored upper-cased, e.g. "Ferias normais" becomes "FERIAS
            // NORMAIS", so entries differing only in case end up as identical strings.
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }

        // The checks mirror the mapping in currentObjectToScreen. With no button selected,
        // tipoFolha is never set, and isValidBeforeSave stops the save.
        if (rdbSalario.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
        } else if (rdbFerias.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue());
        } else if (rdb13Salario.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        } else if (rdbRescisao.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        } else if (rdbAdiantamentoSalario.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_SALARIO.getValue());
        } else if (rdbAdiantamento13.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        } else if (rdbFolhaComplementar.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR.getValue());
        } else if (rdbFolhaComplementar13.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        } else if (rdbRecisaoComplementar.isSelected()) {
            vo.setTipoFolha(EnumConstTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR.getValue());
        }
        vo.setCompoeAberturaPeriodo(chcCompoeAbertura.isSelectedFlag());
        vo.setGerarArrendondamento(chcGerarArrendondamento.isSelectedFlag());
        // The rebuilt object replaces currentObject, and the save, validation and getChavePrimaria
        // all read it from there.
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        // The base clearing runs first, and the lines after it then put in this form's own
        // defaults: today's date, no timestamp and no selected sheet type.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        grupoTipoFolha.clear();
    }

    @Override
    public BaseDAO getDAO() {
        // Supplies the TipoCalculo DAO from the shared DAOFactory instance for the base panel's
        // persistence calls.
        return DAOFactory.getInstance().getTipoCalculoDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, not the widgets, so it reflects the values from the last
        // screenToCurrentObject call.
        boolean retValue = true;
        TipoCalculo vo = (TipoCalculo) currentObject;

        // With no object there is nothing to check, and the save is refused without showing a
        // message.
        if (vo == null){
            return false;
        }
        // Checks run in order, description first and then sheet type. The first failure shows its
        // message, moves focus to the related widget and returns false, so only one error appears
        // per attempt.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoFolha());
        if (!retValue) {
            DialogsHelper.showError("Selecione o tipo de folha!");
            // Focus goes to the Salário button as the entry point into the sheet-type group.
            rdbSalario.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // Returns whatever identifier the current object holds; after screenToCurrentObject with a
        // blank identifier field, that is the value left unset on the new TipoCalculo.
        return ((TipoCalculo) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // The cursor starts in the description field, not in the identifier field that sits above
        // it.
        txtDescricao.requestFocus();
    }

}
