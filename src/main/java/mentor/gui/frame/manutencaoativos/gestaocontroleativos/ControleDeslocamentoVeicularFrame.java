/*
 * Edits a vehicle trip record: the person, the vehicle, a KM reading type, the trip date, the
 * start and end odometer readings and a required note. The constructor makes this panel the focus
 * listener of both KM fields and sets up the person and vehicle lookups. afterShow fills the
 * reading-type combo, and the screen cannot be used until at least one type exists.
 * currentObjectToScreen and screenToCurrentObject copy data between the record and the fields.
 * isValidBeforeSave reads the record that screenToCurrentObject stored in currentObject, so that
 * step must run first. KM Rodados is recalculated when either KM field loses focus and is never
 * copied into the record.
 */
package mentor.gui.frame.manutencaoativos.gestaocontroleativos;

import com.touchcomp.basementor.model.vo.ControleDeslocamentoVeicular;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoApontamentoKM;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextComponent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ControleDeslocamentoVeicularFrame extends BasePanel implements AfterShow, FocusListener {

    /**
     * No widget shows the record's last-update timestamp, so it is kept here between loading and
     * saving; clearScreen sets it to null so a new record does not take an old record's timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Only the failure branch of afterShow uses this logger.
     */
    private final TLogger logger = TLogger.get(ControleDeslocamentoVeicularFrame.class);
    private ContatoComboBox cmbTipoApontamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private AutoCompleteSearchEntityFrame pnlPessoa;
    private AutoCompleteSearchEntityFrame pnlVeiculo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataDeslocamento;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtKmFinal;
    private ContatoDoubleTextField txtKmInicial;
    /**
     * Read-only field filled only by calcularKilometragem; screenToCurrentObject never reads it
     * back, so it is display only.
     */
    private ContatoDoubleTextField txtKmRodados;
    private ContatoTextComponent txtObservacao;

    /**
     * initComponents must run first, because every line after it uses the widgets it creates.
     */
    public ControleDeslocamentoVeicularFrame() {
        initComponents();
        // Both KM fields report to this panel, and focusLost recalculates the distance when either
        // one loses focus.
        txtKmInicial.addFocusListener(this);
        txtKmFinal.addFocusListener(this);

        // The base filter limits the vehicle lookup to vehicles whose ativo flag is 1, so inactive
        // vehicles cannot be chosen; marcaModelo is the property shown and identificador is the
        // key.
        pnlVeiculo.setBaseDAO(DAOFactory.getInstance().getDAOVeiculo(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
        pnlVeiculo.build(DAOFactory.getInstance().getDAOVeiculo(), new String[]{"marcaModelo"}, "identificador", 3);

        // The person lookup has no base filter, so every person returned by the DAO can be chosen.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.build(DAOFactory.getInstance().getDAOPessoa(), new String[]{"nome"}, "identificador", 3);
        
        txtObservacao.setColumns(1000);
    }

    /**
     * Places every widget on a GridBagLayout; a widget's position comes only from its gridx and
     * gridy, not from the order of the add calls.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlPessoa = new AutoCompleteSearchEntityFrame();
        pnlVeiculo = new AutoCompleteSearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        cmbTipoApontamento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        txtDataDeslocamento = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtKmInicial = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtKmFinal = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtKmRodados = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints1);

        // The identifier is read-only; it only shows the value loaded by currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints1);

        // The registration date is read-only; clearScreen sets it to today and
        // currentObjectToScreen sets it from the record.
        txtDataCadastro.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 13;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 26;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(4, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 26;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(pnlVeiculo, gridBagConstraints1);

        contatoLabel2.setText("Tipo Apontamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 13;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoApontamento, gridBagConstraints1);

        contatoLabel3.setText("Data Deslocamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtDataDeslocamento, gridBagConstraints1);

        contatoLabel4.setText("KM Inicial");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtKmInicial, gridBagConstraints1);

        // The KM Rodados label sits at column 12 of row 12, above txtKmRodados added later at
        // column 12 of row 13, while KM Final's label and field share column 9.
        contatoLabel5.setText("KM Rodados");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtKmFinal, gridBagConstraints1);

        contatoLabel6.setText("Observação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints1);

        txtKmRodados.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(txtKmRodados, gridBagConstraints1);

        contatoLabel7.setText("KM Final");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints1);

        // Equal minimum and preferred sizes hold the note area at 450 by 250 pixels, so the layout
        // cannot shrink it when space is short.
        jScrollPane1.setMinimumSize(new Dimension(450, 250));
        jScrollPane1.setPreferredSize(new Dimension(450, 250));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 16;
        gridBagConstraints1.gridwidth = 26;
        // Weights of 1.0 give this last row all spare space, but the fill is horizontal only, so
        // the note area widens while its height stays fixed.
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints1);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current object the method does nothing and leaves the fields as they are.
        ControleDeslocamentoVeicular vo = ((ControleDeslocamentoVeicular) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Stored so screenToCurrentObject can write the same timestamp back when the record is
            // saved.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlVeiculo.setAndShowCurrentObject(vo.getVeiculo());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            // Selection depends on the combo model that afterShow loaded; if that load failed, the
            // combo has no reading types to select.
            cmbTipoApontamento.setSelectedItem(vo.getTipoApontamentoKM());
            txtDataDeslocamento.setCurrentDate(vo.getDataDeslocamento());
            // Only the two readings are loaded; the distance field is not filled until one of the
            // KM fields loses focus.
            txtKmInicial.setDouble(vo.getKmInicial());
            txtKmFinal.setDouble(vo.getKmFinal());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time, so the only value carried over from the loaded record
        // that has no widget is the update timestamp kept in dataAtualizacao.
        ControleDeslocamentoVeicular vo = new ControleDeslocamentoVeicular();
        // The identifier is set only when the field has one, so a record that was never saved
        // keeps the new instance's default.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setTipoApontamentoKM((TipoApontamentoKM) cmbTipoApontamento.getSelectedItem());
        vo.setDataDeslocamento(txtDataDeslocamento.getCurrentDate());
        vo.setKmInicial(txtKmInicial.getDouble());
        vo.setKmFinal(txtKmFinal.getDouble());
        vo.setObservacao(txtObservacao.getText());
        // Replaces the shared current object; isValidBeforeSave and the save step then work on
        // this new instance.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO the panel uses to load and save these trip records.
        return CoreDAOFactory.getInstance().getDAOControleDeslocamentoVeicular();
    }

    @Override
    public void getFirstFocus() {
        // The person lookup receives focus first, matching the first check in isValidBeforeSave.
        pnlPessoa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record built by screenToCurrentObject in a fixed order; the first missing or
        // wrong value shows a message, moves focus to its field and returns false, so only one
        // error is reported per attempt.
        ControleDeslocamentoVeicular vo = (ControleDeslocamentoVeicular) currentObject;
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            pnlPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getVeiculo());
        if (!retValue) {
            DialogsHelper.showError("Informe o Veículo!");
            pnlVeiculo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoApontamentoKM());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Apontamento!");
            cmbTipoApontamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataDeslocamento());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Deslocamento!");
            txtDataDeslocamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getKmInicial());
        if (!retValue) {
            DialogsHelper.showError("Informe o KM Inicial!");
            txtKmInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getKmFinal());
        if (!retValue) {
            DialogsHelper.showError("Informe o KM Final!");
            txtKmFinal.requestFocus();
            return false;
        }
        // This runs after both readings have passed their required checks. For example, a start of
        // 1200 and an end of 1150 is rejected and focus moves to KM Final, while equal readings
        // pass as a zero-distance trip.
        if (vo.getKmInicial() > vo.getKmFinal()) {
            DialogsHelper.showError("KM Inicial não pode ser maior que o KM Final!");
            txtKmFinal.requestFocus();
            return false;
        }
        // The note is required as well and is checked last, so it is reported only after every
        // other field is valid.
        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Observação!");
            txtObservacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List objects = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoApontamentoKM());
            if (objects == null || objects.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Tipos de Apontamento KM");
            }
            // The combo lists the types in the order the service returned them.
            cmbTipoApontamento.setModel(new DefaultComboBoxModel(objects.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Apontamento KM!");
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Checking the source limits the recalculation to the two KM fields, even though this
        // listener could be registered on other components.
        if (e.getSource().equals(txtKmInicial) || e.getSource().equals(txtKmFinal)) {
            calcularKilometragem();
        }
    }

    /**
     * Subtracts the start reading from the end reading. For example, 1350.5 minus 1200 shows
     * 150.5, and a start of 1200 with an end of 1000 shows -200 until the save check rejects it.
     */
    private void calcularKilometragem() {
       txtKmRodados.setDouble(txtKmFinal.getDouble()-txtKmInicial.getDouble());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        this.dataAtualizacao = null;
    }
}
