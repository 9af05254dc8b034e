/*
 * Edits one TipoFerias record. The form has a read-only identifier, company and registration date,
 * plus a description, days of vacation enjoyment, days of pecuniary allowance and a flag for
 * taking the allowance at the start of the vacation. currentObjectToScreen copies the shared
 * currentObject into the fields, and screenToCurrentObject replaces currentObject with a new
 * TipoFerias built from them. isValidBeforeSave reads currentObject, so it sees the typed values
 * only after screenToCurrentObject has run. confirmAction saves through the parent and the DAO
 * from getDAO, turning a duplicate-description error into a readable one.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.TipoFerias;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class TipoFeriasFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, held here because no field shows it.
     * currentObjectToScreen sets it, screenToCurrentObject writes it back into the new object, and
     * clearScreen nulls it so a blank form carries none.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chkAbonoInicio;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoIntegerTextField txtAbonoPecuniario;
    private ContatoDateTextField txtDateCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtGozoFerias;
    private ContatoLongTextField txtIdentificador;

    public TipoFeriasFrame() {
        initComponents();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtDateCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtGozoFerias = new ContatoIntegerTextField();
        txtAbonoPecuniario = new ContatoIntegerTextField();
        chkAbonoInicio = new ContatoCheckBox();

        // Grid layout: row 0 holds the first label, and row 1 holds the identifier (column 0),
        // company (column 1) and date (column 2). The description spans three columns on row 3,
        // and the day fields and the checkbox stack below it in column 0.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDateCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx on the last column of row 1 takes the spare horizontal space, which keeps the
        // other columns packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDateCadastro, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel3.setText("Dias de Gozo de Ferias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Abono Pecuniario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtGozoFerias, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtAbonoPecuniario, gridBagConstraints);

        chkAbonoInicio.setText("Abono no Inicio das Férias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on the last row pushes spare vertical space below the checkbox, so the form
        // stays at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chkAbonoInicio, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when no record is current. The identifier is written only when present,
        // and the company name is reached through empresa and pessoa, so both must be non-null.
        if (currentObject != null) {
            TipoFerias vo = (TipoFerias) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtGozoFerias.setInteger(vo.getNrDiasGozoFerias());
            txtAbonoPecuniario.setInteger(vo.getNrDiasAbonoPecuniario());
            dataAtualizacao = vo.getDataAtualizacao();
            chkAbonoInicio.setSelectedFlag(vo.getAbonoInicio());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of updating the loaded one, so any TipoFerias property not
        // copied here is not carried over. An identifier that is null or 0 is left unset. The
        // company is the logged-in one, not the one shown on load, and the description is stored
        // upper-cased.
        TipoFerias vo = new TipoFerias();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setNrDiasAbonoPecuniario(txtAbonoPecuniario.getInteger());
        vo.setNrDiasGozoFerias(txtGozoFerias.getInteger());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAbonoInicio(chkAbonoInicio.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoFeriasDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order and stop at the first failure, showing an error and focusing the
        // field involved. Description, then days of enjoyment, then days of allowance must be
        // filled.
        Boolean retValue = true;
        TipoFerias vo = (TipoFerias) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição Obrigatorio");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrDiasGozoFerias());
        if (!retValue) {
            DialogsHelper.showError("Numero de Dias de Gozo de Ferias Obrigatorio!");
            txtGozoFerias.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNrDiasAbonoPecuniario());
        if (!retValue) {
            DialogsHelper.showError("Numero de Dias de Abono Pecuniario Obrigatorio!");
            txtAbonoPecuniario.requestFocus();
            return false;
        }
        // The enjoyment and allowance days together may not exceed 30; for example, 20 enjoyment
        // plus 11 allowance is 31 and is rejected.
        if (vo.getNrDiasAbonoPecuniario() + vo.getNrDiasGozoFerias() > 30) {
            DialogsHelper.showError(" A Soma dos Dias de Abono de Ferias com Dias de Gozo de Ferias Não pode Ser Maior do que 30 ");
            txtGozoFerias.requestFocus();
            return false;
        }
        // A sum under 10 only warns. For example, 5 plus 3 is 8, and the save stops only if the
        // answer equals JOptionPane.NO_OPTION; any other answer continues.
        if (vo.getNrDiasAbonoPecuniario() + vo.getNrDiasGozoFerias() < 10) {
            int resposta = DialogsHelper.showQuestion("Na legislação não é permitido gozo de ferias inferior a 10 dias. Deseja continuar?");
            if (resposta == JOptionPane.NO_OPTION) {
                return false;
            }
        }
        // The start-of-allowance flag, stored as short 1, is allowed only when there are allowance
        // days, so 0 days with the flag on is rejected.
        if (vo.getNrDiasAbonoPecuniario() == 0 && vo.getAbonoInicio().equals((short) 1)) {
            DialogsHelper.showError("Marcar o inicio do abono, apenas para Tipo de Férias com dias de abono maior que Zero.");
            txtAbonoPecuniario.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the parent clears the fields, the logged-in company's name and today's date are
        // filled in and the held timestamp is dropped.
        super.clearScreen();
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        txtDateCadastro.setCurrentDate(new Date());
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // A save error whose message chain contains the constraint name UNQ1_TIPO_FERIAS is
        // replaced by a duplicate-description message; any other error is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TIPO_FERIAS")) {
                throw new ExceptionService("Já existe um Tipo De Ferias cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }
}
