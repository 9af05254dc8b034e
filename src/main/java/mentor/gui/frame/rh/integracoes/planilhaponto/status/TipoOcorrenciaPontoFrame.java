/*
 * Edits one TipoOcorrenciaPonto record in a form. The constructor lays out the fields and points
 * the event search at the TipoCalculoEvento DAO, and afterShow fills the status combo from the
 * database. currentObjectToScreen copies a loaded record into the fields, and
 * screenToCurrentObject builds a fresh record from them and stores it in currentObject.
 * isValidBeforeSave then checks currentObject with ValidTipoOcorrenciaPonto, and getDAO names the
 * DAO for these records, while the update timestamp, which has no field on screen, is carried
 * across in dataAtualizacao.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.status;

import com.touchcomp.basementor.constants.enums.tipoocorrenciaponto.EnumTipoOcorrenciaPontoTipoReferencia;
import com.touchcomp.basementor.model.vo.StatusIntegracaoPonto;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoOcorrenciaPonto;
import com.touchcomp.basementorvalidator.entities.impl.tipoocorrenciaponto.ValidTipoOcorrenciaPonto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class TipoOcorrenciaPontoFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp so that screenToCurrentObject can put it on the
     * rebuilt record; without it the new object would carry no timestamp.
     */
    private Timestamp dataAtualizacao;

    public TipoOcorrenciaPontoFrame() {
        initComponents();
        // This must come after initComponents, which creates pnlEvento, and it lets the event
        // search look up TipoCalculoEvento records.
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
    }

    /**
     * Places the components on a two-column GridBagLayout, top to bottom: identifier, status,
     * description, event search, the two reference radios side by side, reference value, then the
     * five checkboxes. Components are not added in row order, so gridy, not the order of add
     * calls, sets each position.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        cmbTipoOcorrencia = new ContatoComboBox();
        pnlEvento = new SearchEntityFrame();
        rdbReferenciaDia = new ContatoRadioButton();
        rdbReferenciaHora = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtReferenciaPadrao = new ContatoDoubleTextField();
        chcDescontarVA = new ContatoCheckBox();
        chcDescontarVT = new ContatoCheckBox();
        chcPagamentoHorasIntegral = new ContatoCheckBox();
        chcCompoeApuracao = new ContatoCheckBox();
        chcCompoeAberturaPerido = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // No gridx or gridy is set, so the default RELATIVE placement puts this first label in the
        // top-left cell.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Spanning two columns puts the field under both radio-button columns of row 7.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Status Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoOcorrencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only horizontal weight on the form, so extra width goes to the columns the
        // event search spans.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEvento, gridBagConstraints);

        // Grouping the two radios makes selecting one clear the other.
        contatoButtonGroup1.add(rdbReferenciaDia);
        rdbReferenciaDia.setText("Referencia Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(rdbReferenciaDia, gridBagConstraints);

        contatoButtonGroup1.add(rdbReferenciaHora);
        rdbReferenciaHora.setText("Referencia Hora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(rdbReferenciaHora, gridBagConstraints);

        contatoLabel2.setText("Referencia Padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtReferenciaPadrao, gridBagConstraints);

        chcDescontarVA.setText("Descontar VA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDescontarVA, gridBagConstraints);

        chcDescontarVT.setText("Descontar VT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcDescontarVT, gridBagConstraints);

        chcPagamentoHorasIntegral.setText("Abonar Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcPagamentoHorasIntegral, gridBagConstraints);

        chcCompoeApuracao.setText("Compoe Apuração de Ponto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This checkbox sits in the last row, 14, and carries the only vertical weight, so spare
        // height goes below it and the form stays packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(chcCompoeApuracao, gridBagConstraints);

        chcCompoeAberturaPerido.setText("Compoe Abertura de Periodo");
        gridBagConstraints = new GridBagConstraints();
        // Row 13 puts this box above Compoe Apuração (row 14) even though it is added later.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcCompoeAberturaPerido, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Setting the minimum as well as the preferred size keeps the field 350 wide, because
        // GridBagLayout falls back to minimum sizes when space runs short.
        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the fields are left as they are.
        if (currentObject != null) {
            TipoOcorrenciaPonto vo = (TipoOcorrenciaPonto) currentObject;
            // The identifier is shown only when present and positive; null or zero leaves the
            // field as it was.
            if (vo.getIdentificador() != null) {
                if (vo.getIdentificador() > 0) {
                    txtIdentificador.setLong(vo.getIdentificador());
                }
            }
            // The combo selects the status only if it matches one of the items loaded in
            // afterShow, so that list has to be loaded first.
            cmbTipoOcorrencia.setSelectedItem(vo.getStatusPonto());
            pnlEvento.setCurrentObject(vo.getTipoCalculoEvento());
            // The search panel has to receive the event object before currentObjectToScreen can
            // show it.
            pnlEvento.currentObjectToScreen();

            dataAtualizacao = vo.getDataAtualizacao();

            // Expects a non-null tipo referencia: only the horas constant selects Referencia Hora,
            // and any other value selects Referencia Dia.
            if (vo.getTipoReferencia().equals(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_HORAS.getValue())) {
                rdbReferenciaHora.setSelected(true);
            } else {
                rdbReferenciaDia.setSelected(true);
            }

            txtReferenciaPadrao.setDouble(vo.getReferenciaPadrao());

            chcDescontarVA.setSelectedFlag(vo.getDescontarVA());
            chcDescontarVT.setSelectedFlag(vo.getDescontarVT());
            // The Abonar Dia checkbox maps to the geraHoraExtraIntegral flag.
            chcPagamentoHorasIntegral.setSelectedFlag(vo.getGeraHoraExtraIntegral());
            chcCompoeApuracao.setSelectedFlag(vo.getCompoeApuracaoPonto());
            chcCompoeAberturaPerido.setSelectedFlag(vo.getCompoeAberturaPeriodo());

            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of the loaded one being changed, so every property not set
        // below stays at its default on the result.
        TipoOcorrenciaPonto vo = new TipoOcorrenciaPonto();

        // The identifier is copied only when positive; an empty or zero field leaves it unset.
        if (txtIdentificador.getLong() != null) {
            if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
                vo.setIdentificador(txtIdentificador.getLong());
            }
        }
        // The combo's items are StatusIntegracaoPonto objects loaded in afterShow, so the selected
        // item is cast straight to that type.
        vo.setStatusPonto((StatusIntegracaoPonto) cmbTipoOcorrencia.getSelectedItem());
        vo.setTipoCalculoEvento((TipoCalculoEvento) pnlEvento.getCurrentObject());

        vo.setDataAtualizacao(dataAtualizacao);

        // Only the Dia radio is tested, so if neither radio is selected the record gets the horas
        // reference type.
        if (rdbReferenciaDia.isSelected()) {
            vo.setTipoReferencia(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_DIARIA.getValue());
        } else {
            vo.setTipoReferencia(EnumTipoOcorrenciaPontoTipoReferencia.TIPO_REFERENCIA_HORAS.getValue());
        }

        vo.setReferenciaPadrao(txtReferenciaPadrao.getDouble());

        vo.setDescontarVA(chcDescontarVA.isSelectedFlag());
        vo.setDescontarVT(chcDescontarVT.isSelectedFlag());
        vo.setGeraHoraExtraIntegral(chcPagamentoHorasIntegral.isSelectedFlag());
        vo.setCompoeApuracaoPonto(chcCompoeApuracao.isSelectedFlag());
        vo.setCompoeAberturaPeriodo(chcCompoeAberturaPerido.isSelectedFlag());

        // The description is always stored in upper case, e.g. "falta" is saved as "FALTA".
        vo.setDescricao(txtDescricao.getText().toUpperCase());

        // isValidBeforeSave reads currentObject, so it sees the screen's values only after this
        // assignment.
        currentObject = vo;
    }

    /**
     * Names the DAO for TipoOcorrenciaPonto records, the same DAO ResumoDiarioColumnModel queries
     * to fill its Status combo.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto();
    }

    /**
     * Puts the cursor on the status combo, the first field the user can edit, since the identifier
     * is read-only.
     */
    @Override
    public void getFirstFocus() {
        cmbTipoOcorrencia.requestFocus();
    }

    /**
     * Runs ValidTipoOcorrenciaPonto on currentObject; when it reports errors, shows its text in an
     * error dialog and returns false, and otherwise returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        ValidTipoOcorrenciaPonto v = new ValidTipoOcorrenciaPonto();
        v.isValid((TipoOcorrenciaPonto) currentObject);
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    /**
     * Loads every StatusIntegracaoPonto into the status combo each time the panel is shown; a null
     * or empty result keeps the combo's previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOStatusIntegracaoPonto());
            if (c != null) {
                if (!c.isEmpty()) {
                    cmbTipoOcorrencia.setModel(new DefaultComboBoxModel<>(c.toArray()));
                }
            }
        } catch (ExceptionService ex) {
            // A lookup failure is logged and its message shown, and the combo keeps whatever model
            // it had.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private ContatoCheckBox chcCompoeAberturaPerido;
    private ContatoCheckBox chcCompoeApuracao;
    private ContatoCheckBox chcDescontarVA;
    private ContatoCheckBox chcDescontarVT;
    private ContatoCheckBox chcPagamentoHorasIntegral;
    /**
     * Holds StatusIntegracaoPonto items, not TipoOcorrenciaPonto ones.
     */
    private ContatoComboBox cmbTipoOcorrencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Search panel whose current object is the record's TipoCalculoEvento.
     */
    private SearchEntityFrame pnlEvento;
    private ContatoRadioButton rdbReferenciaDia;
    private ContatoRadioButton rdbReferenciaHora;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtReferenciaPadrao;
}
