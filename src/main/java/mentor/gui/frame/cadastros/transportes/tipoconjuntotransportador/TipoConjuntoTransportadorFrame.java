/*
 * Swing editing panel for TipoConjuntoTransportador records, driven by BasePanel through its
 * overridden hooks. currentObjectToScreen fills the fields from a loaded record, and
 * screenToCurrentObject builds a new object from them with the logged company, the parsed creation
 * date, the upper-cased description and the Ativo flag. isValidBeforeSave checks that object, so
 * it needs screenToCurrentObject to have run first. confirmAction maps a duplicate-description
 * constraint failure to a readable message. newAction and clearScreen set the defaults for a new
 * record: Ativo checked, today's date and the logged company name.
 */
package mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador;

import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class TipoConjuntoTransportadorFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record; it has no widget and is only carried from
     * currentObjectToScreen to screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    public TipoConjuntoTransportadorFrame() {
        initComponents();
    }

    private void initComponents() {
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        chkAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // With gridx and gridy left at their defaults, this first component added lands in column
        // 0, row 0.
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        // Matching minimum and preferred sizes keep the description field 300 pixels wide and 18
        // high.
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spanning all four columns lets the wide description field sit under the whole first row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Row 3 takes all extra vertical space, so the rows above stay packed at the top.
        gridBagConstraints.weighty = 100;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setEditable(false);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset keeps the date field clear of the Ativo checkbox in the column
        // before it.
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 3 takes all extra horizontal space, so the first three columns keep their natural
        // widths.
        gridBagConstraints.weightx = 100;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Espécie");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            TipoConjuntoTransportador vo = (TipoConjuntoTransportador) this.currentObject;
            // A record without an identifier leaves the code field as it was instead of passing
            // null to setLong.
            if (vo.getIdentificador() != null) {
                this.txtCodigo.setLong(vo.getIdentificador());
            }
            this.txtDescricao.setText(vo.getDescricao());
            // Assumes the record has an empresa with a pessoa; a null in that chain throws
            // NullPointerException.
            this.txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoConjuntoTransportador vo = new TipoConjuntoTransportador();
        // An empty code field gives null, so the new object keeps no identifier.
        if (this.txtCodigo.getLong() != null) {
            vo.setIdentificador(this.txtCodigo.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The creation date is read back by parsing the field's text with DateUtil.strToDate
        // rather than taken from a stored value.
        vo.setDataCadastro(DateUtil.strToDate(this.txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // clearScreen resets this timestamp, so a new record does not carry over the value of a
        // previously loaded one.
        vo.setDataAtualizacao(this.dataAtualizacao);
        // Paired with setSelectedFlag in currentObjectToScreen, so the Ativo value makes the round
        // trip through the checkbox.
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the read-only date and company fields are refilled with today and
        // the logged company for a new record.
        this.dataAtualizacao = null;
        this.txtDataCadastro.setCurrentDate(new Date());
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoConjuntoTransportador();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TipoConjuntoTransportador vo = (TipoConjuntoTransportador) this.currentObject;
        // With no current object, the save is refused without showing any dialog.
        if (vo == null) {
            return false;
        }
        // A missing description shows an error and moves focus to the field so the user can fill
        // it in.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            this.txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a failure naming the UNQ1_TIPO_CONJUNTO_TRANSPORTADO constraint becomes the
            // duplicate-description message; any other exception is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_CONJUNTO_TRANSPORTADO")) {
                throw new ExceptionService("Já existe um registro cadastrado com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Printing is not offered here, so the user gets an error dialog instead.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Set after super.newAction so that new records start as active in whatever state that
        // call leaves.
        this.chkAtivo.setSelected(true);
    }
}
